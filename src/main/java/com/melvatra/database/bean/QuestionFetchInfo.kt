package com.melvatra.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A cached question of a unit, as question/requireQuestion returns it; localKey is set on saving. */
@Serializable
@Entity(tableName = "QUESTION_FETCH")
data class QuestionFetchInfo(
    @PrimaryKey var localKey: String = "",
    var questionId: String = "",
    var unitId: String = "",
    var questionIndex: Int = 0,
    var priority: Int = 0,
    var ai: Double = 0.0,
    var isMostStudied: Int = 0,
    var standardStatus: Int? = null,
    var isDelete: Boolean = false
)
