/*
 * Robolectric tests that run the app's real start, from SplashActivity to MainActivity and its
 * home fragments, against the server that HomeBackend.start prepares before each test. Robolectric
 * records started activities without launching them, so started drains every recorded intent into
 * a shared list and follow builds the first one of a wanted type, removes it, and settles the main
 * looper so HTTP answers land. find walks fragment trees through child managers; startMain chains
 * splash, the 3 s splash delay and follow. Tests then read adapters and views through AppResources
 * ids.
 */
package com.melvatra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraria.comm.StaleState;
import com.dorraria.comm.Waits;
import com.dorraria.comm.util.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvatra.account.AccountTestSupport;
import com.melvatra.account.feature.login.LoginActivity;
import com.melvatra.account.feature.login.LoginVerifyCodeActivity;
import com.melvatra.main.bean.LocalUnitInfoV3;
import com.melvatra.main.bean.TabInfo;
import com.melvatra.main.bean.TodayClockInfo;
import com.melvatra.main.bean.UnitInfoV3;
import com.melvatra.main.dialog.HomeAdActivity;
import com.melvatra.main.dialog.TodayClockDialog;
import com.melvatra.main.feature.homev3.HomeFragmentV3;
import com.melvatra.main.feature.homev3.PartFragment;
import com.melvatra.main.feature.homev3.TargetProgressAdapter;
import com.melvatra.main.feature.main.MainActivity;
import com.melvatra.main.feature.main.MainViewModel;
import com.melvatra.provider.feature.splash.SplashActivity;
import com.melvatra.web.base.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Reply;
import result.Result;

/** The real start (splash → main → home) and the home screen's jobs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    /**
     * Intents drained from Robolectric but not yet followed, in start order; static and shared by
     * the helpers, so setUp clears it to keep one test's starts out of the next.
     */
    private static final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HomeBackend.start();
        started.clear();
    }

    /** Brings up the first activity of the given type that the app has started (others started meanwhile wait their turn). */
    static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent next = started(type);
        assertNotNull(type.getSimpleName() + " not started", next);
        // Removed so a later follow of the same type takes the next start of that type.
        started.remove(next);
        // setup() runs the activity through create, start and resume before settling.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        HomeBackend.settle();
        return activity;
    }

    /** The first not yet followed start of an activity of the given type, or null. */
    static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity consumes each intent, so all are kept: if the queue holds A then
        // B and B is asked for, A stays listed for a later follow(A).
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
        // Matched by the component's class name; the earliest start wins, and null means none is
        // pending.
        return started.stream().filter(i -> type.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
    }

    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Children are searched only for added fragments; the search is depth-first and
            // returns the first instance found, or null.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static MainActivity startMain() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash's config request answer before the delay is checked.
        HomeBackend.settle();
        // the splash shows the config's image for its duration (3 s) before main
        assertNull(started(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(MainActivity.class);
    }

    static List<String> types(List<TabInfo> tabs) {
        List<String> out = new ArrayList<>();
        // Tab types in tab order, so the list compares directly with List.of.
        for (TabInfo t : tabs) out.add(t.getType());
        return out;
    }

    @Test
    public void startReachesMainWithServerTabsAndHomeParts() throws Exception {
        MainActivity main = startMain();
        assertEquals(List.of("home", "web", "mine"), types(main.getTabs()));
        PartFragment part = find(main.getSupportFragmentManager().getFragments(), PartFragment.class);
        assertNotNull(part);
        // the first part's three units make one row of the grid, header and footer at once, not folded
        List<LocalUnitInfoV3> rows = part.getUnitList();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getList().size());
        assertTrue(rows.get(0).isGroupHeader() && rows.get(0).isGroupFooter());
        assertFalse(rows.get(0).isLastFoldOne());
        // a menu entry other than back/update opens its page
        RecyclerView menu = find(main.getSupportFragmentManager().getFragments(), HomeFragmentV3.class)
                .requireView().findViewById(AppResources.IdRes.home_list);
        // Position 1 of the home menu is tapped; the opened WebActivity carries its address under
        // "url" in the "bundle" extra.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://h5.example/wrong-book", follow(WebActivity.class).getIntent().getBundleExtra("bundle").getString("url"));
    }

    /** A new user's first home call answers code 2: login opens, and after an SMS login the home shows the parts. */
    @Test
    public void newUserLandsOnLoginAndThenSeesTheHome() throws Exception {
        // Clearing the user and resetting StaleState make this start run without a session.
        UserManager.getInstance().clearUserInfo();
        StaleState.reset();
        MainActivity main = startMain();
        // No parts are shown while the user is logged out.
        assertNull(find(main.getSupportFragmentManager().getFragments(), PartFragment.class));
        // Login opens first, then the SMS-code page, and they are followed in that order.
        follow(LoginActivity.class);
        LoginVerifyCodeActivity sms = follow(LoginVerifyCodeActivity.class);
        AccountTestSupport.smsLogin(sms, HomeBackend.server, "13800000031");
        // Up to 10 s for the home to reload with units after the SMS login.
        Waits.until(10_000, () -> {
            PartFragment part = find(main.getSupportFragmentManager().getFragments(), PartFragment.class);
            return part != null && !part.getUnitList().isEmpty();
        });
    }

    @Test
    public void forcedOutOnTheMainPageOpensLogin() throws Exception {
        MainActivity main = startMain();
        // Logs out on the server through the token HomeBackend holds, leaving the app's stored
        // login stale.
        HomeBackend.post("login/logout", "{}");
        StaleState.reset();
        // The next home call meets the dead session; the app then drops its login and opens the
        // login page.
        find(main.getSupportFragmentManager().getFragments(), HomeFragmentV3.class).refreshProgress();
        HomeBackend.settle();
        assertFalse(UserManager.getInstance().isLogin());
        follow(LoginActivity.class);
    }

    @Test
    public void emptyTabListFallsBackToHomeTab() throws Exception {
        // Both overrides make the server answer with empty bodies for this test only, since each
        // test starts a new server.
        HomeBackend.server.api("common/appDynamicTab", req -> new JsonArray());
        // with no splash image main opens at once
        HomeBackend.server.api("common/spreadControlConfig", req -> new JsonObject());
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeBackend.settle();
        MainActivity main = follow(MainActivity.class);
        assertEquals(List.of("home"), types(main.getTabs()));
        // The fallback tab is a home tab named 首页.
        assertEquals("首页", main.getTabs().get(0).getName());
    }

    @Test
    public void finishingTheStartedUnitMovesOnToTheNext() throws Exception {
        MainActivity main = startMain();
        PartFragment part = find(main.getSupportFragmentManager().getFragments(), PartFragment.class);
        UnitInfoV3 first = part.getUnitList().get(0).getList().get(0);
        // The first unit of the first row starts in the doing state.
        assertTrue(first.isStateDoing());
        RecyclerView recycler = part.requireView().findViewById(AppResources.IdRes.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(AppResources.IdRes.unit_view_1).performClick();
        Intent web = started(WebActivity.class);
        // The study page is opened with the unit's id in its URL.
        assertTrue(web.getBundleExtra("bundle").getString("url").contains("unitId=" + first.getId()));
        // the study page answers the unit's questions, then the user comes back
        HomeBackend.post("question/batchCheckResult", "{\"resultList\":["
                + "{\"unitId\":\"u1011\",\"questionId\":\"q10111\",\"result\":true},"
                + "{\"unitId\":\"u1011\",\"questionId\":\"q10112\",\"result\":true}]}");
        // onPause then onResume replay the return from the study page, and settle lets the reload
        // that follows answer.
        part.onPause();
        part.onResume();
        HomeBackend.settle();
        List<UnitInfoV3> units = part.getUnitList().get(0).getList();
        assertTrue(units.get(0).isStateFinish());
        // Both answers correct give the finished unit a score text of 100分, and the next unit
        // becomes the one in progress.
        assertEquals("100分", units.get(0).getScoreText());
        assertTrue(units.get(1).isStateDoing());
        // the progress strip follows
        RecyclerView strip = (RecyclerView) ((ViewGroup) find(main.getSupportFragmentManager().getFragments(), HomeFragmentV3.class)
                .requireView().findViewById(AppResources.IdRes.target_progress)).getChildAt(0);
        // The progress strip's first item shows the same score of 100.
        assertEquals("100", ((TargetProgressAdapter) strip.getAdapter()).getData().get(0).getScore());
    }

    @Test
    public void configFailureStillAnswersTheMainPage() {
        // A truncated JSON body "{" makes the config call fail.
        HomeBackend.server.api("common/commonConfig", req -> Reply.json("{"));
        Object[] got = {null};
        new MainViewModel().requestConfig().observeForever(r -> got[0] = r);
        Waits.until(8000, () -> got[0] != null);
        // Even on that failure requestConfig emits a value, a Result.Error, within 8 s, so the
        // main page still gets an answer.
        assertTrue(got[0] instanceof Result.Error);
    }

    @Test
    public void adPopupShowsItsPageAndCloses() throws Exception {
        startMain();
        HomeAdActivity ad = follow(HomeAdActivity.class);
        // The ad activity holds exactly one fragment for its page.
        assertEquals(1, ad.getSupportFragmentManager().getFragments().size());
        ad.findViewById(AppResources.IdRes.image).performClick();
        // Tapping the ad image finishes the activity.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void checkInPopupListsTheWeekWithTodayMarked() throws Exception {
        MainActivity main = startMain();
        // The check-in dialog is found among the main activity's fragments after start.
        TodayClockDialog dialog = find(main.getSupportFragmentManager().getFragments(), TodayClockDialog.class);
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(AppResources.IdRes.list);
        assertEquals(7, list.getAdapter().getItemCount());
        int today = 0;
        for (Object o : ((TodayClockDialog.TodayClockAdapter) list.getAdapter()).getData()) {
            // Boolean.TRUE.equals counts only items whose isToday is true, so a null is not
            // counted.
            if (Boolean.TRUE.equals(((TodayClockInfo) o).isToday())) today++;
        }
        // The week's 7 items hold exactly one marked as today.
        assertEquals(1, today);
    }

}
