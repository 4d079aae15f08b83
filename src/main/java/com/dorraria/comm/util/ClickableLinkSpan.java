/*
 * A clickable text span that forwards taps to a replaceable listener, ignored while it is null,
 * and draws its text in the link color resource without underline.
 */
package com.dorraria.comm.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorraria.comm.R;

public class ClickableLinkSpan extends ClickableSpan {

    private ClickListener listener;

    public ClickableLinkSpan(ClickListener listener) {
        this.listener = listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(listener != null)
        {
            listener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling instead of adjusting it.
        ds.setColor(ResUtils.getColor(R.color.link_text_color));
        ds.setUnderlineText(false);
    }

    public interface ClickListener {
        public void onClick();
    }
}
