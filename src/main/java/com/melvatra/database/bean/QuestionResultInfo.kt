package com.melvatra.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** An answer to a question, kept until it is uploaded. */
@Serializable
@Entity(tableName = "QUESTION_RESULT")
data class QuestionResultInfo(
    @PrimaryKey var localKey: String = "",
    var questionId: String = "",
    var unitId: String = "",
    var result: Boolean = false
)
