/*
 * Abstract binding for a page with two header and RecyclerView pairs plus a logo row and three
 * logo frames, each exposed as a final field set once by the constructor. The static inflate
 * method inflates fragment_recycler_menu_list with DataBindingUtil's default component. It returns
 * the binding created for that layout, typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

public abstract class MultiRecyclerBinding extends ViewDataBinding {
    public static final int sDefaultId;
    /**
     * Both header fields are typed as plain View, so layout-specific methods need a cast.
     */
    @NonNull
    public final View headerLayout;
    @NonNull
    public final RecyclerView primaryRecyclerView;
    @NonNull
    public final View secondaryHeaderLayout;
    @NonNull
    public final RecyclerView secondaryRecyclerView;
    @NonNull
    public final FrameLayout snsFacebookLogo;
    @NonNull
    public final FrameLayout snsInstagramLogo;
    @NonNull
    public final LinearLayout snsLogo;
    @NonNull
    public final FrameLayout snsTwitterLogo;

    static {
        sDefaultId = 0;
    }

    public MultiRecyclerBinding(final Object o, final View view,
            final View headerLayout, final RecyclerView primaryRecyclerView,
            final View secondaryHeaderLayout, final RecyclerView secondaryRecyclerView,
            final LinearLayout snsLogo, final FrameLayout snsFacebookLogo,
            final FrameLayout snsInstagramLogo, final FrameLayout snsTwitterLogo) {
        // Zero observable fields are registered; the views below are only stored for callers.
        super(o, view, 0);
        this.headerLayout = headerLayout;
        this.primaryRecyclerView = primaryRecyclerView;
        this.secondaryHeaderLayout = secondaryHeaderLayout;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.snsLogo = snsLogo;
        this.snsFacebookLogo = snsFacebookLogo;
        this.snsInstagramLogo = snsInstagramLogo;
        this.snsTwitterLogo = snsTwitterLogo;
    }

    /** Inflates fragment_recycler_menu_list and returns its binding (attachToRoot: added to root and bound). */
    public static MultiRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds, so a component set
        // there reaches the created binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recycler_menu_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
