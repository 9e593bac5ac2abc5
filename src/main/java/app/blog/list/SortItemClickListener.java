/*
 * Handles a tap on the member filter list. A new choice updates both selection indexes, resets
 * paging, sets currentSnsUid, reports the filter and reloads the movies. Tapping the current
 * choice only closes the dropdown. In both cases the dropdown ends hidden with the open icon.
 */
package app.blog.list;

import android.view.View;
import android.widget.AdapterView;

import com.superbeaver.sp.R;

import analytics.Analytics;
import app.view.AnimationMode;

public final class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoListFragment fragment;
    public final View dropdownView;

    public SortItemClickListener(VideoListFragment fragment, View dropdownView) {
        this.fragment = fragment;
        this.dropdownView = dropdownView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-tapping the selected entry skips the reload entirely.
        if (position != fragment.selectedSortIndex) {
            fragment.sortAdapter.selectedIndex = position;
            fragment.selectedSortIndex = position;

            // Resets the adapter to its first-appearance animation so the reloaded rows animate in
            // again.
            fragment.videoListAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;

            fragment.updateSortTitle();

            // Paging is reset before loadMovies so the new member's list starts from its first
            // page.
            fragment.resetPage();

            // Label 0 is the all-members entry, so list position n maps to memberOptions[n - 1].
            // Position 2 selects memberOptions[1].
            if (position > 0) {
                // メンバーが選択された場合
                fragment.currentSnsUid = fragment.memberOptions.get(position - 1).snsUid;
            } else {
                // 【全てのメンバー】が選択された場合
                fragment.currentSnsUid = "snsuid_all";
            }

            Analytics.sendFilterEvent(fragment.titleName, fragment.sortLabels.get(position));

            // リストアイテムを読み込むメソッドを呼び出す
            fragment.loadMovies();

            fragment.sortTitleView.invalidate();

            fragment.sortAdapter.notifyDataSetChanged();
        }

        // Runs whether or not the selection changed.
        dropdownView.setVisibility(View.GONE);
        fragment.sortCloseIcon.setImageResource(R.drawable.blog_sort_category_list_open_icon);
    }
}
