/*
 * Holds the process-wide identity state in the shared INSTANCE: a salted MD5 of the user id, an
 * AID derived from that hash, the latest menu data and the browsing whitelist. setUid fills both
 * hashedUid and aid, and getAid and buildIdentityHeader read them back. getAid rebuilds the AID
 * from hashedUid when the cached value is empty. TicketNavigator fills the whitelist lazily
 * through setWhiteList.
 */
package app.config;

import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.blog.list.ResourceMapper;
import app.model.MenuData;
import app.util.StringUtils;
import timber.log.Timber;

public final class AppIdentity {
    public static final AppIdentity INSTANCE = new AppIdentity();
    public String aid;
    public MenuData menuData;
    public boolean reloadMenu;
    public String hashedUid;
    public String extra = "";

    public ArrayList whiteList;
    public boolean whiteListEnabled = false;

    public static String normalizeUrl(String rawUrl) {
        // A URL that already has a query gets "app" as one more parameter.
        String separator = rawUrl.split("#", 2)[0].contains("?") ? "&" : "?";
        // The marker goes in front of the fragment, so "page?x=1#top" becomes "page?x=1&app#top"
        // and "page#top" becomes "page?app#top"; without a '#' the three pieces go to
        // ResourceMapper.concat.
        return rawUrl.contains("#")
                ? rawUrl.replaceFirst("#", separator + "app#")
                : ResourceMapper.concat(rawUrl, separator, "app");
    }

    public static String createAid(String uid) {
        AppIdentity identity = INSTANCE;
        // An empty or null uid returns "" and leaves the cached aid untouched.
        if (TextUtils.isEmpty(uid)) {
            Timber.e("UID is empty, cannot create AID");
            return "";
        }
        String aidHex = md5Hex(uid + "AID_SALT_PLACEHOLDER");
        identity.aid = aidHex;
        return aidHex;
    }

    public static String getAid() {
        AppIdentity identity = INSTANCE;
        String cached = identity.aid;
        if (TextUtils.equals("", cached)) {
            // Derives the AID from hashedUid; setUid computes aid the same way from the same hash,
            // so the rebuilt value equals the one setUid would have stored.
            return createAid(identity.hashedUid);
        }
        return cached;
    }

    public static String buildIdentityHeader() {
        AppIdentity identity = INSTANCE;

        String uid = identity.hashedUid;
        // Builds semicolon-separated fields in the order UID, AID, v, osv (the OS release),
        // X-APP-ID, then X-APP-VERSION; the middle fields are joined through
        // StringUtils.appendParts.
        StringBuilder sb = StringUtils.newBuilder("**boundary** X-SMARTPHONE-UID:");
        sb.append(uid);
        sb.append(";X-SMARTPHONE-AID:");
        sb.append(getAid());
        sb.append(";v=");
        sb.append("1.3.0");
        sb.append(";osv=");
        StringBuilder out = StringUtils.newBuilder(
                StringUtils.appendParts(sb, Build.VERSION.RELEASE, ";X-APP-ID:", "APP_ID_PLACEHOLDER", ";"));
        out.append(String.format("X-APP-VERSION:%s;", "1.3.0"));
        return out.toString();
    }

    public static void setMenuData(MenuData menu, boolean isReload) {
        AppIdentity identity = INSTANCE;
        identity.menuData = menu;
        identity.reloadMenu = isReload;
    }

    public static void setWhiteList(ArrayList<String> whiteList, boolean whiteListEnabled) {
        AppIdentity identity = INSTANCE;
        identity.whiteList = whiteList;
        identity.whiteListEnabled = whiteListEnabled;
    }
    public static void setUid(String uid) {
        AppIdentity identity = INSTANCE;
        if (TextUtils.isEmpty(uid)) return;
        // Only the salted hash of the uid is kept, and the aid is computed at once, so
        // isIdentified can report true without any getAid call.
        String hash = md5Hex(uid + "UID_SALT_PLACEHOLDER");
        identity.hashedUid = hash;
        identity.aid = md5Hex(hash + "AID_SALT_PLACEHOLDER");
    }

    // Lower-case hex MD5 digest; empty when MD5 is unavailable.
    public static final String md5Hex(String input) {
        StringBuilder builder;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            builder = new StringBuilder();
            digest.reset();
            digest.update(input.getBytes());
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255; a one-digit result is
                // padded, so byte 10 gives "0a" and every digest yields 32 characters.
                String hex = Integer.toHexString(bytes[i] & 0xff);
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        return builder.toString();
    }

    public static boolean isIdentified() {
        AppIdentity identity = INSTANCE;
        return !TextUtils.isEmpty(identity.hashedUid)
                && !TextUtils.isEmpty(identity.aid);
    }
}
