/*
 * Shows a camera barcode scanner that reads one code and routes its text as a link. onCreateView
 * builds the binding, wires the torch and back clicks and starts a single decode. onPause stops
 * the preview, and onResume either restarts scanning or, once a code has been read, leaves the
 * screen. The decode callback either leaves a link to the external-browser check, opens a ticket
 * modal, or replaces this page with an in-app web view, depending on TicketNavigator's scheme
 * type. torchOn and scannedUrl live on the fragment instance and so outlive the view binding.
 */
package app.menu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.QrScannerBaseBinding;
import app.config.AppIdentity;
import app.config.TicketNavigator;
import app.home.PageHost;
import app.home.MenuEventBus;
import app.webview.WebFragment;
import app.webview.WebViewFragment;

import app.listener.MenuRefreshListener;
import app.listener.NetworkStateListener;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.superbeaver.sp.R;

import logging.Logger;

import scheme.SchemeLists;

import java.util.ArrayList;
import java.util.List;

public class ScannerFragment extends PageHost implements NetworkStateListener, MenuRefreshListener {
    public static final String TAG = ScannerFragment.class.getSimpleName();
    public QrScannerBaseBinding binding;
    /**
     * This is filled from the app identity's white list the first time the view is built.
     */
    public ArrayList urlHandlers = null;
    /**
     * This stays null until a code is decoded. Once it is set, onResume navigates back instead of
     * scanning again.
     */
    public String scannedUrl = null;
    /**
     * This outlives the view, so onCreateView reapplies it to the new binding, and
     * ButtonClickListener flips it.
     */
    public boolean torchOn = false;

    /**
     * Menu events are ignored by this screen.
     */
    @Override
    public final void onMenuEvent(MenuEventBus.MenuEvent menuEvent, String key, String value) {
    }

    /**
     * This needs the binding created in onCreateView. The overlay's selected state follows the
     * torch so the two stay in step.
     */
    public final void applyTorch(boolean enabled) {
        this.binding.overlayFrame.setSelected(enabled);
        if (enabled) {
            this.binding.barcodeView.setTorchOn();
        } else {
            this.binding.barcodeView.setTorchOff();
        }
    }

    @Override
    public final void onNetworkConnected() {
    }

    @Override
    public final void onNetworkDisconnected() {
    }

    /**
     * Reports that this page needs no network, which matches the empty network callbacks.
     */
    public final boolean isNetworkRequired() {
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The preview stops while the fragment is paused and is started again by onResume.
        this.binding.barcodeView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An empty scannedUrl means no code has been read yet, so scanning starts. Otherwise,
        // coming back to this page returns to the previous screen.
        if (TextUtils.isEmpty(this.scannedUrl)) {
            startScanning();
        } else {
            getActivity().onBackPressed();
        }
    }

    public final void startScanning() {
        // Opens a scanned link externally, as a ticket, or in the in-app web view.
        BarcodeCallback callback = new BarcodeCallback() {
            @Override
            public final void possibleResultPoints(List<ResultPoint> list) {
            }

            @Override
            public final void barcodeResult(BarcodeResult scanResult) {
                // The preview is paused as soon as a code arrives, since decodeSingle delivers
                // only one result.
                ScannerFragment.this.binding.barcodeView.pause();
                // The text is stored before the empty check, so even an empty result replaces
                // scannedUrl.
                if (!TextUtils.isEmpty(ScannerFragment.this.scannedUrl = scanResult.getText())) {
                    Uri uri = Uri.parse(ScannerFragment.this.scannedUrl);
                    AppIdentity appIdentity = AppIdentity.INSTANCE;
                    if (!WebFragment.shouldLaunchExternalBrowser(ScannerFragment.this.getActivity(), appIdentity.whiteList, uri, 0)) {
                        // Scheme type 0 opens a ticket modal, 1 strips the matching name prefix, 3
                        // keeps the URL as it is, and any other value is logged and dropped.
                        // indexOfScheme selects which entry of NAME_PREFIXES matched.
                        int schemeType = TicketNavigator.schemeType(ScannerFragment.this.scannedUrl);
                        int indexOfScheme = TicketNavigator.indexOfScheme(ScannerFragment.this.scannedUrl);
                        if (schemeType == 0) {
                            TicketNavigator.openTicketModal(ScannerFragment.this.getContext(), ScannerFragment.this.scannedUrl);
                        } else {
                            if (1 == schemeType) {
                                // String.replace removes every occurrence of the prefix, not only
                                // a leading one.
                                ScannerFragment.this.scannedUrl = ScannerFragment.this.scannedUrl.replace(SchemeLists.NAME_PREFIXES.get(indexOfScheme), "");
                            } else if (3 != schemeType) {
                                Logger.tree.logError("Url scheme only. result url:" + ScannerFragment.this.scannedUrl, new Object[0]);
                                return;
                            }
                            // the page takes the scanner's place, so back from it returns to the menu
                            ScannerFragment.this.close();
                            ScannerFragment.this.showFragment(WebViewFragment.newInstance(ScannerFragment.this.scannedUrl, null), true);
                        }
                    }
                }
            }
        };
        this.binding.barcodeView.decodeSingle(callback);
        this.binding.barcodeView.resume();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.tree.log(TAG, new Object[]{"savedInstanceState=" + bundle});
        // The list is only filled when it is null, so a value already set on this instance is
        // kept.
        if (this.urlHandlers == null) {
            this.urlHandlers = AppIdentity.INSTANCE.whiteList;
        }
        QrScannerBaseBinding qrScannerBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_qr_layout, viewGroup, false);
        this.binding = qrScannerBaseBinding;
        ((TextView) qrScannerBaseBinding.barcodeView.findViewById(R.id.zxing_status_view)).setText("");
        this.binding.barcodeView.getViewFinder().setLaserVisibility(false);
        // Taps on the overlay toggle the torch, and taps on the root frame go back, through
        // ButtonClickListener's actions 0 and 1.
        this.binding.overlayFrame.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.rootFrame.setOnClickListener(new ButtonClickListener(this, 1));
        // Scanning starts here and again in onResume while no code has been read. applyTorch
        // follows so that a torch state kept on the instance returns after the view is rebuilt.
        startScanning();
        applyTorch(this.torchOn);
        Logger.tree.log(TAG, new Object[]{bundle == null ? "fragment start!" : "fragment resume!"});
        return this.binding.getRoot();
    }
}
