package app.home;

/** Events the home pager and the menu hand to their pages. */
public final class MenuEventBus {
    public enum MenuEvent {
        REFRESH_VIEW,
        REQUEST_NAME_NOTI
    }
}
