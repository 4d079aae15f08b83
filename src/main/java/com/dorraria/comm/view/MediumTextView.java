package com.dorraria.comm.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn a little heavier than normal ("medium" weight) by stroking the glyphs; it starts in
 * the medium style and can be switched back to the normal one.
 */
public class MediumTextView extends AppCompatTextView {

    private static final float MEDIUM_STROKE_WIDTH = 0.8f;

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMediumStyle();
    }

    public void setMediumStyle() {
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(MEDIUM_STROKE_WIDTH);
        invalidate();
    }

    public void applyMediumStyle() {
        setMediumStyle();
    }

    public void setNormalStyle() {
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setStrokeWidth(0f);
        invalidate();
    }
}
