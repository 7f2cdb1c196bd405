package com.lorlanix.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.PrevizOrientation
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.exports.groupDeadSpaces
import kotlin.math.min

// ─── Overlay composables ──────────────────────────────────────────────────────

/**
 * Draw horizontal dead-space overlays for the selected wall group.
 *
 * Horizontal gaps — a line between the walls plus short perpendicular end ticks,
 * with a label "{gapPx}px\n{physical}" vertically centered on the shared row extent.
 */
@Composable
private fun HorizontalDeadSpaceOverlay(
    walls:         List<ScreenWall>,
    pw:            Float,
    refPixelsWide: Int,
    useMetric:     Boolean = true,
) {
    if (walls.size < 2) return
    val density = LocalDensity.current

    val horizontalGaps = groupDeadSpaces(walls).filter { it.isHorizontal }
    if (horizontalGaps.isEmpty()) return

    // ── Horizontal gap lines (behind the labels) ──────────────────────────
    Canvas(modifier = Modifier.fillMaxSize()) {
        for (gap in horizontalGaps) {
            // Maps reference-raster pixels to canvas pixels, e.g. a pw of 960 over 3840 gives
            // 0.25.
            val scale = pw / refPixelsWide
            // Gap ends are matched by the string form of the wall id; a gap whose wall is absent
            // is skipped.
            val wA = walls.firstOrNull { it.id.toString() == gap.fromId } ?: continue
            val wB = walls.firstOrNull { it.id.toString() == gap.toId   } ?: continue

            // Assumes wall A sits left of wall B. With A at col 0, width 1920, B at col 2000 and
            // scale 0.25, x1 is 480, x2 is 500, and the gap is 20 px.
            val x1 = (wA.groupPanelCol + wA.pixelWidth)  * scale
            val x2 =  wB.groupPanelCol * scale
            // Gaps narrower than 4 px on screen get no line, and the label loop skips anything
            // under 8 px, so a gap of 4 to 8 px shows its line but no label.
            if ((x2 - x1) < 4f) continue
            // The line is centred on the rows both walls share, not on either wall alone.
            val rowOvlStart = maxOf(wA.groupPanelRow, wB.groupPanelRow)
            val rowOvlEnd   = minOf(wA.groupPanelRow + wA.pixelHeight, wB.groupPanelRow + wB.pixelHeight)
            val midY = ((rowOvlStart + rowOvlEnd) / 2f) * scale
            // Ticks are 40% of the shared height, capped at 16. A 200-row overlap at scale 0.25
            // gives 20, so the cap of 16 applies.
            val capH = min(16f, (rowOvlEnd - rowOvlStart) * scale * 0.4f)

            drawLine(
                color       = Color.Yellow.copy(alpha = 0.6f),
                start       = Offset(x1, midY), end = Offset(x2, midY),
                strokeWidth = 1f,
            )
            drawLine(Color.Yellow.copy(alpha = 0.6f), Offset(x1, midY - capH), Offset(x1, midY + capH), strokeWidth = 1f)
            drawLine(Color.Yellow.copy(alpha = 0.6f), Offset(x2, midY - capH), Offset(x2, midY + capH), strokeWidth = 1f)
        }
    }

    // ── Labels (horizontal) ──────────────────────────────────────────────
    for (gap in horizontalGaps) {
        // Repeats the canvas geometry because labels are composables layered above the canvas, so
        // both loops must stay in step.
        val scale = pw / refPixelsWide
        val wA = walls.firstOrNull { it.id.toString() == gap.fromId } ?: continue
        val wB = walls.firstOrNull { it.id.toString() == gap.toId   } ?: continue

        val x1 = (wA.groupPanelCol + wA.pixelWidth)  * scale
        val x2 =  wB.groupPanelCol * scale
        if ((x2 - x1) < 8f) continue

        // Canvas offsets are in pixels, but Modifier.offset takes dp.
        val cx = with(density) { x1.toDp() }
        val midX = with(density) { ((x1 + x2) / 2f).toDp() }
        val midY = with(density) {
            (
                (
                    maxOf(wA.groupPanelRow, wB.groupPanelRow) +
                        minOf(
                            wA.groupPanelRow + wA.pixelHeight,
                            wB.groupPanelRow + wB.pixelHeight,
                        )
                ) / 2f * scale
            ).toDp()
        }

        // Label: {gapPx}px / {physical}, vertically centered on the gap.
        val labelPhys = formatGapPhys(gap, useMetric)
        val labelText = "${gap.gapPx}px\n$labelPhys"
        // Any pw of 18 or more gives 9 sp.
        val labelFontSize = (pw * 0.50f).coerceIn(6f, 9f)
        val labelStyle = MaterialTheme.typography.labelSmall.copy(
            fontSize = labelFontSize.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = labelFontSize.sp * 1.2f,
        )
        Box(
            // Start near the gap center, but never left of the first wall's edge.
            modifier = Modifier.offset(x = maxOf(cx + 2.dp, midX - 18.dp), y = midY - 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = labelText,
                modifier = Modifier
                    .background(
                        color = Color.Black.copy(alpha = 0.6f),
                        shape = RoundedCornerShape(2.dp),
                    )
                    .padding(horizontal = 2.dp, vertical = 1.dp),
                color = Color.Yellow,
                style = labelStyle,
            )
        }
    }
}

private fun Modifier.previzTilt(
    producerMode: Boolean,
    orientation: PrevizOrientation,
): Modifier {
    if (!producerMode || orientation == com.lorlanix.models.PrevizOrientation.UPRIGHT) return this
    return this.graphicsLayer {
        // cameraDistance is in pixels, so scaling by density keeps the perspective the same across
        // screens.
        cameraDistance = 10f * density
        when (orientation) {
            com.lorlanix.models.PrevizOrientation.FLOOR -> {
                transformOrigin = TransformOrigin(0.5f, 0f)
                rotationX = 62f
            }
            com.lorlanix.models.PrevizOrientation.CEILING -> {
                transformOrigin = TransformOrigin(0.5f, 1f)
                rotationX = -62f
            }
            com.lorlanix.models.PrevizOrientation.ANGLED_LEFT -> {
                transformOrigin = TransformOrigin(1f, 0.5f)
                rotationY = 58f
            }
            com.lorlanix.models.PrevizOrientation.ANGLED_RIGHT -> {
                transformOrigin = TransformOrigin(0f, 0.5f)
                rotationY = -58f
            }
            // Keeps the when exhaustive; the early return means it is never reached.
            com.lorlanix.models.PrevizOrientation.UPRIGHT -> Unit
        }
    }
}

private fun previzLabelAlignment(
    producerMode: Boolean,
    orientation: PrevizOrientation,
): Alignment {
    // Outside producer mode, labels always sit bottom-start whatever the orientation.
    if (!producerMode) return Alignment.BottomStart
    return when (orientation) {
        com.lorlanix.models.PrevizOrientation.CEILING      -> Alignment.TopStart
        com.lorlanix.models.PrevizOrientation.ANGLED_RIGHT -> Alignment.BottomEnd
        else                      -> Alignment.BottomStart
    }
}
