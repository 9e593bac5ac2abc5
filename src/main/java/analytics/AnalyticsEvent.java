package analytics;

/**
 * A user action the bottom bar and the receivers react to; kind 0 when none is given.
 */
public final class AnalyticsEvent {
    public final int kind;

    public AnalyticsEvent() {
        this(0);
    }

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }
}
