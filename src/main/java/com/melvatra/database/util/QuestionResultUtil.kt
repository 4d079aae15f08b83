/*
 * Stores answered-question results in a local Room database and uploads them to the server. Every
 * method reaches the database through the synchronized getApi, which builds the handle lazily and
 * shares it. saveResult and the upload both run on the thread pool, while getQuestionErrorCount
 * queries on the caller's thread. uploadIfLoggedIn acts only for a logged-in user. It reads every
 * stored result, posts them in one request and, once the callback reports success, deletes those
 * same rows.
 */
package com.melvatra.database.util

import androidx.room.Room
import api.QuestionResultService
import com.melvatra.database.bean.QuestionResultApi
import com.melvatra.database.bean.QuestionResultDbHelp
import com.melvatra.database.bean.QuestionResultInfo
import com.melvatra.database.bean.QuestionResultRequestBody
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils
import com.dorraria.comm.util.UserManager
import kotlin.random.Random

object QuestionResultUtil {
    private const val TAG = "QuestionResultUtil"

    private const val DB_NAME_QUESTION_RESULT = "question_result.db"
    /**
     * Stays null until the first getApi call; if building throws, it stays null and the next
     * getApi tries again.
     */
    private var daoSession: QuestionResultDbHelp? = null

    private fun initDao() {
        Logger.debug(TAG, "initDao() called question_result.db")
        try {
            daoSession = Room.databaseBuilder(ResUtils.getContext(), QuestionResultDbHelp::class.java, DB_NAME_QUESTION_RESULT)
                .build()
        } catch (e1: Exception) {
            Logger.error("WordUtil", "initDao() called e = $e1")
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one database; returns null when the
     * build failed.
     */
    @Synchronized
    fun getApi(): QuestionResultApi? {
        if (daoSession == null) {
            initDao()
        }
        return daoSession?.getDao()
    }

    fun getQuestionErrorCount(unitId: String): Int {
        var count = 0
        val api = getApi()
        if (api != null) {
            // A null api or a null list both yield 0.
            count = api.queryList(unitId, false)?.size ?: 0
        }

        Logger.debug(TAG, "getQuestionErrorCount() called with: unitId = " + unitId + ", count: " + count)
        return count
    }

    fun saveResult(info: QuestionResultInfo) {
        Logger.info(TAG, "saveResultToDb() called with: questionId = ${info.questionId}")
        // Returns at once; the local key is set on info later, on a pool thread, so info is
        // changed after this call returns.
        ThreadUtils.pool.execute { saveResultToDb(info) }
    }

    private fun saveResultToDb(info: QuestionResultInfo) {
        val timeMillis = System.currentTimeMillis()
        // Local key: current time plus an unseeded random number, so results saved in one millisecond differ
        info.localKey = timeMillis.toString() + "_" + Random.nextInt()
        val api = getApi()
        // id stays null when the database could not be built, and then nothing is stored.
        val id = api?.insertOne(info)
        Logger.debug(TAG, "saveResultToDb() insertOne id = $id")
    }

    fun uploadIfLoggedIn() {
        if (UserManager.getInstance().isLogin) {
            ThreadUtils.pool.execute { uploadAllQuestionResult() }
        }
    }

    private fun uploadAllQuestionResult() {
        try {
            val list = getApi()?.queryAll()
            if (list == null || list.isEmpty()) {
                return
            }
            Logger.debug(TAG, "uploadAllQuestionResult() called list: " + list.size)
            val requestBody = QuestionResultRequestBody()
            requestBody.resultList.addAll(list)
            uploadResult(requestBody) { success ->
                // Uploaded results are removed from the local database
                if (success) {
                    ThreadUtils.pool.execute {
                        try {
                            // Room deletes these rows by primary key, so results saved while the
                            // request was in flight stay for the next upload.
                            getApi()?.deleteList(list)
                        } catch (e: Exception) {
                            Logger.error(TAG, "uploadAllQuestionResult() called $e")
                        }
                    }
                }
            }
        } catch (e1: Exception) {
            Logger.error(TAG, "uploadAllQuestionResult() called $e1")
        }
    }

    private fun uploadResult(body: QuestionResultRequestBody, onListener: ((Boolean) -> Unit)? = null) {
        val service = HttpClient.getInstance().createService(QuestionResultService::class.java)
        // enqueue sends the request asynchronously; the listener learns the outcome only through
        // ResultCallback.
        service.uploadQuestionResult(body).enqueue(ResultCallback(onListener))
    }

    /**
     * Reports the outcome to the listener: a success response gives true, and an exception, after
     * its code and message are logged, gives false.
     */
    private class ResultCallback(private val onListener: ((Boolean) -> Unit)?) : ResponseCallback<HttpResponse<SerialNothing>>() {
        override fun onSuccess(response: HttpResponse<SerialNothing>) {
            onListener?.invoke(true)
        }

        override fun onException(code: Int, msg: String) {
            Logger.error(TAG, "onException() called with: code = $code, msg = $msg")
            onListener?.invoke(false)
        }
    }
}
