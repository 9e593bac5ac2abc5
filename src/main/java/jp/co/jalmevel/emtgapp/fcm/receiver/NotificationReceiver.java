/*
 * Opens the URL carried by a broadcast intent, tracking an analytics event first and also sending
 * a push page view when the intent is flagged as a notification.
 */
package jp.co.jalmevel.emtgapp.fcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.config.AppIdentity;
import app.config.TicketNavigator;

import analytics.Analytics;

/**
 * 通知のURLを開くレシーバー
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged and skipped before any tracking happens.
        if (intent == null) {
            Timber.e("Intent = null!");
            return;
        }

        AnalyticsTracker.instance.track(new AnalyticsEvent());

        boolean isScheme = intent.getBooleanExtra("scheme", false);
        String notiUrl = intent.getStringExtra("niotif_url");
        TicketNavigator.openUrl(context, notiUrl, isScheme);
        // The page view is sent only when "noti_type" is true, using the URL as normalized by
        // AppIdentity.
        if (intent.getBooleanExtra("noti_type", false)) {
            Analytics.sendPageView("push_pageview", AppIdentity.normalizeUrl(notiUrl), null);
        }
    }
}
