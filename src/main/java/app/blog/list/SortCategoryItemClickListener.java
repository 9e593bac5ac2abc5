/*
 * Applies a sort menu choice and closes the dropdown. Choosing a different label updates the
 * selection, the title and the highlight, logs the choice, resets paging and reloads blogs for the
 * matching uid. Choosing the current label only closes the menu.
 */
package app.blog.list;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import app.view.AnimationMode;

public final class SortCategoryItemClickListener implements AdapterView.OnItemClickListener {
  public final BlogListFragment fragment;
  public final View view;

  public SortCategoryItemClickListener(BlogListFragment blogList, View view) {
    this.fragment = blogList;
    this.view = view;
  }

  @Override public final void onItemClick(AdapterView<?> adapterView, View view, int position,
      long id) {
    if (position != this.fragment.selectedIndex) {
      this.fragment.sortAdapter.selectedIndex = position;
      this.fragment.titleView.setText(this.fragment.categoryNames.get(position));
      this.fragment.selectedIndex = position;
      Analytics.logSortSelected("BLOG",this.fragment.categoryNames.get(position));
      // Replays the first-visible animation for the reloaded list.
      this.fragment.contentAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
      this.fragment.resetPage();
      // Index 0 is the "all members" entry, so categories start at index 1.
      this.fragment.snsUid = position > 0 ? this.fragment.sortCategories.get(position - 1).snsUid : "snsuid_all";
      this.fragment.presenter.loadBlogs(this.fragment.snsUid, this.fragment.getPageLabel(), this.fragment.refreshing);
      this.fragment.titleView.invalidate();
      this.fragment.sortAdapter.notifyDataSetChanged();
    }
    // Slides the dropdown up by its height, as HeaderHideClickListener does.
    this.view.animate().translationY(-(float)this.view.getMeasuredHeight()).setDuration(400L).start();
  }
}
