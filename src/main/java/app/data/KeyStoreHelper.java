/*
 * Keeps one random 16-byte AES key per alias in private shared preferences, creating and saving it
 * the first time an alias is asked for, and uses it to encrypt or decrypt byte arrays. The
 * "secret_key" key is loaded or made at construction; encrypt and decrypt look up their alias's
 * key on every call.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's keys: a 128-bit AES key per alias, made on first use and kept in the private
 * "key_store" file, and the shared secretKey.
 */
public final class KeyStoreHelper {
    public static KeyStoreHelper instance;

    public final byte[] secretKey;
    private final SharedPreferences store;

    public KeyStoreHelper(Context context) {
        store = context.getSharedPreferences("key_store", Context.MODE_PRIVATE);
        secretKey = key("secret_key");
    }

    /**
     * Synchronized so that two concurrent first calls for one alias cannot each make and save a
     * different key. commit() writes synchronously, so the key is stored before it is returned.
     */
    private synchronized byte[] key(String alias) {
        String saved = store.getString(alias, null);
        if (saved != null) {
            return Base64.decode(saved, Base64.DEFAULT);
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        store.edit().putString(alias, Base64.encodeToString(key, Base64.DEFAULT)).commit();
        return key;
    }

    public byte[] encrypt(String alias, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, alias, data);
    }

    public byte[] decrypt(String alias, byte[] data) {
        return run(Cipher.DECRYPT_MODE, alias, data);
    }

    /**
     * A new Cipher is made on each call. An alias never used before gets a fresh key here, so
     * decrypting under it cannot recover earlier data. PKCS5 padding rounds up to whole 16-byte
     * blocks: 20 bytes encrypt to 32, and 16 bytes also become 32. Checked crypto errors,
     * including bad padding on decrypt, are rethrown as IllegalStateException.
     */
    private byte[] run(int mode, String alias, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key(alias), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
