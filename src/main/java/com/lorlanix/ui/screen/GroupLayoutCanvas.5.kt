package com.lorlanix.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall

// Draws a pill with a title and a resolution line; drag moves it and resize scales it,
// committing the wall's pill offset and scale to the store.
@Composable
private fun BoxScope.ClusterPill(
    store: ProjectStore,
    wall: ScreenWall,
    panelPxBasis: Float,
    label: String,
    resolution: String,
    boxW: Float,
    boxH: Float,
    allowOverlayResize: Boolean,
) {
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val wallKey = wall.id.toString()

    // 绘制位移
    var committedFx by remember(wallKey, wall.pillOffsetFX) { mutableStateOf(wall.pillOffsetFX) }
    var committedFy by remember(wallKey, wall.pillOffsetFY) { mutableStateOf(wall.pillOffsetFY) }
    var deltaX by remember(wallKey) { mutableStateOf(0f) }
    var deltaY by remember(wallKey) { mutableStateOf(0f) }
    // The offset is stored as a fraction of the box and the live drag as pixels. For example, boxW
    // 800, committedFx 0.25 and deltaX 10 give 210 px.
    val drawX = (boxW * committedFx + deltaX).toFloat()
    val drawY = (boxH * committedFy + deltaY).toFloat()

    // 视觉比例 pillScale：与墙尺寸解耦
    var committedScale by remember(wallKey, wall.pillScale) { mutableStateOf(wall.pillScale) }
    var scaleDelta by remember(wallKey) { mutableStateOf(0f) }
    // This uses the same 0.3–3 clamp as the commit at 138, so the size shown while resizing
    // matches what gets stored.
    val visualScale =
        (committedScale.toFloat() + scaleDelta).coerceIn(0.3f, 3f)

    // fitScale：标签宽不超过 boxW 的 70%，高不超过 boxH 的 30%，且不放大（上限 1）。
    val baseSize = TitlePillGeometry.titleSize(panelPxBasis, 1f)
    // Here boxW 1000 with a measured pill width of 500 gives 0.7 × 1000 / 500 = 1.4, which is
    // capped at 1. A pill twice that wide gives 0.7 instead.
    val fitScale = remember(resolution, label, baseSize, boxW, boxH) {
        val mainStyle = TextStyle(
            fontSize = with(density) { baseSize.toSp() },
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
        )
        val subStyle = TextStyle(
            fontSize = with(density) { (baseSize * 0.65f).toSp() },
            fontFamily = FontFamily.Monospace,
        )
        val textW = maxOf(
            measurer.measure(label, mainStyle).size.width.toFloat(),
            measurer.measure(resolution, subStyle).size.width.toFloat(),
        )
        val padX = baseSize * 1.0f
        val padY = baseSize * 0.26f
        val boxWid = textW + padX * 2f
        val boxHei = baseSize * 1.17f * 1.65f + padY * 2f
        // A zero pill width or height falls back to 1 rather than dividing by zero.
        minOf(
            1f,
            if (boxWid > 0f) 0.7f * boxW / boxWid else 1f,
            if (boxHei > 0f) boxH * 0.3f / boxHei else 1f,
        )
    }
    // Padding is derived from this size with the same 1.0 and 0.26 ratios used in the fitScale
    // measurement, so the pill keeps the proportions it was fitted with.
    val fontSize = baseSize * fitScale * visualScale

    // 拖动移动标签；缩放手势改 pillScale（detectMoveOrResize）
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .graphicsLayer {
                // The translation is applied from the centered position, so ±0.5 of the box moves
                // the pill's center to the box edge.
                translationX = drawX
                translationY = drawY
            }
            .pointerInput(wallKey) {
                // On release the pixel delta becomes a fraction, clamped to ±0.5. The local copy
                // is committed and the deltas are zeroed in the same callback, so drawX lands on
                // the clamped spot without waiting for the store.
                detectDragGestures(
                    onDragStart = { deltaX = 0f; deltaY = 0f },
                    onDrag = { c, drag ->
                        c.consume()
                        deltaX += drag.x
                        deltaY += drag.y
                    },
                    onDragEnd = {
                        val fx = (committedFx + deltaX / boxW).coerceIn(-0.5, 0.5)
                        val fy = (committedFy + deltaY / boxH).coerceIn(-0.5, 0.5)
                        committedFx = fx
                        committedFy = fy
                        store.transformWall(wallKey) {
                            it.copy(pillOffsetFX = fx, pillOffsetFY = fy)
                        }
                        deltaX = 0f
                        deltaY = 0f
                    },
                    onDragCancel = { deltaX = 0f; deltaY = 0f },
                )
            }
            .pointerInput(wallKey) {
                // This shares deltaX and deltaY with the drag detector above, so both gestures
                // feed one offset.
                detectMoveOrResize(
                    { dx, dy -> deltaX += dx; deltaY += dy },
                    {
                        val fx = (committedFx + deltaX / boxW).coerceIn(-0.5, 0.5)
                        val fy = (committedFy + deltaY / boxH).coerceIn(-0.5, 0.5)
                        committedFx = fx
                        committedFy = fy
                        store.transformWall(wallKey) {
                            it.copy(pillOffsetFX = fx, pillOffsetFY = fy)
                        }
                        deltaX = 0f
                        deltaY = 0f
                    },
                    // 缩放只改视觉比例 pillScale，不改墙尺寸。
                    { dz -> scaleDelta += dz / boxW },
                    {
                        val scale = (committedScale.toFloat() + scaleDelta).coerceIn(0.3f, 3f).toDouble()
                        committedScale = scale
                        store.transformWall(wallKey) { it.copy(pillScale = scale) }
                        scaleDelta = 0f
                    },
                    allowOverlayResize,
                )
            }
            .clip(RoundedCornerShape(50))
            .background(Color(0xFF1A1A1A).copy(alpha = 0.78f))
            .padding(
                horizontal = with(density) { (fontSize * 1.0f).toDp() },
                vertical = with(density) { (fontSize * 0.26f).toDp() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = label,
                color = Color.White,
                fontSize = with(density) { fontSize.toSp() },
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
            )
            Text(
                text = resolution,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = with(density) { (fontSize * 0.65f).toSp() },
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}
