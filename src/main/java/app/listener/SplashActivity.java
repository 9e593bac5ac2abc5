package app.listener;

import androidx.fragment.app.Fragment;

/** The activity that hosts the splash and the login page opened from it. */
public interface SplashActivity {
    void dismissSplash();

    void onWebViewClose(String snsUid);

    void openTicketSdk(Fragment fragment, String url);
}
