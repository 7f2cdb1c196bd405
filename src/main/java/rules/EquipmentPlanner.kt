package rules

import app.layout.LayoutUtils
import q3.WallChecks
import app.models.ClientInventory
import app.models.GearItem
import app.models.ItemCategory
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object EquipmentPlanner {

    /** Cases needed for [a] items packed [b] to a case; 0 when either is not positive. */
    @JvmStatic
    fun ceilDiv(a: Int, b: Int): Int = if (b > 0 && a > 0) ceil(a.toDouble() / b).toInt() else 0

    /** Number of [r] weights needed to cover [load] pounds. */
    @JvmStatic
    fun countFor(inventory: ClientInventory, load: Double, r: RuleItem): Int =
        ceil(load / weightOf(inventory, r) - 1e-9).toInt().coerceIn(0, 1_000_000)

    /** Ballast row of [count] weights of [r], derived from [parent]. */
    @JvmStatic
    fun ballastItem(inventory: ClientInventory, parent: GearItem, r: RuleItem, count: Int): GearItem {
        val w = weightOf(inventory, r); val lb = count * w
        val base = "${formatNumber(w)} lb each · ${formatNumber(lb)} lb ballast"
        val inv = inventory.findItemByCanonicalName(r.name)
        val extra = inv?.notes?.takeIf { it.isNotBlank() }
        val notes = listOfNotNull(base, extra).joinToString(" · ")
        val sp = r.spare?.spareCount(count) ?: 0
        val cases = r.casePack?.let { ceilDiv(count + sp, it) } ?: 0
        return parent.copy(
            name = r.name, calculated = count, spare = sp, casesNeeded = cases,
            notes = notes, ballastLbs = lb
        )
    }

    /** Weight of one [r] in pounds: inventory weight, then the rule's weight, then a weight in the name, else 50. */
    @JvmStatic
    fun weightOf(inventory: ClientInventory, r: RuleItem): Double {
        fun parseWeight(name: String): Double? {
            var m = Regex("""(\d+(?:\.\d+)?)\s*(?:lbs?|#)(?![a-z])""", RegexOption.IGNORE_CASE).find(name)
            if (m != null) return m.groupValues[1].toDouble().takeIf { it > 0 }
            m = Regex("""(\d+(?:\.\d+)?)\s*kgs?(?![a-z])""", RegexOption.IGNORE_CASE).find(name)
            if (m != null) return (m.groupValues[1].toDouble() * 2.20462).takeIf { it > 0 }
            return null
        }

        return inventory.findItemByCanonicalName(r.name)?.weightLbs
            ?: r.weightLbs?.takeIf { it > 0 && !it.isNaN() }
            ?: parseWeight(r.name) ?: 50.0
    }

    @JvmStatic
    fun formatNumber(d: Double): String =
        if (abs(d - Math.rint(d)) < 1e-6) Math.rint(d).toLong().toString()
        else (Math.rint(d * 10) / 10.0).toString()

    /** Whether a rule's template is a quantity template; a formula rule only when it is not derived. */
    @JvmStatic
    fun isQuantityRule(r: RuleSpec): Boolean {
        val template = r.template
        return listOf(
            RuleTemplate.FIXED, RuleTemplate.IF_PRESENT, RuleTemplate.BY_LOAD,
            RuleTemplate.PER_DISTRO, RuleTemplate.FORMULA
        ).contains(template) && (template != RuleTemplate.FORMULA || !r.derived)
    }

    /** Normalized item name: size matches and non-letters replaced by spaces, trimmed and lowercased. */
    @JvmStatic
    fun normalizeName(name: String): String =
        (unitPattern.e as Pattern).matcher(name).replaceAll(" ").replace(Regex("[^A-Za-z]+"), " ").trim().lowercase()

    /** Length of an item from its name in feet; a unit starting with "m" is converted from meters. */
    @JvmStatic
    fun parseMeters(name: String): Double? {
        val matcher = (unitPattern.e as Pattern).matcher(name)
        if (!matcher.find(0)) return null
        val digits = matcher.group(1) ?: ""
        val num = digits.toDoubleOrNull() ?: return null
        val unit = matcher.group().substring(digits.length).trim().lowercase()
        return if (unit.startsWith("m")) num * 3.28084 else num
    }

    /**
     * Build the final item list: apply built-in edits, compute rule quantities,
     * expand bar splits, resolve follows, assemble the rule items, drop replaced
     * built-ins, split filled items across their linked rules, add kit contents
     * and flag shortages with substitutes.
     */
    @JvmStatic
    fun assembleItems(
        built: List<GearItem>,
        inventory: ClientInventory,
        profile: InventoryProfile?,
        facts: ProjectFacts,
        scope: ApplyScope,
    ): List<GearItem> {
        val walls = facts.walls
        val prof = profile ?: InventoryProfile()
        val rules = prof.items

        // ── apply built-in edits (disable / spares / case packs) ────────────────
        val editedBuilt = built.mapNotNull { item ->
            val e = prof.builtInEdits[item.key]
            if (e == null) return@mapNotNull item
            if (e.disabled) return@mapNotNull null
            val newSpare = e.spare?.let { it.spareCount(item.calculated) } ?: item.spare
            val withSpare = item.copy(spare = newSpare)
            val cases = if (e.casePack != null) ceilDiv(withSpare.totalQuantity, e.casePack) else item.casesNeeded
            withSpare.copy(casesNeeded = cases)
        }

        // ── 1. build the scoped rule set ────────────────────────────────────────
        val active = rules.filter { s ->
            val r = s.rule ?: return@filter false
            when (scope) {
                ApplyScope.AUTO -> true
                ApplyScope.BULK -> !isQuantityRule(r)
                ApplyScope.QUANTITY_PICKER -> isQuantityRule(r)
            }
        }

        // ── 2. wall/facts-driven rules with their qty formula ───────────────────
        val wallQty = mutableMapOf<String, Int>()
        for (s in active) {
            val r = s.rule!!
            if (r.template == RuleTemplate.BAR_SPLIT) continue  // handled in bar-split pass
            if (r.template == RuleTemplate.FOLLOWS) continue    // handled in follows pass
            val fits = s.fits
            val fit = walls.filter { !it.isProjector && GearCategories.matchesFits(fits, it.traits) }
            val rig = r.rigging
            val per = r.perAmount
            // raw quantity by template, in the template's declaration order
            val raw: Double? = when (r.template.ordinal) {
                0 -> fit.sumOf { w ->
                    when (r.tileType.ordinal) {
                        0 -> w.tilesHalf + w.tilesFull
                        1 -> w.tilesHalf
                        2 -> w.tilesFull
                        else -> throw NoWhenBranchMatchedException()
                    }
                }.toDouble()
                1 -> fit.sumOf { WallChecks.tilesFor(it, rig) }.toDouble()
                2, 17 -> null
                3 -> fit.filter { WallChecks.tilesFor(it, rig) > 0 }.sumOf { it.rows }.toDouble()
                4 -> fit.sumOf { w -> WallChecks.tilesFor(w, rig) * w.rows }.toDouble()
                5 -> fit.count { WallChecks.tilesFor(it, rig) > 0 }.toDouble()
                6 -> facts.valueOrZero("data_ports")
                7 -> facts.valueOrZero("backup_ports")
                8 -> {
                    val processors = fits.filter { it.startsWith("processor:", ignoreCase = true) }
                        .map { it.substringAfter(':') }
                    if (processors.isNotEmpty()) processors.sumOf { facts.valueOrZero("processors:$it") }
                    else facts.valueOrZero("processors")
                }
                9 -> facts.valueOrZero("network_boxes")
                10 -> facts.valueOrZero("fiber_runs")
                11 -> facts.valueOrZero("power_circuits")
                12 -> facts.valueOrZero("socapex_runs")
                13 -> facts.valueOrZero("distros")
                14 -> facts.valueOrZero(if (r.useKw) "total_kw" else "total_amps")
                15 -> fit.filter { WallChecks.tilesFor(it, rig) > 0 }
                    .sumOf { w -> ceil(w.widthM / (if (per < 0.01) 0.01 else per)) } * per
                16 -> {
                    val loadLbs = r.loadLbs ?: 1500.0
                    fit.filter { it.hanging && it.hangingColumns > 0 }.sumOf { w ->
                        max(2.0, max(if (w.weightLbs > 0) ceil(w.weightLbs / loadLbs) else 0.0, ceil(w.hangingColumns / (if (per < 1) 1.0 else per))))
                    } * per
                }
                18 -> if (fit.any { WallChecks.tilesFor(it, rig) > 0 }) 1.0 else 0.0
                19 -> 1.0
                20 -> r.expr?.let {
                    runCatching { LayoutUtils.evaluateFormula(it, formulaVars(facts, fit)) }.getOrNull()
                } ?: 0.0
                else -> throw NoWhenBranchMatchedException()
            }
            val v = if (raw != null) WallChecks.applyRule(r, raw) else null
            if (v != null) wallQty[s.name] = v
        }

        // ── 3. bar-split pass ───────────────────────────────────────────────────
        // Per wall, the tiles are divided among the group's pins in order, each
        // pin covering its bar width; any remainder adds one of the last pin.
        val barSplitRules = active.filter { it.rule!!.template == RuleTemplate.BAR_SPLIT }
        // Group bar-split rules by barGroup, then compute each group once.
        val groups = barSplitRules.groupBy { it.rule!!.barGroup?.takeIf { it.isNotBlank() } ?: it.name }
        for ((_, groupRules) in groups) {
            val bins = groupRules.associate { it.name to 0 }.toMutableMap()
            for (wall in walls) {
                if (wall.isProjector) continue
                val pins = groupRules
                    .filter { it.rule?.barColumns != null && it.rule!!.barColumns!! > 0 && GearCategories.matchesFits(it.fits, wall.traits) }
                    .sortedWith(compareByDescending<RuleItem> { it.rule?.barColumns ?: 0 })
                if (pins.isEmpty()) continue
                var remaining = WallChecks.tilesFor(wall, pins.first().rule!!.rigging)
                for (p in pins) {
                    val span = p.rule!!.barColumns!!
                    val count = remaining / span
                    bins[p.name] = bins.getOrDefault(p.name, 0) + count
                    remaining -= count * span
                }
                if (remaining > 0) bins[pins.last().name] = bins.getOrDefault(pins.last().name, 0) + 1
            }
            wallQty.putAll(bins)
        }

        // ── 3b. dependent rules: three passes so chains resolve ─────────────────
        val followsRules = active.filter { it.rule!!.template == RuleTemplate.FOLLOWS }
        repeat(3) {
            for (s in followsRules) {
                val target = s.rule!!.target ?: continue
                val src = wallQty[target] ?: editedBuilt.filter { it.key == target || it.name == target }.sumOf { it.calculated }
                wallQty[s.name] = WallChecks.applyRule(s.rule!!, src.toDouble())
            }
        }

        // ── 4. assemble the final item list ─────────────────────────────────────
        val wallItems = mutableListOf<GearItem>()
        val claimed = mutableSetOf<String>()
        for (s in active) {
            val r = s.rule ?: continue
            val qty = wallQty[s.name] ?: 0
            claimed.addAll(s.replaces)
            if (s.fills != null) claimed.add(s.fills)
            if (qty <= 0) continue
            val inv = inventory.findItemByCanonicalName(s.name)
            val catStr = s.category ?: inv?.category ?: ""
            val cat = when {
                catStr.equals("Rigging", true) -> when (r.rigging) {
                    RiggingMode.FLOOR -> ItemCategory.RIGGING_FLOOR
                    RiggingMode.HANGING -> ItemCategory.RIGGING_HANGING
                    else -> ItemCategory.RIGGING_HARDWARE
                }
                catStr.equals("Accessory", true) -> ItemCategory.ACCESSORIES
                else -> ItemCategory.parseCategory(catStr)
            }
            val spare = s.spare?.spareCount(qty) ?: 0
            val cases = s.casePack?.let { ceilDiv(qty + spare, it) } ?: 0
            val tag = r.template.label.lowercase().replaceFirstChar { it.uppercase() }
            val note = listOfNotNull(tag, inv?.notes?.takeIf { it.isNotBlank() }).joinToString(" · ")
            wallItems.add(
                GearItem(
                    name = s.name, category = cat, calculated = qty, spare = spare,
                    casesNeeded = cases, notes = note, key = s.name
                )
            )
        }

        // Drop built-ins replaced or filled by an active rule, then append the rule rows.
        val baseItems = editedBuilt.filter { it.key !in claimed } + wallItems

        // ── items filled by linked rules (before kits so they layer on top) ─────
        // A ballast load is split into weights across the candidates; any other
        // item's count is distributed across them. With inventory active, every
        // candidate but the last is limited to its stock.
        val rulesByFills = rules.filter { it.fills != null && it.rule == null }.groupBy { it.fills!! }
        val hasInv = inventory.hasActiveItems

        val itemAfterBallast = baseItems.flatMap { item ->
            val candidates = rulesByFills[item.key]?.sortedWith(compareBy<RuleItem> { it.category }.then(compareBy { it.name }))
            if (candidates.isNullOrEmpty()) return@flatMap listOf(item)
            val load = item.ballastLbs
            if (load > 0) {
                if (hasInv && candidates.size != 1) {
                    val out = mutableListOf<GearItem>()
                    var remaining = load
                    for ((i, ball) in candidates.withIndex()) {
                        if (remaining <= 1e-9) break
                        var count = countFor(inventory, remaining, ball)
                        val have = inventory.getCanonicalCount(ball.name)
                        if (i != candidates.lastIndex && have != null) count = min(count, have)
                        if (count > 0) out.add(ballastItem(inventory, item, ball, count))
                        remaining -= weightOf(inventory, ball) * count
                    }
                    if (out.isEmpty()) listOf(ballastItem(inventory, item, candidates.first(), countFor(inventory, load, candidates.first())))
                    else out
                } else listOf(ballastItem(inventory, item, candidates.first(), countFor(inventory, load, candidates.first())))
            } else {
                val notesFor: (RuleItem) -> String? = { ball ->
                    inventory.findItemByCanonicalName(ball.name)?.notes?.takeIf { it.isNotBlank() } ?: item.notes
                }
                val total = item.calculated
                if (hasInv && candidates.size != 1) {
                    val out = mutableListOf<GearItem>()
                    var remaining = total
                    for ((i, ball) in candidates.withIndex()) {
                        if (remaining <= 0) break
                        val have = inventory.getCanonicalCount(ball.name)
                        val take = if (i == candidates.lastIndex || have == null) remaining else minOf(remaining, have)
                        if (take > 0) out.add(makeItem(notesFor, item, ball, take, if (out.isEmpty()) item.spare else 0))
                        remaining -= take
                    }
                    if (out.isEmpty()) out.add(makeItem(notesFor, item, candidates.first(), total, item.spare))
                    out
                } else listOf(makeItem(notesFor, item, candidates.first(), total, item.spare))
            }
        }

        // ── kits: each item whose rule lists kit contents is followed by one row
        // per content line, linked to the parent by key and kitOf.
        val withKits = itemAfterBallast.flatMap { item ->
            val rule = prof.findItem(item.name)
            val kitLines = rule?.kit.orEmpty()
            if (kitLines.isEmpty()) return@flatMap listOf(item)
            val kitRows = kitLines
                .filter { it.qty > 0 && it.name.isNotBlank() }
                .map { c ->
                    GearItem(
                        name = c.name, category = item.category,
                        calculated = (item.totalQuantity.toLong() * c.qty).coerceIn(0L, 1_000_000L).toInt(),
                        spare = 0, casesNeeded = 0,
                        notes = "In ${item.name}",
                        key = "kit:${item.name}:${c.name}",
                        kitOf = item.name,
                    )
                }
            listOf(item) + kitRows
        }

        // ── shortages vs canonical counts: flag shortBy + substitutes ───────────
        if (hasInv) {
            // Totals per name over all rows that are not kit contents.
            val totalQtyByName = withKits
                .filter { it.kitOf == null }
                .groupBy { it.name }.mapValues { (_, rows) -> rows.sumOf { it.totalQuantity } }
            withKits.forEach { item ->
                if (item.kitOf != null) return@forEach
                val have = inventory.getCanonicalCount(item.name) ?: return@forEach
                val qty = totalQtyByName[item.name] ?: item.totalQuantity
                if (qty <= have) return@forEach
                item.shortBy = qty - have
                val custom = prof.findItem(item.name)
                val targetLen = custom?.lengthFt ?: parseMeters(item.name)
                val base = normalizeName(item.name)
                // Substitutes: same fill target, same bar group or same normalized name.
                val cand = inventory.items.keys.filter { k ->
                    if (k == item.name) return@filter false
                    val c = prof.findItem(k)
                    (c?.fills != null && c.fills == (custom?.fills ?: item.key)) ||
                    (c?.rule?.barGroup != null && c.rule.barGroup == custom?.rule?.barGroup) ||
                    normalizeName(k) == base
                }.mapNotNull { k ->
                    val h = inventory.getCanonicalCount(k) ?: return@mapNotNull null
                    val free = h - (totalQtyByName[k] ?: 0)
                    if (free <= 0) return@mapNotNull null
                    val ln = prof.findItem(k)?.lengthFt ?: parseMeters(k)
                    Triple(k, free, ln)
                }.sortedWith(compareBy<Triple<String, Int, Double?>> { (_, _, len) ->
                    if (targetLen == null || len == null) Double.MAX_VALUE else abs(len - targetLen)
                })
                item.substitutes = cand.take(3).map { (k, free, _) -> "$k ($free free)" }
            }
        }

        return withKits
    }

    /** Row for [count] of [parent] taken from the linked rule [r]. */
    @JvmStatic
    fun makeItem(notesFor: (RuleItem) -> String?, parent: GearItem, r: RuleItem, count: Int, spare: Int): GearItem {
        val customSpare = r.spare?.spareCount(count)
        val sp = customSpare ?: spare
        val notes = notesFor(r)
        val cases = r.casePack?.let { ceilDiv(count + sp, it) } ?: 0
        return parent.copy(
            name = r.name, calculated = count, spare = sp, casesNeeded = cases,
            notes = notes
        )
    }

    /** Holder of the size pattern used by [normalizeName] and [parseMeters]; group 1 is the number. */
    @JvmField
    val unitPattern = e6.t_2(0)
}
