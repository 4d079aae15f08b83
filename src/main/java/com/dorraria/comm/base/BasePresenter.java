/*
 * Base presenter that holds its view from construction until detachView. isViewDetached then
 * reports true, and it also does so whenever the view was null from the start.
 */
package com.dorraria.comm.base;

/**
 * p层基类，统一处理view绑定
 * @param <V> the view type
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    protected boolean detached;

    public BasePresenter(V view) {
        this.view = view;
        this.detached = false;
    }

    protected boolean isViewDetached() {
        if (detached) {
            return true;
        }
        return view == null;
    }

    public void detachView() {
        detached = true;
        this.view = null;
    }
}
