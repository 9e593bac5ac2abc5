package analytics;

/** Posted when TicketNavigator has opened a screen. */
public final class OpenEvent {
}
