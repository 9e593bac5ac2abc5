package contract;

import app.model.ShowsResponse;

/** A news or live list, told what its load brought. */
public interface ContentCallback {
    void showNews(ShowsResponse response);

    void showEmpty();

    void showError();

    void setLoading(boolean loading);
}
