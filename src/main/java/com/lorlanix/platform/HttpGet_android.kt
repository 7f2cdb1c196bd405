/*
 * Performs a conditional GET on the IO dispatcher and reduces the reply to an HttpTextResult. A
 * 304 returns the caller's own ETag, so its cached body stays valid. A 2xx returns the body with
 * the server's new ETag. Any other status gives a null body and ETag, and any exception gives
 * status 0.
 */
package com.lorlanix.platform

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Android implementation using HttpURLConnection with manual ETag header. */
suspend fun httpGetText(
    url: String,
    etag: String?,
    headers: Map<String, String> = emptyMap(),
    timeoutMs: Long = 2_500L,
): HttpTextResult = withContext(Dispatchers.IO) {
    runCatching {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = timeoutMs.toInt()
        conn.readTimeout    = timeoutMs.toInt()
        conn.requestMethod  = "GET"
        if (etag != null) conn.setRequestProperty("If-None-Match", etag)
        // These are set after If-None-Match, so a caller header with that name replaces it.
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }

        val code = conn.responseCode
        when {
            code == 304 -> {
                conn.disconnect()
                HttpTextResult(status = 304, body = null, etag = etag)
            }
            code !in 200..299 -> {
                conn.disconnect()
                HttpTextResult(status = code, body = null, etag = null)
            }
            else -> {
                val body = conn.inputStream.bufferedReader().use { it.readText() }
                val newEtag = conn.getHeaderField("ETag")
                conn.disconnect()
                // Every 2xx, such as 204, is reported as 200.
                HttpTextResult(status = 200, body = body, etag = newEtag)
            }
        }
    }.getOrDefault(HttpTextResult(status = 0, body = null, etag = null))
}
