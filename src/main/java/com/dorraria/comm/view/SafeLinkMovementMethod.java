/*
 * A LinkMovementMethod, shared as one instance created on first use. It reports ACTION_MOVE
 * touches as handled without acting on them unless the static allowMoveEvents flag is true. All
 * other touches go through the normal link handling.
 */
package com.dorraria.comm.view;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 拦截滑动事件的LinkMovementMethod,allowMoveEvents为true时才处理滑动
 */
public class SafeLinkMovementMethod extends LinkMovementMethod {

    /**
     * Static, so one setting applies to every TextView that uses this movement method.
     */
    public static boolean allowMoveEvents;
    private static SafeLinkMovementMethod sInstance;

    private static Object noCopySpan = new NoCopySpan.Concrete();

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new SafeLinkMovementMethod();
        }
        return sInstance;
    }



    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !allowMoveEvents) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }


}
