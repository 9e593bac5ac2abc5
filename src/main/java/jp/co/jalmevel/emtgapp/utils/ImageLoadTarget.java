/*
 * A Glide listener that, once an image is ready, logs the request URL and hands the drawable to a
 * TopCropImageView held in the request info. Both callbacks return false, so Glide still performs
 * its normal target and error handling.
 */
package jp.co.jalmevel.emtgapp.utils;

import app.util.StringUtils;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

import app.home.HomeImageLoader;
import timber.log.Timber;

/**
 * 画像読み込み完了時のリスナー
 */
public final class ImageLoadTarget implements RequestListener<Drawable> {
    /**
     * 画像読み込み情報
     */
    public final WrapGlide.ImageLoadInfo info;

    /**
     * コンストラクタ
     *
     * @param info 画像読み込み情報
     */
    public ImageLoadTarget(WrapGlide.ImageLoadInfo info) {
        this.info = info;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (info != null) {
            // Requires the info to be a HomeImageLoader.Request; any other ImageLoadInfo
            // implementation throws ClassCastException here.
            HomeImageLoader.Request request = (HomeImageLoader.Request)info;
            Timber.d(StringUtils.newBuilder("Glide load ready : ").append(request.url).toString());

            // Other view types are left to Glide's own target.
            if (request.view instanceof TopCropImageView && resource instanceof Drawable) {
                ((TopCropImageView)request.view).showImage(resource);
            }
        }
        // Returning false lets Glide still deliver the resource to its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException err, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failures are not handled here; false leaves error handling to Glide.
        return false;
    }
}
