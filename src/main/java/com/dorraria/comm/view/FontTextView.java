/*
 * Gives every instance one font loaded from the app's assets. The font is created on the first
 * construction and then shared through a static field.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the app's number font (assets/fonts/num.ttf).
 */
public class FontTextView extends AppCompatTextView {

    private static Typeface numberTypeface;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded once per process; later views reuse the same Typeface.
        if (numberTypeface == null) {
            numberTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/num.ttf");
        }
        setTypeface(numberTypeface);
    }
}
