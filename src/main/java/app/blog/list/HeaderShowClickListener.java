/*
 * Opens the sort dropdown. Unless the fragment has no category names, it moves the view up by its
 * measured height, makes it visible and slides it back to zero over 400 ms.
 */
package app.blog.list;

import android.view.View;

public final class HeaderShowClickListener implements View.OnClickListener {
  public final BlogListFragment fragment;
  public final View view;

  public HeaderShowClickListener(BlogListFragment blogList, View view) {
    this.fragment = blogList;
    this.view = view;
  }

  @Override public final void onClick(View view) {
    if (this.fragment.categoryNames.isEmpty()) {
      return;
    }
    this.view.setTranslationY(-(float)this.view.getMeasuredHeight());
    this.view.setVisibility(View.VISIBLE);
    this.view.animate().translationY(0.0f).setDuration(400L).start();
  }
}
