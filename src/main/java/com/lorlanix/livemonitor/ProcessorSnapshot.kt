package com.lorlanix.livemonitor

import kotlinx.serialization.json.JsonObject

/**
 * Aggregated state of one LED processor at a point in time, normalised across
 * vendors (Brompton, Helios).
 *
 * Only fields the active vendor populates will be non-null.
 */
data class ProcessorSnapshot(
    val brand: ProcessorBrand = ProcessorBrand.BROMPTON,
    val brightnessUnit: String = "nits",

    /** When set, authoritative processor-computed alarms for this vendor; when
     *  `null`, derive generic alarms locally from the fields below. */
    val nativeAlarms: List<ProcessorAlarm>? = null,

    // --- Identity ---
    val name: String? = null,
    val type: String? = null,
    val serial: String? = null,
    val software: String? = null,
    val projectName: String? = null,

    // --- Health ---
    val uptimeSeconds: Double? = null,
    val onlinePanels: Int? = null,
    val associatedPanels: Int? = null,
    val errorPanels: Int? = null,

    // --- Brightness / colour ---
    val brightnessNits: Double? = null,
    val colorTemperatureK: Double? = null,
    val blackout: Boolean? = null,
    val freeze: Boolean? = null,
    val testPattern: Boolean? = null,
    val testPatternType: String? = null,

    /** Ordered sequence of frame-store string pairs. */
    val frameStores: List<Pair<String, String>> = emptyList(),

    // --- Input ---
    val inputPort: String? = null,
    val inputType: String? = null,
    val inputWidth: Int? = null,
    val inputHeight: Int? = null,
    val inputRefreshHz: Double? = null,

    // --- Processing ---
    val presetNumber: Int? = null,
    val presetName: String? = null,
    val gamma: Double? = null,
    val gainIntensity: Double? = null,
    val gainRed: Double? = null,
    val gainGreen: Double? = null,
    val gainBlue: Double? = null,
    val darkMagic: Boolean? = null,
    val pureTone: Boolean? = null,
    val extendedBitDepth: Boolean? = null,
    val networkBitDepth: Int? = null,
    val genlockSource: String? = null,

    // --- Redundancy / loops ---
    val loop1State: String? = null,
    val loop2State: String? = null,

    // --- Temperature ---
    val maxTemperatureC: Double? = null,
    val fanFaults: List<String> = emptyList(),

    // --- Failover ---
    val failoverActive: Boolean? = null,
    val failoverPartnerPresent: Boolean? = null,

    /** Cable-loop redundancy state: true = the redundant data loop is broken. */
    val cableRedundancyBroken: Boolean = false,

    /** Raw Helios payload for vendor-specific fields. */
    val heliosRaw: JsonObject? = null
) {
    /** Processor-computed alarm list when [nativeAlarms] is set, otherwise a
     *  generic local derivation from the fields above. */
    fun getAlarms(): List<ProcessorAlarm> {
        // A non-null list is returned as is, even when empty, so an empty native list suppresses
        // every local alarm below.
        nativeAlarms?.let { return it }
        val out = mutableListOf<ProcessorAlarm>()
        // A null or zero count raises nothing. Exactly 1 takes the singular "panel".
        if (errorPanels != null && errorPanels > 0)
            out += ProcessorAlarm(AlarmLevel.CRITICAL,
                "$errorPanels panel${if (errorPanels == 1) "" else "s"} in error")
        // Needs both counts. For example, 10 associated and 7 online give "3 panels offline".
        // Fewer associated than online raises nothing.
        if (associatedPanels != null && onlinePanels != null && associatedPanels > onlinePanels) {
            val off = associatedPanels - onlinePanels
            out += ProcessorAlarm(AlarmLevel.CRITICAL, "$off panel${if (off == 1) "" else "s"} offline")
        }
        // Each fault string becomes its own critical alarm, so duplicate strings give duplicate
        // alarms.
        for (fault in fanFaults) out += ProcessorAlarm(AlarmLevel.CRITICAL, fault)
        maxTemperatureC?.let { t ->
            when {
                // Only one temperature alarm is raised. 85 and above is critical and 75 up to 85
                // is a warning. toInt truncates, so 84.9 shows as "Warm 84°C".
                t >= 85.0 -> out += ProcessorAlarm(AlarmLevel.CRITICAL, "High temperature ${t.toInt()}°C")
                t >= 75.0 -> out += ProcessorAlarm(AlarmLevel.WARNING, "Warm ${t.toInt()}°C")
            }
        }
        if (failoverActive == true) {
            out += ProcessorAlarm(AlarmLevel.WARNING, "Running on failover (backup) data path")
            // Only checked while failover is active. A null partner state raises nothing.
            if (failoverPartnerPresent == false)
                out += ProcessorAlarm(AlarmLevel.WARNING, "Failover partner not present")
        }
        if (cableRedundancyBroken)
            out += ProcessorAlarm(AlarmLevel.WARNING, "Cable-loop redundancy broken")
        // Only an explicit true counts, so null (unknown) raises nothing.
        if (blackout == true) out += ProcessorAlarm(AlarmLevel.INFO, "Blackout active")
        if (freeze == true) out += ProcessorAlarm(AlarmLevel.INFO, "Freeze active")
        if (testPattern == true) out += ProcessorAlarm(AlarmLevel.INFO, "Video pattern active")
        // The list follows the order of the checks above and is not sorted by level.
        return out
    }

    /** Worst alarm level present, or null when no alarms are active. */
    val worstLevel: AlarmLevel?
        get() = getAlarms().maxByOrNull { it.level.ordinal }?.level
}
