/*
 * Abstract base for a QR scanner binding, holding two FrameLayouts and a DecoratedBarcodeView that
 * the subclass picks from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class QrScannerBaseBinding extends ViewDataBinding {

    public QrScannerBaseBinding(Object bindingComponent, View root, FrameLayout rootFrame, DecoratedBarcodeView barcodeView, FrameLayout overlayFrame) {
        super(bindingComponent, root, ROOT_BIND_INDEX);
        this.rootFrame = rootFrame;
        this.barcodeView = barcodeView;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Passed as the superclass's observed-field count, so zero fields are watched.
     */
    public static final int ROOT_BIND_INDEX = 0;

    public final FrameLayout rootFrame;
    public final DecoratedBarcodeView barcodeView;
    public final FrameLayout overlayFrame;
}
