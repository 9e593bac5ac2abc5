/*
 * Robolectric tests of the ticket modal and the login redirect page. The first test opens the
 * modal through TicketNavigator from a plain activity and builds the modal from the intent it
 * started. It then checks the ticket address and child page, and that the close button finishes
 * the modal. The second test recreates the modal and checks that the restored fragment reads its
 * address again. The third hosts a RedirectWebFragment on a login address with a recording Content
 * fragment. It sends the login web view a bridge message and checks the new image signature and
 * the order of content callbacks.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.superbeaver.sp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.TicketNavigator;
import app.data.AppPreferences;
import app.listener.LoginRefreshable;
import app.listener.LoginReloadable;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class TicketModalTest {
    @Test
    public void scannedTicketUrlOpensTheModalAndItsCloseButtonFinishesIt() {
        AppCompatActivity scanner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Returns true for a ticket address and records the started intent on the calling
        // activity's shadow; that intent then builds the modal, so its extras reach it unchanged.
        assertTrue(TicketNavigator.openTicketModal(scanner, "superbeaver://ticket/A-1001"));
        TicketModalActivity modal = Robolectric.buildActivity(TicketModalActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ModalTicketFragment page = (ModalTicketFragment) modal.fragmentManager.findFragmentById(R.id.base_layout);
        assertEquals("superbeaver://ticket/A-1001", page.mUri.toString());
        // The ticket page must have put a child fragment into its own container.
        assertTrue(modal.fragmentManager.findFragmentById(page.binding.container.getId()) != null);

        page.binding.toolbar.getViewWebFragmentToolBar().closeButton.performClick();
        // The close button must finish the whole modal activity, not only pop its page.
        assertTrue(modal.isFinishing());
    }

    @Test
    public void recreatedModalOpensItsTicketPageAgain() {
        // The address is given through the same intent_extra_url extra that openTicketModal sets.
        Intent intent = new Intent().putExtra("intent_extra_url", "superbeaver://ticket/A-1001");
        ActivityController<TicketModalActivity> modal = Robolectric.buildActivity(TicketModalActivity.class, intent).setup();
        modal.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the fragment the system restores (the first added) reads its address again
        ModalTicketFragment restored = (ModalTicketFragment) modal.get().fragmentManager.getFragments().get(0);
        // String.valueOf turns a null address into "null", so a missing address fails as a
        // mismatch rather than a NullPointerException.
        assertEquals("superbeaver://ticket/A-1001", String.valueOf(restored.mUri));
    }

    public static class Content extends Fragment implements LoginRefreshable, LoginReloadable {
        /**
         * Each callback appends a word, so one string shows which calls happened and in what
         * order; reload adds no trailing space, so the full run reads "reset refresh reload".
         */
        String calls = "";
        public void resetContent() { calls += "reset "; }
        public void refreshContent() { calls += "refresh "; }
        public void reloadAfterLogin() { calls += "reload"; }
    }

    @Test
    public void loginFinishBumpsTheImageSignatureAndRefreshesTheContent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferences prefs = new AppPreferences(activity).prefs;
        // The signature starts at 1, and reading with a default of 1 makes a removed key fail the
        // later check too.
        prefs.edit().putLong("image_cache_signature", 1L).commit();
        RedirectWebFragment page = new RedirectWebFragment();
        Bundle args = new Bundle();
        args.putString("load_url", "myapp:///ticketsdk/ipass_login/sampleartist");
        page.setArguments(args);
        Content content = new Content();
        // Set before the fragment is added, so the page already has its content target when it
        // starts.
        page.contentFragment = content;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The library's login fragment is found in its content container after the page has
        // started.
        LoginWebViewFragment login = (LoginWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentById(jp.soltara.tixpluslib.R.id.contents_replace_base_fragment);

        // the login page's script ends with showTicketList: the library tells the app loginFinish
        login.postJsMessage("{\"callbackId\":1,\"callable\":{\"service\":\"app\",\"action\":\"showTicketList\",\"params\":[]}}");
        shadowOf(Looper.getMainLooper()).idle();
        // After the bridge message the signature must have changed and the content must have been
        // reset and then refreshed, but not yet reloaded.
        assertNotEquals(1L, prefs.getLong("image_cache_signature", 1L));
        assertEquals("reset refresh ", content.calls);
        WebView web = login.requireView().findViewById(jp.soltara.tixpluslib.R.id.tix_web_view);
        // The reload is checked only after two page finishes on the login web view.
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        assertEquals("reset refresh reload", content.calls);
    }
}
