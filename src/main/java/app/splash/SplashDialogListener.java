package app.splash;

import android.content.DialogInterface;

import app.config.TicketNavigator;
import timber.log.Timber;

/**
 * Handles a splash dialog button; action picks the effect. Actions 0, 1 and 2 finish the host
 * activity. Action 3 retries the menu load. Actions 4 and 5 open the Play Store page for this
 * package. Any other value re-runs checkForceUpdate.
 */
public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SplashFragment sf;

    public SplashDialogListener(SplashFragment sf, int action) {
        this.action = action;
        this.sf = sf;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashFragment sf = this.sf;
        int noAction = SplashFragment.NO_ACTION;
        switch (action) {
            case 0:
                sf.getActivity().finish();
                break;
            case 1:
                sf.getActivity().finish();
                break;
            case 2:
                sf.getActivity().finish();
                break;
            case 3:
                Object[] objArr = new Object[0];
                Timber.d("Retry fetch menu info", objArr);
                // This is set before loadMenu so that onMenuLoaded re-runs checkForceUpdate once
                // when the menu arrives.
                sf.pendingForceUpdate = true;
                sf.versionPresenter.loadMenu();
                break;
            case 4:
                Object[] objArr2 = new Object[0];
                Timber.d("go to play store", objArr2);
                // A detached fragment has no activity, so this call can throw; the click is then
                // ignored.
                try {
                    TicketNavigator.openPlayStore(sf.getActivity(), sf.getActivity().getPackageName());
                } catch (IllegalStateException e) {
                } catch (NullPointerException e) {
                }
                break;
            case 5:
                Object[] objArr3 = new Object[0];
                Timber.d("go to play store", objArr3);
                // Same guard as action 4 for a detached fragment.
                try {
                    TicketNavigator.openPlayStore(sf.getActivity(), sf.getActivity().getPackageName());
                } catch (IllegalStateException e) {
                } catch (NullPointerException e) {
                }
                break;
            default:
                Object[] objArr4 = new Object[0];
                Timber.d("update cancel", objArr4);
                sf.checkForceUpdate();
                break;
        }
    }
}
