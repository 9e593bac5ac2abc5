/*
 * A fluent wrapper around Glide. load(url, callback) builds a drawable request whose listener
 * forwards results to a LoadCallback, setCacheSignature optionally fixes a time-based cache key,
 * and into(ImageView) applies a signature and starts the load. load must be called before into,
 * because into uses requestBuilder. Signatures change once per CacheDuration interval, so Glide
 * treats cached images from an earlier interval as different entries and refetches them.
 */
package jp.co.jalmevel.emtgapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.ObjectKey;

import java.util.concurrent.TimeUnit;

import app.data.AppPreferences;

/**
 * Glide本体をラップするクラス
 */
public final class WrapGlide {
    //キャッシュ署名を切り替える間隔の定義
    public enum CacheDuration {
        /**
         * A 1 ms interval changes the signature every millisecond, so cached entries are
         * practically never reused.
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
     * Static and shared by all instances; it is consulted only when an instance has no
     * cacheSignature.
     */
    public static CacheDuration cacheDuration;
    public String cacheSignature;

    //WrapGlideのコンテキスト
    public final Context context;

    public WrapGlide(Context context) {
        this.context = context;
    }


    public RequestBuilder<Drawable> requestBuilder;

    /**
     * 保存済みの時刻からキャッシュ署名を生成する処理
     * @param duration キャッシュ期間
     * @return WrapGlide
     */
    public WrapGlide setCacheSignature(CacheDuration duration) {
        AppPreferences appPreferences = new AppPreferences(this.context);
        long savedTime = appPreferences.prefs.getLong("image_cache_signature", 0L);
        // The first call stores the current time; later calls reuse it, so the signature stays
        // stable within an interval.
        if (savedTime == 0L) {
            savedTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = appPreferences.prefs.edit();
            editor.putLong("image_cache_signature", savedTime);
            editor.commit();
        }
        // Signature = interval index + saved time; with MIN_1 (60000 ms) at now = 1,000,000,000 ms
        // the index is 16666, and it rises by one each minute.
        this.cacheSignature = String.valueOf(System.currentTimeMillis() / duration.millis + savedTime);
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
        // The listener reports success and failure to the callback, and dontAnimate removes the
        // fade-in.
        this.requestBuilder = Glide.with(this.context).asDrawable()
                .load(url)
                .listener(new WrapGlideLoadListener(callback))
                .dontAnimate();
        return this;
    }

    /**
     * ImageViewに画像を読み込む処理
     * @param target 画像を表示するImageView
     */
    @SuppressLint("CheckResult")
    public ViewTarget<ImageView, Drawable> into(ImageView target) {
        //ダウンロード中は画像を見せない
        target.setImageDrawable(null);
        //キャッシュ署名があればそれを、なければキャッシュ期間ごとに変わる署名を使う
        if (!TextUtils.isEmpty(this.cacheSignature)) {
            // An instance signature takes priority over the static duration; with neither, Glide's
            // default cache key is used.
            this.requestBuilder.signature(new ObjectKey(this.cacheSignature));
        } else if (cacheDuration != null) {
            String signature = String.valueOf(System.currentTimeMillis() / cacheDuration.millis);
            if (!TextUtils.isEmpty(signature)) {
                this.requestBuilder.signature(new ObjectKey(signature));
            }
        }
        DrawableImageViewTarget viewTarget = new DrawableImageViewTarget(target);
        // Starts the load; the returned target lets callers clear or cancel it.
        this.requestBuilder.into(viewTarget);
        return viewTarget;
    }

    /**
     * コールバックでの成功と失敗を受け取るリスナー
     */
    public interface LoadCallback {
        void onSuccess(Drawable drawable);

        void onFailure();
    }

    /**
     * Marker type with no methods; ImageLoadTarget casts it to HomeImageLoader.Request.
     */
    public interface ImageLoadInfo {
    }
}
