/*
 * A Room database at version 1 whose only entity is PreferencesInfo.
 */
package com.melvatra.database.bean

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PreferencesInfo::class], version = 1, exportSchema = false)
abstract class PreferencesDbHelp : RoomDatabase() {
    abstract fun getDao(): PreferencesDbApi
}
