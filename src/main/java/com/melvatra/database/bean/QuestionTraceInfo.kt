/*
 * Serializable holder of beforeSize, requestSt and requestEt, each zero until set.
 */
package com.melvatra.database.bean

import kotlinx.serialization.Serializable

@Serializable
class QuestionTraceInfo {
    var beforeSize: Int = 0
    var requestSt: Long = 0
    var requestEt: Long = 0
}
