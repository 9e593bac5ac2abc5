package app.listener;

/** Content that RedirectWebFragment refreshes at once after a login. */
public interface LoginRefreshable {
    void resetContent();

    void refreshContent();
}
