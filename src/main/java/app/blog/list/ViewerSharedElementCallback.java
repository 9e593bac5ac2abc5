package app.blog.list;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.superbeaver.sp.R;

import java.util.List;
import java.util.Map;

public final class ViewerSharedElementCallback extends w.r_2 {
    public final ViewerFragment viewer;

    /**
     * Maps the first name to photo_detail_image in the page fragment at currentPosition, which
     * PageChangeListener keeps updated.
     */
    @Override
    public void a(List<String> names, Map<String, View> sharedElements) {
        d1.a_2 adapter = this.viewer.binding.viewPager.getAdapter();
        ViewerFragment viewer = this.viewer;
        Fragment fragment = (Fragment) adapter.d(viewer.binding.viewPager, viewer.currentPosition);
        View image = fragment.getView().findViewById(R.id.photo_detail_image);
        sharedElements.put(names.get(0), image);
    }

    public ViewerSharedElementCallback(ViewerFragment viewer) {
        this.viewer = viewer;
    }
}
