/*
 * Robolectric tests of WebViewFragment inside a PageHost that is added to the main container with
 * tag HOME, while a local backend serves the pages. open() loads a URL through that host and
 * returns the top page, and lastMessage reads the newest dialog's message. The tests cover request
 * headers, toolbar, error and retry, HTTP auth, close, the script bridge, outside links, the
 * purchase flow driven by BillingClient.paid, and the push notice activity. Each test gets a fresh
 * backend and activity from setUp.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.binding.WebFragmentToolBarBinding;
import app.config.AppIdentity;
import app.home.PageHost;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.ShowPushNotificationActivity;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    HttpServer server;
    String base;
    MainActivity activity;
    PageHost screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start(0);
        // Pages are served from the loopback address at the backend's chosen port.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = new PageHost();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, screen, "HOME").commitNow();
        // The host is added directly rather than through navigation, so the current screen is set
        // by hand.
        activity.currentScreen = x9.Screen.Type.HOME;
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is reset here to keep a paid state from reaching the next
        // test.
        BillingClient.paid = false;
        server.stop(0);
    }

    WebViewFragment open(String url) {
        screen.loadWebpage(url, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (WebViewFragment) activity.topPage();
    }

    String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog or when the newest one has no message view.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void pageOpensWithAppHeadersAndToolbarErrorRetryAndCloseWork() {
        // The open intent goes through handleIntent as an external request would; the page must
        // load with the app id header and a user agent ending in the identity header.
        activity.handleIntent(MainActivity.openIntent(activity, base + "/news/1"));
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment page = (WebViewFragment) activity.topPage();
        WebView webView = page.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(base + "/news/1", shadow.getLastLoadedUrl());
        assertEquals(AppIdentity.getAid(), shadow.getLastAdditionalHttpHeaders().get("X_SMARTPHONE_AID"));
        assertTrue(webView.getSettings().getUserAgentString().endsWith(AppIdentity.buildIdentityHeader()));

        WebFragmentToolBarBinding toolbar = page.binding.toolbar.getViewWebFragmentToolBar();
        // The shadow reports that it can go back, so the undo arrow must call goBack exactly once.
        shadow.setCanGoBack(true);
        toolbar.arrowUndo.performClick();
        assertEquals(1, shadow.getGoBackInvocations());

        PageWebViewClient client = (PageWebViewClient) shadow.getWebViewClient();
        // A failed load is played through the client: started, error -2 (the host lookup error
        // code) and finished. The page must then show its error view and the network error dialog.
        client.onPageStarted(webView, base + "/news/1", null);
        client.onReceivedError(webView, -2, "unreachable", base + "/news/1");
        client.onPageFinished(webView, base + "/news/1");
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(activity.getString(R.string.dialog_network_error_msg), lastMessage());
        // a server asking for HTTP authentication gets the refusal instead of a load left waiting
        boolean[] cancelled = {false};
        // The handler records the cancel call, so the test can see the request was refused.
        client.onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            @Override
            public void cancel() { cancelled[0] = true; }
        }, "127.0.0.1", "members");
        assertTrue(cancelled[0]);
        // The update button's touch view must reload the page once.
        page.binding.updateButton.binding.touchView.performClick();
        assertEquals(1, shadow.getReloadInvocations());

        toolbar.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button removes the page from its activity.
        assertFalse(page.isAdded());

        // a list item named by its id opens its page on the API domain
        screen.sendScreenView("101", "MOVIE");
        shadowOf(Looper.getMainLooper()).idle();
        // A screen view for id 101 in MOVIE must open that item's movie address on the backend's
        // base.
        assertEquals(base + "/movie/101", shadowOf(((WebViewFragment) activity.topPage()).webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeAnswersAndOutsideLinksGoToTheBrowser() {
        WebViewFragment page = open(base + "/news/2");
        ShadowWebView shadow = shadowOf(page.webView);
        // The page itself is registered as the script interface under the name android_side.
        assertSame(page, shadow.getJavascriptInterface("android_side"));

        PageWebViewClient client = (PageWebViewClient) shadow.getWebViewClient();
        // A link on the app's own site returns false, so the web view loads it; an outside link
        // returns true and starts an ACTION_VIEW intent instead.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://sp.artist.example/notice"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://outside.example/page"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://outside.example/page"), browser.getData());
    }

    @Test
    public void purchaseRunsBillingAndOnlyAPaidOneIsVerified() throws Exception {
        WebViewFragment page = open(base + "/news/3");
        PageWebViewClient client = (PageWebViewClient) shadowOf(page.webView).getWebViewClient();
        // The purchase address carries the product id, a subscribe flag and an encoded address to
        // open after registering.
        String purchase = base + "/buy?product_id=plan1&subscribe=1&url_after_registerd="
                + Uri.encode(base + "/welcome");

        assertTrue(client.shouldOverrideUrlLoading(page.webView, purchase));
        shadowOf(Looper.getMainLooper()).idle();
        // While unpaid, the billing run ends with the not-purchased message.
        assertEquals(activity.getString(R.string.pbl_not_purchased), lastMessage());

        BillingClient.paid = true;
        assertTrue(client.shouldOverrideUrlLoading(page.webView, purchase));
        String success = activity.getString(R.string.pbl_success);
        // Waits up to 100 rounds of 50 ms, idling each round, for the success dialog; its OK
        // button must then load the after-register address.
        for (int i = 0; i < 100 && !success.equals(lastMessage()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base + "/welcome", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void pushNoticeShowsTheUrlInTheWebView() {
        String url = "https://sp.artist.example/notice";
        ShowPushNotificationActivity push = Robolectric.buildActivity(ShowPushNotificationActivity.class,
                ShowPushNotificationActivity.createIntent(activity, url)).setup().get();
        // The push activity must host a WebViewFragment in its base layout that loads the URL
        // given to createIntent.
        WebViewFragment page = (WebViewFragment) push.getSupportFragmentManager().findFragmentById(R.id.base_layout);
        assertNotNull(page);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }
}
