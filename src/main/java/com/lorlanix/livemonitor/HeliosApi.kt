package com.lorlanix.livemonitor

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Pure, I/O-free Helios REST logic.
 *
 * Owns:
 *  - `/api/v1/public` response → [ProcessorSnapshot] parsing (forgiving navigation through the
 *    nested `dev`/`sys` trees, so a missing field simply yields null),
 *  - the path → `PATCH` body translation that the mutate path sends, and
 *  - the `sys.alerts` → [ProcessorAlarm] severity ladder.
 *
 * The transport lives in `HeliosNetClient`.
 *
 * Fields are read with helper accessors rather than a rigid schema, so unknown fields never
 * break the parse.
 */
object HeliosApi {

    /** Lenient parser shared by the parse layer (scalars come back as `JsonPrimitive`). */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    // ── device-tree paths ────────────────────────────────────────────────────
    object Path {
        val brightness = listOf("dev", "display", "brightness")
        val blackout = listOf("dev", "display", "blackout")
        val freeze = listOf("dev", "display", "freeze")
        val gamma = listOf("dev", "display", "gamma")
        val cct = listOf("dev", "display", "cct")
        val testPattern = listOf("dev", "ingest", "testPattern", "enabled")
        val testPatternType = listOf("dev", "ingest", "testPattern", "type")
        val input = listOf("dev", "ingest", "input")
    }

    /**
     * Parse a Helios `/api/v1/public` body into a mapped snapshot. Returns `null` when the
     * body doesn't look like a Helios public document, so the caller can surface "not connected".
     */
    fun parse(body: String): ProcessorSnapshot? {
        // Malformed JSON and a root that is valid JSON but not an object (an array or bare scalar)
        // both end up as null here instead of throwing.
        val root = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull() ?: return null
        val dev = root["dev"] as? JsonObject
        val sys = root["sys"] as? JsonObject
        // Only accept a document that actually carries Helios trees; anything else is noise.
        if (dev == null && sys == null) return null
        val display = dev?.obj("display")
        val ingest = dev?.obj("ingest")
        val receivers = dev?.obj("receivers")

        // ── redundancy: display.redundancy.mode + display.redundancy.state ────
        // Any mode other than "none" counts as configured; only an "active" state counts as active.
        val modeRaw = display.str("redundancy", "mode")
        val stateRaw = display.str("redundancy", "state")
        // Null when the field is absent, so "unknown" stays distinct from false; any present mode
        // other than "none", even an empty one, counts as configured.
        val redundancyConfigured = modeRaw?.let { it != "none" }
        val redundancyActive = stateRaw?.let { it == "active" }

        // ── native alarms ─────────────────────────────────────────────────────
        val alerts = nativeAlarms(sys)

        return ProcessorSnapshot(
            brand = ProcessorBrand.HELIOS,
            brightnessUnit = "%",
            nativeAlarms = alerts,
            name = sys.str("description"),
            type = "Helios",
            serial = sys.str("info", "serial") ?: ingest.str("info", "serial"),
            software = sys.str("info", "version", "app") ?: sys.str("info", "version")
                ?: ingest.str("info", "version", "firmware"),
            associatedPanels = display.num("tilesCount")?.toInt(),
            onlinePanels = receivers?.values?.count {
                ((it as? JsonObject)?.obj("info")?.get("connected") as? JsonPrimitive)?.booleanOrNull == true
            },
            brightnessNits = display.num("brightness"),
            colorTemperatureK = display.num("cct"),
            blackout = display.bool("blackout"),
            freeze = display.bool("freeze"),
            testPattern = ingest.bool("testPattern", "enabled"),
            testPatternType = ingest.str("testPattern", "type"),
            inputPort = ingest.str("input"),
            gamma = display.num("gamma"),
            failoverPartnerPresent = redundancyConfigured,
            failoverActive = redundancyActive,
            heliosRaw = root,
        )
    }

    // ── response helpers ──────────────────────────────────────────────────────
    private fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
    /**
     * A blank string reads as null. A non-string primitive yields its literal text, e.g. 5 becomes
     * "5".
     */
    private fun JsonElement?.str(vararg path: String): String? =
        digObj(path.toList())?.let { (it as? JsonPrimitive)?.contentOrNull?.takeIf { s -> s.isNotBlank() } }
    /**
     * Parses the primitive's content, so a quoted "42" also reads as 42.0.
     */
    private fun JsonElement?.num(vararg path: String): Double? =
        digObj(path.toList())?.let { (it as? JsonPrimitive)?.doubleOrNull }
    private fun JsonElement?.bool(vararg path: String): Boolean? =
        digObj(path.toList())?.let { (it as? JsonPrimitive)?.booleanOrNull }

    /** Walks [path] from a node, yielding null as soon as a segment is missing or non-object mid-way. */
    private fun JsonElement?.digObj(path: List<String>): JsonElement? {
        var node = this
        for (seg in path) {
            // An empty path returns the starting node unchanged.
            node = (node as? JsonObject)?.get(seg) ?: return null
        }
        return node
    }

    /**
     * Maps `sys.alerts` (`{ sysAlertKey: { brief, severity } }`) to [ProcessorAlarm].
     * Severity 3 or below is critical, 4 a warning, anything else (default 5) informational.
     */
    private fun nativeAlarms(sys: JsonObject?): List<ProcessorAlarm> {
        val alerts = (sys?.get("alerts") as? JsonObject) ?: return emptyList()
        return alerts.entries.mapNotNull { (key, el) ->
            val obj = el as? JsonObject ?: return@mapNotNull null
            val brief = (obj["brief"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
            // Missing or non-numeric severity defaults to 5. toInt truncates, so 3.9 becomes 3
            // (critical) and 4.5 becomes 4 (warning), while 0 or negatives are critical.
            val severity = ((obj["severity"] as? JsonPrimitive)?.doubleOrNull ?: 5.0).toInt()
            val level = when {
                severity <= 3 -> AlarmLevel.CRITICAL
                severity == 4 -> AlarmLevel.WARNING
                else -> AlarmLevel.INFO
            }
            // A missing or blank brief falls back to the alert's map key, so every alert keeps a
            // label.
            ProcessorAlarm(level, brief ?: key)
        }
    }

    // ── PATCH ─────────────────────────────────────────────────────────────────

    /**
     * Builds the body for a PATCH that assigns [value] at [path].
     * The path is nested as a sequence of single-keyed objects terminating in the value,
     * e.g. `dev.display.brightness = 5` ⇒ `{"dev":{"display":{"brightness":5}}}`.
     */
    fun buildPatchBody(path: List<String>, value: JsonElement): String {
        var node = value
        // Wraps from the innermost key outward. For path [a, b] and value 5, the first pass gives
        // {"b":5} and the second {"a":{"b":5}}. An empty path sends the bare value.
        for (key in path.asReversed()) {
            node = buildJsonObject { put(key, node) }
        }
        return node.toString()
    }

}
