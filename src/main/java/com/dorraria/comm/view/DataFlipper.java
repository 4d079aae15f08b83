/*
 * A ViewFlipper that builds its own two pages when it is constructed. Page 0 is inflated from the
 * dataLayout XML attribute, which is required, and page 1 is an empty full-size FrameLayout for
 * callers to fill. The constructor reads the attribute and throws if it is missing, then builds
 * the pages. showDataView and showDefaultView only switch the displayed child between those two
 * indices.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.dorraria.comm.R;

/**
 * 双页面Flipper(自动补0里面的View)
 */
@SuppressWarnings("unused")
public class DataFlipper extends ViewFlipper {
    public final static int DATA_CHILD = 0;
    public final static int DEFAULT_CHILD = 1;
    protected int dataLayoutId;
    private FlipperPages pages;

    public DataFlipper(Context context) {
        // Passes null attrs, which leaves dataLayoutId at 0 and makes initAttributes throw, so
        // only the XML constructor can supply the layout.
        this(context, null);
    }

    public DataFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DataFlipper, 0, 0);
            try {
                dataLayoutId = ta.getResourceId(R.styleable.DataFlipper_dataLayout, -1);
            } finally {
                ta.recycle();
            }
        }
        if (dataLayoutId <= 0) {
            throw new IllegalArgumentException("dataLayout is required. You must set a layout resource id to this attribute.");
        }
        // FlipperPages reads dataLayoutId, so it must be built only after the id has been read and
        // checked.
        pages = new FlipperPages(context);
    }


    public void showDataView() {
        showChild(DATA_CHILD);
    }

    public void showDefaultView() {
        showChild(DEFAULT_CHILD);
    }

    protected void showChild(int whichChild) {
        setDisplayedChild(whichChild);
    }

    public View getDataView() {
        return pages.dataView;
    }

    public FrameLayout getDefaultView() {
        return pages.defaultView;
    }

    private class FlipperPages {
        public View dataView;
        public FrameLayout defaultView;


        public FlipperPages(Context context) {
            dataView = View.inflate(context, dataLayoutId, null);
            // The two pages are added at indices 0 and 1 during construction, before any XML
            // children are added, so DATA_CHILD and DEFAULT_CHILD match their positions.
            DataFlipper.this.addView(dataView, DATA_CHILD);
            defaultView = new FrameLayout(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            defaultView.setLayoutParams(lp);
            DataFlipper.this.addView(defaultView, DEFAULT_CHILD);
        }

    }
}
