/*
 * Base fragment that turns permission results into callbacks: request code 1 reports storage, 2
 * location, 5 audio and 6 phone. Each is reported as granted only when exactly one result came
 * back and it is PERMISSION_GRANTED. The callbacks do nothing here, so a subclass overrides the
 * ones it requests. showConfirmDialog builds and shows a non-cancelable dialog with a title,
 * message and single positive button.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.config.DialogHelper;

public abstract class PermissionDialogFragment extends Fragment {
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, or one with more than one entry, is reported as denied.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 許可
                onStoragePermission(true);
            } else {
                // 許可されなかった
                onStoragePermission(false);
            }
        } else if (requestCode == 2) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 許可
                onLocationPermission(true);
            } else {
                // 許可されなかった
                onLocationPermission(false);
            }
        } else if (requestCode == 3) {
            if (grantResults.length == 2) {
                for (int permitResult : grantResults) {
                    if (permitResult != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
            }
        } else if (requestCode == 4) {
            if (grantResults.length == 1) {
                int permitResult = grantResults[0];
            }
        } else if (requestCode == 5) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 許可
                onAudioPermission(true);
            } else {
                // 許可されなかった
                onAudioPermission(false);
            }
        } else if (requestCode == 6) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 許可
                onPhonePermission(true);
            } else {
                // 許可されなかった
                onPhonePermission(false);
            }
        }

    }

    /**
     * Each callback defaults to a no-op, so overriding one is enough to react to that permission.
     */
    public void onPhonePermission(boolean accept) {

    }

    public void onStoragePermission(boolean accept) {

    }

    public void onAudioPermission(boolean accept) {

    }

    public void onLocationPermission(boolean accept) {

    }

    public final void showConfirmDialog(int messageStringId, int titleStringId, int buttonStringId, DialogInterface.OnClickListener listener) {
        Context context = getContext();
        // getContext is passed straight to the builder, so the fragment must be attached.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(context);
        // OKだけのダイアログ
        builder.setMessage(messageStringId);
        builder.setTitle(titleStringId);
        // Built from string resource ids, marked non-cancelable and shown at once.
        builder.setCancelable(false);
        builder.setPositiveButton(buttonStringId, listener);
        builder.createHolder().show();
    }
}
