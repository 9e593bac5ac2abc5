/*
 * Builds a CustomButton straight from an attribute set and checks that each styled attribute
 * reaches the text or icon view in its binding. @Config swaps in a plain android.app.Application,
 * so no app-level setup runs before the view is created.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;


import com.superbeaver.sp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomButtonTest {

    @Test
    public void readsItsStyledAttributes() {
        CustomButton button = new CustomButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.buttonText, "Reload")
                        .addAttribute(R.attr.buttonTextColor, "#ff0000")
                        .addAttribute(R.attr.buttonBold, "false")
                        .addAttribute(R.attr.buttonIconWidth, "20px")
                        .addAttribute(R.attr.buttonIconRightMargin, "6px")
                        .build());
        assertEquals("Reload", button.binding.buttonText.getText().toString());
        // The color string "#ff0000" parses to 0xFFFF0000, the value of Color.RED, because a
        // six-digit color gets full alpha.
        assertEquals(Color.RED, button.binding.buttonText.getCurrentTextColor());
        assertFalse(button.binding.buttonText.getTypeface().isBold());
        assertEquals(View.GONE, button.binding.buttonIcon.getVisibility());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.binding.buttonIcon.getLayoutParams();
        // Values given in px are not scaled by screen density, so "20px" yields a width of 20 and
        // "6px" a right margin of 6.
        assertEquals(20, lp.width);
        assertEquals(6, lp.rightMargin);
    }
}
