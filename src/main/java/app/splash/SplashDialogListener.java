/*
 * Turns a splash dialog button press into the step chosen when the listener was built: actions 0
 * to 2 close the host activity, 3 retries the menu load, 4 and 5 open the app's store page, and
 * any other value continues the start check.
 */
package app.splash;

import android.content.DialogInterface;

import app.config.TicketNavigator;
import timber.log.Timber;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SplashFragment fragment;

    public SplashDialogListener(SplashFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored. SplashFragment uses 0 to 2 for permission
        // refusals, 3 for the network error retry, 4 and 5 for the update buttons and 6 for
        // minor-update cancel.
        switch (action) {
            case 0:
                fragment.getActivity().finish();
                break;
            case 1:
                fragment.getActivity().finish();
                break;
            case 2:
                fragment.getActivity().finish();
                break;
            case 3:
                Timber.d("Retry fetch menu info");
                // This is set before loadMenu so that onMenuLoaded re-runs checkForceUpdate once
                // when the menu arrives.
                fragment.pendingForceUpdate = true;
                fragment.menuPresenter.loadMenu();
                break;
            case 4:
                Timber.d("go to play store");
                try {
                    TicketNavigator.openPlayStore(fragment.getActivity(), fragment.getActivity().getPackageName());
                } catch (IllegalStateException e) {
                } catch (NullPointerException e) {
                }
                break;
            case 5:
                Timber.d("go to play store");
                try {
                    TicketNavigator.openPlayStore(fragment.getActivity(), fragment.getActivity().getPackageName());
                } catch (IllegalStateException e) {
                } catch (NullPointerException e) {
                }
                break;
            default:
                Timber.d("update cancel");
                // Action 6 lands here, so cancelling a minor update carries on as if none had been
                // offered.
                fragment.checkForceUpdate();
                break;
        }
    }
}
