/*
 * A frame that inflates the movie toolbar layout into itself at construction. The resulting
 * binding is exposed through getViewMovieToolBar.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.superbeaver.sp.R;

import app.binding.CloseButtonBinding;

/**
 * MovieToolBar
 */
public class MovieToolBar extends FrameLayout {
    public CloseButtonBinding binding;

    /**
     * initializer
     *
     * @param context context
     * @param attrs attrs
     */
    public MovieToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this frame.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_movie_fragment_tool_bar,this,true, null);

    }

    /**
     * バインディングを戻す
     * @return バインディング
     */
    public CloseButtonBinding getViewMovieToolBar() {
        return binding;
    }
}
