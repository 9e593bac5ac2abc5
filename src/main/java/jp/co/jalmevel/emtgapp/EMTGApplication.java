/*
 * Process-wide application object. onCreate sets the default time zone and some global settings,
 * builds the dependency container, and registers an activity tracker that turns the number of
 * started activities into a foreground or background state. The content repository is created
 * lazily from that container under a shared lock, so onCreate must have run before getService is
 * called. onTerminate unregisters the tracker and disposes the shared subscription set.
 */
package jp.co.jalmevel.emtgapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.data.ContentRepository;
import app.data.PointRepository;
import di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import setup.Defaults;
import zip.ZipFunction;

public class EMTGApplication extends Application {
	public static final Object lock = new Object();

	public interface StateListener {
		void onPause();

		void onFocusChanged(boolean focused);

		void onVisibleChanged(boolean visible);
	}

	/** Told when a push message arrives. */
	public interface PushCallback {
	}

	public CompositeDisposable disposables = new CompositeDisposable();
	// アクティビティトラッカー
	public ActivityTracker lifecycleCallbacks;
	// 依存解決クラス
	public AppComponent component;
	// 通信モジュール
	public ContentRepository service;
	// pointトラッキング
	public PointRepository tracker;
	/** アプリの現在の状態 */
	public AppState appState;
	public StateListener stateListener;
	public PushCallback pushCallback;

	public EMTGApplication() {
		// This value holds only until the first onActivityStarted, which replaces it with
		// RETURNED_TO_FOREGROUND because the count goes from 0 to 1.
		this.appState = AppState.FOREGROUND;
		this.lifecycleCallbacks = new ActivityTracker();
	}

	public enum AppState {
		BACKGROUND, //app非表示状態
		RETURNED_TO_FOREGROUND, //バックグランドから復帰
		FOREGROUND// app表示状態
	}

	/** AppのActivityの開始・終了をTrackingするための実装クラス */
	public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
		// The number of Activity which was started and not finished(stopped)
		public int startedCount = 0;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Example: A starts (count 1, RETURNED_TO_FOREGROUND); B starts before A stops (2,
			// FOREGROUND); A stops (1, state unchanged); B stops (0, BACKGROUND). Only a start
			// that takes the count from 0 to 1 marks a return, which relies on each start being
			// paired with a stop.
			startedCount++;
			if (startedCount == 1) {
				appState = AppState.RETURNED_TO_FOREGROUND;

			} else if (startedCount > 1) {
				appState = AppState.FOREGROUND;
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startedCount--;
			if (startedCount == 0) {
				appState = AppState.BACKGROUND;
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
												Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}

	/** 通信モジュール 初回のみ初期化 */
	public ContentRepository getService() {

		// The lock is static, so the null check and the creation are serialized across all callers
		// and a single ContentRepository is built.
		synchronized (lock) {

			if (service == null) {
				/* DI */
				service = new ContentRepository(this.component.api, this.component.longTimeoutApi);
			}

			return service;

		}

	}

	@Override
	public void onCreate() {

		super.onCreate();
		Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

		/* タイムゾーン指定 */
		// Tokyoを含むIDが無ければ最後に見たIDを使う
		String timezoneId = null;
		// The raw offset is in milliseconds, so 9 hours is 32,400,000, and only IDs with that
		// offset are listed. If the list is empty, timezoneId stays null and the default zone is
		// left unchanged.
		String[] timezoneIds = TimeZone.getAvailableIDs((int) TimeUnit.HOURS.toMillis(9));
		for (String id : timezoneIds) {
			timezoneId = id;
			if (id.contains("Tokyo")) {
				break;
			}
		}
		if (timezoneId != null) {
			TimeZone.setDefault(TimeZone.getTimeZone(timezoneId));
		}

		WrapGlide.cacheDuration = WrapGlide.CacheDuration.HOUR_1;
		Defaults.mode = ZipFunction.DEFAULT;

		// The container must exist before the point repository, which reads its pointApi, and
		// before any call to getService.
		this.component = new AppComponent(this);
		this.tracker = new PointRepository(this.component.pointApi);

		this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);

	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onTerminate() {

		super.onTerminate();
		this.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
		// Nulling the field after dispose makes a second call skip this block.
		if (this.disposables != null) {
			this.disposables.dispose();
			this.disposables = null;
		}
	}

}
