/*
 * Checks rules kept by comm's helpers and custom views, each test on its own bare FragmentActivity
 * from activity() or with no screen at all. Robolectric's main looper runs posted work only when
 * told, so view tests call idle() or idle the looper after each step that posts work. Private
 * members are reached by reflection where a test must set up or observe state the public API does
 * not expose. One test runs against a BackendServer with a logged-in user and stops the server in
 * finally.
 */
package com.dorraria.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorraria.comm.base.BaseDialogFragment;
import com.dorraria.comm.extension.ViewPager2ExtensionsKtKt;
import com.dorraria.comm.permission.PermissionUtilEx;
import com.dorraria.comm.util.DeviceUtil;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.NightModeHelper;
import com.dorraria.comm.util.UrlUtil;
import com.dorraria.comm.view.FlingScrollLayout;
import com.dorraria.comm.view.SelectPhotoView;
import com.dorraria.comm.view.SwipeablePager;
import com.dorraria.comm.view.TextJustifier;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.AppUser;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CommRulesTest {
    @Test
    public void nightModeChoiceSurvivesARestart() {
        // The saved mode 2 must win over the in-memory mode 1 set afterwards, since init() reads
        // the saved choice back, and mode 2 must count as night mode.
        NightModeHelper.INSTANCE.setMode(2);
        NightModeHelper.INSTANCE.saveMode(2);
        NightModeHelper.INSTANCE.setMode(1);
        NightModeHelper.INSTANCE.init();
        assertEquals(2, NightModeHelper.INSTANCE.getMode());
        assertTrue(NightModeHelper.isNightMode());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers: 10 > 9 gives 1, although "10" sorts before "9" as text; a
        // missing part counts as less, so "3.1" < "3.1.1".
        assertEquals(1, DeviceUtil.compareVersion("3.10.0", "3.9.9"));
        assertEquals(-1, DeviceUtil.compareVersion("3.1", "3.1.1"));
        assertEquals(0, DeviceUtil.compareVersion("3.1.0", "3.1.0"));
    }

    @Test
    public void queryValueMatchesTheWholeKeyOnly() {
        // "pid=1" contains "id=" but must not match, so the value of the real id key, 2, is
        // returned.
        assertEquals("2", UrlUtil.INSTANCE.getQueryValue("https://h.example/p?pid=1&id=2", "id"));
    }

    @Test
    public void photoGridShowsItsAddCellWithTheLimit() {
        Activity activity = activity();
        SelectPhotoView grid = new SelectPhotoView(activity);
        activity.setContentView(grid);
        // Runs the posted work so the add cell is bound before its hint is read; with no maxCount
        // attribute the limit shown is 3.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView hint = grid.findViewById(R.id.max_hint_text);
        assertEquals("最多3张", hint.getText().toString());
    }

    @Test
    public void permissionRequestReportsGrantsAndDenials() {
        Activity activity = activity();
        // CAMERA is granted beforehand, so the request must report it through onGranted before
        // requestPermissions returns.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        PermissionUtilEx.PermissionCallback callback = new PermissionUtilEx.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                granted.addAll(permissions);
            }

            @Override
            public void onDenied(List<String> permissions) {
                denied.addAll(permissions);
            }
        };
        PermissionUtilEx.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);
        assertEquals(List.of(Manifest.permission.CAMERA), granted);

        // With a null activity nothing can be asked, and the permission must come back through
        // onDenied.
        PermissionUtilEx.requestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO}, callback);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), denied);
        assertFalse(PermissionUtilEx.hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO}));
    }

    /**
     * Builds a plain FragmentActivity and drives it to resumed so it can host views and fragments.
     */
    private static androidx.fragment.app.FragmentActivity activity() {
        return Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the main-looper work that falls due within the next 100 ms of Robolectric's clock.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void onePhotoGridReportsARetriedUpload() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            KeyValueStore.putString("setting", "domdeve", server.baseUrl());
            AppUser.login(server, "13800001234");
            Activity activity = activity();
            SelectPhotoView grid = new SelectPhotoView(activity,
                    Robolectric.buildAttributeSet().addAttribute(R.attr.maxCount, "1").build());
            activity.setContentView(grid);
            ((RecyclerView) grid.findViewById(R.id.photo_recycler_view)).setItemAnimator(null);
            List<List<String>> reported = new ArrayList<>();
            grid.setOnImageUploadCallback(new SelectPhotoView.UploadCallback() {
                public void onUploadsFinished(List<String> uploadUrls, List<String> waitUpload) {
                    reported.add(uploadUrls);
                }

                public void onListChanged() {
                }
            });
            // the picked file is not written yet, so its first upload fails
            File photo = new File(activity.getCacheDir(), "grid.jpg");
            photo.delete();
            // addPhoto is private; it is called with the file path and no LocalMedia.
            Method add = SelectPhotoView.class.getDeclaredMethod("addPhoto", String.class, LocalMedia.class);
            add.setAccessible(true);
            add.invoke(grid, photo.getPath(), null);
            assertTrue(grid.hasPhotos());
            grid.startUpload();
            Waits.until(8000, () -> reported.size() == 1);
            // The failed first upload must be reported with no urls.
            assertEquals(List.of(), reported.get(0));

            idle();
            View retry = grid.findViewById(R.id.retry_view);
            // off screen from here: this runtime can't decode a written file into the tile
            ((ViewGroup) grid.getParent()).removeView(grid);
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            retry.performClick();
            Waits.until(8000, () -> reported.size() == 2);
            // After the file is written and retry is clicked, the second report must hold one url.
            assertEquals(1, reported.get(1).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void closingADialogClosesItsLoadingSpinner() {
        BaseDialogFragment page = new BaseDialogFragment();
        page.show(activity().getSupportFragmentManager(), "page");
        idle();
        page.showLoading();
        // The loading spinner is the latest dialog shown after showLoading.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Dismissing the page must also hide the spinner once the posted work runs.
        page.dismiss();
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void viewPager2TouchSlopGrowsFourfold() throws Exception {
        ViewPager2 pager = new ViewPager2(activity());
        Field slop = RecyclerView.class.getDeclaredField("mTouchSlop");
        slop.setAccessible(true);
        // The pager's child 0 is its inner RecyclerView, whose private mTouchSlop is read before
        // and after; for example, a slop of 8 must become 32.
        int before = slop.getInt(pager.getChildAt(0));
        ViewPager2ExtensionsKtKt.increaseTouchSlop(pager);
        assertEquals(before * 4, slop.getInt(pager.getChildAt(0)));
    }

    @Test
    public void justifiedParagraphLineSpreadsItsFreeWidthOverItsSpace() {
        Activity activity = activity();
        TextView text = new TextView(activity);
        text.setText("aa bb\ncc dd");
        // A fixed width of 300 px fixes each line's free width; idling lets layout run both before
        // and after justify.
        activity.setContentView(text, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        TextJustifier.justify(text);
        idle();
        // The span over the space between "aa" and "bb" is an ImageSpan whose drawable width must
        // equal the content width minus the width of "aabb", since that line's only space takes
        // all its free width.
        ImageSpan[] spans = ((Spanned) text.getText()).getSpans(2, 3, ImageSpan.class);
        int free = (int) (text.getWidth() - text.getPaddingLeft() - text.getPaddingRight()
                - text.getPaint().measureText("aabb"));
        assertEquals(free, spans[0].getDrawable().getBounds().width());
    }

    @Test
    public void titleBarHeightSetAfterLayoutResizesTheList() throws Exception {
        Activity activity = activity();
        FlingScrollLayout scroll = new FlingScrollLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // A 200 px header above a 300 px list.
        column.addView(new FrameLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, 200);
        FrameLayout list = new FrameLayout(activity);
        column.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, 300);
        scroll.addView(column);
        // as inflating it from a layout does
        Method inflated = View.class.getDeclaredMethod("onFinishInflate");
        inflated.setAccessible(true);
        inflated.invoke(scroll);
        activity.setContentView(scroll);
        idle();
        // Set after the first layout; the list's height must become the layout's measured height
        // minus the 7 px title bar rather than stay at 300.
        scroll.setTitleBarHeight(7);
        idle();
        assertEquals(scroll.getMeasuredHeight() - 7, list.getLayoutParams().height);
    }

    @Test
    public void swipeablePagerIgnoresAMoveOfAnUnknownPointer() {
        SwipeablePager pager = new SwipeablePager(activity(), null);
        pager.setCanSwipe(true);
        // Pointer 0 goes down at (10, 10).
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.id = 1;
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 60;
        at.y = 10;
        // The move carries only pointer 1, which never went down, 50 px to the right of the down
        // point; the pager must not intercept it.
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{finger}, new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, 0, 0);
        assertFalse(pager.onInterceptTouchEvent(move));
    }
}
