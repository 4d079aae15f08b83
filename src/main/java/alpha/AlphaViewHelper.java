/*
 * Drives a view's alpha from its pressed and enabled state. handlePressed and handleEnabled each
 * set the weakly held target to 0.5 or 1, and the two setters choose whether pressing or disabling
 * dims it. A change to the disable option applies at once, while a change to the press option
 * waits for the next press.
 */
package alpha;

import android.view.View;

import java.lang.ref.WeakReference;

/** Sets a view's alpha from its pressed and enabled state. */
public class AlphaViewHelper {
    private static final float PRESSED_ALPHA = 0.5f, DISABLED_ALPHA = 0.5f, NORMAL_ALPHA = 1f;
    /**
     * Weak, so the helper never keeps a detached view alive; every handler does nothing once the
     * view is collected.
     */
    private final WeakReference<View> target;
    private boolean changeAlphaWhenPress = true;
    private boolean changeAlphaWhenDisable = true;

    public AlphaViewHelper(View target) {
        this.target = new WeakReference<>(target);
    }

    public void handlePressed(View current, boolean pressed) {
        View view = target.get();
        if (view == null) return;
        if (current.isEnabled()) {
            // Dims only when press dimming is on, the view is pressed and it is clickable; pressed
            // but not clickable gives 1.
            view.setAlpha(changeAlphaWhenPress && pressed && current.isClickable() ? PRESSED_ALPHA : NORMAL_ALPHA);
        } else if (changeAlphaWhenDisable) {
            view.setAlpha(DISABLED_ALPHA);
        }
    }

    public void handleEnabled(View current, boolean enabled) {
        View view = target.get();
        if (view == null) return;
        view.setAlpha(changeAlphaWhenDisable && !enabled ? DISABLED_ALPHA : NORMAL_ALPHA);
    }

    public void changeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    public void changeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View view = target.get();
        // Reapplies the enabled rule at once, so turning the option off on a disabled view
        // restores 1.
        if (view != null) handleEnabled(view, view.isEnabled());
    }
}
