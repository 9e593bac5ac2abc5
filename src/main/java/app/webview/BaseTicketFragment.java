/*
 * Hosts a ticket page in a fragment by handing a URL to a SoltaraHelper, which renders it into one
 * of two inflated layouts. onCreateView inflates both bindings and shows the web layout when the
 * start URI contains "myticket", otherwise the my-page layout. loadWebView makes the same test to
 * pick the container, so the two checks must stay in step. onViewCreated copies the
 * initial_url_string argument into mUri before loading, which is how getStartUri sees it.
 * Subclasses change the behaviour by overriding getHomeUrl, getStartUri, hideToolBar and
 * prepareArguments.
 */
package app.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import app.binding.LinearLayoutBaseBinding;
import app.binding.WebViewBaseBinding;
import app.home.MenuEventBus;
import app.home.PageHost;
import app.listener.MenuRefreshListener;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.helper.SoltaraHelperInterface;

/**
 * Base for ticket tabs: opens a page through SoltaraHelper into either the web layout or the
 * my-page layout.
 */
public class BaseTicketFragment extends PageHost implements MenuRefreshListener {
    /**
     * Binding for the web layout. Its webView container receives "myticket" pages, and its toolbar
     * is hidden in onViewCreated even when this layout is not the one shown.
     */
    public WebViewBaseBinding webBinding;
    public LinearLayoutBaseBinding myPageBinding;
    /**
     * Container most recently passed to openWebView; it is reassigned on every loadWebView call.
     */
    public LinearLayout currentLayout;


    /**
     * Created by the first loadWebView call and reused by later calls, so repeated loads do not
     * register new callbacks.
     */
    public SoltaraHelper soltaraHelper;
    public Uri mUri;

    /**
     * Passed as the home URL to openWebView. It is empty here; TicketWebFragment supplies a fixed
     * one.
     */
    public String getHomeUrl() {
        return "";
    }

    /**
     * The initial_url_string argument (copied into mUri), else the "mUri" argument. Without either
     * this parses an empty string, which never contains "myticket", so loadWebView picks the
     * my-page layout.
     */
    public Uri getStartUri() {
        if (mUri != null) {
            return mUri;
        }
        return Uri.parse(getArguments() != null && getArguments().containsKey("mUri") ?
                getArguments().getString("mUri") : "");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both layouts are inflated; only the root of the one loadWebView opens the page into is
        // returned.
        webBinding = (WebViewBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_emtg_web_view,
                container, false, null);
        myPageBinding = (LinearLayoutBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_page,
                container, false, null);

        // the layout loadWebView opens the page into is the one shown
        return getStartUri().toString().contains("myticket") ? webBinding.getRoot() : myPageBinding.getRoot();
    }

    @Override
    public boolean handleBackPressed() {
        // Consumes the back press only for TicketWebFragment and its subclasses. Other instances
        // return false and leave it to the host.
        return this instanceof TicketWebFragment;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read while mUri is unset (also when the fragment is restored); an mUri already set is kept.
        if (mUri == null) {
            if (getArguments() != null) {
                String urlString = getArguments().getString("initial_url_string");
                if (!TextUtils.isEmpty(urlString)) {
                    timber.log.Timber.d("url = " + urlString);
                    mUri = Uri.parse(urlString);
                }
            }
        }

        // Needs webBinding, which onCreateView always inflates before this runs.
        hideToolBar(webBinding);

        this.loadWebView();
    }

    public void hideToolBar(WebViewBaseBinding webBinding) {
        webBinding.toolbar.getViewWebFragmentToolBar().getRoot().setVisibility(View.GONE);
    }


    public final void loadWebView() {
        // The helper is built against the activity's fragment manager, so requireActivity throws
        // if the fragment is detached. The helper is then published on the host activity by
        // casting to MainActivity, so any other host type throws ClassCastException.
        if (soltaraHelper == null) {
            soltaraHelper = new SoltaraHelper(requireActivity().getSupportFragmentManager(), getContext());
            soltaraHelper.setOnLoadInterface(new SoltaraHelperInterface.OnLoadInterface() {
                @Override
                public void pageLoaded() {

                }
            });
            soltaraHelper.setPluginInterface(new SoltaraHelperInterface.PluginInterface() {
                @Override
                public void onPluginResult(String messageJson) {
                }
            });
            ((MainActivity) getActivity()).soltaraHelper = soltaraHelper;
        }


        String webPageUrl = getStartUri().toString();


        // A "myticket" start URI opens a one-shot URL stored under ticket_scheme_url in the
        // private "Ticket" preferences, and falls back to a fixed default scheme URL. For example,
        // with a URL stored, the first load opens it and clears it; a second load, such as after
        // reconnecting, opens the default.
        if (webPageUrl.contains("myticket")) {
            SharedPreferences prefs = getContext().getSharedPreferences("Ticket", Context.MODE_PRIVATE);
            webPageUrl = prefs.getString("ticket_scheme_url", null);
            if (webPageUrl == null) {
                webPageUrl = "myapp:///ticketsdk/myticket/sampleartist";
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                // Putting null removes the key. commit writes synchronously, so a load straight
                // after this already finds the key gone.
                editor.putString("ticket_scheme_url", null);
                editor.commit();
            }
            currentLayout = webBinding.webView;
        } else {
            currentLayout = myPageBinding.linearLayout;
        }

        // Scale 1.0f, a zero Point and the trailing strings are fixed for every tab; only the
        // container, the URL and the home URL vary.
        soltaraHelper.openWebView(currentLayout, null, webPageUrl, 1.0f, new Point( 0, 0), getHomeUrl(), "ja", "1.3.0", "sampleartist");
    }

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent event, @Nullable String fromTabId, @Nullable String fragmentTag) {}

    /**
     * Replaces any existing arguments with a bundle holding only initial_url_string. That URL has
     * no "myticket", so this base class shows and loads the my-page layout.
     */
    @Override
    public void prepareArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("initial_url_string", "myapp://ticketsdk/cordova_js_android?oem=aaaaa&session_id=abc1243");
        setArguments(bundle);
    }
}
