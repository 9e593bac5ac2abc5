/*
 * Chooses a bundled typeface from two XML attributes, a font family code and a weight code, and
 * loads it through FontCache. It also measures the pixel width of its current text.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jp.co.jalmevel.emtgapp.R.styleable;

import app.config.FontCache;

/**
 * 自作テキストビュー
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {

    /**
     * initializer
     *
     * @param context context
     * @param attrs attrs
     */
    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        // The textViewStyle attribute is found by name in the system resources and used as the
        // default style.
        super(context,
            attrs, Resources.getSystem().getIdentifier("textViewStyle", "attr", "android"));

        int defStyle = Resources.getSystem().getIdentifier("textViewStyle", "attr", "android");

        // The same default style is passed when reading the custom attributes.
        TypedArray a = context
            .obtainStyledAttributes(attrs, styleable.CustomTextView, defStyle, 0);
        int font = a.getInt(styleable.CustomTextView_customFont, 0);
        int weight = a.getInt(styleable.CustomTextView_customFontWeight, 0);
        a.recycle();

        // A missing or zero code on either attribute keeps the inherited typeface.
        if (font <= 0 || weight <= 0 ) {
            return;
        }

        // Families 1, 2, 4, 6 and 8 pick a file by weight: 2 gives bold, anything else the regular
        // or medium face. Families 5 and 7 ignore weight. Any other family code keeps the current
        // typeface and applies bold style when weight is 2. Example: font 6 with weight 2 loads
        // Helvetica-Bold.ttf.
        switch (font) {
        case 1:
            String name;
            switch (weight) {
            case 1:
                name = "Roboto-Regular.ttf";
                break;
            case 2:
                name = "Roboto-Bold.ttf";
                break;
            default:
                name = "Roboto-Regular.ttf";
                break;
            }
            setTypeface(FontCache.loadFont(context, name));
            break;

        case 2:

            switch (weight) {
            case 1:
                name = "YuGothic-Medium.otf";
                break;
            case 2:
                name = "YuGothic-Bold.otf";
                break;
            default:
                name = "YuGothic-Medium.otf";
                break;
            }
            setTypeface(FontCache.loadFont(context, name));
            break;

        case 4:

            switch (weight) {
            case 1:
                name = "SF-UI-Text-Medium.otf";
                break;
            case 2:
                name = "SF-UI-Text-Bold.otf";
                break;
            default:
                name = "SF-UI-Text-Medium.otf";
                break;
            }
            setTypeface(FontCache.loadFont(context, name));
            break;

        case 5:

            setTypeface(FontCache.loadFont(context, "NotoSansCJKjp-Bold.otf"));
            break;

        case 6:

            switch (weight) {
            case 1:
                name = "Helvetica-Medium.ttf";
                break;
            case 2:
                name = "Helvetica-Bold.ttf";
                break;
            default:
                name = "Helvetica-Medium.ttf";
                break;
            }
            setTypeface(FontCache.loadFont(context, name));
            break;

        case 7:

            setTypeface(FontCache.loadFont(context, "Oswald-Stencil.otf"));
            break;

        case 8:

            switch (weight) {
            case 1:
                name = "NotoSansJP-Medium.otf";
                break;
            case 2:
                name = "NotoSansJP-Bold.otf";
                break;
            default:
                name = "NotoSansJP-Medium.otf";
                break;
            }
            setTypeface(FontCache.loadFont(context, name));
            break;

        default:
            setTypeface(this.getTypeface(), (weight == 2) ? Typeface.BOLD : Typeface.NORMAL);
            break;
        }
    }

    /**
     * テキストの描画幅を取得
     * @return テキスト幅
     */
    public int getTextWidth() {
        CharSequence charSequence = this.getText();
        // A fresh TextPaint copies only the typeface and text size, so letter spacing and other
        // paint settings are left out. Math.round turns a measured 12.4 into 12.
        Paint paint = new TextPaint();
        paint.setTypeface(this.getTypeface());
        paint.setTextSize(this.getTextSize());
        float width = paint.measureText(charSequence.toString());
        return Math.round(width);
    }
}
