/*
 * Defines the saved project document and the code that turns it into JSON bytes and back. When
 * saving, snapshotProjectData copies the store's current values into a ProjectData, and
 * encodeProject serializes it and rewrites some enum values into their older encodings. When
 * loading, migrateProjectJson first rewrites those older encodings in the raw text back to the
 * current enum names. The decoder then parses the result, and migrateLoadedProject brings walls up
 * to the current schema. The text rewrite has to happen before parsing, because the serializer
 * only accepts the current enum names.
 */
package com.lorlanix.persistence

import com.lorlanix.livemonitor.MonitorLogEntry
import com.lorlanix.models.ByteArrayBase64Serializer
import com.lorlanix.models.CustomProduct
import com.lorlanix.models.GearOverride
import com.lorlanix.models.GearTemplate
import com.lorlanix.models.LogoEntry
import com.lorlanix.models.ManualAddition
import com.lorlanix.models.PreviewSettings
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SummaryBreakout
import com.lorlanix.models.SummaryBreakoutAssignment
import com.lorlanix.models.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Project file format. Uses kotlinx.serialization with:
 * - [UuidSerializer] for the selected logo UUID.
 * - [ByteArrayBase64Serializer] for the logo: embeds image bytes as a base64 string so
 *   project files are self-contained.
 *
 * [schemaVersion] starts at 0 (legacy/unversioned).
 */
@Serializable
data class ProjectData(
    val projectName: String = "",
    val walls: List<ScreenWall> = emptyList(),
    val brightnessPercent: Double? = null,
    @Serializable(with = ByteArrayBase64Serializer::class)
    val logoImageData: ByteArray? = null,
    val logos: List<LogoEntry>? = null,
    @Serializable(with = UuidSerializer::class)
    val selectedLogoID: UUID? = null,
    val summaryPDFVersion: Int? = null,
    val mediaGuideVersion: Int? = null,
    val manualAdditions: List<ManualAddition>? = null,
    val gearOverrides: Map<String, GearOverride>? = null,
    val perScreenOverrides: Map<String, Map<String, GearOverride>>? = null,
    val gearTemplates: List<GearTemplate>? = null,
    // Overlay display toggles (null means use the in-app default)
    val overlayShowTitles: Boolean? = null,
    val overlayShowLogo: Boolean? = null,
    @SerialName("overlayShowSX40")
    val overlayShowProcessorZones: Boolean? = null,
    val overlayShowCoords: Boolean? = null,
    val overlayShowLabels: Boolean? = null,
    val overlayShowGuides: Boolean? = null,
    val overlayShowSmpte: Boolean? = null,
    val producerShowGapSpacing: Boolean? = null,
    val summaryExportForBreakout: Boolean? = null,
    val summaryGearListByScreen: Boolean? = null,
    val summaryBreakouts: List<SummaryBreakout>? = null,
    val summaryBreakoutAssignments: List<SummaryBreakoutAssignment>? = null,
    val customProducts: List<CustomProduct>? = null,
    val processorConfigs: List<ProcessorConfig>? = null,
    val previewSettings: Map<String, PreviewSettings>? = null,
    // Live-monitor rig (nullable so older project files load without modification).
    val liveMonitorIps: List<String>? = null,
    val liveMonitorStacks: List<List<String>>? = null,
    val liveMonitorLog: List<MonitorLogEntry>? = null,
    // Per-screen historical snapshots. Nullable so older project files load without
    // modification.
    val projectSnapshots: List<ScreenSnapshot>? = null,
    // Snapshot IDs the user hid. Nullable so older project files load without
    // modification.
    val hiddenProjectSnapshotIds: List<String>? = null,
    // Starts at 0 (legacy).
    val schemaVersion: Int = 0
) {
    // Equality only considers the project name and walls.
    override fun equals(other: Any?): Boolean {
        // Two projects with the same name and walls compare equal even when their logos,
        // overrides, snapshots or schemaVersion differ.
        if (this === other) return true
        if (other !is ProjectData) return false
        return projectName == other.projectName && walls == other.walls
    }

    // Uses the same two fields as equals, so objects that are equal also have equal hashes.
    override fun hashCode(): Int = projectName.hashCode() * 31 + walls.hashCode()
}

/**
 * ignoreUnknownKeys lets files with extra keys load without error. encodeDefaults writes every
 * field, including ones still at their default values. isLenient relaxes JSON parsing rules when
 * reading.
 */
val projectJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true
}

fun encodeProject(data: ProjectData): ByteArray {
    // Pretty printing is off, so the output has no spaces after colons. The literal patterns below
    // depend on that exact compact form. Each pattern includes the closing quote, so "USA" does
    // not match inside "USA1P". Every replacement applies to any object in the document that has
    // that key, at any depth.
    val raw = projectJson.encodeToString(ProjectData.serializer(), data)
    
    // Enum names -> legacy integer ids
    val patched = raw
        .replace("\"wiringRoutingMode\":\"tlColMajor\"", "\"wiringRoutingMode\":0")
        .replace("\"wiringRoutingMode\":\"tlRowMajor\"", "\"wiringRoutingMode\":1")
        .replace("\"wiringRoutingMode\":\"trColMajor\"", "\"wiringRoutingMode\":2")
        .replace("\"wiringRoutingMode\":\"trRowMajor\"", "\"wiringRoutingMode\":3")
        .replace("\"wiringRoutingMode\":\"blColMajor\"", "\"wiringRoutingMode\":4")
        .replace("\"wiringRoutingMode\":\"blRowMajor\"", "\"wiringRoutingMode\":5")
        .replace("\"wiringRoutingMode\":\"brColMajor\"", "\"wiringRoutingMode\":6")
        .replace("\"wiringRoutingMode\":\"brRowMajor\"", "\"wiringRoutingMode\":7")
        // Enum names -> legacy string values
        .replace("\"powerWattFormula\":\"fullWhite\"", "\"powerWattFormula\":\"Max (Full White)\"")
        .replace("\"powerWattFormula\":\"atBrightness\"", "\"powerWattFormula\":\"adjusted\"")
        
        // Power standard enum names -> legacy display strings
        .replace("\"screenPowerStandard\":\"EU16_1P\"", "\"screenPowerStandard\":\"EU16 230V Single Phase\"")
        .replace("\"screenPowerStandard\":\"EU32_1P\"", "\"screenPowerStandard\":\"EU32 230V Single Phase\"")
        .replace("\"screenPowerStandard\":\"USA\"", "\"screenPowerStandard\":\"USA 208V\"")
        .replace("\"screenPowerStandard\":\"EU16\"", "\"screenPowerStandard\":\"EU16 230V\"")
        .replace("\"screenPowerStandard\":\"EU32\"", "\"screenPowerStandard\":\"EU32 230V\"")
        .replace("\"screenPowerStandard\":\"USA1P\"", "\"screenPowerStandard\":\"USA 120V\"")
        
    // The patched JSON text is written out as UTF-8 bytes.
    return patched.encodeToByteArray()
}

// Returns null when the JSON cannot be decoded; the failure is printed.
fun decodeProject(bytes: ByteArray): ProjectData? = decodeProject(bytes.decodeToString())

/**
 * runCatching also catches failures thrown inside migrateProjectJson, not only parse errors. Any
 * exception becomes a printed line and a null result.
 */
fun decodeProject(json: String): ProjectData? {
    // The text migration runs before deserialization, so older encodings reach the decoder already
    // renamed.
    val result = runCatching { projectJson.decodeFromString(ProjectData.serializer(), migrateProjectJson(json)) }
    result.exceptionOrNull()?.let { err ->
        val errorType = err::class.simpleName
        // The error message is cut to 300 characters, so long serialization errors stay short in
        // the printed output.
        val errorDesc = err.message?.take(300)
        println("[LorlaNix] decodeProject FAILED: $errorType: $errorDesc")
    }
    // The schema migration runs only on a successful decode. A null result skips it.
    return result.getOrNull()?.let(::migrateLoadedProject)
}

/**
 * Projects saved with a lower schemaVersion load with cdRedundancy set on every wall. Raising this
 * number applies that to every existing file.
 */
private val projectSchemaVersion = 1

// Decoder with no fallback - surfaces exact serialization error
fun decodeProjectOrThrow(json: String): ProjectData {
    // Follows the same text-migration-then-decode path as decodeProject, but any exception reaches
    // the caller instead of being printed.
    val migrated = migrateProjectJson(json)
    return migrateLoadedProject(projectJson.decodeFromString(ProjectData.serializer(), migrated))
}

/**
 * Example: a file with no schemaVersion key decodes with the default 0. Since 0 is less than 1,
 * every wall is copied with cdRedundancy = true and the result is stamped version 1. A file
 * already at version 1 is returned unchanged.
 */
private fun migrateLoadedProject(data: ProjectData): ProjectData {
    // Returning early at or above the current version means the wall update happens at most once
    // per file, because the stamped version is saved back with the project.
    if (data.schemaVersion >= projectSchemaVersion) return data
    // Projects older than the current schema: update every wall and stamp the schema version.
    return data.copy(
        walls = data.walls.map { wall -> wall.copy(cdRedundancy = true) },
        schemaVersion = projectSchemaVersion,
    )
}

/**
 * Builds the saved form from the store's current values. brightnessPercent and logoImageData are
 * not set here, so they stay null. Several collections become null when empty, so an empty store
 * and an older file both leave those keys null. previewSettings first drops entries whose
 * isDefault is true; if every entry is default, the field becomes null. Each assignment pair is
 * destructured into a SummaryBreakoutAssignment. The hidden snapshot IDs are copied into a list.
 * The current schemaVersion is stamped so that reloading this data skips migrateLoadedProject.
 */
fun snapshotProjectData(store: ProjectStore): ProjectData =
    ProjectData(
        projectName = store.projectName.value,
        walls = store.walls.value,
        logos = store.logos.value,
        selectedLogoID = store.selectedLogoID.value,
        summaryPDFVersion = store.summaryPDFVersion.value,
        mediaGuideVersion = store.mediaGuideVersion.value,
        manualAdditions = store.manualAdditions.value,
        gearOverrides = store.gearOverrides.value,
        perScreenOverrides = store.perScreenOverrides.value,
        gearTemplates = store.gearTemplates.value,
        overlayShowTitles = store.overlayShowTitles,
        overlayShowLogo = store.overlayShowLogo,
        overlayShowProcessorZones = store.overlayShowProcessorZones,
        overlayShowCoords = store.overlayShowCoords,
        overlayShowLabels = store.overlayShowLabels,
        overlayShowGuides = store.overlayShowGuides,
        overlayShowSmpte = store.overlayShowSmpte,
        producerShowGapSpacing = store.producerShowGapSpacing,
        summaryExportForBreakout = store.summaryExportForBreakout.value,
        summaryGearListByScreen = store.summaryGearListByScreen.value,
        summaryBreakouts = store.summaryBreakouts.value,
        summaryBreakoutAssignments = store.summaryBreakoutAssignments.value.map { (scope, breakout) ->
            SummaryBreakoutAssignment(scope, breakout)
        },
        customProducts = store.customProducts.value.takeIf { it.isNotEmpty() },
        processorConfigs = store.processorConfigs.value.takeIf { it.isNotEmpty() },
        previewSettings = store.previewSettings.value.filterValues { !it.isDefault }.takeIf { it.isNotEmpty() },
        liveMonitorIps = store.liveMonitorIps.value.takeIf { it.isNotEmpty() },
        liveMonitorStacks = store.liveMonitorStacks.value.takeIf { it.isNotEmpty() },
        liveMonitorLog = store.liveMonitorLog.value.takeIf { it.isNotEmpty() },
        projectSnapshots = store.projectSnapshots.value.takeIf { it.isNotEmpty() },
        hiddenProjectSnapshotIds = store.hiddenProjectSnapshotIds.value.toList().takeIf { it.isNotEmpty() },
        schemaVersion = projectSchemaVersion,
    )

/**
 * Rewrites older encodings to the current enum names using regular expressions. The \s* in each
 * pattern allows whitespace after the colon, so hand-edited or pretty-printed files match as well
 * as compact ones.
 */
fun migrateProjectJson(json: String): String {
    // Each replacement works on the result of the one before it, so the steps run in sequence over
    // a single string.
    var s = json
    // Legacy string values -> current enum names
    s = s.replace(Regex("\"powerWattFormula\":\\s*\"Max \\(Full White\\)\""), "\"powerWattFormula\":\"fullWhite\"")
    // Example: "powerWattFormula": "adjusted" becomes "powerWattFormula":"atBrightness". Both
    // "adjusted" and "At Brightness" map to atBrightness, but encodeProject writes only "adjusted"
    // back.
    s = s.replace(Regex("\"powerWattFormula\":\\s*\"adjusted\""), "\"powerWattFormula\":\"atBrightness\"")
    // The replacement text drops the space after the colon, so the migrated JSON always has the
    // compact form.
    s = s.replace(Regex("\"powerWattFormula\":\\s*\"At Brightness\""), "\"powerWattFormula\":\"atBrightness\"")
    
    // Legacy integer ids -> current enum names
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*0"), "\"wiringRoutingMode\":\"tlColMajor\"")
    // The numbers 0 to 7 map in order to the same eight names that encodeProject turns back into
    // numbers, so saving and loading use one table in both directions.
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*1"), "\"wiringRoutingMode\":\"tlRowMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*2"), "\"wiringRoutingMode\":\"trColMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*3"), "\"wiringRoutingMode\":\"trRowMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*4"), "\"wiringRoutingMode\":\"blColMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*5"), "\"wiringRoutingMode\":\"blRowMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*6"), "\"wiringRoutingMode\":\"brColMajor\"")
    s = s.replace(Regex("\"wiringRoutingMode\":\\s*7"), "\"wiringRoutingMode\":\"brRowMajor\"")
    
    // Legacy display strings -> current enum names
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"EU16 230V Single Phase\""), "\"screenPowerStandard\":\"EU16_1P\"")
    // Each pattern ends with the closing quote, so "EU32 230V" cannot match the start of "EU32
    // 230V Single Phase". Either order of these replacements gives the same result.
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"EU32 230V Single Phase\""), "\"screenPowerStandard\":\"EU32_1P\"")
    // Turns "USA 208V" back into USA; encodeProject writes USA out as "USA 208V".
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"USA 208V\""), "\"screenPowerStandard\":\"USA\"")
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"EU16 230V\""), "\"screenPowerStandard\":\"EU16\"")
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"EU32 230V\""), "\"screenPowerStandard\":\"EU32\"")
    // "USA 120V" becomes USA1P, the reverse of encodeProject's USA1P to "USA 120V".
    s = s.replace(Regex("\"screenPowerStandard\":\\s*\"USA 120V\""), "\"screenPowerStandard\":\"USA1P\"")

    // Gear category enum names -> display labels
    s = s.replace("\"category\":\"FIXTURES\"", "\"category\":\"Fixtures\"")
    // These are plain string replacements without \s*, so they match only the compact form with no
    // space after the colon. They apply to any object with a category key.
    s = s.replace("\"category\":\"SPECIAL_FIXTURES\"", "\"category\":\"Special Fixtures\"")
    s = s.replace("\"category\":\"RIGGING_HANGING\"", "\"category\":\"Rigging – Hanging\"")
    s = s.replace("\"category\":\"RIGGING_FLOOR\"", "\"category\":\"Rigging – Floor\"")
    s = s.replace("\"category\":\"RIGGING_HARDWARE\"", "\"category\":\"Rigging Hardware\"")
    s = s.replace("\"category\":\"SIGNAL\"", "\"category\":\"Signal\"")
    s = s.replace("\"category\":\"POWER\"", "\"category\":\"Power\"")
    // CONTROL maps to the label "Control & Networking". encodeProject has no reverse step for
    // categories, so a saved file keeps the label form.
    s = s.replace("\"category\":\"CONTROL\"", "\"category\":\"Control & Networking\"")
    s = s.replace("\"category\":\"ADDITIONS\"", "\"category\":\"Additions\"")
    s = s.replace("\"category\":\"ACCESSORIES\"", "\"category\":\"Accessories\"")
    // The upper-case names are turned into display labels here; encodeProject never turns them
    // back.
    s = s.replace("\"category\":\"INVENTORY_ONLY\"", "\"category\":\"In Inventory\"")
    
    // Returns the rewritten text; decodeProject and decodeProjectOrThrow parse it next.
    return s
}
