/*
 * Keeps a local Room cache of questions per unit and standardStatus, hands the caller one question
 * and refills the cache from QuestionService in the background. fetchQuestion reads the cache:
 * when it is empty the caller waits for FetchCallback, which stores the reply and picks the best
 * row; otherwise the cached pick returns at once and the refill runs with no listener.
 * processQuestionQuery drops an answered question from the cache, submits its result and fetches
 * the next one either right away or, with isSync, only after the submit ends.
 * processQuestionDelete marks, unmarks or removes rows matched by column values.
 */
package com.melvatra.database.util

import android.content.Context

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery

import com.melvatra.database.bean.QuestionDeleteParamInfo
import com.melvatra.database.bean.QuestionFetchApi
import com.melvatra.database.bean.QuestionFetchDbHelp
import com.melvatra.database.bean.QuestionFetchInfo
import com.melvatra.database.bean.QuestionFetchRequestBody
import com.melvatra.database.bean.QuestionRequestParamInfo
import com.melvatra.database.bean.QuestionResultInfo
import com.melvatra.database.bean.QuestionResultRequestBody
import com.melvatra.database.bean.QuestionTraceInfo
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.httpclient.SerialNothing
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.ThreadUtils

import java.util.UUID

import kotlinx.serialization.encodeToString

import network.QuestionService

@Suppress("ComplexMethod", "LongMethod", "ConstantParameter")
object QuestionUtil {

    private const val TAG = "QuestionFetchUtil"

    /**
     * Built lazily by getDao; stays null while initDao keeps failing, in which case every DAO call
     * in this object yields null.
     */
    private var database: QuestionFetchDbHelp? = null

    private const val DB_NAME = "question_fetch.db"

    /**
     * Empties the whole cache by reading every row with queryAll and passing them to deleteList;
     * the logged count is null when no DAO could be opened.
     */
    private fun clearQuestionFetch() {
        getDao()?.queryAll()?.let { oldList ->
            getDao()?.deleteList(oldList).let {
                Logger.debug(TAG, "clearQuestionFetch() called count = $it")
            }
        }
    }

    /**
     * Runs its database reads and writes synchronously on the calling thread; only the network
     * request is asynchronous. body is changed in place (questionIndex, leftQuestionNum and, on
     * the refill path, requestId), so the same object carries those values after the call.
     */
    private fun fetchQuestion(
        body: QuestionFetchRequestBody?,
        info: QuestionTraceInfo,
        listener: ((QuestionFetchInfo?) -> Unit)? = null
    ) {
        // The encoded JSON is only used for the debug log; an encoding failure is logged and does
        // not stop the fetch.
        val json = jsonParseObj
        val bodyJson = if (body != null) {
            try {
                json.encodeToString(body)
            } catch (e: Exception) {
                Logger.error("Json.encode e: $e")
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        Logger.debug(TAG, "fetchQuestion() start: body = $bodyJson")

        // A null body is answered with null right away and no request is sent.
        if (body == null) {
            listener?.invoke(null)
            return
        }
        val dao = getDao()
        // Rows come from queryList for the unit (called with false), then only those whose
        // standardStatus equals the request's are kept; a missing DAO gives an empty list.
        val listNullable = dao?.queryList(body.unitId, false)?.filter { question ->
            question.standardStatus == body.standardStatus
        }?.toMutableList()
        val listNonNull = listNullable ?: ArrayList()
        val size = listNonNull.size
        Logger.info("fetchQuestion() called with: size = $size, standardStatus = ${body.standardStatus}")
        // beforeSize records the cache size before this fetch so the trace shows whether the
        // answer came from the cache.
        info.beforeSize = size

        // With nothing cached the request starts from index 0 with no questions left, and the
        // caller's listener is passed on, so it is answered by FetchCallback.
        if (size == 0) {
            body.questionIndex = 0
            body.leftQuestionNum = 0
            requestFetchQuestion(body, info, listener)
        } else {

            // The cached pick goes to the caller at once; the refill request below gets a null
            // callback, so listener is invoked only once on this path.
            val selectOne = selectOneFromDb(listNonNull)
            listener?.invoke(selectOne)

            // The pick has already been handed to the listener at this point; a pick whose
            // questionId is empty or "0" is then deleted from the database and from the list so it
            // is not counted below.
            if (selectOne != null && (selectOne.questionId.isEmpty() || selectOne.questionId == "0")) {
                Logger.warn("fetchQuestion() delete selectOne questionId: ${selectOne.questionId}")
                getDao()?.deleteOne(selectOne)
                listNonNull.remove(selectOne)
            }

            // The refill continues after the highest cached index. Example: cached indices 4, 5
            // and 6 where the pick at 6 has id "0" and is removed, giving questionIndex 5 and
            // leftQuestionNum 2.
            val questionIndex =
                listNonNull.maxByOrNull {
                    it.questionIndex
                }?.questionIndex ?: 0

            // Only refill requests get the prefixed id; first-fill requests keep body.requestId
            // unchanged.
            body.requestId = prefixRequestId(body.requestId)
            body.questionIndex = questionIndex
            body.leftQuestionNum = listNonNull.size
            requestFetchQuestion(body, info, null)
        }
    }

    /**
     * Stamps requestSt and enqueues the call; FetchCallback stamps requestEt on success or
     * failure, so the trace spans the network round trip.
     */
    private fun requestFetchQuestion(
        body: QuestionFetchRequestBody,
        info: QuestionTraceInfo,
        listener: ((QuestionFetchInfo?) -> Unit)? = null
    ) {
        info.requestSt = System.currentTimeMillis()
        HttpClient.getInstance().createService(QuestionService::class.java)
            .fetchQuestion(body).enqueue(
                FetchCallback(info, listener, body)
            )
    }

    /**
     * Each row gets a fresh random localKey before insertList, and the rows are changed in place,
     * so the list handed to selectOneByPriority afterwards carries the same keys. Any database
     * error is logged and swallowed, so the caller's listener still runs.
     */
    private fun saveToDb(list: MutableList<QuestionFetchInfo>?) {
        try {
            if (list.isNullOrEmpty()) return
            Logger.debug(TAG, "saveToDb() called with: list = ${list.size}")
            list.forEach { one ->
                one.localKey = UUID.randomUUID().toString()
                logQuestionInfo("saveToDb one", one)
            }
            val ids = getDao()?.insertList(list)
            Logger.debug(TAG, "saveToDb() called ids = $ids")
        } catch (e: Exception) {
            Logger.error(TAG, "saveToDb() called with: e = $e")
        }
    }

    /**
     * Only rows of the highest priority stay, and DbPriorityComparator orders them by ai. Example:
     * priorities 3, 5, 5 with ai 0.8 and 0.6 on the two 5s gives the 0.8 row. Because the row that
     * set the maximum always passes the filter, the result is null only for an empty list.
     */
    private fun selectOneFromDb(list: List<QuestionFetchInfo>): QuestionFetchInfo? {
        if (list.isEmpty()) return null

        Logger.debug(TAG, "selectOneFromDb() called with: list = ${list.size}")
        list.forEach { one ->
            logQuestionInfo("selectOneFromDb forEachOne", one)
        }

        // maxBy throws on an empty list, which the early return above rules out.
        val maxBy = list.maxBy { it.priority }.priority

        return list.filter {
            it.priority == maxBy
        }.sortedWith(DbPriorityComparator()).getOrNull(0)
            .apply {
                logQuestionInfo("selectOneFromDb result", this)
            }
    }

    /**
     * Works like selectOneFromDb but ranks with PriorityComparator, which also breaks ties on
     * isMostStudied; it picks from the freshly fetched list, not from the cache.
     */
    private fun selectOneByPriority(list: MutableList<QuestionFetchInfo>): QuestionFetchInfo? {
        if (list.isEmpty()) return null
        Logger.debug(TAG, "selectOne before: list = ${list.size}")
        list.forEach { one ->
            logQuestionInfo("selectOne forEachOne", one)
        }
        val max = list.maxBy { it.priority }

        return list.filter {
            it.priority == max.priority
        }.sortedWith(PriorityComparator()).getOrNull(0).apply {
            logQuestionInfo("selectOne result", this)
        }
    }

    /**
     * Prepends a fixed two-character prefix to the id.
     */
    private fun prefixRequestId(requestId: String): String {
        return "25" + requestId
    }

    /** 测试查询QuestionFetch */
    fun testQueryList() {
        // Runs synchronously on the calling thread and only logs how many rows came back.
        val list = getDao()?.testQueryList(
            "431971886358806528", 0
        ) ?: ArrayList()
        Logger.debug(TAG, "testQuery() called list = ${list.size}")
    }

    fun testQuery(listener: ((String) -> Unit)? = null) {
        // Runs on the pool, so listener receives the dump on a worker thread.
        ThreadUtils.pool.execute {
            dumpQuestionData(listener)
        }
    }

    /**
     * Builds a text dump of both the fetch cache and the rows kept by QuestionResultUtil; on any
     * exception the error is logged and listener is never invoked.
     */
    private fun dumpQuestionData(listener: ((String) -> Unit)?) {
        try {
            val builder = StringBuilder()

            getDao()?.queryAll().let {
                builder.append(">>> questionFetch count: ${it?.size ?: 0}").append("\n")
                it?.forEach { info ->
                    builder.append("> unitId = ${info.unitId}, priority = ${info.priority}, index = ${info.questionIndex}, standardStatus = ${info.standardStatus}, isDelete = ${info.isDelete}, qid = ${info.questionId}").append("\n")
                }
            }
            builder.append("\n")
            QuestionResultUtil.getApi()?.queryAll().let {
                builder.append(">>> questionResult count: ${it?.size ?: 0}").append("\n")
                it?.forEach { info ->
                    builder.append("> unitId = ${info.unitId}, qid = ${info.questionId}, result = ${info.result}")
                        .append("\n")
                }
            }
            val result = builder.toString()
            listener?.invoke(result)
            Logger.debug(TAG, "testQuery() called result: $result")
        } catch (e: Exception) {
            Logger.error(TAG, "testQuery() called e = $e")
            e.printStackTrace()
        }
    }

    /**
     * Clearing runs on ThreadUtils.pool, so it may still be in progress when this call returns.
     */
    fun clearQuestionFetchAsync() {
        ThreadUtils.pool.execute {
            clearQuestionFetch()
        }
    }

    /**
     * Synchronized so concurrent first calls from the pool and the caller's thread build the
     * database only once; a failed init leaves database null and the next call tries again.
     */
    @Synchronized
    private fun getDao(): QuestionFetchApi? {
        if (database == null) {
            initDao()
        }
        return database?.dao
    }

    private fun initDao() {
        try {
            val context: Context = ResUtils.getApplication()
            // allowMainThreadQueries lets the synchronous DAO calls in fetchQuestion and
            // processQuestionDelete run on whatever thread the caller uses, the main thread
            // included.
            database = Room.databaseBuilder(
                context,
                QuestionFetchDbHelp::class.java,
                DB_NAME
            )
                .allowMainThreadQueries()
                .build()
            Logger.debug(TAG, "initDao() called $DB_NAME, daoSession = $database")
        } catch (e: Exception) {
            Logger.error(TAG, "initDao() called e = $e")
        }
    }

    private fun logQuestionInfo(tag: String, info: QuestionFetchInfo?) {
        Logger.debug(
            "$tag >>>>>> priority = ${info?.priority}, questionIndex = ${info?.questionIndex}, standardStatus = ${info?.standardStatus}, questionId = ${info?.questionId}"
        )
    }

    /**
     * Marks as deleted (type 1) the rows of a fixed unit whose questionIndex is 6, 7 or 8, with no
     * trace and an empty listener.
     */
    fun testDelete() {
        val paramInfo = QuestionDeleteParamInfo().apply {
            deleteType = 1
            unitId = "439793652585672704"
            columnName = "questionIndex"
            whereValues = "6,7,8"
        }
        processQuestionDelete(paramInfo, null) { }
    }

    /**
     * Runs synchronously and always answers listener exactly once: with the affected count, or 0
     * on an exception, in which case requestEt is not stamped.
     */
    fun processQuestionDelete(
        paramInfo: QuestionDeleteParamInfo,
        info: QuestionTraceInfo?,
        listener: ((Int) -> Unit)?
    ) {
        try {
            info?.requestSt = System.currentTimeMillis()

            // Values are split on commas, trimmed, stripped of surrounding single quotes, and
            // blanks are dropped. Example: "6, '7',,8" becomes 6, 7, 8 and the placeholders become
            // "?,?,?".
            val values = paramInfo.whereValues.split(",")
                .map { it.trim().removeSurrounding("'") }
                .filter { it.isNotEmpty() }
            val placeholders = values.joinToString(",") { "?" }
            // The column name is written as a double-quoted SQL identifier with any inner double
            // quote doubled, because a column name cannot be a bound argument.
            val column = "\"" + paramInfo.columnName.replace("\"", "\"\"") + "\""

            val where =
                "WHERE unitId = ? AND $column IN ($placeholders)"

            val sql = "SELECT * FROM QUESTION_FETCH $where"

            Logger.debug(TAG, "processQuestionDelete() called with: sql = $sql")

            // Argument order must match the SQL: unitId first, then one string per IN placeholder.
            val bindArgs = ArrayList<Any?>()
            bindArgs.add(paramInfo.unitId)
            bindArgs.addAll(values)

            val queryList = getDao()?.runQuery(
                SimpleSQLiteQuery(
                    sql,
                    bindArgs.toTypedArray()
                )
            )
            Logger.debug(TAG, "processQuestionDelete() called with: queryList = ${queryList?.size}")

            var count: Int? = 0

            // An empty value list yields "IN ()", which SQLite treats as false, so nothing matches
            // and listener receives 0.
            if (!queryList.isNullOrEmpty()) {
                // Type 1 marks only rows not yet flagged, type 2 unflags only flagged rows, type 3
                // removes every matched row; any other type leaves count at 0. The count is what
                // updateList or deleteList reports, which is null without a DAO and then sent as
                // 0.
                when (paramInfo.deleteType) {
                    1 -> {
                        val list = ArrayList<QuestionFetchInfo>()
                        queryList.forEach {
                            if (it.isDelete.not()) {
                                list.add(it)
                            }
                        }
                        list.forEach {
                            it.isDelete = true
                        }
                        count = getDao()?.updateList(list)
                    }
                    2 -> {
                        val list = ArrayList<QuestionFetchInfo>()
                        queryList.forEach {
                            if (it.isDelete) {
                                list.add(it)
                            }
                        }
                        list.forEach {
                            it.isDelete = false
                        }
                        count = getDao()?.updateList(list)
                    }
                    3 -> {
                        count = getDao()?.deleteList(queryList)
                    }
                }
            }
            info?.requestEt = System.currentTimeMillis()

            listener?.invoke(count ?: 0)
            Logger.debug(TAG, "processQuestionDelete() called with: count = $count")
        } catch (e: Exception) {
            Logger.error(TAG, "processQuestionDelete() called with: e = $e")
            listener?.invoke(0)
        }
    }

    /**
     * Without a result this is a plain fetch; with one, the answered row leaves the cache before
     * any new fetch, so it cannot be picked again.
     */
    fun processQuestionQuery(
        paramInfo: QuestionRequestParamInfo,
        traceInfo: QuestionTraceInfo,
        listener: ((QuestionFetchInfo?) -> Unit)? = null
    ) {
        val questionResult = paramInfo.questionResult
        if (questionResult == null) {
            // 查询拉取题目题库
            fetchQuestion(paramInfo.questionRequest, traceInfo, listener)
        } else {
            // 从数据库删除题目
            val dbOne = getDao()?.queryOne(questionResult.questionId)
            logQuestionInfo("deleteQuestion", dbOne)
            if (dbOne != null) {
                getDao()?.deleteOne(dbOne)
            }

            // 提交结果或者提交完结果继续拉取题库
            val body = QuestionResultRequestBody()
            body.resultList.add(questionResult)
            // The submit is asynchronous; without isSync it overlaps the fetch below.
            submitQuestionResult(
                body, ProcessQuestionQueryCallback(
                    questionResult, paramInfo, traceInfo, listener
                )
            )

            // With isSync set, no fetch happens here and listener is handed only to
            // ProcessQuestionQueryCallback.
            if (paramInfo.isSync.not()) {
                // 查询拉取题目题库
                fetchQuestion(paramInfo.questionRequest, traceInfo, listener)
            }
        }
    }

    /**
     * The listener gets true or false from SubmitResultCallback once the call finishes.
     */
    private fun submitQuestionResult(body: QuestionResultRequestBody, listener: ((Boolean) -> Unit)? = null) {
        HttpClient.getInstance().createService(QuestionService::class.java)
            .submitQuestionResult(body).enqueue(
                SubmitResultCallback(listener)
            )
    }

    /**
     * Saves the fetched questions to the cache. When the caller waits (empty cache), it gets the
     * best of them by priority, or null on failure.
     */
    private class FetchCallback(
        private val info: QuestionTraceInfo,
        private val listener: ((QuestionFetchInfo?) -> Unit)?,
        private val body: QuestionFetchRequestBody
    ) : ResponseCallback<HttpResponse<MutableList<QuestionFetchInfo>>>() {
        /**
         * A null data field counts as an empty list, so the waiting listener then gets null.
         */
        override fun onSuccess(result: HttpResponse<MutableList<QuestionFetchInfo>>) {
            info.requestEt = System.currentTimeMillis()
            val list = result.data ?: ArrayList()
            // The cache is read by unit and standardStatus, so rows the reply leaves unmarked take
            // the request's.
            list.forEach { one ->
                if (one.unitId.isEmpty()) one.unitId = body.unitId
                if (one.standardStatus == null) one.standardStatus = body.standardStatus
            }
            Logger.debug(TAG, "fetchQuestion() onSuccess: size = ${list.size}, beforeSize = ${info.beforeSize}")
            saveToDb(list)
            // selectOneByPriority runs on the whole reply, not on the rows saveToDb managed to
            // store.
            listener?.invoke(selectOneByPriority(list))
        }

        override fun onException(errCode: Int, msg: String) {
            info.requestEt = System.currentTimeMillis()
            Logger.error(TAG, "fetchQuestion() onException: code = $errCode, msg = $msg")
            listener?.invoke(null)
        }
    }

    /**
     * Maps the reply to a success flag; the response body itself is not read.
     */
    private class SubmitResultCallback(private val listener: ((Boolean) -> Unit)?) :
        ResponseCallback<HttpResponse<SerialNothing>>() {
        override fun onSuccess(result: HttpResponse<SerialNothing>) {
            listener?.invoke(true)
        }

        override fun onException(errCode: Int, msg: String) {
            Logger.error(TAG, "submitQuestionResult() onException: code = $errCode, msg = $msg")
            listener?.invoke(false)
        }
    }

    /**
     * After a submit: a result the server did not take is kept for QuestionResultUtil's upload, and
     * with isSync the next question is fetched only now.
     */
    private class ProcessQuestionQueryCallback(
        private val questionResult: QuestionResultInfo,
        private val paramInfo: QuestionRequestParamInfo,
        private val traceInfo: QuestionTraceInfo,
        private val listener: ((QuestionFetchInfo?) -> Unit)?
    ) : (Boolean) -> Unit {
        /**
         * A failed submit hands the result to QuestionResultUtil.saveResult; the fetch here runs
         * whether or not the submit succeeded.
         */
        override fun invoke(success: Boolean) {
            if (!success) {
                QuestionResultUtil.saveResult(questionResult)
            }
            if (paramInfo.isSync) {
                fetchQuestion(paramInfo.questionRequest, traceInfo, listener)
            }
        }
    }
}

/** 保持数据库数据按优先级大到小排序 */
class DbPriorityComparator : Comparator<QuestionFetchInfo?> {
    /**
     * 先按优先级（较大的在前），相同时若ai都不为0则按ai（较大的在前）
     */
    override fun compare(
        p1: QuestionFetchInfo?,
        p2: QuestionFetchInfo?
    ): Int {
        // A null on either side counts as equal, so nulls keep their place in a stable sort.
        if (p1 == null || p2 == null) {
            return 0
        }
        val priority1 = p1.priority
        val priority2 = p2.priority
        if (priority1 > priority2) {
            return -1
        } else if (priority1 < priority2) {
            return 1
        }

        // 优先级相同时，ai均不为0才按ai比较
        val ai1 = p1.ai
        val ai2 = p2.ai
        // When either ai is 0 the pair counts as equal, and sortedWith, being stable, keeps their
        // list order.
        if (ai1 == 0.0 || ai2 == 0.0) {
            return 0
        }
        return if (ai1 > ai2) {
            -1
        } else if (ai1 < ai2) {
            1
        } else 0
    }
}

/**
 * Same order as DbPriorityComparator, plus a last tie-break on isMostStudied.
 */
class PriorityComparator : Comparator<QuestionFetchInfo?> {
    /**
     * 先按优先级（较大的在前），相同时若ai都不为0则按ai（较大的在前），再相同时按isMostStudied（较大的在后）
     */
    override fun compare(
        p1: QuestionFetchInfo?,
        p2: QuestionFetchInfo?
    ): Int {
        if (p1 == null || p2 == null) {
            return 0
        }
        val priority1 = p1.priority
        val priority2 = p2.priority
        if (priority1 > priority2) {
            return -1
        } else if (priority1 < priority2) {
            return 1
        }

        // 优先级相同时，ai均不为0才按ai比较
        val ai1 = p1.ai
        val ai2 = p2.ai
        if (ai1 == 0.0 || ai2 == 0.0) {
            return 0
        }
        return if (ai1 > ai2) {
            -1
        } else if (ai1 < ai2) {
            1
        } else {
            // Reached only when both ai values are non-zero and equal. Example: isMostStudied 1
            // against 0 returns 1, so the row with 0 is picked first.
            val con1 = p1.isMostStudied
            val con2 = p2.isMostStudied
            when {
                con1 > con2 -> {
                    1 // 如果同优先级下，con1较大的放后面
                }

                con1 < con2 -> {
                    -1
                }

                else -> {
                    0
                }
            }
        }
    }
}
