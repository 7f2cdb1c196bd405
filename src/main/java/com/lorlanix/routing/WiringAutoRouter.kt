/*
 * WiringAutoRouter plans cabling for panel screen walls: signal chains from processor ports to
 * panels, and power circuits from distro outputs to panels. For signal, panels are grouped into
 * columns or rows in the routing mode's walk order. The groups are packed into per-port chains
 * under a pixel budget and split between processors. A port-numbering strategy is then picked from
 * the processor type and the redundancy flags. For power, panels are packed into chains under a
 * watt budget and placed circuit by circuit through socapex outputs and distros, using circuit,
 * socapex and distro indices that the callers share. The object holds no state of its own: each
 * call builds fresh lists from the walls it is given.
 */
package com.lorlanix.routing

import com.lorlanix.models.HeliosPortID
import com.lorlanix.models.HeliosRedundancyMode
import com.lorlanix.models.MXBackupPair
import com.lorlanix.models.MXRedundancyMode
import com.lorlanix.models.PanelCoord
import com.lorlanix.models.PortFormula
import com.lorlanix.models.PowerDistro
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.PowerWiringData
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorSplitAxis
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SignalPortAssignment
import com.lorlanix.models.SignalWiringData
import com.lorlanix.models.SocapexOutput
import com.lorlanix.models.True1Circuit
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.models.XDPortID
import com.lorlanix.models.XDSection
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

object WiringAutoRouter {

    // ============================================================================
    // Signal Routing
    // ============================================================================

    fun autoRouteSignal(
        walls: List<ScreenWall>,
        mode: WiringRoutingMode = WiringRoutingMode.BL_COL_MAJOR,
        ignoreBudget: Boolean = false,
    ): SignalWiringData {
        // Every group-level setting (mirror, unified, redundancy, budget, processor type) is read
        // from the first wall only. An empty list, or an empty first wall, returns empty wiring
        // even when later walls hold panels.
        val w = walls.firstOrNull() ?: return SignalWiringData()
        if (w.isEmpty) return SignalWiringData()
        // Group mirror mode: each screen is chained on its own and ports are numbered consecutively
        if (walls.size > 1 && w.groupMirrorMode) return autoRouteSignalMirror(walls, mode, ignoreBudget)
        // Grouped non-unified mode: screens are chained independently
        if (walls.size > 1 && !w.groupUnifiedMode) return autoRouteSignalNonUnified(walls, mode, ignoreBudget)

        val redundancy    = w.redundancy            // A↔B backup (XD) or shadow-port backup (non-XD)
        val cdRedundancy  = w.cdRedundancy          // C↔D backup
        // At most one of balancedGate, abOnly and cdOnly is true, and all three are false when
        // neither backup flag is set. assignZone tests them in a fixed order, so exactly one
        // strategy applies.
        val balancedGate  = redundancy && cdRedundancy                                     // both backup groups
        val abOnly        = redundancy && !cdRedundancy                                    // A↔B only
        val cdOnly        = cdRedundancy && !redundancy                                    // C↔D only
        val procRedund    = w.processorRedundancy
        // baseCount is the number of primary processor zones. Backup processors added by
        // processorRedundancyBackups are numbered from baseCount upward, so with 2 base processors
        // the backups are processors 2 and 3.
        val baseCount     = sx40BaseCount(walls)
        val type          = w.processorType
        // Halving Int.MAX_VALUE leaves headroom, so adding one more panel's pixels to a running
        // total that is still within budget stays inside Int range for ordinary panel sizes.
        val budget        = if (ignoreBudget) Int.MAX_VALUE / 2 else w.maxPixelsPerPort
        // The map is keyed by the wall UUID's string form because every pixel and watt helper
        // looks walls up with coord.wallID.toString(). A panel whose wall is missing from the map
        // counts as 0 pixels.
        val wallMap       = walls.associateBy { it.id.toString() }

        // The grouping is always by column, even for row-major modes. The row-major packers later
        // regroup each column's panels by row.
        val colGroups = panelsByColumn(walls, mode)
        val out = mutableListOf<SignalPortAssignment>()
        // MOST_EFFICIENT packs individual panels at full resolution instead of whole columns. It
        // is never used for switch-based processor types, which always take the column or row
        // grouping path.
        val useProbe = (w.portFormula == PortFormula.MOST_EFFICIENT) && !type.usesHeliosSwitches

        // Split zones by processor assignment (same logic for manual and even splits)
        if (baseCount > 1 && walls.size == 1 && w.resolvedSplitAxis == ProcessorSplitAxis.ROWS) {
            // The zone boundaries are 0, then the split rows, then the wall height. Example:
            // heightRows 12 with splits [4, 8] gives zones [0,4), [4,8) and [8,12) for processors
            // 0, 1 and 2.
            val zoneRows = listOf(0) + w.effectiveProcessorRowSplits() + listOf(w.heightRows)
            for (procIdx in 0 until baseCount) {
                // getOrElse covers split lists shorter than baseCount. A processor without its own
                // boundaries falls back to row 0 or heightRows, so its zone may end up empty or
                // overlap another.
                val rowStart = zoneRows.getOrElse(procIdx) { 0 }
                val rowEnd = zoneRows.getOrElse(procIdx + 1) { w.heightRows }
                // Splits that are duplicated or out of order give an empty or inverted zone. That
                // processor is skipped and gets no assignments.
                if (rowEnd <= rowStart) continue
                // Each full column is cut down to the zone's rows, and columns with no panel in
                // the zone are dropped, so assignZone only sees non-empty groups.
                val zoneCols = colGroups
                    .map { col -> col.filter { it.row >= rowStart && it.row < rowEnd } }
                    .filter { it.isNotEmpty() }
                assignZone(
                    useProbe, wallMap, budget, balancedGate, type, walls, out,
                    redundancy, w, abOnly, cdOnly, zoneCols, procIdx,
                    isColMajor = mode.isColumnMajor,
                )
            }
        } else {
            val numCols = colGroups.size
            // procZoneRanges uses manual splits when they convert cleanly, and otherwise even
            // ceiling-based splits. It may return fewer ranges than baseCount.
            val splitCols = procZoneRanges(walls, numCols, baseCount, mode)
            for (procIdx in 0 until baseCount) {
                // Processors that have no range, because manual splits collapsed, are skipped and
                // receive no ports.
                val range = splitCols.getOrNull(procIdx) ?: continue
                val zoneStart = range.first
                val zoneEnd = range.last + 1
                // This guards the subList call against a range starting past the last column. A
                // range ending past numCols would still throw, so procZoneRanges must keep its
                // bounds within numCols.
                if (zoneStart >= numCols) continue
                assignZone(
                    useProbe, wallMap, budget, balancedGate, type, walls, out,
                    redundancy, w, abOnly, cdOnly, colGroups.subList(zoneStart, zoneEnd), procIdx,
                    isColMajor = mode.isColumnMajor,
                )
            }
        }

        // Backups are derived from the complete primary list after all zones have been routed, so
        // every primary assignment gets exactly one mirrored backup on processor index +
        // baseCount.
        out.addAll(processorRedundancyBackups(out, procRedund, baseCount))
        return SignalWiringData(assignments = out)
    }

    // Zigzag flatten: reverse alternate columns so cable runs one shot across the screen
    private fun zigzagFlatten(group: List<List<PanelCoord>>): List<PanelCoord> =
        group.mapIndexed { i, col -> if (i % 2 == 1) col.reversed() else col }.flatten()

    // Assign a zone's column groups to ports with the strategy for the processor type
    private fun assignZone(
        useProbe: Boolean,
        wallMap: Map<String, ScreenWall>,
        budget: Int,
        balancedGate: Boolean,
        type: ProcessorType,
        walls: List<ScreenWall>,
        out: MutableList<SignalPortAssignment>,
        redundancy: Boolean,
        w: ScreenWall,
        abOnly: Boolean,
        cdOnly: Boolean,
        // Accept full columns — internally splits oversized columns vertically
        colGroups: List<List<PanelCoord>>,
        procIdx: Int,
        isColMajor: Boolean,
    ) {
        // An empty zone produces nothing. This happens when a column range or row band holds no
        // in-canvas panels.
        if (colGroups.isEmpty()) return
        val cgs: List<List<PanelCoord>>
        val portsN: Int
        if (isColMajor) {
            // Column-major has two paths. With the probe, single panels are packed straight into
            // flat chains. Otherwise whole columns are grouped under the budget, and each group is
            // zigzag-flattened into one chain per port.
            cgs = if (useProbe) greedyPanelPackPixels(colGroups, wallMap, budget)
                  else greedyColumnGroupsPixels(colGroups, wallMap, budget, false, null).map { zigzagFlatten(it) }
            // For column-major, the port count is simply the number of chains.
            portsN = cgs.size
        } else {
            if (useProbe) {
                // The row-major probe interleaves the panels row by row across columns before
                // packing, so chains follow rows.
                cgs = greedyPanelPackPixelsRowMajor(colGroups, wallMap, budget)
                portsN = cgs.size
            } else {
                val result = rowMajorPortGroups(colGroups, wallMap, budget, false)
                // portsN is the port count of the first column zone only, not the total. It feeds
                // the row-major sequence builders, which only use it to tell zero from non-zero.
                portsN = result.portsPerZone
                cgs = result.groups.map { zigzagFlatten(it) }  // zigzag: alternate direction within each port
            }
        }
        // The balanced A/B plus C/D redundancy path only applies to processor types that use XD
        // boxes.
        val bw = balancedGate && type.usesXDBoxes
        if (bw) {
            // Column-major spreads the primaries over A, or over A and C. Row-major uses A.1–A.n
            // when a multi-wall zone has at most 10 chains. Otherwise, including every single-wall
            // zone (totalPorts is MAX_VALUE), it uses the full A.1–10 and C.1–10 list.
            val seq = if (isColMajor) makeBalancedRedundantPrimarySequence(cgs.size)
                      else makeRowMajorPrimaryPortSequence(portsN, 1,
                          totalPorts = if (walls.size > 1) cgs.size else Int.MAX_VALUE)
            // Each primary on A gets its backup on B, and each primary on C gets its backup on D
            // (see redundantPortID).
            addBalancedRedundant(seq, cgs, procIdx, out)
        } else if (redundancy && type.usesHeliosSwitches) {
            // For switch-based types, the redundancy layout comes from the wall's
            // heliosRedundancyMode and switch port count.
            appendHeliosRedundantAssignments(cgs, procIdx, w.heliosRedundancyMode, w.heliosPortsPerSwitch, out)
        } else if (redundancy && type.usesQDSBoxes) {
            // Types using QDS boxes place the primary and backup on the same section-A port range,
            // pairing box k with box k+1.
            out.addAll(sq200RedundantAssignments(cgs, procIdx, w.effectiveProcessorPorts, w.xdPortsPerBox))
        } else if (redundancy && !type.usesXDBoxes) {
            // Other non-XD types pick even/odd, split or custom backup pairs from
            // mxRedundancyMode, skipping ports listed as unavailable.
            out.addAll(nonXdRedundantAssignments(cgs, procIdx, type, w.effectiveProcessorPorts, w.mxRedundancyMode, w.validCustomBackups, w.mxUnavailablePorts))
        } else if (abOnly && type.usesXDBoxes) {
            // With A/B only, primaries fill A, then C, then D. Only the A primaries get a B backup
            // carrying the reversed chain.
            addPrimaryWithBackup(makeABOnlyPrimarySequence(cgs.size), cgs, procIdx, XDSection.A, XDSection.B, out)
        } else if (cdOnly && type.usesXDBoxes) {
            // With C/D only, primaries fill A, then B, then C. Only the C primaries get a D
            // backup.
            addPrimaryWithBackup(makeCDOnlyPrimarySequence(cgs.size), cgs, procIdx, XDSection.C, XDSection.D, out)
        } else if (type.usesXDBoxes) {
            // Without redundancy, column-major spreads the chains evenly over as few sections as
            // needed. Row-major walks A.1 to D.10 in order.
            val seq = if (isColMajor) makeBalancedNonRedundantSequence(cgs.size)
                      else makeRowMajorPortSequence(portsN, type, 1)
            addPlain(seq, cgs, procIdx, out)
        } else if (type.usesHeliosSwitches) {
            // The switch-based path without redundancy uses all 8 switches. Chains beyond 8 ×
            // portsPerSwitch ports are dropped.
            val seq = makeHeliosPortSequence(1, w.heliosPortsPerSwitch, primaryOnly = false)
            for ((idx, chain) in cgs.withIndex()) {
                if (idx >= seq.size) break
                out.add(HeliosPortID(procIdx, seq[idx].switchNum, seq[idx].portNumber).makeAssignment(chain))
            }
        } else {
            // Column-major removes the unavailable port numbers before pairing chains to ports, so
            // each chain takes the next usable port.
            val seq = if (isColMajor)
                makeSignalPortSequence(type, 1).filter { it.portNumber !in w.mxUnavailablePorts }
            else makeRowMajorPortSequence(portsN, type, 1)
            addPlain(seq, cgs, procIdx, out)
        }
    }

    // ── Signal wiring helpers ─────────────────────────────────────────────────

    // Primary on each sequence port plus its redundant partner port carrying the reversed chain
    private fun addBalancedRedundant(
        seq: List<XDPortID>,
        groups: List<List<PanelCoord>>,
        procIdx: Int,
        out: MutableList<SignalPortAssignment>,
    ) {
        // Pairing runs by index, so chains beyond the end of the sequence get no port at all.
        for ((idx, chain) in groups.withIndex()) {
            if (idx >= seq.size) break
            // The sequence builders always emit processor index 0. The ID is rebuilt here with the
            // zone's procIdx.
            val primary = XDPortID(procIdx, seq[idx].xdSection, seq[idx].portNumber)
            out.add(SignalPortAssignment(primary, chain))
            // The backup port carries the same panels in reverse order, so the chain enters from
            // its far end.
            out.add(SignalPortAssignment(redundantPortID(primary), chain.reversed()))
        }
    }

    // Emit primaries for all sections; emit a backup only when the seq entry is in the primary section
    private fun addPrimaryWithBackup(
        seq: List<XDPortID>,
        groups: List<List<PanelCoord>>,
        procIdx: Int,
        primary: XDSection,
        backup: XDSection,
        out: MutableList<SignalPortAssignment>,
    ) {
        // Example with A/B only and 12 chains: A.1–A.10 each get a B backup, while C.1 and C.2 are
        // emitted without a backup.
        for ((idx, chain) in groups.withIndex()) {
            if (idx >= seq.size) break
            val pid = XDPortID(procIdx, seq[idx].xdSection, seq[idx].portNumber)
            out.add(SignalPortAssignment(pid, chain))
            if (seq[idx].xdSection == primary) {
                out.add(SignalPortAssignment(XDPortID(procIdx, backup, seq[idx].portNumber), chain.reversed()))
            }
        }
    }

    // Simple one-to-one chain-to-port assignment without redundancy
    private fun addPlain(
        seq: List<XDPortID>,
        groups: List<List<PanelCoord>>,
        procIdx: Int,
        out: MutableList<SignalPortAssignment>,
    ) {
        // This is one port per chain, in sequence order. Extra chains past the sequence length are
        // dropped.
        for ((idx, chain) in groups.withIndex()) {
            if (idx >= seq.size) break
            out.add(SignalPortAssignment(XDPortID(procIdx, seq[idx].xdSection, seq[idx].portNumber), chain))
        }
    }

    // When processorRedundancy is on, mirror each assignment to its paired backup processor
    private fun processorRedundancyBackups(
        assignments: List<SignalPortAssignment>,
        enabled: Boolean,
        procCount: Int,
    ): List<SignalPortAssignment> {
        // When processor redundancy is off, nothing is added, so the caller's addAll is a no-op.
        if (!enabled) return emptyList()
        // Example: with procCount 2, a chain on processor 1, section C, port 4 is mirrored to
        // processor 3, section C, port 4, with its panel order reversed.
        return assignments.map { a ->
            SignalPortAssignment(
                XDPortID(
                    processorIndex = a.portID.processorIndex + procCount,
                    xdSection = a.portID.xdSection,
                    portNumber = a.portID.portNumber,
                ),
                a.panelChain.reversed(),
            )
        }
    }

    // Group mirror mode: each screen is chained on its own and ports are numbered consecutively
    private fun autoRouteSignalMirror(
        walls: List<ScreenWall>,
        mode: WiringRoutingMode,
        ignoreBudget: Boolean,
    ): SignalWiringData {
        // Mirror mode ignores processor splits: every assignment goes to processor index 0.
        val w             = walls.firstOrNull() ?: return SignalWiringData()
        val redundancy    = w.redundancy
        val cdRedundancy  = w.cdRedundancy
        val budget        = if (ignoreBudget) Int.MAX_VALUE / 2 else w.maxPixelsPerPort
        val useProbe      = (w.portFormula == PortFormula.MOST_EFFICIENT) && !w.processorType.usesHeliosSwitches
        val out = mutableListOf<SignalPortAssignment>()
        // Empty walls are skipped entirely, so they use up no port numbers.
        val nonEmpty = walls.filter { !it.isEmpty }

        // Port chains for one screen on its own
        fun buildChains(single: ScreenWall): List<List<PanelCoord>> {
            // Each screen is grouped and packed with a map containing only itself, so no chain
            // crosses from one screen to another.
            val singleMap = mapOf(single.id.toString() to single)
            val cg = panelsByColumn(listOf(single), mode)
            return when {
                // This is the same four-way choice as assignZone, but decided per screen.
                // Non-probe groups are zigzag-flattened into one chain each.
                useProbe && mode.isColumnMajor -> greedyPanelPackPixels(cg, singleMap, budget)
                useProbe                         -> greedyPanelPackPixelsRowMajor(cg, singleMap, budget)
                mode.isColumnMajor             -> greedyColumnGroupsPixels(cg, singleMap, budget).map { zigzagFlatten(it) }
                else                             -> rowMajorPortGroups(cg, singleMap, budget).groups.map { zigzagFlatten(it) }
            }
        }

        // Non-XD processors number ports continuously across screens on section A.
        if (!w.processorType.usesXDBoxes) {
            // Non-XD: one running port number on section A across all screens
            var offset = 0
            for (single in nonEmpty) {
                val chains = buildChains(single)
                for ((idx, chain) in chains.withIndex()) {
                    // Example: screen one yields 3 chains on ports 1–3, and screen two then starts
                    // at port 4.
                    val port = idx + offset + 1
                    // Chains numbered past portsPerUnit are dropped, but offset still advances by
                    // the full chain count.
                    if (port <= w.processorType.portsPerUnit) {
                        out.add(SignalPortAssignment(XDPortID(0, XDSection.A, port), chain))
                    }
                }
                offset += chains.size
            }
            return SignalWiringData(assignments = out)
        }

        // XD sections in fill order, each paired with its backup section when redundancy covers it
        val sectionPairs = buildList<Pair<XDSection, XDSection?>> {
            // Without A/B redundancy, A and B are both primary sections filled in turn. With it,
            // only A is a primary section and B mirrors it. C/D follow the same rule.
            if (redundancy) add(XDSection.A to XDSection.B) else { add(XDSection.A to null); add(XDSection.B to null) }
            if (cdRedundancy) add(XDSection.C to XDSection.D) else { add(XDSection.C to null); add(XDSection.D to null) }
        }
        var sectionIdx = 0
        var port = 0
        for (single in nonEmpty) {
            for (chain in buildChains(single)) {
                // Each section holds 10 ports. On the 11th chain the next pair in sectionPairs is
                // opened and numbering restarts at 1.
                if (port >= 10) { sectionIdx++; port = 0 }
                // Once all section pairs are used up, the remaining chains are skipped without a
                // port.
                val pair = sectionPairs.getOrNull(sectionIdx) ?: continue
                port++
                out.add(SignalPortAssignment(XDPortID(0, pair.first, port), chain))
                val backup = pair.second
                if (backup != null) {
                    // The backup takes the same port number in the partner section and carries the
                    // reversed chain.
                    out.add(SignalPortAssignment(XDPortID(0, backup, port), chain.reversed()))
                }
            }
        }
        return SignalWiringData(assignments = out)
    }

    /**
     * The routing mode defaults to the first wall's power routing mode, or TL_COL_MAJOR for an
     * empty list.
     */
    fun autoRoutePower(
        walls: List<ScreenWall>,
        brightnessMultiplier: Double = 1.0,
        ignoreBudget: Boolean = false,
        circuitWatts: Double = True1Circuit.safeWatts,
        mode: WiringRoutingMode = walls.firstOrNull()?.powerWiringRoutingMode ?: WiringRoutingMode.TL_COL_MAJOR,
    ): PowerWiringData {
        // As with signal routing, all settings come from the first wall, and an empty first wall
        // yields no distros.
        val w = walls.firstOrNull() ?: return PowerWiringData()
        if (w.isEmpty) return PowerWiringData()
        // With ignoreBudget, each circuit's chain can grow without limit, so all panels fall into
        // one chunk per packing rule.
        val wattBudget = if (ignoreBudget) Double.MAX_VALUE else circuitWatts
        // The first distro always exists. Further distros are appended only when placement
        // overflows the socapex outputs.
        val distros = mutableListOf<PowerDistro>(PowerDistro.make(0))
        // These three indices point at the next free circuit. They are shared with placeChunk
        // through the getter and setter lambdas, so consecutive screens continue filling the same
        // outputs.
        var distroIdx = 0
        var socapexIdx = 0
        var circuitIdx = 0

        val isMultiGroup = walls.size > 1
        // Power is routed per screen only when the group is neither unified nor set to unified
        // power.
        if (isMultiGroup && !w.groupUnifiedMode && !w.groupUnifiedPower) {
            // Grouped non-unified, non-unified-power: each screen is routed on its own
            val nonEmpty = walls.filter { !it.isEmpty }
            for ((wIdx, single) in nonEmpty.withIndex()) {
                // Advance to a fresh SOCAPEX for each screen after the first, if a partial one is open
                if (wIdx > 0 && circuitIdx != 0) {
                    circuitIdx = 0
                    socapexIdx++
                    if (socapexIdx >= PowerDistro.socapexCount) {
                        socapexIdx = 0
                        distroIdx++
                        distros.add(PowerDistro.make(distroIdx))
                    }
                }
                val singleMap = mapOf(single.id.toString() to single)
                // Column-major modes chunk along columns, and row-major modes chunk along rows.
                val singleGroups = if (mode.isColumnMajor) panelsByColumn(listOf(single), mode) else panelsByRow(listOf(single), mode)
                // The power settings passed here come from the first wall, so every screen uses
                // the same formula and Y-cable choice.
                routeChunks(w, wattBudget, brightnessMultiplier,
                    { circuitIdx }, { socapexIdx }, { distroIdx },
                    { circuitIdx = it }, { socapexIdx = it }, { distroIdx = it },
                    distros, singleGroups, singleMap)
            }
        } else {
            // Unified mode, single screen, or unified power across screens: route everything as one
            val wallMap = walls.associateBy { it.id.toString() }
            // Here all walls form one grid, so a chunk can span walls.
            val colGroups = if (mode.isColumnMajor) panelsByColumn(walls, mode) else panelsByRow(walls, mode)
            routeChunks(w, wattBudget, brightnessMultiplier,
                { circuitIdx }, { socapexIdx }, { distroIdx },
                { circuitIdx = it }, { socapexIdx = it }, { distroIdx = it },
                distros, colGroups, wallMap)
        }
        return PowerWiringData(distros = distros)
    }

    private fun placeChunk(
        getCircuitIdx: () -> Int, setCircuitIdx: (Int) -> Unit,
        getSocapexIdx: () -> Int, setSocapexIdx: (Int) -> Unit,
        getDistroIdx: () -> Int, setDistroIdx: (Int) -> Unit,
        distros: MutableList<PowerDistro>,
        branches: List<List<PanelCoord>>,
    ) {
        // The indices are read fresh through the getters so the running position survives across
        // screens and calls.
        var ci = getCircuitIdx()
        var si = getSocapexIdx()
        var di = getDistroIdx()

        // Overflow is resolved here, before placing, rather than after. Filling the last circuit
        // therefore leaves ci at circuitsPerSocapex, and no empty distro is created unless another
        // chunk follows.
        if (ci >= PowerDistro.circuitsPerSocapex) { ci = 0; si++ }
        // Example: when the last circuit of the last socapex of distro 0 is full, the next chunk
        // lands on circuit 0 of socapex 0 of a new distro 1.
        if (si >= PowerDistro.socapexCount) { si = 0; di++; distros.add(PowerDistro.make(di)) }

        // The indexing expects each distro from PowerDistro.make to hold socapexCount outputs,
        // each with circuitsPerSocapex circuits.
        val distro = distros[di]
        val socapex = distro.socapexOutputs[si]
        val flatChain = branches.flatten()
        // The circuit is rebuilt with copy so the rest of its fields are kept. yCableBranches is
        // set only when there are at least two branches, and is null for a straight run.
        val newCircuit = socapex.circuits[ci].copy(
            panelChain = flatChain,
            yCableBranches = if (branches.size > 1) branches else null,
        )
        val newCircList = socapex.circuits.toMutableList().also { it[ci] = newCircuit }
        val newSocapex = socapex.copy(circuits = newCircList)
        val newSocapexList = distro.socapexOutputs.toMutableList().also { it[si] = newSocapex }
        // The distro, socapex and circuit values are treated as immutable. The updated circuit is
        // written back by replacing each enclosing level in turn.
        distros[di] = distro.copy(socapexOutputs = newSocapexList)

        // Advancing past the last circuit is allowed here. The next call wraps the index.
        setCircuitIdx(ci + 1)
        setSocapexIdx(si)
        setDistroIdx(di)
    }

    private fun routeChunks(
        w: ScreenWall,
        wattBudget: Double,
        brightnessMultiplier: Double,
        getCircuitIdx: () -> Int, getSocapexIdx: () -> Int, getDistroIdx: () -> Int,
        setCircuitIdx: (Int) -> Unit, setSocapexIdx: (Int) -> Unit, setDistroIdx: (Int) -> Unit,
        distros: MutableList<PowerDistro>,
        colGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
    ) {
        // With Y-cables, each circuit can feed two branches from one chunk. Without them, each
        // chunk is a single branch.
        if (w.powerYCableEnabled) {
            val chunks = when (w.powerPortFormula) {
                PortFormula.MOST_EFFICIENT -> yCableMostEfficientChunks(colGroups, wallMap, wattBudget, brightnessMultiplier)
                PortFormula.SIMPLEST -> simpleYCableChunks(colGroups, wallMap, wattBudget, brightnessMultiplier)
            }
            for (c in chunks) placeChunk(getCircuitIdx, setCircuitIdx, getSocapexIdx, setSocapexIdx,
                getDistroIdx, setDistroIdx, distros, c.branches)
        } else {
            val chunks = when (w.powerPortFormula) {
                PortFormula.MOST_EFFICIENT -> greedyPanelPackWatts(colGroups, wallMap, wattBudget, brightnessMultiplier)
                PortFormula.SIMPLEST -> simpleColumnChunksWatts(colGroups, wallMap, wattBudget, brightnessMultiplier)
            }
            for (chunk in chunks) placeChunk(getCircuitIdx, setCircuitIdx, getSocapexIdx, setSocapexIdx,
                getDistroIdx, setDistroIdx, distros, listOf(chunk))
        }
    }

    /**
     * Sums raw panel watts per phase over every circuit of every socapex of every distro. The
     * brightness multiplier used for packing is not applied here.
     */
    fun phaseLoads(data: PowerWiringData, walls: List<ScreenWall>): Triple<Double, Double, Double> {
        val wallMap = walls.associateBy { it.id.toString() }
        var x = 0.0; var y = 0.0; var z = 0.0
        for (distro in data.distros) {
            for (socapex in distro.socapexOutputs) {
                for (circuit in socapex.circuits) {
                    var watts = 0.0
                    // Panels whose wall is absent from walls contribute 0 watts.
                    for (coord in circuit.panelChain) watts += panelWattsOf(coord, wallMap)
                    when (circuit.phase) {
                        PowerPhase.X -> x += watts
                        PowerPhase.Y -> y += watts
                        PowerPhase.Z -> z += watts
                    }
                }
            }
        }
        return Triple(x, y, z)
    }

    /**
     * The lookup uses the string form of the wall ID to match how the maps are keyed, and returns
     * 0.0 for an unknown wall.
     */
    private fun panelWattsOf(coord: PanelCoord, wallMap: Map<String, ScreenWall>): Double =
        wallMap[coord.wallID.toString()]?.panelWatts(coord.col, coord.row) ?: 0.0

    // ============================================================================
    // Shared Grouping Helpers
    // ============================================================================

    private data class RoutedAbsPanel(val absCol: Int, val absRow: Int, val coord: PanelCoord)

    /**
     * Each panel gets absolute editor coordinates (wall origin plus local col and row). There is
     * no canvas filtering here, unlike panelsByColumn and panelsByRow.
     */
    fun routedPanels(walls: List<ScreenWall>, mode: WiringRoutingMode): List<PanelCoord> {
        val all = walls.flatMap { w ->
            (0 until w.widthPanels).flatMap { col ->
                (0 until w.visualRowCount(col)).map { row ->
                    RoutedAbsPanel(w.editorPanelCol + col, w.editorPanelRow + row, PanelCoord(col, row, w.id))
                }
            }
        }
        val sorted = if (mode.isColumnMajor) {
            // Negating a key reverses its order. Starting from the right sorts by descending
            // column, and starting from the bottom sorts by descending row.
            all.sortedWith(compareBy(
                { if (mode.startLeft) it.absCol else -it.absCol },
                { if (mode.startTop) it.absRow else -it.absRow },
            ))
        } else {
            all.sortedWith(compareBy(
                { if (mode.startTop) it.absRow else -it.absRow },
                { if (mode.startLeft) it.absCol else -it.absCol },
            ))
        }
        /**
         * Only the local PanelCoord values are returned, in walk order.
         */
        return sorted.map { it.coord }
    }

    fun panelsByColumn(walls: List<ScreenWall>, mode: WiringRoutingMode): List<List<PanelCoord>> {
        // The offsets keep walls from sharing a group column, except in unified mode, where they
        // are taken from editorPanelCol as they are.
        val colOffsets    = nonOverlappingColOffsets(walls)

        data class AbsCol(val absCol: Int, val absRow: Int, val coord: PanelCoord)
        // Columns and rows outside the canvas are dropped here, so they never appear in any chain.
        val all = walls.flatMap { w ->
            (0 until w.widthPanels).filter { w.isColumnWithinCanvas(it) }.flatMap { col ->
                val gc = groupColumnOf(w, col, walls, colOffsets)
                (0 until w.visualRowCount(col)).filter { w.isVisualRowWithinCanvas(it, col) }.map { row ->
                    AbsCol(gc, w.editorPanelRow + row, PanelCoord(col, row, w.id))
                }
            }
        }

        // The primary key is the group column, so each group column forms one contiguous run.
        // Example: two walls stacked at the same group column 3 form a single column group.
        val sorted = all.sortedWith(compareBy(
            { if (mode.startLeft) it.absCol else -it.absCol },
            { if (mode.startTop)  it.absRow else -it.absRow },
        ))

        val result = mutableListOf<List<PanelCoord>>()
        var curAbsCol: Int? = null
        var curChain = mutableListOf<PanelCoord>()
        for (item in sorted) {
            // A new group starts whenever the group column changes. The rows within it stay in the
            // mode's vertical order.
            if (curAbsCol != null && item.absCol != curAbsCol) {
                if (curChain.isNotEmpty()) { result.add(curChain.toList()); curChain = mutableListOf() }
            }
            curAbsCol = item.absCol
            curChain.add(item.coord)
        }
        if (curChain.isNotEmpty()) result.add(curChain)
        return result
    }

    // ── Row-major grouping ────────────────────────────────────────────────────

    // Result of row-major grouping: port groups of row chains, and the port count of the first zone.
    data class RowMajorResult(val groups: List<List<List<PanelCoord>>>, val portsPerZone: Int)

    /**
     * The absolute-column field holds the group-canvas column from groupColumnOf, not the raw
     * editor column.
     */
    private data class RowAbsPanel(val absCol: Int, val absRow: Int, val coord: PanelCoord)

    // Groups panels by absolute row, in the mode's row and column order.
    fun panelsByRow(walls: List<ScreenWall>, mode: WiringRoutingMode): List<List<PanelCoord>> {
        /**
         * Panels are placed on the group canvas the same way as in panelsByColumn, only the sort
         * and grouping key differ.
         */
        val colOffsets = nonOverlappingColOffsets(walls)

        val all = walls.flatMap { w ->
            (0 until w.widthPanels).filter { w.isColumnWithinCanvas(it) }.flatMap { col ->
                val gc = groupColumnOf(w, col, walls, colOffsets)
                (0 until w.visualRowCount(col)).filter { w.isVisualRowWithinCanvas(it, col) }
                    .map { row -> RowAbsPanel(gc, w.editorPanelRow + row, PanelCoord(col, row, w.id)) }
            }
        }
        /**
         * Rows are the primary key here, so each group is one absolute row read in the mode's
         * horizontal direction.
         */
        val sorted = all.sortedWith(compareBy(
            { if (mode.startTop) it.absRow else -it.absRow },
            { if (mode.startLeft) it.absCol else -it.absCol },
        ))
        val result = mutableListOf<List<PanelCoord>>()
        var curRow: Int? = null
        var cur = mutableListOf<PanelCoord>()
        for (item in sorted) {
            // A new group starts whenever the absolute row changes. A row made of panels from
            // several walls side by side becomes one group.
            val rowChanged = curRow != null && item.absRow != curRow
            if (rowChanged) { if (cur.isNotEmpty()) { result.add(cur.toList()); cur = mutableListOf() } }
            curRow = item.absRow
            cur.add(item.coord)
        }
        if (cur.isNotEmpty()) result.add(cur)
        return result
    }

    // Column-major grouping: whole columns are packed into port chunks by pixel budget.
    // Column boundaries are preferred; a column is only split mid-way when it alone exceeds the budget.
    private fun greedyColumnColPixels(
        wallMap: Map<String, ScreenWall>,
        fullRasterSlots: Boolean,
        col: List<PanelCoord>,
    ): Int = col.sumOf { coord -> greedyColumnPanelPx(wallMap, fullRasterSlots, coord) }

    /**
     * Pixel cost of one panel: width times height. Companion rows and half-height panels count
     * half height unless fullRasterSlots is set. Example: a 128×128 half-height panel costs 128 ×
     * 64 = 8192.
     */
    private fun greedyColumnPanelPx(
        wallMap: Map<String, ScreenWall>,
        fullRasterSlots: Boolean,
        coord: PanelCoord,
    ): Int {
        val w  = wallMap[coord.wallID.toString()] ?: return 0
        // logicalRow can return null, and in that case the panel counts at full height.
        val ph = if (fullRasterSlots) w.pixelsTall else if (w.isCompanionRow(coord.row, coord.col)) w.pixelsTall / 2
                 else { val lr = w.logicalRow(coord.row, coord.col); if (lr != null && w.isHalfHeightPanel(lr, coord.col)) w.pixelsTall / 2 else w.pixelsTall }
        return w.pixelsWide * ph
    }

    /**
     * Columns are packed whole into port groups while their total pixels fit. A column over the
     * budget is cut top to bottom into its own single-column groups.
     */
    private fun greedyColumnGroupsPixels(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        pixelBudget: Int,
        fullRasterSlots: Boolean = false,
        stackedSplitBudget: Int? = null,
    ): List<List<List<PanelCoord>>> {
        val result  = mutableListOf<List<List<PanelCoord>>>()
        var chain   = mutableListOf<List<PanelCoord>>()
        var pixCount = 0

        // flush closes the current group and resets the pixel count. It does nothing when the
        // group is empty.
        fun flush() {
            if (chain.isNotEmpty()) { result.add(chain); chain = mutableListOf(); pixCount = 0 }
        }

        for (col in columnGroups) {
            val colPx = greedyColumnColPixels(wallMap, fullRasterSlots, col)
            // Example: with a budget of 40000 and panels costing 16384, a 3-panel column (49152)
            // exceeds the budget and is split into a 2-panel piece and a 1-panel piece. Each piece
            // becomes its own port group.
            if (colPx > pixelBudget) {
                // Single column is too tall — flush previous chain, then split vertically
                flush()
                // stackedSplitBudget, when given, limits the vertical pieces instead of the port
                // budget.
                val maxChild = stackedSplitBudget ?: pixelBudget
                var child = mutableListOf<PanelCoord>()
                var childPx = 0
                for (coord in col) {
                    val px = greedyColumnPanelPx(wallMap, fullRasterSlots, coord)
                    // A piece always takes at least one panel, so a single panel over the limit
                    // still gets its own piece instead of looping forever.
                    if (child.isEmpty() || childPx + px <= maxChild) { child.add(coord); childPx += px }
                    else { result.add(listOf(child)); child = mutableListOf(coord); childPx = px }
                }
                if (child.isNotEmpty()) result.add(listOf(child))
            } else if (chain.isNotEmpty() && pixCount + colPx > pixelBudget) {
                flush(); chain = mutableListOf(col); pixCount = colPx
            } else {
                chain.add(col); pixCount += colPx
            }
        }
        flush()
        return result
    }

    /**
     * Column order is kept. The columns are just concatenated before panel-level packing.
     */
    private fun greedyPanelPackPixels(columnGroups: List<List<PanelCoord>>, wallMap: Map<String, ScreenWall>, pixelBudget: Int) =
        greedyPackOrderedPixels(columnGroups.flatten(), wallMap, pixelBudget)

    private fun greedyPanelPackPixelsRowMajor(columnGroups: List<List<PanelCoord>>, wallMap: Map<String, ScreenWall>, pixelBudget: Int) =
        greedyPackOrderedPixels(rowMajorPanelOrder(columnGroups), wallMap, pixelBudget)

    /**
     * The walk interleaves columns. It takes the first row group of every column in order, then
     * the second of every column, and so on. Columns with fewer row groups are skipped in later
     * passes.
     */
    private fun rowMajorPanelOrder(columnGroups: List<List<PanelCoord>>): List<PanelCoord> {
        if (columnGroups.isEmpty()) return emptyList()
        val rowsPerCol = groupRows(columnGroups)
        val maxRows = rowsPerCol.maxOfOrNull { it.size } ?: 0
        val ordered = mutableListOf<PanelCoord>()
        for (rowIdx in 0 until maxRows) {
            for (colIdx in columnGroups.indices) {
                if (rowIdx < rowsPerCol[colIdx].size) ordered.addAll(rowsPerCol[colIdx][rowIdx])
            }
        }
        return ordered
    }

    /**
     * groupBy keeps keys in order of first appearance, so row groups follow the column's walk
     * direction. The key is the wall-local row, so panels from different walls with equal local
     * rows fall into one group.
     */
    private fun groupRows(columnGroups: List<List<PanelCoord>>): List<List<List<PanelCoord>>> =
        columnGroups.map { col ->
            col.groupBy { it.row }.values.map { it }  // already in column walk order within row
        }

    private fun packPanelPx(wallMap: Map<String, ScreenWall>, coord: PanelCoord): Int {
        val w = wallMap[coord.wallID.toString()] ?: return 0
        // Probe packing always counts panels at full resolution, ignoring companion and
        // half-height rows.
        return w.pixelsWide * w.pixelsTall   // always full resolution
    }

    /**
     * Panels are packed in the given order, and a chain is closed when the next panel would exceed
     * the budget. Example: panels of 16384 under a budget of 40000 give chains of 2 panels each.
     */
    private fun greedyPackOrderedPixels(
        ordered: List<PanelCoord>,
        wallMap: Map<String, ScreenWall>,
        pixelBudget: Int,
    ): List<List<PanelCoord>> {
        val result = mutableListOf<List<PanelCoord>>()
        var chain = mutableListOf<PanelCoord>()
        var pixCount = 0
        for (coord in ordered) {
            val px = packPanelPx(wallMap, coord)
            // The non-empty check makes a single panel over budget still get its own chain.
            if (chain.isNotEmpty() && pixCount + px > pixelBudget) {
                result.add(chain); chain = mutableListOf(coord); pixCount = px
            } else {
                chain.add(coord); pixCount += px
            }
        }
        if (chain.isNotEmpty()) result.add(chain)
        return result
    }

    // Row-major panel pixel cost; companion and half-height rows count half unless fullRasterSlots.
    private fun rowMajorPanelPx(
        wallMap: Map<String, ScreenWall>,
        fullRasterSlots: Boolean,
        coord: PanelCoord,
    ): Int {
        val w = wallMap[coord.wallID.toString()] ?: return 0
        // This is the same height rule as greedyColumnPanelPx: half height for companion and
        // half-height rows unless fullRasterSlots.
        val ph = if (fullRasterSlots) w.pixelsTall else if (w.isCompanionRow(coord.row, coord.col)) w.pixelsTall / 2
                 else { val lr = w.logicalRow(coord.row, coord.col); if (lr != null && w.isHalfHeightPanel(lr, coord.col)) w.pixelsTall / 2 else w.pixelsTall }
        return w.pixelsWide * ph
    }

    /**
     * The columns are first cut into zones by the pixel width of their first row. Each zone's full
     * rows are then packed into ports, so one port carries whole rows of its zone.
     */
    private fun rowMajorPortGroups(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        pixelBudget: Int,
        fullRasterSlots: Boolean = false,
    ): RowMajorResult {
        // Empty input reports 1 port per zone, so the sequence builders still treat the zone as
        // having ports.
        if (columnGroups.isEmpty()) return RowMajorResult(emptyList(), 1)
        val rowsPerCol = groupRows(columnGroups)
        val numScreenRows = rowsPerCol.maxOfOrNull { it.size } ?: return RowMajorResult(emptyList(), 1)
        if (numScreenRows == 0) return RowMajorResult(emptyList(), 1)

        // Cut column zones where the first row's pixels would overflow the budget
        val zoneColGroups = mutableListOf<IntRange>()
        var zSt = 0; var zPx = 0
        for (c in columnGroups.indices) {
            val rows = rowsPerCol.getOrNull(c)?.firstOrNull() ?: emptyList()
            val rp = rows.sumOf { rowMajorPanelPx(wallMap, fullRasterSlots, it) }
            // The c > zSt check keeps at least one column in every zone. Example: budget 40000
            // with first-row cost 16384 per column gives zones of 2 columns each.
            if (c > zSt && zPx + rp > pixelBudget) {
                zoneColGroups.add(zSt until c)
                zSt = c; zPx = rp
            } else zPx += rp
        }
        // The last zone always runs up to the final column.
        zoneColGroups.add(zSt until columnGroups.size)
        // Pack each zone's row chains into ports; the first zone sets portsPerZone
        val allGroups = mutableListOf<List<List<PanelCoord>>>()
        var portsPerZone = 1
        for (zIdx in zoneColGroups.indices) {
            val cols = zoneColGroups[zIdx]
            val fullRowChains = mutableListOf<List<PanelCoord>>()
            // Row index row means the row-th row group of each column in the zone, not an absolute
            // screen row.
            for (row in 0 until numScreenRows) {
                val chain = mutableListOf<PanelCoord>()
                for (col in cols) {
                    if (row < rowsPerCol[col].size) chain.addAll(rowsPerCol[col][row])
                }
                if (chain.isNotEmpty()) fullRowChains.add(chain)
            }

            val startG = allGroups.size
            var g = mutableListOf<List<PanelCoord>>()
            var pc = 0
            for (chain in fullRowChains) {
                val rp = chain.sumOf { rowMajorPanelPx(wallMap, fullRasterSlots, it) }
                // Rows are packed greedily. A single row over budget still gets its own port
                // group.
                if (g.isNotEmpty() && pc + rp > pixelBudget) {
                    allGroups.add(g); g = mutableListOf(chain); pc = rp
                } else { g.add(chain); pc += rp }
            }
            if (g.isNotEmpty()) allGroups.add(g)
            // portsPerZone records only the first zone's group count, with a minimum of 1.
            if (zIdx == 0) portsPerZone = maxOf(1, allGroups.size - startG)
        }
        return RowMajorResult(allGroups, portsPerZone)
    }

    // ── Power chunking ────────────────────────────────────────────────────────

    private data class YCableChunk(val branches: List<List<PanelCoord>>)

    // Most-efficient Y-cable power: greedy watt packing, each chunk split into two balanced branches
    private fun yCableMostEfficientChunks(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        wattBudget: Double,
        brightnessMultiplier: Double = 1.0,
    ): List<YCableChunk> =
        greedyPanelPackWatts(columnGroups, wallMap, wattBudget, brightnessMultiplier)
            .map { YCableChunk(splitBalancedBranches(it, wallMap, brightnessMultiplier)) }

    // Index where a chain moves from its first wall to a second one; null if it stays on one wall
    // or touches more than two
    private fun screenBoundaryIndex(chain: List<PanelCoord>): Int? {
        // Chains of 0 or 1 panels have no boundary.
        if (chain.size <= 1) return null
        val firstWall = chain.first().wallID
        val idx = chain.indexOfFirst { it.wallID != firstWall }
        if (idx <= 0) return null
        val secondWall = chain[idx].wallID
        // Any panel after the switch that belongs to a third wall, or back to the first, rules out
        // a wall boundary.
        if (chain.drop(idx).any { it.wallID != secondWall }) return null
        return idx
    }

    // Split a chain into two Y-cable branches: at the wall boundary when it spans two walls,
    // otherwise where the watts on both sides are closest to equal
    private fun splitBalancedBranches(
        chain: List<PanelCoord>,
        wallMap: Map<String, ScreenWall>,
        brightnessMultiplier: Double = 1.0,
    ): List<List<PanelCoord>> {
        // A single panel cannot be split, so it yields one branch and placeChunk stores no Y
        // branches.
        if (chain.size <= 1) return listOf(chain)
        val boundary = screenBoundaryIndex(chain)
        // When a chain spans exactly two walls, it splits at the wall change whatever the watt
        // balance.
        if (boundary != null) return listOf(chain.subList(0, boundary), chain.subList(boundary, chain.size))
        // The multiplier is floored at 0.01 so watts stay positive. Scaling all panels equally
        // does not move the balance point.
        val mult = maxOf(0.01, brightnessMultiplier)
        fun panelW(coord: PanelCoord) = panelWattsOf(coord, wallMap) * mult
        var running = 0.0
        var total = 0.0
        for (coord in chain) total += panelW(coord)
        val half = total / 2.0
        var bestDiff = Double.MAX_VALUE
        var bestIdx = 1
        // Every cut point from 1 to size-1 is tried, so both branches are always non-empty. With
        // ties, the earliest cut wins because of the strict less-than. Example: watts [100, 100,
        // 200] give total 400 and half 200. The running sum reaches 200 at i = 2, so the branches
        // are [p0, p1] and [p2].
        for (i in 1 until chain.size) {
            running += panelW(chain[i - 1])
            val diff = abs(running - half)
            if (diff < bestDiff) { bestIdx = i; bestDiff = diff }
        }
        return listOf(chain.subList(0, bestIdx), chain.subList(bestIdx, chain.size))
    }

    // Simplest Y-cable power: pairs of adjacent columns share a circuit; a column over budget is
    // cut into budget-sized pieces which are then paired
    private fun simpleYCableChunks(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        wattBudget: Double,
        brightnessMultiplier: Double = 1.0,
    ): List<YCableChunk> {
        val mult = maxOf(0.01, brightnessMultiplier)
        fun panelW(coord: PanelCoord) = panelWattsOf(coord, wallMap) * mult
        fun colWatts(col: List<PanelCoord>): Double {
            var total = 0.0
            for (coord in col) total += panelW(coord)
            return total
        }
        val result = mutableListOf<YCableChunk>()
        var i = 0
        while (i < columnGroups.size) {
            val col = columnGroups[i]
            // A column over budget is cut into greedy budget pieces. The pieces are paired two per
            // circuit, and an odd last piece stands alone.
            if (colWatts(col) > wattBudget) {
                val pieces = mutableListOf<List<PanelCoord>>()
                var piece = mutableListOf<PanelCoord>()
                var pieceW = 0.0
                for (coord in col) {
                    val watts = panelW(coord)
                    if (piece.isNotEmpty() && pieceW + watts > wattBudget) {
                        pieces.add(piece.toList()); piece = mutableListOf(coord); pieceW = watts
                    } else {
                        piece.add(coord); pieceW += watts
                    }
                }
                if (piece.isNotEmpty()) pieces.add(piece.toList())
                var p = 0
                while (p < pieces.size) {
                    val next = pieces.getOrNull(p + 1)
                    if (next != null) {
                        // A merged pair of pieces may exceed the circuit budget. The pair is split
                        // into balanced branches, each branch at most one piece's load.
                        result.add(YCableChunk(splitBalancedBranches(pieces[p] + next, wallMap, brightnessMultiplier)))
                        p += 2
                    } else {
                        result.add(YCableChunk(listOf(pieces[p])))
                        p++
                    }
                }
                i++
            } else {
                val next = columnGroups.getOrNull(i + 1)
                if (next != null) {
                    // Two columns that each fit share one Y circuit. Because the branch split is
                    // chosen by watt balance, it need not fall at the column edge unless the
                    // columns lie on different walls.
                    result.add(YCableChunk(splitBalancedBranches(col + next, wallMap, brightnessMultiplier)))
                    i += 2
                } else {
                    // An odd last column gets a single-branch chunk.
                    result.add(YCableChunk(listOf(col)))
                    i++
                }
            }
        }
        return result
    }

    // Most-efficient power: panels in walk order packed greedily into circuits by watt budget
    private fun greedyPanelPackWatts(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        wattBudget: Double,
        brightnessMultiplier: Double = 1.0,
    ): List<List<PanelCoord>> {
        val mult = maxOf(0.01, brightnessMultiplier)
        fun panelW(coord: PanelCoord) = panelWattsOf(coord, wallMap) * mult
        val result = mutableListOf<List<PanelCoord>>()
        var chain = mutableListOf<PanelCoord>()
        var total = 0.0
        // Column boundaries are ignored: the panels of all columns are packed as one walk-order
        // sequence.
        for (coord in columnGroups.flatten()) {
            val watts = panelW(coord)
            // A panel above the budget by itself still forms a one-panel circuit.
            if (chain.isNotEmpty() && total + watts > wattBudget) {
                result.add(chain.toList()); chain = mutableListOf(coord); total = watts
            } else {
                chain.add(coord); total += watts
            }
        }
        if (chain.isNotEmpty()) result.add(chain.toList())
        return result
    }

    // Simplest power: whole columns per circuit, as many as the heaviest column allows;
    // when a column alone exceeds the budget every column is cut into budget-sized pieces
    private fun simpleColumnChunksWatts(
        columnGroups: List<List<PanelCoord>>,
        wallMap: Map<String, ScreenWall>,
        wattBudget: Double,
        brightnessMultiplier: Double = 1.0,
    ): List<List<PanelCoord>> {
        val mult = maxOf(0.01, brightnessMultiplier)
        fun panelW(coord: PanelCoord) = panelWattsOf(coord, wallMap) * mult
        fun colWatts(col: List<PanelCoord>): Double {
            var total = 0.0
            for (coord in col) total += panelW(coord)
            return total
        }
        // maxOfOrNull gives 0.0 for no columns, and chunked then yields no circuits.
        val maxColWatts = columnGroups.maxOfOrNull { colWatts(it) } ?: 0.0
        // One column over budget switches every column to budget-sized pieces, so all circuits
        // follow the same cut rule.
        if (maxColWatts > wattBudget) {
            val result = mutableListOf<List<PanelCoord>>()
            for (col in columnGroups) {
                var piece = mutableListOf<PanelCoord>()
                var pieceW = 0.0
                for (coord in col) {
                    val watts = panelW(coord)
                    if (piece.isNotEmpty() && pieceW + watts > wattBudget) {
                        result.add(piece.toList()); piece = mutableListOf(coord); pieceW = watts
                    } else {
                        piece.add(coord); pieceW += watts
                    }
                }
                if (piece.isNotEmpty()) result.add(piece.toList())
            }
            return result
        }
        // Example: budget 1800 W with a heaviest column of 500 W gives floor(3.6) = 3 columns per
        // circuit. When every column is 0 W, all columns share one circuit.
        val colsPerCircuit = maxOf(1, if (maxColWatts > 0.0) (wattBudget / maxColWatts).toInt() else columnGroups.size)
        return columnGroups.chunked(colsPerCircuit).map { it.flatten() }
    }

    /**
     * Walks from the top-left, column by column, with no canvas filtering.
     */
    fun columnMajorPanels(walls: List<ScreenWall>): List<PanelCoord> =
        routedPanels(walls, WiringRoutingMode.TL_COL_MAJOR)

    // ── Port sequences ───────────────────────────────────────────────────────────

    fun makeHeliosPortSequence(processorCount: Int = 1, portsPerSwitch: Int = 12, primaryOnly: Boolean = false): List<HeliosPortID> {
        val result = mutableListOf<HeliosPortID>()
        // portsPerSwitch is clamped to 1..12. The order is processor, then switch 1–8, then port.
        val ps = portsPerSwitch.coerceIn(1, 12)
        // primaryOnly keeps the odd switches 1, 3, 5 and 7, whose even neighbours serve as backups
        // in SEAMLESS_SWITCH mode.
        val switches = if (primaryOnly) 1..8 step 2 else 1..8
        for (processor in 0 until processorCount) {
            for (switch in switches) {
                for (port in 1..ps) result.add(HeliosPortID(processor, switch, port))
            }
        }
        return result
    }

    fun heliosBackupPortID(primary: HeliosPortID, wall: ScreenWall): HeliosPortID? = when (wall.heliosRedundancyMode) {
        // SEAMLESS_SWITCH pairs odd and even switches on the same port: 1↔2, 3↔4.
        HeliosRedundancyMode.SEAMLESS_SWITCH -> if (primary.switchNum % 2 == 1) primary.copy(switchNum = primary.switchNum + 1) else primary.copy(switchNum = primary.switchNum - 1)
        HeliosRedundancyMode.TILE_LINK -> {
            // TILE_LINK mirrors across the half of the switch. Example: with 12 ports, half is 6,
            // so port 3 pairs with 9 and port 9 pairs with 3.
            val half = maxOf(1, wall.heliosPortsPerSwitch / 2)
            if (primary.portNumber <= half) primary.copy(portNumber = primary.portNumber + half)
            else primary.copy(portNumber = primary.portNumber - half)
        }
        HeliosRedundancyMode.NONE, HeliosRedundancyMode.DUAL_HELIOS -> null
    }

    fun makeSignalPortSequence(processorType: ProcessorType, processorCount: Int): List<XDPortID> {
        // XD types get 40 ports per processor, A.1–A.10 through D.1–D.10. Other types get section
        // A, ports 1..portsPerUnit.
        val sections = listOf(XDSection.A, XDSection.B, XDSection.C, XDSection.D)
        val seq = mutableListOf<XDPortID>()
        for (p in 0 until processorCount) {
            if (processorType.usesXDBoxes) {
                sections.forEach { s -> (1..10).forEach { n -> seq.add(XDPortID(p, s, n)) } }
            } else {
                for (n in 1..processorType.portsPerUnit) seq.add(XDPortID(p, XDSection.A, n))
            }
        }
        return seq
    }

    // PRIMARY section order: A(1-10), C(1-10) — shadow fills B,D when redundancy is on
    private fun makePrimaryPortSequence(processorCount: Int): List<XDPortID> {
        // Only A and C appear, 10 ports each per processor.
        return (0 until processorCount).flatMap { p ->
            listOf(XDSection.A, XDSection.C).flatMap { s -> (1..10).map { n -> XDPortID(p, s, n) } }
        }
    }

    // Distributes ports evenly across the given sections, at most 10 per section.
    // e.g. 20 ports over A,C → A(1-10), C(1-10).
    private fun balancedXDSequence(
        totalPrimaryPorts: Int,
        sections: List<XDSection>,
    ): List<XDPortID> {
        // Processor index 0 is hardwired, and callers reassign it. Returns empty for no sections
        // or zero ports.
        val n = sections.size
        if (n == 0 || totalPrimaryPorts == 0) return emptyList()
        val base  = totalPrimaryPorts / n
        val extra = totalPrimaryPorts % n
        // Each section gets base ports, and the first extra sections get one more. Each section is
        // capped at 10. Example: 23 ports over A and C gives 12 and 11, capped to 10 and 10, so 3
        // chains get no port.
        return sections.flatMapIndexed { si, sec ->
            val cnt = minOf(base + if (si < extra) 1 else 0, 10)
            (1..maxOf(1, cnt)).mapNotNull { p -> if (p <= cnt) XDPortID(0, sec, p) else null }
        }
    }

    // No-redundancy: section header order A→B→C→D (only as many sections as ports require).
    // Section count auto-expands as port count grows; each section uses as many ports as needed.
    private fun makeBalancedNonRedundantSequence(totalPrimaryPorts: Int): List<XDPortID> {
        // Example: 14 ports use A and B, giving A.1–A.7 and B.1–B.7. 35 ports use all four
        // sections at 9, 9, 9 and 8.
        val sections = when {
            totalPrimaryPorts <= 10 -> listOf(XDSection.A)
            totalPrimaryPorts <= 20 -> listOf(XDSection.A, XDSection.B)
            totalPrimaryPorts <= 30 -> listOf(XDSection.A, XDSection.B, XDSection.C)
            else                    -> listOf(XDSection.A, XDSection.B, XDSection.C, XDSection.D)
        }
        return balancedXDSequence(totalPrimaryPorts, sections)
    }

    private fun makeCDOnlyPrimarySequence(totalPrimaryPorts: Int): List<XDPortID> {
        // Fill A first, then B, then C — D created only as a mirror backup.
        val out = mutableListOf<XDPortID>()
        // Example: 25 ports give A.1–10, B.1–10 and C.1–5. Anything above 30 is truncated.
        minOf(totalPrimaryPorts, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.A, it + 1) } }
        if (totalPrimaryPorts > 10) {
            minOf(totalPrimaryPorts - 10, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.B, it + 1) } }
        }
        if (totalPrimaryPorts > 20) {
            minOf(totalPrimaryPorts - 20, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.C, it + 1) } }
        }
        return out
    }

    private fun makeABOnlyPrimarySequence(totalPrimaryPorts: Int): List<XDPortID> {
        // Fill A first, then C, then D — B created only as a mirror backup.
        val out = mutableListOf<XDPortID>()
        // Example: 25 ports give A.1–10, C.1–10 and D.1–5. B is left free for the A backups.
        minOf(totalPrimaryPorts, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.A, it + 1) } }
        if (totalPrimaryPorts > 10) {
            minOf(totalPrimaryPorts - 10, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.C, it + 1) } }
        }
        if (totalPrimaryPorts > 20) {
            minOf(totalPrimaryPorts - 20, 10).let { n -> repeat(n) { out += XDPortID(0, XDSection.D, it + 1) } }
        }
        return out
    }

    // Redundant primaries: A alone for up to 10 ports, otherwise balanced over A and C.
    private fun makeBalancedRedundantPrimarySequence(totalPrimaryPorts: Int): List<XDPortID> {
        // Up to 10 ports fit in A alone. Beyond that they are balanced over A and C, so that B and
        // D stay free for the backups.
        val sections = if (totalPrimaryPorts <= 10) listOf(XDSection.A)
                       else listOf(XDSection.A, XDSection.C)
        return balancedXDSequence(totalPrimaryPorts, sections)
    }

    // Row-major port sequence: full A–D sections (10 ports each) for XD processors when the zone
    // has ports, otherwise the plain signal port sequence.
    fun makeRowMajorPortSequence(
        portsPerZone: Int,
        processorType: ProcessorType,
        processorCount: Int,
    ): List<XDPortID> {
        // For XD types, portsPerZone only matters as zero versus non-zero. Any positive value
        // gives the full 40-port A–D walk per processor.
        if (!processorType.usesXDBoxes || portsPerZone <= 0) return makeSignalPortSequence(processorType, processorCount)
        val sections = listOf(XDSection.A, XDSection.B, XDSection.C, XDSection.D)
        val seq = mutableListOf<XDPortID>()
        for (p in 0 until processorCount) {
            for (s in sections) for (n in 1..10) seq.add(XDPortID(p, s, n))
        }
        return seq
    }

    // Row-major redundant primaries: A.1–A.n when at most 10 ports are needed, otherwise all of A and C.
    private fun makeRowMajorPrimaryPortSequence(
        portsPerZone: Int,
        processorCount: Int,
        totalPorts: Int = Int.MAX_VALUE,
    ): List<XDPortID> {
        if (portsPerZone <= 0) return emptyList()
        val seq = mutableListOf<XDPortID>()
        for (p in 0 until processorCount) {
            // totalPorts defaults to MAX_VALUE, which always takes the 20-port A/C branch.
            if (totalPorts <= 10) {
                val n = minOf(totalPorts, 10).coerceAtLeast(1)
                for (port in 1..n) seq.add(XDPortID(p, XDSection.A, port))
            } else {
                listOf(XDSection.A, XDSection.C).forEach { s ->
                    for (n in 1..10) seq.add(XDPortID(p, s, n))
                }
            }
        }
        return seq
    }

    private fun redundantPortID(primary: XDPortID): XDPortID {
        // A is backed by B. Every other section, in practice C from the primary sequences, is
        // backed by D.
        val partner = if (primary.xdSection == XDSection.A) XDSection.B else XDSection.D
        return XDPortID(primary.processorIndex, partner, primary.portNumber)
    }

    /**
     * Ports are counted in boxes of portsPerBox, and even boxes pair with the next box. Example
     * with 10 per box: port 5 (box 0) pairs with 15, and port 15 (box 1) pairs with 5.
     */
    fun sq200BackupPort(primaryPort: Int, portsPerBox: Int = 10): Int {
        val boxIdx = (primaryPort - 1) / portsPerBox
        return if (boxIdx % 2 == 0) primaryPort + portsPerBox else primaryPort - portsPerBox // 1→11, 11→1
    }

    fun makeSq200PrimaryPortSequence(portsPerUnit: Int, portsPerBox: Int = 10): List<Int> {
        val seq = mutableListOf<Int>()
        var boxIdx = 0
        // Only even-numbered boxes supply primaries. Example: portsPerUnit 40 gives 1–10 and
        // 21–30, and the odd boxes hold the backups.
        while (boxIdx * portsPerBox < portsPerUnit) {
            val base = boxIdx * portsPerBox
            (1..portsPerBox).forEach { n -> if (base + n <= portsPerUnit) seq.add(base + n) }
            boxIdx += 2
        }
        return seq
    }

    private fun sq200RedundantAssignments(
        portChains: List<List<PanelCoord>>,
        procIdx: Int,
        portsPerUnit: Int,
        portsPerBox: Int,
    ): List<SignalPortAssignment> {
        val result = mutableListOf<SignalPortAssignment>()
        val primaryPorts = makeSq200PrimaryPortSequence(portsPerUnit, portsPerBox)
        portChains.forEachIndexed { idx, chain ->
            val primary = primaryPorts.getOrElse(idx) { return@forEachIndexed }
            val backup = sq200BackupPort(primary, portsPerBox)
            result.add(SignalPortAssignment(XDPortID(procIdx, XDSection.A, primary), chain))
            // A backup beyond portsPerUnit is dropped. Example: with 25 ports, primary 21 maps to
            // 31 and is emitted without a backup.
            if (backup in 1..portsPerUnit) {
                result.add(SignalPortAssignment(XDPortID(procIdx, XDSection.A, backup), chain.reversed()))
            }
        }
        return result
    }

    /**
     * Ports outside 1..portsPerUnit, or marked unavailable, are skipped, and the chain is then not
     * emitted on that port.
     */
    private fun addNonXdAssignment(
        portsPerUnit:    Int,
        unavail:         Set<Int>,
        out:             MutableList<SignalPortAssignment>,
        procIdx:         Int,
        port:            Int,
        chain:           List<PanelCoord>,
    ) { if (port in 1..portsPerUnit && port !in unavail) out.add(SignalPortAssignment(XDPortID(procIdx, XDSection.A, port), chain)) }

    private fun nonXdRedundantAssignments(
        portChains:      List<List<PanelCoord>>,
        procIdx:         Int,
        procType:        ProcessorType,
        portsPerUnit:    Int,
        mxMode:          MXRedundancyMode,
        customBackups:   List<MXBackupPair>,
        unavailablePorts: Set<Int> = emptySet(),
    ): List<SignalPortAssignment> {
        val result = mutableListOf<SignalPortAssignment>()
        if (procType.isCoex && mxMode == MXRedundancyMode.SPLIT) {
            // Split mode: primaries on the lower half of the ports, backups on the upper half
            // Chain i: primary = (i+1)-th lower port, backup = (i+1+halfRatio)-th upper port
            val halfRatio = portsPerUnit / 2
            // Example: with 16 ports, halfRatio is 8, so chain 0 goes to ports 1 and 9 and chain 1
            // to ports 2 and 10.
            portChains.forEachIndexed { i, chain ->
                addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, i + 1, chain)
                addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, i + 1 + halfRatio, chain.reversed())
            }
        } else if (procType.isCoex && mxMode == MXRedundancyMode.CUSTOM) {
            // Any port named as a backup in a custom pair is excluded from the primaries. Chains
            // take the remaining ports in ascending order.
            val backupSet = customBackups.map { it.backupPort }.toSet()
            val primaryPorts = (1..portsPerUnit).filter { it !in backupSet }
            portChains.forEachIndexed { i, chain ->
                val prim = primaryPorts.getOrNull(i) ?: return@forEachIndexed
                addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, prim, chain)
                // A primary may list several backups, and each of them gets the reversed chain.
                customBackups.filter { it.primaryPort == prim }.forEach { pair ->
                    addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, pair.backupPort, chain.reversed())
                }
            }
        } else {
            // EVEN/ODD parallel pairs: chain i → primary=2i+1, backup=2i+2 adjacent pairs
            portChains.forEachIndexed { index, chain ->
                addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, 2 * index + 1, chain)
                // Example: chain 2 gets primary port 5 and backup port 6.
                addNonXdAssignment(portsPerUnit, unavailablePorts, result, procIdx, 2 * index + 2, chain.reversed())
            }
        }
        return result
    }

    private fun appendHeliosRedundantAssignments(portChains: List<List<PanelCoord>>, procIdx: Int, mode: HeliosRedundancyMode, portsPerSwitch: Int, into: MutableList<SignalPortAssignment>) {
        when (mode) {
            HeliosRedundancyMode.SEAMLESS_SWITCH -> {
                // Primaries sit on the odd switches, and each backup uses the next even switch
                // with the same port number.
                val primaryPorts = makeHeliosPortSequence(1, portsPerSwitch, primaryOnly = true)
                portChains.forEachIndexed { index, chain ->
                    val primary = primaryPorts.getOrNull(index) ?: return@forEachIndexed
                    into.add(HeliosPortID(procIdx, primary.switchNum, primary.portNumber).makeAssignment(chain))
                    into.add(HeliosPortID(procIdx, primary.switchNum + 1, primary.portNumber).makeAssignment(chain.reversed()))
                }
            }
            HeliosRedundancyMode.TILE_LINK -> {
                val halfPorts = maxOf(1, portsPerSwitch / 2)
                // Only the lower half of each switch's ports is used for primaries. Example: 12
                // ports per switch gives switch 1 ports 1–6, then switch 2 ports 1–6. Chain 6
                // lands on switch 2 port 1, with its backup on port 7.
                val primaryPorts = makeHeliosPortSequence(1, halfPorts, primaryOnly = false)
                portChains.forEachIndexed { index, chain ->
                    val primary = primaryPorts.getOrNull(index) ?: return@forEachIndexed
                    into.add(HeliosPortID(procIdx, primary.switchNum, primary.portNumber).makeAssignment(chain))
                    into.add(HeliosPortID(procIdx, primary.switchNum, primary.portNumber + halfPorts).makeAssignment(chain.reversed()))
                }
            }
            HeliosRedundancyMode.NONE, HeliosRedundancyMode.DUAL_HELIOS -> {
                // NONE and DUAL_HELIOS add no backup port here, only primaries.
                val primaryPorts = makeHeliosPortSequence(1, portsPerSwitch, primaryOnly = false)
                portChains.forEachIndexed { index, chain ->
                    val primary = primaryPorts.getOrNull(index) ?: return@forEachIndexed
                    into.add(HeliosPortID(procIdx, primary.switchNum, primary.portNumber).makeAssignment(chain))
                }
            }
        }
    }

    // Group-canvas column of a panel: in unified mode derived from its pixel position scaled by the
    // first wall's panel width, otherwise the wall's column offset plus col.
    fun groupColumnOf(wall: ScreenWall, col: Int, walls: List<ScreenWall>, offsets: Map<UUID, Int>): Int {
        // offsets come from nonOverlappingColOffsets. A wall missing from the map falls back to
        // its editor column.
        val legacyCol = offsets[wall.id] ?: wall.editorPanelCol
        if (walls.firstOrNull()?.groupUnifiedMode != true) return legacyCol + col
        val groupWidth = walls.firstOrNull()?.pixelsWide ?: 1
        // Example: groupPanelCol 384, col 2, pixelsWide 128 and a first-wall width of 128 give
        // (384 + 256) / 128 = column 5.
        return ((wall.groupPanelCol + col * wall.pixelsWide).toDouble() / maxOf(1, groupWidth)).roundToInt()
    }

    // Column offset per wall: walls sorted by editor column are pushed right until they no longer
    // overlap the previous wall.
    fun nonOverlappingColOffsets(walls: List<ScreenWall>): Map<UUID, Int> {
        // Unified mode: all wall col values are in a shared coordinate space — no overlap adjustments
        if (walls.firstOrNull()?.groupUnifiedMode == true) return walls.associate { it.id to it.editorPanelCol }
        // Ties on editor column keep the walls' list order.
        val sorted = walls.sortedWith(compareBy({ it.editorPanelCol }, { w -> walls.indexOfFirst { it.id == w.id } }))
        val map= mutableMapOf<UUID, Int>()
        var nextFree= 0
        for (w in sorted) {
            // Example: wall A at column 0 with width 4 is placed at 0, and nextFree becomes 4.
            // Wall B at column 2 with width 3 is pushed to 4, and nextFree becomes 7.
            val placed = maxOf(w.editorPanelCol, nextFree)
            map[w.id] = placed
            nextFree  = placed + w.widthPanels
        }
        return map
    }

    fun sx40ZoneSplitCols(walls: List<ScreenWall>, mode: WiringRoutingMode): List<Int> = processorZoneSplitCols(walls, mode)

    /**
     * Returns the first column index of each processor zone after the first.
     */
    fun processorZoneSplitCols(walls: List<ScreenWall>, mode: WiringRoutingMode): List<Int> {
        val baseCount = baseProcessorCount(walls)
        if (baseCount <= 1) return emptyList()
        val totalCols = panelsByColumn(walls, mode).size
        if (totalCols == 0) return emptyList()
        val manual = manualSplitCols(walls, totalCols, baseCount, mode)
        if (manual != null) return manual
        // Even split example: 10 columns over 3 processors gives ceil(3.33) = 4 and ceil(6.67) =
        // 7.
        return (1 until baseCount).map { ceil(it.toDouble() * totalCols / baseCount).toInt() }
    }

    private fun manualSplitCols(walls: List<ScreenWall>, totalCols: Int, procCount: Int, mode: WiringRoutingMode? = null): List<Int>? {
        if (walls.size == 1) {
            val w = walls[0]
            // Single-wall splits are given as panel column indices.
            val splits = w.effectiveProcessorSplits()
            if (splits.isEmpty()) return null
            // Convert each panel-index split into the number of in-canvas columns before it,
            // mirrored for modes that start on the right.
            val liveCols = (0 until w.widthPanels).filter { w.isColumnWithinCanvas(it) }
            return splits.map { panelToLive(liveCols, it) }.map { col ->
                if (mode != null && !mode.startLeft) totalCols - col else col
            }.map { it.coerceIn(1, totalCols - 1) }.distinct().sorted()
        }
        val w0 = walls.firstOrNull { !it.isEmpty } ?: return null
        // rightPx is the right pixel edge of the group, used to scale pixel splits into column
        // counts.
        val rightPx = walls.filter { !it.isEmpty }.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: return null
        if (rightPx <= 0) return null
        val splits = ProcessorGroup(w0.processorGroupID, walls).effectiveGroupSplits()
        // The group splits must match the processor count exactly, otherwise the caller falls back
        // to even splitting.
        if (splits.size != procCount - 1) return null
        // Example: a split at 960 px with a right edge of 1920 and 12 columns maps to column 6.
        // Splits that collapse together after rounding make the whole result null.
        return splits.map { px -> (px.toDouble() * totalCols / rightPx).roundToInt().coerceIn(1, totalCols - 1) }.distinct().sorted()
            .takeIf { it.size == procCount - 1 }
    }

    // Number of in-canvas columns left of panelIdx.
    private fun panelToLive(liveCols: List<Int>, panelIdx: Int) = liveCols.count { it < panelIdx }

    private fun procZoneRanges(walls: List<ScreenWall>, totalCols: Int, procCount: Int, mode: WiringRoutingMode): List<IntRange> {
        if (procCount <= 1) return listOf(0 until totalCols)
        val manual = manualSplitCols(walls, totalCols, procCount, mode)
        if (manual != null) {
            // distinct and sorted keep the bounds increasing, so every range is non-empty.
            val bounds = (listOf(0) + manual + listOf(totalCols)).distinct().sorted()
            return (0 until bounds.size - 1).map { bounds[it] until bounds[it + 1] }
        }
        return (0 until procCount).map { i ->
            val start = if (i == 0) 0 else ceil(i.toDouble() * totalCols / procCount).toInt()
            val end = if (i < procCount - 1) ceil((i + 1).toDouble() * totalCols / procCount).toInt() else totalCols
            start until end
        }
    }

    data class ProcessorZonePhysical(val processorIndex: Int, val minX: Int, val maxX: Int)

    fun processorZonesPhysical(walls: List<ScreenWall>): List<ProcessorZonePhysical> {
        val nonEmpty = walls.filter { !it.isEmpty }
        /**
         * Physical zones are only reported for groups with two or more non-empty walls.
         */
        if (nonEmpty.size <= 1) return emptyList()
        val wallMap = nonEmpty.associateBy { it.id }

        // Derive zones from the stored signal wiring when it has any routed panels.
        val wiring = nonEmpty.firstOrNull()?.signalWiring
        /**
         * When the first wall has stored wiring, each processor's pixel extent is taken from the
         * panels actually assigned to it.
         */
        if (wiring != null && wiring.assignments.any { it.panelChain.isNotEmpty() }) {
            val zones = mutableMapOf<Int, IntArray>()  // procIdx → [minX, maxX]
            for (a in wiring.assignments) {
                for (coord in a.panelChain) {
                    val wall = wallMap[coord.wallID] ?: continue
                    val (lo, hi) = edgesFor(wall, coord.col)
                    // A new slot starts at (MAX, MIN) so the first panel sets both edges.
                    val slot = zones.getOrPut(a.portID.processorIndex) { intArrayOf(Int.MAX_VALUE, Int.MIN_VALUE) }
                    if (lo < slot[0]) slot[0] = lo
                    if (hi > slot[1]) slot[1] = hi
                }
            }
            return zones.map { (idx, arr) -> ProcessorZonePhysical(idx, arr[0], arr[1]) }.sortedBy { it.minX }
        }

        // Otherwise derive zones from the processor zone column ranges
        val baseCount = baseProcessorCount(nonEmpty)
        if (baseCount <= 1) return emptyList()
        /**
         * The fallback uses the signal routing mode of the first wall to rebuild the column zones.
         */
        val mode = nonEmpty.first().wiringRoutingMode
        val colGroups = panelsByColumn(nonEmpty, mode)
        if (colGroups.isEmpty()) return emptyList()
        val ranges = procZoneRanges(nonEmpty, colGroups.size, baseCount, mode)
        return ranges.mapIndexed { procIdx, range ->
            val edges = range.mapNotNull { col -> colEdges(colGroups, wallMap, col) }
            if (edges.isEmpty()) null
            else ProcessorZonePhysical(procIdx, edges.minOf { it.first }, edges.maxOf { it.second })
        }.filterNotNull().sortedBy { it.minX }
    }

    private fun edgesFor(wall: ScreenWall, col: Int): Pair<Int, Int> {
        // Edges are pixel positions on the group canvas: the wall's pixel origin plus col × panel
        // width.
        val left = wall.groupPanelCol + col * wall.pixelsWide
        return Pair(left, left + wall.pixelsWide)
    }

    private fun colEdges(colGroups: List<List<PanelCoord>>, wallMap: Map<UUID, ScreenWall>, col: Int): Pair<Int, Int>? {
        val firstPanel = colGroups.getOrNull(col)?.firstOrNull() ?: return null
        val wall = wallMap[firstPanel.wallID] ?: return null
        return edgesFor(wall, firstPanel.col)
    }

    fun sx40Count(walls: List<ScreenWall>): Int = processorCount(walls)

    fun processorCount(walls: List<ScreenWall>): Int {
        if (walls.isEmpty()) return 1
        // A single wall's count comes from its processorsNeededAlone value, and a group's from its
        // ProcessorGroup. Both have a minimum of 1.
        if (walls.size == 1) return maxOf(1, walls[0].processorsNeededAlone ?: 1)
        return maxOf(1, ProcessorGroup(walls[0].processorGroupID, walls).processorsNeeded)
    }

    fun sx40BaseCount(walls: List<ScreenWall>): Int = baseProcessorCount(walls)

    fun baseProcessorCount(walls: List<ScreenWall>): Int {
        if (walls.isEmpty()) return 1
        // For a single wall, the extra processors are added on top of its base count.
        if (walls.size == 1) return walls[0].let { (it.baseProcessorCount ?: 1) + it.extraProcessors }
        return maxOf(1, ProcessorGroup(walls[0].processorGroupID, walls).baseProcessorCount)
    }

    // ── Grouped non-unified wiring ─────────────────────────────────────────
    // Each screen is chained independently, so no chain crosses a wall boundary.
    private fun autoRouteSignalNonUnified(
        walls: List<ScreenWall>,
        mode: WiringRoutingMode,
        ignoreBudget: Boolean,
    ): SignalWiringData {
        val w             = walls.firstOrNull() ?: return SignalWiringData()
        val redundancy    = w.redundancy
        val balancedGate  = w.redundancy && w.cdRedundancy
        val abOnly        = w.redundancy && !w.cdRedundancy
        val cdOnly        = w.cdRedundancy && !w.redundancy
        val procRedund    = w.processorRedundancy
        val baseCount     = sx40BaseCount(walls)
        val type          = w.processorType
        val budget        = if (ignoreBudget) Int.MAX_VALUE / 2 else w.maxPixelsPerPort
        val useProbe      = (w.portFormula == PortFormula.MOST_EFFICIENT) && !type.usesHeliosSwitches
        val groupSplitPx  = w.groupSplitPx

        // Two processors with a split boundary: each screen goes to the side its centre falls on.
        if (baseCount == 2 && groupSplitPx != null) {
            val leftChains  = mutableListOf<List<PanelCoord>>()
            val rightChains = mutableListOf<List<PanelCoord>>()
            for (single in walls.filter { !it.isEmpty }) {
                // A screen whose centre lies exactly on the split goes to the left processor, 0.
                val side = if (single.groupPanelCol + single.pixelWidth / 2 <= groupSplitPx) 0 else 1
                val singleMap = mapOf(single.id.toString() to single)
                val cg = panelsByColumn(listOf(single), mode)
                // Packing uses only this screen, so its chains never include panels of another
                // wall.
                val groups = when {
                    useProbe && mode.isColumnMajor -> greedyPanelPackPixels(cg, singleMap, budget)
                    useProbe                         -> greedyPanelPackPixelsRowMajor(cg, singleMap, budget)
                    mode.isColumnMajor             -> greedyColumnGroupsPixels(cg, singleMap, budget, false, null).map { zigzagFlatten(it) }
                    else                             -> rowMajorPortGroups(cg, singleMap, budget, false).groups.map { zigzagFlatten(it) }
                }
                if (side == 0) leftChains.addAll(groups) else rightChains.addAll(groups)
            }
            val out = mutableListOf<SignalPortAssignment>()
            // An empty side is skipped, so all chains can land on one processor.
            for ((procIdx, chains) in listOf(leftChains, rightChains).withIndex()) {
                if (chains.isEmpty()) continue
                appendGroupAssignments(chains, procIdx, redundancy, balancedGate && type.usesXDBoxes,
                    abOnly, cdOnly, w, type, out)
            }
            out.addAll(processorRedundancyBackups(out, procRedund, baseCount))
            return SignalWiringData(assignments = out)
        }

        val allGroups = mutableListOf<List<PanelCoord>>()
        for (single in walls.filter { !it.isEmpty }) {
            val singleMap = mapOf(single.id.toString() to single)
            val cg = panelsByColumn(listOf(single), mode)
            if (useProbe) {
                val groups = if (mode.isColumnMajor) greedyPanelPackPixels(cg, singleMap, budget)
                             else greedyPanelPackPixelsRowMajor(cg, singleMap, budget)
                allGroups.addAll(groups)
            } else if (mode.isColumnMajor) {
                allGroups.addAll(
                    greedyColumnGroupsPixels(cg, singleMap, budget, false, null)
                        .map { zigzagFlatten(it) })
            } else {
                allGroups.addAll(
                    rowMajorPortGroups(cg, singleMap, budget, false)
                        .groups.map { zigzagFlatten(it) })
            }
        }
        val total = allGroups.size
        // Chains are dealt out in equal contiguous blocks. Example: 7 chains over 3 processors
        // gives 3 per processor, in blocks of 3, 3 and 1. With few chains, later processors get
        // none.
        val groupsPerProc = if (baseCount > 1) ceil(total.toDouble() / baseCount).toInt() else total
        val procGroups = if (baseCount > 1) allGroups.chunked(groupsPerProc) else listOf(allGroups)
        val out = mutableListOf<SignalPortAssignment>()
        for ((procIdx, groups) in procGroups.withIndex()) {
            // The processor index is the block index, so processor order follows the chain order
            // across screens.
            appendGroupAssignments(groups, procIdx, redundancy, balancedGate && type.usesXDBoxes, abOnly, cdOnly, w, type, out)
        }
        out.addAll(processorRedundancyBackups(out, procRedund, baseCount))
        return SignalWiringData(assignments = out)
    }

    private fun appendGroupAssignments(
        groups: List<List<PanelCoord>>,
        procIdx: Int,
        redundancy: Boolean,
        balancedGate: Boolean,
        abOnly: Boolean,
        cdOnly: Boolean,
        w: ScreenWall,
        type: ProcessorType,
        out: MutableList<SignalPortAssignment>,
    ) {
        // The branches are checked in the same order as assignZone, but always with the
        // column-major sequences, even in row-major modes.
        when {
            balancedGate ->
                addBalancedRedundant(makeBalancedRedundantPrimarySequence(groups.size), groups, procIdx, out)
            redundancy && type.usesHeliosSwitches -> appendHeliosRedundantAssignments(groups, procIdx, w.heliosRedundancyMode, w.heliosPortsPerSwitch, out)
            redundancy && type.usesQDSBoxes ->
                out.addAll(sq200RedundantAssignments(groups, procIdx, w.effectiveProcessorPorts, w.xdPortsPerBox))
            redundancy && !type.usesXDBoxes ->
                out.addAll(nonXdRedundantAssignments(groups, procIdx, type, w.effectiveProcessorPorts, w.mxRedundancyMode, w.validCustomBackups, w.mxUnavailablePorts))
            abOnly && type.usesXDBoxes ->
                addPrimaryWithBackup(makeABOnlyPrimarySequence(groups.size), groups, procIdx, XDSection.A, XDSection.B, out)
            cdOnly && type.usesXDBoxes ->
                addPrimaryWithBackup(makeCDOnlyPrimarySequence(groups.size), groups, procIdx, XDSection.C, XDSection.D, out)
            type.usesXDBoxes ->
                addPlain(makeBalancedNonRedundantSequence(groups.size), groups, procIdx, out)
            type.usesHeliosSwitches -> {
                val seq = makeHeliosPortSequence(1, w.heliosPortsPerSwitch, primaryOnly = false)
                for ((ci, chain) in groups.withIndex()) {
                    if (ci >= seq.size) break
                    out.add(HeliosPortID(procIdx, seq[ci].switchNum, seq[ci].portNumber).makeAssignment(chain))
                }
            }
            else -> {
                // Unavailable port numbers are removed before chains are paired with ports.
                val seq = makeSignalPortSequence(type, 1).filter { it.portNumber !in w.mxUnavailablePorts }
                addPlain(seq, groups, procIdx, out)
            }
        }
    }
}
