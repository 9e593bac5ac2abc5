/*
 * Turns each incoming FCM message into a system notification and forwards refreshed push tokens to
 * the server through TokenSender. onMessageReceived first records that a push arrived, both in
 * AppPreferences and on the menu host when a push callback is registered. It then reads title and
 * body from the notification payload, falling back to the data map via getMapString, and picks the
 * tap target: PushActivity when a url is present, CustomSchemeActivity for a scheme, otherwise
 * PushActivity with an empty URL. nextNotificationId supplies one number used both as the
 * PendingIntent request code and as the notification id.
 */
package jp.co.jalmevel.emtgapp.fcm;

import app.util.StringUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.superbeaver.sp.R;

import java.util.HashMap;
import java.util.Map;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;

import m9.TokenSender;

import app.blog.list.ResourceMapper;

import app.menu.MenuHost;

import app.data.AppPreferences;

import timber.log.Timber;

/**
 * FirebaseMessagingServiceを使用したFCMの待受設定
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        // dataの取得(google./gcm.などの予約キーは除外)
        Map data = remoteMessage.getData();
        // Guarantees a non-null map, so the getMapString lookups below return empty strings
        // instead of failing.
        if (data == null) {
            data = new HashMap<>();
        }
        // ログ記録
        Timber.d(StringUtils.concat("from:", from));
        Timber.d("data:" + data.toString());

        // FCMを受け取ったことを記録する
        new AppPreferences(getApplicationContext()).setPushNotificationIncoming(true);
        // The callback is only present once the application has set it; the cast assumes it is a
        // MenuHost.PushHandler, whose host is flagged so the UI can react to the new push.
        EMTGApplication.PushCallback pushCallback = ((EMTGApplication) getApplication()).pushCallback;
        if (pushCallback != null) {
            ((MenuHost.PushHandler) pushCallback).host.setPushReceived(true);
        }

        // 通知内容の生成(ペイロード付きFCMの場合はペイロード、ペイロードがない場合はdataタグ内の値を使用)
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The notification payload wins and the data map only fills empty values: a payload title
        // "A" with data title "B" gives "A", while a data-only message gives "B".
        String title = notification != null ? notification.getTitle() : null;
        if (TextUtils.isEmpty(title)) {
            title = getMapString(data, "title");
        }
        String body = notification != null ? notification.getBody() : null;
        if (TextUtils.isEmpty(body)) {
            body = getMapString(data, "message");
        }
        String scheme = getMapString(data, "scheme");
        String url = getMapString(data, "url");
        Timber.d(ResourceMapper.newBuilder("sendNotification : ", title, ", body=", body, ", scheme=").append(scheme).append(", url=").append(url).toString());

        Intent intent = null;
        if (!TextUtils.isEmpty(scheme)) {
            // A non-empty scheme routes the tap to CustomSchemeActivity, which receives the scheme
            // string in the launch extra.
            intent = new Intent(this, CustomSchemeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.superbeaver.sp.CUSTOM_SCHEME");
            intent.putExtra("com.superbeaver.sp.custom_scheme.launch", scheme);
        }

        // 通知に対するclick定義
        if (intent == null) {
            // Default target when there is no scheme: PushActivity with an empty URL extra.
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", "");
        }
        // urlがある場合はschemeより優先
        if (!TextUtils.isEmpty(url)) {
            // A non-empty url replaces any intent built above, so when both keys are present the
            // url wins over the scheme.
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", url);
        }
        // The id doubles as the request code, so each notification gets its own PendingIntent;
        // with FLAG_UPDATE_CURRENT a shared code would overwrite the extras of earlier,
        // still-visible notifications.
        int notificationId = nextNotificationId();
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag on PendingIntents.
            contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel id is the app_name string; it must match the id of the channel created
        // below, or the notification will not be shown on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,getString(R.string.app_name));
        builder.setAutoCancel(true);
        // An empty title falls back to the app name, while an empty body is passed through as is.
        builder.setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        builder.setContentText(body);
        builder.setTicker(body);

        builder.setSmallIcon(R.drawable.notificationicon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notificationicon));
        builder.setContentIntent(contentIntent);
        // Before Android O, a full-screen PendingIntent built from a blank Intent is attached,
        // with the high-priority flag set to false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent = new Intent();
            builder.setFullScreenIntent(PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT), false);
        }

        Notification builtNotification = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = getString(R.string.app_name);
            // Creating a channel that already exists does not reset importance the user has
            // changed, so this runs on every message before notify.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), appName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            channelManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, builtNotification);
    }

    /**
     * Called by FCM when the registration token changes; the token is sent together with the
     * application's service object.
     */
    @Override
    public final void onNewToken(String token) {
        // ログ記録
        Timber.d("PUSH_TOKEN updated");

        // サーバーにアップロード
        new TokenSender().sendToken(this, ((EMTGApplication) getApplication()).getService(), token);
    }

    /**
     * Synchronized so concurrent callers on this service get distinct values. The last id is read
     * and incremented, wrapping to 0: a stored 41 gives 42, Integer.MAX_VALUE or a negative value
     * gives 0, and a missing key reads as 0 and gives 1.
     */
    public synchronized int nextNotificationId() {
        int notificationId = getSharedPreferences("push_info", Context.MODE_PRIVATE).getInt("notification_id", 0);
        if (notificationId == Integer.MAX_VALUE || notificationId < 0) {
            notificationId = 0;
        } else {
            notificationId += 1;
        }

        AppPreferences.setNotificationId(this, notificationId);
        Timber.d("getNextNotificationId=" + notificationId);
        return notificationId;
    }

    /**
     * A missing key or a non-String value both yield "", so callers can rely on TextUtils.isEmpty
     * checks.
     */
    public static String getMapString(Map data, String key) {
        Object value = data.get(key);
        return (value instanceof String) ? (String) value : "";
    }
}
