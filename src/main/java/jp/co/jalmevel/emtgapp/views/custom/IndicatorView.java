/*
 * Draws a horizontal row of page dots. The constructor reads the dot size, spacing and side margin
 * from XML, falling back to dimension resources. setIndicatorSize rebuilds the dots, and
 * updateSelectedIndicator assigns each dot its drawable. Set isDefaultTheme before
 * updateSelectedIndicator, since the theme is read only there.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.R.styleable;

/**
 * ページインジケーター
 */
public class IndicatorView extends LinearLayout {
    public int indicatorCount = 0;
    public int edgeMargin;
    public int itemWidth;
    public int itemHeight;
    public int itemSpacing;
    public boolean isDefaultTheme;


    /**
     * initializer
     *
     * @param context context
     * @param attrs attrs
     */
    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(
            attrs, styleable.IndicatorView, 0, 0);

        // The side margin defaults to 0 when the attribute is absent.
        edgeMargin =
            Math.round(a.getDimension(styleable.IndicatorView_indicatorSideMargin, 0));
        float itemSpacingPix = getResources()
            .getDimension(R.dimen.pager_indicator_default_space_size);
        itemSpacing =
            Math.round(a.getDimension(styleable.IndicatorView_indicatorSpacing, itemSpacingPix));
        float itemWidthPix =
            getResources().getDimension(R.dimen.pager_indicator_default_item_size);
        itemWidth =
            Math.round(a.getDimension(styleable.IndicatorView_indicatorItemWidth, itemWidthPix));
        // Height falls back to the default item size, the same as width, so dots are square unless
        // sized in XML.
        itemHeight =
            Math.round(a.getDimension(styleable.IndicatorView_indicatorItemHeight, itemWidthPix));
        a.recycle();
    }

    /**
     * インジケーターテーマ登録
     *
     * @param isDefaultTheme isDefaultTheme
     */
    public void setIsDefaultTheme(boolean isDefaultTheme) {
        this.isDefaultTheme = isDefaultTheme;
    }

    /**
     * インジケーターページ登録
     *
     * @param indicatorCount インジケータ数
     */
    public void setIndicatorSize(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        Context context = getContext();

        // Removing old dots first makes repeated calls replace the row instead of extending it.
        removeAllViews();
        for (int i = 0; i < this.indicatorCount; i++) {
            ImageView v = (ImageView)LayoutInflater.from(context)
                .inflate(R.layout.indicator_item_view, null);
            LayoutParams params = new LayoutParams(itemWidth, itemHeight);
            params.rightMargin = itemSpacing;
            // Example: with 3 dots, edge 8 and spacing 4, margins are dot0 left 8 and right 4,
            // dot1 right 4, dot2 right 8. A single dot takes the first branch only, so it keeps
            // spacing on its right.
            if (i == 0) {
                params.leftMargin = edgeMargin;
            } else if (i == this.indicatorCount - 1) {
                params.rightMargin = edgeMargin;
            }
            addView(v, params);
        }
    }

    /**
     * 選択されたページを表示
     *
     * @param index index
     */
    public final void updateSelectedIndicator(int index) {
        // An index at or past the child count leaves every dot unchanged.
        if (index < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof ImageView) {
                    ImageView iv = (ImageView)v;
                    // The selected dot uses the default or custom-color drawable depending on
                    // isDefaultTheme. Every other dot uses the white drawable.
                    int dotDrawable =
                        (i == index ?
                            (isDefaultTheme ?
                                R.drawable.indicator_item_background_drawable :
                                R.drawable.indicator_current_background_custom_color_drawable) :
                            R.drawable.indicator_item_background_drawable_white);
                    iv.setImageDrawable(
                            ContextCompat.getDrawable(
                                    getContext(), dotDrawable
                            )
                    );
                }
            }
        }
    }
}
