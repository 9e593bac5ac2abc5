package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

/**
 * A page of the home pager: it makes the page its "create_class" argument names, hands it its own
 * arguments ("title_name", "load_url") and shows it inside itself.
 */
public class PageFragment<T extends PageHost> extends PageHost {
    /** The hosted page; null until this page's view is made. */
    public T host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.page_fragment_container);
        return layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored page is already a child; a section with no page class shows nothing.
        host = (T) getChildFragmentManager().findFragmentById(R.id.page_fragment_container);
        Class<T> klass = (Class<T>) getArguments().getSerializable("create_class");
        if (host == null && klass != null) {
            try {
                host = klass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            host.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.page_fragment_container, host).commitNow();
            hostMade = true;
        }
    }

    /** Set when the hosted page is made, until onStart (when its view is made) has handled it. */
    public boolean hostMade;

    @Override
    public void onStart() {
        super.onStart();
        // The home pager skips pages not built yet: a new page is activated if it is the current one.
        LoopPageFragment loopPage = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).getLoopPageFragment() : null;
        if (hostMade && loopPage != null && loopPage.fragments.indexOf(this) == loopPage.currentPosition) {
            loopPage.setCurrentPage(loopPage.currentPosition);
        }
        hostMade = false;
    }
}
