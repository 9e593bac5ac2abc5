package analytics;

/** Posted when the splash has been dismissed. */
public final class SplashEvent {
}
