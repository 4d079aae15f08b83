/*
 * Room DAO for the PREFERENCES table: save one entry by key, read one or all entries, and delete a
 * batch matched by key.
 */
package com.melvatra.database.bean

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PreferencesDbApi {
    /** REPLACE: saving a key again overwrites its row. */
    @Insert(onConflict = 1)
    fun insertOne(info: PreferencesInfo): Long

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM PREFERENCES WHERE keyName = :keyName")
    fun queryOne(keyName: String): PreferencesInfo?

    @Query("SELECT * FROM PREFERENCES")
    fun queryAll(): MutableList<PreferencesInfo>?

    @Delete
    fun deleteList(list: List<PreferencesInfo>): Int
}
