package menu;

import app.menu.MenuFragment;

import jp.co.jalmevel.emtgapp.EMTGApplication;

/**
 * The menu screen's listener on the application (EMTGApplication.stateListener): others reach the
 * screen through its owner.
 */
public abstract class MenuStateListener implements EMTGApplication.StateListener {
    public final MenuFragment owner;

    public MenuStateListener(MenuFragment owner) {
        this.owner = owner;
    }
}
