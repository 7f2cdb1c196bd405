package com.lorlanix.gear

import com.lorlanix.models.GearItem
import com.lorlanix.models.GearOverride
import com.lorlanix.models.HandAssignmentDelta
import com.lorlanix.models.ManualAddition
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.screenUnitKey
import com.lorlanix.models.screenUnits
import com.lorlanix.models.unitWalls
import com.lorlanix.ui.exports.summaryProcessorGroups
import kotlin.math.max

/** Assembles calculated gear lists. Accessory rows are kept in a single project section and
 *  excluded from the per-unit breakout. */
object GearAssembler {

    /** Per-screen gear is active whenever any per-screen override exists or any addition
     *  targets a specific screen. */
    fun hasPerScreenGear(
        perScreenOverrides: Map<String, Map<String, GearOverride>>,
        manualAdditions: List<ManualAddition>,
    ): Boolean =
        perScreenOverrides.values.any { it.isNotEmpty() } ||
            manualAdditions.any { it.screenUnitID != null }

    /** Apply a per-name override map onto a list of items, keeping items without overrides verbatim. */
    fun applyOverrides(items: List<GearItem>, overrides: Map<String, GearOverride>): List<GearItem> =
        items.map { item ->
            val override = overrides[item.name]
            // Override fields left null keep the item's own value, while a non-null field replaces
            // it, even when it is zero.
            if (override == null) item
            else item.copy(
                calculated = override.calculated ?: item.calculated,
                spare = override.spare ?: item.spare,
                userNote = override.userNote ?: item.userNote,
            )
        }

    /** Per-unit calculated gear for each connected screen unit. Accessories are
     *  excluded (they surface once at the project level). The unit's per-screen
     *  overrides are applied and counts are clamped to zero. */
    fun perUnitCalculatedGear(
        walls: List<ScreenWall>,
        stock: ((String) -> Int?)?,
        perScreenOverrides: Map<String, Map<String, GearOverride>>,
        handDeltas: Map<String, HandAssignmentDelta> = emptyMap(),
    ): List<UnitGearList> = screenUnits(walls).map { leader ->
        val key = screenUnitKey(leader)
        val unitSet = unitWalls(leader, walls)
        // Each unit is calculated on its own walls, with processor groups derived from those
        // walls, and is also given the full project wall list.
        val unitGear = GearCalculator(
            walls = unitSet,
            groups = summaryProcessorGroups(unitSet),
            contextWalls = walls,
            handDeltas = handDeltas,
        ).calculate(stockLookup = stock).filterNot { it.category == GearItem.GearCategory.ACCESSORIES }
        // A unit without per-screen overrides keeps its calculated rows unchanged apart from the
        // zero clamp.
        val overrides = perScreenOverrides[key].orEmpty()
        UnitGearList(
            unitKey = key,
            unit = leader,
            items = applyOverrides(unitGear, overrides).map { it.clampedToZero() },
        )
    }

    /** Project-level Accessories: one section from the whole-project calculator
     *  result, with the project override map applied by name. */
    fun projectAccessories(
        walls: List<ScreenWall>,
        groups: List<ProcessorGroup>,
        stock: ((String) -> Int?)?,
        projectOverrides: Map<String, GearOverride>,
        handDeltas: Map<String, HandAssignmentDelta> = emptyMap(),
    ): List<GearItem> {
        val accessories = GearCalculator(walls = walls, groups = groups, handDeltas = handDeltas)
            .calculate(stockLookup = stock)
            .filter { it.category == GearItem.GearCategory.ACCESSORIES }
        return applyOverrides(accessories, projectOverrides)
    }

    /** Project-level calculated gear: the whole-project calculator result. When
     *  per-screen gear is active, names carrying a per-screen override take the
     *  sum of their per-unit counts (with per-screen overrides applied). Project
     *  overrides win by name, and counts are clamped to zero. */
    fun projectCalculatedGear(
        walls: List<ScreenWall>,
        groups: List<ProcessorGroup>,
        stock: ((String) -> Int?)?,
        projectOverrides: Map<String, GearOverride>,
        perScreenOverrides: Map<String, Map<String, GearOverride>>,
        manualAdditions: List<ManualAddition>,
        handDeltas: Map<String, HandAssignmentDelta> = emptyMap(),
        manualProcessorGear: HandAssignmentDelta = HandAssignmentDelta(),
    ): List<GearItem> {
        // This whole-project result fixes which rows are returned and in what order. The per-unit
        // pass below only changes the counts of existing rows.
        val project = GearCalculator(walls = walls, groups = groups, handDeltas = handDeltas, manualProcessorGear = manualProcessorGear)
            .calculate(stockLookup = stock)
        if (!hasPerScreenGear(perScreenOverrides, manualAdditions)) {
            // No per-unit breakout: per-name overrides here are project-level.
            return applyOverrides(project, projectOverrides).map { it.clampedToZero() }
        }
        // Per-unit mode: sum per-unit counts over names that carry a per-screen override.
        val overriddenNames = perScreenOverrides.values.flatMap { it.keys }.toSet()
        // These maps hold only names that carry a per-screen override in some unit. Every other
        // name keeps its project count even in per-unit mode.
        val extraCalc = mutableMapOf<String, Int>()
        val extraSpare = mutableMapOf<String, Int>()
        // When per-unit mode comes only from screen-targeted additions, no unit is recalculated
        // and only the project overrides apply.
        if (overriddenNames.isNotEmpty()) {
            for (leader in screenUnits(walls)) {
                val overrides = perScreenOverrides[screenUnitKey(leader)].orEmpty()
                val unitSet = unitWalls(leader, walls)
                GearCalculator(
                    walls = unitSet,
                    groups = summaryProcessorGroups(unitSet),
                    contextWalls = walls,
                    handDeltas = handDeltas,
                ).calculate(stockLookup = stock).forEach { item ->
                    if (item.name in overriddenNames) {
                        val o = overrides[item.name]
                        // A unit's override wins over that unit's calculated count, and each
                        // unit's share is clamped before summing. For example, unit counts 3 and
                        // -2 sum to 3, not 1.
                        extraCalc[item.name] = (extraCalc[item.name] ?: 0) + max(0, o?.calculated ?: item.calculated)
                        extraSpare[item.name] = (extraSpare[item.name] ?: 0) + max(0, o?.spare ?: item.spare)
                    }
                }
            }
        }
        val summed = project.map { item ->
            val o = projectOverrides[item.name]
            item.copy(
                calculated = o?.calculated ?: extraCalc[item.name] ?: item.calculated,
                spare = o?.spare ?: extraSpare[item.name] ?: item.spare,
                userNote = o?.userNote ?: item.userNote,
            ).clampedToZero()
        }
        return summed
    }

    /** Clamp negative calculated or spare counts to zero. */
    private fun GearItem.clampedToZero(): GearItem =
        if (calculated < 0 || spare < 0) copy(calculated = max(0, calculated), spare = max(0, spare)) else this
}
