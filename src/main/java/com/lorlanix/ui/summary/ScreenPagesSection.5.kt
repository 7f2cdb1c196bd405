package com.lorlanix.ui.summary

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.clean
import com.lorlanix.models.rounded1
import com.lorlanix.ui.exports.computeSummaryStats
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
private fun ZoomableWiringDiagram(
    itemCount: Int,
    diagramWidth: Float,
    diagramHeight: Float,
    viewportHeight: Dp,
    content: @Composable () -> Unit,
) {
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    var viewportSize by remember { mutableStateOf(IntSize.Zero) }

    // Keeps the pan inside the scaled diagram; the base fit never drops below 2.
    fun clamp(targetOffset: Offset, targetScale: Float): Offset {
        val vw = viewportSize.width.toFloat()
        val vh = viewportSize.height.toFloat()
        // Until the viewport is measured, or with no items, the pan stays centred.
        if (vw <= 0f || vh <= 0f || itemCount <= 0 || diagramHeight <= 0f) return Offset.Zero
        // For example, a 400×300 viewport and a 100×50 diagram give min(376/100, 276/50) = 3.76.
        val baseFit = maxOf(
            2f,
            minOf(
                (vw - 24f) / diagramWidth,
                (vh - 24f) / diagramHeight,
            ),
        )
        // The slack is half the gap between the scaled diagram and the viewport, on either side.
        // With the fit of 3.76, a 100-wide diagram at scale 2 is 752 px; in a 400 px viewport that
        // allows ±176 px.
        val maxPanX = abs(diagramWidth * baseFit * targetScale - vw) / 2f
        val maxPanY = abs(diagramHeight * baseFit * targetScale - vh) / 2f
        return Offset(
            targetOffset.x.coerceIn(-maxPanX, maxPanX),
            targetOffset.y.coerceIn(-maxPanY, maxPanY),
        )
    }

    var zoomed by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(viewportHeight)
            .clipToBounds()
            .onSizeChanged { size ->
                viewportSize = size
                // The viewport can change size, so the pan is clamped again to stay within the new
                // bounds.
                offset = clamp(offset, scale)
            }
            .pointerInput(itemCount, diagramWidth, diagramHeight) {
                // Zoom is held to 1–5×, and the pan is clamped against the new scale in the same
                // step, so a pinch-out can never leave the diagram shifted past its edges.
                detectTransformGestures { _, pan, zoom, _ ->
                    val nextScale = (scale * zoom).coerceIn(1f, 5f)
                    scale = nextScale
                    offset = clamp(offset + pan, nextScale)
                    // The 1.05 threshold keeps a pinch that ends near 1× from counting as zoomed,
                    // so the next double tap zooms in rather than resetting.
                    zoomed = nextScale > 1.05f
                }
            }
            .pointerInput(itemCount, diagramWidth, diagramHeight) {
                detectTapGestures(
                    onDoubleTap = {
                        if (zoomed) {
                            scale = 1f
                            offset = Offset.Zero
                        } else {
                            // Double tap toggles between 1× and 2.25×. Both reset the pan to zero,
                            // which is inside any clamp range because the limits are never
                            // negative.
                            scale = 2.25f
                            offset = Offset.Zero
                        }
                        zoomed = !zoomed
                    },
                )
            },
    ) {
        Box(
            modifier = Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
                translationX = offset.x
                translationY = offset.y
                // Content scales from its top-left corner.
                transformOrigin = TransformOrigin(0f, 0f)
            },
        ) {
            content()
        }
    }
}

@Composable
private fun StatsCardsRow(
    walls: List<ScreenWall>,
    unitWalls: List<ScreenWall>,
    store: ProjectStore,
    configs: List<ProcessorConfig> = emptyList(),
) {
    val standard by store.powerStandard.collectAsState()
    val stats = remember(walls, standard, configs) {
        computeSummaryStats(walls, standard, configs)
    }

    // Pixel extent of the non-empty unit walls, measured from their top-left corner.
    val active = unitWalls.filter { !it.isEmpty() }
    // With no non-empty unit walls, both extents are 0 and Resolution shows 0×0.
    val minCol = active.minOfOrNull { it.groupPanelCol } ?: 0
    val minRow = active.minOfOrNull { it.groupPanelRow } ?: 0
    val pxWidth = (active.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: 0) - minCol
    val pxHeight = (active.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: 0) - minRow

    // Size starts from the global metric preference; tapping the Size, Weight or
    // Power card toggles its unit for this visit only.
    val globalMetric by store.useMetric.collectAsState()
    // The global preference is read only once, when this is first composed. Changing it later does
    // not reset the local toggle.
    var sizeUnitMetric by remember { mutableStateOf(globalMetric) }
    var weightKg by remember { mutableStateOf(false) }
    var powerWatts by remember { mutableStateOf(false) }

    // Approximate physical size from panel pitch (mm/pixel) × resolution.
    // The panel spec uses the first non-empty wall.
    val dimText = active.firstOrNull()
        ?.takeIf { !it.isProjector && it.pixelsWide > 0 && it.pixelsTall > 0 }
        ?.let { w ->
            val widthMm  = pxWidth  * (w.panelWidthMM  / w.pixelsWide)
            // mm per pixel × pixel extent. A 500 mm panel that is 250 px wide gives 2 mm/px, so
            // 3000 px comes to 6000 mm: 6.0 m, or 19.7 ft.
            val heightMm = pxHeight * (w.panelHeightMM / w.pixelsTall)

            if (sizeUnitMetric) {
                val wM = widthMm / 1000.0
                val hM = heightMm / 1000.0
                "${wM.rounded1}×${hM.rounded1} m"
            } else {
                val wFt = (widthMm / 304.8)
                val hFt = (heightMm / 304.8)
                "${wFt.rounded1}×${hFt.rounded1} ft"
            }
        } ?: "—"

    val powerText = if (powerWatts)
        "${stats.totalPowerWattsAdjusted.clean} W"
    else
        "${stats.totalPowerAmpsAdjusted.clean} A"

    // 0.453592 kg per lb, so 100 lbs is about 45.36 kg.
    val weightText = if (weightKg) "${(stats.totalWeightLbs * 0.453592).clean} kg" else "${stats.totalWeightLbs.clean} lbs"

    // Each card: (label, value). Tappable rows are determined by their label.
    val cards = listOf(
        "Screens"    to "${stats.logicalScreenCount}",
        "Resolution" to "${pxWidth}\u00D7${pxHeight}",
        "Processors" to "${stats.totalProcessors}",
        "Ports" to "${stats.totalSignalPorts}",
        "Power"      to powerText,
        "Weight"     to weightText,
        "Size"       to dimText,
    )

    // Consume leftover horizontal scroll and fling so they don't reach the parent;
    // vertical movement passes through so the page can still scroll up/down.
    val lockHorizontal = remember {
        object : NestedScrollConnection {
            /**
             * Horizontal velocity left over after the row is claimed here. The vertical part is
             * returned as unconsumed and passes on to the page.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
                Velocity(available.x, 0f)
            override fun onPostScroll(
                consumed: Offset, available: Offset, source: NestedScrollSource,
            ) = Offset(available.x, 0f)
        }
    }

    // Tapping a non-unit card copies its value; the copied flag resets after a short delay.
    val clipboard = LocalClipboardManager.current
    var copied by remember { mutableStateOf(false) }
    // Keyed on copied, so a second copy while the flag is still true does not restart the 1400 ms
    // timer.
    LaunchedEffect(copied) {
        if (copied) {
            delay(1400)
            copied = false
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth().nestedScroll(lockHorizontal),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
            // Labels must match the when branches exactly. A renamed label becomes a
            // copy-to-clipboard card instead of a unit toggle.
            items(cards) { (label, value) ->
            val onClick: () -> Unit = when (label) {
                "Size"   -> { { sizeUnitMetric = !sizeUnitMetric } }
                "Weight" -> { { weightKg = !weightKg } }
                "Power"  -> { { powerWatts = !powerWatts } }
                else     -> { {
                    clipboard.setText(AnnotatedString(value))
                    copied = true
                } }
            }
            Card(
                onClick = onClick,
                modifier = Modifier.defaultMinSize(minWidth = 100.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(label, style = MaterialTheme.typography.labelSmall)
                    Text(
                        text = value,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Black,
                    )
                }
            }
        }
    }
}
