/*
 * Room DAO for the QUESTION_RESULT table, used by QuestionResultUtil to insert single results,
 * count wrong answers per unit, read every row for upload and delete uploaded rows.
 */
package com.melvatra.database.bean

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface QuestionResultApi {
    @Insert
    fun insertOne(info: QuestionResultInfo): Long

    /**
     * QuestionResultUtil passes result false here, so the list size is a unit's wrong-answer
     * count.
     */
    @Query("SELECT * FROM QUESTION_RESULT WHERE unitId = :unitId AND result = :result")
    fun queryList(unitId: String, result: Boolean): MutableList<QuestionResultInfo>?

    @Delete
    fun deleteList(list: MutableList<QuestionResultInfo>): Int

    @Query("SELECT * FROM QUESTION_RESULT")
    fun queryAll(): MutableList<QuestionResultInfo>?
}
