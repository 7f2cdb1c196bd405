package com.lorlanix.livemonitor

import com.lorlanix.platform.httpGetText
import com.lorlanix.platform.httpSendJson
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Helios REST client.
 *
 * `/api/v1/public` returns the `dev`/`sys` object tree; `PATCH` takes nested JSON bodies.
 * Pure logic (parse + alarm mapping + PATCH-body building) lives in [HeliosApi]; the transport is
 * the shared `httpGetText` / `httpSendJson`.
 */
object HeliosNetClient {

    suspend fun fetch(ip: String, timeoutMs: Long = 3_000L): ProcessorSnapshot? {
        val base = "http://$ip:80/api/v1/public"
        val response = httpGetText(base, null, timeoutMs = timeoutMs)
        // Any non-2xx status returns null, the same result as an unparseable body.
        if (response.status !in 200..299) return null
        return HeliosApi.parse(response.body ?: return null)
    }

    suspend fun apply(ip: String, path: List<String>, value: JsonElement): JsonElement? {
        val url = "http://$ip:80/api/v1/public"
        val body = HeliosApi.buildPatchBody(path, value)
        val response = httpSendJson(method = "PATCH", url = url, jsonBody = body)
        if (response.status !in 200..299) return null
        // Parse the response body and drill to the assigned leaf; an unreadable body or missing leaf yields JsonNull.
        var node: JsonElement? = response.body?.let {
            runCatching { Json.parseToJsonElement(it) }.getOrNull()
        }
        for (seg in path) {
            // Once a segment is missing, node stays null for the rest of the path.
            node = (node as? JsonObject)?.get(seg)
        }
        // JsonNull means the PATCH got a 2xx reply but the value could not be read back. Null
        // means the request itself was rejected.
        return node ?: JsonNull
    }
}
