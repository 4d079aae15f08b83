package com.huawei.hmf.tasks;

/**
 * Stands in for Huawei HMF's Task (com.huawei.hmf:tasks, not served): the type only, as
 * app.auth.api names it; nothing in the app creates or runs one.
 */
public abstract class Task<TResult> {
}
