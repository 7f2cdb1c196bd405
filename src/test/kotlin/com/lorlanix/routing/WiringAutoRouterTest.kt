/*
 * Tests WiringAutoRouter. Automatic signal routing covers every panel of a wall. In a group whose
 * chains overflow section A, the rest go to C, with no D backups when cdRedundancy is off.
 * processorZonesPhysical orders zones by position on the canvas, not by processor index. Routing
 * results are read from the port assignments, each holding a port ID and a chain of panel
 * coordinates.
 */
package com.lorlanix.routing

import com.lorlanix.models.PanelCoord
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SignalPortAssignment
import com.lorlanix.models.SignalWiringData
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.models.XDPortID
import com.lorlanix.models.XDSection
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WiringAutoRouterTest {

    @Test fun signalAutoRouteGivesEveryPanelAPort() {
        val wall = ScreenWall(name = "Main", widthPanels = 12, heightRows = 6)
        val wiring = WiringAutoRouter.autoRouteSignal(listOf(wall), WiringRoutingMode.BL_COL_MAJOR)
        // Collects every (col, row) reached by any port chain. Set equality with the full 12×6
        // grid shows that no panel is left unrouted.
        val routed = wiring.assignments.flatMap { it.panelChain }.map { it.col to it.row }.toSet()
        val all = (0 until 12).flatMap { col -> (0 until 6).map { row -> col to row } }.toSet()
        assertEquals(all, routed)
    }

    @Test fun groupedScreensWithABBackupOnlyGetNoDBackups() {
        // Two screens of one group, each chained on its own, A↔B backup on and C↔D backup off.
        val left = ScreenWall(name = "L", widthPanels = 12, heightRows = 6, cdRedundancy = false)
        // The copy needs a fresh id, because copy keeps the id of left. Setting groupPanelCol to
        // left's pixel width places R directly to the right of L.
        val right = left.copy(id = UUID.randomUUID(), name = "R", groupPanelCol = left.pixelWidth)
        val wiring = WiringAutoRouter.autoRouteSignal(listOf(left, right), WiringRoutingMode.BL_COL_MAJOR)
        val sections = wiring.assignments.map { it.portID.xdSection }
        // More than 10 chains per processor: A fills up, the rest go on C without a backup.
        assertTrue(XDSection.C in sections)
        // With cdRedundancy off, no chain is given a D-section backup.
        assertEquals(0, sections.count { it == XDSection.D })
    }

    @Test fun physicalZonesRunLeftToRightWhateverTheProcessorOrder() {
        val left = ScreenWall(name = "L", widthPanels = 2, heightRows = 1)
        val right = ScreenWall(name = "R", widthPanels = 2, heightRows = 1, groupPanelCol = left.pixelWidth)
        // Processor 0 drives the right wall, processor 1 the left one (a right-start routing).
        val wiring = SignalWiringData(listOf(
            SignalPortAssignment(XDPortID(0, XDSection.A, 1), listOf(PanelCoord(0, 0, right.id), PanelCoord(1, 0, right.id))),
            SignalPortAssignment(XDPortID(1, XDSection.A, 1), listOf(PanelCoord(0, 0, left.id), PanelCoord(1, 0, left.id))),
        ))
        // The wiring is attached to the left wall only, and the router reads it from there. Zones
        // come back sorted by minX: processor 1 at x 0, then processor 0 at the left wall's pixel
        // width.
        val zones = WiringAutoRouter.processorZonesPhysical(listOf(left.copy(signalWiring = wiring), right))
        assertEquals(listOf(1, 0), zones.map { it.processorIndex })
        assertEquals(listOf(0, left.pixelWidth), zones.map { it.minX })
    }
}
