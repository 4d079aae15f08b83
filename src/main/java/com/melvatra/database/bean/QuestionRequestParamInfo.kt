package com.melvatra.database.bean

import kotlinx.serialization.Serializable

/** With a result: submit it (and fetch the next question unless isSync); without: fetch a question. */
@Serializable
data class QuestionRequestParamInfo(
    var questionResult: QuestionResultInfo? = null,
    var questionRequest: QuestionFetchRequestBody? = null,
    var isSync: Boolean = false
)
