/*
 * Shows a home item icon as this view's background drawable, chosen by an integer type from the
 * iconType XML attribute or from setIconType.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.R.styleable;

/**
 * ホーム項目のアイコンを表示するView
 */
public class HomeItemIconView extends View {

    public HomeItemIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context
            .obtainStyledAttributes(attrs, styleable.HomeItemIconView, 0, 0);
        // An absent attribute gives 0, which clears the background.
        int value = a.getInt(styleable.HomeItemIconView_iconType, 0);
        a.recycle();
        setIcon(value);
    }

    private void setIcon(int value) {
        // Types 1 to 5 and 7 have drawables. 0, 6 and any other value clear the background with
        // resource 0.
        switch (value) {
            case 1:
                setBackgroundResource(R.drawable.home_item_icon_news);
                break;
            case 2:
                setBackgroundResource(R.drawable.home_item_icon_media);
                break;
            case 3:
                setBackgroundResource(R.drawable.home_item_icon_live);
                break;
            case 4:
                setBackgroundResource(R.drawable.home_item_icon_blog);
                break;
            case 5:
                setBackgroundResource(R.drawable.home_item_icon_photo);
                break;
            case 7:
                setBackgroundResource(R.drawable.home_item_icon_movie);
                break;
            default:
                setBackgroundResource(0);
                break;
        }
    }

    public void setIconType(int type) {
        setIcon(type);
    }

    private void setFCHomeIcon(int type) {
        // Ignores its argument and clears the background.
        setBackgroundResource(0);
    }
}
