package analytics;

/** Asks the home pager to show the section of this title. */
public final class SwitchEvent {
    public final String section;

    public SwitchEvent(String section) {
        this.section = section;
    }
}
