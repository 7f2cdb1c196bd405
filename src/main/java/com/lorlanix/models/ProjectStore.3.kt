package com.lorlanix.models

import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.platform.AppPreferences
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProjectStore {

    private val userPrefs = AppPreferences

    // ── Session stores ────────────────────────────────────────────────────────
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())
    private val _customColors = MutableStateFlow<List<Int>>(emptyList())
    val customColors: StateFlow<List<Int>> = _customColors.asStateFlow()
    private val _logos = MutableStateFlow<List<LogoEntry>>(emptyList())
    val logos: StateFlow<List<LogoEntry>> = _logos.asStateFlow()
    private val _selectedLogoID = MutableStateFlow<UUID?>(null)
    val selectedLogoID: StateFlow<UUID?> = _selectedLogoID.asStateFlow()
    private val _summaryPDFVersion = MutableStateFlow(1)
    val summaryPDFVersion: StateFlow<Int> = _summaryPDFVersion.asStateFlow()
    private val _mediaGuideVersion = MutableStateFlow(1)
    val mediaGuideVersion: StateFlow<Int> = _mediaGuideVersion.asStateFlow()
    private val _manualAdditions = MutableStateFlow<List<ManualAddition>>(emptyList())
    val manualAdditions: StateFlow<List<ManualAddition>> = _manualAdditions.asStateFlow()
    private val _gearOverrides = MutableStateFlow<Map<String, GearOverride>>(emptyMap())
    val gearOverrides: StateFlow<Map<String, GearOverride>> = _gearOverrides.asStateFlow()
    private val _perScreenOverrides = MutableStateFlow<Map<String, Map<String, GearOverride>>>(emptyMap())
    val perScreenOverrides: StateFlow<Map<String, Map<String, GearOverride>>> = _perScreenOverrides.asStateFlow()
    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(emptyList())
    val gearTemplates: StateFlow<List<GearTemplate>> = _gearTemplates.asStateFlow()
    private val _customProducts = MutableStateFlow<List<CustomProduct>>(emptyList())
    val customProducts: StateFlow<List<CustomProduct>> = _customProducts.asStateFlow()
    private val _useMetric = MutableStateFlow(true)
    val useMetric: StateFlow<Boolean> = _useMetric.asStateFlow()
    private val _expertMode = MutableStateFlow(false)
    val expertMode: StateFlow<Boolean> = _expertMode.asStateFlow()
    private val _powerStandard = MutableStateFlow(PowerStandard.EU)
    val powerStandard: StateFlow<PowerStandard> = _powerStandard.asStateFlow()

    // ── Overlay sub-settings ──────────────────────────────────────────────────
    var overlayShowTitles = false
    var overlayShowLogo = false
    var overlayShowProcessorZones = false
    var overlayShowCoords = false
    var overlayShowLabels = false
    var overlayShowGuides = false
    var overlayShowSmpte = false
    var producerShowGapSpacing = false

    // ── Summary breakout ──────────────────────────────────────────────────────
    private val _summaryExportForBreakout = MutableStateFlow(false)
    val summaryExportForBreakout: StateFlow<Boolean> = _summaryExportForBreakout.asStateFlow()
    private val _summaryGearListByScreen = MutableStateFlow(false)
    val summaryGearListByScreen: StateFlow<Boolean> = _summaryGearListByScreen.asStateFlow()

    // ── Project lifecycle ────────────────────────────────────────────────────
    private val _projectSnapshots = MutableStateFlow<List<ScreenSnapshot>>(emptyList())
    val projectSnapshots: StateFlow<List<ScreenSnapshot>> = _projectSnapshots.asStateFlow()
    private val _hiddenProjectSnapshotIds = MutableStateFlow<Set<String>>(emptySet())
    val hiddenProjectSnapshotIds: StateFlow<Set<String>> = _hiddenProjectSnapshotIds.asStateFlow()

    // ── Breakout naming / assignment ──────────────────────────────────────────
    private val _summaryBreakouts = MutableStateFlow<List<SummaryBreakout>>(emptyList())
    val summaryBreakouts: StateFlow<List<SummaryBreakout>> = _summaryBreakouts.asStateFlow()
    private val _summaryBreakoutAssignments = MutableStateFlow<Map<UUID, UUID>>(emptyMap())
    val summaryBreakoutAssignments: StateFlow<Map<UUID, UUID>> = _summaryBreakoutAssignments.asStateFlow()
    private val _summaryNewBreakoutName = MutableStateFlow("")
    val summaryNewBreakoutName: StateFlow<String> = _summaryNewBreakoutName.asStateFlow()

    // ── Processor configs ─────────────────────────────────────────────────────
    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())
    val processorConfigs: StateFlow<List<ProcessorConfig>> = _processorConfigs.asStateFlow()

    // ── Preview settings ──────────────────────────────────────────────────────
    private val _previewSettings = MutableStateFlow<Map<String, PreviewSettings>>(emptyMap())
    val previewSettings: StateFlow<Map<String, PreviewSettings>> = _previewSettings.asStateFlow()

    // ── Walls ─────────────────────────────────────────────────────────────────

    /** Moves the block (subgroup, processor group or single wall) holding [fromId]
     *  in front of the block holding [toId]. */
    fun reorderWalls(fromId: String, toId: String) {
        // Block key precedence is subgroup, then processor group, then the wall's own id, so a
        // wall in both a subgroup and a processor group moves with its subgroup.
        fun blockKey(wall: ScreenWall): String =
            wall.subgroupID?.toString() ?: wall.processorGroupID?.toString() ?: wall.id.toString()

        if (fromId == toId) return
        val current = _walls.value
        val seen = mutableSetOf<String>()
        val blocks = mutableListOf<List<ScreenWall>>()
        for (wall in current) {
            val key = blockKey(wall)
            // Blocks are listed in order of first appearance. The filter pulls in every wall with
            // that key, even non-adjacent ones, so flattening gathers each block into one
            // contiguous run.
            if (seen.add(key)) {
                blocks.add(current.filter { blockKey(it) == key })
            }
        }
        val fromIndex = blocks.indexOfFirst { block -> block.any { it.id.toString() == fromId } }
        val toIndex = blocks.indexOfFirst { block -> block.any { it.id.toString() == toId } }
        // Nothing changes when either id is unknown or both ids fall in the same block.
        if (fromIndex >= 0 && toIndex >= 0 && fromIndex != toIndex) {
            val reordered = blocks.toMutableList()
            // Removing fromIndex shifts later blocks down by one, so a downward move inserts at
            // toIndex - 1 to land just before the target block. Example: blocks [A, B, C, D],
            // moving A before C gives fromIndex 0 and toIndex 2. Removal leaves [B, C, D], and
            // inserting at 1 gives [B, A, C, D].
            reordered.add(if (toIndex > fromIndex) toIndex - 1 else toIndex, reordered.removeAt(fromIndex))
            updateWalls(reordered.flatten())
        }
    }

    fun transformWall(id: String, transform: (ScreenWall) -> ScreenWall) {
        // Undo is recorded before the change so it holds the prior walls. It is recorded even when
        // no wall has this id.
        recordUndo()
        _walls.value = _walls.value
            .map { wall -> if (wall.id.toString() == id) transform(wall) else wall }
            .wholeCabinetSets()
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Applies [transform] to the wall's subgroup, else its processor group, else the wall alone. */
    fun transformWallGroupSignal(id: String, transform: (ScreenWall) -> ScreenWall) {
        recordUndo()
        val target = _walls.value.firstOrNull { it.id.toString() == id }
        val subgroupID = target?.subgroupID
        val processorGroupID = target?.processorGroupID
        _walls.value = _walls.value
            .map { wall ->
                val inGroup = when {
                    subgroupID != null -> wall.subgroupID == subgroupID
                    processorGroupID != null -> wall.processorGroupID == processorGroupID
                    else -> wall.id.toString() == id
                }
                if (inGroup) transform(wall) else wall
            }
            .wholeCabinetSets()
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Applies [transform] to the wall; in a mirrored processor group it applies
     *  to every wall of the group. */
    fun transformWallCanvasOverride(id: String, transform: (ScreenWall) -> ScreenWall) {
        recordUndo()
        val target = _walls.value.firstOrNull { it.id.toString() == id }
        val processorGroupID = target?.processorGroupID
        // Mirror mode is honoured only for processor groups, and the flag is read from the target
        // wall alone. A subgroup has no effect here.
        _walls.value = if (target != null && processorGroupID != null && target.groupMirrorMode) {
            _walls.value.map { wall -> if (wall.processorGroupID == processorGroupID) transform(wall) else wall }
        } else {
            _walls.value.map { wall -> if (wall.id.toString() == id) transform(wall) else wall }
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Sets the rigging method on every non-empty wall of the wall's subgroup,
     *  else its processor group, else the wall alone. */
    fun setRiggingForWallGroup(id: String, method: RiggingMethod) {
        recordUndo()
        // recordUndo has already run when an unknown id returns here.
        val target = _walls.value.firstOrNull { it.id.toString() == id } ?: return
        val subgroupID = target.subgroupID
        val processorGroupID = target.processorGroupID
        _walls.value = _walls.value.map { wall ->
            val inGroup = when {
                subgroupID != null -> wall.subgroupID == subgroupID
                processorGroupID != null -> wall.processorGroupID == processorGroupID
                else -> wall.id.toString() == id
            }
            // Empty walls keep their rigging method.
            if (inGroup && !wall.isEmpty) wall.copy(riggingMethod = method) else wall
        }
        markDirty()
    }

    // ── Custom colours ────────────────────────────────────────────────────────

    fun addCustomColor(argb: Int) {
        // distinct keeps the first occurrence, so re-adding a saved colour keeps its slot. With
        // eight already saved, take(8) cuts a new colour and it is never stored.
        val updated = (_customColors.value + argb).distinct().take(8)
        _customColors.value = updated
        saveCustomColors(updated)
    }

    fun removeCustomColor(argb: Int) {
        // Removes every copy. A colour that is absent leaves the list unchanged, but the list is
        // still saved.
        val updated = _customColors.value.filter { it != argb }
        _customColors.value = updated
        saveCustomColors(updated)
    }

    // ── Logos ─────────────────────────────────────────────────────────────────

    fun setLogos(v: List<LogoEntry>) {
        _logos.value = v
        markDirty()
    }

    /** Puts [globalLogos] first and keeps only local logos whose id and name are not among them. */
    fun mergeGlobalLogos(globalLogos: List<LogoEntry>) {
        val current = _logos.value
        val globalIds = globalLogos.map { it.id }.toSet()
        val globalNames = globalLogos.map { it.name }.toSet()
        // A local logo is dropped if either its id or its name matches a global one.
        val localOnly = current.filter { it.id !in globalIds && it.name !in globalNames }
        // Unlike setLogos, this does not mark the project dirty.
        _logos.value = globalLogos + localOnly
    }

    fun setSelectedLogoID(v: UUID?) {
        _selectedLogoID.value = v
        markDirty()
    }

    // ── Summary / guide versions ──────────────────────────────────────────────

    fun setSummaryPDFVersion(v: Int) {
        _summaryPDFVersion.value = v
        markDirty()
    }

    fun setMediaGuideVersion(v: Int) {
        _mediaGuideVersion.value = v
        markDirty()
    }

    // ── Gear ──────────────────────────────────────────────────────────────────

    fun setGearTemplates(v: List<GearTemplate>) {
        _gearTemplates.value = v
        markDirty()
    }

    // ── Preferences ───────────────────────────────────────────────────────────

    fun setUseMetric(v: Boolean) {
        // Neither saved to preferences nor marked dirty.
        _useMetric.value = v
    }

    fun setExpertMode(v: Boolean) {
        _expertMode.value = v
        // Written to app preferences rather than to the project, and the project is not marked
        // dirty.
        userPrefs.putBoolean("expertMode", v)
    }

    fun setPowerStandard(v: PowerStandard) {
        _powerStandard.value = v
    }

    // ── Summary breakout ──────────────────────────────────────────────────────

    fun setSummaryExportForBreakout(v: Boolean) {
        _summaryExportForBreakout.value = v
        markDirty()
    }

    fun setSummaryGearListByScreen(v: Boolean) {
        _summaryGearListByScreen.value = v
        markDirty()
    }

    // ── Project snapshots ─────────────────────────────────────────────────────

    fun setProjectSnapshots(v: List<ScreenSnapshot>) {
        _projectSnapshots.value = v
        markDirty()
    }

    fun setProjectSnapshotHidden(id: String, hidden: Boolean) {
        _hiddenProjectSnapshotIds.value =
            if (hidden) _hiddenProjectSnapshotIds.value + id else _hiddenProjectSnapshotIds.value - id
        markDirty()
    }

    // ── Breakout naming / assignment ──────────────────────────────────────────

    fun setSummaryBreakouts(v: List<SummaryBreakout>) {
        _summaryBreakouts.value = v
        markDirty()
    }

    fun setSummaryBreakoutAssignments(v: Map<UUID, UUID>) {
        _summaryBreakoutAssignments.value = v
        markDirty()
    }

    fun setSummaryNewBreakoutName(v: String) {
        // The project is not marked dirty for this value.
        _summaryNewBreakoutName.value = v
    }

    // ── Preview settings ──────────────────────────────────────────────────────

    fun previewSettingsFor(key: String): PreviewSettings =
        _previewSettings.value[key] ?: PreviewSettings.DEFAULT
}
