/*
 * Modal ticket page. onViewCreated takes the initial_url_string argument into mUri, wires the
 * toolbar and calls loadWebView, which opens mUri through a SoltaraHelper into binding.container.
 * The toolbar views share ModalToolbarClickListener with type codes: 0 for the close button, 1 for
 * the close knob and 2 for refresh. Refresh calls loadWebView again, which reuses the helper and
 * reopens the same mUri.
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

import com.superbeaver.sp.R;

import app.binding.ModalTicketWebViewBinding;
import app.binding.WebFragmentToolBarBinding;
import app.home.PageHost;
import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.helper.SoltaraHelperInterface;
import timber.log.Timber;

public class ModalTicketFragment extends PageHost
{

    public ModalTicketWebViewBinding binding;

    /**
     * Built by the first loadWebView call and kept, so refreshes reuse it together with its no-op
     * callbacks.
     */
    public SoltaraHelper soltaraHelper;
    /**
     * Start URL taken from initial_url_string. It stays null when that argument is missing or
     * empty.
     */
    public Uri mUri;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = (ModalTicketWebViewBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_modal_ticket_web_view, container, false, null);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The argument is read while mUri is unset (also when the fragment is restored), and an mUri
        // that is already set is kept.
        if (mUri == null)
        {
            if (getArguments() != null)
            {
                String urlString = getArguments().getString("initial_url_string");
                if (!TextUtils.isEmpty(urlString))
                {
                    Timber.d("url = " + urlString);

                    mUri = Uri.parse(urlString);
                }
            }
        }

        // There are no back or forward controls here: the navigation area is hidden, and only
        // close, knob and refresh get listeners.
        WebFragmentToolBarBinding toolbar = binding.toolbar.getViewWebFragmentToolBar();
        toolbar.closeButton.setVisibility(View.VISIBLE);
        toolbar.closeButton.setOnClickListener(new ModalToolbarClickListener(this, 0));
        toolbar.closeKnob.setOnClickListener(new ModalToolbarClickListener(this, 1));
        toolbar.navigationArea.setVisibility(View.GONE);
        toolbar.btnUpdate.setOnClickListener(new ModalToolbarClickListener(this, 2));

        // Runs after mUri is set, so the first load uses the argument.
        this.loadWebView();

    }


    /**
     * Can be called repeatedly. The helper is created only while soltaraHelper is null, and each
     * call opens the page again.
     */
    public final void loadWebView()
    {
        if (soltaraHelper == null)
        {
            soltaraHelper = new SoltaraHelper(requireActivity().getSupportFragmentManager(), getContext());
            soltaraHelper.setOnLoadInterface(new SoltaraHelperInterface.OnLoadInterface()
            {
                @Override
                public void pageLoaded()
                {

                }
            });
            soltaraHelper.setPluginInterface(new SoltaraHelperInterface.PluginInterface()
            {
                @Override
                public void onPluginResult(String messageJson)
                {

                }
            });
        }
        getActivity().getApplicationContext();
        // With no mUri, an empty URL string is passed. The home URL and the trailing strings are
        // fixed, as in BaseTicketFragment.
        soltaraHelper.openWebView(binding.container, null, mUri!=null?mUri.toString():Uri.parse("").toString(), 1.0f, new Point(0, 0), "https://ticket-portal.example", "ja", "1.3.0", "sampleartist");
    }
}
