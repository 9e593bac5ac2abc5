/*
 * Runnable that reports its url string through Analytics.send when run; mode 0, mode 1 and any
 * other mode all send the same url.
 */
package app.home;

import analytics.Analytics;

public final class StringActionRunnable implements Runnable {

    public final String url;

    public final int mode;

    public StringActionRunnable(String url, int mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Analytics.send(url);
                break;
            case 1:
                Analytics.send(url);
                break;
            default:
                Analytics.send(url);
                break;
        }
    }
}
