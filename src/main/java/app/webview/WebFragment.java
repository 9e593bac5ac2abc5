/*
 * Hosts a WebView page and drives its lifecycle, navigation and billing. PageWebViewClient reads
 * and writes the public fields (overlay, error view, reloadOnResume, clearHistoryPending,
 * pendingPhone, ticketHelper) while pages load, and calls back into loadUrlWithAuth,
 * updateNavButtons and the static overlay and browser helpers. onCreate builds the
 * ReceiptVerifyTask, whose results come back through uiCallback as dialogs, and onDestroy ends its
 * billing connection. Back presses walk the WebView history until closeWebView marks the fragment
 * as closing; subclasses supply resetState.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

import app.config.AppIdentity;
import app.config.DialogHelper;
import app.config.TicketNavigator;
import scheme.SchemeLists;
import app.data.ReceiptVerifyTask;
import app.home.BaseListFragment;
import app.home.LoopPageFragment;
import app.home.PageFragment;
import app.home.PageHost;
import app.listener.MenuRefreshListener;
import timber.log.Timber;
import ui.PermissionCallback;

public abstract class WebFragment extends PageHost implements MenuRefreshListener, PermissionCallback {
    private static final String ARG_AUTOPLAY = "is_autoplay";
    private static final String ARG_MODAL = "is_modal";
    private static final String ARG_MODE = "link_transition_mode";
    private static final String ARG_SHOW_KNOB = "is_show_knob";
    private static final String ARG_TITLE = "load_title";
    private static final String ARG_URL = "load_url";
    public static final int defaultMode = 0;
    public View backButton;
    /**
     * Filled with the WebView state in onStop; the same bundle is reused on each stop.
     */
    public Bundle savedState;
    /**
     * Chooses how closeWebView leaves: through the activity's back handling when true, through
     * close() otherwise.
     */
    public boolean closeOnBack = true;
    /**
     * Set by closeWebView so onBackPressed stops walking history; cleared again in onStart.
     */
    public boolean closing = false;
    public boolean errorShown = false;
    public View errorView;
    public View customView;
    public View headerView;
    public String lastTitle = null;
    public String lastUrl = null;
    /**
     * Passed as the mode to shouldLaunchExternalBrowser, where 2 and 3 force the external browser
     * and the default 1 doesn't.
     */
    public int linkMode = 1;
    /**
     * Null or empty makes shouldLaunchExternalBrowser fall back to the app-wide white list.
     */
    public ArrayList whiteList = null;
    public boolean autoplay = false;
    /**
     * Number from a tel link, held while CALL_PHONE is being requested.
     */
    public String pendingPhone;
    /**
     * True between onStart and onStop; onSaveInstanceState saves the WebView state only while it
     * is set.
     */
    public boolean started = false;
    public ViewGroup webContainer;
    public WebView webView;
    public ViewGroup rootLayout;
    /**
     * One-shot flag that makes PageWebViewClient.onPageFinished clear the history.
     */
    public boolean clearHistoryPending = false;
    /**
     * Gates WebView.onResume and the ticket SDK login path; handleUrl clears it and reload sets it
     * again.
     */
    public boolean reloadOnResume = true;
    public final UiCallback uiCallback = new UiCallback(this);
    public View forwardButton;
    public View overlayView;
    public View spinnerView;

    /**
     * Created in onCreate only when an activity exists; handleUrl skips purchases and restores
     * while it is null.
     */
    public ReceiptVerifyTask ticketHelper;

    // Opens the URL in an external browser when the app and its white list do not handle it.
    public static boolean shouldLaunchExternalBrowser(Context context, List list, Uri uri, int mode) {
        // Known ticket or WebView scheme types and custom scheme prefixes stay in the app.
        // _normalbrowse_=1 anywhere opens the browser. Other URLs open it only when no white list
        // entry matches. The mode is applied last and can override all of these.
        boolean launch = false;
        String url = uri.toString();
        int schemeType = TicketNavigator.schemeType(url);
        int schemeIndex = TicketNavigator.indexOfScheme(url);
        // These scheme types are left to the caller, which then returns false and lets the WebView
        // load them.
        if (schemeType == 0 || schemeType == 1 || schemeType == 2 || schemeType == 4 || schemeType == 5) {
            Timber.d("ticket url or webview url. ignored" + url, new Object[0]);
            launch = false;
        } else if (schemeIndex != -1 && url.startsWith(SchemeLists.PREFIXES.get(schemeIndex))) {
            Timber.d("invalid csutom scheme. ignored" + url, new Object[0]);
            launch = false;
        } else if (!url.contains("_normalbrowse_=1")) {
            Timber.d("other url" + uri.toString(), new Object[0]);
            boolean contains = false;
            // An empty list passed in falls back to the list loaded into AppIdentity.
            if (list == null || list.size() < 1) {
                TicketNavigator.loadWhiteList(context);
                list = AppIdentity.INSTANCE.whiteList;
            }
            String host = uri.getHost();
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    contains = false;
                    break;
                }
                String cURLPattern = (String) it.next();
                Timber.d("url = " + cURLPattern, new Object[0]);
                // matches() needs the whole URL to fit the entry; an entry that is not a valid
                // regex throws PatternSyntaxException out of this method.
                boolean blnMatch = Pattern.compile(cURLPattern).matcher(uri.toString()).matches();
                Timber.d("blnMatch = " + blnMatch);
                if (blnMatch) {
                    Timber.d("match! found = true");
                    contains = true;
                    break;
                } else if (AppIdentity.INSTANCE.whiteListEnabled) {
                    boolean startsWith;
                    if (cURLPattern.endsWith(".*")) {
                        startsWith = url.startsWith(cURLPattern.substring(0, cURLPattern.length() - 2));
                    } else if (cURLPattern.startsWith(".*")) {
                        startsWith = url.endsWith(cURLPattern.substring(2));
                    } else {
                        startsWith = url.startsWith(cURLPattern);
                    }
                    if (startsWith) {
                        contains = true;
                        break;
                    }
                } else if (cURLPattern.equals(host)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                Timber.d("not found in white list = " + url, new Object[0]);
                launch = true;
            } else {
                launch = false;
            }
        } else {
            Timber.d("launch browser parameter found = " + url, new Object[0]);
            launch = true;
        }
        // Modes can only switch launch on: 3 does it for any URL, 2 only for http and not https,
        // and other values keep the decision above.
        if (mode != 0) {
            if (mode == 3) {
                Timber.d("force launch browser : " + uri, new Object[0]);
                launch = true;
            } else if (mode == 2 && uri.getScheme().equals("http")) {
                Timber.d("found http, launch browser : " + uri, new Object[0]);
                launch = true;
            }
        }
        if (launch) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(null)) {
                Bundle bundle = new Bundle();
                bundle.putString("Authorization", null);
                intent.putExtra("com.android.browser.headers", bundle);
            }
            if (!(context instanceof Activity)) {
                // Needed to start an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // When startIntent reports failure, the method returns false and the WebView loads the
            // URL.
            if (TicketNavigator.startIntent(context, intent)) {
                Timber.d("launch browser : " + uri, new Object[0]);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the WebView's agent plus the identity suffix without changing the settings.
     */
    public static String getUserAgent(final WebView webView) {
        return webView.getSettings().getUserAgentString() + AppIdentity.buildIdentityHeader();
    }

    public static void appendUserAgent(final WebView webView) {
        // Each call appends the suffix again, so it belongs once per WebView.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + AppIdentity.buildIdentityHeader());
    }

    public abstract void resetState();

    @Override
    public final void onReselected() {
    }

    @Override
    public boolean onBackPressed() {
        // Goes back in the WebView history first; when closing or on the first page, it resets,
        // hides the WebView and returns false so the caller handles the back press.
        if (!this.closing && this.webView.canGoBack()) {
            Timber.d("onBackPressed goBack!", new Object[0]);
            this.webView.goBack();
            return true;
        }
        Timber.d("onBackPressed finishWebView!", new Object[0]);
        resetState();
        this.webView.setVisibility(View.INVISIBLE);
        return false;
    }

    public static Bundle createArguments(String value, boolean isModal, int mode, String title) {
        Bundle b = new Bundle();
        b.putString(ARG_URL, value);
        b.putBoolean(ARG_AUTOPLAY, false);
        b.putBoolean(ARG_MODAL, isModal);
        // Mode 0 is rejected; any other mode is stored one lower, e.g. 3 becomes 2. Autoplay is
        // always false and the knob always shown.
        if (mode == 0) {
            throw new NullPointerException();
        }
        b.putInt(ARG_MODE, mode - 1);
        b.putBoolean(ARG_SHOW_KNOB, true);
        if (title != null) {
            b.putString(ARG_TITLE, title);
        }
        return b;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The application, cast to EMTGApplication, supplies the service the task uses.
            ticketHelper = new ReceiptVerifyTask(activity.getApplicationContext(), activity, uiCallback, ((EMTGApplication) getActivity().getApplication()).getService());
        }
    }

    // Ends the connection of the billing client.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ticketHelper.billingClient.endConnection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses with the fragment but resumes only while reloadOnResume is set, so
        // after the ticket SDK login link it stays paused until reload().
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            this.webView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.started && this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Timber.d("onStart", new Object[0]);
        this.started = true;
        this.closing = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Timber.d("onStop", new Object[0]);
        this.started = false;
        if (this.savedState == null) {
            this.savedState = new Bundle();
        }
        // webView must already exist by onStop.
        this.webView.saveState(this.savedState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    public static void hideOverlay(final WebFragment webFragment) {
        if (webFragment.overlayView != null) {
            webFragment.overlayView.setVisibility(View.GONE);
        }
    }

    public static void showOverlay(final WebFragment webFragment) {
        if (webFragment.overlayView != null) {
            webFragment.overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMenuRefresh() {
        // The activity must be a MainActivity; each loop page whose host is a BaseListFragment is
        // told its data is ready, then this fragment closes.
        MainActivity mainActivity = (MainActivity) getActivity();
        LoopPageFragment loopPage = mainActivity.getLoopPageFragment();
        if (loopPage != null) {
            for (int i = 0; i < loopPage.fragments.size(); i++) {
                PageHost host = ((PageFragment) loopPage.fragments.get(i)).host;
                if (host != null && (host instanceof BaseListFragment)) {
                    ((BaseListFragment) host).onDataReady();
                }
            }
        }
        close();
    }

    @Override
    public final void onCallPermissionResult(boolean granted) {
        // pendingPhone is taken and cleared first so a second result can't reuse it; a denied
        // result shows nothing.
        String phoneNumber = pendingPhone;
        pendingPhone = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            Timber.e("phone number empty?", new Object[0]);
        } else if (granted) {
            DialogHelper.showCallDialog(getContext(), phoneNumber, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    TicketNavigator.dialNumber(WebFragment.this.getContext(), phoneNumber);
                }
            });
        }
    }

    @JavascriptInterface
    public void showHTML(final String html) {
        // Callable from page JavaScript once this object is registered as an interface; it only
        // logs the HTML.
        Timber.d("onCompleted html =" + html, new Object[0]);
    }

    public final void loadUrlWithAuth(String url) {
        if (this.webView != null) {
            HashMap<String, String> headers = new HashMap<>();
            // Identity headers go with every authenticated load; the user id and session headers
            // are added only when both stored values are non-empty.
            headers.put("X_SMARTPHONE_AID", AppIdentity.getAid());
            headers.put("X_SMARTPHONE_UID", AppIdentity.INSTANCE.hashedUid);
            String oemUserId = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("emtg_oem_user_id", "");
            String loginSessionId = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                    .getString("emtg_login_session_id", "");
            if (!oemUserId.isEmpty() && !loginSessionId.isEmpty()) {
                headers.put("oemuserid", oemUserId);
                headers.put("loginsessionid", loginSessionId);
            }
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // the my page URL is not loaded here
            if (!"https://secure.fanclub.example/artist/3/mypage/".equals(url)) {
                this.webView.loadUrl(url, headers);
            }
        }
    }

    public final void closeWebView() {
        resetState();
        this.webView.setVisibility(View.INVISIBLE);
        // Set before the back press is forwarded so this fragment's onBackPressed, if reached,
        // skips history navigation.
        this.closing = true;
        if (this.closeOnBack) {
            getActivity().onBackPressed();
        } else {
            close();
        }
    }

    public final void reload() {
        if (this.webView != null) {
            // Set so the next onResume resumes the WebView again.
            reloadOnResume = true;
            this.webView.reload();
        }
    }

    public final void updateNavButtons() {
        // Called on page start and finish so the buttons follow the WebView history; both button
        // views must exist by then.
        if (this.webView.canGoForward()) {
            this.forwardButton.setEnabled(true);
        } else {
            this.forwardButton.setEnabled(false);
        }
        if (this.webView.canGoBack()) {
            this.backButton.setEnabled(true);
        } else {
            this.backButton.setEnabled(false);
        }
    }
}
