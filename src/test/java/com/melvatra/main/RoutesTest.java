/*
 * Robolectric tests of routing. Each RouteNavigator call must start the activity class paired with
 * it, looking up TargetProvider must give its implementation, and a dialog route must add a
 * fragment tagged with the route. Every start is read through next, which keeps idling the main
 * looper until Robolectric has recorded one. The last two tests drive real screens instead of the
 * navigator: a click on the mine fragment's label, and a tap on row 3 of the test list, which must
 * toast that position.
 */
package com.melvatra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorraria.comm.config.RouteNavigator;
import com.melvatra.dict.test.TestActivity;
import com.melvatra.main.feature.mine.MineFragment;
import com.melvatra.main.test.TestFragment;
import com.melvatra.provider.service.TargetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** ARouter's tables: every route the code navigates to opens its screen; the mine label and the dev list. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every navigation below happens after
        // HomeBackend.routerContext has been called.
        HomeBackend.routerContext();
    }

    /** ARouter runs its interceptors on its pool, then starts the page on the main thread. */
    static String next() throws InterruptedException {
        Intent next = null;
        // Polls at most 50 times with a 20 ms sleep each, about one second in all; a start
        // recorded on the third pass returns after roughly 60 ms. getNextStartedActivity removes
        // the intent it returns, so each call sees only starts made since the previous one.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // After 50 empty passes the test fails here rather than on a null component below.
        assertNotNull("nothing started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void eachRouteOpensItsScreen() throws Exception {
        // LinkedHashMap keeps the order of put, so routes run and are checked one at a time in the
        // listed order; since next consumes one intent per route, a route that started two screens
        // would break the following check.
        Map<Runnable, String> routes = new LinkedHashMap<>();
        routes.put(() -> RouteNavigator.INSTANCE.gotoMainPage(0, "mine"), "com.melvatra.main.feature.main.MainActivity");
        routes.put(RouteNavigator.INSTANCE::gotoDomainPage, "com.melvatra.dict.feature.setting.DomainActivity");
        routes.put(() -> RouteNavigator.INSTANCE.gotoScanPage("id"), "com.melvatra.dict.feature.scan.ScanActivity");
        routes.put(() -> RouteNavigator.INSTANCE.gotoPath(RouteNavigator.testRoute), TestActivity.class.getName());
        routes.put(RouteNavigator.INSTANCE::gotoSettingPage, "com.melvatra.account.feature.setting.SettingActivity");
        routes.put(RouteNavigator.INSTANCE::gotoProfilePage, "com.melvatra.account.feature.profile.ProfileActivity");
        routes.put(RouteNavigator.INSTANCE::gotoFeedbackPage, "com.melvatra.account.feature.feedback.FeedbackActivity");
        routes.put(() -> RouteNavigator.INSTANCE.gotoPath(RouteNavigator.loginRoute), "com.melvatra.account.feature.login.LoginActivity");
        // The two web links differ only in the bdfDialog=1 query, which must switch the target
        // from WebActivity to WebTransparentActivity.
        routes.put(() -> RouteNavigator.gotoWebPage(RuntimeEnvironment.getApplication(), "https://h5.example/a", null),
                "com.melvatra.web.base.WebActivity");
        routes.put(() -> RouteNavigator.gotoWebPage(RuntimeEnvironment.getApplication(), "https://h5.example/a?bdfDialog=1", null),
                "com.melvatra.web.base.WebTransparentActivity");
        routes.put(() -> RouteNavigator.INSTANCE.gotoPath(RouteNavigator.databaseMainRoute), "com.melvatra.database.LaunchDatabaseActivity");
        for (Map.Entry<Runnable, String> route : routes.entrySet()) {
            route.getKey().run();
            assertEquals(route.getValue(), next());
        }
        // Providers are looked up by interface rather than started, so this check reads the class
        // of the returned object instead of an intent.
        assertEquals("com.melvatra.main.provider.TargetProviderImpl",
                ARouter.getInstance().navigation(TargetProvider.class).getClass().getName());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteNavigator.INSTANCE.gotoDialogFragment(host, RouteNavigator.haoPingRoute);
        // Idling runs any fragment transaction still queued on the main looper before the lookup
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(RouteNavigator.haoPingRoute));
    }

    @Test
    public void mineLabelOpensDomainPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and its views synchronously, so findViewById can reach
        // the label on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        host.findViewById(R.id.label_text).performClick();
        assertEquals("com.melvatra.dict.feature.setting.DomainActivity", next());
    }

    @Test
    public void testListToastsTheTappedPosition() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof TestFragment);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Row 3 may not be laid out yet; scrolling and idling for 100 ms let the list lay it out,
        // otherwise findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("pos = 3", toast.getText().toString());
    }
}
