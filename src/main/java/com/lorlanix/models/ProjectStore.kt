package com.lorlanix.models

import com.lorlanix.platform.PrefsFile
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/** Loads previously-saved custom recent colors from prefs; falls back to empty. */
internal fun loadCustomColors(): List<Int> {
    try {
        val text = PrefsFile.read() ?: return emptyList()
        val root = Json.decodeFromString<JsonObject>(text)
        val arr = root["customColors"] as? JsonArray
            ?: return emptyList()
        // A non-primitive or non-integer element throws and is caught below, so one bad entry
        // empties the whole result.
        return arr.map { (it as JsonPrimitive).content.toInt() }
    } catch (e: Exception) {
        return emptyList()
    }
}

/** Persists the in-memory pool of custom recent colors. */
internal fun saveCustomColors(colors: List<Int>) {
    try {
        val arr = buildJsonArray { colors.forEach { add(JsonPrimitive(it)) } }
        val obj = buildJsonObject { put("customColors", arr) }
        // The written object holds only the customColors key. Failures are swallowed, so callers
        // never see an exception.
        PrefsFile.write(obj.toString())
    } catch (e: Exception) {
    }
}
