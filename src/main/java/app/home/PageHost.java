package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

/**
 * The base of the app's screens and pages. A page opened from a screen goes over it in the
 * activity's main container; back and close take it off again.
 */
public class PageHost extends Fragment {

    /** Shows the fragment over the current screen, on the back stack if asked. */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .add(R.id.main_container, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Takes this page off the screen: off the back stack when it is on it. */
    public void close() {
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commit();
        }
    }

    /** Returns true when this page has handled the back key itself. */
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public boolean handleBackPressed() {
        return false;
    }

    /** Called on the page that is shown when its screen hands it an event. */
    public void onMenuEvent(MenuEventBus.MenuEvent event, String from, String key) {
    }

    /** Sets the arguments a screen starts from, before MainActivity shows it. */
    public void prepareArguments() {
    }

    /** Tells a screen that its bottom tab was left (false) or tapped again (true). */
    public void onBottomTabSelected(boolean reselected) {
    }
}
