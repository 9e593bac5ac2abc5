/*
 * Ticket tab built on BaseTicketFragment with a fixed "myticket" start URI. The web layout is
 * therefore always used, and each load opens the stored ticket_scheme_url or the default. The home
 * URL is fixed, a restored network connection reloads the page, and the menu and visibility
 * callbacks do nothing.
 */
package app.webview;

import android.net.Uri;
import android.os.Bundle;

import app.binding.WebViewBaseBinding;
import app.listener.MenuVisibilityListener;
import app.listener.NetworkStateListener;

public class TicketWebFragment extends BaseTicketFragment implements
        NetworkStateListener,
        MenuVisibilityListener
{

    @Override
    public final void hideToolBar(WebViewBaseBinding webBinding)
    {
        super.hideToolBar(webBinding);
    }

    @Override
    public final String getHomeUrl()
    {
        getActivity().getApplicationContext();
        return "https://ticket-portal.example";
    }

    @Override
    public final Uri getStartUri()
    {
        // Ignores mUri and the arguments, so initial_url_string cannot change what this tab opens.
        return Uri.parse("myapp:///ticketsdk/myticket/sampleartist");
    }

    
    @Override
    public final void onNetworkConnected()
    {
        // loadWebView reuses the helper and rechecks the preferences, so a URL stored since the
        // last load is picked up.
        this.loadWebView();
    }

    @Override
    public final void onFocusChanged(boolean focus)
    {
    }

    @Override
    public final void onVisibleChanged(boolean isTicketMode)
    {

    }

    @Override
    public final void onEnter()
    {
    }

    @Override
    public final void onLeave()
    {
    }
    
    @Override
    public final void onRefreshRequested()
    {
    }

    @Override
    public final void prepareArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("mUri", "myapp:///ticketsdk/myticket/sampleartist");
        setArguments(bundle);
    }
}
