/*
 * Holds the fields of a question fetch request as a serializable data class.
 */
package com.melvatra.database.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field leaves it zero, an empty
 * string, or null.
 */
@Serializable
data class QuestionFetchRequestBody(
    var stageId: Int = 0,
    var unitId: String = "",
    var unitType: Int = 0,
    var unitStatus: Int = 0,
    var chapterId: Int = 0,
    var requireNum: Int = 0,
    var additionalInfo: String = "",
    var questionIndex: Int = 0,
    var leftQuestionNum: Int = 0,
    var requestId: String = "",
    var standardStatus: Int? = null
)
