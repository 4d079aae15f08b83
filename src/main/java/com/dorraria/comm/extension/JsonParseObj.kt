package com.dorraria.comm.extension

import kotlinx.serialization.json.Json

/** The one Json the app decodes server replies and stored records with. */
@JvmField
val jsonParseObj: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    encodeDefaults = true
}
