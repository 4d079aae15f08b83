/*
 * A ViewPager whose touch paging stays off until setCanSwipe(true). While swiping is disabled,
 * both touch methods return false without running ViewPager's handling. Any exception from that
 * handling is caught and the event is reported as unhandled.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeablePager extends ViewPager {
    private boolean swipeEnabled=false;

    public SwipeablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return swipeEnabled && super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public void setCanSwipe(boolean swipe) {
        this.swipeEnabled = swipe;
    }

}
