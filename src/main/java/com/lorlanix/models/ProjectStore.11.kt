package com.lorlanix.models

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

// ─────────────────────────────────────────────
//  ProjectStore
// ─────────────────────────────────────────────

class ProjectStore {

    private val userPrefs = com.lorlanix.platform.AppPreferences

    // Fallback for the saved Y-cable power default on new walls.
    var isETSBuild: Boolean = false

    // ── Live state ────────────────────────────
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())

    private val _manualAdditions = MutableStateFlow<List<ManualAddition>>(emptyList())

    private val _gearOverrides = MutableStateFlow<Map<String, GearOverride>>(emptyMap())

    private val _gearTemplates = MutableStateFlow<List<GearTemplate>>(emptyList())

    private val _useMetric = MutableStateFlow(true)

    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())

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
        val wall = ScreenWall(pixelWidth = widthPanels, pixelHeight = heightRows, colorIndex = colorIndex)
        // The name is set before the defaults are applied, and applyUserDefaults never touches it.
        val seeded = applyUserDefaults(name?.let { wall.copy(name = it) } ?: wall)
        // Re-derive the catalog override for the seeded product.
        return seeded.copy(catalogProductOverride = builtinCatalogOverride(seeded.product))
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
            isYCablePower = userPrefs.getBoolean("default.powerYCableEnabled", isETSBuild),
        )
    }

    /** Enable Y-cable power on every non-empty wall in the project (global switcher). */
    fun enableYCablePowerForAllScreens() {
        // Empty walls are left unchanged, and the refresh is forced so power wiring is rebuilt for
        // every wall.
        _walls.value = _walls.value.map { if (it.isEmpty) it else it.copy(isYCablePower = true) }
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
            signalEnteredFromFOH = false,
            scratchPixel    = false,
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
                processorGroups = processorGroups,
                handAssignmentDeltas = handAssignmentGearDeltas,
                manualProcessorGearDelta = manualProcessorGear,
            )
            // When any gear templates exist, they replace the calculator's built-in calculation
            // entirely.
            return if (_gearTemplates.value.isEmpty()) {
                calc.calculate()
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
                    note     = "Added from ${ma.clientID} inventory",
                    catalogID = ma.id,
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
