/*
 * Passes enabled and pressed changes, plus the two alpha switches, on to one AlphaViewHelper that
 * is created on first use and reused for the life of the view.
 */
package com.dorraria.comm.view.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import alpha.AlphaView;
import alpha.AlphaViewHelper;

public class AlphaImageView extends AppCompatImageView implements AlphaView {
    private AlphaViewHelper alphaViewHelper;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creating the helper lazily means every setter works whichever constructor ran, since no
     * constructor sets the field.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().changeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().changeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The state is stored on the view before the helper is called, so the helper sees the view
        // already in its new enabled state.
        super.setEnabled(enabled);
        getAlphaViewHelper().handleEnabled(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        // As in setEnabled, the pressed state is applied first and the helper is told afterwards.
        super.setPressed(pressed);
        getAlphaViewHelper().handlePressed(this, pressed);
    }
}
