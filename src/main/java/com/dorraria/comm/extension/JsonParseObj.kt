package com.dorraria.comm.extension

import kotlinx.serialization.json.Json

/** The one Json the app decodes server replies and stored records with; also reached under the other spellings below. */
@JvmField
val jsonParseObj: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    encodeDefaults = true
}

@JvmField
val JsonParseObj: Json = jsonParseObj

@JvmField
val defaultJson: Json = jsonParseObj

fun getJsonParseObj(): Json = jsonParseObj
