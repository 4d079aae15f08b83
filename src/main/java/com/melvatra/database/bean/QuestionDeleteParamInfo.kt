package com.melvatra.database.bean

import kotlinx.serialization.Serializable

/** deleteType 1 hides, 2 restores, 3 removes the unit's rows whose columnName is in whereValues. */
@Serializable
class QuestionDeleteParamInfo {
    var deleteType: Int = 0
    var unitId: String = ""
    var columnName: String = ""
    var whereValues: String = ""
}
