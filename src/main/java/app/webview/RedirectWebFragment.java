/*
 * Opens the load_url argument through a SoltaraHelper into binding.container, with
 * RedirectPluginListener handling plugin messages and page loads. contentFragment and
 * reloadPending are the state that listener reads and writes to refresh content after a login. The
 * is_modal argument picks the toolbar: either a knob and close button that both go back, or no
 * toolbar at all.
 */
package app.webview;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.superbeaver.sp.R;

import app.binding.WebFragmentToolBarBinding;
import app.binding.WebViewBinding;
import app.home.PageHost;
import app.listener.MenuRefreshListener;
import jp.soltara.tixpluslib.helper.SoltaraHelper;
import timber.log.Timber;

public class RedirectWebFragment extends PageHost implements MenuRefreshListener {

    public WebViewBinding binding;
    public SoltaraHelper soltaraHelper;
    /**
     * Set from load_url only on first creation and only while still null. The page itself is
     * opened from the argument directly.
     */
    public Uri loadUri;
    /**
     * Receives the post-login refresh from RedirectPluginListener; when null, the refresh is
     * skipped.
     */
    public Fragment contentFragment = null;
    /**
     * Set on login for a LoginReloadable content fragment, and cleared on the next page load.
     */
    public boolean reloadPending = false;



    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_redirect_web_view,
                container, false, null);
        return binding.getRoot();
    }

    @Override
    public final boolean handleBackPressed() {
        // This fragment never consumes the back press.
        return false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isModal = false;

        // Arguments are read only on first creation. On a restore, isModal stays false, so the
        // toolbar is hidden even for a modal page.
        if (savedInstanceState == null && getArguments() != null) {
            if (loadUri == null) {
                String urlString = getArguments().getString("load_url");
                if (!TextUtils.isEmpty(urlString)) {
                    Timber.d("url = " + urlString);
                    loadUri = Uri.parse(urlString);
                }
            }

            isModal = getArguments().getBoolean("is_modal", false);
        }

        // The separate listener instances share state only through this fragment's fields.
        if(soltaraHelper == null) {
            soltaraHelper = new SoltaraHelper(requireActivity().getSupportFragmentManager(), getContext());
            soltaraHelper.setOnLoadInterface(new RedirectPluginListener(this));
            soltaraHelper.setPluginInterface(new RedirectPluginListener(this));
        }

        getActivity().getApplicationContext();
        // Opened on every onViewCreated, including after a restore. With no load_url argument, the
        // URL is empty.
        soltaraHelper.openWebView(
                binding.container,
                null,
                Uri.parse(getArguments() != null && getArguments().containsKey("load_url") ?
                        getArguments().getString("load_url") : "").toString(),
                1.0f, new Point(0, 0), "https://ticket-portal.example", "ja", "1.3.0", "sampleartist");

        WebFragmentToolBarBinding toolbar = binding.toolBar.getViewWebFragmentToolBar();

        if (isModal) {
            toolbar.knobLayout.setVisibility(View.VISIBLE);
            toolbar.closeButton.setVisibility(View.VISIBLE);
            toolbar.navigationArea.setVisibility(View.GONE);
            // Both clicks go back through the activity; the type codes do not change the action.
            toolbar.closeButton.setOnClickListener(new RedirectToolbarClickListener(this, 0));
            toolbar.knobLayout.setOnClickListener(new RedirectToolbarClickListener(this, 1));
        }
        else {
            toolbar.toolbarLayout.setVisibility(View.GONE);
        }

        // Replaces the plugin interface set above with a new listener of the same kind. The
        // behaviour is the same because the state lives on this fragment.
        soltaraHelper.setPluginInterface(new RedirectPluginListener(this));
    }
}
