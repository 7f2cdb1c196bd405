/*
 * Draws a wiring diagram for a group of screen walls onto a Compose Canvas: a checkerboard of
 * panels, then either signal port runs or power circuit runs, with grid lines, wall separators,
 * name labels and round badges on top. WiringDiagramCanvas picks the walls of the group and finds
 * the pixels-per-panel scale that fits the space. It passes that scale as panelW to
 * drawWiringGrid, which paints the layers in a fixed order so later ones cover earlier ones.
 * Positions come from globalX and panelCenterXY, which set walls side by side in list order and
 * mirror columns for the rear view. Row heights come from wiringRowH, which halves companion and
 * half-height rows.
 */
package com.lorlanix.ui.wiring

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.lorlanix.models.PanelCoord
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.PowerWiringData
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SignalWiringData
import com.lorlanix.models.XDPortID
import com.lorlanix.models.XDSection
import com.lorlanix.routing.WiringAutoRouter
import com.lorlanix.ui.wallColor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

// ── Palette / coordinate helpers ──────────────────────────────────────────────

private val wallPaletteDark = listOf(
    Color(0xFF2B4270), Color(0xFF245738), Color(0xFF472B6B), Color(0xFF662929),
    Color(0xFF6B471A), Color(0xFF1F5763), Color(0xFF665C1A), Color(0xFF6B3357)
)

/**
 * Hue per section as a fraction of the colour wheel (0..1), multiplied by 360 where it is used; a
 * section missing from the map falls back to 0.5 in both readers.
 */
val sectionHues = mapOf(
    XDSection.A to 0.02f,
    XDSection.B to 0.38f,
    XDSection.C to 0.62f,
    XDSection.D to 0.80f,
    XDSection.E to 0.12f,
    XDSection.F to 0.50f,
    XDSection.G to 0.70f,
    XDSection.H to 0.92f
)

/**
 * One fixed colour per power phase, used for tints, cable lines and circuit badges; readers fall
 * back to gray for a phase not listed.
 */
val phaseColors = mapOf(
    PowerPhase.X to Color(0xFFE53935),
    PowerPhase.Y to Color(0xFFFDD835),
    PowerPhase.Z to Color(0xFF1E88E5)
)

/**
 * The index wraps by the palette size of 8, so index 9 gives the second entry.
 */
private fun wallDarkColor(colorIndex: Int): Color =
    wallPaletteDark[colorIndex % wallPaletteDark.size]

// X position of a global column, mirrored when viewed from the rear.
private fun globalX(viewFromRear: Boolean, totalCols: Int, offsetX: Float, panelW: Float, col: Int): Float =
    offsetX + (if (viewFromRear) totalCols - 1 - col else col) * panelW

/**
 * Shifts the section hue by up to 0.10 and raises brightness from 0.7 to 1.0 as the port number
 * climbs. Ports up to 10 use a span of 9 and higher ports a span of 11, so t reaches 1 at port 10
 * and again at port 12. Example: section B, port 1 gives t 0, hue 136.8° and value 0.7; port 10
 * gives t 1, hue 172.8° and value 1.0.
 */
fun wiringPortColor(portID: XDPortID): Color {
    val hue = sectionHues[portID.xdSection] ?: 0.5f
    val span = if (portID.portNumber <= 10) 9f else 11f
    // Clamping keeps port 0 at t 0 and ports above 12 at t 1.
    val t = ((portID.portNumber - 1) / span).coerceIn(0f, 1f)
    // The modulo wraps the hue past the end of the wheel, so section H at t 1 (0.92 + 0.10) comes
    // out at 0.02, near red.
    return Color.hsv(((hue + 0.10f * t) % 1f) * 360f, 0.95f, 0.7f + 0.3f * t)
}

/**
 * When the wall maps the port number through cvtPortSlot, the colour is taken from the remapped
 * port on the same processor; a null wall or an unmapped port keeps the plain colour.
 */
fun wiringPortColor(portID: XDPortID, wall: ScreenWall?): Color {
    val pair = wall?.cvtPortSlot(portID.portNumber)
    if (pair != null) return wiringPortColor(XDPortID(portID.processorIndex, pair.first, pair.second))
    return wiringPortColor(portID)
}

/**
 * Uses the section's base hue with a fixed value of 0.65, so it stays a little darker than any
 * port colour, whose value starts at 0.7.
 */
fun sectionLineColor(section: XDSection): Color {
    val hue = sectionHues[section] ?: 0.5f
    return Color.hsv(360f * hue, 0.95f, 0.65f)
}

/** Width of a group's diagram in panel widths: the walls stand side by side. */
fun wiringContentW(walls: List<ScreenWall>): Float = walls.sumOf { it.widthPanels }.toFloat()

/**
 * Height of the group in panel widths, taken from the tallest wall: (groupPanelRow / pixelsTall +
 * heightPanels) * panelAspect. Example: groupPanelRow 0, heightPanels 3, aspect 0.5 gives 1.5. An
 * empty list returns 1 so the caller's scale has a positive divisor.
 */
fun wiringContentH(walls: List<ScreenWall>): Float {
    if (walls.isEmpty()) return 1f
    return walls.maxOf { (it.groupPanelRow.toFloat() / it.pixelsTall.toFloat() + it.heightPanels.toFloat()) * it.panelAspect.toFloat() }
}

/**
 * A full row is panelW * panelAspect tall. Companion rows, half-height panels and visual rows with
 * no logical row get half of that. Example: panelW 40 and aspect 1 give 40 or 20.
 */
fun wiringRowH(w: ScreenWall, vRow: Int, col: Int, panelW: Float): Float {
    val fullH = panelW * w.panelAspect.toFloat()
    if (w.isCompanionRow(vRow, col)) return fullH / 2f
    val row = w.logicalRow(vRow, col)
    return if (row != null) { if (w.isHalfHeightPanel(row, col)) fullH / 2f else fullH } else fullH / 2f
}

/**
 * Top of a visual row, relative to the wall's top, as the sum of the heights of all rows above it
 * in the same column.
 */
fun wiringRowY(w: ScreenWall, vRow: Int, col: Int, panelW: Float): Float {
    var y = 0f
    for (row in 0 until vRow) y += wiringRowH(w, row, col, panelW)
    return y
}

/**
 * Counts the base processors used by walls that come before the active wall's group in allWalls,
 * so processor labels keep counting across groups. Empty and projector walls are skipped, and so
 * are walls in the active subgroup. Each subgroup or processor group is counted once, with the
 * subgroup checked first; an ungrouped wall counts alone. Example: an ungrouped wall using 2, then
 * a group using 3, then the active wall gives 5.
 */
fun globalProcessorOffset(activeWall: ScreenWall, allWalls: List<ScreenWall>): Int {
    val processorGroupID = activeWall.processorGroupID
    val subgroupID = activeWall.subgroupID
    // The active group is every wall sharing the processor group, or only the active wall when it
    // has none.
    val activeWallIDs = if (processorGroupID != null) allWalls.filter { it.processorGroupID == processorGroupID }.map { it.id }.toSet() else setOf(activeWall.id)
    val seenGroups = mutableSetOf<java.util.UUID>()
    val seenSubgroups = mutableSetOf<java.util.UUID>()
    var offset = 0
    for (wall in allWalls) {
        if (wall.isEmpty || wall.isProjector) continue
        // Stops at the first wall of the active group, so the result depends on the order of
        // allWalls.
        if (activeWallIDs.contains(wall.id)) break
        if (subgroupID != null && wall.subgroupID == subgroupID) continue
        val groupID = wall.processorGroupID
        val wallSubgroupID = wall.subgroupID
        val baseProcessorCount: Int
        // Set.add returns false for a subgroup already counted, so its later walls add nothing.
        if (wallSubgroupID != null) { if (!seenSubgroups.add(wallSubgroupID)) continue; baseProcessorCount = WiringAutoRouter.baseProcessorCount(allWalls.filter { it.subgroupID == wallSubgroupID }) }
        else if (groupID != null) { if (!seenGroups.add(groupID)) continue; baseProcessorCount = WiringAutoRouter.baseProcessorCount(allWalls.filter { it.processorGroupID == groupID }) }
        else { baseProcessorCount = WiringAutoRouter.baseProcessorCount(listOf(wall)) }
        offset += baseProcessorCount
    }
    return offset
}

/**
 * Paints in this order: panel fills, then a port tint (signal) or phase tint (power), grid lines,
 * wall separators and names, cable lines, circuit badges, and last the port badges. panelW is the
 * pixel width of one panel, and offsetX/offsetY is the top-left of the diagram. wall supplies the
 * routing mode for split lines, and allWalls numbers the power outputs.
 */
fun DrawScope.drawWiringGrid(
    groupWalls: List<ScreenWall>,
    wiring: SignalWiringData?,
    powerWiring: PowerWiringData?,
    signalMode: Boolean,
    selectedPortID: XDPortID?,
    selectedCircuitID: String? = null,
    panelW: Float,
    offsetX: Float,
    offsetY: Float,
    viewFromRear: Boolean,
    textMeasurer: TextMeasurer,
    wall: ScreenWall,
    allWalls: List<ScreenWall>,
    globalProcessorOffset: Int = 0
) {
    // Total column count across the group; globalX needs it to mirror columns in the rear view.
    val totalCols = groupWalls.sumOf { it.widthPanels }

    // Columns of each wall continue from where the previous wall ended, so a second wall starts at
    // global column widthPanels of the first.
    var colOffset = 0
    for (wall1 in groupWalls) {
        val wallLight = wallColor(wall1.colorIndex)
        val wallDark = wallDarkColor(wall1.colorIndex)
        val aspect = wall1.panelAspect
        val widthPanels = wall1.widthPanels
        for (col in 0 until widthPanels) {
            val x = globalX(viewFromRear, totalCols, offsetX, panelW, colOffset + col)
            val visualRowCount = wall1.visualRowCount(col)
            var y = offsetY
            for (row in 0 until visualRowCount) {
                val rowH = wiringRowH(wall1, row, col, panelW)
                val logical = wall1.logicalRow(row, col)
                // Checkerboard parity uses the logical row. A visual row with no logical row
                // counts as row 0 when it is visual row 1, and as the last row otherwise.
                val rowIndex = logical ?: if (row == 1) 0 else wall1.heightRows - 1
                val light = (rowIndex + col) % 2 == 0
                // Panels inside the wall's canvas are drawn at alpha 0.55; those outside are faded
                // to 0.15.
                val alpha = if (wall1.isColumnWithinCanvas(col) && wall1.isVisualRowWithinCanvas(row, col)) 0.55f else 0.15f
                // The 1px inset on every side leaves a gap where the grid lines show through.
                drawRect(
                    color = (if (light) wallLight else wallDark).copy(alpha = alpha),
                    topLeft = Offset(x + 1f, y + 1f),
                    size = Size(panelW - 2f, rowH - 2f)
                )
                y += rowH
            }
        }
        colOffset += wall1.widthPanels
    }

    // Tints each panel that has an assigned port with that port's colour, at 0.55 when it is the
    // selected port and 0.28 otherwise.
    if (signalMode && wiring != null) {
        var signalColOffset = 0
        for (wall1 in groupWalls) {
            val widthPanels = wall1.widthPanels
            for (col in 0 until widthPanels) {
                val x = globalX(viewFromRear, totalCols, offsetX, panelW, signalColOffset + col)
                val visualRowCount = wall1.visualRowCount(col)
                var y = offsetY
                for (row in 0 until visualRowCount) {
                    val rowH = wiringRowH(wall1, row, col, panelW)
                    val id = wiring.portID(PanelCoord(col, row, wall1.id))
                    if (id != null) {
                        val color = wiringPortColor(id, wall1).copy(alpha = if (selectedPortID == id) 0.55f else 0.28f)
                        drawRect(color = color, topLeft = Offset(x + 1f, y + 1f), size = Size(panelW - 2f, rowH - 2f))
                    }
                    y += rowH
                }
            }
            signalColOffset += wall1.widthPanels
        }
    }

    if (!signalMode && powerWiring != null) {
        for (distro in powerWiring.distros) {
            for (output in distro.socapexOutputs) {
                for (circuit in output.circuits) {
                    // With no selection every circuit is at 0.45; with one, the selected circuit
                    // is at 0.70 and the rest drop to 0.20. The match compares the circuit id as a
                    // string.
                    val alpha = when {
                        selectedCircuitID == null   -> 0.45f
                        selectedCircuitID == circuit.id.toString() -> 0.70f
                        else                        -> 0.20f
                    }
                    val color = (phaseColors[circuit.phase] ?: Color.Gray).copy(alpha = alpha)
                    for (coord in circuit.panelChain) {
                        // Panels on walls outside this group have no position and are skipped.
                        val offset = panelCenterXY(coord, groupWalls, panelW, offsetX, offsetY, viewFromRear)
                        if (offset == null) continue
                        val wall1 = groupWalls.firstOrNull { it.id == coord.wallID } ?: continue
                        // Row height is worked out again here so the tint can be centred on the
                        // panel centre: companion rows and half-height panels are halved, all
                        // others stay full.
                        var rowH = wall1.panelAspect.toFloat() * panelW
                        if (!wall1.isCompanionRow(coord.row, coord.col)) {
                            val logical = wall1.logicalRow(coord.row, coord.col)
                            if (logical != null && wall1.isHalfHeightPanel(logical, coord.col)) rowH /= 2f
                        } else rowH /= 2f
                        val top = offset.y - rowH / 2f + 1f
                        val left = offset.x - panelW / 2f + 1f
                        drawRect(color = color, topLeft = Offset(left, top), size = Size(panelW - 2f, rowH - 2f))
                    }
                }
            }
        }
    }

    // Each column gets a vertical line at its left edge, and a wall's last column also gets one at
    // its right edge. Horizontal lines fall on every row boundary.
    val lineColor = Color.White.copy(alpha = 0.12f)
    var gridColOffset = 0
    for (wall1 in groupWalls) {
        val aspect = wall1.panelAspect
        val widthPanels = wall1.widthPanels
        for (col in 0 until widthPanels) {
            val x = globalX(viewFromRear, totalCols, offsetX, panelW, gridColOffset + col)
            val visualRowCount = wall1.visualRowCount(col)
            var totalH = 0.0
            for (row in 0 until visualRowCount) totalH += wiringRowH(wall1, row, col, panelW).toDouble()
            val bottom = offsetY + totalH.toFloat()
            drawLine(lineColor, Offset(x, offsetY), Offset(x, bottom), 0.5f)
            if (col == wall1.widthPanels - 1) {
                val right = x + panelW
                drawLine(lineColor, Offset(right, offsetY), Offset(right, bottom), 0.5f)
            }
            var lineY = offsetY
            // The inclusive range draws visualRowCount + 1 lines, covering both the top and the
            // bottom edge.
            for (row in 0..visualRowCount) {
                drawLine(lineColor, Offset(x, lineY), Offset(x + panelW, lineY), 0.5f)
                if (row < visualRowCount) lineY += wiringRowH(wall1, row, col, panelW)
            }
        }
        gridColOffset += wall1.widthPanels
    }

    // Separators and name labels are only drawn when the group holds more than one wall.
    if (groupWalls.size > 1) {
        var startCol = 0
        for ((index, wall1) in groupWalls.withIndex()) {
            val endCol = startCol + wall1.widthPanels
            if (index > 0) {
                // The larger of the two x values is always the shared edge. In the front view that
                // is the new wall's first column; in the rear view, after mirroring, it is the
                // previous wall's last column.
                val maxX = max(globalX(viewFromRear, totalCols, offsetX, panelW, startCol - 1), globalX(viewFromRear, totalCols, offsetX, panelW, startCol))
                // The separator runs down to the bottom of whichever of the two walls is taller.
                val maxH = max(wallTotalH(panelW, groupWalls[index - 1]), wallTotalH(panelW, wall1))
                val separatorColor = Color.White.copy(alpha = 0.45f)
                drawLine(separatorColor, Offset(maxX, offsetY), Offset(maxX, offsetY + maxH), 2f)
            }
            // Both edges of the first and last column are taken, so min and max give the wall's
            // span whether or not it is mirrored.
            val xs = listOf(
                globalX(viewFromRear, totalCols, offsetX, panelW, startCol),
                globalX(viewFromRear, totalCols, offsetX, panelW, startCol) + panelW,
                globalX(viewFromRear, totalCols, offsetX, panelW, endCol - 1),
                globalX(viewFromRear, totalCols, offsetX, panelW, endCol - 1) + panelW
            )
            val centerX = (xs.min() + xs.max()) / 2f
            // The label falls back from the wall name to the group name, then to "Screen n"
            // numbered from 1.
            val label = wall1.name.ifEmpty { wall1.groupName.ifEmpty { "Screen ${index + 1}" } }
            val style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            val result = textMeasurer.measure(label, style)
            val labelX = centerX - result.size.width / 2f
            val labelY = offsetY + 4f
            // The dark backdrop extends 6px past the text on each side and 2px above and below.
            drawRoundRect(color = Color.Black.copy(alpha = 0.55f), topLeft = Offset(labelX - 6f, labelY - 2f), size = Size(result.size.width + 12f, result.size.height + 4f), cornerRadius = CornerRadius(4f))
            drawText(result, topLeft = Offset(labelX, labelY))
            startCol += wall1.widthPanels
        }
    }

    if (signalMode && wiring != null) {
        // The sort is stable, and sections A and C get key 1, so their chains are drawn after all
        // others and sit on top.
        for (assignment in wiring.assignments.sortedBy { if (it.portID.xdSection == XDSection.A || it.portID.xdSection == XDSection.C) 1 else 0 }) {
            val selected = selectedPortID == assignment.portID
            // The colour uses the wall of the chain's first panel, or the group's first wall when
            // that panel's wall is not in the group.
            val color = wiringPortColor(assignment.portID, groupWalls.firstOrNull { it.id == assignment.panelChain.firstOrNull()?.wallID } ?: groupWalls.firstOrNull())
            // Stroke width is 7% of a panel, capped at 3px, or 10% capped at 4.5px when selected.
            // Example: panelW 40 gives 2.8 or 4.0.
            val strokeWidth = if (selected) min(0.10f * panelW, 4.5f) else min(0.07f * panelW, 3f)
            val alpha = if (selected) 1f else 0.85f
            val offsets = assignment.panelChain.mapNotNull { panelCenterXY(it, groupWalls, panelW, offsetX, offsetY, viewFromRear) }
            // A chain with fewer than two placed panels draws nothing, not even dots.
            if (offsets.size >= 2) {
                for (k in 0 until offsets.size - 1) drawLine(color.copy(alpha = alpha), offsets[k], offsets[k + 1], strokeWidth)
                for (o in offsets) drawCircle(color.copy(alpha = alpha), radius = strokeWidth * 1.5f, center = o)
            }
        }

        // Each split column marks an edge between columns. It is flipped when routing starts from
        // the right, and flipped again for the rear view, so the two flips cancel. Example: 10
        // columns, split 4, right start, rear view: 10 − 4 = 6, then 10 − 6 = 4.
        val processorZoneSplitCols = WiringAutoRouter.processorZoneSplitCols(groupWalls, wall.wiringRoutingMode)
        for (number in processorZoneSplitCols) {
            var splitCol = number.toInt()
            if (!wall.wiringRoutingMode.startLeft) splitCol = totalCols - splitCol
            if (viewFromRear) splitCol = totalCols - splitCol
            val x = offsetX + splitCol * panelW
            val height = wiringContentH(groupWalls) * panelW
            val splitColor = Color.Yellow.copy(alpha = 0.65f)
            drawLine(splitColor, Offset(x, offsetY), Offset(x, offsetY + height), 1.5f)
        }
    }

    // A circuit with Y-cable branches draws each branch as its own polyline. A junction dot is
    // then joined to the first two branch starts. A plain circuit needs at least two panels to
    // draw a line.
    if (!signalMode && powerWiring != null) {
        for (distro in powerWiring.distros) {
            for (output in distro.socapexOutputs) {
                for (circuit in output.circuits) {
                    val color = (phaseColors[circuit.phase] ?: Color.Gray).copy(alpha = 0.80f)
                    val strokeWidth = min(0.08f * panelW, 3f)
                    val yBranches = circuit.yCableBranches
                    if (yBranches != null) {
                        for (list in yBranches) {
                            val offs = list.mapNotNull { panelCenterXY(it, groupWalls, panelW, offsetX, offsetY, viewFromRear) }
                            if (offs.size >= 2) for (k in 0 until offs.size - 1) drawLine(color, offs[k], offs[k + 1], strokeWidth)
                            for (o in offs) drawCircle(color, radius = strokeWidth * 1.6f, center = o)
                        }
                        val layout = yCableLayout(yBranches, groupWalls, panelW, offsetX, offsetY, viewFromRear)
                        if (layout != null) {
                            // Junction radius is 12% of a panel, clamped to 3..7px.
                            val junctionRadius = (0.12f * panelW).coerceIn(3f, 7f)
                            drawLine(color, layout.junction, layout.branchStarts[0], strokeWidth)
                            drawLine(color, layout.junction, layout.branchStarts[1], strokeWidth)
                            drawCircle(color, radius = junctionRadius, center = layout.junction)
                        }
                    } else if (circuit.panelChain.size >= 2) {
                        val offs = circuit.panelChain.mapNotNull { panelCenterXY(it, groupWalls, panelW, offsetX, offsetY, viewFromRear) }
                        if (offs.size >= 2) {
                            for (k in 0 until offs.size - 1) drawLine(color, offs[k], offs[k + 1], strokeWidth)
                            for (o in offs) drawCircle(color, radius = strokeWidth * 1.6f, center = o)
                        }
                    }
                }
            }
        }
    }

    // Circuit badges appear only when a panel is at least 12px wide. The Socapex number on each
    // badge continues across groups in allWalls order, with each group keyed by its processor
    // group id or, failing that, its wall id.
    if (!signalMode && powerWiring != null && panelW >= 12f) {
        val groupWallIDs = groupWalls.map { it.id }.toSet()
        val nonEmptyWalls = allWalls.filter { !it.isEmpty }
        // Count active Socapex outputs of the groups drawn before this one, and across all groups.
        val seenBefore = mutableSetOf<String>()
        var outputIndex = 0
        for (wall1 in nonEmptyWalls) {
            val groupKey = wall1.processorGroupID?.toString() ?: wall1.id.toString()
            // Stops at the first wall of this group, so outputIndex holds only the active outputs
            // of groups listed earlier.
            if (groupWallIDs.contains(wall1.id)) break
            if (!seenBefore.contains(groupKey)) {
                seenBefore.add(groupKey)
                // An output counts as active when at least one of its circuits has panels.
                val activeOutputs = wall1.powerWiring?.distros?.sumOf { distro -> distro.socapexOutputs.count { output -> output.circuits.any { it.panelChain.isNotEmpty() } } } ?: 0
                outputIndex += activeOutputs
            }
        }
        // totalOutputs covers every group; the "S" prefix is shown only when the whole project has
        // more than one active output.
        val seenAll = mutableSetOf<String>()
        var totalOutputs = 0
        for (wall1 in nonEmptyWalls) {
            val groupKey = wall1.processorGroupID?.toString() ?: wall1.id.toString()
            if (!seenAll.contains(groupKey) && wall1.powerWiring != null) {
                seenAll.add(groupKey)
                val pw = wall1.powerWiring!!
                totalOutputs += pw.distros.sumOf { distro -> distro.socapexOutputs.count { output -> output.circuits.any { it.panelChain.isNotEmpty() } } }
            }
        }
        for (distro in powerWiring.distros) {
            for (output in distro.socapexOutputs) {
                val circuits = output.circuits
                // outputIndex moves on only after an active output, so the S numbers skip outputs
                // with no panels.
                val hasActive = if (circuits.any { it.panelChain.isNotEmpty() }) 1 else 0
                for ((index, circuit) in circuits.withIndex()) {
                    if (circuit.panelChain.isEmpty()) continue
                    val yBranches = circuit.yCableBranches
                    // The badge sits on the Y-cable junction when there are branches, or else on
                    // the first panel; a circuit with neither placed gets no badge.
                    val offset = (if (yBranches != null) yCableLayout(yBranches, groupWalls, panelW, offsetX, offsetY, viewFromRear)?.junction
                    else circuit.panelChain.firstOrNull()?.let { panelCenterXY(it, groupWalls, panelW, offsetX, offsetY, viewFromRear) }) ?: continue
                    val rawValue = circuit.phase.rawValue
                    val prefix = if (totalOutputs > 1) "S${outputIndex + 1}" else null
                    // The label is the phase raw value followed by the 1-based position in the
                    // output. Empty circuits still take a position, so the third circuit reads as
                    // the raw value followed by 3.
                    val circuitLabel = "$rawValue${index + 1}"
                    // Badge radius is 34% of a panel, clamped to 14..28px, and the font is 40% of
                    // the radius, clamped to 5..10. Example: panelW 40 gives radius 14 and font
                    // size 5.6.
                    val radius = (0.34f * panelW).coerceIn(14f, 28f)
                    val color = phaseColors[circuit.phase] ?: Color.Gray
                    drawCircle(color, radius = radius, center = offset)
                    val fontSize = (radius * 0.4f).coerceIn(5f, 10f).sp
                    val style = TextStyle(color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                    if (prefix != null) {
                        val prefixResult = textMeasurer.measure(prefix, style)
                        val circuitResult = textMeasurer.measure(circuitLabel, style)
                        // The prefix and circuit label are stacked and centred as one block on the
                        // badge centre.
                        val totalH = prefixResult.size.height + circuitResult.size.height
                        val prefixX = offset.x - prefixResult.size.width / 2f
                        val halfH = totalH / 2f
                        drawText(prefixResult, topLeft = Offset(prefixX, offset.y - halfH))
                        val circuitX = offset.x - circuitResult.size.width / 2f
                        val circuitY = offset.y - halfH + prefixResult.size.height
                        drawText(circuitResult, topLeft = Offset(circuitX, circuitY))
                    } else {
                        val result = textMeasurer.measure(circuitLabel, style)
                        val textX = offset.x - result.size.width / 2f
                        val textY = offset.y - result.size.height / 2f
                        drawText(result, topLeft = Offset(textX, textY))
                    }
                }
                if (hasActive != 0) outputIndex++
            }
        }
    }

    // Port badges are drawn last, with the same A/C ordering, so they cover every line and circuit
    // badge.
    if (signalMode && wiring != null) {
        for (assignment in wiring.assignments.sortedBy { if (it.portID.xdSection == XDSection.A || it.portID.xdSection == XDSection.C) 1 else 0 }) {
            val coord = assignment.panelChain.firstOrNull() ?: continue
            val offset = panelCenterXY(coord, groupWalls, panelW, offsetX, offsetY, viewFromRear) ?: continue
            val found: ScreenWall? = groupWalls.firstOrNull { it.id == coord.wallID }
            val labelWall: ScreenWall? = found ?: groupWalls.firstOrNull()
            val portColor = wiringPortColor(assignment.portID, labelWall)
            // Radius is 40% of a panel, clamped to 4..32px; the font is 52% of the radius, clamped
            // to 4..12.
            val radius = (panelW * 0.40f).coerceIn(4f, 32f)
            val selected = selectedPortID == assignment.portID
            // A selected port swaps colours: a white fill with a ring and text in the port colour.
            drawCircle(color = if (selected) Color.White else portColor, radius = radius, center = offset)
            if (selected) drawCircle(color = portColor, radius = radius, center = offset, style = Stroke(width = 2f))
            val fontSize = (radius * 0.52f).coerceIn(4f, 12f)
            val textColor = if (selected) portColor else Color.Black
            val style = TextStyle(color = textColor, fontSize = fontSize.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            // The processor number is 1-based and offset by earlier groups, so processorIndex 0
            // with an offset of 5 reads "P6".
            val processorResult = textMeasurer.measure("P${assignment.portID.processorIndex + globalProcessorOffset + 1}", style)
            // The wall's cvtPortLabel is used when it gives one; otherwise the port's own
            // shortLabel is shown.
            val portLabel = labelWall?.cvtPortLabel(assignment.portID.portNumber) ?: assignment.portID.shortLabel
            val portResult = textMeasurer.measure(portLabel, style)
            val totalH = processorResult.size.height + portResult.size.height
            val processorX = offset.x - processorResult.size.width / 2f
            val halfH = totalH / 2f
            drawText(processorResult, topLeft = Offset(processorX, offset.y - halfH))
            val portX = offset.x - portResult.size.width / 2f
            val portY = offset.y - halfH + processorResult.size.height
            drawText(portResult, topLeft = Offset(portX, portY))
        }
    }
}

/**
 * Height in pixels of the wall's tallest column, used so separators span the taller neighbour.
 */
private fun wallTotalH(panelW: Float, wall: ScreenWall): Float {
    val widthPanels = wall.widthPanels
    var maxH = 0f
    for (col in 0 until widthPanels) {
        val visualRowCount = wall.visualRowCount(col)
        var colH = 0f
        for (row in 0 until visualRowCount) colH += wiringRowH(wall, row, col, panelW)
        maxH = max(maxH, colH)
    }
    return maxH
}

/**
 * Walks the group, adding up column starts until it reaches the coordinate's wall, then mirrors
 * the global column for the rear view. x is the column centre, and y is the sum of the rows above
 * plus half of this row. Example: widths 4 and 3, col 1 on the second wall gives global column 5,
 * or 1 from the rear. Returns null when the wall is not in the group.
 */
fun panelCenterXY(coord: PanelCoord, groupWalls: List<ScreenWall>, panelW: Float, offsetX: Float, offsetY: Float, viewFromRear: Boolean): Offset? {
    var colStart = 0
    var totalCols = 0
    for (wall in groupWalls) totalCols += wall.widthPanels
    for (wall in groupWalls) {
        if (wall.id == coord.wallID) {
            var globalCol = colStart + coord.col
            if (viewFromRear) globalCol = totalCols - 1 - globalCol
            val x = offsetX + globalCol.toFloat() * panelW + panelW / 2f
            val y = offsetY + (wiringRowY(wall, coord.row, coord.col, panelW) + wiringRowH(wall, coord.row, coord.col, panelW) / 2f)
            return Offset(x, y)
        }
        colStart += wall.widthPanels
    }
    return null
}

/**
 * Returns the first placed panel of a branch and a unit vector pointing from its second panel back
 * toward the first, away from the chain. With one panel, or two at the same point, the vector is
 * straight up, (0, −1), in screen coordinates.
 */
private fun startAndDir(groupWalls: List<ScreenWall>, panelW: Float, offsetX: Float, offsetY: Float, viewFromRear: Boolean, branch: List<PanelCoord>): Pair<Offset, Offset>? {
    val offsets = branch.mapNotNull { panelCenterXY(it, groupWalls, panelW, offsetX, offsetY, viewFromRear) }
    if (offsets.isEmpty()) return null
    val first = offsets[0]
    val dir: Offset
    if (offsets.size >= 2) {
        val dx = first.x - offsets[1].x
        val dy = first.y - offsets[1].y
        val len = sqrt(dx * dx + dy * dy)
        dir = if (len > 0.001f) Offset(dx / len, dy / len) else Offset(0f, -1f)
    } else { dir = Offset(0f, -1f) }
    return Pair(first, dir)
}

/**
 * Needs two placed branches and builds the junction from the first two only. The junction is the
 * midpoint of their starts, pushed 0.6 panel widths along the mean of their directions. Example:
 * starts (100,50) and (140,50), both pointing up, with panelW 40, give a junction at (120,26).
 */
fun yCableLayout(branches: List<List<PanelCoord>>, groupWalls: List<ScreenWall>, panelW: Float, offsetX: Float, offsetY: Float, viewFromRear: Boolean): YCableLayout? {
    val pairs = branches.mapNotNull { startAndDir(groupWalls, panelW, offsetX, offsetY, viewFromRear, it) }
    // Fewer than two placed branches gives null, and callers then skip both the junction and the
    // badge.
    if (pairs.size < 2) return null
    val reach = 0.60f * panelW
    val (start0, dir0) = pairs[0]
    val (start1, dir1) = pairs[1]
    val startMid = Offset((start0.x + start1.x) / 2f, (start0.y + start1.y) / 2f)
    val dirMid = Offset((dir0.x + dir1.x) / 2f, (dir0.y + dir1.y) / 2f)
    val junction = Offset(startMid.x + dirMid.x * reach, startMid.y + dirMid.y * reach)
    return YCableLayout(pairs.map { it.first }, junction)
}

// ── Composable entry point ─────────────────────────────────────────────────────

@Composable
fun WiringDiagramCanvas(
    wall: ScreenWall,
    allWalls: List<ScreenWall>,
    signalMode: Boolean,
    viewFromRear: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The group is every non-empty wall sharing the processor group, or only this wall when it has
    // none. Signal and power wiring are read from the group's first wall.
    val groupWalls = if (wall.processorGroupID != null) allWalls.filter { it.processorGroupID == wall.processorGroupID && !it.isEmpty } else listOf(wall)
    val firstWall = groupWalls.firstOrNull() ?: wall
    val signalWiring = firstWall.signalWiring
    val powerWiring = firstWall.powerWiring
    val totalCols = groupWalls.sumOf { it.widthPanels }
    val contentH = wiringContentH(groupWalls)
    val measurer = rememberTextMeasurer()
    val processorOffset = globalProcessorOffset(firstWall, allWalls)

    BoxWithConstraints(modifier = modifier) {
        val maxW = constraints.maxWidth.toFloat()
        val maxH = constraints.maxHeight.toFloat()
        // Nothing is drawn when there are no columns or no space to draw in.
        if (totalCols == 0 || contentH <= 0 || maxW <= 0 || maxH <= 0) return@BoxWithConstraints
        val cols = totalCols.toFloat()
        // Pixels per panel width: the largest scale that fits with a 12px margin on each side, but
        // never below 2. Example: 824×524 px, 10 columns and contentH 2.5 give min(80, 200) = 80.
        val scale = max(2f, min((maxW - 24f) / cols, (maxH - 24f) / contentH))
        // Centres the content; the offset goes negative if the 2px floor makes the content wider
        // than the space.
        val drawOffsetX = (maxW - cols * scale) / 2f
        val drawOffsetY = (maxH - scale * contentH) / 2f
        // The draw lambda is rebuilt only when one of these keys changes. Selection is passed as
        // null, so this canvas never highlights a port or circuit.
        val onDraw: DrawScope.() -> Unit = remember(groupWalls, signalWiring, powerWiring, signalMode, scale, drawOffsetX, drawOffsetY, viewFromRear, measurer, firstWall, allWalls, processorOffset) {
            {
                drawWiringGrid(groupWalls, signalWiring, powerWiring, signalMode, null, null, scale, drawOffsetX, drawOffsetY, viewFromRear, measurer, firstWall, allWalls, processorOffset)
            }
        }
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = onDraw)
    }
}
