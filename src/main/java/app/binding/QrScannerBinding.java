/*
 * Binds a QR scanner layout by mapping five slots: the FrameLayout root at 0, the decorated
 * barcode view at 1, the qr_finder_view image at 2, qr_close_button at 3 and qr_light_button at 4.
 * Slots 3, 1 and 4 go to the base class as rootFrame, barcodeView and overlayFrame, in that order.
 * Binding passes only change dirtyFlags, since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.superbeaver.sp.R;

public final class QrScannerBinding extends QrScannerBaseBinding {
    public long dirtyFlags = -1L;

    public QrScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdSparse));
    }

    private QrScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootFrame is slot 3, not the root at slot 0; both the close and light views must be
        // FrameLayouts or the cast throws.
        super(bindingComponent, root, (FrameLayout) bindings[3], (DecoratedBarcodeView) bindings[1], (FrameLayout) bindings[4]);
        ImageView object_qr_finder_view = (ImageView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and queues a rebind.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public static final SparseIntArray viewIdSparse;
    static {
        viewIdSparse = new SparseIntArray();
        viewIdSparse.put(R.id.qr_decorated_barcode_view, 1);
        viewIdSparse.put(R.id.qr_finder_view, 2);
        viewIdSparse.put(R.id.qr_close_button, 3);
        viewIdSparse.put(R.id.qr_light_button, 4);
    }
}
