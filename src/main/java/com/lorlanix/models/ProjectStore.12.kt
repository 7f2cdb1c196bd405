package com.lorlanix.models

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class ProjectStore(
    initialWalls: List<ScreenWall>,
    initialGearOverrides: Map<String, GearOverride>,
    initialCustomProducts: List<CustomProduct>,
    initialManualAdditions: List<ManualAddition> = emptyList()
) {

    // ── State flows ──────────────────────────────────────────
    private val _walls = MutableStateFlow(initialWalls)

    private val _manualAdditions = MutableStateFlow(initialManualAdditions)

    private val _gearOverrides = MutableStateFlow(initialGearOverrides)
    private val _perScreenOverrides = MutableStateFlow(emptyMap<String, Map<String, GearOverride>>())
    private val _customProducts = MutableStateFlow(initialCustomProducts)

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
        val updated = existing.copy(note = trimmed)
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
        val updated = existing.copy(note = trimmed)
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
}
