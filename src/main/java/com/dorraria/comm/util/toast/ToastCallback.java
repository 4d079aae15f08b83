/*
 * Declares a one-method callback that is handed an Android Toast instance.
 */
package com.dorraria.comm.util.toast;

import android.widget.Toast;

public interface ToastCallback {
    void onToastShow(Toast toast);
}
