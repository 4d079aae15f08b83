/*
 * A LinearLayout that inflates a title bar layout into itself and exposes its back icon, title
 * text and menu text. Both constructors run initView, which looks up the child views, applies the
 * optional title and menu XML attributes, and makes the back icon finish the hosting Activity.
 * setThemeStyle switches the back icon, title colour and bar background between day and night
 * resources. The getters let callers change styling or attach their own listeners.
 */
package com.dorraria.comm.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ResUtils;

public class CommTitleBarView extends LinearLayout {

    private static final String TAG = CommTitleBarView.class.getSimpleName();

    private ImageView backView;
    private TextView titleView;
    private TextView menuView;
    private View titleBar;

    public CommTitleBarView(Context context) {

        super(context);
        initView(context, null);

    }

    public CommTitleBarView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {

        // Inflating with this view as root attaches the layout to it, and the returned view is
        // this same container, so the lookups below search this view's children.
        View titleBarView = LayoutInflater.from(context).inflate(com.dorraria.comm.R2.Layout2.comm_title_bar, this);

        titleBar = titleBarView.findViewById(com.dorraria.comm.R2.Id.title_bar);

        backView = titleBarView.findViewById(com.dorraria.comm.R2.Id.back);
        titleView = titleBarView.findViewById(com.dorraria.comm.R2.Id.title);
        menuView = titleBarView.findViewById(com.dorraria.comm.R2.Id.menu);

        // These empty defaults apply when the view is built from code. getString returns null for
        // an attribute that is absent, and setText shows null as empty text.
        String title = "";
        String menu = "";
        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorraria.comm.R2.styleable.CommTitleBarView);

            title = typedArray.getString(com.dorraria.comm.R2.styleable.CommTitleBarView_title);
            menu = typedArray.getString(com.dorraria.comm.R2.styleable.CommTitleBarView_menu);

            // The TypedArray has to be recycled once its values have been read.
            typedArray.recycle();

        }
        setTitle(title);
        setMenu(menu);

        // The screen only closes when the context is itself an Activity; for any other context the
        // click does nothing unless a caller replaces the listener through getBackView.
        backView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The isFinishing check skips a second finish when the icon is tapped again while
                // the Activity is already closing.
                if (!activity.isFinishing()) activity.finish();
            }
        });

    }

    /**
     * Returned so callers can swap the default finish-on-click listener or change the icon.
     */
    public ImageView getBackView() {

        return backView;
    }

    public TextView getMenuView() {

        return menuView;
    }


    public TextView getTitleView() {

        return titleView;
    }

    public void setMenu(String menu) {

        menuView.setText(menu);
    }

    /**
     * isNight is a boxed Boolean that gets unboxed three times, so passing null throws
     * NullPointerException. The menu text colour is left unchanged.
     */
    public void setThemeStyle(Boolean isNight) {

        Logger.debug("setThemeStyle() called with: night = " + isNight);

        backView.setImageResource(isNight ? com.dorraria.comm.R2.drawable.back_night : com.dorraria.comm.R2.drawable.back_day);
        titleView.setTextColor(ResUtils.getColor(isNight ? com.dorraria.comm.R2.ColorRes.title_text_night : com.dorraria.comm.R2.ColorRes.title_text_day));

        titleBar.setBackgroundColor(ResUtils.getColor(isNight ? com.dorraria.comm.R2.ColorRes.title_bar_bg_night : com.dorraria.comm.R2.ColorRes.title_bar_bg_day));

    }

    public void setTitle(String title) {

        titleView.setText(title);
    }
}
