/*
 * WebViewFragment that reacts to errorShown. While it is set, back finishes the activity, pausing
 * dismisses the shared dialog and resuming reloads. onBackPressed always returns true, so the back
 * press is consumed either way.
 */
package app.webview;

import app.config.DialogHelper;

public class ResumableWebFragment extends WebViewFragment {

    @Override
    public final boolean onBackPressed() {
        if (this.errorShown) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.errorShown) {
            DialogHelper.INSTANCE.dismissDialog();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.errorShown) {
            reload();
        }
    }
}
