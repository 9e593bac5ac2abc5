/*
 * Receives a link, either as a VIEW intent with data or as a custom action that carries the link
 * in an extra, and forwards it as a broadcast to NotificationReceiver. When there is nothing to
 * forward, it opens the navigator with an empty URL instead. In every case it finishes within
 * onCreate, with the open transition animation turned off.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseActivity;
import app.config.TicketNavigator;
import jp.co.jalmevel.emtgapp.fcm.receiver.NotificationReceiver;

public class CustomSchemeActivity extends BaseActivity {

	// デフォルトフラグ
	public static final int DEFAULT_FLAG = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// ScreenOrientation
		try {
			// If the orientation request throws IllegalStateException, the exception is ignored so
			// the link is still forwarded.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (IllegalStateException e) {
			// no-op
		}
		// アニメーション無効
		this.overridePendingTransition(0, 0);
		// フラグ
		boolean relayed = false;
		Intent intent = this.getIntent();
		// A VIEW action with data, or a push's CUSTOM_SCHEME action with its scheme extra, is
		// relayed; any other intent takes the fallback below.
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
				|| "com.superbeaver.sp.CUSTOM_SCHEME".equals(intent.getAction())) {
			// パス取得
			String uri = intent.getData() != null ? intent.getData().toString()
					: intent.getStringExtra("com.superbeaver.sp.custom_scheme.launch");
			if (!TextUtils.isEmpty(uri)) {
				// ターゲット
				Intent target = new Intent(this, NotificationReceiver.class);
				target.putExtra("niotif_url", uri);
				target.putExtra("noti_type", false);
				target.putExtra("scheme", true);
				// Only a non-empty link sets the flag, so an empty extra also falls through to the
				// navigator.
				this.sendBroadcast(target);
				// OK
				relayed = true;
			}
		}
		if (!relayed) {
			TicketNavigator.openUrl(this, "", true);
        }
		// 終了
		this.finish();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 画面遷移系は破棄されたタイミングでbroadcastを行う
        if (this.isFinishing()) {
            String uri = null;
            if (!TextUtils.isEmpty(uri)) {
                // ターゲット
                Intent target = new Intent(this, NotificationReceiver.class);
                target.putExtra("niotif_url", uri);
                target.putExtra("noti_type", false);
                target.putExtra("scheme", true);
                this.sendBroadcast(target);
            }
        }
    }
}
