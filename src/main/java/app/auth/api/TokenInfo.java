/*
 * Token value plus its issued, refresh and expiry times as longs.
 */
package app.auth.api;

public interface TokenInfo {
    long getExpiresAt();

    long getIssuedAt();

    long getRefreshAt();

    String getToken();
}
