/*
 * Read-only Room DAO over WORD_DICT, looking words up either by exact names or by a LIKE pattern
 * on Simple_speech.
 */
package com.melvatra.database.bean

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WordApi {
    /**
     * Room binds one parameter per list element.
     */
    @Query("SELECT * FROM WORD_DICT WHERE word_name IN (:list)")
    fun queryWord(list: List<String>?): List<WordInfo>?

    @Query("SELECT * FROM WORD_DICT WHERE Simple_speech LIKE :definition LIMIT 5")
    fun queryWord(definition: String?): List<WordInfo>?
}
