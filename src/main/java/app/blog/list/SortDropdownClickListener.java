/*
 * Toggles the member filter dropdown between shown and hidden on each click. It swaps the
 * fragment's sortCloseIcon to match: the close icon while the dropdown is open, and the open icon
 * once it is hidden.
 */
package app.blog.list;

import android.view.View;
import android.widget.ImageView;

import com.superbeaver.sp.R;

public final class SortDropdownClickListener implements View.OnClickListener {
    public final VideoListFragment fragment;
    public final View dropdownView;

    public SortDropdownClickListener(VideoListFragment fragment, View dropdownView) {
        this.fragment = fragment;
        this.dropdownView = dropdownView;
    }

    @Override
    public void onClick(View view) {
        // With no labels there is nothing to choose from, so the dropdown is never opened.
        if (fragment.sortLabels.isEmpty()) {
            return;
        }
        ImageView iconView;
        int iconRes;
        // Any state other than VISIBLE counts as closed, including the INVISIBLE state the
        // dropdown starts in, so the first tap opens it.
        if (dropdownView.getVisibility() == View.VISIBLE) {
            // メンバーフィルターを閉じる
            dropdownView.setVisibility(View.GONE);
            iconView = fragment.sortCloseIcon;
            iconRes = R.drawable.blog_sort_category_list_open_icon;
        } else {
            // メンバーフィルターを開く
            dropdownView.setVisibility(View.VISIBLE);
            iconView = fragment.sortCloseIcon;
            iconRes = R.drawable.blog_sort_category_list_close_icon;
        }
        iconView.setImageResource(iconRes);
    }
}
