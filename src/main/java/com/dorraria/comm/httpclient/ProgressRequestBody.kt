/*
 * Wraps another request body, passing its type and length through, and reports upload progress by
 * counting bytes as they reach the real sink.
 */
package com.dorraria.comm.httpclient

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

fun interface ProgressListener {
    fun onProgress(current: Long, total: Long, done: Boolean)
}

/** A request body that reports how many of its bytes have been written. */
class ProgressRequestBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        // The count restarts at zero on each call, and done is true once the count equals
        // contentLength.
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onProgress(written, total, written == total)
            }
        }.buffer()
        body.writeTo(counting)
        // The buffered wrapper holds bytes until it is flushed, so this sends the last of them and
        // their progress report.
        counting.flush()
    }
}
