package com.dorraria.comm.bean

import kotlinx.serialization.Serializable

/** Body of event/appEventReport. */
@Serializable
data class EventUploadBean(val eventId: String, val params: Map<String, String>)
