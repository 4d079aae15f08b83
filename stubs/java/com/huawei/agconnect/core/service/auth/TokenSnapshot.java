package com.huawei.agconnect.core.service.auth;

/**
 * Stands in for AGConnect core's TokenSnapshot (com.huawei.agconnect:agconnect-core, not served):
 * the type only, as app.auth.api.TokenListener names it.
 */
public interface TokenSnapshot {
}
