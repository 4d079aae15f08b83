// Stand-in for the ShanYan one-key login SDK listener of the same name (see OneKeyLoginManager).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
