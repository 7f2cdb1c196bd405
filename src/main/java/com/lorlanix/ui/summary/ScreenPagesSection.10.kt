package com.lorlanix.ui.summary

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorlanix.models.GearOverride
import com.lorlanix.models.ManualAddition
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.WiringRoutingMode

@Composable
private fun RoutingIconRow(
    activeMode: WiringRoutingMode,
    viewFromRear: Boolean,
    onSelect: (WiringRoutingMode) -> Unit,
) {
    // Icons are drawn in absolute front-view space. When the viewer is looking
    // at the wall from behind (Rear), swap Left↔Right horizontals so the tiny
    // arrow direction matches the data flow the user actually sees on screen.
    val displayActive = if (viewFromRear) activeMode.horizontalMirror else activeMode
    val accent   = Color(0xFF9B6FFF)  // selected stroke
    val cardBg   = Color(0xFF6B4FCC)  // selected fill
    val dimStroke = MaterialTheme.colorScheme.onSurfaceVariant
    // Derived from the theme rather than fixed, so unselected tiles follow light and dark schemes,
    // unlike the fixed purple accents.
    val dimFill   = dimStroke.copy(alpha = 0.14f)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Tiles appear in routingModeOrder, each sharing the row width equally.
        routingModeOrder.forEach { mode ->
            // Compare against the display-space mode so only the tile the user
            // visually recognises gets highlighted.
            val selected = displayActive == mode
            // The same radius goes to clip and border so the outline follows the clipped corners.
            val radius = 7.dp
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.35f)
                    .clip(RoundedCornerShape(radius))
                    .background(if (selected) cardBg.copy(alpha = 0.18f)
                                else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                    .border(
                        width = if (selected) 1.5.dp else 0.5.dp,
                        color = if (selected) accent.copy(alpha = 0.8f)
                                else MaterialTheme.colorScheme.outlineVariant,
                        shape = RoundedCornerShape(radius),
                    )
                    // Re-map the clicked display-space tile back to the
                    // physical mode so the view stays consistent with Rear.
                    .clickable {
                        // This only undoes the mirror from displayActive if mirroring a mode twice
                        // gives back the same mode; otherwise a Rear click would select a
                        // different tile than the one highlighted.
                        onSelect(if (viewFromRear) mode.horizontalMirror else mode)
                    }
                    .padding(3.dp),
                contentAlignment = Alignment.Center,
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // The icon is drawn for the display-space mode as it stands, so under Rear
                    // only the highlight and the click are remapped, never the drawing.
                    drawRoutingIcon(
                        mode = mode,
                        lineColor = if (selected) accent else dimStroke,
                        cellFill = if (selected) cardBg.copy(alpha = 0.18f) else dimFill,
                    )
                }
            }
        }
    }
}

/**
 * A read made during composition subscribes that composition to later changes of the state.
 */
private fun readWalls(state: State<List<ScreenWall>>): List<ScreenWall> {
    return state.value
}

/**
 * Writing value invalidates every composition that read this state.
 */
private fun setDiagramKind(state: MutableState<DiagramKind>, kind: DiagramKind) {
    state.value = kind
}

private fun setStatsScope(state: MutableState<StatsScope>, scope: StatsScope) {
    state.value = scope
}

private fun readGearOverrides(state: State<Map<String, GearOverride>>): Map<String, GearOverride> {
    return state.value
}

private fun readManualAdditions(state: State<List<ManualAddition>>): List<ManualAddition> {
    return state.value
}
