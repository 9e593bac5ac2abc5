package app.listener;

/** A screen told about the window's focus, its own visibility, and asked to refresh. */
public interface MenuVisibilityListener {
    default void onFocusChanged(boolean focus) {
    }

    default void onVisibleChanged(boolean visible) {
    }

    default void onRefreshRequested() {
    }

    default void onEnter() {
    }

    default void onLeave() {
    }
}
