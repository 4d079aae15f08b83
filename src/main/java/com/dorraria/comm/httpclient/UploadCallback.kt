/*
 * Reports the outcome of an OSS upload to an UploadListener, turning the object key into a full
 * URL on success.
 */
package com.dorraria.comm.httpclient

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorraria.comm.util.Logger

class UploadCallback(private val listener: OssTokenProvider.UploadListener?,
        private val url: String) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
        Logger.debug("onSuccess() called with: request = $request, result = $result")
        // url holds the object key from buildFileName, such as "bdf/<md5>.jpg", and is placed
        // under the fixed bucket host. Neither callback here goes through mainHandler.
        listener?.onSuccess("https://example-bucket.oss.example/${url}")
    }

    override fun onFailure(request: PutObjectRequest, clientException: ClientException?,
            serviceException: ServiceException?) {
        Logger.error("onFailure() called with: request = [$request], clientException = [$clientException], " +
                "serviceException = [$serviceException]")
        listener?.onFailure()
    }
}
