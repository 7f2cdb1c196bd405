/*
 * Turns a JSON body returned by a display processor's API into a ProcessorSnapshot, and holds key
 * paths and test-pattern labels for its settings. parse accepts either the whole document or just
 * the subtree under "api". It reads each field through dig helpers that walk nested objects by a
 * list of keys and give null at any missing or mismatched step. A few fields are derived rather
 * than copied: the hottest sensor, fan fault messages, a cable-loop break flag and the named frame
 * stores. The object keeps no state apart from one shared Json parser.
 */
package com.lorlanix.livemonitor

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

object BromptonApi {
    /**
     * Lenient mode lets parseToJsonElement accept loosely formatted input, such as unquoted
     * strings, instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Each path starts at the document root with "api", whereas the reads in parse start below
     * that key.
     */
    object Path {
        val brightness = listOf("api", "output", "global-colour", "brightness")
        val colorTemperature = listOf("api", "output", "global-colour", "colour-temperature")
        val blackout = listOf("api", "override", "blackout", "enabled")
        val freeze = listOf("api", "override", "freeze", "enabled")
        val testPattern = listOf("api", "override", "test-pattern", "enabled")
        val testPatternType = listOf("api", "override", "test-pattern", "type")
        val gamma = listOf("api", "output", "global-colour", "gamma")
        val gainIntensity = listOf("api", "output", "global-colour", "gains", "intensity")
        val gainRed = listOf("api", "output", "global-colour", "gains", "red")
        val gainGreen = listOf("api", "output", "global-colour", "gains", "green")
        val gainBlue = listOf("api", "output", "global-colour", "gains", "blue")
        /**
         * Group indexes become string keys, so group 3 gives api/groups/items/3/brightness.
         */
        fun groupBrightness(group: Int) = listOf("api", "groups", "items", group.toString(), "brightness")
        val activePreset = listOf("api", "presets", "active", "number")
    }

    /**
     * Pairs of wire value and display label, kept in list order.
     */
    val testPatternTypes = listOf(
        "brompton" to "Brompton",
        "white" to "White",
        "red" to "Red",
        "green" to "Green",
        "blue" to "Blue",
        "cyan" to "Cyan",
        "magenta" to "Magenta",
        "yellow" to "Yellow",
        "black" to "Black",
        "grid" to "Grid",
        "grid-45" to "45° Grid",
        "checkerboard" to "Checkerboard",
        "gradient" to "Gradient",
        "colour-bars" to "Color Bars",
        "strobe" to "Strobe",
        "smpte-bars" to "SMPTE Bars",
        "custom-colour" to "Custom Color",
        "custom-gradient" to "Custom Gradient",
    )

    /** Boolean values as their string form. */
    fun boolValue(on: Boolean): String = if (on) "true" else "false"

    /** Parse the whole spec subtree. Tolerant: returns null only if the body isn't a recognizable subtree. */
    fun parse(body: String): ProcessorSnapshot? {
        // Malformed JSON and a root that is not an object both end up as null here, so parse never
        // throws on bad input.
        val root = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull() ?: return null
        // Falls back to the root when "api" is absent or not an object, so {"api":{"system":…}}
        // and {"system":…} parse the same way.
        val api = (root["api"] as? JsonObject) ?: root
        // Require at least one of these top-level keys.
        if (api["system"] == null && api["output"] == null) return null

        // Local shortcuts that close over api, so every path below is relative to it.
        fun num(vararg path: String) = api.digNum(path.toList())
        fun str(vararg path: String) = api.digStr(path.toList())
        fun bool(vararg path: String) = api.digBool(path.toList())

        // Temperatures: take every sensor reported and surface the highest.
        val temps = listOf("ambient", "cpu", "dsp", "fpga", "gpu", "main", "psu", "front", "rear")
            .mapNotNull { num("system", "temperature", it) }
        // Null when no sensor reported a value; for example, cpu 52.0 and psu 61.5 give 61.5.
        val tempHigh = temps.maxOrNull()

        // Fan statuses are strings; warn on any status that looks like a fault.
        val fans = listOf(
            "Case fan 1" to str("system", "fan", "case", "one", "status"),
            "Case fan 2" to str("system", "fan", "case", "two", "status"),
            "FPGA fan" to str("system", "fan", "fpga", "status"),
        )
        // Keeps only statuses that match a fault word, as "label: status", so a status of
        // "Stopped" on the FPGA fan gives "FPGA fan: Stopped". Fans with no reported status are
        // dropped.
        val fanWarnings = fans.mapNotNull { (label, status) ->
            status?.takeIf { it.looksLikeFault() }?.let { "$label: $it" }
        }

        // Loop states are kept as raw strings for the snapshot and are also checked below for a
        // break.
        val loop1 = str("output", "network", "cable-redundancy", "loops", "1", "state")
        val loop2 = str("output", "network", "cable-redundancy", "loops", "2", "state")
        // One broken loop is enough to flag cable redundancy as broken.
        val loopBroken = loop1.loopIsBroken() || loop2.loopIsBroken()

        // The port-type string is both reported as inputType and used as the key under
        // input/ports, entry "0", for the resolution and refresh lookups.
        val inputPort = str("input", "active", "source", "port-type")
        // Counts and numbers arrive as doubles and are truncated by toInt. Any field whose path is
        // missing stays null rather than failing the whole parse.
        return ProcessorSnapshot(
            name = str("system", "processor-name"),
            type = str("system", "processor-type"),
            serial = str("system", "serial-number"),
            software = str("system", "software-version"),
            projectName = str("project", "name"),
            uptimeSeconds = num("system", "uptime"),
            onlinePanels = num("devices", "statistics", "online-count")?.toInt(),
            associatedPanels = num("devices", "statistics", "associated-count")?.toInt(),
            errorPanels = num("devices", "statistics", "error-count")?.toInt(),
            brightnessNits = num("output", "global-colour", "brightness"),
            colorTemperatureK = num("output", "global-colour", "colour-temperature"),
            blackout = bool("override", "blackout", "enabled"),
            freeze = bool("override", "freeze", "enabled"),
            testPattern = bool("override", "test-pattern", "enabled"),
            testPatternType = str("override", "test-pattern", "type"),
            frameStores = frameStores(api),

            inputPort =  str("input", "active", "source", "port-number"),
            inputType = inputPort,
            inputWidth = inputPort?.let { num("input", "ports", it, "0", "meta-data", "resolution", "width")?.toInt() },
            inputHeight = inputPort?.let { num("input", "ports", it, "0", "meta-data", "resolution", "height")?.toInt() },
            inputRefreshHz = inputPort?.let { num("input", "ports", it, "0", "meta-data", "refresh-rate") },

            presetNumber = num("presets", "active", "number")?.toInt(),
            presetName = str("presets", "active", "name"),

            gamma = num("output", "global-colour", "gamma"),
            gainIntensity = num("output", "global-colour", "gains", "intensity"),
            gainRed = num("output", "global-colour", "gains", "red"),
            gainGreen = num("output", "global-colour", "gains", "green"),
            gainBlue = num("output", "global-colour", "gains", "blue"),

            darkMagic = bool("output", "global-colour", "dark-magic", "enabled"),
            pureTone = bool("output", "global-colour", "puretone", "enabled"),
            extendedBitDepth = bool("output", "global-colour", "extended-bit-depth", "enabled"),
            networkBitDepth = num("output", "network", "bit-depth")?.toInt(),

            genlockSource = str("output", "network", "genlock", "source"),
            loop1State = loop1,
            loop2State = loop2,

            maxTemperatureC = tempHigh,
            fanFaults = fanWarnings,
            failoverActive = bool("output", "network", "failover", "state", "is-active"),
            failoverPartnerPresent = bool("output", "network", "failover", "state", "is-partner-present"),
            cableRedundancyBroken = loopBroken,
        )
    }

    /** frame-store is a numbered map of `{ name }`; pair each filled slot's key with its name. */
    private fun frameStores(api: JsonObject): List<Pair<String, String>> {
        // A missing frame-store, or one that is not an object, gives an empty list.
        val frames = api.dig(listOf("override", "test-pattern", "frame-store", "frames")) as? JsonObject
            ?: return emptyList()
        // Pairs keep the JSON object's key order, and blank or missing names are skipped:
        // {"1":{"name":"Logo"},"2":{"name":""}} gives [("1","Logo")].
        return frames.mapNotNull { (number, el) ->
            val name = ((el as? JsonObject)?.get("name") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotBlank() }
            if (name != null) number to name else null
        }
    }

    /** A fan status counts as a fault if it contains one of the fault words. */
    private fun String.looksLikeFault(): Boolean {
        // Matching ignores case and looks for substrings, so "Fan Failed" counts through "fail".
        val s = lowercase()
        return listOf("fail", "fault", "error", "stopped", "broken", "lost", "critical").any { it in s }
    }

    /**
     * True when the cable loop state reports an incorrect loop, a one-to-many error,
     * or no loop found. A null state is treated as "not broken".
     */
    private fun String?.loopIsBroken(): Boolean {
        // A null state counts as not broken.
        val s = this?.lowercase() ?: return false
        // The third test holds whenever "no-loop-found" appears, because that text also contains
        // "loop-found".
        return "incorrect-loop-found" in s ||
            "one-to-many-error" in s ||
            ("loop-found" in s && "no-loop-found" in s)
    }

    // -- JsonObject navigation helpers --
    private fun JsonObject.dig(path: List<String>): JsonElement? {
        // An empty path returns the receiver itself.
        var cur: JsonElement? = this
        for (key in path) {
            // Stops with null at the first key that is absent or whose parent is not an object. A
            // JSON null value is still returned as an element.
            cur = (cur as? JsonObject)?.get(key) ?: return null
        }
        return cur
    }
    /**
     * doubleOrNull parses the primitive's text content, so a quoted "42" also yields 42.0, and
     * JSON null yields null.
     */
    private fun JsonObject.digNum(path: List<String>): Double? =
        (dig(path) as? JsonPrimitive)?.doubleOrNull
    /**
     * Quoted strings are returned as they are, even when empty. Unquoted numbers or booleans
     * become their text, for example 2 becomes "2", unless that text is blank. JSON null gives
     * null.
     */
    private fun JsonObject.digStr(path: List<String>): String? =
        (dig(path) as? JsonPrimitive)?.let { p -> if (p.isString) p.content else p.contentOrNull?.takeIf { it.isNotBlank() } }
    /**
     * Only a content of exactly "true" or "false" becomes a Boolean. Anything else, including JSON
     * null, yields null.
     */
    private fun JsonObject.digBool(path: List<String>): Boolean? =
        (dig(path) as? JsonPrimitive)?.booleanOrNull
}
