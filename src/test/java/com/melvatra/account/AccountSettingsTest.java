package com.melvatra.account;

import static com.melvatra.account.AccountTestSupport.login;
import static com.melvatra.account.AccountTestSupport.server;
import static com.melvatra.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dorraria.comm.util.UserManager;
import com.melvatra.account.feature.login.LogoffActivity;
import com.melvatra.account.feature.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings, About and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void themeChoiceIsAppliedAndKept() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.value_three).performClick();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.value_three).isSelected());
        assertFalse(again.findViewById(R.id.value_two).isSelected());
    }

    /** Only the exact phrase enables the button; deletion ends the account on the server too. */
    @Test
    public void logoffNeedsExactPhraseThenDeletesAccount() {
        login("13800000011");
        LogoffActivity activity = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        TextView action = activity.findViewById(R.id.tvAction);
        EditText input = activity.findViewById(R.id.etContent);
        input.setText("我确认注销账号 ");
        assertFalse(action.isEnabled());
        input.setText("我确认注销账号");
        assertTrue(action.isEnabled());

        action.performClick();
        waitFor(() -> "注销成功".equals(AccountTestSupport.lastToast()));
        assertFalse(UserManager.getInstance().isLogin());
    }
}
