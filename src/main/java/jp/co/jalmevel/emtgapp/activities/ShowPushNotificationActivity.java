/*
 * Shows the page linked from a push notification. onCreate first clears the pending-push flag,
 * both in the menu screen's preferences when a listener is set and through a new AppPreferences,
 * and calls cancelNotifications. Only after that does it look at the URL, so the flags are cleared
 * even when no page is shown. A URL that WebFragment sends to an external browser closes this
 * activity; any other non-empty URL is loaded into a WebViewFragment that slides in over
 * base_layout.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

import base.BaseActivity;
import app.config.AppIdentity;
import app.data.AppPreferences;
import menu.MenuStateListener;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import app.webview.WebFragment;
import app.webview.WebViewFragment;

/**
 * pushを受けて表示される用のactivity
 */

public class ShowPushNotificationActivity extends BaseActivity {
    public final FragmentManager fragmentManager = this.getSupportFragmentManager();

    public String url = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // no-op
        }

        this.setContentView(R.layout.activity_show_push_notification);

        this.url = this.getIntent().getStringExtra("intent_extra_url");
        // お知らせを表示させるので、menu_stateを変更
        EMTGApplication.StateListener listener = ((EMTGApplication)this.getApplicationContext()).stateListener;
        if (listener != null) {
            // Only the menu screen sets a stateListener, so it is a MenuStateListener here.
            MenuStateListener menuListener = (MenuStateListener) listener;
            menuListener.owner.setHeaderSelected(false);
            menuListener.owner.prefs.setPushNotificationIncoming(false);
        }

        new AppPreferences(this.getApplicationContext()).setPushNotificationIncoming(false);
        AppPreferences.cancelNotifications(this.getApplicationContext());

        if (TextUtils.isEmpty(this.url)) {
            // With no URL, nothing is added to the layout.
            return;
        }
        Uri uri = Uri.parse(this.url);
        if (WebFragment.shouldLaunchExternalBrowser(this, AppIdentity.INSTANCE.whiteList, uri, 0)) {
            this.finish();
        } else {
            String initialUrl = this.url;
            if (initialUrl.equals("#")) {
                // Only a URL that is exactly "#" reaches this point. Removing the "#" leaves an
                // empty string, so no fragment is added.
                initialUrl = initialUrl.replace("#", "");
                if (initialUrl.isEmpty()) {
                    return;
                }
            }
            WebViewFragment fragment = WebViewFragment.newInstance(initialUrl, null);

            FragmentTransaction transaction = this.fragmentManager.beginTransaction();

            // The fragment slides in from the bottom and out to it; no pop animations are set, and
            // the transaction is not added to the back stack.
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
            transaction.add(R.id.base_layout, fragment, null);
            transaction.commit();
        }
    }

    public static Intent createIntent(Context context, final String url) {
        Intent intent = new Intent(context, ShowPushNotificationActivity.class);
        // NEW_TASK lets a context that is not an activity, such as a receiver, start this screen.
        // CLEAR_TOP reuses an instance already in the task by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_url", url);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
