package app.menu;

import android.view.View;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

/**
 * Listener for home logo header.
 */
public final class HomeLogoClickListener implements View.OnClickListener {

    public final MenuFragment fragment;

    public HomeLogoClickListener(final MenuFragment f) {
        fragment = f;
    }

    /**
     * Selects the HOME section (id 0). Needs the fragment attached to a MainActivity, or the cast or call fails.
     */
    @Override
    public final void onClick(final View v) {
        // HOME
        ((MainActivity)fragment.getActivity()).selectPage(0);
    }
}
