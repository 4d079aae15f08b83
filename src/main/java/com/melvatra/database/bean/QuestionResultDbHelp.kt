/*
 * Room database over the QUESTION_RESULT table; getDao returns its QuestionResultApi.
 */
package com.melvatra.database.bean

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [QuestionResultInfo::class], version = 1, exportSchema = false)
abstract class QuestionResultDbHelp : RoomDatabase() {
    abstract fun getDao(): QuestionResultApi
}
