/*
 * Hides a view by sliding it up by its own measured height over 400 ms, which moves it above where
 * it sits.
 */
package app.blog.list;

import android.view.View;

public final class HeaderHideClickListener implements View.OnClickListener {
  public final View view;

  public HeaderHideClickListener(View view) {
    this.view = view;
  }

  @Override public final void onClick(View view) {
    this.view.animate().translationY(-(float)this.view.getMeasuredHeight()).setDuration(400L).start();
  }
}
