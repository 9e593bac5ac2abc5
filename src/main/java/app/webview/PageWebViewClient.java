/*
 * Routes navigation and load events for a WebFragment. handleUrl checks, in order, whether a link
 * closes the splash WebView, opens the ticket SDK login, redirects to the menu page, starts an
 * in-app purchase or restore through the fragment's ReceiptVerifyTask, dials, mails, opens a PDF
 * or goes to an external browser; returning false lets the WebView load it. onPageStarted records
 * the URL being loaded, and the error callbacks flag a failure only for that URL. onPageFinished
 * reads the flag to show or hide the error view and a network error dialog, then hides the
 * overlay.
 */
package app.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.superbeaver.sp.R;

import java.util.regex.Pattern;

import app.config.DialogHelper;
import app.config.TicketNavigator;
import app.data.ReceiptVerifyTask;
import app.listener.SplashActivity;
import contract.PointsView;
import dialog.DialogListeners;
import timber.log.Timber;

public final class PageWebViewClient extends WebViewClient {
    public final WebFragment fragment;
    public final ViewGroup wrapper;
    /**
     * Reset to true in onPageStarted and cleared by logLoadFailure; onPageFinished reads it to
     * pick the error view state.
     */
    public boolean loadSucceeded = true;
    /**
     * URL passed to onPageStarted, null between loads; only errors for exactly this URL count as a
     * page failure.
     */
    public String loadingUrl = null;

    public PageWebViewClient(WebFragment fragment, ViewGroup parent) {
        this.fragment = fragment;
        this.wrapper = parent;
    }

    public final void logLoadFailure(final Uri url) {
        // Compares full strings, so a failing image or script, whose URL differs from the page's,
        // leaves loadSucceeded untouched.
        if (url.toString().equals(this.loadingUrl)) {
            Timber.d("load page failed : " + this.loadingUrl, new Object[0]);
            loadSucceeded = false;
        }
    }

    public final void logEvent(final String msg, final Uri url) {
        // A null URL prints as (null); this is debug logging only.
        Timber.d(msg + "=" + ((url == null) ? "(null)" : url.toString()), new Object[0]);
    }

    @Override
    public final void onReceivedLoginRequest(final WebView view, final String realm, final String arg, final String url) {
        logEvent("onReceivedLoginRequest:" + realm, null);
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler sslerrorhandler, final SslError sslerror) {
        // Falls through to WebViewClient's default handling, which cancels the load.
        super.onReceivedSslError(view, sslerrorhandler, sslerror);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // no credentials to give: the page gets the refusal instead of waiting
        handler.cancel();
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses are only logged and don't clear loadSucceeded, so an error page
        // served with a status still counts as a successful load.
        this.logEvent("onReceivedHttpError", request.getUrl());
    }

    @Override
    @Deprecated
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older overload used before the request-based one below; both log and flag the failure
        // the same way.
        logEvent("onReceivedError", Uri.parse(failingUrl));
        logLoadFailure(Uri.parse(failingUrl));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // True means this client handled the link and the WebView must not load it.
        return this.handleUrl(request.getUrl());
    }

    @Override
    public final void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError weberror) {
        logEvent("onReceivedError", webresourcerequest.getUrl());
        logLoadFailure(webresourcerequest.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return handleUrl(Uri.parse(url));
    }

    public final boolean handleUrl(Uri url) {
        logEvent("shouldOverrideUrlLoading", url);

        // The close link is honored only inside SplashActivity; in any other activity it continues
        // through the checks below.
        if ((fragment.getActivity() instanceof SplashActivity) && url.toString().startsWith("http://artistappwebviewclose/")) {
            Timber.d("WebView Close url: " + url, new Object[0]);
            String snsUid = url.toString();
            String retSnsUid = "";
            // split drops trailing empty strings, so a URL ending in sns_uid= yields one element
            // and an empty uid, while ...sns_uid=abc yields abc from the last element.
            if (!TextUtils.isEmpty(snsUid) && snsUid.indexOf("sns_uid=") >= 0) {
                String[] arrUids = snsUid.split("sns_uid=", 0 );
                if (1 < arrUids.length) {
                    retSnsUid = arrUids[arrUids.length - 1];
                }
            }
            SplashActivity splashActivity = (SplashActivity) this.fragment.getActivity();
            splashActivity.onWebViewClose(retSnsUid);
            return true;
        }

        // urlAfterRegister stays non-empty only for a URL containing the login URL and ?url=
        // followed by text; otherwise it is emptied and the exact-login and purchase checks run
        // instead.
        String urlAfterRegister = url.toString();
        if (!(TextUtils.isEmpty(urlAfterRegister))
                && urlAfterRegister.indexOf("https://secure.fanclub.example/artist/3/login/") >=0)
        {
            String[] urlAfterRegisters = urlAfterRegister.split("\\?url=", 0 );
            if (1 >= urlAfterRegisters.length)
            {
                urlAfterRegister = "";
            }
        }
        else
        {
            urlAfterRegister = "";
        }

        if (!TextUtils.isEmpty(urlAfterRegister))
        {
            // reloadOnResume acts as a once-only flag here: the first such link in SplashActivity
            // opens the ticket SDK and clears it, which also stops onResume from resuming the
            // WebView, and a later one closes the splash WebView with an empty uid. Outside
            // SplashActivity the link falls through to the generic handling.
            if (fragment.reloadOnResume) {
                if (fragment.getActivity() instanceof SplashActivity) {
                    fragment.reloadOnResume = false;
                    String retPrams = "";
                    // The text after the login URL, e.g. ?url=x, is appended to the ticket SDK
                    // login link; an empty remainder appends nothing.
                    String[] retParams = urlAfterRegister.split("https://secure.fanclub.example/artist/3/login/");
                    if (retParams.length > 1 && !TextUtils.isEmpty(retParams[1])) {
                        retPrams = retParams[1];
                    }
                    SplashActivity splashActivity = (SplashActivity) this.fragment.getActivity();
                    splashActivity.openTicketSdk(fragment, "myapp:///ticketsdk/ipass_login/artist" + retPrams);
                    return true;
                }
            } else if (fragment.getActivity() instanceof SplashActivity) {
                SplashActivity splashActivity = (SplashActivity) this.fragment.getActivity();
                splashActivity.onWebViewClose("");
                return true;
            }
        }
        else
        {
            boolean spEmtgLoginRet = false;
            String spEmtgLogin = "";
            spEmtgLogin = "https://secure.fanclub.example/artist/3/login/";
            // Only the bare login URL, with nothing after it, is redirected to the menu page
            // loaded with auth headers.
            if (!(TextUtils.isEmpty(url.toString()))
                    && url.toString().equals(spEmtgLogin) )
            {
                spEmtgLoginRet = true;
            }
            if (spEmtgLoginRet) {
                String notSetOemBaseUrl = "https://portal.fanclub.example";
                String setOemBaseUrl = notSetOemBaseUrl;
                // The replacement swaps the base for an identical string, so the menu URL is
                // loaded as written.
                String urlForGoMyPage = "https://portal.fanclub.example/menu/artist".replace(notSetOemBaseUrl, setOemBaseUrl);
                this.fragment.loadUrlWithAuth(urlForGoMyPage);
                return true;
            }

            boolean spIapPurchaseFlagRet = false;
            // A purchase needs a non-empty URL, a ticketHelper, a product_id parameter and
            // subscribe=1 anywhere in the URL; matches() tests the whole string, so the .* on both
            // sides makes it a substring test.
            if (TextUtils.isEmpty(url.toString())) {
                //none to do
            } else if (this.fragment.ticketHelper == null) {
                //none to do
            } else if (TextUtils.isEmpty(getProductId(url))) {
                //none to do
            } else {
                spIapPurchaseFlagRet = Pattern.compile(".*subscribe=1.*").matcher(url.toString()).matches();
            }
            if (spIapPurchaseFlagRet) {
                // The overlay stays up until a UiCallback dialog or the next page event hides it;
                // url_after_registerd defaults to empty when it is missing or unreadable.
                WebFragment.showOverlay(fragment);
                String spIapPurchaseProductId = getProductId(url);
                String urlAfterRegisterd = "";
                try {
                    String urlAfterRegisterdparam = url.getQueryParameter("url_after_registerd");
                    if (urlAfterRegisterdparam != null) {
                        urlAfterRegisterd = urlAfterRegisterdparam;
                    }
                } catch(Exception lobj1) {
                    //none to do
                }
                ReceiptVerifyTask helper = this.fragment.ticketHelper;
                helper.productId = spIapPurchaseProductId;
                helper.urlAfterRegistered = urlAfterRegisterd;
                // The helper fields are set before startConnection hands control to
                // purchaseListener.
                helper.billingClient.startConnection(helper.purchaseListener);
                return true;
            }

            // Same test with restore=1; a URL holding both subscribe=1 and restore=1 has already
            // been taken by the purchase branch.
            boolean spIapRestoreFlagRet = false;
            if (TextUtils.isEmpty(url.toString())) {
                //none to do
            } else if (this.fragment.ticketHelper == null) {
                //none to do
            } else if (TextUtils.isEmpty(getProductId(url))) {
                //none to do
            } else {
                spIapRestoreFlagRet = Pattern.compile(".*restore=1.*").matcher(url.toString()).matches();
            }
            if (spIapRestoreFlagRet) {
                WebFragment.showOverlay(fragment);
                String spIapRestoreProductId = getProductId(url);
                String urlAfterRegisterd = "";
                try {
                    String urlAfterRegisterdparam = url.getQueryParameter("url_after_registerd");
                    if (urlAfterRegisterdparam != null) {
                        urlAfterRegisterd = urlAfterRegisterdparam;
                    }
                } catch(Exception lobj1) {
                    //none to do
                }
                ReceiptVerifyTask helper = this.fragment.ticketHelper;
                helper.productId = spIapRestoreProductId;
                helper.urlAfterRegistered = urlAfterRegisterd;
                helper.billingClient.startConnection(helper.restoreListener);
                return true;
            }
        }

        // Reached by every link not consumed above, including ones that end up loading in the
        // WebView.
        if (this.fragment.getActivity() instanceof PointsView) {
            ((PointsView) this.fragment.getActivity()).onLinkOpened();
        }

        String scheme = url.getScheme();
        if (scheme.equals("tel")) {
            // For example, tel:0312345678 gives 0312345678.
            String phoneNumber = url.toString().substring("tel:".length());
            if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Held on the fragment with request code 1; WebFragment.onCallPermissionResult
                // reads and clears it once the result comes back.
                fragment.pendingPhone = phoneNumber;
                fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                DialogHelper.showCallDialog(fragment.getContext(), phoneNumber, new CallConfirmListener(this, phoneNumber));
            }
            // The tel link is consumed either way, even while permission is pending or denied.
            return true;
        }

        if (scheme.equals("mailto")) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, url);
            TicketNavigator.startIntent(fragment.getContext(), emailIntent);
            return true;
        }

        // Only a URL ending literally in .pdf is caught, so one with a query after the extension
        // is not.
        if (url.toString().endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(url, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                // no app available to open the PDF
            }
            // Returns true even when no viewer exists, so the WebView never tries to render the
            // PDF.
            return true;
        }

        // The white list check either opens the URL outside and consumes it, or returns false and
        // leaves it to the WebView.
        if (WebFragment.shouldLaunchExternalBrowser(fragment.getContext(), fragment.whiteList, url, fragment.linkMode)) {
            return true;
        }

        return false;
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
        logEvent("onPageStarted", Uri.parse(url));
        fragment.updateNavButtons();
        // Must be set before any error callback of this load, since those compare against
        // loadingUrl.
        loadSucceeded = true;
        loadingUrl = url;
        WebFragment.showOverlay(fragment);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        logEvent("onPageFinished", Uri.parse(url));
        // Set by SuccessDialogRunnable before its load; clearing after the page finishes drops the
        // pages behind it, and updateNavButtons then finds no back entry.
        if (fragment.clearHistoryPending) {
            fragment.clearHistoryPending = false;
            fragment.webView.clearHistory();
        }
        fragment.updateNavButtons();
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = wrapper.findViewById(R.id.title);
            // A title equal to the menu URL string shows MY PAGE; any other non-empty title is
            // shown as is, and an empty one leaves the previous text.
            titleView.setText(title.equals("https://portal.fanclub.example/menu/artist".replace("https://portal.fanclub.example", "https://portal.fanclub.example")) ? "MY PAGE" : title);
        }
        if (loadSucceeded) {
            fragment.errorShown = false;
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.GONE);
            }
        } else {
            // A failed load shows the error view and a network error dialog whose button closes
            // via DialogListeners.CLOSE.
            fragment.errorShown = true;
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.VISIBLE);
            }
            fragment.showMessageDialog(R.string.dialog_network_error_title, R.string.dialog_network_error_msg, R.string.dialog_error_btn_close, DialogListeners.CLOSE);
        }
        // Cleared so errors arriving after the page ends are ignored until the next onPageStarted.
        loadingUrl = null;
        WebFragment.hideOverlay(fragment);
    }

    public final String getProductId(Uri url) {
        String productId = "";
        // getQueryParameter throws for opaque URIs such as mailto:, so a failure and a missing
        // product_id both give an empty string.
        try {
            String paramProductId = url.getQueryParameter("product_id");
            if (paramProductId != null) {
                productId = paramProductId;
            }
        } catch(Exception lobj1) {
            //none to do
        }
        return productId;
    }
}
