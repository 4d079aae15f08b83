/*
 * A FrameLayout overlay that inflates overlay_view into itself in every constructor. It then binds
 * the title and content views and gives the overlay button a click listener that does nothing.
 * show and hide only switch visibility between VISIBLE and GONE, and setMarginTop moves the
 * content view down by an amount given in dp.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorraria.comm.R;
import com.dorraria.comm.util.ResUtils;
import com.dorraria.comm.util.ScreenUtil;

public class OverlayView  extends FrameLayout {

    private View titleView;
    private View contentView;

    public OverlayView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing this as the root attaches the layout's views directly as children, so the
        // findViewById calls in bindViews can find them.
        LayoutInflater.from(context).inflate(R.layout.overlay_view, this);
        bindViews( context);
    }

    private void bindViews( Context context) {
        titleView = findViewById(R.id.overlay_title);
        contentView = findViewById(R.id.overlay_content);
        // Setting a listener makes the button clickable, so taps on it stop at the button and do
        // not reach views underneath.
        findViewById(R.id.overlay_button).setOnClickListener(OverlayView::onButtonClick);
    }

    // 只拦截点击,不做处理
    private static void onButtonClick(View view) {

    }

    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    /**
     * 设置内容部分距离顶部的距离
     */
    public void setMarginTop(int m){
        // m is in dp. For example, 50 dp at density 2 gives a 100 px top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.topMargin = ScreenUtil.dpToPx(ResUtils.getContext(), m);
        // The cast above requires the content's parent to supply MarginLayoutParams. Setting the
        // params back requests a new layout so the margin is applied.
        contentView.setLayoutParams(params);
    }

    public OverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public OverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public OverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }
}
