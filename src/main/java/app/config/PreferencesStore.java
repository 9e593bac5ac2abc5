/*
 * Persists the UID and AID strings in the private "EmtgPreferences" file; getAid derives and saves
 * a missing AID from the stored UID through AppIdentity.createAid.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

public final class PreferencesStore {
    public static String getAid(Context context) {
        String aid = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                .getString("APP-AID", "");
        // If there is no saved AID but there is a saved UID, the MD5-based AID is cached in
        // AppIdentity, written back and returned. With neither saved, "" is returned.
        if (TextUtils.equals("", aid)) {
            String uid = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                    .getString("APP-UID", "");
            if (!TextUtils.isEmpty(uid)) {
                String created = AppIdentity.createAid(uid);
                context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                        .edit().putString("APP-AID", created).apply();
                return created;
            }
        }
        return aid;
    }

    public static void saveAid(Context context, String value) {
        context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                .edit().putString("APP-AID", value).apply();
    }

    public static void saveUid(Context context, String value) {
        context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                .edit().putString("APP-UID", value).apply();
    }

}
