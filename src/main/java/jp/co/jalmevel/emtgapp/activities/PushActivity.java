/*
 * Entry point for a tapped push notification. It reads the target URL from
 * INTENT_EXTRA_NOTIFICATION_URL, records in TicketNavigator.mode whether a URL was given, and
 * routes the URL through TicketNavigator. If the top task was started from MainActivity, that task
 * is brought to the front and the URL is opened in it; otherwise a new intent for the URL is
 * started. The activity then finishes.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.superbeaver.sp.R;

import base.BaseActivity;
import app.config.TicketNavigator;

public class PushActivity extends BaseActivity {

    // デフォルトフラグ
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);

        // ScreenOrientation
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // no-op
        }
        // URl取得
        String uri = this.getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL");
        if (uri == null) {
            // A missing extra is treated as an empty URL, so isEmpty and the navigator calls never
            // receive null.
            uri = "";
        }

        // URLが設定されている場合
        TicketNavigator.mode = uri.isEmpty() ? 3 : 1;

        // アクティビティ管理
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // トップアクティビティを取得
        TicketNavigator.TaskInfo taskInfo = TicketNavigator.findTopTask(this, activityManager);
        // 複数のアクティビティを管理
        if ((taskInfo != null) && (taskInfo.baseClassName != null) && taskInfo.baseClassName.equals(MainActivity.class.getName())) {
            // トップ
            activityManager.moveTaskToFront(taskInfo.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
            // タスク追加
            TicketNavigator.openTicket(this, uri);
        } else {
            // This path is taken when there is no top task, the task has no base class, or its
            // base class is not MainActivity.
            TicketNavigator.startIntent(this, TicketNavigator.buildIntent(this, uri));
        }
        // 終了
        this.finish();
    }
}
