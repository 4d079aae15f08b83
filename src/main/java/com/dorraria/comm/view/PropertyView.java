/*
 * Builds a horizontal settings row in code: a label that takes the free width, a small red dot
 * that is hidden by default, and a value text at the right edge. The label comes from the
 * android:text attribute of the XML tag. The value and the dot are set later through setProperty
 * and setIndicatorVisible.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its label (android:text), the current value on the right and a dot that marks
 * news (e.g. a new version).
 */
public class PropertyView extends LinearLayout {

    private final TextView labelView;
    private final MediumTextView propertyView;
    private final View indicatorView;

    public PropertyView(Context context) {
        this(context, null);
    }

    public PropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, used as padding on all four sides and, halved, as the dot's size.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        labelView = new TextView(context);
        // With no attrs (the one-argument constructor), android:text is undefined, getText gives
        // null and the label stays empty. The TypedArray is recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        labelView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 lets the label take all the space the dot and the value leave,
        // which pushes them to the right edge.
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        indicatorView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        indicatorView.setBackground(dot);
        indicatorView.setVisibility(GONE);
        // The dot's diameter is half the padding: at density 3.0 the padding is 48 px, so the dot
        // is 24 px.
        int size = padding / 2;
        addView(indicatorView, new LayoutParams(size, size));

        propertyView = new MediumTextView(context);
        // MediumTextView starts in its stroked medium style, so the value is switched back to
        // normal weight here.
        propertyView.setNormalStyle();
        addView(propertyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getProperty() {
        return propertyView.getText().toString();
    }

    public void setProperty(String property) {
        propertyView.setText(property);
    }

    /**
     * Exposes the value view so callers can restyle it, for example by calling setMediumStyle to
     * make it heavier again.
     */
    public MediumTextView getPropertyView() {
        return propertyView;
    }

    /** A highlighted row shows its label in bold. */
    public void setHighlight(boolean highlight) {
        labelView.setTypeface(null, highlight ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorView.setVisibility(visible ? VISIBLE : GONE);
    }
}
