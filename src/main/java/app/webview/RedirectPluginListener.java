/*
 * Reacts to SoltaraHelper callbacks for a RedirectWebFragment. A plugin message whose path
 * contains "loginFinish" clears Glide's disk cache through a task and stamps a new
 * image_cache_signature. It then refreshes a LoginRefreshable content fragment at once and, for a
 * LoginReloadable one, sets owner.reloadPending. The next pageLoaded then calls reloadAfterLogin,
 * so that reload runs after the next page finishes loading.
 */
package app.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.soltara.tixpluslib.helper.SoltaraHelperInterface;

import app.config.GlideDiskCacheTask;
import app.data.AppPreferences;
import app.listener.LoginRefreshable;
import app.listener.LoginReloadable;
import timber.log.Timber;

public final class RedirectPluginListener implements SoltaraHelperInterface.PluginInterface, SoltaraHelperInterface.OnLoadInterface {

    public final RedirectWebFragment owner;

    public RedirectPluginListener(RedirectWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPluginResult(String messageJson) {
        // The message is read as a URI, and only its path decides the action.
        String path = Uri.parse(messageJson).getPath();
        String query = Uri.parse(messageJson).getQuery();
        Timber.d("onPluginResult path : " + path);
        if (path.contains("loginFinish")) {
            Timber.d("loginFinish!!!!");

            if(this.owner.getContext() != null) {
                final Context context = this.owner.getContext().getApplicationContext();

                WrapGlide wrapGlide = new WrapGlide(context);

                new GlideDiskCacheTask(wrapGlide).execute();

                AppPreferences appPreferences = new AppPreferences(context);
                SharedPreferences.Editor editor = appPreferences.prefs.edit();
                // Stores the current time in milliseconds, so each login writes a different
                // signature value.
                editor.putLong("image_cache_signature", System.currentTimeMillis());
                editor.commit();
            }

            if (this.owner.contentFragment != null) {
                // The two checks are independent: a fragment implementing both interfaces is
                // refreshed now and reloaded later.
                if (this.owner.contentFragment instanceof LoginRefreshable) {
                    ((LoginRefreshable) this.owner.contentFragment).resetContent();
                    ((LoginRefreshable) this.owner.contentFragment).refreshContent();
                }
                if (this.owner.contentFragment instanceof LoginReloadable) {
                    this.owner.reloadPending = true;
                }
            }
        }
    }

    @Override
    public final void pageLoaded() {
        // The flag is set only when contentFragment is a LoginReloadable, so this cast holds
        // unless contentFragment changes between the two callbacks.
        if (this.owner.reloadPending) {
            LoginReloadable infoFragment = (LoginReloadable) this.owner.contentFragment;
            infoFragment.reloadAfterLogin();
        }
        // Cleared on every page load, so one login causes at most one reload.
        this.owner.reloadPending = false;
    }
}
