/*
 * Abstract binding base whose constructor stores four views chosen by a subclass as public final
 * fields and watches no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a pull-to-refresh list screen with a footer frame, a header frame, a
 * SwipeRefreshLayout and a RecyclerView.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {

    /**
     * Arguments arrive in footer, header, refresh, list order; swapping the two FrameLayouts would
     * compile but bind the wrong frames.
     */
    public RefreshListBaseBinding(Object bindingComponent, View root, FrameLayout footerLayout, FrameLayout headerLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, ROOT_BIND_INDEX);
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Used as the superclass's observed-field count of zero.
     */
    public static final int ROOT_BIND_INDEX = 0;

    public final FrameLayout footerLayout;
    public final FrameLayout headerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
}
