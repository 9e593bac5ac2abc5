package app.menu;

import jp.co.jalmevel.emtgapp.EMTGApplication;

/** The screen that shows incoming pushes on its badge (the menu). */
public interface MenuHost {
    void setPushReceived(boolean received);

    /** The host's push callback on the application (EMTGApplication.pushCallback). */
    final class PushHandler implements EMTGApplication.PushCallback {
        public final MenuHost host;

        public PushHandler(MenuHost host) {
            this.host = host;
        }
    }
}
