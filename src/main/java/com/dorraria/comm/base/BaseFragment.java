/*
 * Base class for the app's fragments. It forwards loading requests to a host that is a
 * BaseActivity, tracks its own destroyed flag, and reports visibility changes and its own
 * destruction to a host that is a FragmentListener. Visibility comes from resume and pause while
 * the fragment is shown, and from hide and show changes otherwise.
 */
package com.dorraria.comm.base;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: loading dialog through the host, destroyed state, and visibility
 * and release reported to a host that is a FragmentListener.
 */
public class BaseFragment extends Fragment {
    private boolean pageDestroyed;

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public boolean isPageDestroyed() {
        return pageDestroyed;
    }

    /** True when the fragment can no longer show anything. */
    public boolean isStateInvalid() {
        // For example, a fragment that is added but whose activity is finishing counts as invalid.
        return !isAdded() || pageDestroyed || getActivity() == null || getActivity().isFinishing();
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) ((BaseActivity) activity).showLoading();
    }

    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) ((BaseActivity) activity).hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment reports nothing on resume or pause, because onHiddenChanged reports
        // its visibility instead.
        if (!isHidden()) notifyVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) notifyVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        notifyVisibility(!hidden);
    }

    @Override
    public void onDestroy() {
        // Marked destroyed before the host hears onRelease, so the host already sees
        // isPageDestroyed as true.
        pageDestroyed = true;
        if (getActivity() instanceof FragmentListener) ((FragmentListener) getActivity()).onRelease();
        super.onDestroy();
    }

    private void notifyVisibility(boolean visible) {
        if (getActivity() instanceof FragmentListener) {
            ((FragmentListener) getActivity()).onVisibilityChanged(this, visible);
        }
    }
}
