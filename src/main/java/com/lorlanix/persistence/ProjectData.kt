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
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SummaryBreakout
import com.lorlanix.models.SummaryBreakoutAssignment
import com.lorlanix.models.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
        // Same instance short-circuits, so the walls list is never walked when an object is
        // compared with itself.
        if (this === other) return true
        // Null and any non-ProjectData value are unequal.
        if (other !is ProjectData) return false
        // All other fields are ignored, including logos, overrides, snapshots and schemaVersion.
        // Two projects that differ only there compare equal and collide as set members or map
        // keys.
        return projectName == other.projectName && walls == other.walls
    }

    // Hashes exactly the fields equals compares; widening equals without updating this lets equal
    // objects hash differently. Int overflow wraps harmlessly. With projectName "" (hash 0), the
    // result is just walls.hashCode().
    override fun hashCode(): Int = projectName.hashCode() * 31 + walls.hashCode()
}
