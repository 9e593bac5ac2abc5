/*
 * Forwards app events to Firebase Analytics through static helpers. Each public method fixes an
 * event name and a set of parameter keys, and all of them end in log, which packs the key/value
 * pairs into a Bundle and logs it under that event. The static firebaseAnalytics handle is the
 * only shared state.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's screen and action events to Firebase Analytics. Every call does nothing until
 * EMTGApplication has set firebaseAnalytics.
 */
public final class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;

    private static void log(String event, String... keyValues) {
        if (firebaseAnalytics == null) return;
        Bundle params = new Bundle();
        // Reads keyValues as key, value pairs. An odd trailing key has no partner and is dropped;
        // for example, length 5 visits i = 0 and 2 only.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value leaves its key out of the Bundle, so sendEvent(e, p, null) logs only
            // path.
            if (keyValues[i + 1] != null) params.putString(keyValues[i], keyValues[i + 1]);
        }
        firebaseAnalytics.logEvent(event, params);
    }

    public static void sendEvent(String event, String path, String label) {
        log(event, "path", path, "label", label);
    }

    public static void sendPageView(String event, String path, String label) {
        sendEvent(event, path, label);
    }

    public static void logEvent(String event, String id, String url) {
        log(event, "id", id, "url", url);
    }

    public static void logSortSelected(String screen, String label) {
        log("sort_select", "screen", screen, "label", label);
    }

    public static void sendFilterEvent(String screen, String label) {
        log("filter_select", "screen", screen, "label", label);
    }

    public static void send(String path) {
        log("page_view", "path", path);
    }

    public static void trackScreenView(String title) {
        log("screen_view", "screen_name", title);
    }

    public static void trackHome(String title) {
        log("home", "screen_name", title);
    }

    public static void trackSectionSwitch(String from, String to, boolean byButton) {
        // The flag is sent as the string true or false.
        log("section_switch", "from", from, "to", to, "button", String.valueOf(byButton));
    }
}
