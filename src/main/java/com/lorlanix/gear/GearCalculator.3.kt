package com.lorlanix.gear

import com.lorlanix.models.HeliosSwitchMode
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorPool
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.sqrt

class GearCalculator(
    private val walls: List<ScreenWall>,
    private val groups: List<ProcessorGroup>,
    private val contextWalls: List<ScreenWall>
) {

    private var stockResolver: ((String) -> Int?)? = null

    // Adds qty to the n-th (1-based, insertion order) bracket entry
    private fun gp2CornerBracketCountsAdd(m: LinkedHashMap<String, BracketEntry>, n: Int, qty: Int) {
        // Throws IndexOutOfBoundsException unless n is within 1..m.size, so n = 0 is rejected as
        // well.
        val entry = m.values.elementAt(n - 1)
        entry.qty = entry.qty + qty
    }

    private fun groupsOf(type: ProcessorType): List<ProcessorGroup> {
        return getLedGroups().filter { group ->
            group.walls.firstOrNull()?.processorType == type
        }
    }

    private fun poolAwareUnitCountOf(type: ProcessorType): Int {
        val typeGroups = groupsOf(type)
        var total = 0
        val pooledBySubgroup = mutableMapOf<UUID, MutableList<ProcessorGroup>>()
        for (group in typeGroups) {
            val uuid = group.walls.firstOrNull()?.subgroupID
            if (uuid != null) {
                pooledBySubgroup.getOrPut(uuid) { mutableListOf() }.add(group)
            } else {
                // Wiring output overrides the estimate, and hand adjustments are added on top.
                // Groups that share a subgroupID skip this and are counted once per subgroup
                // through ProcessorPool.
                total += (group.processorsFromWiring ?: group.processorsNeeded) + group.handDelta.processors
            }
        }
        pooledBySubgroup.forEach { (uuid, subs) ->
            total += ProcessorPool(uuid, subs).unitsNeeded
        }
        return total
    }

    private fun getLedWalls():      List<ScreenWall>    = walls.filter { !it.isProjector }
    /**
     * A group with no walls counts as LED.
     */
    private fun getLedGroups(): List<ProcessorGroup> = groups.filter { !(it.walls.firstOrNull()?.isProjector ?: false) }
    private fun getTotalColumns():   Int = getLedWalls().sumOf { it.widthPanels }
    private fun getRedundantColumns(): Int = getLedWalls().filter { it.redundancy }.sumOf { it.widthPanels }
    private fun getFloorScreenCount(): Int = getLedWalls().count { it.rigging == RiggingMethod.FLOOR }

    private fun getTotalSignalPorts(): Double = getLedGroups().sumOf {
        it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum()
    }
    private fun getRedundantSignalPorts(): Double = getLedGroups().filter { it.walls.firstOrNull()?.redundancy == true }
        .sumOf { it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum() }
    private fun getHelios25Ports(): Double = getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.MEGAPIXEL_HELIOS && it.walls.firstOrNull()?.heliosSwitchMode == HeliosSwitchMode.TWO_POINT_FIVE_GBE }
        .sumOf { it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum() }

    // Counts the columns of w not covered by a wall of the same group directly above (top) or below it
    private fun riggedColumns(w: ScreenWall, top: Boolean): Int {
        if (w.widthPanels <= 0) return 0
        val gid = w.processorGroupID ?: return w.widthPanels
        // A wall touches from above when its bottom edge, row plus pixelHeight, equals w's top
        // row, and from below when its top row equals w's bottom edge.
        val adjacent = contextWalls.filter { s ->
            s.id != w.id && !s.isEmpty && !s.isProjector && s.processorGroupID == gid &&
                (if (top) (s.groupPanelRow + s.pixelHeight) == w.groupPanelRow
                 else s.groupPanelRow == (w.groupPanelRow + w.pixelHeight))
        }
        if (adjacent.isEmpty()) return w.widthPanels
        var rigged = 0
        for (c in 0 until w.widthPanels) {
            val s = w.groupPanelCol + c * w.pixelsWide
            val e = s + w.pixelsWide
            // The overlap test treats column c as the half-open pixel span [s, e), so walls that
            // only touch edges do not cover it.
            if (!adjacent.any { it.groupPanelCol < e && (it.groupPanelCol + it.pixelWidth) > s }) rigged++
        }
        return rigged
    }

    private fun topRiggedColumns(w: ScreenWall): Int = riggedColumns(w, true)

    private fun bottomRiggedColumns(w: ScreenWall): Int = riggedColumns(w, false)

    private fun panelJumpers(w: ScreenWall): Int {
        if (w.widthPanels <= 0) return 0
        val topMiss = w.widthPanels - topRiggedColumns(w)
        val botMiss = w.widthPanels - bottomRiggedColumns(w)
        var jm = 0
        for (c in 0 until w.widthPanels) jm += (w.visualRowCount(c) - 1).coerceAtLeast(0)
        val tot = jm + topMiss
        // Jumpers are the vertical joints in each column plus every column with no top rigging.
        if (tot > 0 || botMiss > 0) return tot
        // Fully rigged single-row wall: jumpers between panels sharing a port
        val mPPP = w.maxPanelsPerPort.toDouble().coerceAtLeast(1.0)
        // With 10 panels and 4 per port there are 3 chains, giving 7 jumpers. The floor of 1.0
        // prevents division by zero.
        val mc = ceil(w.widthPanels / mPPP).toInt().coerceAtLeast(1)
        return (w.widthPanels - mc).coerceAtLeast(0)
    }

    private fun baseBars(w: ScreenWall): Int = (w.widthPanels / 2) + (if (w.widthPanels % 2 != 0) 1 else 0)
    /**
     * There are ceil(width / 2) bars, plus one truss when the width is even. A width of 5 gives 3
     * and 3, and a width of 6 gives 3 and 4.
     */
    private fun baseTruss(w: ScreenWall): Int = baseBars(w) + (if (w.widthPanels % 2 == 0) 1 else 0)
    private fun floorBaseBars(w: ScreenWall): Int { val rc = bottomRiggedColumns(w); return (rc / 2) + (if (rc % 2 != 0) 1 else 0) }
    /**
     * With no rigged columns this returns 0, where the even-count rule would otherwise add 1.
     */
    private fun floorBaseTruss(w: ScreenWall): Int { val rc = bottomRiggedColumns(w); if (rc == 0) return 0; return floorBaseBars(w) + (if (rc % 2 == 0) 1 else 0) }

    private fun getGpFloorBaseBars(): Int = (getGpFloor() + getGpHFloor()).sumOf { floorBaseBars(it) }
    private fun getBoFloorBaseBars(): Int = getBoFloor().sumOf { floorBaseBars(it) }
    private fun getCbFloorBaseBars(): Int = getCbFloor().sumOf { floorBaseBars(it) }
    private fun getGpFloorBaseTruss(): Int = (getGpFloor() + getGpHFloor()).sumOf { floorBaseTruss(it) }
    private fun getBoFloorBaseTruss(): Int = getBoFloor().sumOf { floorBaseTruss(it) }
    private fun getCbFloorBaseTruss(): Int = getCbFloor().sumOf { floorBaseTruss(it) }

    private fun getTotalFloorBaseTruss(): Int = getGpFloorBaseTruss() + getBoFloorBaseTruss() + getCbFloorBaseTruss()
    /**
     * Without a resolver, stock is 0 and every floor base truss is counted as universal.
     */
    private fun getBackTrussInventory(): Int = stockResolver?.invoke("ROE Back (GP/BO) Base Truss") ?: 0
    /**
     * Back truss is drawn first, up to stock, and the shortfall becomes universal truss, so the
     * total always equals the floor base truss need. For example, a need of 12 with stock of 8
     * gives 8 back and 4 universal.
     */
    private fun getBackTrussUsed(): Int = minOf(getTotalFloorBaseTruss(), getBackTrussInventory())
    private fun getUniversalTrussUsed(): Int = maxOf(0, getTotalFloorBaseTruss() - getBackTrussInventory())
    private fun getTotalBaseTrussUsed(): Int = getBackTrussUsed() + getUniversalTrussUsed()

    private fun getGpRearTrussCount(): Int = getGpFloor().sumOf { baseTruss(it) * it.heightRows }
    /**
     * Integer division, so 1 or 2 rows give 0, and 3 or 4 rows give 1.
     */
    private fun getGpHRearTrussCount(): Int = getGpHFloor().sumOf { baseTruss(it) * ((it.heightRows - 1) / 2) }
    private fun getBoRearTrussCount(): Int = getBoFloor().sumOf { baseTruss(it) * ((it.heightRows - 1) / 2) }
    private fun getCbRearTrussCount(): Int = getCbFloor().sumOf { baseTruss(it) * it.heightRows }

    private fun getTotalRearTrussCount(): Int = getGpRearTrussCount() + getGpHRearTrussCount() + getBoRearTrussCount() + getCbRearTrussCount()
    private fun getTotalPowerWatts(): Double = getLedWalls().mapNotNull { it.powerWatts }.sum()
    // Three-phase current at 208 V
    private fun getTotalPowerAmps(): Double = if (getTotalPowerWatts() > 0.0) getTotalPowerWatts() / (sqrt(3.0) * 208.0) else 0.0

}
