package app.listener;

import app.model.MenuData;

/** Told of the menu load: its loading state, then the menu (failed: the load did not answer). */
public interface ConfigListener {
    void onMenuLoaded(MenuData menuData, boolean failed);

    void setLoading(boolean loading);
}
