/*
 * Base activity for pay screens. onCreate inflates the subclass layout, finds the content, toolbar
 * and title views by fixed ids, and installs the toolbar as the action bar. The options menu is
 * rebuilt from the menuItems array each time invalidateOptionsMenu runs, with an optional enabled
 * state applied to every item. Navigation clicks go through a stored listener, so they can also be
 * triggered in code. onDestroy cancels this activity's ApiClient requests.
 */
package com.dorraria.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorraria.pay.R;
import com.dorraria.pay.api.utils.ApiClient;

import host.PayActivityHost;
import util.ActivityUtils;

/**
 * Base activity with a toolbar, a title view and option menu helpers.
 * */
public abstract class PayBaseActivity extends AppCompatActivity implements PayActivityHost {
    private static final String TAG = "PayBaseActivity";

    protected Toolbar toolbar;
    protected ActionBar actionBar;
    protected View contentView;
    private TextView titleView;
    private MenuItemCallback menuCallback;

    /**
     * The enabled state has three values. While it is UNSET, items keep their default enabled
     * state; only setMenuEnabled moves it to ENABLED or DISABLED, and it never returns to UNSET.
     */
    private static final int MENU_STATE_UNSET = -1;
    private static final int MENU_STATE_ENABLED = 0;
    private static final int MENU_STATE_DISABLED = 1;
    private int menuEnabledState = MENU_STATE_UNSET;
    /**
     * While null or empty, onCreateOptionsMenu leaves the menu empty.
     */
    private MenuItemData[] menuItems = null;
    /**
     * Kept so onNavigationClick can call the same listener that the toolbar uses.
     */
    private View.OnClickListener navigationClickListener;

    protected String getTitleString() {
        return null;
    }

    /**
     * Returns the id of layout to be applied on the content view of current activity.
     */
    protected abstract int getLayoutId();

    /**
     * Whether the back button should be shown; true by default.
     */
    protected boolean shouldShowBack() {
        return true;
    }

    /**
     * 收起键盘退出
     */
    public static void hideKeyboardAndFinish(Activity a) {
        ActivityUtils.hideSoftInput(a);
        a.finish();
    }

    public static void showInputMethod(final View inputComp) {
        // A null view is ignored.
        if (inputComp == null) {
            return;
        }

        ActivityUtils.showSoftInput(inputComp);
    }

    public void setMenuEnabled(boolean enabled) {
        // invalidateOptionsMenu makes the menu rebuild, which applies the new state to every item.
        menuEnabledState = enabled ? MENU_STATE_ENABLED : MENU_STATE_DISABLED;
        invalidateOptionsMenu();
    }

    public void setTitleText(String title) {
        // If onCreate has not run or the layout has no pay_title view, the call does nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 or below skips inflation. The lookups below may then return null.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        contentView = findViewById(R.id.pay_content);
        toolbar = findViewById(R.id.pay_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow starts hidden; setNavigationBack or setNavigationClickListener turns it
            // on. The action bar title is blanked.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.pay_nav_icon);
        }
        titleView = findViewById(R.id.pay_title);
    }

    @Override
    public void setTitle(int titleId) {
        // Routes resource titles into titleView through setTitleText.
        String title = getString(titleId);
        setTitleText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first, so rebuilding does not duplicate items.
        menu.clear();
        if (menuItems != null && menuItems.length > 0) {
            for (final MenuItemData menuItem : menuItems) {
                MenuItem item = menu.add(menuItem.title);
                // An iconRes of 0 means no icon.
                if (menuItem.iconRes > 0) {
                    item.setIcon(menuItem.iconRes);
                }
                // UNSET keeps the platform default for that item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && menuItem.showAsAction != ShowAsActionFlags.UNSET) {
                    item.setShowAsAction(menuItem.showAsAction);
                }
                if (menuEnabledState != MENU_STATE_UNSET) {
                    item.setEnabled(menuEnabledState == MENU_STATE_ENABLED);
                }
                // The listener captures this item's id and tag. It returns true, consuming the
                // click, even when no callback is set.
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (menuCallback != null) {
                            menuCallback.onMenuItemSelected(menuItem.id, menuItem.tag);
                        }
                        return true;
                    }
                });
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending requests for this activity are cancelled before the activity's own teardown.
        ApiClient.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onNavigationClick() {
        if (navigationClickListener != null) {
            // The toolbar is passed as the clicked view and may be null.
            navigationClickListener.onClick(toolbar);
        }
    }

    /**
     * Without a toolbar, only the up arrow flag is set and no listener is stored, so
     * onNavigationClick does nothing.
     */
    protected void setNavigationBack() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar == null) {
            return;
        }
        navigationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayBaseActivity.this.finish();
            }
        };
        toolbar.setNavigationOnClickListener(navigationClickListener);
    }

    protected void setNavigationClickListener(View.OnClickListener listener) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar == null) {
            return;
        }
        navigationClickListener = listener;
        toolbar.setNavigationOnClickListener(listener);
    }

    protected void setActionBarTitle(int resId) {
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(resId);
    }

    public interface MenuItemCallback {
        void onMenuItemSelected(int id, Object tag);
    }

    /**
     * These values match Android's MenuItem SHOW_AS_ACTION constants and can be combined with OR,
     * e.g. ALWAYS | WITH_TEXT = 6. UNSET is the extra value that onCreateOptionsMenu skips.
     */
    public class ShowAsActionFlags {
        public static final int UNSET = -1;
        public static final int NEVER = 0;
        public static final int IF_ROOM = 1;
        public static final int ALWAYS = 2;
        public static final int WITH_TEXT = 4;
    }

    /**
     * An inner class, so it needs an enclosing activity to create. showAsAction defaults to 0,
     * which is NEVER rather than UNSET.
     */
    public class MenuItemData {
        public int id;
        public String title;
        public int showAsAction;
        public int iconRes;
        public Object tag;
    }

    /**
     * Replaces the whole menu. With a null callback, clicks are still consumed but do nothing.
     */
    public void setMenuItems(MenuItemData[] items, MenuItemCallback callback) {
        menuItems = items;
        menuCallback = callback;
        invalidateOptionsMenu();
    }

    public void setMenuIcon(int iconRes, final View.OnClickListener listener) {
        // Builds a one-item menu with an empty title, the icon, ALWAYS, id 0 and a null tag.
        MenuItemData[] data = new MenuItemData[1];
        data[0] = new PayBaseActivity.MenuItemData();
        data[0].title = "";
        data[0].iconRes = iconRes;
        data[0].showAsAction = ShowAsActionFlags.ALWAYS;

        MenuItemCallback callback = null;
        if (listener != null) {
            callback = new MenuItemCallback() {
                @Override
                public void onMenuItemSelected(int id, Object tag) {
                    listener.onClick(toolbar);
                }
            };
        }
        setMenuItems(data, callback);
    }

    public void setMenuText(String text, final View.OnClickListener listener) {
        // Builds a one-item text menu with no icon, ALWAYS, id 0 and a null tag.
        MenuItemData[] data = new MenuItemData[1];
        data[0] = new PayBaseActivity.MenuItemData();

        data[0].title = text;
        data[0].showAsAction = ShowAsActionFlags.ALWAYS;

        MenuItemCallback callback = null;
        if (listener != null) {
            callback = new MenuItemCallback() {
                @Override
                public void onMenuItemSelected(int id, Object tag) {
                    listener.onClick(toolbar);
                }
            };
        }
        setMenuItems(data, callback);
    }
}
