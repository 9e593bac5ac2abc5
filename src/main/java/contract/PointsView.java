package contract;

/** The screen told when the user opens a link in a web page. */
public interface PointsView {
    void onLinkOpened();
}
