/*
 * Turns the catalog gear rules of custom-product screen walls into GearItem lines. gearItemsFor
 * keeps the eligible walls and groups them by product display name. For each group it emits brick
 * frames first when the product has a brick system, then walks the product's rules in order. The
 * two standard-rig modes go to the floor or hanging rig builders, and every other mode is counted
 * by quantityFor over the walls that match the rule's category. barSplit serves both pin-stack
 * rigs and brickBars serves both brick rigs. Items added by gearItemsFor get increasing
 * insertionOrder values in the order they are emitted.
 */
package com.lorlanix.gear

import com.lorlanix.models.BrickFrameSystem
import com.lorlanix.models.CatalogGearRule
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProductType
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.deriveProductFamily
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Generates product-specific rigging and hardware gear for custom-product
 * screen walls, driven by each product's catalog gear rules.
 *
 *  - Brick-system products get flat frame lines via [BrickFrameSystem], and
 *    brick bars for their hanging and floor rigs.
 *  - Other products get 1 m / 0.5 m hanging or stacking bars, plus base
 *    trusses, rear trusses and rear bridges for floor-mounted walls.
 *  - Remaining rules are counted per panel, column, row, screen, kilowatt
 *    or as a fixed amount.
 */
object ProductGearRules {

    /**
     * Compared against rule.quantityMode, not against a category; a rule whose mode equals this
     * string takes the dedicated rig path and never reaches quantityFor.
     */
    const val STANDARD_FLOOR_RIG = "Standard Floor Rig"
    const val STANDARD_HANGING_RIG = "Standard Hanging Rig"
    /**
     * Rule-driven items in these categories get the product prefix put in front of their name.
     */
    private val RIGGING_CATEGORIES = setOf(
        GearItem.GearCategory.RIGGING_HANGING,
        GearItem.GearCategory.RIGGING_FLOOR,
        GearItem.GearCategory.RIGGING_HARDWARE,
    )

    /** Generated GearItems for the custom-product walls in the list, grouped by product. */
    fun gearItemsFor(walls: List<ScreenWall>): List<GearItem> {
        // A wall with a null customSpec or an empty rule list fails this test, so the customSpec!!
        // calls below only ever see walls that have a spec.
        val customWalls = walls.filter {
            it.product == ProductType.CUSTOM && !it.isEmpty && it.customSpec?.gearRules?.isNotEmpty() == true
        }
        if (customWalls.isEmpty()) return emptyList()

        // Walls sharing a display name form one product, and only the first wall's spec supplies
        // the rules, prefix and brick system for the whole group.
        val byProduct = customWalls.groupBy { it.customSpec!!.displayName }
        val items = mutableListOf<GearItem>()
        // Starts at 30000 and grows by one per added item, so sorting by insertionOrder reproduces
        // emission order across all products.
        var insertionOrder = 30_000
        fun add(item: GearItem) {
            item.insertionOrder = insertionOrder++
            items += item
        }

        for ((_, group) in byProduct) {
            val spec = group.first().customSpec!!
            // Falls back to the short display name when the derived family name is blank.
            val prefix = deriveProductFamily(spec.name).ifBlank { spec.shortDisplayName }
            val brick = spec.brickFrames
            // Added once per product, ahead of and independent of its rules, and carrying no
            // spare.
            if (brick != null) brickFrames(group, brick).forEach(::add)
            for (rule in spec.gearRules) {
                when (rule.quantityMode) {
                    // Receives only floor-rigged walls; it returns nothing when the product has
                    // none.
                    STANDARD_FLOOR_RIG -> standardFloorRig(
                        group.filter { it.rigging == RiggingMethod.FLOOR },
                        prefix,
                        rule.spare,
                        brick
                    ).forEach(::add)
                    STANDARD_HANGING_RIG -> {
                        val hangingWalls = group.filter { it.rigging == RiggingMethod.HANGING }
                        // Brick products hang from brick bars instead of 1 m and 0.5 m hanging
                        // bars.
                        val rigItems = if (brick != null) {
                            brickBars(hangingWalls, brick, GearItem.GearCategory.RIGGING_HANGING, rule.spare)
                        } else {
                            standardHangingRig(hangingWalls, prefix, rule.spare)
                        }
                        rigItems.forEach(::add)
                    }
                    else -> {
                        // A category string that matches no rawValue falls back to ACCESSORIES.
                        val category = GearItem.GearCategory.entries.firstOrNull { it.rawValue == rule.category }
                            ?: GearItem.GearCategory.ACCESSORIES
                        // Rigging rules count only walls rigged that way; any other category
                        // counts every wall of the product.
                        val basis = when (category) {
                            GearItem.GearCategory.RIGGING_HANGING ->
                                group.filter { it.rigging == RiggingMethod.HANGING }
                            GearItem.GearCategory.RIGGING_FLOOR ->
                                group.filter { it.rigging == RiggingMethod.FLOOR }
                            else -> group
                        }
                        // Skips only this rule; the loop moves on to the product's next rule.
                        if (basis.isEmpty()) continue
                        val qty = quantityFor(
                            rule,
                            panels = basis.sumOf { it.totalPanelCount },
                            rows = basis.sumOf { it.heightRows },
                            cols = basis.sumOf { it.widthPanels },
                            screens = basis.size,
                            watts = basis.sumOf { it.powerWatts ?: 0.0 },
                        )
                        if (qty <= 0) continue
                        // For a rigging category with prefix "P", a rule named "Shackle" becomes
                        // "P Shackle", while a name already starting with "p" in any case is kept
                        // as is.
                        add(GearItem(
                            name = if (category in RIGGING_CATEGORIES && !rule.name.startsWith(prefix, ignoreCase = true))
                                "$prefix ${rule.name}" else rule.name,
                            category = category,
                            calculated = qty,
                            spare = rule.spare,
                            notes = "For $prefix" + if (rule.notes.isBlank()) "" else " · ${rule.notes}",
                        ))
                    }
                }
            }
        }
        return items
    }

    /**
     * Standard floor-mounted rig for one product: stacking bars (or brick bars),
     * base trusses, rear trusses, rear bridges and wood pads.
     *
     * @param brick Brick frame system for this product (null for pin-stack).
     */
    private fun standardFloorRig(
        floorWalls: List<ScreenWall>,
        prefix: String,
        spare: Int,
        brick: BrickFrameSystem? = null,
    ): List<GearItem> {
        if (floorWalls.isEmpty()) return emptyList()
        // Brick systems skip the pin-stack split because their bars come from brickBars below.
        val (oneMeterBars, halfMeterBars) = if (brick != null) 0 to 0 else barSplit(floorWalls)

        // Walls up to 4 m tall need one base truss per two columns plus one;
        // taller walls need one per column. Each base truss carries one rear
        // truss per started metre of height.
        var widthUnits = 0
        var rearTrusses = 0
        for (wall in floorWalls) {
            var baseTrusses = wall.widthPanels
            // A wall with zero width or height adds no base or rear trusses.
            if (baseTrusses > 0 && wall.heightRows > 0) {
                // Example: 8 rows of 500 mm panels give 4.0 m.
                val heightMeters = wall.heightRows * wall.panelHeightMM / 1000.0
                // A wall exactly 4.0 m tall still takes the reduced count.
                if (!(heightMeters > 4.0)) {
                    // Example: 5 columns give (5+1)/2 = 3 trusses, and 6 columns give 7/2 + 1 = 4.
                    baseTrusses = (baseTrusses + 1) / 2 + if (baseTrusses % 2 == 0) 1 else 0
                }
                widthUnits += baseTrusses
                // Example: 4 base trusses on a 3.5 m wall give 4 × ceil(3.5) = 16 rear trusses.
                rearTrusses += baseTrusses * ceil(heightMeters).toInt()
            }
        }
        val category = GearItem.GearCategory.RIGGING_FLOOR
        val wallsLabel = "For $prefix"
        return buildList {
            // Drops zero quantities so unused lines never appear, and applies the rule's spare to
            // every line it adds, including the wood pads.
            fun add(name: String, cat: GearItem.GearCategory, quantity: Int, notes: String) {
                if (quantity <= 0) return
                add(GearItem(name = name, category = cat, calculated = quantity, spare = spare, notes = notes))
            }

            if (brick != null) {
                // Only the full-bar line from brickBars carries the spare.
                addAll(brickBars(floorWalls, brick, category, spare))
                add("ROE Universal Base Truss", category, widthUnits, "$wallsLabel · 6.9 kg")
                add("ROE 1M Rear Truss", category, rearTrusses, "$wallsLabel · 2.3 kg")
                add("ROE Rear Bridge", category, rearTrusses, "$wallsLabel · 1 per rear truss")
            } else {
                add("$prefix Stacking Bar (1m)", category, oneMeterBars, "$wallsLabel · 1 per 2 columns")
                add("$prefix Stacking Bar (0.5m)", category, halfMeterBars, "$wallsLabel · odd-column ends")
                add("$prefix Base Truss", category, widthUnits, wallsLabel)
                add("$prefix Rear Truss", category, rearTrusses, wallsLabel)
                add("$prefix Rear Bridge", category, rearTrusses, "$wallsLabel · 1 per rear truss")
            }
            // One pad per base truss, filed under accessories for both brick and pin-stack rigs.
            add("Square Wood Pad", GearItem.GearCategory.ACCESSORIES, widthUnits, "1 per base truss")
        }
    }

    /** Flat brick-frame lines for brick-system products. */
    private fun brickFrames(walls: List<ScreenWall>, brick: BrickFrameSystem): List<GearItem> {
        // Frame totals are summed over all of the product's walls, whatever their rigging.
        val full = walls.sumOf { brick.countsFor(it.widthPanels, it.heightRows).fullFrames }
        val half = walls.sumOf { brick.countsFor(it.widthPanels, it.heightRows).halfFrames }
        // listOfNotNull omits a frame line whose total is zero.
        return listOfNotNull(
            if (full > 0) GearItem(
                name = brick.fullFrameName,
                category = GearItem.GearCategory.RIGGING_HARDWARE,
                calculated = full,
                notes = "2×2 panels · ${brick.fullFrameKg} kg · brick layered",
            ) else null,
            if (half > 0) GearItem(
                name = brick.halfFrameName,
                category = GearItem.GearCategory.RIGGING_HARDWARE,
                calculated = half,
                notes = "1×2 panels · ${brick.halfFrameKg} kg · offset-row ends",
            ) else null,
        )
    }

    /** Bars for brick products: full bars 2 panels wide, half bars for an odd-width end. */
    private fun brickBars(
        walls: List<ScreenWall>,
        brick: BrickFrameSystem,
        cat: GearItem.GearCategory,
        spare: Int,
    ): List<GearItem> {
        // Summed over the walls passed in, so the caller decides whether hanging or floor walls
        // are counted.
        val wall = walls.sumOf { brick.countsFor(it.widthPanels, it.heightRows).bars }
        val halfWall = walls.sumOf { brick.countsFor(it.widthPanels, it.heightRows).halfBars }
        return listOfNotNull(
            if (wall > 0) GearItem(
                name = brick.barName, category = cat,
                calculated = wall, spare = spare,
                notes = "2 panels wide · ${brick.barKg} kg · 1 per 2 columns",
            ) else null,
            if (halfWall > 0) GearItem(
                name = brick.halfBarName, category = cat,
                calculated = halfWall,
                notes = "1 panel wide · ${brick.halfBarKg} kg · odd-width end",
            ) else null,
        )
    }

    /** Hanging bars for pin-mount products: 1 m bars plus a 0.5 m bar for each wall with leftover columns. */
    private fun standardHangingRig(hangingWalls: List<ScreenWall>, prefix: String, spare: Int): List<GearItem> {
        if (hangingWalls.isEmpty()) return emptyList()
        val (oneMeterBars, halfMeterBars) = barSplit(hangingWalls)
        val cat = GearItem.GearCategory.RIGGING_HANGING
        return buildList {
            fun add(name: String, quantity: Int, notes: String) {
                // Zero quantities are skipped, and both bar lines carry the rule's spare.
                if (quantity <= 0) return
                add(GearItem(name = name, category = cat, calculated = quantity, spare = spare, notes = notes))
            }

            add("$prefix Hanging Bar (1m)", oneMeterBars, "For $prefix · 1 per 2 columns")
            add("$prefix Hanging Bar (0.5m)", halfMeterBars, "For $prefix · odd-column ends")
        }
    }

    /**
     * Splits each wall's width into 1 m bars (columns per bar = 1000 mm / panel
     * width, rounded, at least 1) and one 0.5 m bar for any leftover columns.
     */
    private fun barSplit(walls: List<ScreenWall>): Pair<Int, Int> {
        var oneMeter = 0
        var halfMeter = 0
        for (wall in walls) {
            // Skips degenerate walls, which also keeps the division below from using a zero width.
            if (wall.widthPanels <= 0 || wall.heightRows <= 0 || wall.panelWidthMM <= 0.0) continue
            // Example: 500 mm panels give 2 columns per bar and 600 mm panels round 1.67 up to 2.
            // Panels wider than 2000 mm round to 0 and are raised to 1.
            val columnsPerBar = (1000.0 / wall.panelWidthMM).roundToInt().coerceAtLeast(1)
            oneMeter += wall.widthPanels / columnsPerBar
            // At most one half bar per wall, whatever the remainder: 250 mm panels give 4 columns
            // per bar, so 7 columns need 1 full bar and 1 half bar even though 3 columns are left
            // over.
            if (wall.widthPanels % columnsPerBar != 0) halfMeter++
        }
        return oneMeter to halfMeter
    }

    /**
     * Multiplies the count by the rule's rate and rounds up, so 25 panels at rate 0.1 give 3. Per
     * Kilowatt converts watts first, so 3500 W at rate 2 gives 7. Fixed truncates the rate, so 2.9
     * becomes 2. Unrecognised modes are counted per panel.
     */
    private fun quantityFor(
        rule: CatalogGearRule,
        panels: Int,
        rows: Int,
        cols: Int,
        screens: Int,
        watts: Double,
    ): Int = when (rule.quantityMode) {
        "Per Panel", "Per Product Panel" -> ceil(panels * rule.rate).toInt()
        "Per Column" -> ceil(cols * rule.rate).toInt()
        "Per Row" -> ceil(rows * rule.rate).toInt()
        "Per Screen" -> ceil(screens * rule.rate).toInt()
        "Per Kilowatt" -> if (watts > 0.0) ceil(watts / 1000.0 * rule.rate).toInt() else 0
        "Fixed" -> rule.rate.toInt()
        else -> ceil(panels * rule.rate).toInt()
    }
}
