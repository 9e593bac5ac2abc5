package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.superbeaver.sp.R;

import prefs.PreferenceXmlInflater;

public class SettingsFragment extends androidx.preference.d_2 {
    // Inflates the settings screen and installs it as this fragment's root screen.
    @Override
    public final void q() {
        PreferenceManager manager = this.j;
        if (manager == null) {
            // This must run after super.onCreate and fails fast without the manager.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = this.n;
        PreferenceScreen preferenceScreen = manager.g;
        manager.e = true;
        PreferenceXmlInflater preferenceInflater = new PreferenceXmlInflater(context, manager);
        XmlResourceParser xml = context.getResources().getXml(R.xml.settings);
        Preference preference;
        try {
            preference = preferenceInflater.inflate(xml, preferenceScreen);
        } finally {
            // The parser is closed even when inflation throws.
            xml.close();
        }
        // The root element of R.xml.settings must be a PreferenceScreen, or this cast throws.
        PreferenceScreen inflatedScreen = (PreferenceScreen) preference;
        inflatedScreen.onAttachedToHierarchy(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        PreferenceManager currentManager = this.j;
        PreferenceGroup currentScreen = currentManager.g;
        boolean changed = true;
        // When the same screen instance comes back, the current one stays in place and nothing is
        // posted.
        if (!(inflatedScreen != currentScreen)) {
            changed = false;
        } else {
            if (currentScreen != null) {
                currentScreen.y();
            }
            currentManager.g = inflatedScreen;
        }
        if (changed) {
            l = true;
            // The hasMessages check keeps at most one message 1 queued when screens change in
            // quick succession.
            if (m && !q.hasMessages(1)) {
                q.obtainMessage(1).sendToTarget();
            }
        }
    }
}
