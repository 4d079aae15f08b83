/*
 * Token provider contract: listener registration, Task-based token requests with a refresh flag,
 * and the user id.
 */
package app.auth.api;

import com.huawei.hmf.tasks.Task;

public interface AuthProvider {
    void addTokenListener(TokenListener listener);

    void removeTokenListener(TokenListener listener);

    Task<TokenInfo> requestToken(boolean refresh);

    String getUserId();

    Task<TokenInfo> getTokenTask();
}
