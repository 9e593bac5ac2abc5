/*
 * Decides whether data collection starts enabled for one app id. A value saved in that app's
 * device-protected preferences wins, then the manifest meta-data flag, then the default true.
 * Device-protected storage can be read before the user unlocks the device.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public final class CollectionSettings {
    public boolean enabled;
    public final Publisher publisher;

    public CollectionSettings(Context context, String appId, Publisher publisher) {
        Context deviceProtected = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences prefs = deviceProtected.getSharedPreferences("com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);
        this.publisher = publisher;
        boolean enabledFlag = true;
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabledFlag = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager pm = deviceProtected.getPackageManager();
                if (pm != null) {
                    // Without GET_META_DATA, metaData is null and the manifest flag is never seen.
                    ApplicationInfo ai = pm.getApplicationInfo(deviceProtected.getPackageName(), PackageManager.GET_META_DATA);
                    // Meta-data that lacks the key keeps the default true.
                    if (ai != null && ai.metaData != null && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabledFlag = ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.enabled = enabledFlag;
    }
}
