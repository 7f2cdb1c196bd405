package com.lorlanix.gear

import com.lorlanix.models.GearItem
import com.lorlanix.models.GearTemplate
import com.lorlanix.models.HandAssignmentDelta
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ProductType
import com.lorlanix.models.QuantityMode
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import java.util.UUID
import kotlin.math.ceil

// This file shows one part of GearCalculator, the part that builds the gear list
// from the gear templates, the screen walls and the custom products.
// Members used here but declared in other parts of the class:
//   private fun getUnitsAfterAssignment(unitsAfterAssignment: ProcessorGroup): Int
//   private fun getGp(): List<ScreenWall>
//   private fun getGpH(): List<ScreenWall>
//   private fun poolAwareUnitCountOf(type: ProcessorType): Int
//   private fun getLedGroups(): List<ProcessorGroup>
//   private fun topRiggedColumns(w: ScreenWall): Int
//   private fun bottomRiggedColumns(w: ScreenWall): Int
class GearCalculator(
    private val walls: List<ScreenWall>,
    private val manualProcessorGear: HandAssignmentDelta
) {

    fun evaluateTemplates(templates: List<GearTemplate>, totalAmps: Double, totalSocapexCables: Int, useMetric: Boolean): List<GearItem> {
        // With no walls, even fixed-quantity templates produce nothing.
        if (walls.isEmpty()) return emptyList()
        
        val totalPanels = walls.sumOf { it.widthPanels * it.heightRows }
        val totalScreens = walls.size
        val totalRows = walls.sumOf { it.heightRows }
        val totalColumns = walls.sumOf { it.widthPanels }
        val totalTopRigs = walls.filter { it.rigging == RiggingMethod.HANGING && !it.isProjector }.sumOf { topRiggedColumns(it) }
        val totalBottomRigs = walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }.sumOf { bottomRiggedColumns(it) }
        val totalKW = walls.mapNotNull { it.powerWatts }.sum()
        
        // Bucket projector panels
        val totalProjectorScreens = walls.filter { it.isProjector }.sumOf { it.widthPanels * it.heightRows }
        // Carbon products are left out of the non-carbon panel count.
        val excludeFromSideArms = setOf(ProductType.CARBON3, ProductType.ROE_CARBON5, ProductType.ROE_CARBON8)
        // Uses totalPanelCount rather than width times rows, unlike the other panel totals.
        val totalNonCarbonPanels = walls.filter { !it.isProjector && it.product !in excludeFromSideArms }.sumOf { wall -> wall.totalPanelCount }
        
        // LED walls driven by S8 processors
        val totalS8 = walls.filter { !it.isProjector && it.processorType == ProcessorType.BROMPTON_S8 }.size
        
        // Distro Auto Math
        val sockuBreakdown = mutableMapOf(400 to 0, 200 to 0, 100 to 0)
        // Splits the load greedily across distro sizes: each 400 unit covers 320 A, each 200 unit
        // 160 A, and the rest goes to 100 units at 80 A, rounded up. For 750 A that is 2×400 (640
        // A), 0×200 and ceil(110/80) = 2×100.
        if (totalAmps > 0 && templates.any { it.quantityMode == QuantityMode.SOCAPEX_DISTRO }) {
            val c400 = (totalAmps / 320.0).toInt()
            sockuBreakdown[400] = c400
            val rem1 = totalAmps - (c400 * 320.0)
            val c200 = (rem1 / 160.0).toInt()
            sockuBreakdown[200] = c200
            val rem2 = rem1 - (c200 * 160.0)
            val c100 = if (rem2 > 0) ceil(rem2 / 80.0).toInt() else 0
            sockuBreakdown[100] = c100
        }

        val evaluated = mutableListOf<GearItem>()
        templates.forEachIndexed { idx, t ->
            var qty = 0
            when (t.quantityMode) {
                QuantityMode.PER_PANEL -> qty = ceil(totalPanels * t.rate).toInt()
                QuantityMode.PER_SCREEN -> qty = ceil(totalScreens * t.rate).toInt()
                QuantityMode.PER_ROW -> qty = ceil(totalRows * t.rate).toInt()
                QuantityMode.PER_COLUMN -> {
                    val base = when (t.category) {
                        // Rigging categories count rigged columns only, not every column.
                        GearItem.GearCategory.RIGGING_HANGING -> totalTopRigs
                        GearItem.GearCategory.RIGGING_FLOOR -> totalBottomRigs
                        else -> totalColumns
                    }
                    qty = ceil(base * t.rate).toInt()
                }
                // Wall power is in watts, so it is converted to kW before applying the rate.
                QuantityMode.PER_KILOWATT -> qty = if (totalKW > 0) ceil((totalKW / 1000.0) * t.rate).toInt() else 0
                // A fractional fixed rate is truncated toward zero, not rounded up.
                QuantityMode.FIXED -> qty = t.rate.toInt()
                // The template rate selects the distro size (400, 200 or 100). Any other rate
                // finds no key and gives 0.
                QuantityMode.SOCAPEX_DISTRO -> qty = sockuBreakdown[t.rate.toInt()] ?: 0
                QuantityMode.SOCAPEX_CABLE -> qty = totalSocapexCables
                QuantityMode.PER_SCREEN_WIDTH -> {
                    // A rate of zero or less falls back to one unit per metre.
                    val targetM = if (t.rate > 0) t.rate else 1.0
                    // Snapped to a whole number of feet, still expressed in metres
                    val targetFt = (targetM * 3.28084).roundToInt() / 3.28084
                    val targetUnit = if (useMetric) targetM else targetFt
                    
                    val relevantWalls = when (t.category) {
                        GearItem.GearCategory.RIGGING_HANGING, GearItem.GearCategory.RIGGING_HARDWARE -> walls.filter { it.rigging == RiggingMethod.HANGING && !it.isProjector }
                        GearItem.GearCategory.RIGGING_FLOOR -> walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }
                        else -> walls.filter { !it.isProjector }
                    }
                    
                    qty = relevantWalls.sumOf { wall ->
                        val wKNative = wall.widthPanels * wall.panelWidthMM / 1000.0
                        // Wall width in metres is rounded up per wall, so several narrow walls
                        // each need at least one unit.
                        ceil(wKNative / targetUnit).toInt()
                    }
                }
                QuantityMode.CHAIN_MOTOR -> {
                    // Keeps the divisor at least 1 when the rate truncates to 0.
                    val ratePerMotor = maxOf(1, t.rate.toInt())
                    val hangingWalls = walls.filter { it.rigging == RiggingMethod.HANGING }
                    if (hangingWalls.isEmpty()) {
                        qty = 0
                    } else {
                        qty = hangingWalls.sumOf { wall ->
                            val weightCapacity = wall.weightLbs?.let { ceil(it / 1500.0).toInt() } ?: 0
                            val widthCapacity = ceil(wall.widthPanels.toDouble() / ratePerMotor.toDouble()).toInt()
                            maxOf(2, weightCapacity, widthCapacity)
                        }
                    }
                }
                QuantityMode.PER_PROJECTOR_SCREEN -> qty = ceil(totalProjectorScreens * t.rate).toInt()
                QuantityMode.PER_NON_CARBON_PANEL -> qty = ceil(totalNonCarbonPanels * t.rate).toInt()
                QuantityMode.PER_SX40_SCREEN -> {
                    // Manually assigned processors add to the SX40 count only.
                    qty = ceil((poolAwareUnitCountOf(ProcessorType.BROMPTON_SX40) + manualProcessorGear.processors) * t.rate).toInt()
                }
                QuantityMode.PER_SQ200_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_SQ200) * t.rate).toInt()
                QuantityMode.PER_M2B_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_M2B) * t.rate).toInt()
                QuantityMode.PER_S8_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_S8) * t.rate).toInt()
                QuantityMode.PER_MCTRL4K_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.NOVA_MCTRL4K) * t.rate).toInt()
                // A group is classed by its first wall's processor type. An empty group matches no
                // type.
                QuantityMode.PER_MCTRL4K_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_MCTRL4K }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_VX1000_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_VX1000 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_VX4S_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_VX4S }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_MCTRL660_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_MCTRL660_PRO }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX4_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X4 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX16_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X16 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX20_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X20 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX26_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X26 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX40_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X40 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_HELIOS_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.MEGAPIXEL_HELIOS }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_SIGNAL_PORT -> {
                    val totalLedPorts = getLedGroups().sumOf { group -> 
                        val wall = group.walls.firstOrNull()
                        val signalWiring = wall?.signalWiring
                        // Explicit signal assignments on the group's first wall take precedence
                        // over the summed portsNeeded of all its walls.
                        if (signalWiring != null && signalWiring.assignments.isNotEmpty()) {
                            signalWiring.assignments.size.toDouble()
                        } else {
                            group.walls.mapNotNull { it.portsNeeded }.sum().toDouble()
                        }
                    }
                    qty = ceil(totalLedPorts * t.rate).toInt()
                }
                QuantityMode.PER_PRODUCT_PANEL -> {
                    // The template name must equal a product's raw value. With no match, qty stays
                    // 0 and the template yields no item.
                    val matchingProduct = ProductType.values().firstOrNull { it.rawValue == t.name }
                    if (matchingProduct != null) {
                        var count = 0
                        walls.forEach { wall ->
                            if (wall.product == matchingProduct) {
                                // Counts the product's full rows, plus half tiles on walls whose
                                // half-height variant is this product.
                                count += wall.widthPanels * wall.fullRows
                            } else if (wall.product.halfHeightProduct == matchingProduct) {
                                count += wall.halfTileCount
                            }
                        }
                        qty = ceil(count * t.rate).toInt()
                    }
                }
                QuantityMode.INTER_COLUMN_JUMPS -> {
                    var jumpCount = 0
                    val relevantWalls = walls.filter { !it.isProjector }
                    relevantWalls.forEach { wall ->
                        val powerWiring = wall.powerWiring
                        if (powerWiring != null) {
                            powerWiring.distros.forEach { distro ->
                                distro.socapexOutputs.forEach { output ->
                                    output.circuits.forEach { circuit ->
                                        val chain = circuit.panelChain
                                        // Counts column changes along each circuit's panel chain.
                                        // Columns 0,0,1,1,2 give 2 jumps.
                                        if (chain.size > 1) {
                                            for (i in 0 until chain.size - 1) {
                                                val currentCol = chain[i].col
                                                val nextCol = chain[i + 1].col
                                                if (currentCol != nextCol) {
                                                    jumpCount++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without power wiring, the wall is assumed to need one jump between
                            // each pair of adjacent columns.
                            jumpCount += maxOf(0, wall.widthPanels - 1)
                        }
                    }
                    qty = ceil(jumpCount * t.rate).toInt()
                }
                QuantityMode.IF_GRAPHITE_EXISTS -> {
                    // The fixed quantity applies only when either graphite list is non-empty.
                    qty = if (getGp().isEmpty() && getGpH().isEmpty()) 0 else t.rate.toInt()
                }
                QuantityMode.PER_FLOOR_UPRIGHT -> {
                    qty = walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }.sumOf { wall ->
                        ceil(wall.widthPanels / (if (t.rate > 0) t.rate else 1.0)).toInt() + 1
                    }
                }
            }
            
            // Templates that evaluate to zero or less are dropped, so the list can skip indices.
            if (qty > 0) {
                var item = GearItem(
                    name = t.name,
                    category = t.category,
                    quantity = qty,
                    spare = t.spare,
                    notes = t.notes
                )
                // The template index keeps template order, even where skipped templates leave
                // gaps.
                item.insertionOrder = idx
                evaluated.add(item)
            }
        }
        
        val customWalls = walls.filter { it.product == ProductType.CUSTOM }
        // Walls with neither a catalog id nor a spec id each get a random key, so each forms its
        // own group, and the sorted order among them varies between calls.
        val customGroups = customWalls.groupBy { it.catalogProductId ?: it.customSpec?.id?.toString() ?: UUID.randomUUID().toString() }
        
        customGroups.entries.sortedBy { it.key }.forEach { (_, groupWalls) ->
            val wall = groupWalls.firstOrNull()
            val spec = wall?.customSpec
            val noteSnippet = spec?.gearStatNote?.takeIf { it.isNotBlank() } ?: "Custom product"
            
            // Without a spec, the group becomes one generic tile line sized by its panel count.
            val fixtures = spec?.fixtureCounts(groupWalls) { it.widthPanels * it.heightRows } ?: listOf("Custom LED Tile" to groupWalls.sumOf { it.widthPanels * it.heightRows })
            
            fixtures.forEach { (name, qty) ->
                if (qty > 0) {
                    var item = GearItem(
                        name = name,
                        category = GearItem.GearCategory.FIXTURES,
                        quantity = qty,
                        spare = maxOf(2, ceil(qty * 0.05).toInt()),
                        notes = noteSnippet
                    )
                    // The 10000 offset places custom items after template items while there are
                    // fewer than 10000 templates.
                    item.insertionOrder = 10000 + evaluated.size
                    evaluated.add(item)
                }
            }
        }

        // Product rule items come last, and their insertion order is not set here.
        evaluated.addAll(ProductGearRules.gearItemsFor(walls))

        return evaluated
    }

    // Rounds half away from zero.
    private fun Double.roundToInt(): Int =
        (if (this >= 0.0) this + 0.5 else this - 0.5).toInt()

    private data class BracketEntry(
        var qty: Int = 0,
        val notes: String
    )
}
