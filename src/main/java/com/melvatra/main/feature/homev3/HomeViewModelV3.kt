/*
 * Wraps the home-screen endpoints of HomeApi as LiveData streams for the UI. Each public method
 * builds a map of string parameters and returns a new LiveData from the liveData builder on
 * Dispatchers.IO, so the request runs off the main thread once the LiveData has an active
 * observer. The builder calls one HomeApi method and emits one Result: Success with the response
 * data when isSuccess holds, Error with the response code and body otherwise, or an argument-less
 * Error after logging if the call throws. The lazily created service is the only state shared
 * between calls.
 */
package com.melvatra.main.feature.homev3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.melvatra.main.bean.AppendUnitBeanV3
import com.melvatra.main.bean.HomeMenuBean
import com.melvatra.main.bean.PartBeanV3
import com.melvatra.main.bean.PartInfoV3
import com.melvatra.main.bean.ScoreBean
import com.melvatra.main.bean.TargetProgressBean
import com.melvatra.main.bean.TodayClockBean
import com.melvatra.main.bean.UnitInfoV3
import com.melvatra.main.bean.WhaleInfo
import com.dorraria.comm.bean.HomeTargetBean
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.bodyOrEmpty
import com.dorraria.comm.httpclient.isSuccess
import com.dorraria.comm.util.Logger
import kotlinx.coroutines.Dispatchers
import result.Result

class HomeViewModelV3 : ViewModel() {

    companion object {
        private const val TAG = "HomeViewModelV3"
    }

    /**
     * Created on the first request and reused by every later call on this instance; the default
     * synchronized lazy means concurrent first calls from IO threads still create only one
     * service.
     */
    private val homeApi by lazy {
        HttpClient.getInstance().createService(HomeApi::class.java)
    }

    /**
     * Sends the unit id as the only parameter, e.g. unitId "u7" gives {"unitId": "u7"}.
     */
    fun requestAppendUnit(unitId: String): LiveData<Result<AppendUnitBeanV3>> = liveData(Dispatchers.IO){
        try {
            val param = mutableMapOf<String, String>().apply {
                put("unitId", unitId)
            }
            val response = homeApi.appendUnit(param)
            // isSuccess comes from the HTTP client utilities; only this branch hands response.data
            // to observers.
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                // A server-side rejection keeps its code and body (bodyOrEmpty) so observers can
                // tell it apart from a thrown failure.
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            // Any thrown exception ends here as an Error with no code or body, so observers still
            // receive exactly one value.
            emit(Result.Error())
        }
    }

    fun requestMenuList():LiveData<Result<HomeMenuBean>> = liveData(Dispatchers.IO){
        try {
            // This endpoint takes no parameters, so an empty map is sent.
            val response = homeApi.menuList(mapOf())
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestPartDetail(partId: Int): LiveData<Result<PartInfoV3>> = liveData(Dispatchers.IO) {
        // Unlike the error logs, this debug line passes only the message and no TAG.
        Logger.debug("requestPartDetail() called partId = $partId")
        try {
            // The int id is sent as text, e.g. partId 4 becomes {"partId": "4"}.
            val param = mapOf("partId" to "$partId")
            val response = homeApi.partDetail(param)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestPartList(): LiveData<Result<PartBeanV3>> = liveData(Dispatchers.IO){
        try {
            val response = homeApi.partList(mapOf())
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * Both counts are sent as strings under the server's key names; requestProgress() with
     * defaults sends {"previousLoadNum": "6", "afterLoadNum": "12"}.
     */
    fun requestProgress(preNum: Int = 6, afterNum: Int = 12): LiveData<Result<TargetProgressBean>> = liveData(Dispatchers.IO) {
        try {
            val body = mapOf(
                "previousLoadNum" to "$preNum",
                "afterLoadNum" to "$afterNum",
            )
            val response = homeApi.progress(body)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestScore(targetId: String?): LiveData<Result<ScoreBean>> = liveData(Dispatchers.IO) {
        // With a null targetId the builder returns before any request, so the LiveData never emits
        // and observers get nothing, not even an Error.
        targetId ?: return@liveData
        try {
            val body = mapOf("targetId" to targetId)
            val response = homeApi.score(body)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestTargetGet(): LiveData<Result<HomeTargetBean>> = liveData(Dispatchers.IO) {
        try {
            // The only call here with no parameter map at all.
            val response = homeApi.targetGet()
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    fun requestTodayClock(): LiveData<Result<TodayClockBean>> = liveData(Dispatchers.IO) {
        try {
            val response = homeApi.todayClock(mapOf())
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * The map is filled from the unit itself: localPartId 3, id "u1", type 2 and isStatePreLock
     * true give {"partId": "3", "unitId": "u1", "unitType": "2", "unlockUnit": "true"}.
     */
    fun requestUnitOne(unitInfo: UnitInfoV3): LiveData<Result<UnitInfoV3>> = liveData(Dispatchers.IO) {
        val param = mutableMapOf<String, String>().apply {
           put("partId", unitInfo.localPartId.toString())
           put("unitId", unitInfo.id)
           put("unitType", unitInfo.type.toString())
            // The unlockUnit key is added only for pre-locked units; otherwise it is left out
            // entirely rather than sent as "false".
            if (unitInfo.isStatePreLock) {
                put("unlockUnit", "true")
            }
        }
        try {
            val response = homeApi.unitOne(param)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }

    /**
     * Sends the part id as text under "partId", the same way requestPartDetail does.
     */
    fun requestWhaleInfo(partId: Int):LiveData<Result<WhaleInfo>> = liveData(Dispatchers.IO) {
        val param = mutableMapOf<String, String>().apply {
            put("partId", partId.toString())
        }
        try {
            val response = homeApi.whaleInfo(param)
            if (response.isSuccess) {
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(response.code, response.bodyOrEmpty()))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "request() called e: $e")
            emit(Result.Error())
        }
    }
}
