/*
 * Checks that each layout in this package's DataBinderMapperImpl inflates under the app's theme
 * into a binding class named after it, that all its bound views are found, and that its bindings
 * run with no variables set. The test walks the mapper's layoutIds map and inflates each entry
 * through DataBindingUtil without a parent. It then compares the class name and reads the
 * non-static public fields by reflection.
 */
package jp.soltara.tixpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TixBindingLayoutsTest {

    /** Every layout the ticket library's mapper lists inflates into its *BindingImpl with all bound views found. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // Theme attributes that the layouts reference only resolve when the inflater's context
        // carries AppTheme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.superbeaver.sp.R.style.AppTheme));
        // The count pins the mapper to 27 layouts, so adding or removing a layout fails here until
        // this number changes.
        assertEquals(27, DataBinderMapperImpl.LayoutIdLookup.layoutIds.size());
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl.LayoutIdLookup.layoutIds.entrySet()) {
            // Keys look like "layout/<name>_0". For "layout/foo_bar_0", the 7-character prefix and
            // the 2-character "_0" are cut, leaving "foo_bar".
            String name = e.getKey().substring("layout/".length(), e.getKey().length() - 2);
            // With a null parent and no attach, the single inflated root is bound by this layout
            // id.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
            StringBuilder cls = new StringBuilder();
            // Each underscore-separated part gets an upper-case first letter, so "foo_bar" expects
            // FooBarBindingImpl. An empty part from a doubled underscore would throw at charAt(0).
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, cls + "BindingImpl", binding.getClass().getSimpleName());
            // The superclass's public instance fields hold the collected views and included
            // bindings. A null one means a tagged view or a view with an id was not found.
            for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
            // The pass runs with every variable still null, so layout expressions must cope with
            // missing data.
            binding.executePendingBindings();
        }
    }
}
