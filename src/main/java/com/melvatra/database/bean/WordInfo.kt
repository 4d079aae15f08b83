package com.melvatra.database.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of the offline dictionary; the columns follow WordDbHelp_Impl's WORD_DICT schema. */
@Serializable
@Entity(tableName = "WORD_DICT")
data class WordInfo(
    @PrimaryKey @ColumnInfo(name = "word_name") @SerialName("word_name") var wordName: String,
    var phonetic: String?,
    var memorySkill: String?,
    var speech: String?,
    var simple_speech: String?,
    var phrases: String?,
    var derivations: String?,
    var variant: String?,
    var synonyms: String?,
    var antonyms: String?,
    var similar: String?
)
