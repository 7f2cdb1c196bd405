/*
 * Sends a JSON body over a raw TCP socket as one HTTP/1.1 request per call, with Connection: close
 * so the reply can be read to end of stream. httpSendJson moves the blocking work to the IO
 * dispatcher. rawHttpSendJson builds the request, uses indexOfSequence to split the reply at the
 * first blank line, parses the status and passes chunked bodies to dechunk. An exception, a
 * missing host or a reply with no header end gives status 0, and the returned ETag is always null.
 */
package com.lorlanix.platform

import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Android HTTP send. Connect, send, receive, close - per request, on the IO
 * dispatcher.
 */
suspend fun httpSendJson(
    method: String,
    url: String,
    jsonBody: String,
    timeoutMs: Long = 2_500L,
): HttpTextResult = withContext(Dispatchers.IO) { rawHttpSendJson(method, url, jsonBody, timeoutMs) }

// Plain-socket HTTP/1.1 request; any failure yields status 0.
fun rawHttpSendJson(method: String, url: String, jsonBody: String, timeoutMs: Long): HttpTextResult =
    runCatching {
        val u = URI(url)
        val host = u.host ?: return@runCatching HttpTextResult(0, null, null)
        // A URI without an explicit port reports -1, so 80 is used whatever the scheme.
        val port = if (u.port > 0) u.port else 80
        // Keeps the raw, still-encoded path and query; an empty path becomes "/", and a query a=1
        // appends "?a=1".
        val path = (u.rawPath ?: "/").ifEmpty { "/" } + (u.rawQuery?.let { "?$it" } ?: "")
        val bodyBytes = jsonBody.encodeToByteArray()

        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, port), timeoutMs.toInt())
            socket.soTimeout = timeoutMs.toInt()
            val req = buildString {
                append("$method $path HTTP/1.1\r\n")
                append("Host: $host\r\n")
                append("Content-Type: application/json\r\n")
                // Length counts UTF-8 bytes, not characters.
                append("Content-Length: ${bodyBytes.size}\r\n")
                append("Connection: close\r\n\r\n")
            }
            socket.getOutputStream().apply {
                write(req.encodeToByteArray()); write(bodyBytes); flush()
            }
            val raw = socket.getInputStream().readBytes()
            val sep = "\r\n\r\n".encodeToByteArray()
            val splitAt = indexOfSequence(raw, sep)
            if (splitAt < 0) return@runCatching HttpTextResult(0, null, null)
            val headerPart = raw.copyOfRange(0, splitAt).decodeToString().split("\r\n")
            // Takes the second space-separated token of the status line, so "HTTP/1.1 201 Created"
            // gives 201; anything unparseable gives 0.
            val status = headerPart.firstOrNull()?.split(" ")?.getOrNull(1)?.toIntOrNull() ?: 0
            var bodyBytes2 = raw.copyOfRange(splitAt + 4, raw.size)
            // Honour Transfer-Encoding: chunked. Ignore Content-Length - the
            // whole response has already been read.
            if (headerPart.any { it.lowercase().startsWith("transfer-encoding:") && it.lowercase().contains("chunked") }) {
                bodyBytes2 = dechunk(bodyBytes2)
            }
            val body = bodyBytes2.decodeToString()
            HttpTextResult(status, body, null)
        }
    }.getOrDefault(HttpTextResult(0, null, null))

private fun indexOfSequence(source: ByteArray, seq: ByteArray): Int {
    // Returns the first match index; when source is shorter than seq the range is empty and -1
    // results.
    loop@ for (i in 0..(source.size - seq.size)) {
        for (j in seq.indices) if (source[i + j] != seq[j]) continue@loop
        return i
    }
    return -1
}

private fun dechunk(b: ByteArray): ByteArray {
    val out = ByteArrayOutputStream()
    var i = 0
    while (i < b.size) {
        // parse hex size up to \r\n
        var j = i; while (j < b.size - 1 && !(b[j]=='\r'.code.toByte() && b[j+1]=='\n'.code.toByte())) j++
        if (j >= b.size - 1) break
        // Chunk extensions after ";" are dropped before hex parsing, so "1a;x=y" gives 26.
        val sizeStr = b.copyOfRange(i, j).decodeToString().substringBefore(";").trim()
        val size = sizeStr.toIntOrNull(16) ?: break
        if (size == 0) break
        val start = j + 2
        // Clamps to the bytes present, so a truncated last chunk is copied as far as it goes.
        out.write(b, start, minOf(size, b.size - start))
        i = start + size + 2
    }
    return out.toByteArray()
}
