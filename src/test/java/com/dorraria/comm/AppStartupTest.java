/*
 * Checks that the app boots under Robolectric: its start-up work has run, and the launcher
 * activity reaches the resumed state while its requests go to a BackendServer. The server's base
 * url is saved as the domain setting before launch, and the server is stopped in finally.
 */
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
        // The shared instance must be the runtime's application object, the log flag must be on,
        // and CrashHandler must be the default handler, all set during application start-up.
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getInstance());
        assertTrue(AppConfig.logEnabled);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.dorraria.comm.util.CrashHandler);
    }

    @Test
    public void launcherActivityReachesResumed() throws Exception {
        backend.BackendServer server = backend.BackendServer.start();
        try {
            com.dorraria.comm.util.KeyValueStore.putString("setting", "domdeve", server.baseUrl());
            android.app.Application app = RuntimeEnvironment.getApplication();
            android.content.Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class comes from the package manager's launch intent rather than being
            // named here; setup() drives it through create, start and resume, and the cast needs
            // it to be an AppCompatActivity.
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) org.robolectric.Robolectric
                    .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
                    .setup().get();
            assertSame(androidx.lifecycle.Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        } finally {
            server.stop();
        }
    }
}
