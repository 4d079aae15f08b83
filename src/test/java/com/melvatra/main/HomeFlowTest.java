package com.melvatra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.melvatra.main.bean.LocalUnitInfoV3;
import com.melvatra.main.bean.TabInfo;
import com.melvatra.main.bean.TodayClockInfo;
import com.melvatra.main.bean.UnitInfoV3;
import com.melvatra.main.dialog.HomeAdActivity;
import com.melvatra.main.dialog.TodayClockDialog;
import com.melvatra.main.feature.homev3.PartFragment;
import com.melvatra.main.feature.main.MainActivity;
import com.melvatra.provider.feature.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The real start (splash → main → home) and the home screen's jobs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void setUp() throws Exception {
        HomeBackend.start();
    }

    static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        HomeBackend.settle();
        return activity;
    }

    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static MainActivity startMain() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeBackend.settle();
        return follow(MainActivity.class);
    }

    static List<String> types(List<TabInfo> tabs) {
        List<String> out = new ArrayList<>();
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
    }

    @Test
    public void emptyTabListFallsBackToHomeTab() throws Exception {
        HomeBackend.server.api("common/appDynamicTab", req -> new JsonArray());
        MainActivity main = startMain();
        assertEquals(List.of("home"), types(main.getTabs()));
    }

    @Test
    public void finishingTheStartedUnitMovesOnToTheNext() throws Exception {
        MainActivity main = startMain();
        PartFragment part = find(main.getSupportFragmentManager().getFragments(), PartFragment.class);
        UnitInfoV3 first = part.getUnitList().get(0).getList().get(0);
        assertTrue(first.isStateDoing());
        RecyclerView recycler = part.requireView().findViewById(AppResources.IdRes.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(AppResources.IdRes.unit_view_1).performClick();
        Intent web;
        do web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!web.getComponent().getClassName().endsWith("WebActivity"));
        assertTrue(web.getBundleExtra("bundle").getString("url").contains("unitId=" + first.getId()));
        // the study page answers the unit's questions, then the user comes back
        HomeBackend.post("question/batchCheckResult", "{\"resultList\":["
                + "{\"unitId\":\"u1011\",\"questionId\":\"q10111\",\"result\":true},"
                + "{\"unitId\":\"u1011\",\"questionId\":\"q10112\",\"result\":true}]}");
        part.onPause();
        part.onResume();
        HomeBackend.settle();
        List<UnitInfoV3> units = part.getUnitList().get(0).getList();
        assertTrue(units.get(0).isStateFinish());
        assertEquals("100分", units.get(0).getScoreText());
        assertTrue(units.get(1).isStateDoing());
    }

    @Test
    public void adPopupShowsItsPageAndCloses() throws Exception {
        startMain();
        HomeAdActivity ad = follow(HomeAdActivity.class);
        assertEquals(1, ad.getSupportFragmentManager().getFragments().size());
        ad.findViewById(AppResources.IdRes.image).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void checkInPopupListsTheWeekWithTodayMarked() throws Exception {
        MainActivity main = startMain();
        TodayClockDialog dialog = find(main.getSupportFragmentManager().getFragments(), TodayClockDialog.class);
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(AppResources.IdRes.list);
        assertEquals(7, list.getAdapter().getItemCount());
        int today = 0;
        for (Object o : ((TodayClockDialog.TodayClockAdapter) list.getAdapter()).getData()) {
            if (Boolean.TRUE.equals(((TodayClockInfo) o).isToday())) today++;
        }
        assertEquals(1, today);
    }

}
