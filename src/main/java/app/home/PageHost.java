package app.home;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

import java.util.Locale;

import analytics.Analytics;
import app.config.DialogHelper;
import app.webview.WebViewFragment;
import di.AppComponent;
import ui.PermissionCallback;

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

    /** Opens the page in the in-app web view over the current screen. */
    public void loadWebpage(String url, String title) {
        showFragment(WebViewFragment.newInstance(url, title), true);
    }

    /**
     * Logs and opens a list item's page. The keyword is the item's URL, or the id of a news, live
     * or movie item, whose page is {API domain}/{news|live|movie}/{id}; the news, media and video
     * lists all hold news entries.
     */
    public void sendScreenView(String keyword, String title) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Analytics.sendPageView("screen_view", keyword, title);
        String url = keyword;
        if (!keyword.startsWith("http://") && !keyword.startsWith("https://")) {
            String domain = AppComponent.domain(requireContext());
            String kind = "LIVE".equals(title) || "MOVIE".equals(title) ? title.toLowerCase(Locale.ROOT) : "news";
            url = domain + "/" + kind + "/" + keyword;
        }
        loadWebpage(url, title);
    }

    /** Shows a message dialog with one button, as DialogHelper's current dialog. */
    public void showMessageDialog(int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(requireContext());
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        builder.setCancelable(false);
        builder.setPositiveButton(buttonId, listener);
        builder.createHolder().show();
    }

    /** Hands the phone permission (request code 1) to a page waiting to call a number. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && this instanceof PermissionCallback) {
            ((PermissionCallback) this).onCallPermissionResult(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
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

    /** Asks the page to load its content again (a tap on its title, the network coming back). */
    public void onRefreshRequested() {
        onMenuEvent(MenuEventBus.MenuEvent.REFRESH_VIEW, null, null);
    }

    /** Sets the arguments a screen starts from, before MainActivity shows it. */
    public void prepareArguments() {
    }

    /** Tells a screen that its bottom tab was left (false) or tapped again (true). */
    public void onBottomTabSelected(boolean reselected) {
    }
}
