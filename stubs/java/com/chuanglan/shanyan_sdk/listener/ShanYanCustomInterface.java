// Stand-in for the ShanYan one-key login SDK listener of the same name (see OneKeyLoginManager).
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
