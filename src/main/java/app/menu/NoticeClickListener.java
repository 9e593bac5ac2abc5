/*
 * Opens the notice page from the menu header after clearing the notice state: it turns off the
 * badge, clears the stored push flag and calls AppPreferences.cancelNotifications.
 */
package app.menu;

import android.view.View;

import app.data.AppPreferences;

/**
 * Listener for notice header.
 */
public final class NoticeClickListener implements View.OnClickListener {

    public final MenuFragment fragment;

    public NoticeClickListener(final MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String url = "https://sp.artist.example/notice";
        fragment.setHeaderSelected(false);
        // onResume reads this flag to set the badge, so clearing it keeps the badge off after a
        // resume.
        fragment.prefs.setPushNotificationIncoming(false);
        AppPreferences.cancelNotifications(fragment.getContext().getApplicationContext());
        fragment.loadWebpage(url, null);
    }
}
