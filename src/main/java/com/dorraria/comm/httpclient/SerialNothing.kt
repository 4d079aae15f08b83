package com.dorraria.comm.httpclient

import kotlinx.serialization.Serializable

/** The data type of replies that carry no data (kotlinx cannot decode Nothing or Unit). */
@Serializable
object SerialNothing
