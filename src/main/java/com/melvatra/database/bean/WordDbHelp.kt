/*
 * Room database over WordInfo's WORD_DICT table, queried through the WordApi from getDao.
 */
package com.melvatra.database.bean

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WordInfo::class], version = 1, exportSchema = false)
abstract class WordDbHelp : RoomDatabase() {
    abstract fun getDao(): WordApi
}
