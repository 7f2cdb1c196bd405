package com.lorlanix.models

import com.lorlanix.livemonitor.MonitorLogEntry
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.platform.AppPreferences
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Wall edits go through updateWalls or updateWall, so each one records an undo step, marks the
 * project dirty and refreshes wiring.
 */
class ProjectStore {
    companion object {
        /**
         * Undo depth cap. Once the stack exceeds it, the oldest snapshot is dropped, so the 51st
         * recorded edit discards the first.
         */
        private const val MAX_UNDO = 50
    }

    var gearItemColumnWidthDp: Float? = null
    private var hasAutoScannedLiveMonitor = false
    var isETSBuild = false
    private var isLoadingProject = false
    private var isRefreshingWiring = false
    private var lastProcessingKey: String? = null

    private val userPrefs = AppPreferences

    private val undoStack = ArrayDeque<List<ScreenWall>>()
    private var skipNextUndoRecord = false

    /**
     * Pushes the wall list as it stands before the caller replaces it. It is skipped while an undo
     * is being replayed, a project is loading or wiring is refreshing, so those writes never
     * become undo steps.
     */
    private fun recordUndo() {
        if (skipNextUndoRecord || isLoadingProject || isRefreshingWiring) return
        undoStack.addLast(_walls.value)
        if (undoStack.size > MAX_UNDO) undoStack.removeFirst()
        _canUndo.value = true
    }

    fun undo() {
        // An empty stack makes undo a no-op. canUndo is set from what remains, so it turns false
        // after the last step is taken.
        val prev = undoStack.removeLastOrNull() ?: return
        _canUndo.value = undoStack.isNotEmpty()
        // This flag is held around updateWalls so the restored list is not pushed back as a new
        // undo step; without it, undo would only toggle between two states. The restore still
        // marks the project dirty and refreshes wiring.
        skipNextUndoRecord = true
        updateWalls(prev)
        skipNextUndoRecord = false
    }

    private val _canUndo = MutableStateFlow(false)
    val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()

    // ── Project ──────────────────────────────────────────────────────────────
    private val _projectName = MutableStateFlow("New LED Project")
    val projectName: StateFlow<String> = _projectName.asStateFlow()
    fun setProjectName(v: String) { _projectName.value = v; markDirty() }

    // ── Walls ────────────────────────────────────────────────────────────────
    private val _walls = MutableStateFlow(listOf(ScreenWall()))
    val walls: StateFlow<List<ScreenWall>> = _walls.asStateFlow()

    private fun List<ScreenWall>.wholeCabinetSets(): List<ScreenWall> =
        map { it.withWholeCabinetSets() }

    /**
     * Replaces the whole list. Every write here passes the walls through withWholeCabinetSets
     * before storing them.
     */
    fun updateWalls(newWalls: List<ScreenWall>) {
        recordUndo()
        _walls.value = newWalls.wholeCabinetSets()
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    fun updateWall(updated: ScreenWall) {
        recordUndo()
        // Walls are matched on the string form of their id. If no wall matches, the list is
        // unchanged, but an undo step is still recorded and the project is still marked dirty.
        _walls.value = _walls.value.map { if (it.id.toString() == updated.id.toString()) updated else it }.wholeCabinetSets()
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    // ── Catalog reference ────────────────────────────────────────────────────
    private var lastCatalog: List<CatalogProduct> = emptyList()

    /**
     * Re-resolves any wall whose catalogProductId points to the current catalog,
     * or whose built-in ProductType is overridden by a catalog product.
     *
     * When a wall already has a spec, its id is kept and only the other field
     * values are refreshed from the catalog.
     */
    fun relinkCatalogProducts(catalog: List<CatalogProduct>) {
        // An empty catalog changes nothing, and lastCatalog keeps the previous non-empty catalog.
        if (catalog.isEmpty()) return
        lastCatalog = catalog
        val catMap = catalog.associateBy { it.id }
        var changed = false

        val updated = _walls.value.map { wall ->
            when {
                // ── Path 1: previously tied to a specific catalog product ──────
                wall.catalogProductId != null -> {
                    // A product id missing from this catalog leaves the wall untouched, including
                    // its old customSpec.
                    val catProduct = catMap[wall.catalogProductId] ?: return@map wall
                    val custom = wall.customSpec
                    var refreshed = catProduct.toCustomProduct(catalog)
                    if (custom != null) {
                        // Keeping the old spec id means the comparison below sees only field
                        // changes, so an unchanged product does not count as a change.
                        refreshed = refreshed.copy(id = custom.id)
                    }
                    if (refreshed != custom) { changed = true; wall.copy(customSpec = refreshed) } else wall
                }
                // ── Path 2: built-in (non-custom, non-projector) wall ──────────
                wall.product != ProductType.CUSTOM && wall.product != ProductType.PROJECTOR -> {
                    // Preserve the id of the old override if present
                    val oldOverride = wall.catalogSpecOverride
                    val savedId    = oldOverride?.id

                    // Resolve from catalog by product type
                    val catProduct = resolveBuiltinCatalogOverride(wall.product, catalog)
                    // When the catalog has no override for this product type, resolved is null and
                    // any existing override is cleared.
                    val resolved = catProduct?.let { p ->
                        if (savedId != null) {
                            p.copy(id = savedId)
                        } else p
                    }
                    if (resolved != wall.catalogSpecOverride) { changed = true; wall.copy(catalogSpecOverride = resolved) } else wall
                }
                else -> wall
            }
        }
        // This path writes _walls directly, so no undo step is recorded and the project is not
        // marked dirty. Unlike updateWalls, wiring is refreshed only when autoWiringEnabled is on.
        if (changed) {
            _walls.value = updated.wholeCabinetSets()
            if (autoWiringEnabled) { refreshSignalWiring(); refreshPowerWiring() }
        }
    }

    /**
     * Returns the catalog override for a built-in product type, using the last relinked catalog.
     */
    fun builtinCatalogOverride(pt: ProductType): CustomProduct? =
        resolveBuiltinCatalogOverride(pt, lastCatalog)

    fun resolveBuiltinCatalogOverride(pt: ProductType, catalog: List<CatalogProduct>): CustomProduct? =
        resolveBuiltinOverride(pt, catalog)

    // ── Colors ───────────────────────────────────────────────────────────────
    private val _customColors = MutableStateFlow<List<Int>>(loadCustomColors())
    val customColors: StateFlow<List<Int>> = _customColors.asStateFlow()

    // ── Logos ────────────────────────────────────────────────────────────────
    private val _logos = MutableStateFlow<List<LogoEntry>>(emptyList())
    val logos: StateFlow<List<LogoEntry>> = _logos.asStateFlow()

    private val _selectedLogoID = MutableStateFlow<UUID?>(null)
    val selectedLogoID: StateFlow<UUID?> = _selectedLogoID.asStateFlow()

    // ── PDF version counters ─────────────────────────────────────────────────
    private val _summaryPDFVersion = MutableStateFlow(0)
    val summaryPDFVersion: StateFlow<Int> = _summaryPDFVersion.asStateFlow()

    private val _mediaGuideVersion = MutableStateFlow(0)
    val mediaGuideVersion: StateFlow<Int> = _mediaGuideVersion.asStateFlow()

    // ── Gear ─────────────────────────────────────────────────────────────────
    private val _manualAdditions = MutableStateFlow<List<ManualAddition>>(emptyList())
    private val _gearOverrides = MutableStateFlow<Map<String, GearOverride>>(emptyMap())
    private val _perScreenOverrides = MutableStateFlow<Map<String, Map<String, GearOverride>>>(emptyMap())
    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(emptyList())
    private val _customProducts = MutableStateFlow<List<CustomProduct>>(emptyList())

    val manualAdditions: StateFlow<List<ManualAddition>> = _manualAdditions.asStateFlow()
    val gearOverrides: StateFlow<Map<String, GearOverride>> = _gearOverrides.asStateFlow()
    val perScreenOverrides: StateFlow<Map<String, Map<String, GearOverride>>> = _perScreenOverrides.asStateFlow()
    val gearTemplates: StateFlow<List<GearTemplate>> = _gearTemplates.asStateFlow()
    val customProducts: StateFlow<List<CustomProduct>> = _customProducts.asStateFlow()

    // ── Settings ─────────────────────────────────────────────────────────────
    private val _useMetric = MutableStateFlow(false)
    val useMetric: StateFlow<Boolean> = _useMetric.asStateFlow()

    /**
     * Read once from preferences when the store is built, defaulting to false.
     */
    private val _expertMode = MutableStateFlow(userPrefs.getBoolean("expertMode", false))
    val expertMode: StateFlow<Boolean> = _expertMode.asStateFlow()

    private val _powerStandard = MutableStateFlow(PowerStandard.USA)
    val powerStandard: StateFlow<PowerStandard> = _powerStandard.asStateFlow()

    // ── Overlay ──────────────────────────────────────────────────────────────
    var overlayShowTitles = true
    var overlayShowLogo = true
    var overlayShowProcessorZones = true
    var overlayShowCoords = true
    var overlayShowLabels = true
    var overlayShowGuides = true
    var overlayShowSmpte = true
    var producerShowGapSpacing = true

    // ── Summary ──────────────────────────────────────────────────────────────
    private val _summaryExportForBreakout = MutableStateFlow(false)
    val summaryExportForBreakout: StateFlow<Boolean> = _summaryExportForBreakout.asStateFlow()

    private val _summaryGearListByScreen = MutableStateFlow(false)
    val summaryGearListByScreen: StateFlow<Boolean> = _summaryGearListByScreen.asStateFlow()

    private val _projectSnapshots = MutableStateFlow<List<ScreenSnapshot>>(emptyList())
    val projectSnapshots: StateFlow<List<ScreenSnapshot>> = _projectSnapshots.asStateFlow()

    private val _hiddenProjectSnapshotIds = MutableStateFlow<Set<String>>(emptySet())
    val hiddenProjectSnapshotIds: StateFlow<Set<String>> = _hiddenProjectSnapshotIds.asStateFlow()

    private val _summaryBreakouts = MutableStateFlow<List<SummaryBreakout>>(emptyList())
    val summaryBreakouts: StateFlow<List<SummaryBreakout>> = _summaryBreakouts.asStateFlow()

    private val _summaryBreakoutAssignments = MutableStateFlow<Map<UUID, UUID>>(emptyMap())
    val summaryBreakoutAssignments: StateFlow<Map<UUID, UUID>> = _summaryBreakoutAssignments.asStateFlow()

    private val _summaryNewBreakoutName = MutableStateFlow("")
    val summaryNewBreakoutName: StateFlow<String> = _summaryNewBreakoutName.asStateFlow()

    // ── Processors and preview ───────────────────────────────────────────────
    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())
    val processorConfigs: StateFlow<List<ProcessorConfig>> = _processorConfigs.asStateFlow()

    private val _previewSettings = MutableStateFlow<Map<String, PreviewSettings>>(emptyMap())
    val previewSettings: StateFlow<Map<String, PreviewSettings>> = _previewSettings.asStateFlow()

    // ── Live monitor ─────────────────────────────────────────────────────────
    private val _liveMonitorIps = MutableStateFlow<List<String>>(emptyList())
    val liveMonitorIps: StateFlow<List<String>> = _liveMonitorIps.asStateFlow()

    private val _liveMonitorStacks = MutableStateFlow<List<List<String>>>(emptyList())
    val liveMonitorStacks: StateFlow<List<List<String>>> = _liveMonitorStacks.asStateFlow()

    private val _liveMonitorLog = MutableStateFlow<List<MonitorLogEntry>>(emptyList())
    val liveMonitorLog: StateFlow<List<MonitorLogEntry>> = _liveMonitorLog.asStateFlow()

    private val liveMonitorAutoIpsByProcessor = mutableMapOf<String, String>()

    // ── Dirty state and wiring ───────────────────────────────────────────────
    private val _isDirty = MutableStateFlow(false)
    val isDirtyState: StateFlow<Boolean> = _isDirty.asStateFlow()

    /**
     * Exposed as a MutableStateFlow, unlike the other state here, so callers write it directly.
     */
    val wiringRearView = MutableStateFlow(true)
    var autoWiringEnabled = true

    private var lastSignalLayoutSnapshot = ""
    private var perWallLayoutSnapshots: Map<String, String> = emptyMap()
    private var perWallPowerSnapshots: Map<String, String> = emptyMap()
    private var perGroupLayoutSnapshots: Map<String, String> = emptyMap()
    private var perGroupPowerSnapshots: Map<String, String> = emptyMap()

    // ── Revision counters ────────────────────────────────────────────────────
    private val _revision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = _revision.asStateFlow()

    private val _projectGeneration = MutableStateFlow(0L)
    val projectGeneration: StateFlow<Long> = _projectGeneration.asStateFlow()
}
