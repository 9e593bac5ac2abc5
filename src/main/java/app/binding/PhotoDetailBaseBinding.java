/*
 * Abstract base that stores four views of a photo detail screen and passes defaultFlag to the data
 * binding base. The views are an image, a recycler list and two text views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Base binding for photo detail view.
 */
public abstract class PhotoDetailBaseBinding extends ViewDataBinding {

    // region Public static fields
    public static final int defaultFlag = 0;
    // endregion

    // region Public fields
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final CustomTextView startTime;
    public final CustomTextView title;
    // endregion

    // region Constructor
    public PhotoDetailBaseBinding(Object bindingComponent, View root, ImageView imageView, RecyclerView recyclerView, CustomTextView startTime, CustomTextView title) {
        // defaultFlag, which is 0, is the base's count of observed local fields, so none are
        // allocated.
        super(bindingComponent, root, defaultFlag);

        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.startTime = startTime;
        this.title = title;
    }
    // endregion
}
