/*
 * A NestedScrollView for a header-over-list screen. Its single child must be a ViewGroup whose
 * first child is the header and whose second child is the list container. While the header is
 * partly visible, this view takes upward nested scrolls from the inner list, and onMeasure sizes
 * the list to this view's height minus the title bar. A fling on this view records its velocity
 * and scroll changes add up the distance travelled. When this view reaches its bottom, the unused
 * part of the fling goes to the first vertically scrolling RecyclerView found in the list.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ScreenUtil;

import java.util.Objects;

/**
 * 表头跟随,列表跟滚动的效果
 */
@SuppressWarnings({"SpellCheckingInspection", "StatementWithEmptyBody", "unused"})
public class FlingScrollLayout extends NestedScrollView {

    private static final String TAG = "NestedScrollLayout";
    private ScrollListener scrollListener;
    // Velocity of the last fling on this view, never negative, and reset to 0 once it has been
    // passed on.
    int pendingFlingVelocity;
    FlingCalculator flingCalculator;
    ViewGroup listContainer;
    ViewGroup headerContainer;
    // Scroll distance covered since the last hand-off, which is subtracted from the fling's total
    // distance.
    int accumulatedScroll;
    private int titleBarHeight;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public FlingScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public FlingScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public FlingScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    private void dispatchChildFling() {
        Logger.debug(TAG, "dispatchChildFling() called with: " +
                "mVelocityY = [" + pendingFlingVelocity + "]");
        if (pendingFlingVelocity == 0) {

        } else {
            // Example: if the fling would travel 2000 px and this view has already scrolled 800
            // px, the list is flung with the velocity that covers the remaining 1200 px.
            double fling = flingCalculator.splineFlingDistance(pendingFlingVelocity);
            if (fling > accumulatedScroll) {
                RecyclerView childRv = findRecyclerView(listContainer);
                if (childRv != null) {
                    int velocity = flingCalculator.velocityForDistance(fling - accumulatedScroll);
                    childRv.fling(0, velocity);
                }
            }
        }
        // Both values are cleared even when no list is flung, so the next fling starts counting
        // from zero.
        accumulatedScroll = 0;
        pendingFlingVelocity = 0;
    }

    // Searches depth first. A RecyclerView without a layout manager makes requireNonNull throw,
    // and the catch then ends the search in that ViewGroup with null.
    private RecyclerView findRecyclerView(ViewGroup viewGroup) {
        try {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) viewGroup.getChildAt(i);
                    if (Objects.requireNonNull(recyclerView.getLayoutManager()).canScrollVertically()) {
                        return recyclerView;
                    }
                }
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    RecyclerView item = findRecyclerView((ViewGroup) viewGroup.getChildAt(i));
                    if (item != null) {
                        if (Objects.requireNonNull(item.getLayoutManager()).canScrollVertically()) {
                            return item;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "getChildRecyclerView() called with: e = [" + e + "]");
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView(Context context) {



        // Default title bar height is 50 dp plus the status bar, for example 150 px plus the
        // status bar at density 3. setTitleBarHeight can replace it.
        titleBarHeight = ScreenUtil.dpToPx(context,50)+ ScreenUtil.getStatusBarHeight();


        flingCalculator = new FlingCalculator(getContext());

        // The cast picks View's listener overload over NestedScrollView's own, which is why the
        // constructors need API 23.
        setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);

    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // s is the largest possible scrollY, reached when the bottom of the content meets the
        // bottom of this view.
        int s = getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
        accumulatedScroll += scrollY - oldScrollY;
        // When the content holds only the header and the sized list, this maximum equals header
        // height minus title bar, the same limit that onNestedPreScroll uses.
        if (scrollY == s) {
            dispatchChildFling();
        }
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollY,oldScrollY);
        }
    }


    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Example: a 600 px header and a 150 px title bar give 450 px. While scrollY is below
        // that, upward scrolls (dy > 0) from the list move this view and are fully consumed, so
        // the list stays still until the header is hidden.
        int hideHight = headerContainer.getMeasuredHeight() - titleBarHeight;
        // Scrolls with dy of 0 or less are not consumed here and are left to the list.
        boolean hiddenTop = dy > 0 && getScrollY() < hideHight;

        if (hiddenTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void fling(int yVelocity) {
        super.fling(yVelocity);
        // Flings toward the top (negative velocity) are stored as 0, so only flings toward the
        // bottom are passed on to the list.
        pendingFlingVelocity = Math.max(yVelocity, 0);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The casts depend on the child structure described above; any other layout fails here or
        // later with a cast or null error.
        headerContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);

        listContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Exceptions, for example when listContainer was never set, are only logged and
            // measuring goes on.
            ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
            //填充剩余空间
            layoutParams.height = getMeasuredHeight()- titleBarHeight;
            listContainer.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logger.debug("onMeasure() called with: e = [" + e + "]");
            e.printStackTrace();
        }
    }

    public void setListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener{
        void onScrolled(int scrollY,int oldScrollY);
    }

    public void setTitleBarHeight(int  titleBarHeight){
        this.titleBarHeight=titleBarHeight;

        // onMeasure reads titleBarHeight, so a new measure pass is requested for the list height.
        requestLayout();
    }

    // Converts between fling velocity and travel distance with a spline decay model built from
    // screen density and the system scroll friction. velocityForDistance reverses
    // splineFlingDistance, so a round trip gives back the absolute starting velocity, less int
    // truncation.
    public static class FlingCalculator {
        private static final float MAGIC_PPI = 160.0f;
        private static final float GRAVITY_EARTH = 386.0878f;
        private final float DECELERATION_RATE;
        private final float mFlingFriction;
        private final float mPhysicalCoeff;

        public FlingCalculator(Context context) {
            float ppi = context.getResources().getDisplayMetrics().density * MAGIC_PPI;
            mPhysicalCoeff = ppi * GRAVITY_EARTH * 0.84f;
            // This ratio works out to about 2.358.
            DECELERATION_RATE = (float) (Math.log(0.78D) / Math.log(0.9D));
            mFlingFriction = ViewConfiguration.getScrollFriction();
        }

        private double splineDeceleration(int velocity) {
            // l is the natural log of the absolute velocity times 0.35, divided by friction times
            // the physical coefficient, so the sign of the velocity is dropped.
            double l = Math.log(Math.abs(velocity) * 0.35f / (mFlingFriction * mPhysicalCoeff));
            return l;
        }

        private double timeForDistance(double distance) {
            // It is only called with a positive distance, because dispatchChildFling first checks
            // that fling exceeds accumulatedScroll.
            return (DECELERATION_RATE - 1.0D) * Math.log(distance / (mFlingFriction * mPhysicalCoeff)) / DECELERATION_RATE;
        }

        public double splineFlingDistance(int velocity) {
            double l = splineDeceleration(velocity);
            double decelMinusOne = DECELERATION_RATE - 1.0D;
            // The distance is friction × coeff × exp(D/(D−1) × l). With D about 2.358, the
            // exponent factor is about 1.737.
            return (mFlingFriction * mPhysicalCoeff) * Math.exp(DECELERATION_RATE / decelMinusOne * l);
        }

        public int velocityForDistance(double distance) {
            // time here is the l that splineDeceleration would have produced for this distance,
            // because (D−1)/D undoes the exponent factor used in splineFlingDistance.
            double time = timeForDistance(distance);
            // exp(l) × friction × coeff / 0.35 undoes splineDeceleration and gives the velocity
            // back. The cast truncates toward zero before abs is applied.
            return Math.abs((int) (Math.exp(time) * mFlingFriction * mPhysicalCoeff / 0.35f));
        }
    }
}
