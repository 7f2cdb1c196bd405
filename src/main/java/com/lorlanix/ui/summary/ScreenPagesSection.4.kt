package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.wiring.WiringDiagramCanvas
import com.lorlanix.ui.wiring.wiringContentH
import com.lorlanix.ui.wiring.wiringContentW
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps a [WiringDiagramCanvas] with pinch zoom and pan.
 * Pans are clamped to the zoomed content.
 */
@Composable
private fun ZoomableWiringDiagram(
    wall: ScreenWall,
    allWalls: List<ScreenWall>,
    signalMode: Boolean,
    rearView: Boolean,
    processorConfigs: List<ProcessorConfig>,
    height: Dp,
) {
    // Reset zoom/pan when the displayed wall changes.
    var scale by remember(wall.id) { mutableStateOf(1f) }
    var offset by remember(wall.id) { mutableStateOf(Offset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    val diagramWalls = remember(wall.id, allWalls) {
        // A grouped wall shows every non-empty wall in its group side by side.
        if (wall.processorGroupID != null) allWalls.filter {
            it.processorGroupID == wall.processorGroupID && !it.isEmpty
        } else listOf(wall)
    }
    val gridPanels = diagramWalls.sumOf { it.widthPanels }
    val contentW = wiringContentW(diagramWalls)
    val contentH = wiringContentH(diagramWalls)

    fun clamp(pan: Offset, zoom: Float): Offset {
        val w = size.width.toFloat()
        val h = size.height.toFloat()
        // The cell is the smaller of two fits: all panels across the width, or 8 rows in the
        // height after 18 px is taken from top and bottom. Example: 1000×400 with 10 panels gives
        // min(100, 45.5) = 45.5. coerceAtLeast(1) avoids dividing by zero when there are no
        // panels.
        val cell = min(w / gridPanels.coerceAtLeast(1), (h - 2 * 18f) / 8)
        return clampContentPan(
            pan = pan,
            scale = zoom,
            viewportW = w,
            viewportH = h,
            contentW = contentW * cell,
            contentH = contentH * cell,
        )
    }

    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        // Back at 1x the offset is reset to zero, so zooming out always recentres.
        offset = if (scale > 1f) {
            clamp(offset + panChange, scale)
        } else Offset.Zero
    }

    val scope = rememberCoroutineScope()
    val graphicsLayer = rememberGraphicsLayer()
    var savedFlash by remember { mutableStateOf(false) }
    // Keyed on the flag, so a long press while it is already true does not restart the 1.6 s
    // timer.
    LaunchedEffect(savedFlash) {
        if (savedFlash) {
            delay(1600)
            savedFlash = false
        }
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .clipToBounds()
            .onSizeChanged { size = it }
            .transformable(state = state, canPan = { scale > 1f })
            // Double tap resets the zoom; long press captures the recorded diagram layer.
            .pointerInput(wall.id) {
                // Keyed on the wall id, so the gesture handlers restart when the wall changes.
                detectTapGestures(
                    onDoubleTap = {
                        scale = 1f
                        offset = Offset.Zero
                    },
                    onLongPress = {
                        scope.launch {
                            saveDiagramToPhotos(captureLayer(graphicsLayer))
                            savedFlash = true
                        }
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        WiringDiagramCanvas(
            wall = wall,
            allWalls = allWalls,
            signalMode = signalMode,
            rearView = rearView,
            processorConfigs = processorConfigs,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
                .drawWithContent {
                    // This is drawn inside the scaled layer, so the recorded content is the
                    // unzoomed diagram, re-recorded on every draw.
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    drawLayer(graphicsLayer)
                },
        )
        if (savedFlash) {
            Text(
                text = "Saved to Photos ✓",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Clamps a pan offset so the zoomed content can never leave empty space of the
 * viewport on either axis, and returns the clamped offset.
 */
internal fun clampContentPan(
    pan: Offset,
    scale: Float,
    viewportW: Float,
    viewportH: Float,
    contentW: Float,
    contentH: Float,
): Offset {
    val scaledW = contentW * scale
    val scaledH = contentH * scale
    // Zoom scales about the centre, so each side may pan by half the overflow. Example: 400 px
    // content at scale 2 is 800 px in a 500 px viewport, which allows ±150 px. Content no larger
    // than the viewport gets 0, which locks that axis.
    val maxPanX = max(0f, (scaledW - viewportW) / 2f)
    val maxPanY = max(0f, (scaledH - viewportH) / 2f)
    return Offset(pan.x.coerceIn(-maxPanX, maxPanX), pan.y.coerceIn(-maxPanY, maxPanY))
}
