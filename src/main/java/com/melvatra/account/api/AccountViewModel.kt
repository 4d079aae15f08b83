/*
 * Loads the operation book from UserApi and gives it to the UI as LiveData of a Result; the
 * request runs on the IO dispatcher once the LiveData is observed.
 */
package com.melvatra.account.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.melvatra.account.bean.OperationBookBean
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.bodyOrEmpty
import com.dorraria.comm.httpclient.isSuccess
import com.dorraria.comm.util.Logger
import kotlinx.coroutines.Dispatchers
import result.Result

class AccountViewModel : ViewModel() {

    private val api: UserApi by lazy { HttpClient.getInstance().createService(UserApi::class.java) }


    /**
     * Emits exactly one Result: Success with the response data, Error with the response code and
     * body, or an empty Error when the call throws.
     */
    fun requestOperationBook(): LiveData<Result<OperationBookBean>> = liveData(Dispatchers.IO) {
        try {
            val map = mutableMapOf<String, String>()
            val response = api.getOperationBook(map)
            if (response.isSuccess()) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error("request() called e: $e")
            emit(Result.Error())
        }
    }


}
