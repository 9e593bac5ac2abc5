/*
 * Closes the PhotoDetailFragment when its back view is clicked; onCreateView attaches it to the
 * binding's imageView.
 */
package app.blog.list;

import android.view.View;

public final class PhotoBackClickListener implements View.OnClickListener {
    public final PhotoDetailFragment fragment;

    public PhotoBackClickListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.close();
    }
}
