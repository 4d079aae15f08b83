/*
 * Callback contract for a fragment's release and for changes in its visibility.
 */
package com.dorraria.comm.base;

public interface FragmentListener {
    void onRelease();

    void onVisibilityChanged(BaseFragment fragment, boolean isVisible);
}
