package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    private static final String[] BINDING_PACKAGES = {
            "account.binding", "app.binding", "app.binding2", "app.ui.binding", "binding", "databinding"};

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.melvatra.dict.R.style.AppTheme);
    }

    /** Every compiled binding inflates its own layout and binds every view it requires. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> bound = new ArrayList<>();
        for (String pkg : BINDING_PACKAGES) {
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String name : dir.list()) {
                if (!name.endsWith("Binding.class")) continue;
                Class<?> cls = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                Method getRoot = cls.getMethod("getRoot");
                View root = (View) getRoot.invoke(binding);
                assertTrue(cls.getName(), getRoot.getReturnType().isInstance(root));
                assertEquals(cls.getName(), null, root.getParent());
                bound.add(cls.getSimpleName());
            }
        }
        assertTrue(bound.toString(), bound.size() >= 54);
    }

    /** The colours the code picks for day or night, by name or by the night qualifier, differ. */
    @Test
    public void dayAndNightColoursDiffer() {
        Context day = themed();
        Configuration night = new Configuration(day.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        Context nightContext = day.createConfigurationContext(night);
        int dayName = com.melvatra.main.AppResources.ColorRes.dayNameText;
        assertNotEquals(day.getColor(dayName), nightContext.getColor(dayName));
        assertNotEquals(day.getColor(com.dorraria.comm.R2.ColorRes.title_text_day),
                day.getColor(com.dorraria.comm.R2.ColorRes.title_text_night));
        assertNotEquals(day.getColor(com.melvatra.main.AppResources.ColorRes.progress_bg),
                day.getColor(com.melvatra.main.AppResources.ColorRes.progress_bg_night));
    }
}
