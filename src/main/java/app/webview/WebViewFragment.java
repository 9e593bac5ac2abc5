/*
 * Sets up a configurable WebView page on WebFragment. onCreateView binds the layout to the
 * inherited fields, reads display and loading options from the arguments and configures the
 * WebView and its clients. It then either restores saved history or loads lastUrl with
 * loadUrlWithAuth. Toolbar controls are wired to WebViewClickListener type codes, custom views to
 * CustomViewChromeClient, and page callbacks to PageWebViewClient.
 */
package app.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import app.binding.WebFragmentToolBarBinding;
import app.binding.WebViewFragmentBaseBinding;
import app.config.AppIdentity;
import app.util.IdRange;
import timber.log.Timber;

public class WebViewFragment extends WebFragment
{
    public WebViewFragmentBaseBinding binding;

    /**
     * Builds the argument bundle from the URL and title with WebFragment.createArguments.
     */
    public static WebViewFragment newInstance(String url, String title)
    {
        WebViewFragment fragment = new WebViewFragment();

        Bundle arguments = WebFragment.createArguments(url, true,
                1, title);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = (WebViewFragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_view,
                container, false, null);
        WebFragmentToolBarBinding toolbar = binding.toolbar.getViewWebFragmentToolBar();

        // These inherited fields must be set before the clients are created below, because
        // CustomViewChromeClient reads webContainer and rootLayout.
        webContainer = binding.rootView;
        webView = binding.webView;
        errorView = binding.emptyView;
        spinnerView = toolbar.btnUpdate;
        forwardButton = toolbar.arrowRedo;
        backButton = toolbar.arrowUndo;
        rootLayout = toolbar.toolbarLayout;
        overlayView = binding.nowLoadingView;

        View closeButton = toolbar.closeButton;
        View knobView = toolbar.knobLayout;

        // Defaults to the app-wide list; a white_list argument overrides it further down.
        if (whiteList == null) {
            whiteList = AppIdentity.INSTANCE.whiteList;
        }

        updateNavButtons();

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // A missing load_url gives an empty lastUrl.
            lastUrl = arguments.getString("load_url", "");
            // closeOnBack defaults to true and also decides whether the toolbar root is shown
            // below.
            closeOnBack = arguments.getBoolean("is_modal", true);
            autoplay = arguments.getBoolean("is_autoplay", false);

            // Resolve the stored link transition value; falls back to mode 1 when nothing matches
            int modeValue = arguments.getInt("link_transition_mode", 0);
            int mode = 1;
            for (int candidate : IdRange.range(3)) {
                if (IdRange.ordinal(candidate) == modeValue) {
                    mode = candidate;
                    break;
                }
            }
            linkMode = mode;

            // Setting is_show_knob to false hides both the knob and the close button.
            if (!arguments.getBoolean("is_show_knob", true)) {
                knobView.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
            if (arguments.containsKey("white_list")) {
                whiteList = arguments.getStringArrayList("white_list");
            }
            if (arguments.containsKey("load_title")) {
                lastTitle = arguments.getString("load_title");
            }
        }

        if (closeOnBack) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(lastTitle)) {
            ((TextView) rootLayout.findViewById(R.id.title)).setText(lastTitle);
        }

        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();

        // JavaScript must be enabled for the page to call the methods exposed below as
        // android_side.
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        // Autoplay lifts the user-gesture requirement for media playback.
        if (autoplay) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.addJavascriptInterface(this, "android_side");

        WebFragment.appendUserAgent(webView);

        // Type codes 2, 3 and 4 map to back, forward and reload in WebViewClickListener.
        backButton.setOnClickListener(new WebViewClickListener(this, 2));
        forwardButton.setOnClickListener(new WebViewClickListener(this, 3));
        spinnerView.setOnClickListener(new WebViewClickListener(this, 4));

        webView.setWebChromeClient(new CustomViewChromeClient(this, webView));
        webView.setWebViewClient(new PageWebViewClient(this, rootLayout));

        // Saved instance state takes priority over a savedState field that is already held.
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
        }

        boolean restored = false;
        // A restore is tried whenever a bundle exists, whether from this call or already kept in
        // savedState.
        if (savedState != null) {
            restored = true;
        }

        if (restored) {
            // restoreState returns null when the bundle holds no usable state, and the code then
            // falls through to a fresh load.
            WebBackForwardList webBackForwardList = webView.restoreState(savedState);
            if (webBackForwardList == null) {
                Timber.e("onCreateView : restore failed!", new Object[0]);

                restored = false;

                // When IdRange.matches(3, linkMode) holds, a failed restore also clears the cache
                // before the fresh load.
                if (IdRange.matches(3, linkMode)) {
                    webView.clearCache(true);
                }
            } else {
                Timber.e("onCreateView : restore success, history.getSize() = " + webBackForwardList.getSize(), new Object[0]);

                if (IdRange.matches(3, linkMode)) {
                    // A history size of 0 clears the cache and
                    // loads fresh, 1 reloads that page, and more keeps the history.
                    int historySize = webBackForwardList.getSize();

                    // For example, an empty history sets restored to false, so
                    // loadUrlWithAuth(lastUrl) runs below.
                    if (historySize == 0) {
                        webView.clearCache(true);
                        restored = false;
                    } else if (historySize == 1) {
                        webView.reload();
                    }
                }
            }
        }
        // Loads fresh when there was nothing to restore or the restore failed.
        if (!restored) {
            loadUrlWithAuth(lastUrl);
        }

        // Types 0 and 1 both close through owner.closeWebView.
        toolbar.closeButton.setOnClickListener(new WebViewClickListener(this, 0));
        toolbar.closeKnob.setOnClickListener(new WebViewClickListener(this, 1));

        // This button reloads directly, without going through WebViewClickListener.
        binding.updateButton.setOnClickListener(view -> reload());

        return binding.getRoot();
    }

    /**
     * This fragment has nothing to reset.
     */
    @Override
    public final void resetState() {}
}
