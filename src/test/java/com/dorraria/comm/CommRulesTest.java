package com.dorraria.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorraria.comm.permission.PermissionUtilEx;
import com.dorraria.comm.util.DeviceUtil;
import com.dorraria.comm.util.NightModeHelper;
import com.dorraria.comm.util.UrlUtil;
import com.dorraria.comm.view.SelectPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommRulesTest {
    @Test
    public void nightModeChoiceSurvivesARestart() {
        NightModeHelper.INSTANCE.setMode(2);
        NightModeHelper.INSTANCE.saveMode(2);
        NightModeHelper.INSTANCE.setMode(1);
        NightModeHelper.INSTANCE.init();
        assertEquals(2, NightModeHelper.INSTANCE.getMode());
        assertTrue(NightModeHelper.isNightMode());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        assertEquals(1, DeviceUtil.compareVersion2("3.10.0", "3.9.9"));
        assertEquals(-1, DeviceUtil.compareVersion2("3.1", "3.1.1"));
        assertEquals(0, DeviceUtil.compareVersion2("3.1.0", "3.1.0"));
    }

    @Test
    public void queryValueMatchesTheWholeKeyOnly() {
        assertEquals("2", UrlUtil.INSTANCE.getQueryValue("https://h.example/p?pid=1&id=2", "id"));
    }

    @Test
    public void photoGridShowsItsAddCellWithTheLimit() {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SelectPhotoView grid = new SelectPhotoView(activity);
        activity.setContentView(grid);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView hint = grid.findViewById(R.id.max_hint_text);
        assertEquals("最多3张", hint.getText().toString());
    }

    @Test
    public void permissionRequestReportsGrantsAndDenials() {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        PermissionUtilEx.PermissionCallback callback = new PermissionUtilEx.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                granted.addAll(permissions);
            }

            @Override
            public void onDenied(List<String> permissions) {
                denied.addAll(permissions);
            }
        };
        PermissionUtilEx.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);
        assertEquals(List.of(Manifest.permission.CAMERA), granted);

        PermissionUtilEx.requestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO}, callback);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), denied);
        assertFalse(PermissionUtilEx.hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO}));
    }
}
