/*
 * Robolectric tests over view bindings and theme resources. The first test scans the listed
 * packages on the test class path for classes ending in Binding. It calls each one's static
 * inflate(LayoutInflater) by reflection with an inflater themed by AppTheme. It checks that
 * getRoot returns an instance of its declared type with no parent, and then requires at least 67
 * bindings found. The second test checks that the title bar's two styles give different title
 * colours, and that a colour resolves differently under night mode.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import account.binding.TitledSearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    private static final String[] BINDING_PACKAGES = {
            "account.binding", "app.binding", "app.binding2", "app.ui.binding", "binding", "databinding"};

    private static Context themed() {
        // AppTheme is applied so the theme attributes that layouts reference resolve during
        // inflation.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.melvatra.dict.R.style.AppTheme);
    }

    /** Every compiled binding inflates its own layout and binds every view it requires. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> bound = new ArrayList<>();
        for (String pkg : BINDING_PACKAGES) {
            // Each package must exist as a directory on the class path; a resource inside a jar
            // would not give a File.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String name : dir.list()) {
                if (!name.endsWith("Binding.class")) continue;
                // Strips ".class" (6 characters), so "DomainActivityBinding.class" becomes the
                // class name "DomainActivityBinding".
                Class<?> cls = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                Method getRoot = cls.getMethod("getRoot");
                View root = (View) getRoot.invoke(binding);
                assertTrue(cls.getName(), getRoot.getReturnType().isInstance(root));
                // The single-argument inflate must leave the root detached.
                assertEquals(cls.getName(), null, root.getParent());
                bound.add(cls.getSimpleName());
            }
        }
        // The floor catches a scan that finds fewer bindings than expected, such as a package left
        // empty.
        assertTrue(bound.toString(), bound.size() >= 67);
    }

    /** The title bar's day and night styles, and a colour read under the night qualifier, differ. */
    @Test
    public void dayAndNightColoursDiffer() {
        Context day = themed();
        TitledSearchBinding binding = TitledSearchBinding.inflate(LayoutInflater.from(day));
        TextView title = binding.titleBar.findViewById(com.dorraria.comm.R2.Id.title);
        binding.titleBar.setThemeStyle(false);
        int dayColour = title.getCurrentTextColor();
        binding.titleBar.setThemeStyle(true);
        assertNotEquals(dayColour, title.getCurrentTextColor());

        Configuration night = new Configuration(day.getResources().getConfiguration());
        // Clears only the night bits and sets NIGHT_YES, keeping the other uiMode bits such as the
        // UI type.
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        int dayName = com.melvatra.main.AppResources.ColorRes.dayNameText;
        assertNotEquals(day.getColor(dayName), day.createConfigurationContext(night).getColor(dayName));
    }
}
