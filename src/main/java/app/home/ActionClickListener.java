/*
 * Turns a click into one of three pager actions chosen by the action code. Code 0 scrolls the
 * fragment to its previous index, code 1 scrolls to its next index, and any other value
 * smooth-scrolls the current page's list back to its top.
 */
package app.home;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final LoopPageFragment fragment;

    public final int action;

    public ActionClickListener(LoopPageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                fragment.scrollToPage(fragment.previousIndex());
                break;
            case 1:
                fragment.scrollToPage(fragment.nextIndex());
                break;
            default:
                BaseListFragment currentPage = fragment.getCurrentPage();
                // getCurrentPage may return null, and then the click does nothing.
                if (currentPage != null) {
                    currentPage.binding.recyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }
}
