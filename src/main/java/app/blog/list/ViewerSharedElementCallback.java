/*
 * Maps the viewer's shared element to the photo_detail_image of the page at currentPosition when
 * the viewer is left. instantiateItem is asked for that page's fragment, and its image is
 * registered under the first shared name. That fragment's view must already exist for the lookup
 * to work.
 */
package app.blog.list;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.superbeaver.sp.R;

import java.util.List;
import java.util.Map;

public final class ViewerSharedElementCallback extends SharedElementCallback {
    public final ViewerFragment viewer;

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        PagerAdapter adapter = this.viewer.binding.viewPager.getAdapter();
        ViewerFragment viewer = this.viewer;
        Fragment fragment = (Fragment) adapter.instantiateItem(viewer.binding.viewPager, viewer.currentPosition);
        View image = fragment.getView().findViewById(R.id.photo_detail_image);
        sharedElements.put(names.get(0), image);
    }

    public ViewerSharedElementCallback(ViewerFragment viewer) {
        this.viewer = viewer;
    }
}
