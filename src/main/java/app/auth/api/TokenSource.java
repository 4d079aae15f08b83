/*
 * Token-request subset of AuthProvider: the same two Task methods, without listeners or user id.
 */
package app.auth.api;

import com.huawei.hmf.tasks.Task;

public interface TokenSource {
    Task<TokenInfo> requestToken(boolean refresh);

    Task<TokenInfo> getTokenTask();
}
