/*
 * Serializable body holding a list of QuestionResultInfo answers, empty by default.
 */
package com.melvatra.database.bean

import kotlinx.serialization.Serializable

@Serializable
data class QuestionResultRequestBody(
    var resultList: MutableList<QuestionResultInfo> = ArrayList()
)
