package com.lorlanix.models

import com.lorlanix.livemonitor.MonitorLogEntry
import com.lorlanix.persistence.ScreenSnapshot
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow

class ProjectStore {
    private val _projectName = MutableStateFlow("New LED Project")
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())
    private val _logos = MutableStateFlow<List<LogoEntry>>(emptyList())
    private val _selectedLogoID = MutableStateFlow<UUID?>(null)
    private val _summaryPDFVersion = MutableStateFlow(0)
    private val _mediaGuideVersion = MutableStateFlow(0)
    private val _manualAdditions = MutableStateFlow<List<ManualAddition>>(emptyList())
    private val _gearOverrides = MutableStateFlow<Map<String, GearOverride>>(emptyMap())
    private val _perScreenOverrides = MutableStateFlow<Map<String, Map<String, GearOverride>>>(emptyMap())
    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(emptyList())
    private val _customProducts = MutableStateFlow<List<CustomProduct>>(emptyList())
    private val _powerStandard = MutableStateFlow(userDefaultPowerStandard())

    private var overlayShowTitles: Boolean = true
    private var overlayShowLogo: Boolean = true
    private var overlayShowProcessorZones: Boolean = true
    private var overlayShowCoords: Boolean = true
    private var overlayShowLabels: Boolean = true
    private var overlayShowGuides: Boolean = true
    private var overlayShowSmpte: Boolean = true
    private var producerShowGapSpacing: Boolean = true
    private val _summaryExportForBreakout = MutableStateFlow(false)
    private val _summaryGearListByScreen = MutableStateFlow(false)
    private val _projectSnapshots = MutableStateFlow<List<ScreenSnapshot>>(emptyList())
    private val _hiddenProjectSnapshotIds = MutableStateFlow<Set<String>>(emptySet())
    private val _summaryBreakouts = MutableStateFlow<List<SummaryBreakout>>(emptyList())
    private val _summaryBreakoutAssignments = MutableStateFlow<Map<UUID, UUID?>>(emptyMap())
    private val _summaryNewBreakoutName = MutableStateFlow("")
    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())
    private val _previewSettings = MutableStateFlow<Map<String, PreviewSettings>>(emptyMap())
    private val _liveMonitorIps = MutableStateFlow<List<String>>(emptyList())
    private var hasAutoScannedLiveMonitor = false
    private var isLoadingProject = false
    private val _liveMonitorStacks = MutableStateFlow<List<List<String>>>(emptyList())
    private val _liveMonitorLog = MutableStateFlow<List<MonitorLogEntry>>(emptyList())
    private val liveMonitorAutoIpsByProcessor = mutableMapOf<String, String>()
    private var lastSignalLayoutSnapshot: String = ""
    private var perWallLayoutSnapshots: Map<String, String> = emptyMap()
    private var perWallPowerSnapshots: Map<String, String> = emptyMap()
    private var perGroupLayoutSnapshots: Map<String, String> = emptyMap()
    private var perGroupPowerSnapshots: Map<String, String> = emptyMap()
    private val _projectGeneration = MutableStateFlow(0L)

    // Resets every piece of project state to a fresh single-wall project.
    fun newProject() {
        isLoadingProject = true
        _projectName.value = "New LED Project"
        _walls.value = listOf(applyUserDefaults(ScreenWall()))
        _powerStandard.value = userDefaultPowerStandard()
        _logos.value = emptyList()
        _selectedLogoID.value = null
        _summaryPDFVersion.value = 0
        _mediaGuideVersion.value = 0
        _manualAdditions.value = emptyList()
        _gearOverrides.value = emptyMap()
        _perScreenOverrides.value = emptyMap()
        // New projects start with the built-in gear templates rather than an empty list.
        _gearTemplates.value = getBuiltInGearTemplates()
        _customProducts.value = emptyList()
        overlayShowTitles = true
        overlayShowLogo = true
        overlayShowProcessorZones = true
        overlayShowCoords = true
        overlayShowLabels = true
        overlayShowGuides = true
        overlayShowSmpte = true
        producerShowGapSpacing = true
        _summaryExportForBreakout.value = false
        _summaryGearListByScreen.value = false
        _summaryBreakouts.value = emptyList()
        _summaryBreakoutAssignments.value = emptyMap()
        _summaryNewBreakoutName.value = ""
        _projectSnapshots.value = emptyList()
        _hiddenProjectSnapshotIds.value = emptySet()
        _processorConfigs.value = emptyList()
        _previewSettings.value = emptyMap()
        _liveMonitorIps.value = emptyList()
        _liveMonitorStacks.value = emptyList()
        _liveMonitorLog.value = emptyList()
        liveMonitorAutoIpsByProcessor.clear()
        hasAutoScannedLiveMonitor = false
        isLoadingProject = false

        // Snapshots are taken from the fresh walls, so later change checks compare against this
        // new project.
        lastSignalLayoutSnapshot = layoutSnapshot()
        perWallLayoutSnapshots = _walls.value.associate { it.id.toString() to wallLayoutSnapshot(it) }
        perWallPowerSnapshots = _walls.value.associate { it.id.toString() to wallPowerSnapshot(it) }
        perGroupLayoutSnapshots = signalGroupSnapshots(_walls.value)
        perGroupPowerSnapshots = powerGroupSnapshots(_walls.value)

        refreshSignalWiring(force = true)
        refreshPowerWiring(force = true)

        // Defaults become the baseline for dirty tracking.
        setDirty(false)
        // Incremented last, so anything keyed to the generation sees the state only after the
        // reset is complete.
        _projectGeneration.value++
    }

    // MARK: - Wall helpers
    fun getActiveWalls(): List<ScreenWall> = _walls.value.filter { !it.isEmpty }

    /**
     * Walls sharing a processorGroupID count as one screen in unified mode and as one each
     * otherwise. For example, three grouped walls count as 1 when unified and 3 when not.
     */
    fun getLogicalScreenCount(): Int {
        val counted = mutableSetOf<UUID>()
        var total = 0
        for (w in getActiveWalls()) {
            // A grouped wall was already counted when its group was first reached, so skipping it
            // here prevents double counting.
            if (counted.contains(w.id)) continue
            counted.add(w.id)
            val groupID = w.processorGroupID
            if (groupID != null) {
                val sharedWalls = getActiveWalls().filter { it.processorGroupID == groupID }
                sharedWalls.forEach { counted.add(it.id) }
                // Unified mode is read from the first active wall in the group, so every wall in a
                // group is expected to agree.
                val isUnified = sharedWalls.firstOrNull()?.groupUnifiedMode ?: false
                total += if (isUnified) 1 else sharedWalls.size
            } else {
                total += 1
            }
        }
        return total
    }

    // MARK: - Power totals / amps
    fun getTotalPowerWatts(): Double = getActiveWalls().sumOf { it.powerWatts ?: 0.0 }

    fun getTotalPowerWattsAdjusted(): Double =
        getActiveWalls().sumOf { it.adjustedPowerWatts ?: 0.0 }

    // Line-voltage divisor for the project standard; three-phase uses sqrt(3) times line voltage.
    private fun ampsDenom(pwr: Double): Double {
        val standard = _powerStandard.value
        if (standard.isThreePhase) {
            return sqrt(3.0) * standard.lineVoltage
        }
        return standard.lineVoltage
    }

    fun getTotalPowerAmps(): Double {
        val watts = getTotalPowerWatts()
        val denom = ampsDenom(watts)
        // When there are no watts this returns 0 without dividing.
        return if (watts > 0) (watts / denom).ceiledTo(2) else 0.0
    }

    fun getTotalPowerAmpsAdjusted(): Double {
        val watts = getTotalPowerWattsAdjusted()
        val denom = ampsDenom(watts)
        return if (watts > 0) (watts / denom).ceiledTo(2) else 0.0
    }

    fun getTotalSocapexCableCount(): Int {
        val count = getActiveWalls().mapNotNull { it.powerWiring }
            .flatMap { it.distros }
            .flatMap { it.socapexOutputs }
            .count { it.totalPanels > 0 || it.isManuallyAdded }
        return count
    }

    /**
     * True only when at least one active wall is three-phase and at least one is not. No walls, or
     * all walls on one kind, gives false.
     */
    fun getHasMixedVoltage(): Boolean {
        val defaultStandard = _powerStandard.value
        val standards = getActiveWalls().map { it.screenPowerStandard ?: defaultStandard }
        if (standards.none { it.isThreePhase }) return false
        if (standards.any { !it.isThreePhase }) return true
        return false
    }

    fun getTotalSinglePhaseAmpsAdjusted(): Double {
        val defaultStandard = _powerStandard.value
        val watts = getActiveWalls()
            .filter { !(it.screenPowerStandard ?: defaultStandard).isThreePhase }
            .sumOf { it.adjustedPowerWatts ?: 0.0 }
        if (watts <= 0) return 0.0
        // All single-phase watts are divided by the circuit voltage of the first single-phase
        // wall. Walls with a different single-phase voltage are not weighed separately.
        val spStandard = getActiveWalls()
            .firstOrNull { !(it.screenPowerStandard ?: defaultStandard).isThreePhase }
            ?.let { it.screenPowerStandard ?: defaultStandard }
            ?: defaultStandard
        // Rounds up to whole amps. For example, 2400 W at 230 V is about 10.43, which becomes 11.
        return ceil(watts / spStandard.circuitVoltage)
    }

    fun getPhaseAmpsMixedAdjusted(): Map<PowerPhase, Double> {
        // Without a mix of voltages, the per-phase figures come from getPhaseAmpsAdjusted instead.
        if (!getHasMixedVoltage()) return getPhaseAmpsAdjusted()
        val defaultStandard = _powerStandard.value
        var wattsPerPhase = mutableMapOf<PowerPhase, Double>(
            PowerPhase.X to 0.0,
            PowerPhase.Y to 0.0,
            PowerPhase.Z to 0.0
        )
        val wallsByID = getActiveWalls().associateBy { it.id }
        var hasThreePhaseWalls = false
        for (w in getActiveWalls()) {
            val wallStandard = w.screenPowerStandard ?: defaultStandard
            // Only three-phase walls that have power wiring add to the per-phase totals here.
            if (!wallStandard.isThreePhase) continue
            val wiring = w.powerWiring ?: continue
            hasThreePhaseWalls = true
            val dimFraction = w.brightnessPercent / 100.0
            for (distro in wiring.distros) {
                for (output in distro.socapexOutputs) {
                    for (circuit in output.circuits) {
                        var circuitWatts = 0.0
                        for (coord in circuit.panelChain) {
                            // Chain coordinates can name other walls, so panel watts come from the
                            // wall that owns the panel. Coordinates for empty or unknown walls add
                            // nothing.
                            val wall = wallsByID[coord.wallID] ?: continue
                            circuitWatts += wall.wattsPerPanel ?: 0.0
                        }
                        // Brightness scales each circuit by the dimming of the wall that owns the
                        // wiring, not the wall that owns each panel.
                        circuitWatts *= dimFraction
                        wattsPerPhase[circuit.phase] = (wattsPerPhase[circuit.phase] ?: 0.0) + circuitWatts
                    }
                }
            }
        }
        // With no wired three-phase wall, the adjusted three-phase load is split evenly across X,
        // Y and Z. Unlike the wired path below, this result is not rounded up.
        if (!hasThreePhaseWalls) {
            val threePhaseWatts = getActiveWalls()
                .filter { (it.screenPowerStandard ?: defaultStandard).isThreePhase }
                .sumOf { it.adjustedPowerWatts ?: 0.0 }
            val ampsPerPhase = (threePhaseWatts / 3.0) / defaultStandard.circuitVoltage
            return mapOf(
                PowerPhase.X to ampsPerPhase,
                PowerPhase.Y to ampsPerPhase,
                PowerPhase.Z to ampsPerPhase
            )
        }
        // Each phase is rounded up to whole amps; a phase with no load stays 0. For example, 5000
        // W at 230 V is about 21.7, which becomes 22.
        return wattsPerPhase.mapValues { (_, w) ->
            if (w > 0) ceil(w / defaultStandard.circuitVoltage) else 0.0
        }
    }

    fun getPhaseWattsAdjusted(): Map<PowerPhase, Double> {
        val wallsByID = getActiveWalls().associateBy { it.id }
        var wattsPerPhase = mutableMapOf<PowerPhase, Double>(
            PowerPhase.X to 0.0,
            PowerPhase.Y to 0.0,
            PowerPhase.Z to 0.0
        )
        var hasWalls = false

        for (w in getActiveWalls()) {
            val wiring = w.powerWiring ?: continue
            hasWalls = true
            val dimFraction = w.brightnessPercent / 100.0
            for (distro in wiring.distros) {
                for (output in distro.socapexOutputs) {
                    for (circuit in output.circuits) {
                        var circuitWatts = 0.0
                        for (coord in circuit.panelChain) {
                            val wall = wallsByID[coord.wallID] ?: continue
                            circuitWatts += wall.wattsPerPanel ?: 0.0
                        }
                        circuitWatts *= dimFraction
                        wattsPerPhase[circuit.phase] = (wattsPerPhase[circuit.phase] ?: 0.0) + circuitWatts
                    }
                }
            }
        }

        // With no wired wall, the adjusted total is shared equally across the three phases. For
        // example, 9000 W gives 3000 W on each phase.
        if (!hasWalls) {
            val watts = getTotalPowerWattsAdjusted() / 3.0
            return mapOf(
                PowerPhase.X to watts,
                PowerPhase.Y to watts,
                PowerPhase.Z to watts
            )
        }

        return wattsPerPhase
    }

}
