/*
 * A LinearLayoutManager whose smooth scrolls bring the target item to the centre of the
 * RecyclerView, not just into view. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller and hands it to startSmoothScroll. That scroller measures the offset
 * between the item's centre and the box's centre, and it moves at a fixed time per pixel set by
 * screen density.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created for each request, each with its own target position.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * 自定义SmoothScroller，使滚动时item居中
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box centre minus view centre. With a box from 0 to 1000 and a view from 700 to 900,
            // this gives 500 - 800 = -300, so the view moves 300 px toward the start.
            // snapPreference is ignored, so the view is centred whatever direction it comes from.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is about 0.21 ms per pixel, so a 1000 px
            // scroll takes about 208 ms; screens with lower density take longer per pixel.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
