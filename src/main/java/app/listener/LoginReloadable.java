package app.listener;

/** Content that RedirectWebFragment reloads on the first page load after a login. */
public interface LoginReloadable {
    void reloadAfterLogin();
}
