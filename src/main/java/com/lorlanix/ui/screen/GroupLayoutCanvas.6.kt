package com.lorlanix.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.exports.groupDeadSpaces

@Composable
private fun TileLabel(
    label: String,
    panelW: Float,
    alignment: Alignment = Alignment.BottomStart,
) {
    val density = LocalDensity.current
    // Font size follows the panel width, clamped to 7..11 sp.
    val fontSize = (with(density) { panelW.toDp() }.value * 0.55f).coerceIn(7f, 11f).sp
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif,
            ),
            color = Color.White.copy(alpha = 0.85f),
            maxLines = 1,
            modifier = Modifier
                .padding(4.dp)
                .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(3.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
        )
    }
}

private fun DrawScope.drawHorizontalDeadSpaceLines(
    active: List<ScreenWall>,
    refPixelsWide: Int,
    pw: Float,
) {
    val deadSpaces = groupDeadSpaces(active).filter { it.isHorizontal }
    if (deadSpaces.isEmpty()) return
    // Maps group pixels to canvas px, e.g. pw 480 over 1920 gives 0.25.
    val scale = pw / refPixelsWide
    val lineColor = Color(0xFFFFEB3B.toInt()).copy(alpha = 0.7f)
    for (overlap in deadSpaces) {
        // Overlap entries refer to walls by string id; entries with no matching active wall are
        // skipped.
        val wallA = active.find { it.id.toString() == overlap.fromId } ?: continue
        val wallB = active.find { it.id.toString() == overlap.toId } ?: continue
        // Gap runs from A's right edge to B's left edge; if B lies left of A the width is negative
        // and the check below skips it.
        val xLeft = (wallA.groupPanelCol + wallA.pixelWidth) * scale
        val xRight = wallB.groupPanelCol * scale
        // Gap smaller than 2 canvas px — too narrow to draw a useful line.
        if (xRight - xLeft < 2f) continue
        // Rows both walls share, e.g. A 0..100 and B 40..200 give 40..100, so the line sits at row
        // 70.
        val yTop = maxOf(wallA.groupPanelRow, wallB.groupPanelRow)
        val yBottom = minOf(
            wallA.groupPanelRow + wallA.pixelHeight,
            wallB.groupPanelRow + wallB.pixelHeight,
        )
        val yMid = (yTop + yBottom) / 2f * scale
        // End caps extend 40% of the shared height each way, at most 16 px.
        val capH = minOf(16f, (yBottom - yTop) * scale * 0.4f)
        drawLine(
            color = lineColor,
            start = Offset(xLeft, yMid),
            end = Offset(xRight, yMid),
            strokeWidth = 1.2f,
        )
        drawLine(
            color = lineColor,
            start = Offset(xLeft, yMid - capH),
            end = Offset(xLeft, yMid + capH),
            strokeWidth = 1.2f,
        )
        drawLine(
            color = lineColor,
            start = Offset(xRight, yMid - capH),
            end = Offset(xRight, yMid + capH),
            strokeWidth = 1.2f,
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────

private fun computeVerticalGaps(walls: List<ScreenWall>): List<VerticalGapInfo> {
    val results = mutableListOf<VerticalGapInfo>()

    for (wall in walls) {
        val wallLeft = wall.groupPanelCol
        val wallRight = wallLeft + wall.pixelWidth

        // Find walls directly above within horizontal span
        val aboveWalls = walls.filter { other ->
            other.id != wall.id &&
                other.groupPanelCol < wallRight &&
                wallLeft < other.groupPanelCol + other.pixelWidth &&
                other.groupPanelRow + other.pixelHeight <= wall.groupPanelRow
        }
        // Picks the wall above sharing the most columns, and among equal overlaps the one whose
        // bottom edge sits lowest, i.e. nearest.
        val closestAbove = aboveWalls.maxWithOrNull(
            compareBy(
                { other ->
                    val xOverlap =
                        minOf(wallRight, other.groupPanelCol + other.pixelWidth) -
                            maxOf(wallLeft, other.groupPanelCol)
                    xOverlap
                },
                { other -> other.groupPanelRow + other.pixelHeight },
            )
        )

        val info = if (closestAbove != null) {
            // The filter only keeps walls ending at or above this row, so gap is never negative;
            // zero means they touch and gives no entry.
            val gap = wall.groupPanelRow - (closestAbove.groupPanelRow + closestAbove.pixelHeight)
            if (gap > 0) {
                val ovLeft = maxOf(wallLeft, closestAbove.groupPanelCol)
                val ovRight = minOf(wallRight, closestAbove.groupPanelCol + closestAbove.pixelWidth)
                // Marks the gap at the middle of the shared columns, e.g. wall 0..100 under
                // 50..200 gives 75.
                VerticalGapInfo(wall, null, gap, (ovLeft + ovRight) / 2f)
            } else {
                null
            }
        } else {
            // Nothing above: the gap is measured from the group's top edge, row 0.
            if (wall.groupPanelRow > 0) {
                VerticalGapInfo(wall, wall.groupPanelRow, null)
            } else {
                null
            }
        }

        if (info != null) {
            results.add(info)
        }
    }

    // Keep one entry per processor group (or wall) and gap size
    return results.groupBy { info ->
        info.wall.processorGroupID?.let { gid ->
            listOf(gid, info.topGapPx, info.aboveGapPx)
        } ?: listOf(info.wall.id, info.topGapPx, info.aboveGapPx)
    }.map { group ->
        // Pick the leftmost panel in the group
        group.value.minBy { it.wall.groupPanelCol }
    }
}
