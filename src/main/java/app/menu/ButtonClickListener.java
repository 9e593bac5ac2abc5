/*
 * Handles the two clicks ScannerFragment wires up, where the overlay frame uses action 0 and the
 * root frame uses action 1.
 */
package app.menu;

import android.view.View;

// Action 0 toggles the torch; any other action navigates back.
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ScannerFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ScannerFragment scannerFragment = this.fragment;
                // The flag is flipped on the fragment before applyTorch, so onCreateView can
                // restore the same torch state when the view is rebuilt.
                boolean enabled = !scannerFragment.torchOn;
                scannerFragment.torchOn = enabled;
                scannerFragment.applyTorch(enabled);
                return;
            default:
                this.fragment.getActivity().onBackPressed();
                return;
        }
    }

    public ButtonClickListener(ScannerFragment scannerFragment, int action) {
        this.action = action;
        this.fragment = scannerFragment;
    }
}
