package com.lorlanix.models

import com.lorlanix.livemonitor.MonitorLogEntry
import com.lorlanix.persistence.ProjectData
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.platform.AppPreferences
import com.lorlanix.platform.PrefsFile
import com.lorlanix.routing.WiringAutoRouter
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/** Loads previously-saved custom recent colors from prefs; falls back to empty. */
internal fun loadCustomColors(): List<Int> {
    try {
        val text = PrefsFile.read() ?: return emptyList()
        val root = Json.decodeFromString<JsonObject>(text)
        val arr = root["customColors"] as? JsonArray
            ?: return emptyList()
        // A non-primitive or non-integer element throws and is caught below, so one bad entry
        // empties the whole result.
        return arr.map { (it as JsonPrimitive).content.toInt() }
    } catch (e: Exception) {
        return emptyList()
    }
}

/** Persists the in-memory pool of custom recent colors. */
internal fun saveCustomColors(colors: List<Int>) {
    try {
        val arr = buildJsonArray { colors.forEach { add(JsonPrimitive(it)) } }
        val obj = buildJsonObject { put("customColors", arr) }
        // The written object holds only the customColors key. Failures are swallowed, so callers
        // never see an exception.
        PrefsFile.write(obj.toString())
    } catch (e: Exception) {
    }
}

/**
 * The catalog product that stands in for the built-in [pt]: the one with the same display name
 * (any case), with the figures of its half-height sibling. Null when the catalog has none.
 */
internal fun resolveBuiltinOverride(pt: ProductType, catalog: List<CatalogProduct>): CustomProduct? {
    val product = catalog.firstOrNull { it.displayName.equals(pt.displayName, ignoreCase = true) } ?: return null
    return product.toCustomProduct(catalog.firstOrNull { it.id == product.halfHeightProductId })
}

/**
 * Wall edits go through updateWalls or updateWall, so each one records an undo step, marks the
 * project dirty and refreshes wiring.
 */
class ProjectStore(
    initialWalls: List<ScreenWall>,
    initialGearOverrides: Map<String, GearOverride>,
    initialCustomProducts: List<CustomProduct>,
    initialManualAdditions: List<ManualAddition> = emptyList()
) {
    companion object {
        /**
         * Undo depth cap. Once the stack exceeds it, the oldest snapshot is dropped, so the 51st
         * recorded edit discards the first.
         */
        private const val MAX_UNDO = 50
    }

    var gearItemColumnWidthDp: Float? = null
    private var hasAutoScannedLiveMonitor = false
    // Fallback for the saved Y-cable power default on new walls.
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
    private val _walls = MutableStateFlow(initialWalls)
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
                    var refreshed = catProduct.toCustomProduct(catalog.firstOrNull { it.id == catProduct.halfHeightProductId })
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
    private val _manualAdditions = MutableStateFlow(initialManualAdditions)
    private val _gearOverrides = MutableStateFlow(initialGearOverrides)
    private val _perScreenOverrides = MutableStateFlow<Map<String, Map<String, GearOverride>>>(emptyMap())
    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(emptyList())
    private val _customProducts = MutableStateFlow(initialCustomProducts)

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

    private val _powerStandard = MutableStateFlow(userDefaultPowerStandard())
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

    /** Processor unit key → IP that was added to the live monitor list automatically.
     * Cleared on every project load. */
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
    /** Bumped by every [markDirty] made while no project is loading. */
    private val _revision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = _revision.asStateFlow()

    /** Unlike [revision], not bumped by [markDirty]. Incremented exactly once per loadProject. */
    private val _projectGeneration = MutableStateFlow(0L)
    val projectGeneration: StateFlow<Long> = _projectGeneration.asStateFlow()

    fun setGearOverride(name: String, calculated: Int? = null, spare: Int? = null) {
        // A null argument keeps the existing value; negative values are clamped to 0.
        val existing = _gearOverrides.value[name] ?: GearOverride()
        val newCalc = (calculated ?: existing.calculated)?.coerceAtLeast(0)
        val newSpare = (spare ?: existing.spare)?.coerceAtLeast(0)
        val updated = existing.copy(calculated = newCalc, spare = newSpare)
        _gearOverrides.value = _gearOverrides.value + (name to updated)
        markDirty()
    }

    fun clearGearOverride(name: String) {
        val existing = _gearOverrides.value[name] ?: return
        val updated = existing.copy(calculated = null, spare = null)
        // The entry is dropped only when nothing but defaults would remain, so the map holds no
        // empty overrides.
        _gearOverrides.value = if (updated == GearOverride()) {
            _gearOverrides.value - name
        } else {
            _gearOverrides.value + (name to updated)
        }
        markDirty()
    }

    fun setGearItemNote(name: String, note: String) {
        // A blank note is stored as null, which clears it.
        val trimmed = note.takeIf { it.isNotBlank() }
        val existing = _gearOverrides.value[name] ?: GearOverride()
        val updated = existing.copy(userNote = trimmed)
        _gearOverrides.value = if (updated == GearOverride()) {
            _gearOverrides.value - name
        } else {
            _gearOverrides.value + (name to updated)
        }
        markDirty()
    }

    // ── Manual Additions ────────────────────────────────────────────────────

    fun addManualAdditions(additions: List<ManualAddition>) {
        _manualAdditions.value = _manualAdditions.value + additions
        markDirty()
    }

    fun updateManualAddition(id: UUID, qty: Int? = null, spare: Int? = null) {
        // With nothing to change this returns without marking the project dirty.
        if (qty == null && spare == null) return
        _manualAdditions.value = _manualAdditions.value.map { addition ->
            if (addition.id != id) addition else addition.copy(
                qty = (qty ?: addition.qty).coerceAtLeast(0),
                spare = (spare ?: addition.spare).coerceAtLeast(0)
            )
        }
        // An unknown id leaves the list unchanged but still marks the project dirty.
        markDirty()
    }

    fun removeManualAddition(id: UUID) {
        _manualAdditions.value = _manualAdditions.value.filter { it.id != id }
        markDirty()
    }

    fun clearManualAdditionsAndOverrides() {
        _manualAdditions.value = emptyList()
        _gearOverrides.value = emptyMap()
        _perScreenOverrides.value = emptyMap()
        markDirty()
    }
    // ── Per-Screen Gear Overrides ────────────────────────────

    fun setPerScreenOverride(
        unitID: String, name: String,
        calculated: Int? = null, spare: Int? = null
    ) {
        // A copy is edited so the published inner map is never mutated in place.
        val inner = _perScreenOverrides.value[unitID]?.toMutableMap() ?: mutableMapOf()
        val existing = inner[name] ?: GearOverride()
        val newCalc = (calculated ?: existing.calculated)?.coerceAtLeast(0)
        val newSpare = (spare ?: existing.spare)?.coerceAtLeast(0)
        val updated = existing.copy(calculated = newCalc, spare = newSpare)
        if (updated == GearOverride()) inner.remove(name) else inner[name] = updated
        // An emptied inner map is removed so no screen keeps an empty entry.
        _perScreenOverrides.value = if (inner.isEmpty()) {
            _perScreenOverrides.value - unitID
        } else {
            _perScreenOverrides.value + (unitID to inner)
        }
        markDirty()
    }

    fun clearPerScreenOverride(unitID: String, name: String) {
        // Unknown screen or item returns without marking the project dirty.
        val inner = _perScreenOverrides.value[unitID]?.toMutableMap() ?: return
        val existing = inner[name] ?: return
        val updated = existing.copy(calculated = null, spare = null)
        if (updated == GearOverride()) inner.remove(name) else inner[name] = updated
        _perScreenOverrides.value = if (inner.isEmpty()) {
            _perScreenOverrides.value - unitID
        } else {
            _perScreenOverrides.value + (unitID to inner)
        }
        markDirty()
    }

    /** Upsert / clear note on a per-screen gear override. Empty string clears it. */
    fun setPerScreenGearNote(unitID: String, name: String, note: String) {
        val inner = _perScreenOverrides.value[unitID]?.toMutableMap() ?: mutableMapOf()
        val existing = inner[name] ?: GearOverride()
        val trimmed = note.takeIf { it.isNotBlank() }
        val updated = existing.copy(userNote = trimmed)
        if (updated == GearOverride()) inner.remove(name) else inner[name] = updated
        _perScreenOverrides.value = if (inner.isEmpty()) {
            _perScreenOverrides.value - unitID
        } else {
            _perScreenOverrides.value + (unitID to inner)
        }
        markDirty()
    }

    // ── Bulk distribution (whole-project gear → per-screen) ─────────────────
    // Project-level manual additions (screenUnitID == null) are split into one
    // clone per screen and removed from the project pile; project overrides
    // are split across the screens and removed from the project override map.
    // Integer remainder distributes +1 to the first `total % n` screens so
    // totals round-trip exactly.

    private fun evenSplit(total: Int, n: Int): List<Int> {
        if (n <= 0) return emptyList()
        val base = total / n
        val remainder = total % n
        return List(n) { i -> base + if (i < remainder) 1 else 0 }
    }

    /** Apply a pre-computed allocation plan. Outer keys: project-pile manual
     * addition UUIDs → (screen unitID → per-screen qty). Outer values for
     * overrides: gear item name → (screen unitID → override with split
     * calculated/spare). Each call rewrites all 3 affected stores and marks
     * the project dirty. */
    fun applyPerScreenDistribution(
        additionAlloc: Map<UUID, Map<String, Int>>,
        overrideAlloc: Map<String, Map<String, GearOverride>>
    ) {
        val currentAdditions = _manualAdditions.value
        // Parents are looked up from the list as it was before this call, so entries removed from
        // the pile below can still be cloned.
        val addById = HashMap<UUID, ManualAddition>(currentAdditions.size)
        for (addition in currentAdditions) addById[addition.id] = addition

        // Project pile with reallocated UUIDs removed.
        val remaining = _manualAdditions.value.filterNot {
            // Only project-pile entries are dropped; a per-screen addition whose id appears in
            // additionAlloc stays as it is.
            it.screenUnitID == null && additionAlloc.containsKey(it.id)
        }
        // One per-screen clone per (parent, screen) with non-zero qty.
        val newPerScreen = additionAlloc.entries.flatMap { (parentId, perScreen) ->
            val parent = addById[parentId] ?: return@flatMap emptyList()
            // Screens allocated 0 get no clone, so an even split of a small qty across many
            // screens creates fewer entries than screens.
            perScreen.filterValues { it > 0 }.map { (unitID, qty) ->
                parent.copy(id = UUID.randomUUID(), screenUnitID = unitID, qty = qty)
            }
        }
        _manualAdditions.value = remaining + newPerScreen

        // Merge into the nested per-screen override map; an existing override
        // for the same item on a screen is replaced.
        val newOverrides = _perScreenOverrides.value.toMutableMap()
        for ((itemName, perScreen) in overrideAlloc) {
            for ((unitID, override) in perScreen) {
                val inner = newOverrides[unitID]?.toMutableMap() ?: mutableMapOf()
                // Replaces the whole existing override for this item on this screen, including any
                // note.
                inner[itemName] = override
                newOverrides[unitID] = inner
            }
        }
        _perScreenOverrides.value = newOverrides

        // Project-level overrides for distributed items are removed.
        val currentProjectOverrides = _gearOverrides.value
        // Every item named in overrideAlloc loses its project override, even if it was allocated
        // to no screen.
        _gearOverrides.value = currentProjectOverrides.filterKeys { !overrideAlloc.containsKey(it) }
        markDirty()
    }

    /** Split every project-pile manual addition and every project-pile gear
     * override (calculated and spare counts) evenly across the given screen
     * unitIDs. */
    fun distributeProjectGearEvenly(unitIDs: List<String>) {
        // With no screens the call returns before applyPerScreenDistribution, so nothing is
        // removed from the project pile.
        if (unitIDs.isEmpty()) return

        val allocations = LinkedHashMap<UUID, Map<String, Int>>()
        for (addition in _manualAdditions.value) {
            // Per-screen additions are left alone; only the project pile is split.
            if (addition.screenUnitID != null) continue
            val perScreen = evenSplit(addition.qty, unitIDs.size)
            allocations[addition.id] = unitIDs.withIndex().associate { (i, unitID) ->
                unitID to perScreen[i]
            }
        }

        val overrideAlloc = LinkedHashMap<String, Map<String, GearOverride>>()
        for ((itemName, override) in _gearOverrides.value) {
            // A null count stays null on every screen rather than becoming 0.
            val splitCalc = override.calculated?.let { evenSplit(it, unitIDs.size) }
            val splitSpare = override.spare?.let { evenSplit(it, unitIDs.size) }

            // Each per-screen override carries only calculated and spare; the note on the project
            // override is not copied, and the project entry is then removed.
            val perScreen = unitIDs.withIndex().associate { (i, unitID) ->
                unitID to GearOverride(
                    calculated = splitCalc?.get(i),
                    spare = splitSpare?.get(i)
                )
            }
            overrideAlloc[itemName] = perScreen
        }

        applyPerScreenDistribution(allocations, overrideAlloc)
    }

    // ── Custom Products ──────────────────────────────────────

    fun addCustomProduct(product: CustomProduct) {
        _customProducts.value = _customProducts.value + product
        // Doesn't mark the project dirty.
    }

    fun updateCustomProduct(updated: CustomProduct) {
        // Walls hold their own customSpec, so they are updated alongside the product list. This
        // does not mark the project dirty.
        _customProducts.value = _customProducts.value.map {
            if (it.id == updated.id) updated else it
        }
        // Sync any walls using this product
        _walls.value = _walls.value.map { wall ->
            if (wall.product == ProductType.CUSTOM && wall.customSpec?.id == updated.id) {
                wall.copy(customSpec = updated)
            } else wall
        }
    }

    fun deleteCustomProduct(id: UUID) {
        _customProducts.value = _customProducts.value.filter { it.id != id }
        // Reset walls that used the deleted product.
        _walls.value = _walls.value.map { wall ->
            if (wall.product == ProductType.CUSTOM && wall.customSpec?.id == id) {
                // Walls on a deleted product fall back to GRAPHITE.
                wall.copy(product = ProductType.GRAPHITE, customSpec = null)
            } else wall
        }
    }

    // ── Migrations ─────────────────────────────────────────────────────────

    /** Manual additions filed under Additions get the real category looked up
     * from the item name via [inventory]. Items unknown to the inventory stay
     * in Additions. Idempotent. */
    fun migrateManualAdditionCategories(inventory: ClientInventory) {
        _manualAdditions.value = _manualAdditions.value.map { addition ->
            if (addition.category != GearItem.GearCategory.ADDITIONS) return@map addition
            val realCategoryString = inventory.items[addition.itemName]?.category ?: ""
            val realCategory = GearItem.GearCategory.from(realCategoryString)
            if (realCategory == GearItem.GearCategory.ADDITIONS) addition
            else addition.copy(category = realCategory)
        }
    }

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
            if (inGroup && !wall.isEmpty) wall.copy(rigging = method) else wall
        }
        markDirty()
    }

    // ── Custom colours ────────────────────────────────────────────────────────

    fun addCustomColor(argb: Int) {
        // distinct keeps the first occurrence, so re-adding a saved colour keeps its slot (walls
        // pick custom colours by slot). With eight already saved, takeLast(8) cuts the oldest.
        val updated = (_customColors.value + argb).distinct().takeLast(8)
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

    /** Trims the IPs, drops empty ones and duplicates; marks dirty only on a change. */
    fun setLiveMonitorIps(ips: List<String>) {
        // distinct keeps the first occurrence, so the order given is preserved.
        val cleaned = ips.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (cleaned != _liveMonitorIps.value) {
            _liveMonitorIps.value = cleaned
            markDirty()
        }
    }

    fun setLiveMonitorStacks(stacks: List<List<String>>) {
        if (stacks != _liveMonitorStacks.value) {
            _liveMonitorStacks.value = stacks
            markDirty()
        }
    }

    fun setLiveMonitorLog(log: List<MonitorLogEntry>) {
        if (log != _liveMonitorLog.value) {
            _liveMonitorLog.value = log
            markDirty()
        }
    }

    fun setPreviewSettings(key: String, value: PreviewSettings) {
        // An equal value writes nothing and leaves the dirty flag alone.
        if (_previewSettings.value[key] == value) return
        _previewSettings.value = _previewSettings.value + (key to value)
        markDirty()
    }
    fun forgetPreviewImage(imageId: String) {
        val toClear = _previewSettings.value.filterValues { it.imageId == imageId }.keys
        if (toClear.isEmpty()) return
        // Adding the map replaces only the matched keys and keeps the other settings fields. The
        // image source is reset to the bundled pattern with zero pixel size.
        _previewSettings.value = _previewSettings.value + toClear.associateWith {
            // Each key comes from filtering this same map, so the lookup finds an entry.
            _previewSettings.value[it]!!.copy(
                imageId = DEFAULT_PREVIEW_IMAGE_ID, srcW = 0, srcH = 0
            )
        }
        markDirty()
    }

    fun processorConfig(groupKey: String, localIndex: Int): ProcessorConfig? =
        _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }

    fun setProcessorConfig(cfg: ProcessorConfig) {
        // Any existing config for this key is replaced, and the new one is appended at the end.
        _processorConfigs.value = _processorConfigs.value
            .filterNot { it.groupKey == cfg.groupKey && it.localIndex == cfg.localIndex } + cfg
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    /**
     * Keep the auto-generated Live Monitor IPs in sync with the processor units: each
     * non-backup unit's group:index key → its resolved address. DHCP units are left out.
     * Only the changed IPs are added or removed, so user-added entries survive. Writes via
     * setLiveMonitorIps.
     */
    private fun syncLiveMonitorProcessorIps() {
        val units = deriveProcessorUnits(_walls.value, _processorConfigs.value)
        val defaultByKey = defaultProcessorIps(units)
        val desired = units.filter { !it.isBackup }.associate {
            processorUnitKey(it.groupKey, it.localIndex) to resolvedProcessorIp(it, _processorConfigs.value, defaultByKey)
        }.filterValues { it != "DHCP" }
        // If the desired map already matches the last sync, the IP list is left untouched and
        // nothing is marked dirty.
        if (desired == liveMonitorAutoIpsByProcessor) return
        val newIps = desired.values.toSet()
        val merged = _liveMonitorIps.value.toMutableList()
        // Only auto IPs that are no longer wanted are taken out, so addresses the user typed in
        // are kept.
        for (gone in liveMonitorAutoIpsByProcessor.values.toSet() - newIps) merged.remove(gone)
        for (ip in newIps) if (ip !in merged) merged.add(ip)
        // The record is updated before the write, so the next sync compares against what was just
        // applied.
        liveMonitorAutoIpsByProcessor.clear()
        liveMonitorAutoIpsByProcessor.putAll(desired)
        setLiveMonitorIps(merged)
    }

    /**
     * Add a blank, unassigned manual processor row. Returns its
     * "groupKey#localIndex" identity.
     */
    fun addManualProcessor(): String {
        val key = UUID.randomUUID().toString()
        _processorConfigs.value = _processorConfigs.value + ProcessorConfig(groupKey = key, localIndex = 0, isManual = true)
        markDirty()
        syncLiveMonitorProcessorIps()
        // The identity has the form "groupKey#localIndex", and a new manual row always has index
        // 0.
        return "$key#0"
    }

    /** Remove a manual processor row; its screens become unassigned again. */
    fun removeManualProcessor(groupKey: String, localIndex: Int) {
        _processorConfigs.value = _processorConfigs.value.filterNot {
            // Only manual rows are removed. A non-manual config with the same key stays.
            it.groupKey == groupKey && it.localIndex == localIndex && it.isManual
        }
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    // ---- Processor numbers ----

    /**
     * Assign an instance number to a processor. If another non-backup unit already holds
     * `newNumber`, the other non-backup units are renumbered:
     *   - a unit cloned from this one keeps its offset to this unit's number;
     *   - any other unit at or above `newNumber` moves up by one.
     * `null` clears just this row with no renumbering.
     */
    fun setProcessorNumber(groupKey: String, localIndex: Int, newNumber: Double?) {
        fun cfgFor(groupKey: String, localIndex: Int): ProcessorConfig =
            _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
                ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)

        /** Fetch-or-seed the stored cfg, set its `number`, and write it back. */
        fun write(groupKey: String, localIndex: Int, number: Double?) {
            _processorConfigs.value = _processorConfigs.value
                .filterNot { it.groupKey == groupKey && it.localIndex == localIndex }
                .plus(cfgFor(groupKey, localIndex).copy(displayNumber = number))
        }

        fun keyOf(unit: ProcessorUnit): Pair<String, Int> = unit.groupKey to unit.localIndex

        if (newNumber == null) { write(groupKey, localIndex, null); markDirty(); syncLiveMonitorProcessorIps(); return }
        val units = deriveProcessorUnits(_walls.value, _processorConfigs.value)
        val myPair = groupKey to localIndex
        val me = units.firstOrNull { keyOf(it) == myPair && !it.isBackup }
        // This unit is backup-only or not derived, so the number is stored without any
        // renumbering.
        if (me == null) { write(groupKey, localIndex, newNumber); markDirty(); syncLiveMonitorProcessorIps(); return }
        val nonBackup = units.filter { !it.isBackup }
        val occupant = nonBackup.firstOrNull { it.number == newNumber && keyOf(it) != myPair }
        // The number is free, so only this row changes.
        if (occupant == null) { write(groupKey, localIndex, newNumber); markDirty(); syncLiveMonitorProcessorIps(); return }
        val oldNumber = me.number
        val myKey = "$groupKey#$localIndex"
        write(groupKey, localIndex, newNumber)
        // The loop reads numbers from `units`, which was derived before any write. Shifting one
        // unit therefore never moves another unit twice.
        for (u in nonBackup.filter { keyOf(it) != myPair }) {
            val target: Double? = when {
                // The clone keeps its offset. With oldNumber 2, a clone at 3 and newNumber 5, the
                // clone moves to 6.
                u.cloneOfKey == myKey -> newNumber + (u.number - oldNumber) // clone keeps its offset
                // This makes room above the new number. With newNumber 3 and units at 3 and 4,
                // they move to 4 and 5.
                u.number >= newNumber -> u.number + 1                        // make room above the new number
                else -> null
            }
            target?.let { write(u.groupKey, u.localIndex, it) }
        }
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    // ---- Screen / section groups ----

    /** Assign `wallIDs` to `processor(groupKey, localIndex)`. One processor per screen —
     *  any screen in `wallIDs` is removed from every config first. `groupKey = null`
     *  unassigns the screens. */
    fun assignScreensToProcessor(groupKey: String?, localIndex: Int, wallIDs: List<String>) {
        // An empty list returns early and does not mark the project dirty.
        if (wallIDs.isEmpty()) return
        // A screen is stripped from every config first, so it belongs to at most one processor.
        var next = _processorConfigs.value.map { cfg ->
            if (cfg.includedScreens.any { it in wallIDs }) {
                cfg.copy(
                    includedScreens = cfg.includedScreens.filterNot { it in wallIDs },
                )
            } else cfg
        }
        if (groupKey != null) {
            val target = next.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
                ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)
            // Removing and re-adding the target moves it to the end of the list. The new screens
            // are appended after any it already had.
            next = next.filterNot { it.groupKey == groupKey && it.localIndex == localIndex } +
                target.copy(includedScreens = target.includedScreens + wallIDs)
        }
        _processorConfigs.value = next
        markDirty()
    }

    /**
     * When groupKey is null, localIndex is never read.
     */
    fun unassignScreens(wallIDs: List<String>) = assignScreensToProcessor(null, 0, wallIDs)

    // ---- Guest sections ----

    /**
     * Set (or clear, with `null`) the section used on `wallID` in the unit's config,
     * seeding the config if none is stored yet.
     */
    fun setGuestSection(groupKey: String, localIndex: Int, wallID: String, section: XDSection?) {
        val cfg = _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
            ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)
        _processorConfigs.value = _processorConfigs.value
            .filterNot { it.groupKey == groupKey && it.localIndex == localIndex } + cfg.withSection(wallID, section)
        markDirty()
    }

    var isDirty: Boolean
        get() = _isDirty.value
        private set(v) { _isDirty.value = v }

    fun markDirty() {
        // Changes made while a project is loading neither set the dirty flag nor bump the
        // revision.
        if (!isLoadingProject) {
            _isDirty.value = true
            _revision.value += 1
        }
    }

    fun markClean() { _isDirty.value = false }

    /** Layout snapshot of every wall, joined with "|". */
    fun layoutSnapshot(): String = _walls.value.joinToString("|") { wallLayoutSnapshot(it) }

    /**
     * Null group IDs become empty text; any field change yields a different string.
     */
    private fun wallLayoutSnapshot(w: ScreenWall): String =
        "${w.id}:${w.widthPanels}:${w.heightRows}:${w.firstRowHalf}:${w.lastRowHalf}:" +
        "${w.product}:${w.frequency}:${w.bitDepth}:${w.portFormula}:${w.redundancy}:" +
        "${w.cdRedundancy}:${w.processorRedundancy}:${w.processorType}:${w.heliosRedundancyMode}:${w.extraProcessors}:" +
        "${w.mxReceivingCard}:${w.mxPortMode}:${w.mxRedundancyMode}:${w.mxCustomBackups}:" +
        "${w.wiringRoutingMode}:${w.groupUnifiedMode}:${w.groupMirrorMode}:" +
        "${w.groupSplitPx}:${w.groupSplitPxList}:${w.processorSplitCols}:" +
        "${w.processorSplitRows}:${w.processorSplitAxis}:" +
        "${w.manualCanvasWidth}:${w.manualCanvasHeight}:${w.manualCanvasOffsetX}:" +
        "${w.manualCanvasOffsetY}:${w.canvasSplitCol}:${w.canvasSplitCols}:" +
        "${w.canvasSplitRows}:${w.processorGroupID ?: ""}:${w.subgroupID ?: ""}:" +
        "${w.groupPanelCol}:${w.groupPanelRow}:${w.isEmpty}"

    /**
     * Layout snapshots per signal group.
     * Key = processor-group UUID string (or sole wall's UUID for ungrouped walls).
     * Value = the group's non-empty walls' layout snapshots joined with "|".
     */
    private fun signalGroupSnapshots(walls: List<ScreenWall>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val seen = LinkedHashSet<UUID>()
        walls.forEach { wall ->
            if (wall.isEmpty || wall.isProjector) return@forEach
            val groupId = wall.processorGroupID
            val group = if (groupId != null) {
                // A grouped wall's snapshot is built once, when its first non-empty, non-projector
                // member is met.
                if (!seen.add(groupId)) return@forEach
                walls.filter { it.processorGroupID == groupId && !it.isEmpty }
            } else {
                seen.add(wall.id)
                listOf(wall)
            }
            result[(groupId ?: wall.id).toString()] = group.joinToString("|") { wallLayoutSnapshot(it) }
        }
        return result
    }

    // ── Power auto-wiring ──────────────────────────────────────────────────────

    /**
     * Watt-affecting snapshot used to decide if a wall/group's power cables and budget
     * need re-running. Includes brightness percent + formula so a brightness change
     * triggers a recompute.
     */
    private fun wallPowerSnapshot(w: ScreenWall): String =
        "${w.id}:${w.widthPanels}:${w.heightRows}:${w.firstRowHalf}:${w.lastRowHalf}:" +
        "${w.product}:${w.powerWiringRoutingMode}:${w.powerWattFormula}:" +
        "${w.brightnessPercent}:${w.powerPortFormula}:${w.powerYCableEnabled}:" +
        "${w.groupUnifiedMode}:${w.groupMirrorMode}:${w.groupUnifiedPower}:" +
        "${w.screenPowerStandard}:${w.processorGroupID ?: ""}:${w.isEmpty}"
    private fun powerGroupSnapshots(walls: List<ScreenWall>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val seen = LinkedHashSet<String>()
        walls.forEach { wall ->
            if (wall.isEmpty || wall.isProjector) return@forEach
            val groupId = wall.processorGroupID
            // Keys match the group keys used in refreshPowerWiring, so stored and fresh snapshots
            // line up.
            val key = groupId?.toString() ?: wall.id.toString()
            if (!seen.add(key)) return@forEach
            val group = if (groupId != null) {
                walls.filter { it.processorGroupID == groupId && !it.isEmpty }
            } else listOf(wall)
            result[key] = group.joinToString("|") { wallPowerSnapshot(it) }
        }
        return result
    }

    /**
     * Re-runs [WiringAutoRouter.autoRoutePower] on groups whose power snapshot has changed
     * since the last auto-route, whose primary has no power wiring yet, or on every group
     * when [force] is set, and writes a fresh [PowerWiringData] into the group's primary
     * (its first member).
     *
     * No-op when auto-wiring is off or when a project load is in progress.
     */
    fun refreshPowerWiring(force: Boolean = false) {
        if (isLoadingProject) return
        if (!autoWiringEnabled) return

        // Edits go to a copy and are published together at the end.
        val updated = _walls.value.toMutableList()
        val projectStandard = _powerStandard.value
        val newWallSnaps = LinkedHashMap<String, String>().also {
            updated.forEach { w -> it[w.id.toString()] = wallPowerSnapshot(w) }
        }
        val newGroupSnaps = powerGroupSnapshots(updated)
        val processed = LinkedHashSet<String>()
        var changed = false

        for (wall in updated) {
            if (wall.isEmpty) continue
            if (wall.isProjector) continue
            val gid = wall.processorGroupID
            val groupKey = gid?.toString() ?: wall.id.toString()
            // Each group is routed once; later members of the same group are skipped by key.
            if (!processed.add(groupKey)) continue

            val group = if (wall.processorGroupID != null)
                updated.filter { it.processorGroupID == wall.processorGroupID && !it.isEmpty }
            else listOf(wall)

            // The primary is the first non-empty member in wall-list order, which need not be the
            // wall that reached this point.
            val primary = group.firstOrNull() ?: continue

            // A group with no stored snapshot, on the first run or after it is newly formed,
            // compares null to a string and so counts as changed.
            val geometryChanged = perGroupPowerSnapshots[groupKey] != newGroupSnaps[groupKey]
            // Skip only when nothing forces a rerun, the primary already holds wiring and the
            // watt-affecting inputs match the last run.
            if (!force && primary.powerWiring != null && !geometryChanged) continue

            // A wall-level standard overrides the project standard.
            val effectiveStandard = primary.screenPowerStandard ?: projectStandard
            // ADJUSTED scales by brightness, so 80 percent gives 0.8; any other formula uses full
            // power, 1.0.
            val brightnessFraction = if (primary.powerWattFormula == PowerWattFormula.ADJUSTED)
                primary.brightnessPercent / 100.0 else 1.0

            val pw = WiringAutoRouter.autoRoutePower(
                walls = group,
                brightnessMultiplier = brightnessFraction,
                ignoreBudget = false,
                circuitWatts = effectiveStandard.safeWatts,
            )

            // Apply to primary; clear stale routes on every other member.
            val primaryIdx = updated.indexOfFirst { it.id == primary.id }
            if (primaryIdx >= 0) {
                updated[primaryIdx] = updated[primaryIdx].copy(powerWiring = pw)
                changed = true
            }
            // Only the primary keeps power wiring; any other member's routes are cleared so the
            // group has one owner.
            for (member in group) {
                if (member.id == primary.id) continue
                if (member.powerWiring != null) {
                    val mIdx = updated.indexOfFirst { it.id == member.id }
                    if (mIdx >= 0) {
                        updated[mIdx] = updated[mIdx].copy(powerWiring = null)
                        changed = true
                    }
                }
            }
        }
        // Snapshots are stored even for groups that were skipped, so the next call compares
        // against the current state.
        perWallPowerSnapshots = newWallSnaps
        perGroupPowerSnapshots = newGroupSnaps
        // The flow is only written when a wall was replaced, so an unchanged layout emits nothing.
        if (changed) _walls.value = updated
    }

    fun refreshSignalWiring(force: Boolean = false) {
        if (isLoadingProject || isRefreshingWiring || !autoWiringEnabled) return
        val snap = layoutSnapshot()
        if (!force && snap == lastSignalLayoutSnapshot) return
        lastSignalLayoutSnapshot = snap
        // This flag is set before routing so that a nested call returns at the guard above.
        isRefreshingWiring = true
        // Changes go to a copy, and the flow receives the list only once at the end.
        val currentWalls = _walls.value.toMutableList()

        val newWallSnaps: Map<String, String> =
            currentWalls.associate { it.id.toString() to wallLayoutSnapshot(it) }
        val newGroupSnaps: Map<String, String> = signalGroupSnapshots(currentWalls)
        // Processor groups that are part of a shared-port subgroup.
        val sharedPortGroupIds: Set<UUID> = currentWalls
            .filter { it.subgroupID != null && it.processorGroupID != null }
            .mapNotNull { it.processorGroupID }
            .toSet()

        // Route each processor group (or ungrouped wall) once; the route is stored on
        // the group's first non-empty member.
        val processedGroups = mutableSetOf<UUID>()
        for (i in currentWalls.indices) {
            val wall = currentWalls[i]
            if (wall.isEmpty || wall.isProjector) continue
            val groupId = wall.processorGroupID
            val members: List<ScreenWall>
            val memberIndices: List<Int>
            if (groupId != null) {
                // add returns false for a group already handled, so each group is routed once.
                if (!processedGroups.add(groupId)) continue
                memberIndices = currentWalls.indices.filter {
                    currentWalls[it].processorGroupID == groupId && !currentWalls[it].isEmpty
                }
                members = memberIndices.map { currentWalls[it] }
            } else {
                processedGroups.add(wall.id)
                memberIndices = listOf(i)
                members = listOf(wall)
            }
            // The master is the lowest-index non-empty member; for an ungrouped wall it is the
            // wall itself.
            val masterIdx = memberIndices.firstOrNull() ?: continue
            val identity = groupId ?: currentWalls[masterIdx].id
            val identityKey = identity.toString()
            // Re-route when forced, when the group shares ports with a subgroup, when
            // it has no wiring yet, or when its layout snapshot changed.
            val runtimeChanged = groupId != null && groupId in sharedPortGroupIds
            val needsWiringRebuild = currentWalls[masterIdx].signalWiring == null
            // A key missing on either side compares as null, so a group that is new or was removed
            // counts as stale.
            val isStale = perGroupLayoutSnapshots[identityKey] != newGroupSnaps[identityKey]
            if (!force && !runtimeChanged && !needsWiringRebuild && !isStale) continue
            currentWalls[masterIdx] = currentWalls[masterIdx].copy(
                signalWiring = WiringAutoRouter.autoRouteSignal(
                    members,
                    members.first().wiringRoutingMode
                )
            )
            // Only the master keeps wiring, and the other members' routes are cleared.
            for (idx in memberIndices) {
                if (idx != masterIdx && currentWalls[idx].signalWiring != null) {
                    currentWalls[idx] = currentWalls[idx].copy(signalWiring = null)
                }
            }
        }

        // Within a shared-port subgroup, each processor group's ports start after the
        // ports of the groups before it.
        val portOffsetBySubgroup = mutableMapOf<String, Int>()
        val processedSubgroupForOffset = mutableSetOf<UUID>()
        for (i in currentWalls.indices) {
            val wall = currentWalls[i]
            val subgroupId = wall.subgroupID ?: continue
            val groupId = wall.processorGroupID
            // One set holds both group ids and ungrouped wall ids. Wall list order decides which
            // group gets the lower ports.
            if (!processedSubgroupForOffset.add(groupId ?: wall.id)) continue
            val hostMasterIdx = if (groupId != null) {
                currentWalls.indexOfFirst { it.processorGroupID == groupId && !it.isEmpty }
                    .takeIf { it >= 0 } ?: continue
            } else {
                i
            }
            val master = currentWalls[hostMasterIdx]
            // A group without wiring adds no ports to the running offset.
            val sw = master.signalWiring ?: continue
            val subgroupKey = subgroupId.toString()
            val offset = portOffsetBySubgroup[subgroupKey] ?: 0
            // The first group in a subgroup keeps its ports unshifted.
            if (offset > 0) {
                currentWalls[hostMasterIdx] = currentWalls[hostMasterIdx].copy(
                    signalWiring = sw.withSiblingPortOffset(
                        offset,
                        master.processorType.usesXDBoxes
                    )
                )
            }
            portOffsetBySubgroup[subgroupKey] =
                offset + sw.siblingPortCount(master.processorType.usesXDBoxes, master.redundancy)
        }
        // Snapshots are saved only after every group has been routed.
        perWallLayoutSnapshots = newWallSnaps
        perGroupLayoutSnapshots = newGroupSnaps
        _walls.value = currentWalls
        isRefreshingWiring = false
    }

    /** Auto-routes signal for every processor group of a shared-port subgroup, each
     *  group's ports starting after those of the groups before it. */
    fun autoRouteSubgroup(subgroupID: UUID, force: Boolean = false) {
        if (!autoWiringEnabled && !force) return
        val walls = _walls.value.toMutableList()
        val seenRedGroups = mutableSetOf<UUID>()
        var portsSoFar = 0
        // The loop iterates a snapshot because walls is written inside it.
        for (wall in walls.toList()) {
            if (wall.subgroupID != subgroupID || wall.isEmpty || wall.isProjector) continue
            val rgid = wall.processorGroupID
            if (rgid != null && !seenRedGroups.add(rgid)) continue
            if (rgid == null && !seenRedGroups.add(wall.id)) continue
            val group = if (rgid != null)
                walls.filter { it.processorGroupID == rgid && !it.isEmpty }
            else listOf(wall)
            val master = group.first()
            val idx = walls.indexOfFirst { it.id == master.id }
            var asgn = WiringAutoRouter.autoRouteSignal(group, master.wiringRoutingMode)
            val masterXD = master.processorType.usesXDBoxes
            // The count is taken before the offset is applied, so it covers only this group's own
            // ports.
            val groupPorts = asgn.siblingPortCount(masterXD, master.redundancy)
            // If the first group uses 4 ports and the second uses 6, the second starts at 4 and
            // the third at 10.
            if (portsSoFar > 0) asgn = asgn.withSiblingPortOffset(portsSoFar, masterXD)
            walls[idx] = walls[idx].copy(signalWiring = asgn)
            portsSoFar += groupPorts
        }
        _walls.value = walls
        markDirty()
    }

    /** Re-routes the signal of the wall's processor group (or of its whole subgroup),
     *  then its power. Does nothing while auto wiring is enabled. */
    fun reRouteWallGroup(wallId: UUID) {
        if (autoWiringEnabled) return
        val walls = _walls.value.toMutableList()
        val wallIdx = walls.indexOfFirst { it.id == wallId }
        if (wallIdx < 0) return
        val wall = walls[wallIdx]
        if (wall.isEmpty || wall.isProjector) return
        val subgroupId = wall.subgroupID
        if (subgroupId != null) {
            // Force is needed because auto wiring is off on this path, and without it
            // autoRouteSubgroup would return at once.
            autoRouteSubgroup(subgroupId, force = true)
            // Power is re-routed after the signal wiring is in place.
            reRoutePowerForGroup(wallId)
            return
        }
        val rgid = wall.processorGroupID
        val group = if (rgid != null)
            walls.filter { it.processorGroupID == rgid && !it.isEmpty }
        else listOf(wall)
        val master = group.firstOrNull() ?: return
        val masterIdx = walls.indexOfFirst { it.id == master.id }
        if (masterIdx < 0) return
        walls[masterIdx] = walls[masterIdx].copy(
            signalWiring = WiringAutoRouter.autoRouteSignal(group, group.first().wiringRoutingMode)
        )
        // The master holds the group's route; the other members drop their own wiring.
        for (follower in group) {
            if (follower.id == master.id || follower.signalWiring == null) continue
            val fIdx = walls.indexOfFirst { it.id == follower.id }
            if (fIdx >= 0) walls[fIdx] = walls[fIdx].copy(signalWiring = null)
        }
        perWallLayoutSnapshots = perWallLayoutSnapshots +
            (master.id.toString() to wallLayoutSnapshot(walls[masterIdx]))
        val gKey = rgid ?: master.id
        // This key and value are compared at the staleness check in refreshSignalWiring. A later
        // refresh treats this group as current only if they match what signalGroupSnapshots
        // produces.
        perGroupLayoutSnapshots = perGroupLayoutSnapshots +
            (gKey.toString() to group.joinToString("|") { wallLayoutSnapshot(it) })
        _walls.value = walls
        markDirty()
        reRoutePowerForGroup(wallId)
    }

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
            brightnessMultiplier = loadFactor,
            ignoreBudget = false,
            circuitWatts = powerStandard.safeWatts,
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
        undoStack.clear()
        _canUndo.value = false
        _projectName.value = data.projectName
        // Apply the document-level brightness to any wall still at 100%.
        val docBright = data.brightnessPercent
        // Only walls at exactly 100% take the document value. With a document brightness of 70, a
        // wall at 100 becomes 70 and a wall at 85 keeps 85.
        val loaded = if (docBright != null && docBright != 100.0) {
            data.walls.map { w -> if (w.brightnessPercent == 100.0) w.copy(brightnessPercent = docBright) else w }
        } else data.walls
        // Harmonize signal settings across every signal group, then apply whole-cabinet sets.
        val loadedWalls = harmonizeGroupSignalSettings(loaded).wholeCabinetSets()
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
        isDirty = false
        // The generation is bumped last, so observers keyed on it see a fully loaded store.
        _projectGeneration.value = _projectGeneration.value + 1
    }

    // Resets every piece of project state to a fresh single-wall project.
    fun newProject() {
        isLoadingProject = true
        undoStack.clear()
        _canUndo.value = false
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
        _gearTemplates.value = builtInGearTemplates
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
        isDirty = false
        // Incremented last, so anything keyed to the generation sees the state only after the
        // reset is complete.
        _projectGeneration.value++
    }

    // MARK: - Wall helpers
    val activeWalls: List<ScreenWall> get() = _walls.value.filter { !it.isEmpty }

    /**
     * Walls sharing a processorGroupID count as one screen in unified mode and as one each
     * otherwise. For example, three grouped walls count as 1 when unified and 3 when not.
     */
    val logicalScreenCount: Int get() {
        val counted = mutableSetOf<UUID>()
        var total = 0
        for (w in activeWalls) {
            // A grouped wall was already counted when its group was first reached, so skipping it
            // here prevents double counting.
            if (counted.contains(w.id)) continue
            counted.add(w.id)
            val groupID = w.processorGroupID
            if (groupID != null) {
                val sharedWalls = activeWalls.filter { it.processorGroupID == groupID }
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
    val totalPowerWatts: Double get() = activeWalls.sumOf { it.powerWatts ?: 0.0 }

    val totalPowerWattsAdjusted: Double get() =
        activeWalls.sumOf { it.adjustedPowerWatts ?: 0.0 }

    // Line-voltage divisor for the project standard; three-phase uses sqrt(3) times line voltage.
    private fun ampsDenom(pwr: Double): Double {
        val standard = _powerStandard.value
        if (standard.isThreePhase) {
            return sqrt(3.0) * standard.lineVoltage
        }
        return standard.lineVoltage
    }

    val totalPowerAmps: Double get() {
        val watts = totalPowerWatts
        val denom = ampsDenom(watts)
        // When there are no watts this returns 0 without dividing.
        return if (watts > 0) ceiledTo(watts / denom, 2) else 0.0
    }

    val totalPowerAmpsAdjusted: Double get() {
        val watts = totalPowerWattsAdjusted
        val denom = ampsDenom(watts)
        return if (watts > 0) ceiledTo(watts / denom, 2) else 0.0
    }

    val totalSocapexCableCount: Int get() {
        val count = activeWalls.mapNotNull { it.powerWiring }
            .flatMap { it.distros }
            .flatMap { it.socapexOutputs }
            .count { it.totalPanels > 0 || it.isManuallyAdded }
        return count
    }

    /**
     * True only when at least one active wall is three-phase and at least one is not. No walls, or
     * all walls on one kind, gives false.
     */
    val hasMixedVoltage: Boolean get() {
        val defaultStandard = _powerStandard.value
        val standards = activeWalls.map { it.screenPowerStandard ?: defaultStandard }
        if (standards.none { it.isThreePhase }) return false
        if (standards.any { !it.isThreePhase }) return true
        return false
    }

    val totalSinglePhaseAmpsAdjusted: Double get() {
        val defaultStandard = _powerStandard.value
        val watts = activeWalls
            .filter { !(it.screenPowerStandard ?: defaultStandard).isThreePhase }
            .sumOf { it.adjustedPowerWatts ?: 0.0 }
        if (watts <= 0) return 0.0
        // All single-phase watts are divided by the circuit voltage of the first single-phase
        // wall. Walls with a different single-phase voltage are not weighed separately.
        val spStandard = activeWalls
            .firstOrNull { !(it.screenPowerStandard ?: defaultStandard).isThreePhase }
            ?.let { it.screenPowerStandard ?: defaultStandard }
            ?: defaultStandard
        // Rounds up to whole amps. For example, 2400 W at 230 V is about 10.43, which becomes 11.
        return ceil(watts / spStandard.circuitVoltage)
    }

    val phaseAmpsMixedAdjusted: Map<PowerPhase, Double> get() {
        // Without a mix of voltages, the per-phase figures come from getPhaseAmpsAdjusted instead.
        if (!hasMixedVoltage) return phaseAmpsAdjusted
        val defaultStandard = _powerStandard.value
        var wattsPerPhase = mutableMapOf<PowerPhase, Double>(
            PowerPhase.X to 0.0,
            PowerPhase.Y to 0.0,
            PowerPhase.Z to 0.0
        )
        val wallsByID = activeWalls.associateBy { it.id }
        var hasThreePhaseWalls = false
        for (w in activeWalls) {
            val wallStandard = w.screenPowerStandard ?: defaultStandard
            // Only three-phase walls that have power wiring add to the per-phase totals here.
            if (!wallStandard.isThreePhase) continue
            val wiring = w.powerWiring ?: continue
            hasThreePhaseWalls = true
            for (distro in wiring.distros) {
                for (output in distro.socapexOutputs) {
                    for (circuit in output.circuits) {
                        var circuitWatts = 0.0
                        for (coord in circuit.panelChain) {
                            // Chain coordinates can name other walls, so panel watts and dimming
                            // come from the wall that owns the panel. Coordinates for empty or
                            // unknown walls add nothing.
                            val wall = wallsByID[coord.wallID] ?: continue
                            circuitWatts += (wall.wattsPerPanel ?: 0.0) * (wall.brightnessPercent / 100.0)
                        }
                        wattsPerPhase[circuit.phase] = (wattsPerPhase[circuit.phase] ?: 0.0) + circuitWatts
                    }
                }
            }
        }
        // With no wired three-phase wall, the adjusted three-phase load is split evenly across X,
        // Y and Z. Unlike the wired path below, this result is not rounded up.
        if (!hasThreePhaseWalls) {
            val threePhaseWatts = activeWalls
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

    val phaseWattsAdjusted: Map<PowerPhase, Double> get() {
        val wallsByID = activeWalls.associateBy { it.id }
        var wattsPerPhase = mutableMapOf<PowerPhase, Double>(
            PowerPhase.X to 0.0,
            PowerPhase.Y to 0.0,
            PowerPhase.Z to 0.0
        )
        var hasWalls = false

        for (w in activeWalls) {
            val wiring = w.powerWiring ?: continue
            hasWalls = true
            for (distro in wiring.distros) {
                for (output in distro.socapexOutputs) {
                    for (circuit in output.circuits) {
                        var circuitWatts = 0.0
                        for (coord in circuit.panelChain) {
                            val wall = wallsByID[coord.wallID] ?: continue
                            circuitWatts += (wall.wattsPerPanel ?: 0.0) * (wall.brightnessPercent / 100.0)
                        }
                        wattsPerPhase[circuit.phase] = (wattsPerPhase[circuit.phase] ?: 0.0) + circuitWatts
                    }
                }
            }
        }

        // With no wired wall, the adjusted total is shared equally across the three phases. For
        // example, 9000 W gives 3000 W on each phase.
        if (!hasWalls) {
            val watts = totalPowerWattsAdjusted / 3.0
            return mapOf(
                PowerPhase.X to watts,
                PowerPhase.Y to watts,
                PowerPhase.Z to watts
            )
        }

        return wattsPerPhase
    }

    /**
     * Amps per phase, rounded up to one decimal. Single-phase standards put
     * the whole load on phase X.
     */
    val phaseAmpsAdjusted: Map<PowerPhase, Double>
        get() {
            val watts = phaseWattsAdjusted
            // Single-phase standards report the summed load of all phases on X, with Y and Z held
            // at 0.0.
            if (!_powerStandard.value.isThreePhase) {
                val total = watts.values.sum()
                // Rounding is upward, so 1,250 W at 120 V (10.42 A) is reported as 10.5 A.
                return mapOf(
                    PowerPhase.X to
                        if (total > 0.0) ceiledTo(total / _powerStandard.value.circuitVoltage, 1) else 0.0,
                    PowerPhase.Y to 0.0,
                    PowerPhase.Z to 0.0
                )
            }
            // Phases with zero or negative watts report 0.0 rather than a rounded-up value.
            return watts.mapValues { (_, phaseWatts) ->
                if (phaseWatts > 0.0) ceiledTo(phaseWatts / _powerStandard.value.circuitVoltage, 1) else 0.0
            }
        }

    // ── Weight ────────────────────────────────────────────
    val totalPanels: Int get() = activeWalls.sumOf { it.totalPanelCount }

    /**
     * Total project weight in pounds.
     *
     * Currently counts:
     * - `ScreenWall.weightLbs` sum across active walls.
     * - Per-gear `totalWeightLbs` for items with a positive `weightLbs`.
     *   Items left at `weightLbs = 0` contribute zero.
     */
    val totalWeightLbs: Double get() =
        activeWalls.mapNotNull { it.weightLbs }.sum() +
            gearList.filter { it.weightLbs > 0 }.sumOf { gear -> gear.totalWeightLbs }

    val totalWeightFormatted: String get() {
        return if (_useMetric.value) {
            // 0.453592 kg per pound. toInt truncates, so 100.9 lbs shows as 45kg, not 46kg.
            val kg = (totalWeightLbs * 0.453592).toInt()
            "${kg}kg"
        } else {
            val lbs = totalWeightLbs.toInt()
            "${lbs}lbs"
        }
    }

    // ── Signal ────────────────────────────────────────────

    /**
     * Ports across all processor groups. A group uses the wired port count of
     * its first wall when known, otherwise the sum of its walls' needed ports.
     */
    val totalSignalPorts: Int
        get() {
            var total = 0.0
            for (group in processorGroups) {
                // A known wired count on the lead wall replaces the group's per-wall estimates
                // entirely. It is not added to them.
                total += group.walls.firstOrNull()?.portsFromWiring
                    ?: group.walls.mapNotNull { it.portsNeeded }.sum()
            }
            // Rounding up happens once over the grand total, so groups needing 1.5 and 1.5 ports
            // give 3, not 4.
            return ceil(total).toInt()
        }

    /** Active walls grouped by processor group; ungrouped walls form their own group. */
    val processorGroups: List<ProcessorGroup>
        get() = activeWalls
            .groupBy { (it.processorGroupID ?: it.id).toString() }
            .map { (_, members) -> ProcessorGroup(members.firstOrNull()?.processorGroupID, members) }

    /** Processor groups whose lead wall has a subgroup, pooled by that subgroup. */
    val processorPools: List<ProcessorPool>
        get() {
            // Insertion order keeps pools in the order their subgroups are first met.
            val pooled = LinkedHashMap<String, MutableList<ProcessorGroup>>()
            for (group in processorGroups) {
                // Groups whose lead wall has no subgroup are left out of every pool.
                val subgroupID = group.walls.firstOrNull()?.subgroupID ?: continue
                pooled.getOrPut(subgroupID.toString()) { mutableListOf() }.add(group)
            }
            // The lead wall of each pooled group always has a non-null subgroupID, because only
            // such groups were added above.
            return pooled.map { (_, groups) ->
                ProcessorPool(groups.first().walls.first().subgroupID!!, groups)
            }
        }

    val totalProcessors: Int
        get() = deriveProcessorUnits(activeWalls, _processorConfigs.value).size

    fun setScreenGroupPosition(id: UUID, pixelX: Int, pixelY: Int) {
        _walls.value = _walls.value.map { wall ->
            if (wall.id == id) wall.copy(groupPanelCol = pixelX, groupPanelRow = pixelY) else wall
        }
    }

    fun setScreenProducerPosition(id: UUID, pixelX: Int, pixelY: Int) {
        _walls.value = _walls.value.map { wall ->
            if (wall.id == id) {
                // The flag records that a position was set explicitly, so a zero position is not
                // mistaken for an unset one.
                wall.copy(
                    producerPanelCol = pixelX,
                    producerPanelRow = pixelY,
                    producerPositionInitialized = true
                )
            } else {
                wall
            }
        }
    }

    /** Lays the group's walls out side by side in list order, starting at column 0. */
    fun resetGroupLayout(groupID: UUID) {
        val groupWalls = _walls.value.filter { it.processorGroupID == groupID }

        // Columns are cumulative pixel widths. Walls 1920 and 1080 wide land at 0 and 1920.
        var col = 0
        // Layout follows list order and includes empty walls in the group.
        _walls.value = _walls.value.map { wall ->
            if (wall.processorGroupID == groupID) {
                val placed = wall.copy(groupPanelCol = col, groupPanelRow = 0)
                col += wall.pixelWidth
                placed
            } else {
                wall
            }
        }
    }

    /**
     * Reorders the group's non-empty walls in place: walls named in [leadOrder]
     * first, in that order, then the rest in their current order.
     */
    fun reorderGroupMembers(groupID: UUID, leadOrder: List<UUID>) {
        val current = _walls.value
        val memberIndices = current.indices.filter {
            current[it].processorGroupID == groupID && !current[it].isEmpty
        }
        // With no members or a single member there is nothing to reorder.
        if (memberIndices.size <= 1) return

        val members = memberIndices.map { current[it] }
        val orderedIDs = leadOrder.toSet()
        val reordered = leadOrder.mapNotNull { id -> members.firstOrNull { it.id == id } } +
            members.filter { it.id !in orderedIDs }
        // Duplicate IDs in leadOrder add a wall twice. The size mismatch then aborts without
        // changes.
        if (reordered.size != members.size) return

        val updated = current.toMutableList()
        // Reordered walls go back into the members' original slots, so other walls keep their
        // positions in the list.
        memberIndices.forEachIndexed { i, index -> updated[index] = reordered[i] }
        _walls.value = updated
        // Layout is rebuilt from the new list order before the wiring refresh.
        resetGroupLayout(groupID)
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Shifts the moving walls so they start right of the anchor walls, top-aligned. */
    private fun positionGroupBeside(anchorIDs: Set<UUID>, movingIDs: Set<UUID>) {
        val anchors = _walls.value.filter { it.id in anchorIDs }
        val moving = _walls.value.filter { it.id in movingIDs }
        // Without both anchors and moving walls there is no reference to shift against.
        if (anchors.isEmpty() || moving.isEmpty()) return

        val anchorRight = anchors.maxOf { it.groupPanelCol + it.pixelWidth }
        val anchorTop = anchors.minOf { it.groupPanelRow }
        val movingLeft = moving.minOf { it.groupPanelCol }
        val movingTop = moving.minOf { it.groupPanelRow }
        // Moving walls keep their relative offsets. If the anchors end at 3840 and the moving
        // walls start at 0, every moving wall shifts by 3840.
        val dx = anchorRight - movingLeft
        val dy = anchorTop - movingTop

        _walls.value = _walls.value.map { wall ->
            if (wall.id in movingIDs) {
                wall.copy(
                    groupPanelCol = wall.groupPanelCol + dx,
                    groupPanelRow = wall.groupPanelRow + dy
                )
            } else {
                wall
            }
        }
    }

    /**
     * Combine two walls. If they already sit in two different processor groups, the walls
     * of both groups are put into one shared subgroup; otherwise both walls (and the groups
     * they belong to) merge into a single processor group. Members adopt shared settings
     * and are gathered beside the existing walls when possible.
     */
    fun combineWalls(a: UUID, b: UUID) {
        val i = _walls.value.indexOfFirst { it.id == a }
        // An unknown id for either wall makes the call a no-op, so nothing is marked dirty or
        // rewired.
        if (i < 0) return
        val j = _walls.value.indexOfFirst { it.id == b }
        if (j < 0) return
        val aw = _walls.value[i]
        val bw = _walls.value[j]

        val ag = aw.processorGroupID
        val bg = bw.processorGroupID

        // Both walls are in DIFFERENT processor groups → put both groups' walls into one subgroup
        if (ag != null && bg != null && ag != bg) {
            // A's subgroup wins over B's. A fresh ID is made only when neither wall has one, and
            // then aGroupIDs below is empty.
            val hGroupID = aw.subgroupID ?: bw.subgroupID ?: UUID.randomUUID()
            // A blank name on A falls back to B's name, even if that one is blank too.
            val hGroupName = if (aw.subgroupName.isEmpty()) bw.subgroupName else aw.subgroupName
            // Walls that were already in the subgroup before combining
            val aGroupIDs = _walls.value.filter { it.subgroupID == hGroupID }.map { it.id }.toSet()
            // Only walls of the two processor groups are assigned. Walls of other processor groups
            // already in the subgroup keep it unchanged.
            val updated = _walls.value.map { w ->
                if (w.processorGroupID == ag || w.processorGroupID == bg) {
                    w.copy(subgroupID = hGroupID, subgroupName = hGroupName)
                } else w
            }
            _walls.value = updated
            // Scan settings come from the first subgroup member in list order (A if none is found)
            val anchor = _walls.value.find { it.subgroupID == hGroupID } ?: aw
            val ht = anchor.bitDepth; val hf = anchor.frequency; val hh = anchor.heliosSwitchMode
            _walls.value = _walls.value.map { w ->
                if (w.subgroupID == hGroupID) w.copy(frequency = hf, bitDepth = ht, heliosSwitchMode = hh) else w
            }
            // Gather: walls already in the subgroup anchor (A's processor group if there were none);
            // everything else moves beside them.
            val anchorIDs = aGroupIDs.ifEmpty {
                // This is read after the update, but processor group IDs are not changed in this
                // branch, so it is still A's whole group.
                _walls.value.filter { it.processorGroupID == ag }.map { it.id }.toSet()
            }
            val movers = _walls.value.filter { it.subgroupID == hGroupID }.map { it.id }.toSet() - anchorIDs
            positionGroupBeside(anchorIDs, movers)
        } else {
            // Processor group merge: assign both to same group ID (A keeps parent group if it has one)
            val groupID = ag ?: bg ?: UUID.randomUUID()
            // This must be read before the reassignment below. When A and B already share a group,
            // this is the whole group, so movers ends up empty and nothing is repositioned.
            val oldAGroup = _walls.value.filter { it.processorGroupID == groupID }.map { it.id }.toSet()
            _walls.value = _walls.value.map { w ->
                if ((w.id == a || (ag != null && w.processorGroupID == ag)) ||
                    (w.id == b || (bg != null && w.processorGroupID == bg))) {
                    // Every member of B's group moves into A's group, not only B.
                    w.copy(processorGroupID = groupID)
                } else w
            }
            // Scan settings come from the first member of the merged group in list order.
            val aGroupMember = _walls.value.find { it.processorGroupID == groupID } ?: return
            val gt = aGroupMember.bitDepth; val gf = aGroupMember.frequency; val gh = aGroupMember.heliosSwitchMode
            // The merged group also adopts that member's redundancy, rig style and color.
            val gred = aGroupMember.redundancy
            val grig = aGroupMember.rigging
            val gcolor = aGroupMember.colorIndex
            _walls.value = _walls.value.map { w ->
                if (w.processorGroupID == groupID)
                    w.copy(frequency = gf, bitDepth = gt, heliosSwitchMode = gh, redundancy = gred, rigging = grig, colorIndex = gcolor)
                else w
            }
            // Gather: the pre-existing group (if any) anchors; the newly-adopted wall(s) move beside it.
            // A brand-new group gets a fresh layout instead.
            val allGroup = _walls.value.filter { it.processorGroupID == groupID }.map { it.id }.toSet()
            val movers = allGroup - oldAGroup
            // This is empty only when neither wall had a group, so groupID was freshly generated.
            if (oldAGroup.isEmpty()) {
                resetGroupLayout(groupID)
            } else if (movers.isNotEmpty()) {
                positionGroupBeside(oldAGroup, movers)
            }
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Remove a wall from its processor group + subgroup and reset its group mode. */
    fun uncombineWall(id: UUID) {
        // An unknown id returns without marking dirty or rewiring.
        val wall = _walls.value.find { it.id == id } ?: return
        val gid = wall.processorGroupID
        val sgid = wall.subgroupID
        _walls.value = _walls.value.map { w ->
            if (w.id == id) w.copy(
                processorGroupID = null, subgroupID = null,
                groupMirrorMode = false, groupUnifiedMode = false, canvasSplitCols = 0, canvasSplitRows = 0
            ) else w
        }
        // If processor group now has only one remaining, dissolve that too
        if (gid != null) {
            // This runs before the subgroup check. Clearing the survivor here also clears its
            // subgroupID, which lowers the subgroup count below. If the group had only this wall,
            // zero members remain and nothing else changes.
            val remaining = _walls.value.filter { it.processorGroupID == gid }
            if (remaining.size == 1) {
                val only = remaining[0].id
                _walls.value = _walls.value.map { w ->
                    if (w.id == only) w.copy(
                        processorGroupID = null, subgroupID = null,
                        groupMirrorMode = false, groupUnifiedMode = false, canvasSplitCols = 0, canvasSplitRows = 0
                    ) else w
                }
            }
        }
        // If subgroup now has only one remaining, dissolve that too
        if (sgid != null) {
            val remaining = _walls.value.filter { it.subgroupID == sgid }
            if (remaining.size == 1) {
                val only = remaining[0].id
                _walls.value = _walls.value.map { w ->
                    if (w.id == only) w.copy(subgroupID = null) else w
                }
            }
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    fun setGroupMode(forGroupID: UUID, mirror: Boolean, unified: Boolean) {
        setGroupModeForGroups(setOf(forGroupID), mirror, unified)
    }

    // Apply a mode to a whole set of groups at once. Mirroring also clears the split counts.
    fun setGroupModeForGroups(forGroupIDs: Set<UUID>, mirror: Boolean, unified: Boolean) {
        _walls.value = _walls.value.map { w ->
            if (w.processorGroupID in forGroupIDs) {
                var updated = w.copy(groupMirrorMode = mirror, groupUnifiedMode = unified)
                // Turning mirror off leaves existing split counts as they are.
                if (mirror) {
                    updated = updated.copy(canvasSplitCols = 0, canvasSplitRows = 0)
                }
                updated
            } else w
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    // Set only the unified-power flag on a set of groups; signal wiring is left untouched.
    fun setGroupUnifiedPower(forGroupIDs: Set<UUID>, value: Boolean) {
        _walls.value = _walls.value.map { w ->
            if (w.processorGroupID in forGroupIDs) w.copy(groupUnifiedPower = value) else w
        }
        markDirty()
        refreshPowerWiring()
    }

    fun setSubgroupName(subgroupID: java.util.UUID, name: String) {
        _walls.value = _walls.value.map { wall ->
            if (wall.subgroupID == subgroupID) wall.copy(subgroupName = name) else wall
        }
        markDirty()
    }

    fun setGroupName(processorGroupID: java.util.UUID, name: String) {
        _walls.value = _walls.value.map { wall ->
            if (wall.processorGroupID == processorGroupID) wall.copy(groupName = name) else wall
        }
        markDirty()
    }

    fun dissolveSubgroup(subgroupID: java.util.UUID) {
        // Group IDs are collected before subgroupID is cleared, because afterwards the filter
        // would match nothing.
        val affectedGroupIDs = _walls.value
            .filter { it.subgroupID == subgroupID }
            .mapNotNull { it.processorGroupID }
            .distinct()
        _walls.value = _walls.value.map { wall ->
            if (wall.subgroupID == subgroupID)
                wall.copy(subgroupID = null, subgroupName = "")
            else wall
        }
        for (groupID in affectedGroupIDs) {
            // The subgroup's walls stay in their processor groups, and each of those groups has
            // its layout reset.
            resetGroupLayout(groupID)
        }
        markDirty()
    }

    fun addWall() {
        _walls.value = _walls.value + newWallWithDefaults()
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Build a new ScreenWall with the user's saved defaults applied, without
        mutating store state. [widthPanels]/[heightRows] set its size;
        [colorIndex] defaults to the current number of walls. */
    fun newWallWithDefaults(
        name: String? = null,
        widthPanels: Int = 0,
        heightRows: Int = 0,
        colorIndex: Int = _walls.value.size,
    ): ScreenWall {
        val wall = ScreenWall(widthPanels = widthPanels, heightRows = heightRows, colorIndex = colorIndex)
        // The name is set before the defaults are applied, and applyUserDefaults never touches it.
        val seeded = applyUserDefaults(name?.let { wall.copy(name = it) } ?: wall)
        // Re-derive the catalog override for the seeded product.
        return seeded.copy(catalogSpecOverride = builtinCatalogOverride(seeded.product))
    }

    /** Read the user's saved defaults from AppPreferences and apply them to a fresh wall.
        Anything not stored or not valid keeps the wall's defaults. */
    private fun applyUserDefaults(w: ScreenWall): ScreenWall {
        // runCatching absorbs the exception valueOf throws when the saved name matches no
        // constant, so a stale preference falls back to the wall's own value.
        val pType = runCatching { ProcessorType.valueOf(
            userPrefs.getString("default.processor", w.processorType.name)
        ) }.getOrDefault(w.processorType)
        // The processor type must be resolved first because this clamps the bit depth to that
        // processor's allowedBitDepths. A saved depth the processor doesn't allow falls back to
        // the first allowed one.
        val bDepth = runCatching { BitDepth.valueOf(
            userPrefs.getString("default.bitDepth", w.bitDepth.name)
        ) }.getOrDefault(w.bitDepth).let { bd ->
            if (bd in pType.allowedBitDepths) bd else pType.allowedBitDepths.first()
        }
        val freq  = runCatching { Frequency.valueOf(
            userPrefs.getString("default.frequency", w.frequency.name)
        ) }.getOrDefault(w.frequency)
        val rMode = runCatching { WiringRoutingMode.valueOf(
            userPrefs.getString("default.routeMode", w.wiringRoutingMode.name)
        ) }.getOrDefault(w.wiringRoutingMode)
        val pMode = runCatching { WiringRoutingMode.valueOf(
            userPrefs.getString("default.powerRouteMode", w.powerWiringRoutingMode.name)
        ) }.getOrDefault(w.powerWiringRoutingMode)
        // Y-cable power uses isETSBuild only when no preference has been saved.
        return w.copy(
            processorType = pType,
            bitDepth = bDepth,
            frequency = freq,
            wiringRoutingMode = rMode,
            powerWiringRoutingMode = pMode,
            powerYCableEnabled = userPrefs.getBoolean("default.powerYCableEnabled", isETSBuild),
        )
    }

    /** Enable Y-cable power on every non-empty wall in the project (global switcher). */
    fun enableYCablePowerForAllScreens() {
        // Empty walls are left unchanged, and the refresh is forced so power wiring is rebuilt for
        // every wall.
        _walls.value = _walls.value.map { if (it.isEmpty) it else it.copy(powerYCableEnabled = true) }
        markDirty()
        refreshPowerWiring(force = true)
    }

    /** Read the user's default power standard from AppPreferences.
        Falls back to USA when nothing valid is saved. */
    fun userDefaultPowerStandard(): PowerStandard = runCatching {
        PowerStandard.valueOf(
            userPrefs.getString("default.powerStandard", PowerStandard.USA.name)
        )
    }.getOrDefault(PowerStandard.USA)

    fun duplicateWall(wall: ScreenWall) {
        // The copy sits just right of the source: col 3 width 4 gives col 7. It starts ungrouped
        // because processorGroupID is cleared.
        val newX = wall.groupPanelCol + wall.pixelWidth
        val newWall = wall.copy(
            id              = UUID.randomUUID(),
            name            = "",
            processorGroupID = null,
            colorIndex      = _walls.value.size,
            groupMirrorMode = false,
            groupUnifiedMode = false,
            groupPanelCol   = newX,
            groupPanelRow   = 0,
        )
        _walls.value = _walls.value + newWall
        markDirty()
    }

    /** Duplicate every screen in a processor group as a new independent group,
     *  offset to the right of the original. */
    fun duplicateGroup(groupID: UUID) {
        val original = _walls.value.filter { it.processorGroupID == groupID }
        if (original.isEmpty()) return

        val newGroupID = UUID.randomUUID()
        // Every copy shares one colorIndex, equal to the wall count before the copies are
        // appended.
        val nextColorIndex = _walls.value.size

        // Offset the new group to the right of the original
        val groupWidth = original.maxOf { it.groupPanelCol + it.pixelWidth } - original.minOf { it.groupPanelCol }
        // The offset is the group's full column span. Walls at col 2 width 4 and col 6 width 3
        // give span 9 - 2 = 7, so the copies land at cols 9 and 13.
        val colOffset  = groupWidth

        val sgIDs = original.mapNotNull { it.subgroupID }.toSet()
        // Each distinct subgroup gets one new ID shared by all its copies, so the copied subgroups
        // keep their membership but never merge with the originals. Walls without a subgroup stay
        // null.
        val sgRemap = sgIDs.associateWith { UUID.randomUUID() }

        val dupes = original.map { w ->
            w.copy(
                id                  = UUID.randomUUID(),
                processorGroupID    = newGroupID,
                groupName           = "",
                subgroupID          = w.subgroupID?.let { sgRemap[it] },
                colorIndex          = nextColorIndex,
                groupPanelCol       = maxOf(0, w.groupPanelCol + colOffset),
                groupPanelRow       = w.groupPanelRow,
            )
        }
        _walls.value = _walls.value + dupes
        markDirty()
    }

    // ── Gear list ─────────────────────────────

    /** Per-screen gear deltas for hand-assigned processors. */
    val handAssignmentGearDeltas: Map<String, HandAssignmentDelta>
        get() = handAssignmentDeltas(
            activeWalls,
            _processorConfigs.value,
        )

    /** Gear delta contributed by manually assigned processors. */
    val manualProcessorGear: HandAssignmentDelta
        get() = manualProcessorGearDelta(
            activeWalls,
            _processorConfigs.value,
        )

    /** Calculated gear list based on current walls and processor groups */
    val calculatedGearList: List<GearItem>
        get() {
            val calc = com.lorlanix.gear.GearCalculator(
                walls = activeWalls,
                groups = processorGroups,
                handDeltas = handAssignmentGearDeltas,
                manualProcessorGear = manualProcessorGear,
            )
            // When any gear templates exist, they replace the calculator's built-in calculation
            // entirely.
            return if (_gearTemplates.value.isEmpty()) {
                calc.calculate(null)
            } else {
                calc.evaluateTemplates(
                    _gearTemplates.value,
                    totalPowerAmps,
                    totalSocapexCableCount,
                    _useMetric.value,
                )
            }
        }

    /**
     * Full gear list: calculated items plus manual additions, with per-item
     * overrides (calculated, spare, user note) applied by item name.
     */
    val gearList: List<GearItem>
        get() {
            val base = calculatedGearList.toMutableList()
            for ((index, ma) in _manualAdditions.value.withIndex()) {
                base.add(GearItem(
                    category = ma.category,
                    name     = ma.itemName,
                    calculated = ma.qty,
                    spare    = ma.spare,
                    casesNeeded = 0,
                    notes    = "Added from ${ma.clientID} inventory",
                    manualAdditionID = ma.id,
                ).apply {
                    // Manual additions are numbered from 20_000 in list order, so the third
                    // addition gets 20_002.
                    insertionOrder = 20_000 + index
                })
            }
            val ov = _gearOverrides.value
            // Overrides are keyed by item name, so every item with that name gets the same
            // override, including a manual addition that shares a calculated item's name. A null
            // field leaves the computed value unchanged.
            return base.map { item ->
                val o = ov[item.name]
                if (o != null) {
                    o.calculated?.let { item.calculated = it }
                    o.spare?.let { item.spare = it }
                    o.userNote?.let { item.userNote = it }
                }
                item
            }.toMutableList()
        }
}
