package app.view;

/** The blog list page that BlogPresenter fills. */
public interface BlogView {
    void onTabSelected();

    void onTabReselected();

    void onLoadingChanged(boolean loading);
}
