/*
 * Builds a centred vertical stack of an image, a description and a retry label in code, with no
 * layout file. It starts in the empty state. showError fills the description and wires the retry
 * label to the caller's listener, and showEmpty hides that label again and clears its listener.
 * setDescText and setImage change the content without touching either state.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The placeholder a list shows when it has nothing: an empty state, or an error with a retry button. */
public class DataLoadDefaultView extends LinearLayout {
    private final ImageView image;
    private final TextView desc;
    private final TextView retry;

    public DataLoadDefaultView(Context context) {
        this(context, null);
    }

    public DataLoadDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24 dp converted to pixels: at density 2.0 this is 48 px. The retry label uses half of it
        // as its top and bottom padding.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        desc = new TextView(context);
        desc.setGravity(Gravity.CENTER);
        desc.setTextColor(Color.GRAY);
        retry = new TextView(context);
        retry.setText("重试");
        retry.setPadding(pad, pad / 2, pad, pad / 2);
        retry.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        addView(image);
        addView(desc);
        addView(retry);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starting in the empty state keeps the retry label hidden until showError is called.
        showEmpty();
    }

    /**
     * Only the retry label changes here; the description and image keep what they had, so callers
     * set the empty text through setDescText.
     */
    public void showEmpty() {
        retry.setVisibility(GONE);
        retry.setOnClickListener(null);
    }

    /**
     * The message replaces any description set earlier, and the new listener replaces the previous
     * one.
     */
    public void showError(String message, View.OnClickListener onRetry) {
        desc.setText(message);
        retry.setVisibility(VISIBLE);
        retry.setOnClickListener(onRetry);
    }

    public void setDescText(CharSequence text) {
        desc.setText(text);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }
}
