package com.dorraria.comm.bean

import kotlinx.serialization.Serializable

/** Reply data of an upload: where the stored file is served. */
@Serializable
data class UploadBean(val url: String = "")
