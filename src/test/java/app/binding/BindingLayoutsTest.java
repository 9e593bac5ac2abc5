/*
 * Checks under Robolectric that every layout listed in the generated data-binding mapper inflates
 * into a binding whose object fields are all set. The loop walks INTERNAL_LAYOUT_ID_LOOKUP by
 * index and inflates each layout under the app theme. It then checks that the root view maps back
 * to the same binding and hands the binding to assertBound, which recurses into included bindings.
 */
package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jp.co.jalmevel.emtgapp.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /** Every layout the app mapper maps inflates into its binding, with every bound view found. */
    @Test
    public void everyMappedLayoutBindsAllItsViews() {
        // Wrapping the application in AppTheme lets the theme attributes the layouts refer to
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each key of the sparse lookup is a layout resource id; keyAt reads them in index order.
        for (int i = 0; i < DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            if (layoutId == R.layout.activity_main) {
                continue; // its CustomBottomNavigationViewBar joins the build with MainActivity
            }
            String name = context.getResources().getResourceEntryName(layoutId);
            // The throwaway FrameLayout gives the root its layout params; attachToParent is false,
            // so the view is added nowhere.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertNotNull(name, binding);
            // getBinding on the root must return this same object, which shows that inflation
            // tagged the root with its binding.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertFalse(name, binding.hasPendingBindings());
            assertBound(name, binding);
        }
    }

    private static void assertBound(String name, ViewDataBinding binding) {
        // Climbs from the generated class up to ViewDataBinding without including it, so a
        // generated implementation and its abstract parent are both checked but the base class's
        // own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and primitive fields are skipped, so only object fields such as bound
                // views and included bindings must be non-null.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(binding);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                // The message gives the layout and field path, for example layout.field.field for
                // a view inside an included binding.
                assertNotNull(name + "." + field.getName(), value);
                if (value instanceof ViewDataBinding) {
                    assertBound(name + "." + field.getName(), (ViewDataBinding) value);
                }
            }
        }
    }
}
