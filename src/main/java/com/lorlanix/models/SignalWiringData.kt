package com.lorlanix.models

import java.util.UUID
import kotlin.math.max
import kotlinx.serialization.Serializable

/**
 * Stores which panel cabinets belong to each XD cable signal chain (port).
 * A single port can feed many successive panels.
 */
@Serializable
data class SignalWiringData(
    var assignments: List<SignalPortAssignment> = emptyList(),
) {
    /**
     * Number of primary signal chains across the entire configuration.
     *
     *  - When [redundancy] is OFF, every distinct port is counted.
     *  - When [redundancy] is ON, only the primary ports are counted: sections A and C
     *    with XD-boxes, odd port numbers without them.
     */
    fun primaryPortCount(usesXDBoxes: Boolean, redundancy: Boolean): Int {
        if (assignments.isEmpty()) return 0
        if (!redundancy) return assignments.map { it.portID }.toSet().size
        return if (usesXDBoxes) {
            // Sections B and D are the redundant partners, so they are excluded.
            assignments.filter { it.portID.xdSection == XDSection.A || it.portID.xdSection == XDSection.C }
                .map { it.portID }.toSet().size
        } else {
            // Even port numbers are the redundant partners, so they are excluded.
            assignments.filter { it.portID.portNumber % 2 == 1 }
                .map { it.portID }.toSet().size
        }
    }

    fun primaryPortCount(forWallID: UUID, usesXDBoxes: Boolean, redundancy: Boolean): Int {
        // Filter to chains that touch this wall
        val forWall = assignments.filter { a -> a.panelChain.any { it.wallID == forWallID } }
        if (forWall.isEmpty()) return 0
        if (!redundancy) return forWall.map { it.portID }.toSet().size
        return if (usesXDBoxes) {
            forWall.filter { it.portID.xdSection == XDSection.A || it.portID.xdSection == XDSection.C }
                .map { it.portID }.toSet().size
        } else {
            forWall.filter { it.portID.portNumber % 2 == 1 }
                .map { it.portID }.toSet().size
        }
    }

    /**
     * Chain count for Helios redundancy layouts, based on the distinct Helios ports in use:
     *   - [HeliosRedundancyMode.NONE]: every distinct port is counted
     *   - [HeliosRedundancyMode.SEAMLESS_SWITCH]: only ports on odd-numbered switches
     *   - [HeliosRedundancyMode.TILE_LINK]: only ports numbered up to half of
     *     [portsPerSwitch] (at least 1)
     *   - [HeliosRedundancyMode.DUAL_HELIOS]: every distinct port is counted
     */
    fun heliosPrimaryPortCount(mode: HeliosRedundancyMode, portsPerSwitch: Int): Int {
        if (assignments.isEmpty()) return 0
        // Ports that HeliosPortID.from cannot convert are skipped, and duplicates collapse in the
        // set.
        val distinctPorts = assignments.mapNotNull { HeliosPortID.from(it.portID) }.toSet()
        return when (mode) {
            HeliosRedundancyMode.NONE,
            HeliosRedundancyMode.DUAL_HELIOS -> distinctPorts.size
            HeliosRedundancyMode.SEAMLESS_SWITCH ->
                distinctPorts.count { it.switchNum % 2 == 1 }
            HeliosRedundancyMode.TILE_LINK -> {
                // Example: 8 ports per switch counts ports 1 to 4. With 1 port per switch, the max
                // keeps the limit at 1 instead of 0.
                val primaryHalf = max(1, portsPerSwitch / 2)
                distinctPorts.count { it.portNumber <= primaryHalf }
            }
        }
    }

    fun chain(forPortID: XDPortID): List<PanelCoord> =
        assignments.firstOrNull { it.portID == forPortID }?.panelChain ?: emptyList()

    fun heliosChain(forPortID: HeliosPortID): List<PanelCoord> =
        chain(forPortID.toXDPortID())

    fun setChain(chain: List<PanelCoord>, forPortID: XDPortID): SignalWiringData {
        val mutable = assignments.toMutableList()
        val idx = mutable.indexOfFirst { it.portID == forPortID }
        // An empty chain deletes the assignment, so no port is kept with an empty chain. Only the
        // first matching assignment is touched.
        if (idx >= 0 && chain.isEmpty()) {
            mutable.removeAt(idx)
        } else if (idx >= 0) {
            mutable[idx] = mutable[idx].copy(panelChain = chain)
        } else if (chain.isNotEmpty()) {
            mutable.add(SignalPortAssignment(portID = forPortID, panelChain = chain))
        } else {
            // Nothing to remove or add, so the same instance is returned.
            return this
        }
        return copy(assignments = mutable)
    }

    fun removePanel(coord: PanelCoord): SignalWiringData {
        val newAssignments = assignments.map { a ->
            val newChain = a.panelChain.filter { it != coord }
            a.copy(panelChain = newChain)
        }.filter { it.panelChain.isNotEmpty() }
        return copy(assignments = newAssignments)
    }

    /** Returns which port a panel belongs to (null = unassigned). */
    fun portID(forCoord: PanelCoord): XDPortID? =
        assignments.firstOrNull { it.panelChain.contains(forCoord) }?.portID

    fun distinctPortCount(): Int = assignments.map { it.portID }.toSet().size

    /**
     * Number of ports that share the same panel-position bitmap.
     *
     * For XD-box layouts this is the primary port count; otherwise every distinct port counts.
     */
    fun siblingPortCount(usesXDBoxes: Boolean, redundancy: Boolean): Int =
        if (usesXDBoxes) primaryPortCount(usesXDBoxes, redundancy)
        else distinctPortCount()

    /**
     * Offsets all port assignments so a sibling wall can share the same screen pixels.
     *
     * For XD-box layouts ports are treated as a run of ten per section (A to D), shifted by
     * [portOffset] and mapped back to a section and port number. For other layouts the
     * offset is a simple port-number shift.
     */
    fun withSiblingPortOffset(portOffset: Int, usesXDBoxes: Boolean): SignalWiringData {
        // A zero offset returns this same instance, with no copy.
        if (portOffset == 0) return this
        val sections = listOf(XDSection.A, XDSection.B, XDSection.C, XDSection.D)
        val remapped = assignments.map { assignment ->
            val newPortID = if (usesXDBoxes) {
                // Flattens section and port into one zero-based index, ten ports per section. A
                // section missing from the list counts as A. Example: section B, port 3, offset 12
                // gives 10 + 3 - 1 + 12 = 24, which is section C, port 5.
                val zeroBasedPort = (
                    sections.indexOf(assignment.portID.xdSection).coerceAtLeast(0) * 10 +
                        assignment.portID.portNumber - 1 + portOffset
                    )
                // The section index is clamped to A through D.
                val newSection = sections[(zeroBasedPort / 10).coerceIn(0, sections.lastIndex)]
                assignment.portID.copy(
                    xdSection = newSection,
                    portNumber = zeroBasedPort % 10 + 1,
                )
            } else {
                assignment.portID.copy(portNumber = assignment.portID.portNumber + portOffset)
            }
            assignment.copy(portID = newPortID)
        }
        return copy(assignments = remapped)
    }
}
