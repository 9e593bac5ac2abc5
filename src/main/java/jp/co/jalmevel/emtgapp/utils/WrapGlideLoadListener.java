package jp.co.jalmevel.emtgapp.utils;

import android.graphics.drawable.Drawable;

import b2.f_2;

import app.background.r_2;

/**
 * コールバック用のクラス
 */
public final class WrapGlideLoadListener implements f_2<Drawable> {
    public final WrapGlide.LoadCallback callback;

    public WrapGlideLoadListener(WrapGlide.LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * A successful load forwards the drawable. A null callback turns both outcomes into no-ops.
     */
    @Override
    public void a(Object resource) {
        Drawable drawable = (Drawable)resource;
        if (callback != null) {
            callback.onSuccess(drawable);
        }
    }

    @Override
    public void b(r_2 err) {
        // The error message is not passed on, so the callback only learns that loading failed.
        if (callback != null) {
            err.getMessage();
            callback.onFailure();
        }
    }
}
