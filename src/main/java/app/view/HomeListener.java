package app.view;

import app.model.VideoResponse;

/** The home list, told what its load brought. */
public interface HomeListener {
    void showTopList(VideoResponse response);

    /** After a failed load: the first page shows placeholders, and the load ends. */
    void reloadList();

    void onPageStart();

    void onPageEnd();

    void onRetry();

    void onUserVisible(boolean visibility);
}
