package app.listener;

/** A screen told about the window's focus, its own visibility, and asked to refresh. */
public interface MenuVisibilityListener {
    void onFocusChanged(boolean focus);

    void onVisibleChanged(boolean visible);

    void onRefreshRequested();

    void onEnter();

    void onLeave();
}
