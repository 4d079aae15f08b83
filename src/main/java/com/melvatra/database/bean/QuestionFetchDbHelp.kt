/*
 * Room database holding the QUESTION_FETCH table of QuestionFetchInfo rows, reached through its
 * dao property.
 */
package com.melvatra.database.bean

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [QuestionFetchInfo::class], version = 1, exportSchema = false)
abstract class QuestionFetchDbHelp : RoomDatabase() {
    abstract val dao: QuestionFetchApi
}
