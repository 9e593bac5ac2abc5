package jp.co.jalmevel.emtgapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import c2.f_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.concurrent.TimeUnit;

import app.data.AppPreferences;

import w1.g_2;

/**
 * Glide本体をラップするクラス
 */
public final class WrapGlide {
    //キャッシュ署名を切り替える間隔の定義
    public enum CacheDuration {
        /**
         * Interval lengths are in milliseconds. NONE is 1 ms, so a time-based signature changes
         * every millisecond.
         */
        NONE(1L),
        SEC_10(TimeUnit.SECONDS.toMillis(10)),
        MIN_1(TimeUnit.MINUTES.toMillis(1)),
        MIN_5(TimeUnit.MINUTES.toMillis(5)),
        MIN_10(TimeUnit.MINUTES.toMillis(10)),
        MIN_30(TimeUnit.MINUTES.toMillis(30)),
        HOUR_1(TimeUnit.HOURS.toMillis(1)),
        HOUR_6(TimeUnit.HOURS.toMillis(6)),
        HOUR_12(TimeUnit.HOURS.toMillis(12)),
        HOUR_24(TimeUnit.HOURS.toMillis(24)),
        DAY_7(TimeUnit.DAYS.toMillis(7));

        public final long millis;

        CacheDuration(long millis) {
            this.millis = millis;
        }
    }

    /**
     * This field is static, so it applies to every WrapGlide that has no cacheSignature of its
     * own.
     */
    public static CacheDuration cacheDuration;
    public String cacheSignature;

    //WrapGlideのコンテキスト
    public final Context context;

    public WrapGlide(Context context) {
        this.context = context;
    }


    public RequestBuilder requestBuilder;

    /**
     * 保存済みの時刻からキャッシュ署名を生成する処理
     * @param duration キャッシュ期間
     * @return WrapGlide
     */
    public WrapGlide setCacheSignature(CacheDuration duration) {
        AppPreferences appPreferences = new AppPreferences(this.context);
        long savedTime = appPreferences.sharedPreferences.getLong("image_cache_signature", 0L);
        if (savedTime == 0L) {
            savedTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = appPreferences.sharedPreferences.edit();
            editor.putLong("image_cache_signature", savedTime);
            editor.commit();
        }
        this.cacheSignature = String.valueOf(savedTime / duration.millis + savedTime);
        return this;
    }

    /**
     * 画像を読み込む処理
     * コールバックを用意して処理を実行
     * @param url 画像URL
     * @param callback 読み込み結果のコールバック
     * @return WrapGlide
     */
    public WrapGlide load(String url, final LoadCallback callback) {
        RequestManager requestManager = Glide.with(this.context);
        b2.a_2 options = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                .load(url)
                .x(new WrapGlideLoadListener(callback));
        // load must run before into(), which uses requestBuilder.
        this.requestBuilder = (RequestBuilder) ((RequestBuilder) options.k(g_2.b, Boolean.TRUE)).f();
        return this;
    }

    /**
     * ImageViewに画像を読み込む処理
     * @param target 画像を表示するImageView
     */
    @SuppressLint("CheckResult")
    public f_2 into(ImageView target) {
        //ダウンロード中は画像を見せない
        target.setImageDrawable(null);
        //キャッシュ署名があればそれを、なければキャッシュ期間ごとに変わる署名を使う
        if (!TextUtils.isEmpty(this.cacheSignature)) {
            this.requestBuilder.l(new e2.b_2(this.cacheSignature));
        } else if (cacheDuration != null) {
            String signature = String.valueOf(System.currentTimeMillis() / cacheDuration.millis);
            if (!TextUtils.isEmpty(signature)) {
                this.requestBuilder.l(new e2.b_2(signature));
            }
        }
        c2.c_2 viewTarget = new c2.c_2(target);
        this.requestBuilder.w(viewTarget);
        return viewTarget;
    }

    public static class OkHttp3GlideModule extends z1.a_2 {
    }
    /**
     * コールバックでの成功と失敗を受け取るリスナー
     */
    public interface LoadCallback {
        void onSuccess(Drawable drawable);

        void onFailure();
    }

    public interface ImageLoadInfo {
    }
}
