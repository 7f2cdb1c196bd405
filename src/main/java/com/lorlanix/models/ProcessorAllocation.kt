package com.lorlanix.models

import com.lorlanix.routing.WiringAutoRouter
import com.lorlanix.ui.screenDisplayName
import java.util.UUID
import kotlin.math.ceil

// ── Overview ─────────────────────────────────────────────────────────────────
//
// Groups signal-flow walls into physical processor units:
//
//   * Walls sharing a subgroupID (else a processorGroupID) form one raster group;
//     processor numbers run on from group to group.
//
//   * Manually added processors are numbered after all derived ones.
//
//   * Screens can be moved onto other units via Hand Assign Processors (ProcessorConfig.includedScreens).
//
//   * Backup units carry the number of the primary they mirror.

/** The raster-group identity for a wall: subgroup, else processor group, else the wall itself. */
fun processorGroupKey(parentID: UUID?, groupID: UUID?, primaryWallID: UUID): String =
    (parentID ?: groupID ?: primaryWallID).toString()

/**
 * A config matching the group and local index replaces the number. Auto 3 with a configured 2.5
 * gives 2.5.
 */
fun effectiveProcessorNumber(
    autoNumber: Int,
    groupKey: String,
    localIndex: Int,
    configs: List<ProcessorConfig>
): Double =
    configs.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }?.displayNumber
        ?: autoNumber.toDouble()

/** Formats a processor number for display: whole numbers without a decimal, others as they are. */
fun procNumLabel(n: Double): String =
    if (n % 1.0 == 0.0) n.toInt().toString() else n.toString()

/**
 * The assignment atom for [wall]: the real screens sharing its [ScreenWall.processorGroupID]
 * move together when the group's leader (first member) is in unified or mirror mode.
 * Otherwise, and for walls without a group, the atom is the wall itself.
 */
fun assignmentAtom(wall: ScreenWall, allWalls: List<ScreenWall>): List<ScreenWall> {
    val gid = wall.processorGroupID ?: return listOf(wall)
    val members = allWalls.filter {
        it.processorGroupID == gid && !it.isEmpty && !it.isProjector
    }
    // A wall that is itself empty or a projector, in a group with no real members, stays alone.
    val leader = members.firstOrNull() ?: return listOf(wall)
    if (!leader.groupUnifiedMode && !leader.groupMirrorMode) return listOf(wall)
    return if (members.isEmpty()) listOf(wall) else members
}

/** True when [wall] belongs to a multi-wall assignment atom. */
fun isLockedGroupMember(wall: ScreenWall, allWalls: List<ScreenWall>): Boolean =
    assignmentAtom(wall, allWalls).size > 1

/**
 * One wiring source per logical wiring assignment: a group records its wiring once
 * (on its first member), so the per-wall duplicates must not be summed.
 */
private fun wiringOwners(groupWalls: List<ScreenWall>): List<ScreenWall> {
    // Insertion order keeps the first wall of each processor group as its owner; ungrouped walls
    // are keyed by their own ID.
    val seen = LinkedHashSet<UUID>()
    val owners = mutableListOf<ScreenWall>()
    for (w in groupWalls) {
        val key = w.processorGroupID ?: w.id
        if (seen.add(key)) owners.add(w)
    }
    return owners
}

/**
 * The group-level wiring: single-owner input returns that wall's own data; otherwise
 * the assignments of the distinct wiring owners are merged (null when there are none).
 */
private fun mergedGroupWiring(groupWalls: List<ScreenWall>): SignalWiringData? {
    val owners = wiringOwners(groupWalls)
    if (owners.size <= 1) return owners.firstOrNull()?.signalWiring
    val combined = owners.flatMap { it.signalWiring?.assignments ?: emptyList() }
    // Owners without assignments give null rather than empty wiring.
    return combined.takeIf { it.isNotEmpty() }?.let { SignalWiringData(it) }
}

/**
 * Derive all physical processor units for the project.
 *
 * Walls are grouped by subgroupID, else processorGroupID — one raster-seamless group.
 * Each processorIndex within a group becomes one unit; indices past the group's base
 * count are backups of the primary at (index − base count).
 */
fun deriveProcessorUnits(
    allWalls: List<ScreenWall>,
    configs: List<ProcessorConfig> = emptyList()
): List<ProcessorUnit> {
    val units = mutableListOf<ProcessorUnit>()
    var nextNum = 0
    val processedSubgroups = mutableSetOf<UUID>()
    val processedGroups = mutableSetOf<UUID>()

    for (wall in allWalls) {
        if (wall.isEmpty || wall.isProjector) continue
        val sgid = wall.subgroupID
        val gid = wall.processorGroupID
        val groupWalls: List<ScreenWall>

        if (sgid != null) {
            // The first real wall of a subgroup builds it and later members are skipped. A
            // subgroup takes precedence over the processor group.
            if (!processedSubgroups.add(sgid)) continue
            groupWalls = allWalls.filter { it.subgroupID == sgid && !it.isEmpty && !it.isProjector }
        } else if (gid != null) {
            if (!processedGroups.add(gid)) continue
            groupWalls = allWalls.filter { it.processorGroupID == gid && !it.isEmpty && !it.isProjector }
        } else {
            groupWalls = listOf(wall)
        }
        if (groupWalls.isEmpty()) continue

        // Any canvas-remap fold in the group shifts every member by its remap offset.
        val isMergedGroup = groupWalls.any { it.hasCanvasRemapFold }

        // At least one base processor; backups come on top, up to the router's full count.
        val baseCount = maxOf(1, WiringAutoRouter.baseProcessorCount(groupWalls))
        // The full count is never below the base count, so indices from baseCount up are backups.
        val processorCount = maxOf(baseCount, WiringAutoRouter.processorCount(groupWalls))
        val groupType = groupWalls.first().processorType
        val groupWiring = mergedGroupWiring(groupWalls)
        // The key is taken from the wall that opened the group, matching processorGroupKey for
        // every member.
        val keyFromGroupWalls = processorGroupKey(sgid, gid, groupWalls.first().id)

        for (procIdx in 0 until processorCount) {
            // Numbers are 1-based and run on from the previous group. With nextNum 4, index 0 gets
            // 5. A backup takes its primary's number unless its type numbers backups on their own.
            val foldsOnPrimary = procIdx >= baseCount && !groupType.backupGetsOwnProcessorNumber
            val autoNum = nextNum + (if (foldsOnPrimary) procIdx - baseCount else procIdx) + 1
            val displayNum = autoNum.toDouble()
            val effectiveAuto = effectiveProcessorNumber(autoNum, keyFromGroupWalls, procIdx, configs)
            // A backup at index i mirrors the primary at i − baseCount. With baseCount 2 and 4
            // processors, index 3 mirrors index 1, whose number is taken with its config override,
            // so renumbering a primary carries over to its backup.
            val mirrorsNumber: Double? = if (procIdx >= baseCount) {
                val primaryProcess = procIdx - baseCount
                val primaryAuto = nextNum + primaryProcess + 1
                effectiveProcessorNumber(primaryAuto, keyFromGroupWalls, primaryProcess, configs)
            } else {
                null
            }
            val cfg = configs.firstOrNull { it.groupKey == keyFromGroupWalls && it.localIndex == procIdx }
            val procAssignments = groupWiring
                ?.assignments
                ?.filter { it.portID.processorIndex == procIdx }
                ?: emptyList()
            // Ports are counted once even when several chains share one.
            val usedPorts = procAssignments.map { it.portID }.toSet().size
            val chainWallIDs = procAssignments.flatMap { it.panelChain }.map { it.wallID }.toSet()
            // Walls reached by this processor's signal: exactly the chain walls once
            // assigned. A group with no assignments yet has no per-wall chains to go
            // by, so every wall gets the processor whole.
            val hasAnyAssignments = groupWiring != null && groupWiring.assignments.isNotEmpty()
            // Once the group has any wiring, a processor without chains of its own shows no walls.
            // Only a group with no assignments at all gives every processor all its walls.
            val candidateWalls = when {
                chainWallIDs.isNotEmpty() -> groupWalls.filter { it.id in chainWallIDs }
                !hasAnyAssignments -> groupWalls
                else -> emptyList()
            }

            // Per candidate wall: the rectangle this processor's chains cover on it,
            // and the ports whose chains start on that wall.
            val slices = candidateWalls.map { wall ->
                val myChain = procAssignments.filter { pa -> pa.panelChain.any { it.wallID == wall.id } }
                val endChainPorts = myChain
                    .filter { it.panelChain.firstOrNull()?.wallID == wall.id }
                    .map { it.portID }
                    .toSet().size
                val myPositions = myChain.flatMap { it.panelChain }.filter { it.wallID == wall.id }
                val cols = myPositions.map { it.col }
                val rows = myPositions.map { it.row }
                val minCol = cols.minOrNull()
                val maxCol = cols.maxOrNull()
                val minRow = rows.minOrNull()
                val maxRow = rows.maxOrNull()
                // When the chain only covers part of the wall (one processor of a
                // split run), the rect and the crop shrink together: this processor
                // lit exactly those panels, not the whole face.
                val colSliced = minCol != null && maxCol != null &&
                    maxCol - minCol + 1 < wall.widthPanels
                val rowSliced = minRow != null && maxRow != null &&
                    maxRow - minRow + 1 < wall.heightRows
                val widthPx = if (colSliced) {
                    (maxCol!! - minCol!! + 1) * wall.pixelsWide
                } else {
                    wall.pixelWidth
                }
                val inGroupCol = if (isMergedGroup) wall.canvasRemapShiftX else 0
                // minCol is added even when the wall is not column-sliced. A chain covering the
                // full width starts at column 0, so this adds nothing in that case.
                val leftPx = wall.groupPanelCol + inGroupCol +
                    (if (minCol != null) minCol * wall.pixelsWide else 0)
                val srcXpx = if (colSliced) minCol!! * wall.pixelsWide else 0
                val heightPx = if (rowSliced) {
                    // Height is measured with rowSpanPx so half-height rows count half. Rows 1..2
                    // give rowSpanPx(0, 3) − rowSpanPx(0, 1).
                    wall.rowSpanPx(0, maxRow!! + 1) - wall.rowSpanPx(0, minRow!!)
                } else {
                    wall.pixelHeight
                }
                val topPx = wall.groupPanelRow + (if (minRow != null) wall.rowSpanPx(0, minRow) else 0)
                val srcYpx = if (rowSliced) wall.rowSpanPx(0, minRow!!) else 0
                WallColSlice(wall, endChainPorts, widthPx, leftPx, srcXpx, heightPx, topPx, srcYpx)
            }
            // Both minimums default to 0 when there are no slices, so raster positions are
            // relative to the unit's top-left screen.
            val minLeftPx = slices.minOfOrNull { it.leftPx } ?: 0
            val minTopPx = slices.minOfOrNull { it.topPx } ?: 0

            val screenEntries = mutableListOf<ProcUnitScreen>()
            for (slice in slices) {
                val wall = slice.wall
                val manualPos = cfg?.positionOf(wall.id.toString())
                // The tiled path runs only when the slice covers the full width from x 0. Here the
                // config's manual position is not applied.
                if (wall.hasCanvasRemapFold && slice.srcXpx == 0 &&
                    slice.widthPx == wall.pixelWidth) {
                    // Full-width canvas-remap wall: one entry per remap tile, laid out
                    // relative to the unit's top-left; only the first tile counts the ports.
                    val tiles = canvasRemapTiles(listOf(wall), allWalls)
                    val minTX = tiles.minOf { it.canvasX }
                    val minTY = tiles.minOf { it.canvasY }
                    val dx = slice.leftPx - minLeftPx
                    // The vertical offset uses the wall's group row alone, without the slice's
                    // first-row offset.
                    val dy = wall.groupPanelRow - minTopPx
                    tiles.forEachIndexed { i, tile ->
                        screenEntries.add(ProcUnitScreen(
                            wallID = wall.id,
                            displayName = tile.label,
                            colorIndex = wall.colorIndex,
                            pixelWidth = tile.pixelWidth,
                            pixelHeight = tile.pixelHeight,
                            pixelsWide = wall.pixelsWide,
                            pixelsTall = wall.pixelsTall,
                            srcXpx = 0,
                            rasterX = dx + (tile.canvasX - minTX),
                            rasterY = dy + (tile.canvasY - minTY),
                            portsOnUnit = if (i == 0) slice.ports else 0,
                        ))
                    }
                    continue
                }
                screenEntries.add(ProcUnitScreen(
                    wallID = wall.id,
                    displayName = screenDisplayName(wall, allWalls),
                    colorIndex = wall.colorIndex,
                    pixelWidth = slice.widthPx,
                    pixelHeight = slice.heightPx,
                    pixelsWide = wall.pixelsWide,
                    pixelsTall = wall.pixelsTall,
                    firstRowPx = if (slice.srcYpx == 0 && wall.hasFirstHalfRow)
                        wall.pixelsTall / 2 else 0,
                    srcXpx = slice.srcXpx,
                    srcYpx = slice.srcYpx,
                    rasterX = manualPos?.x ?: (slice.leftPx - minLeftPx),
                    rasterY = manualPos?.y ?: (slice.topPx - minTopPx),
                    portsOnUnit = slice.ports
                ))
            }

            units.add(ProcessorUnit(
                number = effectiveAuto,
                autoNumber = displayNum,
                processorType = groupType,
                rasterWidth = groupType.maxPixelWidth,
                rasterHeight = groupType.maxPixelHeight,
                portsUsed = usedPorts,
                portsTotal = groupWalls.first().usableProcessorPorts,
                screens = screenEntries,
                groupKey = keyFromGroupWalls,
                localIndex = procIdx,
                mirrorsNumber = mirrorsNumber,
                cloneOfNumber = null
            ))
        }

        // Only the base processors advance the numbering.
        nextNum += baseCount
    }

    // Manual processors
    val manuals = configs.filter { it.isManual }
    // Manual numbers continue after all derived base numbers. With derived bases 1..6, the first
    // manual unit is 7.
    for (cfg in manuals) {
        nextNum += 1
        val autoNum = nextNum
        val displayNum = effectiveProcessorNumber(autoNum, cfg.groupKey, cfg.localIndex, configs)
        // Manual units always get this processor type.
        val type = ProcessorType.BROMPTON_SX40
        units.add(
            ProcessorUnit(
                number = displayNum,
                autoNumber = autoNum.toDouble(),
                processorType = type,
                rasterWidth = type.maxPixelWidth,
                rasterHeight = type.maxPixelHeight,
                portsUsed = 0,
                portsTotal = type.portsPerUnit,
                screens = emptyList(),
                groupKey = cfg.groupKey,
                localIndex = cfg.localIndex
            )
        )
    }

    // Hand assign: move included screens between processor units.
    val afterHand = applyHandAssignment(units, configs, allWalls)

    // Clones: once any config names a clone parent, every unit also shows the real
    // screens of its clone parent and of its clone children as ghosts.
    for (cloneCfg in configs) {
        if (cloneCfg.cloneParentKey == null) continue
        // Keys come from the hand-assigned list, so a parent unit dropped by hand assignment
        // yields no parent and no ghosts.
        val keyToUnit = afterHand.associateBy { unitKeyOf(it) }
        // The loop only checks whether any config names a clone parent. The first such config
        // returns the rebuilt list for every unit, so later configs are never visited.
        return afterHand.map { unit ->
            val parentUnit = parentKeyOf(configs, unit)
                ?.let { keyToUnit[it] }
            val cloneChildren = afterHand
                .filter { parentKeyOf(configs, it) == unitKeyOf(unit) }
            val parentReal = if (parentUnit != null) listOf(parentUnit) else emptyList()
            // Ghosts are built only from the non-ghost screens of the parent and children, so a
            // ghost never produces further ghosts down a clone chain.
            val ghostScreens = (parentReal + cloneChildren)
                .flatMap { it.screens.filter { s -> !s.isGhost } }
                .map { it.copy(isGhost = true) }
            unit.copy(
                screens = unit.screens + ghostScreens,
                cloneOfNumber = parentUnit?.number,
                cloneOfKey = parentUnit?.let { unitKeyOf(it) },
            )
        }
    }

    // No clone cfg: return the same (possibly hand-assigned) list
    return afterHand
}

/** A unit's "groupKey#localIndex" key. */
private fun unitKeyOf(unit: ProcessorUnit) = "${unit.groupKey}#${unit.localIndex}"

/** The clone parent key configured for [unit], if any. */
private fun parentKeyOf(configs: List<ProcessorConfig>, unit: ProcessorUnit): String? =
    configs.firstOrNull { it.groupKey == unit.groupKey && it.localIndex == unit.localIndex }?.cloneParentKey

fun processorUnitKey(groupKey: String, localIndex: Int): String = "$groupKey#$localIndex"

// MARK: - Processor IPs

/**
 * Default controller IPs, assigned by processor in number order and packed in
 * per-brand ranges (Brompton 192.168.0.50+, Novastar 192.168.0.10+, Colorlight
 * 192.168.1.10+). Megapixel Helios units take the range of the first other brand
 * in the list, or DHCP when there is none. `unitKey → "x.x.x.x"` for every unit.
 */
fun defaultProcessorIps(units: List<ProcessorUnit>): Map<String, String> {
    // sortedBy is stable, so units with equal numbers keep their derived order.
    val sorted = units.sortedBy { it.number }
    val manualBand = ProcessorType.MEGAPIXEL_HELIOS.manufacturer
    // Helios units borrow the brand of the first non-Helios unit in number order; with none, they
    // get DHCP.
    val brandBand = sorted.firstOrNull { it.processorType.manufacturer != manualBand }
        ?.processorType?.manufacturer
    // Host numbers are assigned per brand in number order. Two Brompton units get .50 and .51, and
    // the first Colorlight unit gets 192.168.1.10.
    val nextHost = mutableMapOf("Brompton" to 50, "Novastar" to 10, "Colorlight" to 10)
    val result = LinkedHashMap<String, String>()
    for (unit in sorted) {
        val key = processorUnitKey(unit.groupKey, unit.localIndex)
        val brand = unit.processorType.manufacturer.let {
            if (it == manualBand) brandBand else it
        }
        result[key] = if (brand == null) {
            "DHCP"
        } else {
            // getValue requires the manufacturer to be one of the three keys.
            val host = nextHost.getValue(brand)
            nextHost[brand] = host + 1
            "${com.lorlanix.platform.processorNetwork(subnetFor(brand))}.$host"
        }
    }
    return result
}

private fun subnetFor(brand: String): String = when (brand) {
    "Colorlight" -> "192.168.1"
    else -> "192.168.0"
}

/** The controller IP actually used: a non-blank per-project override wins, else
 *  the project default, else DHCP. */
fun resolvedProcessorIp(
    u: ProcessorUnit,
    configs: List<ProcessorConfig>,
    defaults: Map<String, String>
): String {
    val override = configs
        .firstOrNull { it.groupKey == u.groupKey && it.localIndex == u.localIndex }
        ?.ipAddress?.trim()
    // A blank override, after trimming, falls through to the default.
    if (!override.isNullOrEmpty()) return override
    return defaults[processorUnitKey(u.groupKey, u.localIndex)] ?: "DHCP"
}

/** Map key for a wall's port label: "wallID|processorIndex|section|portNumber". */
fun portLabelKey(wallID: UUID, portID: XDPortID): String =
    "$wallID|${portID.processorIndex}|${portID.xdSection.rawValue}|${portID.portNumber}"

/** The wiring owner of a wall: its group wiring belongs on the first member. */
private fun wiringOwnerFor(wall: ScreenWall, allWalls: List<ScreenWall>): ScreenWall {
    val gid = wall.processorGroupID ?: return wall
    // The first real member in list order is the owner, the same wall wiringOwners picks.
    return allWalls.firstOrNull {
        it.processorGroupID == gid && !it.isEmpty && !it.isProjector
    } ?: wall
}

/**
 * The port labels for every hand-assigned wall: for each primary unit with assigned
 * screens, the chains of those walls are moved onto free slots of the unit, and each
 * wall's original port IDs are mapped to the new (processor number, slot) label.
 * Empty when nothing is hand-assigned.
 */
fun handAssignedPortLabels(
    allWalls: List<ScreenWall>,
    configs: List<ProcessorConfig>
): Map<String, ProcPortLabel> {
    if (configs.none { it.includedScreens.isNotEmpty() }) return emptyMap()
    val units = deriveProcessorUnits(allWalls, configs)
    val out = mutableMapOf<String, ProcPortLabel>()
    for (unit in units) {
        // Backups are skipped here; their labels come from the backup chains handled under their
        // primary.
        if (unit.isBackup || unit.assignedScreenIDs.isEmpty()) continue
        val cfg = configs.firstOrNull {
            it.groupKey == unit.groupKey && it.localIndex == unit.localIndex
        }
        // The first real wall of the unit's raster group supplies the wiring and the redundancy
        // flag. Redundancy is assumed when there is no such wall.
        val ownerWall = allWalls.firstOrNull {
            !it.isEmpty && !it.isProjector &&
                processorGroupKey(it.subgroupID, it.processorGroupID, it.id) == unit.groupKey
        }
        val wiring = ownerWall?.signalWiring
        val redundant = ownerWall?.redundancy ?: true
        val mirrors = unit.processorType.usesXDBoxes
        // XD box types allocate 10 ports per box over sections A..D; other types use their own
        // port count on section A only.
        val portsPerBox = if (mirrors) 10 else unit.processorType.portsPerUnit
        val allSections = if (mirrors) {
            listOf(XDSection.A, XDSection.B, XDSection.C, XDSection.D)
        } else {
            listOf(XDSection.A)
        }
        // Redundant XD wiring hosts chains on A and C only, leaving B and D as their mirror
        // sections.
        val hostSections = if (mirrors && redundant) listOf(XDSection.A, XDSection.C) else allSections
        // Slots already used by the chains of this unit's own (not hand-assigned)
        // screens stay taken.
        val displayed = unit.screens
            .filter { !it.isGhost && it.wallID !in unit.assignedScreenIDs }
            .map { it.wallID }
            .toSet()
        // The occupied set is shared by all owner groups below, so slots taken by one owner are
        // not handed out again to the next.
        val occupied = wiring?.assignments
            ?.filter { it.portID.processorIndex == unit.localIndex &&
                it.panelChain.any { pos -> pos.wallID in displayed } }
            ?.map { it.portID.xdSection to it.portID.portNumber }
            ?.toMutableSet()
            ?: mutableSetOf()
        // The backup is matched by mirrorsNumber against this unit's effective number.
        val backupUnit = units.firstOrNull { it.isBackup && it.mirrorsNumber == unit.number }
        val backupNumber = backupUnit?.number
        // Assigned walls grouped by the wall that owns their wiring.
        val ownerWallsById = unit.assignedScreenIDs
            .mapNotNull { id -> allWalls.firstOrNull { it.id == id } }
            .groupBy { w -> wiringOwnerFor(w, allWalls).id }
        for ((_, siblings) in ownerWallsById) {
            val owner = wiringOwnerFor(siblings.first(), allWalls)
            val ownerWiring = owner.signalWiring ?: continue
            val ownerWallIDs = siblings.map { it.id }.toSet()
            val chains = ownerWiring.assignments.filter { pa ->
                pa.panelChain.any { it.wallID in ownerWallIDs }
            }
            val mgid = processorGroupKey(owner.subgroupID, owner.processorGroupID, owner.id)
            val members = allWalls.filter {
                !it.isEmpty && !it.isProjector &&
                    processorGroupKey(it.subgroupID, it.processorGroupID, it.id) == mgid
            }
            val mergedBase = (if (members.isEmpty()) listOf(owner) else members)
                .let { maxOf(1, WiringAutoRouter.baseProcessorCount(it)) }
            val twin = mirrors && owner.redundancy
            val homed = chains.filter {
                it.portID.processorIndex < mergedBase && !isCableMirror(twin, mergedBase, it)
            }
            val mirrorChains = chains.filter { isCableMirror(twin, mergedBase, it) }
            val extraChains = chains.filter { it.portID.processorIndex >= mergedBase }
            // A config section for any of the sibling walls puts that section first in allocation
            // order.
            val sectionCol = siblings.firstNotNullOfOrNull { cfg?.sectionOf(it.id.toString()) }
            val free = freeSlots(hostSections, portsPerBox, occupied, unit, twin, sectionCol)
                .toMutableList()
            val remap = mutableMapOf<XDPortID, XDPortID>()
            val bySignature = mutableMapOf<String, XDPortID>()
            // distinctBy labels each port once. Ports are taken in section order A..D, then by
            // port number, so labels follow the original port order.
            for (pa in homed.distinctBy { it.portID }
                .sortedWith(compareBy<SignalPortAssignment>(
                    { allSections.indexOf(it.portID.xdSection) },
                    { it.portID.portNumber }
                ))) {
                // When free slots run out, the remaining homed chains get no new slot and so no
                // label.
                val host = free.removeFirstOrNull() ?: break
                occupied.add(host.xdSection to host.portNumber)
                // On twinned boxes, the paired slot (A↔B, C↔D) is reserved together with the host
                // so no other chain lands on the mirror.
                if (twin) occupied.add(mirrorOf(host.xdSection) to host.portNumber)
                remap[pa.portID] = host
                // Recording the host by panel signature lets a mirror or backup chain with the
                // same panels find this slot even when its port differs.
                bySignature[chainSignature(pa.panelChain)] = host
            }
            // Homed chains take their new slot; a cable mirror takes the mirror of its host's slot.
            val local = mutableMapOf<XDPortID, ProcPortLabel>()
            for ((from, to) in remap) {
                local[from] = ProcPortLabel(unit.number, to)
            }
            for (pa in mirrorChains) {
                // The host is looked up first at the same port in the paired section, then by
                // identical panel set. With neither, the chain gets no label.
                val host = hostSlotFor(remap, bySignature, pa) ?: continue
                val twinSlot = XDPortID(pa.portID.processorIndex, mirrorOf(host.xdSection), host.portNumber)
                local[pa.portID] = ProcPortLabel(unit.number, twinSlot)
            }
            // Chains past the base count ride their host's slot (or keep their own),
            // labelled with the backup processor's number when there is one.
            for (pa in extraChains) {
                val host = hostSlotFor(remap, bySignature, pa)
                val fixed = host?.let {
                    // On XD types, a backup chain takes the paired section of its host's slot:
                    // host A3 gives B3.
                    val section = if (mirrors) mirrorOf(it.xdSection) else it.xdSection
                    XDPortID(pa.portID.processorIndex, section, it.portNumber)
                } ?: pa.portID
                // Chains past the base count are labelled with the backup unit's number when one
                // mirrors this unit, else with this unit's own number.
                local[pa.portID] = ProcPortLabel(backupNumber ?: unit.number, fixed)
            }
            // Bind every shown wall of this signal to its (re-wired) label.
            for (w in siblings) {
                val shownPorts = chains
                    .filter { pa -> pa.panelChain.any { it.wallID == w.id } }
                    .map { it.portID }
                    .toSet()
                for (port in shownPorts) {
                    // Only ports that got a label are written, and each wall the chain reaches
                    // gets its own entry.
                    local[port]?.let { out[portLabelKey(w.id, port)] = it }
                }
            }
        }
    }
    return out
}

/** The mirror pair of an XD section on the same box: A↔B, C↔D, E↔F, G↔H. */
private fun mirrorOf(section: XDSection): XDSection = when (section) {
    XDSection.A -> XDSection.B
    XDSection.B -> XDSection.A
    XDSection.C -> XDSection.D
    XDSection.D -> XDSection.C
    XDSection.E -> XDSection.F
    XDSection.F -> XDSection.E
    XDSection.G -> XDSection.H
    XDSection.H -> XDSection.G
}

private fun isFreeSlot(
    occupied: Set<Pair<XDSection, Int>>,
    mirrors: Boolean,
    section: XDSection,
    port: Int
): Boolean = Pair(section, port) !in occupied &&
    (!mirrors || Pair(mirrorOf(section), port) !in occupied)

/**
 * Free box slots in allocation order: [firstSection] first when given, then the other
 * [hostSections], each with ports 1..[portsPerBox]. A slot is taken when it is occupied
 * or, with [mirrors], when its mirror slot is.
 */
private fun freeSlots(
    hostSections: List<XDSection>,
    portsPerBox: Int,
    occupied: Set<Pair<XDSection, Int>>,
    unit: ProcessorUnit,
    mirrors: Boolean,
    firstSection: XDSection? = null
): List<XDPortID> {
    val sections = if (firstSection != null) {
        listOf(firstSection) + hostSections.filter { it != firstSection }
    } else {
        hostSections
    }
    // Example: sections [A, C], 10 ports per box, A1 occupied gives A2..A10, then C1..C10.
    return sections.flatMap { s ->
        (1..portsPerBox).filter { p -> isFreeSlot(occupied, mirrors, s, p) }
            .map { p -> XDPortID(unit.localIndex, s, p) }
    }
}

/** A cable mirror: the second arrival slot of a box's port pair (outputs B/D). */
private fun isCableMirror(twin: Boolean, baseCount: Int, pa: SignalPortAssignment): Boolean =
    twin && pa.portID.processorIndex < baseCount &&
        (pa.portID.xdSection == XDSection.B || pa.portID.xdSection == XDSection.D)

/** The label slot a companion (cable mirror / overflow) rides its host chain on. */
private fun hostSlotFor(
    remap: Map<XDPortID, XDPortID>,
    bySignature: Map<String, XDPortID>,
    pa: SignalPortAssignment
): XDPortID? {
    val neighbour = XDPortID(
        pa.portID.processorIndex, mirrorOf(pa.portID.xdSection), pa.portID.portNumber
    )
    return remap[neighbour] ?: bySignature[chainSignature(pa.panelChain)]
}

/** Distribution boxes a processor unit needs: its real screens grouped per single-raster
 *  group (else per wall), each group's [ProcUnitScreen.portsOnUnit] rounded up to whole
 *  boxes. 0 when the type has no boxes. */
private fun boxesForUnit(u: ProcessorUnit, allWalls: List<ScreenWall>): Int {
    if (!u.processorType.usesDistributionBoxes) return 0
    val perBox = u.processorType.portsPerDistributionBox ?: return 0
    if (perBox <= 0) return 0
    val wallById = allWalls.associateBy { it.id }
    return u.screens
        .filter { !it.isGhost }
        .groupBy { s ->
            wallById[s.wallID]?.let {
                // Walls not in a single-raster group count their boxes per wall.
                if (it.isSingleRasterGroup)
                    processorGroupKey(it.subgroupID, it.processorGroupID, it.id)
                else s.wallID.toString()
            } ?: s.wallID.toString()
        }
        .values
        .sumOf { group ->
            val ports = group.sumOf { it.portsOnUnit }
            // Ports are summed per single-raster group before rounding up. Two walls with 4 ports
            // each in one group need 1 box of 10, not 2.
            if (ports <= 0) 0 else ceil(ports.toDouble() / perBox).toInt()
        }
}

/**
 * Per-group gear delta (processor count + distribution-box count) from hand
 * assignment: derive the project with no hand assignment and again with the live
 * one, and diff per group key. Empty when nothing is hand-assigned; groups that net
 * to zero are omitted.
 */
fun handAssignmentDeltas(
    allWalls: List<ScreenWall>,
    configs: List<ProcessorConfig>
): Map<String, HandAssignmentDelta> {
    if (configs.none { it.includedScreens.isNotEmpty() }) return emptyMap()
    // The baseline keeps every config except included screens. Manual units and number overrides
    // therefore cancel out, and only hand assignment shows in the delta.
    val autoUnits = deriveProcessorUnits(allWalls, configs.map { it.copy(includedScreens = emptyList()) })
    val handUnits = deriveProcessorUnits(allWalls, configs)
    val result = mutableMapOf<String, HandAssignmentDelta>()
    // The union of keys also counts groups present on only one side.
    for (key in (autoUnits.map { it.groupKey } + handUnits.map { it.groupKey }).toSet()) {
        val auto = autoUnits.filter { it.groupKey == key }
        val hand = handUnits.filter { it.groupKey == key }
        val delta = HandAssignmentDelta(
            processors = hand.size - auto.size,
            distributionBoxes = hand.sumOf { boxesForUnit(it, allWalls) } -
                auto.sumOf { boxesForUnit(it, allWalls) }
        )
        if (delta.processors != 0 || delta.distributionBoxes != 0) result[key] = delta
    }
    return result
}

/**
 * The raster (signal) group of the first real screen wall in [walls], keyed like
 * [handAssignmentDeltas]; null when there is none.
 */
fun processorGroupKeyOf(walls: List<ScreenWall>): String? {
    val w = walls.firstOrNull { !it.isEmpty && !it.isProjector } ?: return null
    return processorGroupKey(w.subgroupID, w.processorGroupID, w.id)
}

/**
 * The gear a project's manually-added processors add: one processor per manual unit plus
 * the distribution boxes its primary unit cables (what `boxesForUnit` counts). Zero when
 * there is no manual processor.
 */
fun manualProcessorGearDelta(
    allWalls: List<ScreenWall>,
    configs: List<ProcessorConfig>
): HandAssignmentDelta {
    val manuals = configs.filter { it.isManual }
    if (manuals.isEmpty()) return HandAssignmentDelta()
    val units = deriveProcessorUnits(allWalls, configs)
    // Only the primary unit for each manual config is counted. A unit no longer in the list adds
    // no boxes.
    val boxes = manuals.sumOf { cfg ->
        units.firstOrNull { it.groupKey == cfg.groupKey && it.localIndex == cfg.localIndex && !it.isBackup }
            ?.let { boxesForUnit(it, allWalls) } ?: 0
    }
    return HandAssignmentDelta(processors = manuals.size, distributionBoxes = boxes)
}

/** One chain's signature for matching: its "wallID:col,row" entries, sorted, joined by "|". */
private fun chainSignature(chain: List<PanelCoord>): String =
    chain.map { "${it.wallID}:${it.col},${it.row}" }.sorted().joinToString("|")

/**
 * Move hand-assigned screens (ProcessorConfig.includedScreens, wall UUID strings) onto
 * their target units; a backup follows the assignments of its primary. Screens arriving
 * on a unit are placed at the config's manual position, else to the right of what the
 * unit already shows, and the unit's used ports are adjusted by what left and arrived.
 * Units left empty after giving screens away are dropped together with their backups.
 * Returns the units untouched when nothing is hand-assigned.
 */
private fun applyHandAssignment(
    units: List<ProcessorUnit>,
    configs: List<ProcessorConfig>,
    allWalls: List<ScreenWall> = emptyList()
): List<ProcessorUnit> {
    if (configs.none { it.includedScreens.isNotEmpty() }) return units
    val unitKeys = units.map { handUnitKeyOf(it) }.toSet()
    // First assignment wins when a screen is listed under two processors.
    val assignedTo = mutableMapOf<String, String>()
    for (cfg in configs) for (screenKey in cfg.includedScreens) {
        val target = processorUnitKey(cfg.groupKey, cfg.localIndex)
        // putIfAbsent makes the earliest config win when a screen appears under several
        // processors. Targets must be existing unit keys.
        if (target in unitKeys) assignedTo.putIfAbsent(screenKey, target)
    }

    // Pair each backup with its primary: primary key -> backup key, and back.
    val backups = units.filter { it.isBackup }
    // Backups are paired by number. If two backups mirror the same primary, toMap keeps the last
    // one.
    val backupTargetKey = backups.mapNotNull { backup ->
        units.firstOrNull { !it.isBackup && it.number == backup.mirrorsNumber }
            ?.let { handUnitKeyOf(it) to handUnitKeyOf(backup) }
    }.toMap()            // primary key -> backup key
    val backupPrimaryKey = backupTargetKey.entries.associate { (a, b) -> b to a }

    // Re-route plan: each unit keeps the screens routed to it; everything else moves.
    val keep = units.associate { u ->
        handUnitKeyOf(u) to u.screens.filter {
            // A screen stays when its target is this unit. Unassigned screens always target their
            // own unit.
            !it.isGhost && targetFor(assignedTo, backupTargetKey, u, it) == handUnitKeyOf(u)
        }
    }
    // These are the non-ghost screens leaving this unit.
    val stay = units.associate { u ->
        handUnitKeyOf(u) to u.screens.filter { !it.isGhost } - keep[handUnitKeyOf(u)]!!.toSet()
    }
    val movedByPrimary = mutableMapOf<String, MutableList<ProcUnitScreen>>()
    val movedByBackup = mutableMapOf<String, MutableList<ProcUnitScreen>>()
    // Leaving screens are pooled by wall ID, with primary and backup copies kept apart so a backup
    // receives the backup's copy.
    for (u in units) {
        for (pattern in stay[handUnitKeyOf(u)]!!) {
            (if (u.isBackup) movedByBackup else movedByPrimary)
                .getOrPut(pattern.wallID.toString()) { mutableListOf() }
                .add(pattern)
        }
    }

    // Assigned screens that no unit shows yet get a whole-wall entry; its ports come
    // from its wiring, else from the wall's estimated port need.
    val pooledWallIds =
        units.flatMap { it.screens.filter { s -> !s.isGhost }.map { s -> s.wallID.toString() } }.toSet()
    // An assigned wall shown on no unit gets a whole-wall entry in both pools, so both the target
    // and its backup can place it.
    for (key in assignedTo.keys.filter { it !in pooledWallIds }) {
        val wallOf = allWalls.firstOrNull { it.id.toString() == key }
            ?.takeIf { !it.isEmpty && !it.isProjector } ?: continue
        val assignedPorts = wallOf.signalWiring?.assignments?.map { it.portID }?.toSet()?.size ?: 0
        val fluidId: UUID = wallOf.id
        val fluidLabel: String = screenDisplayName(wallOf, allWalls)
        val fluidMultiplexedTop: Int = if (wallOf.hasFirstHalfRow) wallOf.pixelsTall / 2 else 0
        // Ports are the distinct wired ports, else the estimated need rounded up: 2.3 gives 3.
        val fluidPorts: Int = if (assignedPorts > 0) assignedPorts
            else ceil(wallOf.portsNeeded ?: 0.0).toInt()
        val pattern = ProcUnitScreen(
            wallID = fluidId,
            displayName = fluidLabel,
            colorIndex = wallOf.colorIndex,
            pixelWidth = wallOf.pixelWidth,
            pixelHeight = wallOf.pixelHeight,
            pixelsWide = wallOf.pixelsWide,
            pixelsTall = wallOf.pixelsTall,
            firstRowPx = fluidMultiplexedTop,
            rasterX = 0,
            rasterY = 0,
            portsOnUnit = fluidPorts
        )
        movedByPrimary.getOrPut(key) { mutableListOf() }.add(pattern)
        movedByBackup.getOrPut(key) { mutableListOf() }.add(pattern)
    }

    val handed = units.map { u ->
        val utilKey = handUnitKeyOf(u)
        val kept = keep[utilKey] ?: emptyList()
        val outgoing = stay[utilKey] ?: emptyList()
        // A backup receives what is assigned to its primary.
        val configKey = if (u.isBackup) backupPrimaryKey[utilKey] ?: utilKey else utilKey
        val cfg = configs.firstOrNull { processorUnitKey(it.groupKey, it.localIndex) == configKey }
        val moved = if (u.isBackup) movedByBackup else movedByPrimary
        val incoming = (cfg?.includedScreens ?: emptyList())
            .filter { signal -> assignedTo[signal] == configKey && kept.none { it.wallID.toString() == signal } }
        // Start right of the kept screens so nothing lands on top of them.
        var keptRightEdge = kept.maxOfOrNull { it.rasterX + it.pixelWidth } ?: 0

        val placed = mutableListOf<ProcUnitScreen>()
        for (signal in incoming) {
            val patterns = moved[signal]
            if (patterns.isNullOrEmpty()) continue
            // The moved entries keep their layout relative to each other and are shifted as one
            // block to the origin.
            val srcMinX = patterns.minOf { it.rasterX }
            val srcMinY = patterns.minOf { it.rasterY }
            val manualPos = cfg?.positionOf(signal)
            // Defer to the operator's manual position; else place left-to-right along the top.
            val originX = manualPos?.x ?: keptRightEdge
            val originY = manualPos?.y ?: 0
            for (st in patterns) {
                placed.add(st.copy(
                    rasterX = originX + (st.rasterX - srcMinX),
                    rasterY = originY + (st.rasterY - srcMinY)
                ))
            }
            if (manualPos == null) {
                // Only auto-placed screens advance the edge. With the edge at 1920 and a block 960
                // wide, the next block starts at 2880.
                keptRightEdge = originX + (patterns.maxOf { it.rasterX + it.pixelWidth } - srcMinX)
            }
        }

        val origUsed = u.portsUsed
        val origHere = outgoing.sumOf { it.portsOnUnit }
        val stayed = origUsed - origHere
        val incomingPorts = placed.sumOf { it.portsOnUnit }
        // Ports example: 8 used, 3 leaving, 4 arriving gives 9. The result is clamped at 0.
        val newUsed = maxOf(stayed + incomingPorts, 0)

        val screens = kept + placed
        val assignedIds = placed.map { it.wallID }.toSet()
        val night = u.copy(
            portsUsed = newUsed,
            screens = screens,
            assignedScreenIDs = assignedIds,
            handAssigned = placed.isNotEmpty() || outgoing.isNotEmpty()
        )
        night
    }

    // Units that gave all their screens away are dropped, along with their backups.
    val dying = handed.filter { it.screens.isEmpty() && stay[handUnitKeyOf(it)]?.isNotEmpty() == true }
    val dyingKeys = dying.map { handUnitKeyOf(it) }.toSet()
    // Backups of dropped primaries are dropped too.
    val movedKeys = backupTargetKey.filterKeys { it in dyingKeys }.values.toSet()
    return handed.filter {
        val key = handUnitKeyOf(it)
        key !in dyingKeys && key !in movedKeys
    }
}

/** Stable per-unit key for hand-assignment routing: groupKey + local index. */
private fun handUnitKeyOf(unit: ProcessorUnit) = processorUnitKey(unit.groupKey, unit.localIndex)

/**
 * The unit a screen belongs on: its assigned target for a primary unit, that target's
 * backup for a backup unit. Screens that are not assigned stay with their own unit.
 */
private fun targetFor(
    included: Map<String, String>,
    backupOf: Map<String, String>,
    unit: ProcessorUnit,
    pattern: ProcUnitScreen
): String? {
    val primaryKey = included[pattern.wallID.toString()] ?: return handUnitKeyOf(unit)
    // For a backup unit, an assigned screen goes to the backup of the target primary. This is null
    // when that primary has no backup, so the screen leaves this backup.
    return if (unit.isBackup) backupOf[primaryKey] else primaryKey
}

/** Pixel height of rows [fromRow] until [toRow] (capped at the wall's rows); half-height rows count half. */
fun ScreenWall.rowSpanPx(fromRow: Int, toRow: Int): Int {
    var total = 0
    // A toRow past the wall's rows stops at heightRows.
    for (row in fromRow until minOf(toRow, heightRows)) {
        // Only column 0 decides whether a row is half height. With pixelsTall 128 and row 0 half,
        // rows 0..2 give 64 + 128 + 128 = 320.
        total += if (isHalfHeightPanel(row, 0)) pixelsTall / 2 else pixelsTall
    }
    return total
}
