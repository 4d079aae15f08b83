package com.dorraria.comm;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorraria.comm.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
    @Test
    public void applicationStartsAndRunsItsInitialisers() {
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getInstance());
        assertTrue(AppConfig.logEnabled);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.dorraria.comm.util.CrashHandler);
    }
}
