/*
 * Room DAO for the QUESTION_FETCH table, with single-row and list variants of insert, update and
 * delete, plus queries by unit, by question, over all rows, or through a caller-built raw query.
 * Nullable return types let callers treat a missing result like an empty one.
 */
package com.melvatra.database.bean

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface QuestionFetchApi {
    /**
     * Room matches rows by primary key; the returned count is the number of rows actually changed.
     */
    @Update
    fun updateList(list: List<QuestionFetchInfo>): Int?

    @Query("SELECT * FROM QUESTION_FETCH WHERE unitId = :unitId AND isDelete = :isDelete")
    fun queryList(unitId: String, isDelete: Boolean): MutableList<QuestionFetchInfo>?

    @Query("SELECT * FROM QUESTION_FETCH WHERE unitId = :unitId AND priority = :priority")
    fun testQueryList(unitId: String, priority: Int): MutableList<QuestionFetchInfo>?

    @Insert(
        entity = QuestionFetchInfo::class,
        onConflict = 1
    )
    /**
     * onConflict 1 is Room's REPLACE strategy, so a row whose key already exists is overwritten
     * rather than failing the insert; one row id is returned per element.
     */
    fun insertList(list: List<QuestionFetchInfo>): MutableList<Long>?

    @Delete
    fun deleteList(list: List<QuestionFetchInfo>): Int?

    @Insert(
        entity = QuestionFetchInfo::class,
        onConflict = 1
    )
    /**
     * Same REPLACE behaviour as insertList, returning the row id of the single inserted or
     * replaced row.
     */
    fun insertOne(info: QuestionFetchInfo): Long?

    @Delete
    fun deleteOne(info: QuestionFetchInfo): Int?

    @Query("SELECT * FROM QUESTION_FETCH WHERE questionId = :questionId")
    fun queryOne(questionId: String): QuestionFetchInfo?

    @RawQuery
    fun runQuery(query: SupportSQLiteQuery): List<QuestionFetchInfo>?
    @Query("SELECT * FROM QUESTION_FETCH")
    fun queryAll(): MutableList<QuestionFetchInfo>?
}
