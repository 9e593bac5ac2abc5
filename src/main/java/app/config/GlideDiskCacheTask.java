/*
 * Clears Glide's disk cache from an AsyncTask, whose doInBackground runs off the main thread as
 * clearDiskCache requires; params are ignored.
 */
package app.config;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import timber.log.Timber;

public final class GlideDiskCacheTask extends AsyncTask {
    public final WrapGlide glide;

    public GlideDiskCacheTask(WrapGlide glide) {
        super();
        this.glide = glide;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Glide instance = Glide.get(glide.context);

        // This guards against doInBackground being called directly on the main thread.
        if (Util.isOnBackgroundThread()) {
            instance.clearDiskCache();
            Timber.d("clearDiskCache", new Object[0]);
            return null;
        }
        throw new IllegalArgumentException("You must call this method on a background thread");
    }

}
