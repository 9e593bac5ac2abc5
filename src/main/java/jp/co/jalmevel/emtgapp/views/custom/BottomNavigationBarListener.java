/*
 * Wraps a CustomBottomNavigationViewBar, fixed at construction in a public final field, as a
 * BottomNavigationListeners.Listener; it declares no methods of its own.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import navigation.BottomNavigationListeners;

/**
 * 下のナビゲーションバーに紐づくリスナー。
 */
public final class BottomNavigationBarListener implements BottomNavigationListeners.Listener {

    public final CustomBottomNavigationViewBar navigationBar;

    public BottomNavigationBarListener(final CustomBottomNavigationViewBar navigationBar) {
        this.navigationBar = navigationBar;
    }

}
