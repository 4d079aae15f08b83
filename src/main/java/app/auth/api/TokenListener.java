/*
 * Callback interface: implementers receive a TokenSnapshot through onTokenChanged.
 */
package app.auth.api;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {
    void onTokenChanged(TokenSnapshot tokenSnapshot);
}
