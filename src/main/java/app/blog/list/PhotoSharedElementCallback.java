/*
 * Maps the grid's shared element for the exit transition to the photo that currentPosition names.
 * It scrolls to the adapter index for grid position currentPosition + 1 and finds that cell's
 * holder. The view type then decides whether the whole cell or one child tile of a grouped cell
 * holds the photo, and that tile's photo_detail_image is registered under the first shared name.
 */
package app.blog.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.List;
import java.util.Map;

import app.util.IdRange;

public final class PhotoSharedElementCallback extends SharedElementCallback {
    public final PhotoDetailFragment fragment;

    public PhotoSharedElementCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        int position = this.fragment.currentPosition + 1;
        int targetPosition = PhotoDetailFragment.getMappedPosition(this.fragment, position);
        this.fragment.gridLayoutManager.scrollToPosition(targetPosition);

        // Only holders that are already laid out are found, so a cell still off screen yields null
        // and nothing is mapped.
        RecyclerView.ViewHolder holder = this.fragment.binding.recyclerView.findViewHolderForAdapterPosition(targetPosition);
        if (holder != null && holder.itemView != null) {
            View itemView = null;
            int viewTypeId = this.fragment.adapter.getItemViewType(targetPosition);

            // 5 is kept when no type from IdRange.range(5) maps to the adapter's view type id.
            int viewType = 5;
            for (int type : IdRange.range(5)) {
                if (ResourceMapper.photoDetailViewType(type) == viewTypeId) {
                    viewType = type;
                    break;
                }
            }

            switch (IdRange.ordinal(viewType)) {
                case 0:
                    itemView = holder.itemView;
                    break;
                case 1:
                case 2:
                    LayoutItem layoutItem = (LayoutItem) this.fragment.adapter.getItem(targetPosition);

                    // Find the child tile that shows the selected photo
                    for (int j = 0; j < layoutItem.children.size(); ++j) {
                        // Children are matched by grid position; e.g. for a pair at positions 10
                        // and 11, position 11 picks child 1 of base_layout.
                        if (((LayoutItem) layoutItem.children.get(j)).position == position) {
                            ViewGroup baseLayout = (ViewGroup) holder.itemView.findViewById(R.id.base_layout);
                            if (baseLayout != null) {
                                itemView = baseLayout.getChildAt(j);
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    itemView = holder.itemView;
                    break;
            }
            if (itemView == null) {
                return;
            } else {
                View overlayImage = itemView.findViewById(R.id.photo_detail_image);
                sharedElements.put(names.get(0), overlayImage);
            }
        }
    }
}
