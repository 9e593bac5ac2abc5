/*
 * Abstract binding base exposing an icon view and a CustomTextView title. A static inflate helper
 * builds a binding from the menu_header_item_view layout using the library's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class TitleIconBaseBinding  extends ViewDataBinding {

    public TitleIconBaseBinding(Object bindingComponent, View root, View iconView, CustomTextView titleView) {
        super(bindingComponent, root, ROOT_BIND_INDEX);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public static final int ROOT_BIND_INDEX = 0;

    public final View iconView;
    public final CustomTextView titleView;

    /** Inflates menu_header_item_view and returns its binding (attachToRoot: added to root and bound). */
    public static TitleIconBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to TitleIconBaseBinding by generic inference, so a binding of another
        // type for this layout throws ClassCastException here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_header_item_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
