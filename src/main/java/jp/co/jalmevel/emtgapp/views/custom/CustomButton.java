/*
 * Builds a composite button from a data-binding layout holding a text view, an icon and a touch
 * view. At construction, XML attributes set the text, size, color, boldness, icon, icon size and
 * icon right margin. The public setters change these later. Clicks and enabled state go to the
 * touch view rather than to the frame itself.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.R.styleable;

import app.binding.ButtonBaseBinding;

/**
 * 自作ボタン
 */
public class CustomButton extends FrameLayout {

    public ButtonBaseBinding binding;

    /**
     * initializer
     *
     * @param context context
     * @param attrs attrs
     */
    public CustomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates and attaches the layout to this frame; binding keeps the child views.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_custom_button, this, true, null);
        setClickable(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, styleable.CustomButton);

            String text = a.getString(styleable.CustomButton_buttonText);
            if (text != null) {
                binding.buttonText.setText(text);
            }

            // A non-positive value means the attribute is absent, and the layout's size stays.
            // getDimension returns pixels, so the size is applied in PX; using SP would scale it
            // twice.
            float textSize = a.getDimension(styleable.CustomButton_buttonTextSize, -1);
            if (textSize > 0) {
                binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // When the attribute is absent the text is set to black, replacing any layout color.
            int textColor = a.getColor(styleable.CustomButton_buttonTextColor, Color.BLACK);
            binding.buttonText.setTextColor(textColor);

            // Text is bold unless the attribute is set to false.
            boolean isBold = a.getBoolean(styleable.CustomButton_buttonBold, true);
            binding.buttonText.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            // A resource id of 0 means no icon. The icon is then GONE, so it takes no space beside
            // the text.
            int iconId = a.getResourceId(styleable.CustomButton_buttonIcon, 0);
            if (iconId != 0) {
                binding.buttonIcon.setImageResource(iconId);
                binding.buttonIcon.setVisibility(View.VISIBLE);
            } else {
                binding.buttonIcon.setVisibility(View.GONE);
            }

            float iconWidth = a.getDimension(styleable.CustomButton_buttonIconWidth, -1);
            float iconHeight = a.getDimension(styleable.CustomButton_buttonIconHeight, -1);
            // The icon's parent must supply MarginLayoutParams for this cast to succeed.
            MarginLayoutParams lp = (MarginLayoutParams)binding.buttonIcon.getLayoutParams();
            if (iconWidth > 0) {
                lp.width = (int)iconWidth;
            }
            if (iconHeight > 0) {
                lp.height = (int)iconHeight;
            }

            float margin = a.getDimension(styleable.CustomButton_buttonIconRightMargin, -1);
            if (margin > 0) {
                lp.rightMargin = (int)margin;
            }

            // Setting the params back makes the width, height and margin changes take effect in
            // layout.
            binding.buttonIcon.setLayoutParams(lp);

            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The touch view receives the clicks, so it must be disabled too.
        binding.touchView.setEnabled(enabled);
        // A StateListDrawable background is taken to draw its own disabled state. Any other
        // background is faded to half alpha instead.
        if (!(getBackground() instanceof StateListDrawable)) {
            setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * テキスト文字を設定
     *
     * @param text text
     */
    public void setText(String text) {
        binding.buttonText.setText(text);
    }

    /**
     * テキスト文字を設定
     *
     * @param text text
     */
    public void setText(int text) {
        // Takes a string resource id.
        binding.buttonText.setText(text);
    }

    /**
     * 文字色を設定
     *
     * @param color color
     */
    public void setTextColor(int color) {
        binding.buttonText.setTextColor(color);
    }

    /**
     * 画像を設定
     *
     * @param iconResId id
     */
    public void setImageResource(Integer iconResId) {
        // null clears the drawable and hides the icon.
        if (iconResId != null) {
            binding.buttonIcon.setImageResource(iconResId);
            binding.buttonIcon.setVisibility(View.VISIBLE);
        } else {
            binding.buttonIcon.setImageDrawable(null);
            binding.buttonIcon.setVisibility(View.GONE);
        }
    }

    /**
     * ボタンタッチ処理設定
     *
     * @param listener listener
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Registered on touchView, so the frame's own listener is never set.
        binding.touchView.setOnClickListener(listener);
    }
}
