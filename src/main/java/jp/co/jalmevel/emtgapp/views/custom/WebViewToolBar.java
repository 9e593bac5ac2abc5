/*
 * Custom FrameLayout that, when built from XML, inflates the view_web_fragment_tool_bar layout
 * into itself through data binding and exposes the resulting binding.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.superbeaver.sp.R;

import app.binding.WebFragmentToolBarBinding;

public class WebViewToolBar extends FrameLayout {

    public WebFragmentToolBarBinding binding;

    public WebViewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as this frame's child, so the toolbar content
        // lives inside this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_web_fragment_tool_bar, this, true, null);
    }

    /**
     * Returns the same instance held in the public binding field.
     */
    public WebFragmentToolBarBinding getViewWebFragmentToolBar() {
        return binding;
    }
}
