/*
 * Wraps one parsed device JSON tree and turns its "dev" and "sys" subtrees into typed, read-only
 * views for identity, redundancy, ports, inputs, sensors, receivers and alerts. Every property
 * re-walks `root` on each read through `walk`, so nothing is cached and repeated reads redo the
 * work. Live values are paired with fixture metadata under sys.fixtures, such as labels, min/max
 * ranges and mode priorities. The hardware part of that metadata is picked by the device's
 * reported type. Sensor readings are graded against those ranges and folded into
 * `worstSensorLevel`, while `choicesFor` and `rangeFor` feed setting editors from fixtures and
 * fall back to the setting's own defaults.
 */
package com.lorlanix.livemonitor

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * `root` is the only state; all getters derive from it, so a new snapshot needs a new instance.
 */
class HeliosDevice(val root: JsonObject) {

    // ---- Raw access ----

    private fun walk(start: JsonElement?, path: List<String>): JsonElement? {
        // An empty path returns `start` itself, so `at(emptyList())` yields the whole root.
        var cur = start
        for (p in path) {
            // Stops with null as soon as a key is missing or an intermediate value is not an
            // object, such as an array or primitive.
            cur = (cur as? JsonObject)?.get(p) ?: return null
        }
        return cur
    }

    fun at(path: List<String>): JsonElement? = walk(root, path)

    fun obj(path: List<String>): JsonObject? = at(path) as? JsonObject

    /**
     * `doubleOrNull` parses the primitive's text, so a quoted "12.5" reads as 12.5 just like a
     * bare number.
     */
    fun num(path: List<String>): Double? = (at(path) as? JsonPrimitive)?.doubleOrNull

    /**
     * `booleanOrNull` also parses text, so a quoted "true" counts.
     */
    fun bool(path: List<String>): Boolean? = (at(path) as? JsonPrimitive)?.booleanOrNull

    fun str(path: List<String>): String? {
        val p = at(path) as? JsonPrimitive ?: return null
        // Only quoted JSON strings pass; a number or boolean at the path gives null, unlike
        // `stringField`, which accepts any primitive's content.
        return if (p.isString) p.content else null
    }

    /** Fixture definitions live under sys.fixtures in the device tree. */
    private val fixtures: JsonObject? get() = obj(listOf("sys", "fixtures"))

    /**
     * Hardware-list definitions (modes/ports/testPatterns) live under the fixture entry
     * keyed by the device's reported type (dev.ingest.info.type).
     */
    private val hwFixtures: JsonObject? get() {
        // The device type read here selects which fixture entry supplies modes, ports,
        // testPatterns and the processor sensor ranges.
        val ty = str(listOf("dev", "ingest", "info", "type"))
        if (ty != null) (fixtures?.get(ty) as? JsonObject)?.let { return it }
        // Fallback if the device type key doesn't match any fixture entry: take the first
        // object entry other than "display" and "sys".
        return fixtures?.entries?.firstOrNull {
            // Which entry wins depends on the fixtures object's entry order; a non-object entry is
            // passed over.
            it.key != "display" && it.key != "sys" && it.value is JsonObject
        }?.value as? JsonObject
    }

    /**
     * Dropdown options for a fixture path: each primitive entry becomes a [key] to label pair,
     * where the key is what the device sends back and the label is what we show.
     * Non-primitive entries are skipped.
     */
    fun fixtureChoices(path: List<String>): List<Pair<String, String>> =
        (fixtureAt(path) as? JsonObject)?.entries?.mapNotNull { (id, v) ->
            (v as? JsonPrimitive)?.content?.let { id to it }
        } ?: emptyList()

    /** A numeric fixture range read from its "min" and "max" entries. */
    fun fixtureRange(path: List<String>): ClosedFloatingPointRange<Double>? {
        // Both bounds must be numeric or the whole range is null; min and max are used as given,
        // so min 0 and max 100 gives 0.0..100.0.
        val o = fixtureAt(path) as? JsonObject ?: return null
        val lo = (o["min"] as? JsonPrimitive)?.doubleOrNull ?: return null
        val hi = (o["max"] as? JsonPrimitive)?.doubleOrNull ?: return null
        return lo..hi
    }

    /**
     * Paths are relative to sys.fixtures, e.g. ["display","redundancy","mode"] resolves
     * sys.fixtures.display.redundancy.mode.
     */
    private fun fixtureAt(path: List<String>): JsonElement? = walk(fixtures, path)

    // ---- Device identity ----

    val name: String? get() = str(listOf("sys", "description"))
    /**
     * Each identity getter returns null when the value is absent or not a JSON string.
     */
    val model: String? get() = str(listOf("sys", "info", "model"))
    val serial: String? get() = str(listOf("sys", "info", "serial"))
    val appVersion: String? get() = str(listOf("sys", "info", "version", "app"))
    val osVersion: String? get() = str(listOf("sys", "info", "version", "os"))
    val firmware: String? get() = str(listOf("dev", "ingest", "info", "version", "firmware"))
    val ipAddress: String? get() = str(listOf("sys", "ipAddress"))
    val macAddress: String? get() = str(listOf("sys", "macAddress"))

    // ---- Redundancy ----

    /** Raw redundancy mode; the value is a fixture key. */
    val redundancyMode: String? get() = str(listOf("dev", "display", "redundancy", "mode"))

    /** The fixture's display name for the current mode; falls back to the raw value. */
    val redundancyModeLabel: String?
        get() = redundancyMode?.let { raw ->
            fixtureChoices(listOf("display", "redundancy", "mode"))
                .firstOrNull { it.first == raw }?.second ?: raw
        }

    val redundancyRole: String? get() = str(listOf("dev", "display", "redundancy", "role"))

    val redundancyState: String? get() = str(listOf("dev", "display", "redundancy", "state"))

    /** The device's own redundancy info line; null when blank. */
    val redundancyInfo: String?
        get() = str(listOf("dev", "display", "redundancy", "info"))?.takeIf { it.isNotBlank() }

    // ---- Outputs ----

    data class OutputMode(
        val key: String,
        val brief: String,
        val licensed: Boolean,
        val available: Boolean,
        val priority: Int,
    )

    /** Output stream modes from the hardware fixture (higher priority = preferred). */
    val outputModes: List<OutputMode>
        get() = ((hwFixtures?.get("modes")) as? JsonObject)?.entries?.mapNotNull { (key, v) ->
            val o = v as? JsonObject ?: return@mapNotNull null
            /**
             * "license" and "available" count only when they read as true, so a missing flag means
             * false. A fractional priority is truncated (2.7 becomes 2), and a missing one becomes
             * 0.
             */
            OutputMode(
                key,
                (o["brief"] as? JsonPrimitive)?.content ?: key,
                (o["license"] as? JsonPrimitive)?.booleanOrNull == true,
                (o["available"] as? JsonPrimitive)?.booleanOrNull == true,
                ((o["priority"] as? JsonPrimitive)?.doubleOrNull ?: 0.0).toInt(),
            )
        } ?: emptyList()

    /** Best-priority mode that is both licensed and available; null when unknown. */
    val likelyOutputMode: OutputMode? get() = outputModes.filter { it.available && it.licensed }.maxByOrNull { it.priority }

    /**
     * A fractional count is truncated by `toInt`.
     */
    val tilesCount: Int? get() = num(listOf("dev", "display", "tilesCount"))?.toInt()
    val tilesInfo: String? get() = str(listOf("dev", "display", "tilesInfo"))

    /**
     * Port data joined from dev.ingest.ports and the matching hardware fixture entry for the same
     * port key.
     */
    data class OutputPort(
        val number: String,
        val info: String?,
        val speedMbps: Int?,
        val tilesCount: Int?,
        val tilesInfo: String?,
        val alerts: Int,
        /** Switch connection; null when not reported. */
        val switchId: String?,
        val switchPort: Int?,
        val sensors: List<Sensor>,
    ) {
        /** True when the port reports a positive link speed. */
        val linked: Boolean get() = (speedMbps ?: 0) > 0
        // Examples: null or 0 gives "-", 1000 gives "1GbE", 10000 gives "10GbE", 2500 gives
        // "2500Mb".
        val linkLabel: String get() = when {
            speedMbps == null || speedMbps <= 0 -> "-"
            speedMbps >= 1000 && speedMbps % 1000 == 0 -> "${speedMbps / 1000}GbE"
            else -> "${speedMbps}Mb"
        }
    }

    /** Non-blank primitive content of a field, or null. */
    private fun JsonObject.stringField(key: String): String? =
        (this[key] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
    /**
     * Truncates toward zero, and a quoted numeric string is parsed as well.
     */
    private fun JsonObject.intField(key: String): Int? =
        (this[key] as? JsonPrimitive)?.doubleOrNull?.toInt()

    val outputPorts: List<OutputPort>
        get() {
            // With no ports object the list is empty, even when fixtures describe ports.
            val ports = obj(listOf("dev", "ingest", "ports")) ?: return emptyList()
            val fix = hwFixtures?.get("ports") as? JsonObject
            // Keys sort numerically with non-numeric keys last, e.g. "10","2","a" becomes 2, 10,
            // a; the sort is stable, so non-numeric keys keep their entry order.
            return ports.entries.sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }.mapNotNull { (num, v) ->
                val o = v as? JsonObject ?: return@mapNotNull null
                // The fixture entry is looked up by the same port key, so sensor ranges apply only
                // when the keys match exactly.
                val f = fix?.get(num) as? JsonObject
                // Port sensors cover temps, volts and currents but not fans; entries that are not
                // objects are dropped by the surrounding `mapNotNull`.
                OutputPort(
                    number = num,
                    info = o.stringField("info"),
                    speedMbps = o.intField("speedMbps"),
                    tilesCount = o.intField("tilesCount"),
                    tilesInfo = o.stringField("tilesInfo"),
                    alerts = o.intField("alertsCount") ?: 0,
                    switchId = o.stringField("switchId"),
                    // Negative switch ports are treated as absent.
                    switchPort = o.intField("switchPort")?.takeIf { it >= 0 },
                    sensors = sensorsFrom(o, f, listOf("temps", "volts", "currents")),
                )
            }
        }

    // ---- Inputs ----

    data class InputPort(val number: String, val info: String?, val valid: Boolean, val alerts: Int)

    /**
     * Non-numeric keys sort as if numbered 99, so "x" falls between "98" and "100" rather than at
     * the end.
     */
    val inputPorts: List<InputPort>
        get() = obj(listOf("dev", "ingest", "portsIn"))?.entries
            ?.sortedBy { it.key.toIntOrNull() ?: 99 }
            ?.mapNotNull { (num, v) ->
                val o = v as? JsonObject ?: return@mapNotNull null
                // `info` keeps any primitive content, blank included; `valid` is true only when it
                // reads as true, and a missing alert count becomes 0.
                InputPort(
                    num,
                    (o["info"] as? JsonPrimitive)?.content,
                    (o["valid"] as? JsonPrimitive)?.booleanOrNull == true,
                    ((o["alertsCount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0).toInt(),
                )
            } ?: emptyList()

    data class InputSignal(
        val key: String,
        val name: String,
        val valid: Boolean,
        val resolution: String?,
        val format: String?,
        val freq: Double?,
    )

    /**
     * Unlike the port lists, inputs keep the object's entry order and are not sorted.
     */
    val inputs: List<InputSignal>
        get() = obj(listOf("dev", "ingest", "inputs"))?.entries?.mapNotNull { (key, v) ->
            val o = v as? JsonObject ?: return@mapNotNull null
            // The name falls back to the key, a format of "-" is treated as absent, and `freq` is
            // null unless numeric.
            InputSignal(
                key = key,
                name = (o["name"] as? JsonPrimitive)?.content ?: key,
                valid = (o["valid"] as? JsonPrimitive)?.booleanOrNull == true,
                resolution = (o["resolution"] as? JsonPrimitive)?.content,
                format = (o["format"] as? JsonPrimitive)?.content?.takeIf { it != "-" },
                freq = (o["freq"] as? JsonPrimitive)?.doubleOrNull,
            )
        } ?: emptyList()

    val activeInput: String? get() = str(listOf("dev", "ingest", "input"))

    // ---- Test patterns ----

    data class TestPatternType(val key: String, val name: String, val tintable: Boolean)

    /**
     * The list is sorted case-insensitively by display name, so "bars" comes before "Grid".
     */
    val testPatternTypes: List<TestPatternType>
        get() = (hwFixtures?.get("testPatterns") as? JsonObject)?.entries?.mapNotNull { (key, v) ->
            val o = v as? JsonObject ?: return@mapNotNull null
            // `tintable` is true only when it reads as true.
            TestPatternType(key, (o["name"] as? JsonPrimitive)?.content ?: key,
                (o["tintable"] as? JsonPrimitive)?.booleanOrNull == true)
        }?.sortedBy { it.name.lowercase() } ?: emptyList()

    // ---- Sensors ----

    enum class SensorLevel { OK, WARNING, CRITICAL, UNKNOWN }

    data class Sensor(
        val group: String,            // temps, fans, volts, currents
        val name: String,
        val value: Double,
        val normal: ClosedFloatingPointRange<Double>?,
        val valid: ClosedFloatingPointRange<Double>?,
    ) {
        /**
         * Groups outside the four listed get an empty unit string.
         */
        val unit: String get() = when (group) {
            "temps" -> "\u00B0C"
            "fans" -> "rpm"
            "volts" -> "V"
            "currents" -> "A"
            else -> ""
        }

        val level: SensorLevel get() {
            // The valid range is checked first, so a value outside both ranges is CRITICAL. With
            // valid 0..100 and normal 20..80, 90 gives WARNING and 110 gives CRITICAL.
            valid?.let { if (value !in it) return SensorLevel.CRITICAL }
            normal?.let { if (value !in it) return SensorLevel.WARNING }
            // With only one range present and the value inside it, the result is OK. Temps with no
            // ranges at all use fixed bounds: 75 gives WARNING and 85 gives CRITICAL. Other groups
            // with no ranges give UNKNOWN.
            if (normal == null && valid == null) {
                // Temperature sensors without ranges: conservative defaults.
                if (group == "temps") return when {
                    value >= 85 -> SensorLevel.CRITICAL
                    value >= 75 -> SensorLevel.WARNING
                    else -> SensorLevel.OK
                }
                return SensorLevel.UNKNOWN
            }
            return SensorLevel.OK
        }
    }

    /**
     * The range exists only when the key holds an object with both a numeric min and a numeric
     * max; otherwise it is null.
     */
    private fun rangeOf(obj: JsonObject?, key: String): ClosedFloatingPointRange<Double>? {
        val r = obj?.get(key) as? JsonObject ?: return null
        val lo = (r["min"] as? JsonPrimitive)?.doubleOrNull
        val hi = (r["max"] as? JsonPrimitive)?.doubleOrNull
        return if (lo != null && hi != null) lo..hi else null
    }

    /**
     * Builds sensors for each listed group in order. A group that is missing or not an object adds
     * nothing, and non-numeric readings are skipped.
     */
    private fun sensorsFrom(values: JsonObject, fixture: JsonObject?, groups: List<String>): List<Sensor> =
        groups.flatMap { group ->
            val vals = values[group] as? JsonObject ?: return@flatMap emptyList()
            val fix = fixture?.get(group) as? JsonObject
            vals.entries.mapNotNull { (sname, sv) ->
                val value = (sv as? JsonPrimitive)?.doubleOrNull ?: return@mapNotNull null
                // Ranges come from fixture.<group>.<sensor>.range.normal and .valid, e.g.
                // temps.cpu.range.normal.min. A sensor with no fixture entry gets both ranges null
                // and is graded by the no-range rule.
                val f = fix?.get(sname) as? JsonObject
                val range = f?.get("range") as? JsonObject
                Sensor(group, sname, value, rangeOf(range, "normal"), rangeOf(range, "valid"))
            }
        }

    /** Processor unit sensors (dev.ingest temps/fans/volts/currents vs fixtures). */
    val processorSensors: List<Sensor>
        get() {
            // Readings live directly under dev.ingest, and their ranges are looked up in the
            // hardware fixture entry by group and sensor name.
            val ingest = obj(listOf("dev", "ingest")) ?: return emptyList()
            return sensorsFrom(ingest, hwFixtures, listOf("temps", "fans", "volts", "currents"))
        }

    /** Worst warning/critical sensor level over processor + all output ports; null when none. */
    val worstSensorLevel: SensorLevel?
        get() = (processorSensors + outputPorts.flatMap { it.sensors })
            .map { it.level }.filter { it != SensorLevel.OK && it != SensorLevel.UNKNOWN }
            .maxByOrNull { it.ordinal }

    // ---- Counters ----

    val counters: List<Pair<String, Double>>
        get() = obj(listOf("dev", "ingest", "counters"))?.entries?.mapNotNull { (key, v) ->
            (v as? JsonPrimitive)?.doubleOrNull?.let { key to it }
        } ?: emptyList()

    // ---- Receivers ----

    data class Receiver(
        val id: String,
        val connected: Boolean?,
        val fields: List<Pair<String, String>>,   // generic key/value subtree dump
        val sensors: List<Sensor>,
    )

    /**
     * Receivers come from dev.receivers in entry order; entries that are not objects are skipped.
     */
    val receivers: List<Receiver>
        get() = obj(listOf("dev", "receivers"))?.entries?.mapNotNull { (id, v) ->
            val o = v as? JsonObject ?: return@mapNotNull null
            // Collects every leaf of the receiver's subtree, sensor groups included, as dotted
            // key/value pairs.
            val fields = mutableListOf<Pair<String, String>>()
            fun flatten(e: JsonElement, prefix: String) {
                if (e is JsonObject) {
                    // Nested keys are joined with dots, so {"info":{"connected":true}} yields
                    // "info.connected" to "true".
                    e.forEach { (k, child) -> flatten(child, if (prefix.isEmpty()) k else "$prefix.$k") }
                } else {
                    // Primitives give their unquoted content, while arrays are stored as their
                    // JSON text.
                    fields.add(prefix to ((e as? JsonPrimitive)?.content ?: e.toString()))
                }
            }
            flatten(o, "")
            // Null when info.connected is missing or not a boolean value.
            val connected = ((o["info"] as? JsonObject)?.get("connected") as? JsonPrimitive)?.booleanOrNull
            // No fixture is passed, so receiver sensors have no ranges: temps use the fixed 75/85
            // bounds and other groups are graded UNKNOWN.
            Receiver(id, connected, fields,
                sensorsFrom(o, null, listOf("temps", "volts", "currents", "fans")))
        } ?: emptyList()

    // ---- Alerts ----

    data class Alert(val key: String, val brief: String, val severity: Int, val details: String?)

    val alerts: List<Alert>
        get() = obj(listOf("sys", "alerts"))?.entries?.mapNotNull { (key, v) ->
            val o = v as? JsonObject ?: return@mapNotNull null
            // The brief falls back to the key, and a missing severity becomes 5; details fall back
            // to "description" when "details" is absent.
            Alert(
                key,
                (o["brief"] as? JsonPrimitive)?.content ?: key,
                ((o["severity"] as? JsonPrimitive)?.doubleOrNull)?.toInt() ?: 5,
                (o["details"] as? JsonPrimitive)?.content ?: (o["description"] as? JsonPrimitive)?.content,
            )
        } ?: emptyList()

    // ---- Fixture-driven dropdown choices ----

    fun choicesFor(s: HeliosSetting.Choice): List<Pair<String, String>> {
        // Each source yields key to label pairs; Inputs appends a marker to the label of each
        // valid input.
        val choices = when (val source = s.source) {
            is ChoiceSource.Fixture -> fixtureChoices(source.path)
            ChoiceSource.Inputs -> inputs.map { it.key to it.name + if (it.valid) " \u25CF" else "" }
            ChoiceSource.TestPatterns -> testPatternTypes.map { it.key to it.name }
            // A Static source never yields entries, so it always ends up using the setting's
            // fallback.
            ChoiceSource.Static -> emptyList()
        }
        // Any empty result, such as a missing fixture path or no inputs reported, is replaced by
        // the setting's fallback list.
        return choices.ifEmpty { s.fallback }
    }

    /**
     * Uses the fixture range only when the setting names a fixture path and that path holds both a
     * numeric min and a numeric max; otherwise it uses the setting's static range.
     */
    fun rangeFor(s: HeliosSetting.Number): ClosedFloatingPointRange<Double> =
        s.fixtureRange?.let { fixtureRange(it) } ?: s.range
}
