package app.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.superbeaver.sp.R;

public class SettingsFragment extends PreferenceFragmentCompat {
    // Inflates the settings screen and installs it as this fragment's root screen. The choices are
    // written to the default SharedPreferences, where the movie lists read them.
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }

    // The screen opens over the menu, so it paints its own background.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
    }
}
