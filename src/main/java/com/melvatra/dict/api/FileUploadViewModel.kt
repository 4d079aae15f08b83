/*
 * Uploads a file and exposes the URL from the response as LiveData; a missing body, missing data
 * or any exception is emitted as null.
 */
package com.melvatra.dict.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.util.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers

class FileUploadViewModel : ViewModel() {

    private val uploadApi by lazy {
        HttpClient.getInstance().createService(UploadApi::class.java)
    }

    fun uploadImg(file: File): LiveData<String?> = liveData(context = Dispatchers.IO) {
        try {
            // execute() blocks, which is why the liveData block runs on Dispatchers.IO.
            val payload = uploadApi.upload(HttpClient.createFilePart(file, null)).execute().body()?.data
            emit(payload?.url)
        } catch (e: Exception) {
            Logger.debug("request() called $e")
            emit(null)
        }
    }
}
