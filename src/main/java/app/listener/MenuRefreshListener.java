package app.listener;

/** A page that the menu asks to refresh, or tells it was selected again. */
public interface MenuRefreshListener {
    default void onMenuRefresh() {
    }

    default void onReselected() {
    }

    default boolean isRefreshing() {
        return false;
    }

    default void onRefresh() {
    }

    /** Whether the host may take the page away (the splash: always). */
    default boolean isDismissable() {
        return true;
    }
}
