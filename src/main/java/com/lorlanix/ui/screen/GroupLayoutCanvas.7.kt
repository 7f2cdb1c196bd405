package com.lorlanix.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.exports.DeadSpaceGap

// ────────────────────────────────────────────────────────────────────────────
// Canvas draw helpers — vertical gap visualisation
// ────────────────────────────────────────────────────────────────────────────

/**
 * Draws the vertical gap measurement lines for each wall: a line spanning the gap with a short
 * tick at each end, once for [VerticalGapInfo.topGapPx] and once for [VerticalGapInfo.aboveGapPx].
 */
private fun DrawScope.drawVerticalGapLines(
    active: List<ScreenWall>,
    refPixelsWide: Int,
    pw: Float,
) {
    val gaps = computeVerticalGaps(active)
    if (gaps.isEmpty()) return
    // Maps reference-pixel coordinates to canvas units. For example, pw = 800 with refPixelsWide =
    // 1600 gives 0.5. A refPixelsWide of 0 produces an infinite scale rather than an exception,
    // because the division is done in Float.
    val scale = pw / refPixelsWide
    val lineColor = Color(0xFFFFEB3B).copy(alpha = 0.7f)

    for (info in gaps) {
        val wall = info.wall
        // The tick is a quarter of the wall's drawn width, capped at 16. For example, a 200 px
        // wall at scale 0.5 gives 25, which is capped to 16.
        val tickWidth = (wall.pixelWidth * scale * 0.25f).coerceAtMost(16f)
        val wallTop = wall.groupPanelRow * scale

        if (info.topGapPx != null) {
            // Line from the global top (0) down to the wall's top edge, at the wall's centre.
            val x = (wall.groupPanelCol + wall.pixelWidth / 2f) * scale
            drawLine(lineColor, Offset(x, 0f), Offset(x, wallTop), strokeWidth = 1.2f)
            val left = x - tickWidth / 2f
            val right = x + tickWidth / 2f
            drawLine(lineColor, Offset(left, 0f), Offset(right, 0f), strokeWidth = 1.2f)
            drawLine(lineColor, Offset(left, wallTop), Offset(right, wallTop), strokeWidth = 1.2f)
        }

        val aboveGapPx = info.aboveGapPx
        if (aboveGapPx != null) {
            val x = (info.aboveOverlapCenterCol ?: (wall.groupPanelCol + wall.pixelWidth / 2f)) * scale
            // The y axis grows downward, so the top of the gap band lies above wallTop by the
            // scaled gap height.
            val gapTop = wallTop - aboveGapPx * scale
            drawLine(lineColor, Offset(x, gapTop), Offset(x, wallTop), strokeWidth = 1.2f)
            val left = x - tickWidth / 2f
            val right = x + tickWidth / 2f
            drawLine(lineColor, Offset(left, gapTop), Offset(right, gapTop), strokeWidth = 1.2f)
            drawLine(lineColor, Offset(left, wallTop), Offset(right, wallTop), strokeWidth = 1.2f)
        }
    }
}

/**
 * Places a label next to each vertical gap showing the gap's pixel count and, on a second line,
 * its physical size formatted by [formatGapPhys].
 *
 * Emitted up to twice per wall — once for [VerticalGapInfo.topGapPx] and once for
 * [VerticalGapInfo.aboveGapPx]. Each label sits at the vertical centre of its gap, offset to the
 * right of the gap's tick column.
 */
@Composable
private fun VerticalGapOverlay(
    walls: List<ScreenWall>,
    pw: Float,
    refPixelsWide: Int,
    useMetric: Boolean = true,
) {
    val gaps = computeVerticalGaps(walls)
    if (gaps.isEmpty()) return
    val density = LocalDensity.current
    // This is the same ratio as the scale used for drawing. The resulting values are passed
    // through toDp(), which treats them as pixels, so labels line up with the drawn lines.
    val dpPerPx = pw / refPixelsWide
    // The label font follows the canvas width but is clamped to the range 6 to 9 sp.
    val smallFontSize = (pw * 0.5f).coerceIn(6f, 9f).sp

    for (info in gaps) {
        val wall = info.wall
        // coerceAtLeast(1) avoids dividing by zero when pixelsWide is 0.
        val mmPerPx = wall.panelWidthMM / wall.pixelsWide.coerceAtLeast(1)
        // This matches tickWidth in drawVerticalGapLines, so the label offset below clears the
        // right end of the tick by 2.
        val cxDp = (wall.pixelWidth * dpPerPx * 0.25f).coerceAtMost(16f)
        val wallTopDp = wall.groupPanelRow * dpPerPx

        info.topGapPx?.let { topPx ->
            val centreXDp = (wall.groupPanelCol + wall.pixelWidth / 2f) * dpPerPx
            val midYDp = wallTopDp / 2f  // vertical midpoint between global top (0) and wall top
            val labelXDp = with(density) { (centreXDp + cxDp / 2f + 2f).toDp() }
            // Moves the label's top-left corner 8 dp above the gap midpoint.
            val labelYDp = with(density) { midYDp.toDp() } - 8.dp
            // Wraps the gap so formatGapPhys can format it. The label and index fields stay empty.
            val topGapMetric = com.lorlanix.ui.exports.DeadSpaceGap(
                topWallLabel = "",
                bottomWallLabel = "",
                topWallIndex = "", bottomWallIndex = "",
                gapPixels = topPx,
                mmPerPixel = mmPerPx,
                multiple = false,
            )
            Box(
                modifier = Modifier.offset(labelXDp, labelYDp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "${topPx}px\n${formatGapPhys(topGapMetric, useMetric)}",
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = smallFontSize,
                        fontFamily = FontFamily.Monospace,
                        lineHeight = (smallFontSize.value * 1.2f).sp,
                    ),
                    color = Color.Yellow,
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(2.dp))
                        .padding(horizontal = 2.dp, vertical = 1.dp),
                )
            }
        }

        // A wall with no gap above it ends its iteration here, after any top-gap label has been
        // emitted.
        val aboveGapPx = info.aboveGapPx ?: continue
        // Anchor at the overlap centre column when known, otherwise at the wall's own centre.
        val centreXDp = (info.aboveOverlapCenterCol ?: (wall.groupPanelCol + wall.pixelWidth / 2f)) * dpPerPx
        // The value label sits at the vertical centre of the gap band above the wall's top edge.
        val seamYDp = wallTopDp
        val gapYDp = wallTopDp - aboveGapPx * dpPerPx
        // The label is anchored at the midpoint between the gap's top and the wall's top edge.
        val labelYDp = with(density) { ((gapYDp + seamYDp) / 2f).toDp() } - 8.dp
        // Offset the label a touch to the right of the centre column.
        val labelXDp = with(density) { (centreXDp + cxDp / 2f + 2f).toDp() }
        val aboveGapMetric = com.lorlanix.ui.exports.DeadSpaceGap(
            topWallLabel = "",
            bottomWallLabel = "",
            topWallIndex = "", bottomWallIndex = "",
            gapPixels = aboveGapPx,
            mmPerPixel = mmPerPx,
            multiple = false,
        )
        Box(
            modifier = Modifier.offset(labelXDp, labelYDp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = "${aboveGapPx}px\n${formatGapPhys(aboveGapMetric, useMetric)}",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = smallFontSize,
                    fontFamily = FontFamily.Monospace,
                    lineHeight = (smallFontSize.value * 1.2f).sp,
                ),
                color = Color.Yellow,
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(2.dp))
                    .padding(horizontal = 2.dp, vertical = 1.dp),
            )
        }
    }
}
