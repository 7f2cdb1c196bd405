package com.lorlanix.models

import com.lorlanix.livemonitor.MonitorLogEntry
import com.lorlanix.persistence.ProjectData
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.routing.WiringAutoRouter
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProjectStore {
    private var hasAutoScannedLiveMonitor = false

    private var isLoadingProject = false

    private val _projectName = MutableStateFlow("")

    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())

    private val _logos = MutableStateFlow<List<LogoEntry>>(emptyList())
    val logos: StateFlow<List<LogoEntry>> = _logos

    private val _selectedLogoID = MutableStateFlow<UUID?>(null)

    private val _summaryPDFVersion = MutableStateFlow(0)

    private val _mediaGuideVersion = MutableStateFlow(0)

    private val _manualAdditions = MutableStateFlow<List<ManualAddition>>(emptyList())
    val manualAdditions: StateFlow<List<ManualAddition>> = _manualAdditions

    private val _gearOverrides = MutableStateFlow<Map<String, GearOverride>>(emptyMap())
    val gearOverrides: StateFlow<Map<String, GearOverride>> = _gearOverrides

    private val _perScreenOverrides = MutableStateFlow<Map<String, Map<String, GearOverride>>>(emptyMap())
    val perScreenOverrides: StateFlow<Map<String, Map<String, GearOverride>>> = _perScreenOverrides

    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(builtInGearTemplates)
    val gearTemplates: StateFlow<List<GearTemplate>> = _gearTemplates

    private val _customProducts = MutableStateFlow<List<CustomProduct>>(emptyList())
    val customProducts: StateFlow<List<CustomProduct>> = _customProducts

    private val _powerStandard = MutableStateFlow(PowerStandard.entries.first())

    private var overlayShowTitles = true

    private var overlayShowLogo = true

    private var overlayShowProcessorZones = true

    private var overlayShowCoords = true

    private var overlayShowLabels = true

    private var overlayShowGuides = true

    private var overlayShowSmpte = true

    private var producerShowGapSpacing = true

    private val _summaryExportForBreakout = MutableStateFlow(false)

    private val _summaryGearListByScreen = MutableStateFlow(false)

    private val _projectSnapshots = MutableStateFlow<List<ScreenSnapshot>>(emptyList())
    val projectSnapshots: StateFlow<List<ScreenSnapshot>> = _projectSnapshots

    private val _hiddenProjectSnapshotIds = MutableStateFlow<Set<String>>(emptySet())
    val hiddenProjectSnapshotIds: StateFlow<Set<String>> = _hiddenProjectSnapshotIds

    private val _summaryBreakouts = MutableStateFlow<List<SummaryBreakout>>(emptyList())
    val summaryBreakouts: StateFlow<List<SummaryBreakout>> = _summaryBreakouts

    private val _summaryBreakoutAssignments = MutableStateFlow<Map<UUID, UUID>>(emptyMap())
    val summaryBreakoutAssignments: StateFlow<Map<UUID, UUID>> = _summaryBreakoutAssignments

    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())
    val processorConfigs: StateFlow<List<ProcessorConfig>> = _processorConfigs

    private val _previewSettings = MutableStateFlow<Map<String, PreviewSettings>>(emptyMap())
    val previewSettings: StateFlow<Map<String, PreviewSettings>> = _previewSettings

    private val _liveMonitorIps = MutableStateFlow<List<String>>(emptyList())
    val liveMonitorIps: StateFlow<List<String>> = _liveMonitorIps

    private val _liveMonitorStacks = MutableStateFlow<List<List<String>>>(emptyList())
    val liveMonitorStacks: StateFlow<List<List<String>>> = _liveMonitorStacks

    private val _liveMonitorLog = MutableStateFlow<List<MonitorLogEntry>>(emptyList())
    val liveMonitorLog: StateFlow<List<MonitorLogEntry>> = _liveMonitorLog

    /**
     * Cleared on every project load.
     */
    private val liveMonitorAutoIpsByProcessor = mutableMapOf<String, String>()

    private var lastSignalLayoutSnapshot: String? = null

    private var perWallLayoutSnapshots: Map<String, String> = emptyMap()

    private var perWallPowerSnapshots: Map<String, String> = emptyMap()

    private var perGroupLayoutSnapshots: Map<String, String> = emptyMap()

    private var perGroupPowerSnapshots: Map<String, String> = emptyMap()

    /**
     * Incremented exactly once per loadProject.
     */
    private val _projectGeneration = MutableStateFlow(0L)

    /**
     * Recomputes power wiring for a whole processor group. The first non-empty wall in the group
     * owns the group's wiring and every other member is cleared. If the group holds only empty
     * walls, nothing changes. An ungrouped wall is routed on its own, even when empty.
     */
    private fun reRoutePowerForGroup(wallId: UUID) {
        val walls = _walls.value.toMutableList()
        val idx = walls.indexOfFirst { it.id == wallId }
        if (idx < 0) return
        // Gather all non-empty walls in the same group (or just this wall if no group)
        val wall = walls[idx]
        val groupID = wall.processorGroupID
        val groupWalls = if (groupID != null) {
            walls.filter { it.processorGroupID == groupID && !it.isEmpty }
        } else {
            listOf(wall)
        }
        val powerSource = groupWalls.firstOrNull() ?: return
        // A wall's own power standard takes precedence over the project-wide default.
        val powerStandard = powerSource.screenPowerStandard ?: _powerStandard.value
        // ADJUSTED scales the load by brightness. For example, 80% brightness gives a factor of
        // 0.8, and any other formula uses the full load of 1.0.
        val loadFactor = if (powerSource.powerWattFormula == PowerWattFormula.ADJUSTED) powerSource.brightnessPercent / 100.0 else 1.0

        val pw = WiringAutoRouter.autoRoutePower(
            groupWalls,
            safetyFactor = loadFactor,
            useCapWatts = false,
            powerStandardSafeWatts = powerStandard.safeWatts,
        )
        val powerIdx = walls.indexOfFirst { it.id == powerSource.id }
        if (powerIdx >= 0) {
            walls[powerIdx] = walls[powerIdx].copy(powerWiring = pw)
            // Clear power wiring for all other walls in the group
            for (gw in groupWalls) {
                if (gw.id != powerSource.id && gw.powerWiring != null) {
                    val gIdx = walls.indexOfFirst { it.id == gw.id }
                    if (gIdx >= 0) walls[gIdx] = walls[gIdx].copy(powerWiring = null)
                }
            }
            // Snapshot the updated power routing
            perWallPowerSnapshots = perWallPowerSnapshots + (powerSource.id.toString() to wallPowerSnapshot(walls[powerIdx]))
            // Ungrouped walls use their own id as the group key, so both snapshot maps stay keyed
            // consistently.
            val powerGroupKey = groupID ?: powerSource.id
            perGroupPowerSnapshots = perGroupPowerSnapshots +
                (powerGroupKey.toString() to groupWalls.joinToString("|") { wallPowerSnapshot(it) })
            // The wall list is published once, after all edits, so collectors never see the owner
            // rewired with stale wiring still on the others.
            _walls.value = walls
        }
    }

    /** Replaces the store's state with the loaded project data. */
    fun loadProject(data: ProjectData) {
        isLoadingProject = true
        _projectName.value = data.projectName
        // Apply the document-level brightness to any wall still at 100%.
        val docBright = data.brightnessPercent
        // Only walls at exactly 100% take the document value. With a document brightness of 70, a
        // wall at 100 becomes 70 and a wall at 85 keeps 85.
        val loaded = if (docBright != null && docBright != 100.0) {
            data.walls.map { w -> if (w.brightnessPercent == 100.0) w.copy(brightnessPercent = docBright) else w }
        } else data.walls
        // Harmonize signal settings across every signal group, then apply whole-cabinet sets.
        val loadedWalls = wholeCabinetSets(harmonizeGroupSignalSettings(loaded))
        _walls.value = loadedWalls
        // Migrate legacy single-image logo into the library.
        if (!data.logos.isNullOrEmpty()) {
            _logos.value = data.logos!!
            _selectedLogoID.value = data.selectedLogoID
        } else if (data.logoImageData != null) {
            val migrated = LogoEntry(name = "Logo", imageData = data.logoImageData!!)
            _logos.value = listOf(migrated)
            _selectedLogoID.value = migrated.id
        } else {
            _logos.value = emptyList()
            _selectedLogoID.value = null
        }
        _summaryPDFVersion.value = data.summaryPDFVersion ?: 0
        _mediaGuideVersion.value = data.mediaGuideVersion ?: 0
        _manualAdditions.value = data.manualAdditions ?: emptyList()
        _gearOverrides.value = data.gearOverrides ?: emptyMap()
        _perScreenOverrides.value = data.perScreenOverrides ?: emptyMap()
        // Fall back to the built-in templates when the saved list is absent or empty.
        _gearTemplates.value = data.gearTemplates?.takeIf { it.isNotEmpty() } ?: builtInGearTemplates
        // Merge the top-level list with any products embedded in saved walls, deduplicated by id.
        val loadedFromWalls = data.walls.mapNotNull { it.customSpec }
        // distinctBy keeps the first occurrence, so a top-level product wins over a wall-embedded
        // copy with the same id.
        _customProducts.value = ((data.customProducts ?: emptyList()) + loadedFromWalls).distinctBy { it.id }

        overlayShowTitles = data.overlayShowTitles ?: true
        overlayShowLogo = data.overlayShowLogo ?: true
        overlayShowProcessorZones = data.overlayShowProcessorZones ?: true
        overlayShowCoords = data.overlayShowCoords ?: true
        overlayShowLabels = data.overlayShowLabels ?: true
        overlayShowGuides = data.overlayShowGuides ?: true
        overlayShowSmpte = data.overlayShowSmpte ?: true
        producerShowGapSpacing = data.producerShowGapSpacing ?: true
        _summaryExportForBreakout.value = data.summaryExportForBreakout ?: false
        // Per-screen gear-list mode; defaults to off when absent.
        _summaryGearListByScreen.value = data.summaryGearListByScreen ?: false
        _summaryBreakouts.value = data.summaryBreakouts ?: emptyList()
        _projectSnapshots.value = data.projectSnapshots ?: emptyList()
        // Converting to a set drops duplicate ids from the saved list.
        _hiddenProjectSnapshotIds.value = data.hiddenProjectSnapshotIds?.toSet() ?: emptySet()
        // Screen -> breakout assignments.
        _summaryBreakoutAssignments.value = data.summaryBreakoutAssignments?.associate { it.screenID to it.breakoutID }
            ?: emptyMap()
        _processorConfigs.value = data.processorConfigs ?: emptyList()
        _previewSettings.value = data.previewSettings ?: emptyMap()
        _liveMonitorIps.value = data.liveMonitorIps ?: emptyList()
        _liveMonitorStacks.value = data.liveMonitorStacks ?: emptyList()
        _liveMonitorLog.value = data.liveMonitorLog ?: emptyList()
        // Clearing first prevents auto IPs from the previous project from leaking into the sync.
        liveMonitorAutoIpsByProcessor.clear()
        syncLiveMonitorProcessorIps()
        // The auto-scan flag is reset so each loaded project starts unscanned.
        hasAutoScannedLiveMonitor = false
        isLoadingProject = false
        // Baselines are taken only after every field is set, so they describe the loaded state
        // exactly. Later changes are measured against these baselines.
        lastSignalLayoutSnapshot = layoutSnapshot()
        // Initialize per-wall and per-group snapshots from loaded state (already clean)
        perWallLayoutSnapshots = _walls.value.associate { it.id.toString() to wallLayoutSnapshot(it) }
        perWallPowerSnapshots = _walls.value.associate { it.id.toString() to wallPowerSnapshot(it) }
        perGroupLayoutSnapshots = signalGroupSnapshots(_walls.value)
        perGroupPowerSnapshots = powerGroupSnapshots(_walls.value)

        // The store is marked clean only after the baselines match the loaded data.
        setDirty(false)
        // The generation is bumped last, so observers keyed on it see a fully loaded store.
        _projectGeneration.value = _projectGeneration.value + 1
    }

}
