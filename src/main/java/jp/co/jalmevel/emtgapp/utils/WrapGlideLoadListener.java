/*
 * Adapts Glide's RequestListener to WrapGlide.LoadCallback, forwarding success with the drawable
 * and failure without details. A null callback is tolerated, and both methods return false so
 * Glide still updates the target.
 */
package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * コールバック用のクラス
 */
public final class WrapGlideLoadListener implements RequestListener<Drawable> {
    public final WrapGlide.LoadCallback callback;

    public WrapGlideLoadListener(WrapGlide.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(resource);
        }
        // False lets Glide still set the drawable on the target after the callback runs.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException err, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFailure();
        }
        // The GlideException is dropped; callers learn only that the load failed.
        return false;
    }
}
