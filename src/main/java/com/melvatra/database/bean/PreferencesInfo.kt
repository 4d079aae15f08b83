package com.melvatra.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A key-value pair a web page stores. */
@Serializable
@Entity(tableName = "PREFERENCES")
data class PreferencesInfo(
    @PrimaryKey var keyName: String = "",
    var keyValue: String? = null,
    var extra: String? = null,
    var time: Long = 0
)
