/*
 * Checks the paging contract of BaseListFragment and BaseListActivity: a subclass answers loadPage
 * by passing rows to onLoadSuccess or a message to onLoadError, and the base classes decide when
 * to ask for more. Each screen's requested list records every page asked for, and the tests
 * compare it. Views are laid out by hand through layout() with the main looper idled, because
 * scrolling, refreshing and the retry button act through posted work.
 */
package com.dorraria.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.fragment.app.FragmentActivity;

import com.dorraria.comm.base.BaseListActivity;
import com.dorraria.comm.base.BaseListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagedListTest {
    /** A list screen whose pages hold 20 rows, with 25 rows in all. */
    public static class RowsFragment extends BaseListFragment<String> {
        /**
         * Pages that loadPage was asked for, in order.
         */
        final List<Integer> requested = new ArrayList<>();
        RecyclerView recycler;
        int total = 25;
        /**
         * When set, loadPage reports this message as an error instead of rows.
         */
        String error;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            recycler = new RecyclerView(inflater.getContext());
            return recycler;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // No refresh layout is given here, unlike RowsActivity.
            setupList(null, recycler);
            loadPage(1);
        }

        @Override
        protected void loadPage(int page) {
            requested.add(page);
            if (error != null) {
                onLoadError(page, error);
                return;
            }
            List<String> rows = new ArrayList<>();
            // Page p holds rows (p-1)*20 up to the smaller of p*20 and total; with 25 rows, page 1
            // gives 20, and page 2 gives rows 20 to 24, a partial page of five.
            for (int i = (page - 1) * 20; i < Math.min(page * 20, total); i++) rows.add("row " + i);
            onLoadSuccess(page, rows);
        }

        @Override
        protected BaseQuickAdapter createAdapter(List<String> dataList) {
            return rowsAdapter(dataList);
        }
    }

    /** A list page on a SmartRefreshLayout whose pages hold 5 rows. */
    public static class RowsActivity extends BaseListActivity<String> {
        final List<Integer> requested = new ArrayList<>();
        SmartRefreshLayout refresh;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            refresh = new SmartRefreshLayout(this);
            RecyclerView recycler = new RecyclerView(this);
            refresh.addView(recycler);
            setContentView(refresh);
            setupList(refresh, recycler);
            loadPage(1);
        }

        @Override
        protected void loadPage(int page) {
            requested.add(page);
            onLoadSuccess(page, new ArrayList<>(List.of("a", "b", "c", "d", "e")));
            // Ends the pull-to-refresh once the page is delivered.
            onRefreshFinished();
        }

        @Override
        protected BaseQuickAdapter createAdapter(List<String> dataList) {
            return rowsAdapter(dataList);
        }
    }

    /**
     * Shows each row's string in the platform's one-line list item.
     */
    static BaseQuickAdapter<String, BaseViewHolder> rowsAdapter(List<String> dataList) {
        return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
    }

    private static RowsFragment show(RowsFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void layout(RecyclerView recycler) {
        // An explicit measure and layout at 360 by 640, then idling, binds the rows near the
        // scroll position and runs their posted work.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 360, 640);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> shown(RecyclerView recycler, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views under recycler whose text contains text.
        recycler.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAPartialOne() {
        RowsFragment fragment = show(new RowsFragment());
        // The adapter holds one item more than the rows, so 20 rows count as 21.
        assertEquals(20, fragment.recycler.getAdapter().getItemCount() - 1);

        // Scrolling to position 20, the item after the last row, asks for the next page; after the
        // partial page 2, no page 3 may follow.
        fragment.recycler.scrollToPosition(20);
        layout(fragment.recycler);

        assertEquals(List.of(1, 2), fragment.requested);
        assertEquals(25, fragment.recycler.getAdapter().getItemCount() - 1);
    }

    @Test
    public void pullingTheListDownAsksForPageOneAgain() {
        RowsActivity page = Robolectric.buildActivity(RowsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A drag from y 50 down to 450 in 30 px steps, then a release, pulls the refresh layout; 3
        // s of idling lets the refresh run.
        page.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 30) {
            page.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        page.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The first 1 comes from onCreate, the second from the pull.
        assertEquals(List.of(1, 1), page.requested);
    }

    @Test
    public void retryAfterAnErrorThatComesBackEmptyShowsTheEmptyView() throws Exception {
        RowsFragment fragment = new RowsFragment();
        // Page 1 fails; once the error is cleared, it returns no rows because total is 0.
        fragment.error = "网络异常";
        fragment.total = 0;
        layout(show(fragment).recycler);
        List<View> retry = shown(fragment.recycler, "重试");
        // The error state must show exactly one retry button.
        assertEquals(1, retry.size());

        fragment.error = null;
        StaleState.reset();
        // Retrying asks for page 1 again, and its empty answer must replace the error with the
        // empty-content view.
        retry.get(0).performClick();
        layout(fragment.recycler);

        assertEquals(List.of(1, 1), fragment.requested);
        assertEquals(1, shown(fragment.recycler, "暂无内容").size());
        assertEquals(0, shown(fragment.recycler, "网络异常").size());
    }
}
