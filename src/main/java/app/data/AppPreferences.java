/*
 * Keeps app settings in a private store named "prefs" and in the default preference store, and
 * holds an AES key and a 16-byte IV in static fields that every instance shares. The constructor
 * takes the key from one process-wide KeyStoreHelper. On first construction it restores the IV,
 * which is saved under "secret_key" after being encrypted by that helper, or it creates and saves
 * a new one. storeFcmToken encrypts a token with that key and IV before saving it through
 * putString. A separate "push_info" store tracks notification ids, and "prefs" also holds per-key
 * back-request counters written with synchronous commits.
 */
package app.data;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppPreferences
{
    public final SharedPreferences prefs;
    public final SharedPreferences defaultPrefs;
    public final KeyStoreHelper keyStore;

    /**
     * Static, so each construction overwrites the key with the shared helper's secretKey.
     */
    public static byte[] key;
    /**
     * Loaded only while still null, so once per process no matter how many instances are built.
     */
    public static byte[] iv;

    public AppPreferences(Context context)
    {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Context applicationContext = context.getApplicationContext();
        KeyStoreHelper helper;
        // Under the class lock, concurrent constructors create at most one helper, built from the
        // application context rather than the context passed in.
        synchronized (KeyStoreHelper.class)
        {
            if (null == KeyStoreHelper.instance)
            {
                KeyStoreHelper.instance = new KeyStoreHelper(applicationContext);
            }
            helper = KeyStoreHelper.instance;
        }
        keyStore = helper;
        key = keyStore.secretKey;
        if (null == iv)
        {
            // the IV is kept encrypted under "secret_key" and regenerated when it cannot be restored
            String secretKey = prefs.getString("secret_key", "");
            byte[] secretBytes;
            // With nothing stored, 16 random bytes are made, the AES block size a CBC IV needs,
            // and saved in encrypted form before any token can use them.
            if (TextUtils.isEmpty(secretKey))
            {
                secretBytes = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(secretBytes);
                iv = secretBytes;
                secretKey = android.util.Base64.encodeToString(keyStore.encrypt("iv_emtgsuperbeaver_m", secretBytes), android.util.Base64.DEFAULT);
                putString("secret_key", secretKey);
            }
            else
            {
                secretBytes = android.util.Base64.decode(secretKey, android.util.Base64.DEFAULT);
                try
                {
                    iv = keyStore.decrypt("iv_emtgsuperbeaver_m", secretBytes);
                }
                catch (Exception e)
                {
                    // Any decrypt failure, whatever its cause, replaces the stored value with a
                    // freshly generated and re-encrypted IV.
                    iv = new byte[16];
                    SecureRandom random = new SecureRandom();
                    random.nextBytes(iv);
                    secretKey = android.util.Base64.encodeToString(keyStore.encrypt("iv_emtgsuperbeaver_m", iv), android.util.Base64.DEFAULT);
                    putString("secret_key", secretKey);
                }
            }
        }
    }

    /**
     * Saves the id that cancelNotifications treats as its upper bound; apply() writes in the
     * background, unlike the commit() used by the other setters.
     */
    public static void setNotificationId(Context context, int id)
    {
        SharedPreferences prefs = context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor pedit = prefs.edit();
        pedit.putInt("notification_id", id);
        pedit.apply();
    }

    public final void setPushNotificationIncoming(boolean flag)
    {
        putBoolean("push_notification_incoming", flag);
    }

    public final boolean getBooleanPref(String keyname, boolean initval)
    {
        return prefs.getBoolean(keyname, initval);
    }

    public static void cancelNotifications(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        int n = prefs.getInt("notification_id", 0);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every id from 0 up to the stored value inclusive, e.g. a stored 3 cancels 0, 1,
        // 2 and 3, and with nothing stored only id 0; the counter is then reset to 0.
        for (int i = 0; i <= n; ++i)
        {
            nm.cancel(i);
        }
        setNotificationId(context, 0);
    }

    @SuppressLint("CommitPrefEdits")
    public final void storeFcmToken(String token)
    {
        // A null or empty token is saved without encryption, and for SharedPreferences a null
        // value removes the key.
        if (TextUtils.isEmpty(token))
        {
            putString("fcm_token", token);
            return;
        }
        try
        {
            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (null == iv)
            {
                throw new IllegalStateException("Uninitialized IV.");
            }
            cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));
            // Encrypts the token's bytes in the platform default charset and saves the Base64
            // ciphertext; any exception is swallowed, leaving the stored value as it was.
            byte[] encdata = cipher.doFinal(token.getBytes());
            String store = android.util.Base64.encodeToString(encdata, android.util.Base64.DEFAULT);
            putString("fcm_token", store);
        }
        catch (Exception ex)
        {
        }
    }

    @SuppressLint("CommitPrefEdits")
    public final void putBoolean(String keyname, boolean val)
    {
        // commit() writes on the calling thread, and its boolean result is ignored.
        SharedPreferences.Editor pedit = prefs.edit();
        pedit.putBoolean(keyname, val);
        pedit.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public final void putString(String keyname, String val)
    {
        SharedPreferences.Editor pedit = prefs.edit();
        pedit.putString(keyname, val);
        pedit.commit();
    }

    /**
     * Counter lives under "key_fragment_back_req_cnt_" plus key; this method and
     * takeBackRequestCount are synchronized on the same instance, so a read-increment-write cannot
     * interleave with a take.
     */
    public final synchronized void incrementBackRequestCount(String key)
    {
        String prefKey = "key_fragment_back_req_cnt_" + key;
        int val = prefs.getInt(prefKey, 0);
        ++val;
        prefKey = "key_fragment_back_req_cnt_" + key;
        SharedPreferences.Editor pedit = prefs.edit();
        pedit.putInt(prefKey, val);
        pedit.commit();
    }

    public final synchronized int takeBackRequestCount(String key)
    {
        String prefKey = (new StringBuilder()).append("key_fragment_back_req_cnt_").append(key).toString();
        int count = prefs.getInt(prefKey, 0);
        // Returns the pending count and resets it, e.g. two increments then a take return 2 and a
        // second take returns 0; a zero count skips the write.
        if (count > 0)
        {
            prefKey = (new StringBuilder()).append("key_fragment_back_req_cnt_").append(key).toString();
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(prefKey, 0);
            editor.commit();
        }
        return count;
    }

}
