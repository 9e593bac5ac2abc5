package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log: one object reached as INSTANCE, instance and tree. Each call writes its parts,
 * joined by spaces, as one line under the tag "EMTG".
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final Logger instance = INSTANCE;
    public static final Logger tree = INSTANCE;

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Object[] && ((Object[]) part).length == 0) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part instanceof Object[] ? Arrays.deepToString((Object[]) part) : part);
        }
        return sb.toString();
    }

    public void debug(Object... parts) { Log.d("EMTG", join(parts)); }

    public void d(Object... parts) { debug(parts); }

    public void log(Object... parts) { debug(parts); }

    public void easy(Object... parts) { debug(parts); }

    public void info(Object... parts) { Log.i("EMTG", join(parts)); }

    public void warn(Object... parts) { Log.w("EMTG", join(parts)); }

    public void error(Object... parts) { Log.e("EMTG", join(parts)); }

    public void logError(Object... parts) { error(parts); }
}
