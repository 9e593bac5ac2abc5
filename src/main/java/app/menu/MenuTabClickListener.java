package app.menu;

import android.net.Uri;
import android.view.View;

import com.superbeaver.sp.R;

import app.config.AppIdentity;
import app.webview.WebFragment;

/**
 * Opens the artist's SNS page (0 Twitter, 1 Instagram, 2 Facebook): in the browser unless the
 * white list keeps it in the app's web view.
 */
public final class MenuTabClickListener implements View.OnClickListener {
    public final MenuFragment fragment;
    public final int index;

    public MenuTabClickListener(MenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        String url = fragment.getResources().getStringArray(R.array.menu_sns_urls)[index];
        if (!WebFragment.shouldLaunchExternalBrowser(fragment.getActivity(), AppIdentity.INSTANCE.whiteList, Uri.parse(url), 0)) {
            fragment.loadWebpage(url, null);
        }
    }
}
