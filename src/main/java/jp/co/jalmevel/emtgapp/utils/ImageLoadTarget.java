package jp.co.jalmevel.emtgapp.utils;

import a3.StringUtils;

import android.graphics.drawable.Drawable;

import b2.f_2;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

import app.background.r_2;

import app.home.HomeImageLoader;

/**
 * 画像読み込み完了時のリスナー
 */
public final class ImageLoadTarget implements f_2<Drawable> {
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

    /**
     * info must be a HomeImageLoader.Request or the cast throws. Only TopCropImageView targets
     * receive the drawable, and other views are just logged.
     */
    @Override
    public void a(Object resource) {
        if (info != null) {
            HomeImageLoader.Request request = (HomeImageLoader.Request)info;
            ee.a_2.a.a(StringUtils.newBuilder("Glide load ready : ").append(request.url).toString());

            if (request.view instanceof TopCropImageView && resource instanceof Drawable) {
                ((TopCropImageView)request.view).setScrollY((Drawable)resource);
            }
        }
    }

    /**
     * Load failures are ignored here.
     */
    @Override
    public void b(r_2 err) {

    }
}
