/*
 * One Robolectric test of the my-page tab against the local backend, with a WebView shadow that
 * records each script the app evaluates. The test stores session preferences, opens the ticket tab
 * and then the my-page tab, waits for the mypage fragment, and pauses and resumes the activity. It
 * then waits for the live page to load with the session header and for the menu cache to be
 * stored. Next it forces a false check result so the local menu page loads, fires onPageFinished
 * by hand and searches the recorded scripts for the escaped user name and the QR call. It ends by
 * recreating the activity.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.soltara.tixpluslib.ticket.web.MyPageWebViewFragment;
import testsupport.Backend;

/** The MY_PAGE tab against the local test server (stubs/server: the my page, its API, check_enttime). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyPageTest.ScriptLog.class)
public class MyPageTest {
    /** Keeps every script the app runs in a web view. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static, so it gathers the scripts of every web view made while the class is loaded.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Only records the script; it is not run and the callback is never called.
            scripts.add(script);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Idles the main looper, then checks; between checks it sleeps 20 ms of real time, and
        // after 10 s it fails with an AssertionError.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void myPageTabShowsTheLivePageAndTheLocalMenuWithItsQrWhenTheCheckSaysFalse() throws Exception {
        HttpServer server = Backend.start(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The app is pointed at the backend through its loopback host and the chosen port.
            String host = "http://localhost:" + server.getAddress().getPort();
            MainActivity activity = controller.get();
            activity.dismissSplash();
            SharedPreferences prefs = activity.getSharedPreferences("EmtgPreferences", 0);
            // Session id, user id and my-page API domain are written before the tabs are tapped,
            // so the pages find them when they open.
            prefs.edit().putString("emtg_login_session_id", "session1").putString("emtg_oem_user_id", "81|fan001")
                    .putString("emtg_KEY_MYPAGE_API_DOMAIN", host).commit();
            activity.findViewById(R.id.bottom_navigation_bar_item_ticket).performClick();
            activity.findViewById(R.id.bottom_navigation_bar_item_my_page).performClick();
            // The SDK host is written only after both tabs are tapped and before the wait for the
            // my-page fragment.
            prefs.edit().putString("emtg_KEY_SDK_HOST", host).commit();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("mypage") != null);
            // the app goes to the background and back while the check runs: the check still ends
            controller.pause().resume();
            MyPageWebViewFragment page = (MyPageWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("mypage");
            ShadowWebView web = shadowOf(page.mWebView);

            // check_enttime true: the live page with the session headers, and the menu cached
            waitFor(() -> (host + "/sampleartist/1/mypage/").equals(web.getLastLoadedUrl()));
            // The loginsessionid header must carry the session id stored above.
            assertEquals("session1", web.getLastAdditionalHttpHeaders().get("loginsessionid"));
            waitFor(() -> prefs.getString("emtg_key_menu_cache", null) != null);
            // the ticket screen keeps its page
            assertNotNull(activity.getSupportFragmentManager().findFragmentById(jp.soltara.tixpluslib.R.id.ticket_replace_base_fragment));

            // a name with an apostrophe reaches the page as markup text
            JSONObject menu = new JSONObject(prefs.getString("emtg_key_menu_cache", null));
            // The cached menu is edited in place so the local page is built from a user name that
            // contains an apostrophe.
            menu.getJSONObject("user_info").put("user_name", "Fan O'Neil");
            prefs.edit().putString("emtg_key_menu_cache", menu.toString()).commit();
            // Giving the check false by hand must switch the web view to the local menu page from
            // the library's resources.
            page.checkEntTimeResult("false");
            String local = activity.getString(jp.soltara.tixpluslib.R.string.local_menu_page);
            assertEquals(local, web.getLastLoadedUrl());
            // Robolectric's WebView loads nothing, so onPageFinished is called by hand to make the
            // app run its scripts.
            web.getWebViewClient().onPageFinished(page.mWebView, local);
            // The apostrophe must appear as the entity &#39; inside markup whose quotes are
            // backslash-escaped within a script string.
            assertTrue(String.join("\n", ScriptLog.scripts).contains("<p class=\\\"name\\\">Fan O&#39;Neil<span>"));
            // (?s) lets dots match the line breaks of the joined scripts. The pattern expects
            // hasQR before a 168 by 168 qrcode call whose text is at least 40 characters from the
            // URL-safe set.
            assertTrue(String.join("\n", ScriptLog.scripts).matches("(?s).*hasQR.*\\$\\('#qrcode'\\)\\.qrcode\\(\\{width:168,height:168,text:\"[-_.A-Za-z0-9]{40,}\"\\}\\).*"));

            // the activity made again (a rotation): the restored pages keep their restored children
            controller.recreate();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("mypage") != null);
        } finally {
            // Runs even when an assertion fails, so the activity is destroyed and the port freed
            // for later tests.
            controller.destroy();
            server.stop(0);
        }
    }
}
