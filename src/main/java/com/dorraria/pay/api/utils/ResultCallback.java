package com.dorraria.pay.api.utils;

import androidx.annotation.NonNull;

/**
 * 请求回调
 */
public interface ResultCallback<Result> {

    /**
     * 请求失败
     *
     * @param error 错误信息
     */
    void onFailure(@NonNull ApiError error, int requestCode);

    /**
     * 回调进度
     */
    void onProgress(int progress, int networkSpeed);

    /**
     * 请求成功
     *
     * @param resultData 响应内容
     */
    void onSuccess(@NonNull Result resultData, int requestCode);
}
