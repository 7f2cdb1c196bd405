/*
 * Renders a screen-wall preview in Compose. ScreenGridView paints the panels, grid, guides, corner
 * cut-outs, labels, processor zones and SMPTE bars on one Canvas, then stacks a full-size SMPTE
 * drag handle, a draggable logo image and a draggable title pill above it. Each overlay's position
 * is held as a fraction of the view size plus a live pixel pan delta, and its scale as a base plus
 * a zoom delta. detectMoveOrResize feeds those deltas during a drag; when the drag ends they are
 * folded into the base and reported through the callbacks. CurvedWallGrid draws a perspective
 * strip of a curved wall from the edge depths computed by curveBoundaryDepthFractions. Every
 * row-walking helper uses the same height rule: companion rows and half-height panels take half a
 * panel's height, all other rows a full panel's height.
 */
package com.lorlanix.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorlanix.models.BigTrianglePosition
import com.lorlanix.models.CornerPosition
import com.lorlanix.models.CurveMode
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.TrianglePosition
import com.lorlanix.models.panelNumberLabel

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sin

// Wall palettes; the light shade (com.lorlanix.ui.wallColor) and the dark shade alternate across panels.
private val wallPaletteDark = listOf(
    Color(0xFF2B4270), Color(0xFF245738), Color(0xFF472B6B), Color(0xFF662929),
    Color(0xFF6B471A), Color(0xFF1F5763), Color(0xFF665C1A), Color(0xFF6B3357),
)
/**
 * The modulo wraps the index onto the eight dark shades, so index 10 gets shade 2. Custom indices
 * of 8 and above reach this only when customColors has no entry for them.
 */
private fun wallDarkColor(colorIndex: Int): Color = wallPaletteDark[colorIndex % wallPaletteDark.size]

/** Drag moves; with [allowResize], holding ⌘ or Ctrl when the gesture starts turns the drag into a resize. */
suspend fun PointerInputScope.detectMoveOrResize(
    onMoveDelta: (Float, Float) -> Unit,
    onMoveEnd: () -> Unit,
    onResizeDelta: (Float) -> Unit,
    onResizeEnd: () -> Unit,
    allowResize: Boolean = true,
) {
    // The block runs once per gesture, so move or resize is chosen at each press and cannot switch
    // partway through a drag.
    awaitEachGesture {
        // With requireUnconsumed = false the gesture can still start when a clickable modifier on
        // the same element has already consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        // The modifier keys are read from the event that carried the press. Pressing ⌘ or Ctrl
        // after the drag has started does not turn a move into a resize.
        val resizing = allowResize && (currentEvent.keyboardModifiers.isMetaPressed || currentEvent.keyboardModifiers.isCtrlPressed)
        // drag follows only the pointer that went down and returns when that pointer lifts or the
        // gesture is cancelled.
        drag(down.id) { change ->
            val delta = change.position - change.previousPosition
            // A resize turns the 2-D movement into one number by averaging x and y. A step of (10,
            // 4) px gives 7, so dragging right or down grows the overlay and dragging left or up
            // shrinks it.
            if (resizing) onResizeDelta((delta.x + delta.y) / 2f) else onMoveDelta(delta.x, delta.y)
            // Consuming each change keeps enclosing scroll or drag handlers from acting on the
            // same movement.
            change.consume()
        }
        // The end callback runs after drag returns, whichever way it ended, so the pending deltas
        // are always folded into the base.
        if (resizing) onResizeEnd() else onMoveEnd()
    }
}

/**
 * Draws a screen wall directly on a Canvas, each panel at its own position, with optional
 * title, logo and SMPTE overlays.
 *
 * @param panelW screen pixels per panel width.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScreenGridView(
    wall: ScreenWall,
    panelW: Float,
    modifier: Modifier = Modifier,
    groupWalls: List<ScreenWall> = emptyList(),
    showProcessorZones: Boolean = false,
    showTitle: Boolean = false,
    titleOverride: String? = null,
    showLabels: Boolean = true,
    simplified: Boolean = false,
    showGuideLines: Boolean = true,
    showSmpte: Boolean = false,
    logoImageBitmap: androidx.compose.ui.graphics.ImageBitmap? = null,
    customColors: List<Int> = emptyList(), // ARGB ints; index = colorIndex - 8
    // Interaction callbacks, called with updated fractional offsets / scale.
    onPillOffsetChange: ((Double, Double) -> Unit)? = null,
    onLogoOffsetChange: ((Double, Double) -> Unit)? = null,
    onSmpteOffsetChange: ((Double, Double) -> Unit)? = null,
    onPillScaleChange: ((Double) -> Unit)? = null,
    onLogoScaleChange: ((Double) -> Unit)? = null,
    onSmpteScaleChange: ((Double) -> Unit)? = null,
    // Enables ⌘/Ctrl-drag resizing of the overlays.
    allowOverlayResize: Boolean = false,
) {
    // An empty wall produces no Canvas and no overlays at all.
    if (wall.isEmpty) return
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // This is the default logo X as a fraction of the view width. The logo is aligned TopCenter,
    // so −0.25 moves it a quarter of the view width left of centre on walls under two panels tall.
    val measuredDefaultLogoX = if (wall.heightPanels < 2.0) -0.25 else 0.0
    // The default logo Y is a fraction of the view height. Short walls centre the logo at 0.5.
    // Taller walls place it 8% of the canvas height below the canvas top: offset 100, manual
    // height 600 and pixel height 1000 give 0.1 + 0.6 × 0.08 = 0.148.
    val measuredDefaultLogoY = if (wall.heightPanels < 2.0) {
        0.50
    } else {
        // Clamping to at least 1 keeps both fractions below from dividing by zero.
        val canvasHeightPx = max(wall.pixelHeight, 1)
        val topFraction = wall.manualCanvasOffsetY.toFloat() / canvasHeightPx.toFloat()
        val heightFraction = (wall.manualCanvasHeight ?: canvasHeightPx).toFloat() / canvasHeightPx.toFloat()
        topFraction + heightFraction * 0.08
    }

    // Offset state, initialised from the wall and reported back through the callbacks.
    val pillOffXBase = remember(wall.pillOffsetFX) { mutableStateOf(wall.pillOffsetFX) }
    // Each base is remembered against the wall's stored value. A new value from the wall resets
    // the state, while an unchanged value keeps the result of a local drag across recompositions.
    val pillOffYBase = remember(wall.pillOffsetFY) { mutableStateOf(wall.pillOffsetFY) }
    // A stored pair of (0, 0) counts as no saved position, and the measured default is used in its
    // place.
    val logoOffXBase = remember(wall.logoOffsetFX) {
        mutableStateOf(if (wall.logoOffsetFX == 0.0 && wall.logoOffsetFY == 0.0) measuredDefaultLogoX else wall.logoOffsetFX)
    }
    val logoOffYBase = remember(wall.logoOffsetFY) {
        mutableStateOf(if (wall.logoOffsetFX == 0.0 && wall.logoOffsetFY == 0.0) measuredDefaultLogoY else wall.logoOffsetFY)
    }
    // SMPTE offsets default to 0, which leaves the bars at the position the drawing code computes.
    val smpteOffXBase = remember(wall.smpteOffsetFX) { mutableStateOf(wall.smpteOffsetFX) }
    val smpteOffYBase = remember(wall.smpteOffsetFY) { mutableStateOf(wall.smpteOffsetFY) }

    // Scale — base value synced from wall, mutable during interactions.
    val pillScaleBase = remember(wall.pillScale) { mutableStateOf(wall.pillScale) }
    // Scale bases are clamped only when a resize ends or when the effective scale is computed, not
    // here.
    val logoScaleBase = remember(wall.logoScale) { mutableStateOf(wall.logoScale) }
    val smpteScaleBase = remember(wall.smpteScale) { mutableStateOf(wall.smpteScale) }

    // Temporary pan deltas in screen pixels (converted to fractions when the drag ends).
    val pillPanX = remember { mutableStateOf(0f) }
    val pillPanY = remember { mutableStateOf(0f) }
    val logoPanX = remember { mutableStateOf(0f) }
    val logoPanY = remember { mutableStateOf(0f) }
    // smpteX and smpteY are the live SMPTE pan deltas in view pixels, the counterparts of the pill
    // and logo pans.
    val smpteX = remember { mutableStateOf(0f) }
    val smpteY = remember { mutableStateOf(0f) }
    // Temporary scale deltas (added to the base scale).
    val pillZoom = remember { mutableStateOf(0f) }
    val logoZoom = remember { mutableStateOf(0f) }
    val smpteZoom = remember { mutableStateOf(0f) }

    // Capture callbacks so lambda bodies stored in `remember` always call the latest version.
    val onPillOffCurrent = rememberUpdatedState(onPillOffsetChange)
    val onPillScaleCurrent = rememberUpdatedState(onPillScaleChange)
    val onLogoOffCurrent = rememberUpdatedState(onLogoOffsetChange)
    val onLogoScaleCurrent = rememberUpdatedState(onLogoScaleChange)
    val onSmpteOffCurrent = rememberUpdatedState(onSmpteOffsetChange)
    val onSmpteScaleCurrent = rememberUpdatedState(onSmpteScaleChange)

    // Colour indices of 8 and above choose from customColors, so colorIndex 9 reads
    // customColors[1].
    val customIdx = wall.colorIndex - 8
    // When customColors is shorter than the index needs, the built-in palette colour for
    // colorIndex is used.
    val wallColor = if (wall.colorIndex >= 8 && customIdx < customColors.size) Color(customColors[customIdx]) else com.lorlanix.ui.wallColor(wall.colorIndex)
    val wallDark = if (wall.colorIndex >= 8 && customIdx < customColors.size) {
        val c = Color(customColors[customIdx])
        // The dark shade of a custom colour is its RGB scaled by 0.65. The Color constructor sets
        // alpha to 1.
        Color(c.red * 0.65f, c.green * 0.65f, c.blue * 0.65f)
    } else wallDarkColor(wall.colorIndex)

    // BoxWithConstraints supplies the pixel size needed to turn stored fractions into offsets and
    // pixel deltas back into fractions.
    BoxWithConstraints(modifier = modifier) {
        val totalW = constraints.maxWidth.toFloat()
        val totalH = constraints.maxHeight.toFloat()

        // Effective (persisted + temporary) pixel offsets for Canvas drawing.
        val effPillX = (pillOffXBase.value * totalW + pillPanX.value).toFloat()
        val effPillY = (pillOffYBase.value * totalH + pillPanY.value).toFloat()
        val effLogoX = (logoOffXBase.value * totalW + logoPanX.value).toFloat()
        val effLogoY = (logoOffYBase.value * totalH + logoPanY.value).toFloat()
        val effSmpteX = (smpteOffXBase.value * totalW + smpteX.value).toFloat()
        val effSmpteY = (smpteOffYBase.value * totalH + smpteY.value).toFloat()
        // This clamp matches the one applied when a resize ends, so the value seen during a drag
        // is the value that gets stored.
        val effPillScale = (pillScaleBase.value.toFloat() + pillZoom.value).coerceIn(0.3f, 3f)
        val effLogoScale = (logoScaleBase.value.toFloat() + logoZoom.value).coerceIn(0.3f, 3f)
        val effSmpteScale = (smpteScaleBase.value.toFloat() + smpteZoom.value).coerceIn(0.3f, 3f)

        // ── Canvas: panels + grid lines + guides + corner arcs + labels + processor zones + SMPTE ──
        Canvas(Modifier.fillMaxSize()) {
            // The black fill shows through around the panels and in the corner cut-outs.
            drawRect(Color.Black)

            // Shift by any negative canvas offset so drawing starts at visual column 0.
            val offsetPxX = panelW / wall.pixelsWide
            // Only negative canvas offsets move the origin. An offset of −20 LED pixels at 0.5
            // view px per pixel shifts drawing 10 px right. Positive offsets leave the origin
            // alone and show up as guide positions instead.
            val tx = -minOf(0f, wall.manualCanvasOffsetX.toFloat()) * offsetPxX
            val ty = -minOf(0f, wall.manualCanvasOffsetY.toFloat()) * offsetPxX
            // The translation is applied to the draw context directly rather than through a
            // withTransform block, so it has to be undone by hand.
            drawContext.transform.translate(tx, ty)
            // The finally block removes the translation even if one of the helpers throws.
            try {
                // Order matters. Panels come first, then their outlines. The cut-out helpers paint
                // black over panel corners, labels and zones go on top, and the dashed canvas
                // boundary is drawn last.
                drawPanels(wall, panelW, wallColor, wallDark, simplified)
                drawGridLines(wall, panelW)
                if (showGuideLines) drawGuideLines(wall, panelW)
                drawCornerArcs(wall, panelW)
                drawTriangleArcs(wall, panelW)
                drawBigTriangleCutouts(wall, panelW)
                // Labels are skipped when panels are narrower than 18 px, where the text would not
                // fit.
                if (showLabels && !simplified && panelW >= 18f) {
                    drawLabels(wall, panelW, measurer, groupWalls)
                }
                if (showProcessorZones) drawProcessorZones(wall, panelW, measurer)
                // The SMPTE bars are part of the Canvas and take the live effective offsets, so
                // they follow a drag through the handle Box declared below.
                if (showSmpte) drawSmpteOverlay(wall, panelW, effSmpteX, effSmpteY, effSmpteScale)
                drawCanvasBoundary(wall, panelW)
            } finally {
                // This reverses the earlier translation so the Canvas draw context is left as it
                // was.
                drawContext.transform.translate(-tx, -ty)
            }
        }

        // ── SMPTE drag handler (Compose layer above Canvas) ──
        if (showSmpte && onSmpteOffsetChange != null) {
            // The handle fills the whole view, so a drag or double-click anywhere on the grid acts
            // on the SMPTE bars. The logo and title come later in the Box, so they are placed
            // above it.
            val smpteHandleModifier = Modifier
                .fillMaxSize()
                .combinedClickable(
                    // Double-click resets the SMPTE overlay to its default position and size.
                    onDoubleClick = {
                        smpteOffXBase.value = 0.0; smpteOffYBase.value = 0.0
                        smpteX.value = 0f; smpteY.value = 0f
                        smpteScaleBase.value = 1.0; smpteZoom.value = 0f
                        onSmpteOffCurrent.value?.invoke(0.0, 0.0)
                        onSmpteScaleCurrent.value?.invoke(1.0)
                    },
                    onClick = {},
                )
                .pointerInput(totalW, totalH, smpteOffXBase, smpteOffYBase, smpteScaleBase) {
                    // The pointerInput keys include the view size, so a resize restarts this
                    // detector and the totalW and totalH it captured stay current. At the end of a
                    // move the pan becomes a fraction: base 0.1 plus 40 px over 800 px gives 0.15.
                    detectMoveOrResize(
                        onMoveDelta = { dx, dy -> smpteX.value += dx; smpteY.value += dy },
                        onMoveEnd = {
                            val fx = smpteOffXBase.value + smpteX.value / totalW
                            val fy = smpteOffYBase.value + smpteY.value / totalH
                            smpteX.value = 0f; smpteY.value = 0f
                            smpteOffXBase.value = fx; smpteOffYBase.value = fy
                            onSmpteOffCurrent.value?.invoke(fx, fy)
                        },
                        onResizeDelta = { d -> smpteZoom.value += d * 0.003f },
                        onResizeEnd = {
                            val fs = (smpteScaleBase.value.toFloat() + smpteZoom.value).coerceIn(0.3f, 3f).toDouble()
                            smpteZoom.value = 0f; smpteScaleBase.value = fs
                            onSmpteScaleCurrent.value?.invoke(fs)
                        },
                        allowResize = allowOverlayResize,
                    )
                }
            // The Box draws nothing; it only hosts the gestures.
            Box(smpteHandleModifier)
        }

        // ── Logo overlay ──
        if (logoImageBitmap != null) {
            // The logo is sized against the manual canvas width when one is set, else the wall's
            // pixel width. The result is at least 1 so the division below stays finite.
            val logoCanvasW = (wall.manualCanvasWidth ?: wall.pixelWidth).toFloat().coerceAtLeast(1f)
            // OverlayGeometry.modulePx gets the panel's pixel width and that width times the panel
            // aspect. Multiplying by totalW / canvas width converts its result from LED pixels to
            // view pixels.
            val logoOverlayBoxBasePx = OverlayGeometry.modulePx(
                wall.pixelsWide.toFloat(),
                wall.pixelsWide.toFloat() * wall.panelAspect.toFloat(),
            ) * totalW / logoCanvasW
            // OverlayGeometry.logoBox returns the width and height caps used as maximum sizes for
            // the image.
            val (logoBoxW, logoBoxH) = OverlayGeometry.logoBox(
                totalW,
                totalH,
                logoOverlayBoxBasePx,
                effLogoScale,
            )
            // The caps are converted to dp because widthIn and heightIn take dp values.
            val boxMaxWdp = with(density) { logoBoxW.toDp() }
            val boxMaxHdp = with(density) { logoBoxH.toDp() }
            // The translation comes after the TopCenter alignment, so the X offset is measured
            // from the centred position. The interaction modifier is chained after the
            // translation, so its gesture area moves with the image.
            val logoImgModifier = Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer { translationX = effLogoX; translationY = effLogoY }
                .widthIn(max = boxMaxWdp)
                .heightIn(max = boxMaxHdp)
                .padding(4.dp)
            // Without an offset callback the logo can be neither dragged nor reset.
            val logoInteractionModifier: Modifier = if (onLogoOffsetChange != null) {
                Modifier
                    .combinedClickable(
                        // Double-click resets the logo to its default position and size.
                        onDoubleClick = {
                            logoOffXBase.value = measuredDefaultLogoX
                            logoOffYBase.value = measuredDefaultLogoY
                            logoPanX.value = 0f
                            logoPanY.value = 0f
                            logoScaleBase.value = 1.0
                            logoZoom.value = 0f
                            onLogoOffCurrent.value?.invoke(measuredDefaultLogoX, measuredDefaultLogoY)
                            onLogoScaleCurrent.value?.invoke(1.0)
                        },
                        onClick = {},
                    )
                    .pointerInput(totalW, totalH, logoOffXBase, logoOffYBase, logoScaleBase) {
                        // This follows the same move, resize and fold steps as the SMPTE handle. A
                        // double-click instead sends the logo back to the measured default rather
                        // than to 0.
                        detectMoveOrResize(
                            onMoveDelta = { dx, dy -> logoPanX.value += dx; logoPanY.value += dy },
                            onMoveEnd = {
                                val fx = logoOffXBase.value + logoPanX.value / totalW
                                val fy = logoOffYBase.value + logoPanY.value / totalH
                                logoPanX.value = 0f; logoPanY.value = 0f
                                logoOffXBase.value = fx; logoOffYBase.value = fy
                                onLogoOffCurrent.value?.invoke(fx, fy)
                            },
                            onResizeDelta = { delta ->
                                logoZoom.value += delta * 0.003f
                            },
                            onResizeEnd = {
                                val fs = (logoScaleBase.value.toFloat() + logoZoom.value).coerceIn(0.3f, 3f).toDouble()
                                logoZoom.value = 0f; logoScaleBase.value = fs
                                onLogoScaleCurrent.value?.invoke(fs)
                            },
                            allowResize = allowOverlayResize,
                        )
                    }
            } else {
                Modifier
            }
            // ContentScale.Fit keeps the bitmap's aspect ratio inside the size caps.
            Image(
                bitmap = logoImageBitmap,
                contentDescription = null,
                modifier = logoImgModifier.then(logoInteractionModifier),
                contentScale = ContentScale.Fit,
            )
        }

        // ── Title overlay ──
        if (showTitle) {
            // The title falls back from titleOverride to the wall name, and from an empty name to
            // the product short name.
            val titleText = titleOverride ?: wall.name.ifEmpty { wall.productShortName }
            val titleCanvasW = (wall.manualCanvasWidth ?: wall.pixelWidth)
            val titleCanvasH = (wall.manualCanvasHeight ?: wall.pixelHeight)
            // The subtitle shows the canvas size in LED pixels, using the manual values when they
            // are set.
            val sizeText = "${titleCanvasW}×${titleCanvasH}"
            // This is view pixels per LED pixel along the width. For example 800 / 1920 gives
            // about 0.417.
            val canvasPixelPx = totalW / titleCanvasW.coerceAtLeast(1).toFloat()
            // Multiplying by pixelsTall gives one panel's height in view pixels, using the
            // horizontal pitch.
            val screenPanelPx = canvasPixelPx * wall.pixelsTall
            // The title size is computed at scale 1. The user's pill scale is applied later,
            // through effTextPx.
            val titlePx = TitlePillGeometry.titleSize(screenPanelPx, 1f)
            val sizePx = titlePx * TitlePillGeometry.SUB_RATIO
            // Both lines are measured at the base size once per key change. The result is a shrink
            // factor of at most 1 so the pill fits the view. Pill scale is not a key, so resizing
            // the pill does not re-measure.
            val textScale = remember(titleText, sizeText, titlePx, totalW, totalH) {
                val titleStyle = TextStyle(
                    fontSize = with(density) { titlePx.toSp() },
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                )
                val sizeStyle = TextStyle(
                    fontSize = with(density) { sizePx.toSp() },
                    fontFamily = FontFamily.Monospace,
                )
                // Measuring uses the same weights and font families as the Text composables below,
                // so the computed widths match what is drawn.
                val titleW = measurer.measure(titleText, titleStyle).size.width.toFloat()
                val sizeW = measurer.measure(sizeText, sizeStyle).size.width.toFloat()
                // The content width is the wider of the two lines plus horizontal padding on both
                // sides.
                val contentW = maxOf(titleW, sizeW) + titlePx * TitlePillGeometry.H_PAD_RATIO * 2f
                // The height is estimated from the title size alone rather than from a measured
                // layout.
                val contentH = TitlePillGeometry.LINE_HEIGHT * titlePx * 1.65f + titlePx * TitlePillGeometry.V_PAD_RATIO * 2f
                // Keep the pill within 70% of the width and 30% of the height.
                minOf(
                    1f,
                    if (contentW > 0f) TitlePillGeometry.FIT_MAX_W_FRAC * totalW / contentW else 1f,
                    if (contentH > 0f) totalH * TitlePillGeometry.FIT_MAX_H_FRAC / contentH else 1f,
                )
            }
            // For example, if the width limit allows 560 px and the content measures 1000 px,
            // textScale is 0.56 and the base size shrinks to match.
            val baseTextPx = titlePx * textScale
            // The user scale multiplies the fitted size after the fit, so a scale above 1 can
            // still push the pill beyond the fit limits.
            val effTextPx = baseTextPx * effPillScale
            val pillModifier = run {
                // The pill is centred in the view, so a (0, 0) offset keeps it in the middle.
                val basePillModifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer { translationX = effPillX; translationY = effPillY }
                // Double-tap uses detectTapGestures in its own pointerInput, while drags go
                // through the second pointerInput. Both run on the same element.
                val pillInteractionModifier = if (onPillOffsetChange != null) {
                    Modifier
                        .pointerInput(Unit) {
                            // Double-tap resets the pill to its default position and size.
                            detectTapGestures(
                                onDoubleTap = {
                                    pillOffXBase.value = 0.0; pillOffYBase.value = 0.0
                                    pillPanX.value = 0f; pillPanY.value = 0f
                                    pillScaleBase.value = 1.0; pillZoom.value = 0f
                                    onPillOffCurrent.value?.invoke(0.0, 0.0)
                                    onPillScaleCurrent.value?.invoke(1.0)
                                },
                            )
                        }
                        .pointerInput(totalW, totalH, pillOffXBase, pillOffYBase, pillScaleBase) {
                            // This follows the same move, resize and fold steps as the other
                            // overlays, writing to the pill's pan, zoom and base states.
                            detectMoveOrResize(
                                onMoveDelta = { dx, dy -> pillPanX.value += dx; pillPanY.value += dy },
                                onMoveEnd = {
                                    val fx = pillOffXBase.value + pillPanX.value / totalW
                                    val fy = pillOffYBase.value + pillPanY.value / totalH
                                    pillPanX.value = 0f; pillPanY.value = 0f
                                    pillOffXBase.value = fx; pillOffYBase.value = fy
                                    onPillOffCurrent.value?.invoke(fx, fy)
                                },
                                onResizeDelta = { delta -> pillZoom.value += delta * 0.003f },
                                onResizeEnd = {
                                    val fs = (pillScaleBase.value.toFloat() + pillZoom.value).coerceIn(0.3f, 3f).toDouble()
                                    pillZoom.value = 0f; pillScaleBase.value = fs
                                    onPillScaleCurrent.value?.invoke(fs)
                                },
                                allowResize = allowOverlayResize,
                            )
                        }
                } else {
                    Modifier
                }
                // Clip, background and padding come after the translation, so the rounded plate
                // moves with the text. The padding grows with effTextPx, so the plate scales along
                // with the text.
                basePillModifier
                    .then(pillInteractionModifier)
                    .clip(RoundedCornerShape(50))
                    .background(Color(0xFF1A1A1A).copy(alpha = 0.78f))
                    .padding(horizontal = with(density) { (effTextPx * TitlePillGeometry.H_PAD_RATIO).toDp() },
                             vertical = with(density) { (effTextPx * TitlePillGeometry.V_PAD_RATIO).toDp() })
            }
            // The Box wraps the two lines, so the pill sizes itself to the wider line plus the
            // padding.
            Box(modifier = pillModifier) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title font size uses effTextPx, so it tracks both the fit and the user
                    // scale.
                    Text(
                        text = titleText,
                        color = Color.White,
                        fontSize = with(density) { effTextPx.toSp() },
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                    )
                    // The size line is SUB_RATIO times the title size and drawn at 80% opacity.
                    Text(
                        text = sizeText,
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = with(density) { (effTextPx * TitlePillGeometry.SUB_RATIO).toSp() },
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
}

/**
 * Draws a perspective strip of a curved wall. The height of each vertical edge is scaled by its
 * depth, and each column is split into rows of four-sided shapes between neighbouring edges.
 * Shapes alternate between the light and dark shade and are brightened or darkened by how far the
 * column bulges.
 */
@Composable
fun CurvedWallGrid(
    wall: ScreenWall,
    customColors: List<Int> = emptyList(),
    modifier: Modifier = Modifier,
) {
    // An empty wall draws nothing.
    if (wall.isEmpty) return
    val customIdx = wall.colorIndex - 8
    val wallColor = if (wall.colorIndex >= 8 && customIdx < customColors.size) Color(customColors[customIdx]) else com.lorlanix.ui.wallColor(wall.colorIndex)
    val wallDark = if (wall.colorIndex >= 8 && customIdx < customColors.size) {
        val c = Color(customColors[customIdx])
        Color(c.red * 0.65f, c.green * 0.65f, c.blue * 0.65f)
    } else wallDarkColor(wall.colorIndex)
    // In intra-panel mode each panel gets two columns, so colour alternation advances once per
    // panel rather than once per column.
    val isIntra = wall.curveModeResolved == CurveMode.INTRA_PANEL
    // The depths are remembered against the angles, mode and width. Other changes to the wall do
    // not recompute them.
    val depths = remember(wall.curveAngles, isIntra, wall.widthPanels) { curveBoundaryDepthFractions(wall) }
    // At least one row is drawn even when heightRows is 0.
    val rows = maxOf(wall.heightRows, 1)
    val seamColor = Color.Black.copy(alpha = 0.3f)
    Canvas(modifier = modifier) {
        drawRect(Color.Black)
        // There is one column between each pair of neighbouring edges.
        val cols = depths.size - 1
        // With fewer than two edges there is nothing to fill, so only the black background
        // remains.
        if (cols <= 0) return@Canvas
        val h = size.height
        // Each edge's height is scaled by its depth, clamped to 0.45–1.6.
        val scale = depths.map { (1.0 + it * 3.0).coerceIn(0.45, 1.6).toFloat() }
        // All columns are the same width on screen; only their heights vary.
        val dx = size.width / cols
        // Each edge is centred vertically. With h = 100 and scale 1.3 the edge runs from −15 to
        // 115, beyond the top and bottom of the Canvas.
        fun topAt(i: Int) = (h - h * scale[i]) / 2f
        fun botAt(i: Int) = (h + h * scale[i]) / 2f
        for (c in 0 until cols) {
            val x1 = c * dx; val x2 = (c + 1) * dx
            val h1 = h * scale[c]; val h2 = h * scale[c + 1]
            val pT1 = topAt(c); val pT2 = topAt(c + 1)
            // opsPrefix sets the checker parity of the column. c / 2 makes the two intra-panel
            // columns of one panel share the same colour.
            val opsPrefix = if (isIntra) c / 2 else c
            // The brightness factor comes from the mean scale of the two edges. Scale 1 gives 1.0,
            // 0.45 gives about 0.75, and 1.6 gives 1.27, which is capped at 1.15.
            val bend = (0.55f + 0.45f * (scale[c] + scale[c + 1]) / 2f).coerceIn(0.4f, 1.15f)
            for (r in 0 until rows) {
                // Rows are split in even steps along each edge, so row lines slope with the
                // column's outline.
                val tT = pT1 + h1 * r / rows; val tB = pT2 + h2 * r / rows
                val bT = pT1 + h1 * (r + 1) / rows; val bB = pT2 + h2 * (r + 1) / rows
                // Alternating by row plus column gives a checkerboard of light and dark panels.
                val isOuter = (r + opsPrefix) % 2 == 0
                val base = if (isOuter) wallColor else wallDark
                // Each channel is capped at 1 after brightening, and alpha is kept from the base
                // colour.
                val panelColor = Color(
                    (base.red * bend).coerceAtMost(1f),
                    (base.green * bend).coerceAtMost(1f),
                    (base.blue * bend).coerceAtMost(1f),
                    base.alpha,
                )
                // Each shape runs clockwise: top-left, top-right, bottom-right, bottom-left.
                drawPath(
                    Path().apply {
                        moveTo(x1, tT); lineTo(x2, tB); lineTo(x2, bB); lineTo(x1, bT); close()
                    },
                    panelColor,
                )
            }
            // Seams are drawn only on interior edges; the outer edges get brighter lines below.
            if (c in 1 until cols) drawLine(seamColor, Offset(x1, pT1), Offset(x1, botAt(c)), 1f)
        }
        // Bright vertical side-edge lines at left and right ends of the canvas.
        val edgeColor = Color.White.copy(alpha = 0.5f)
        // Edge 0 is the left end of the strip; pLast below is the right end.
        drawLine(edgeColor, Offset(0f, topAt(0)), Offset(0f, botAt(0)), 1.3f)
        val pLast = depths.size - 1
        drawLine(edgeColor, Offset(pLast * dx, topAt(pLast)), Offset(pLast * dx, botAt(pLast)), 1.3f)
        // Top and bottom outlines through every edge.
        val topPath = Path().apply {
            moveTo(0f, topAt(0))
            for (i in 1..pLast) lineTo(i * dx, topAt(i))
        }
        val botPath = Path().apply {
            moveTo(0f, botAt(0))
            for (i in 1..pLast) lineTo(i * dx, botAt(i))
        }
        // The top and bottom outlines join every edge, which traces the curve's silhouette.
        drawPath(topPath, edgeColor, style = Stroke(width = 1.3f))
        drawPath(botPath, edgeColor, style = Stroke(width = 1.3f))
    }
}

// ─────────────────────────────────────────────────────────────
// Coordinate-transform canvas drawing — each panel drawn at exact pixel position
// ─────────────────────────────────────────────────────────────

private fun DrawScope.drawPanels(wall: ScreenWall, panelW: Float, wallColor: Color, wallDark: Color, simplified: Boolean = false) {
    // Panel height comes from the width and the panel aspect, so panelW alone sets the scale of
    // the whole drawing.
    val panelH = panelW * wall.panelAspect.toFloat()
    val halfH   = panelH * 0.5f
    val totalRows = wall.heightRows

    // Per-column Y offset accumulated as we step through visual rows.
    for (pCol in 0 until wall.widthPanels) {
        // Columns can have different numbers of visual rows, so each column stacks its own rows
        // from the top.
        val visualRows = wall.visualRowCount(pCol)
        // yOffset adds up the row heights so that rows of mixed height stack without gaps.
        var yOffset = 0f
        for (vRow in 0 until visualRows) {
            val isCompanion = wall.isCompanionRow(vRow, pCol)
            // Companions always render at halfH (even on tall panels).
            val rowH = if (isCompanion) halfH else {
                // When no logical row exists for this visual row, the visual index is used for the
                // half-height check.
                val logical = wall.logicalRow(vRow, pCol) ?: vRow
                if (wall.isHalfHeightPanel(logical, pCol)) halfH else panelH
            }
            val x = pCol * panelW
            // For colouring only, a visual row without a logical row counts as row 0 when it is
            // visual row 1, and as the last row otherwise.
            val effectiveRow = wall.logicalRow(vRow, pCol) ?: (if (vRow == 1) 0 else totalRows - 1)
            // An even sum of row and column picks the light shade, which gives the checkerboard.
            val isLightRow = (effectiveRow + pCol) % 2 == 0

            // Panels outside the canvas are drawn dimmed.
            val vCol = pCol
            // A panel counts as inside only if both its column and its visual row are inside the
            // canvas.
            val insideCanvas = wall.isColumnWithinCanvas(vCol) && wall.isVisualRowWithinCanvas(vRow, vCol)
            val baseColor = if (isLightRow) wallColor else wallDark
            // Panels outside the canvas keep their shade but drop to 27% opacity.
            val color = baseColor.copy(alpha = if (insideCanvas) 1f else 0.27f)

            if (insideCanvas && !simplified) {
                // The highlight adds 0.22 to each channel, up to a maximum of 1. For example a red
                // of 0.3 becomes 0.52.
                val highlightColor = Color(
                    red   = (color.red   + 0.22f).coerceAtMost(1f),
                    green = (color.green + 0.22f).coerceAtMost(1f),
                    blue  = (color.blue  + 0.22f).coerceAtMost(1f),
                    alpha = 1f,
                )
                // The gradient runs diagonally from the highlight at the top-left to the base
                // colour at the bottom-right of the panel.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(highlightColor, color),
                        start  = Offset(x, yOffset),
                        end    = Offset(x + panelW, yOffset + rowH),
                    ),
                    topLeft = Offset(x, yOffset),
                    size    = Size(panelW, rowH),
                )
            } else {
                // Simplified mode and panels outside the canvas get a flat fill instead of the
                // gradient.
                drawRect(color, Offset(x, yOffset), Size(panelW, rowH))
            }
            yOffset += rowH
        }
    }
}

/**
 * Outlines each panel with the same row walk as drawPanels. The rectangle is inset 1 px and
 * stroked 2 px wide, so with panelW 40 the stroke covers 0–2 and 38–40 and stays inside the
 * panel's own cell.
 */
private fun DrawScope.drawGridLines(wall: ScreenWall, panelW: Float) {
    val panelH = panelW * wall.panelAspect.toFloat()
    val halfH   = panelH * 0.5f

    for (pCol in 0 until wall.widthPanels) {
        val visualRows = wall.visualRowCount(pCol)
        var yOffset = 0f
        for (vRow in 0 until visualRows) {
            val isCompanion = wall.isCompanionRow(vRow, pCol)
            val rowH = if (isCompanion) halfH else {
                val logical = wall.logicalRow(vRow, pCol) ?: vRow
                if (wall.isHalfHeightPanel(logical, pCol)) halfH else panelH
            }
            drawRect(
                Color.White,
                Offset(pCol * panelW + 1f, yOffset + 1f),
                Size(panelW - 2f, rowH - 2f),
                style = Stroke(width = 2f),
            )
            yOffset += rowH
        }
    }
}

/**
 * Draws both diagonals of the canvas box and the largest circle that fits in it, all in faint
 * white. The vertical position and height also use the horizontal pitch.
 */
private fun DrawScope.drawGuideLines(wall: ScreenWall, panelW: Float) {
    val offsetPxX = panelW / wall.pixelsWide
    val offsetX   = wall.manualCanvasOffsetX.toFloat()  * offsetPxX
    val offsetY   = wall.manualCanvasOffsetY.toFloat()  * offsetPxX
    val guideW    = (wall.manualCanvasWidth  ?: wall.pixelWidth).toFloat()  * offsetPxX
    val guideH    = (wall.manualCanvasHeight ?: wall.pixelHeight).toFloat() * offsetPxX
    val guideColor = Color.White.copy(alpha = 0.25f)
    drawLine(guideColor, Offset(offsetX, offsetY), Offset(offsetX + guideW, offsetY + guideH), strokeWidth = 0.9f)
    drawLine(guideColor, Offset(offsetX, offsetY + guideH), Offset(offsetX + guideW, offsetY), strokeWidth = 0.9f)
    // The radius is half the shorter side, so the circle touches the box on the shorter axis.
    val radius = minOf(guideW, guideH) / 2f
    drawCircle(guideColor, radius, Offset(offsetX + guideW / 2f, offsetY + guideH / 2f), style = Stroke(width = 0.9f))
}

/**
 * All panel labels share one font size, fitted to the label of the last visual row of column 0 in
 * the last column. Labels move away from corners that have a cut-out.
 */
private fun DrawScope.drawLabels(
    wall: ScreenWall,
    panelW: Float,
    measurer: TextMeasurer,
    groupWalls: List<ScreenWall> = emptyList(),
) {
    val panelH = panelW * wall.panelAspect.toFloat()
    val halfH   = panelH * 0.5f
    val pad    = panelW * 0.06f
    val botPad = panelH * 0.07f

    val lastVisualRow = wall.visualRowCount(0) - 1
    val sampleText = panelNumberLabel(wall, lastVisualRow, maxOf(0, wall.widthPanels - 1), groupWalls)
    // The starting font size is 13% of the panel width, kept between 4 and 16.
    val maxFontSize = (panelW * 0.13f).coerceIn(4f, 16f)
    val measured = measurer.measure(
        sampleText,
        TextStyle(fontSize = maxFontSize.sp, fontFamily = FontFamily.Monospace),
    )
    val targetWidth     = panelW - 2 * pad
    val measuredWidth   = measured.size.width
    // The size shrinks in proportion. A target of 40 px, a measured width of 50 px and a start of
    // 10 give 8.
    val scaledFontSize  = if (measuredWidth > targetWidth && measuredWidth > 0) {
        maxFontSize * (targetWidth / measuredWidth.toFloat())
    } else maxFontSize
    // The size never drops below 3, even if the sample still overflows.
    val labelFontSize   = maxOf(scaledFontSize, 3f)

    val baseStyle = TextStyle(
        color      = Color.White.copy(alpha = 0.85f),
        fontSize   = labelFontSize.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Monospace,
    )

    // The sets of cut-out corners are read once for the whole wall, not per panel.
    val cornerArcs  = wall.activeCornerTiles
    val triangleArcs = wall.activeTriangleTiles
    val bigTriTiles  = wall.activeBigTriangleTiles

    for (pCol in 0 until wall.widthPanels) {
        val visualRows = wall.visualRowCount(pCol)
        var yOffset = 0f
        for (vRow in 0 until visualRows) {
            val isCompanion = wall.isCompanionRow(vRow, pCol)
            val rowH = if (isCompanion) halfH else {
                val logical = wall.logicalRow(vRow, pCol) ?: vRow
                if (wall.isHalfHeightPanel(logical, pCol)) halfH else panelH
            }
            val x = pCol * panelW
            val text = panelNumberLabel(wall, vRow, pCol, groupWalls)
            val result = measurer.measure(text, baseStyle)
            val popsOnGraphics = vRow == visualRows - 1
            // These flags describe the wall as a whole. The row and column checks below decide
            // which panels actually move their labels.
            val leftCorner  = cornerArcs.contains(CornerPosition.BL) || triangleArcs.contains(TrianglePosition.BL) || bigTriTiles.contains(BigTrianglePosition.BL)
            val rightCorner = cornerArcs.contains(CornerPosition.BR) || triangleArcs.contains(TrianglePosition.BR) || bigTriTiles.contains(BigTrianglePosition.BR)
            val topLeft     = cornerArcs.contains(CornerPosition.TL) || triangleArcs.contains(TrianglePosition.TL) || bigTriTiles.contains(BigTrianglePosition.TL)
            val topRight    = cornerArcs.contains(CornerPosition.TR) || triangleArcs.contains(TrianglePosition.TR) || bigTriTiles.contains(BigTrianglePosition.TR)
            val popsOnBikini    = vRow == visualRows - 1 && pCol >= wall.widthPanels - 2 && rightCorner
            val popsOnMarteau   = pCol <= 1 && vRow == 0 && topLeft
            val popsOnMarteauRight = vRow == 0 && pCol >= wall.widthPanels - 2 && topRight
            // The first match wins. A bottom-left cut-out moves labels in the last row of columns
            // 0 and 1 to the top-right. A bottom-right cut-out moves the last two columns to the
            // top-left. A top-left cut-out moves row 0 of columns 0 and 1 to the bottom-right. The
            // top-right case uses the same bottom-left spot as the default.
            val (tx, ty) = when {
                popsOnGraphics && pCol <= 1 && leftCorner -> Pair(x + panelW - pad - result.size.width, yOffset + botPad)
                popsOnBikini        -> Pair(x + pad, yOffset + botPad)
                popsOnMarteau       -> Pair(x + panelW - pad - result.size.width, yOffset + rowH - result.size.height - botPad)
                popsOnMarteauRight  -> Pair(x + pad, yOffset + rowH - result.size.height - botPad)
                else                -> Pair(x + pad, yOffset + rowH - result.size.height - botPad)
            }
            drawText(result, topLeft = Offset(tx, ty))
            yOffset += rowH
        }
    }
}

/**
 * Effective column boundaries for processor zone drawing.
 * Splits evenly by canvasSplitRows when it is above 1, otherwise uses effectiveProcessorSplits().
 */
private fun zoneSplitCols(wall: ScreenWall): List<Int> {
    // For example, 10 columns and 3 split rows give ceil(3.33) = 4 columns per part, so the
    // boundaries are [4, 8]. Boundaries at or beyond the last column are dropped.
    val totalCols = wall.widthPanels
    return when {
        wall.canvasSplitRows > 1 -> {
            // Split evenly by the row split count.
            val colsPerRow = ceil(totalCols.toDouble() / wall.canvasSplitRows).toInt()
            (1 until wall.canvasSplitRows).map { it * colsPerRow }.filter { it < totalCols }
        }
        else -> wall.effectiveProcessorSplits()
    }
}

/** Row boundaries for horizontal bands (canvasSplitCols > 1). */
private fun splitRowYs(wall: ScreenWall): List<Int> {
    // For example, 10 rows and 3 bands give 3 rows per band, so the boundaries are [3, 6]. The
    // integer division leaves the extra row to the last band.
    if (wall.canvasSplitCols <= 1) return emptyList()
    val totalRows = wall.heightRows
    val rowsPerBand = maxOf(1, totalRows / wall.canvasSplitCols)
    return (1 until wall.canvasSplitCols).map { it * rowsPerBand }.filter { it < totalRows }
}

/**
 * Draws full-length split lines for columns and rows, then one label per column zone across the
 * top. The lines are yellow when the canvas is split by rows or bands and white otherwise.
 */
private fun DrawScope.drawProcessorZones(wall: ScreenWall, panelW: Float, measurer: TextMeasurer) {
    val panelH  = panelW * wall.panelAspect.toFloat()
    // The full height uses heightPanels, which can be fractional, while the width uses the integer
    // widthPanels.
    val totalH  = wall.heightPanels.toFloat() * panelH
    val totalW  = wall.widthPanels * panelW
    val hasRowSplit = wall.canvasSplitRows > 1
    val hasColSplit = wall.canvasSplitCols > 1
    val splits  = zoneSplitCols(wall)
    val splitRows = splitRowYs(wall)

    val hasProcessorSplit = hasRowSplit || hasColSplit
    val splitColor = if (!hasProcessorSplit) Color.White.copy(alpha = 0.55f) else Color.Yellow.copy(alpha = 0.7f)
    // The stroke is 4% of the panel width and at least 1.5 px.
    val strokeW    = maxOf(panelW * 0.04f, 1.5f)

    // Vertical split lines.
    for (splitCol in splits) {
        val x = splitCol * panelW
        drawLine(splitColor, Offset(x, 0f), Offset(x, totalH), strokeWidth = strokeW)
    }
    // Horizontal split lines.
    for (splitRow in splitRows) {
        val y = splitRow * panelH
        drawLine(splitColor, Offset(0f, y), Offset(totalW, y), strokeWidth = strokeW)
    }

    // Below 12 px per panel only the lines are drawn, without labels.
    if (panelW < 12f) return
    // A leading 0 turns the split list into the start column of each zone.
    val zoneBoundaries = listOf(0) + splits
    // With neither column nor row splits there is only one zone, and it gets no label.
    val hasZones = zoneBoundaries.size > 1 || splitRows.isNotEmpty()
    if (!hasZones) return

    val baseFontSize = (panelW * 0.13f).coerceIn(7f, 14f)
    val labelStyle = TextStyle(
        color      = splitColor,
        fontSize   = baseFontSize.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Monospace,
    )
    // The paired-port label applies only to this processor type with redundancy switched on.
    val isRedundant = wall.processorType == ProcessorType.MEGAPIXEL_HELIOS && wall.processorRedundancy
    val typeName = wall.processorType.shortName
    val totalZones = zoneBoundaries.size

    for ((idx, startCol) in zoneBoundaries.withIndex()) {
        val zoneNum = idx + 1
        // The last zone ends at the wall's width.
        val endCol  = if (zoneNum < zoneBoundaries.size) zoneBoundaries[zoneNum] else wall.widthPanels
        val centerX = startCol * panelW + (endCol - startCol) * panelW / 2f

        // Row splits take precedence over bands, and bands over redundancy. With 2 redundant zones
        // of 6 columns each, zone 1 reads "P1 & P3 · 6c".
        val label = when {
            hasRowSplit -> "Row $zoneNum"
            hasColSplit -> "Band $zoneNum"
            isRedundant -> "$typeName P$zoneNum & P${zoneNum + totalZones} · ${endCol - startCol}c"
            else        -> "$typeName P$zoneNum · ${endCol - startCol}c"
        }
        val result = measurer.measure(label, labelStyle)
        val x = centerX - result.size.width / 2f
        // Dark background plate
        drawRect(Color.Black.copy(alpha = 0.45f), Offset(x - 3f, 3f), Size(result.size.width + 6f, result.size.height + 2f))
        drawText(result, topLeft = Offset(x, 4f))
    }
}

// Helper: cumulative Y to the TOP of a visual row in a column.
private fun rowYAt(vRow: Int, pCol: Int, wall: ScreenWall, panelH: Float, halfH: Float): Float {
    // Adds up the heights of every row above vRow using the same rule as drawPanels, so cut-outs
    // line up with the panels drawn there.
    var y = 0f
    for (v in 0 until vRow) {
        y += if (wall.isCompanionRow(v, pCol)) halfH else {
            val logical = wall.logicalRow(v, pCol) ?: v
            if (wall.isHalfHeightPanel(logical, pCol)) halfH else panelH
        }
    }
    return y
}

/**
 * Gives the height of one visual row under the same companion and half-height rule.
 */
private fun rowHAt(vRow: Int, pCol: Int, wall: ScreenWall, panelH: Float, halfH: Float): Float {
    if (wall.isCompanionRow(vRow, pCol)) return halfH
    val logical = wall.logicalRow(vRow, pCol) ?: vRow
    return if (wall.isHalfHeightPanel(logical, pCol)) halfH else panelH
}

/**
 * For each active corner, fills the area between the panel's outer corner and a quarter circle of
 * radius panelW with black, then strokes the arc in white.
 */
private fun DrawScope.drawCornerArcs(wall: ScreenWall, panelW: Float) {
    val corners = wall.activeCornerTiles
    if (corners.isEmpty()) return
    val panelH = panelW * wall.panelAspect.toFloat()
    val halfH  = panelH * 0.5f
    val lastCol = wall.widthPanels - 1

    for (pos in corners) {
        // Left corners use column 0 and right corners the last column.
        val pCol = if (pos.isLeft) 0 else lastCol
        val vRow = if (pos.isTop)  0 else wall.visualRowCount(pCol) - 1
        val x    = pCol * panelW
        val rowY = rowYAt(vRow, pCol, wall, panelH, halfH)
        val rowH = rowHAt(vRow, pCol, wall, panelH, halfH)
        // For bottom corners the panelW square sits at the bottom of the row. With rowH 60 and
        // panelW 40 the circle centre is 20 px below the row top.
        val circleCenterY = if (pos.isTop) rowY else rowY + rowH - panelW

        val arcRect: Rect
        val startDeg: Float
        val sweepDeg: Float
        val edgePath = Path()

        when (pos) {
            CornerPosition.TL -> {
                // The circle is centred at (x + panelW, rowY + panelW). Sweeping −90° from 270°
                // runs the arc from its top point to its left point.
                arcRect = Rect(x, rowY, x + 2 * panelW, rowY + 2 * panelW)
                startDeg = 270f; sweepDeg = -90f
                edgePath.moveTo(x, rowY); edgePath.lineTo(x + panelW, rowY)
            }
            CornerPosition.TR -> {
                // The circle is centred on the column's left edge. The arc runs from its top point
                // to its right point.
                arcRect = Rect(x - panelW, rowY, x + panelW, rowY + 2 * panelW)
                startDeg = 270f; sweepDeg = 90f
                edgePath.moveTo(x + panelW, rowY); edgePath.lineTo(x, rowY)
            }
            CornerPosition.BL -> {
                // The arc runs from the circle's left point, whose y is circleCenterY, to its
                // bottom point, which is the bottom of the row.
                arcRect = Rect(x, circleCenterY - panelW, x + 2 * panelW, circleCenterY + panelW)
                startDeg = 180f; sweepDeg = -90f
                edgePath.moveTo(x, rowY + rowH); edgePath.lineTo(x, circleCenterY)
            }
            CornerPosition.BR -> {
                // The arc runs from the circle's right point to its bottom point at the row's
                // bottom.
                arcRect = Rect(x - panelW, circleCenterY - panelW, x + panelW, circleCenterY + panelW)
                startDeg = 0f; sweepDeg = 90f
                edgePath.moveTo(x + panelW, rowY + rowH); edgePath.lineTo(x + panelW, circleCenterY)
            }
        }

        // apply changes edgePath itself. arcTo with forceMoveTo false joins the arc to the
        // straight edge, and close returns to the outer corner.
        val blackPath = edgePath.apply { arcTo(arcRect, startDeg, sweepDeg, false); close() }
        drawPath(blackPath, Color.Black)

        // forceMoveTo true starts a fresh path at the arc, so only the curve is stroked.
        val edgePathCopy = Path().apply { arcTo(arcRect, startDeg, sweepDeg, true) }
        drawPath(edgePathCopy, Color.White, style = Stroke(width = 2f))

        // Row-boundary line for tall bikini corners.
        if (pos.isTop && rowH > panelW + 1f) {
            // This line marks the bottom of the cut-out square, panelW below the row top. With
            // rowH 60 and panelW 40 it is 40 px down.
            drawLine(Color.White, Offset(x, rowY + panelW), Offset(x + panelW, rowY + panelW), strokeWidth = 2f)
        } else if (!pos.isTop && circleCenterY > rowY + 1f) {
            // For bottom corners the line marks the top of the square when that lies below the row
            // top.
            drawLine(Color.White, Offset(x, circleCenterY), Offset(x + panelW, circleCenterY), strokeWidth = 2f)
        }
    }
}

/**
 * Like the corner arcs, this works on a panelW square in the corner panel, but it cuts a straight
 * diagonal instead of a curve.
 */
private fun DrawScope.drawTriangleArcs(wall: ScreenWall, panelW: Float) {
    val triangles = wall.activeTriangleTiles
    if (triangles.isEmpty()) return
    val panelH = panelW * wall.panelAspect.toFloat()
    val halfH  = panelH * 0.5f
    val lastCol = wall.widthPanels - 1

    for (pos in triangles) {
        val pCol = if (pos.isLeft) 0 else lastCol
        val vRow = if (pos.isTop)  0 else wall.visualRowCount(pCol) - 1
        val x    = pCol * panelW
        val rowY = rowYAt(vRow, pCol, wall, panelH, halfH)
        val rowH = rowHAt(vRow, pCol, wall, panelH, halfH)
        // For top triangles y = rowY; for bottom triangles y = rowY + rowH - panelW (bottom of screen).
        val y      = if (pos.isTop) rowY else rowY + rowH - panelW
        // Both branches give the same value as y, so bottom is the top edge of the square in every
        // case.
        val bottom = if (pos.isTop) rowY else y  // top edge of the cut-out square

        // Filled black triangle
        val fillPath = Path().apply {
            when (pos) {
                // Each black triangle keeps the square's outer corner. TL, for example, spans the
                // top-left corner, the top-right corner and the bottom-left corner of the square.
                TrianglePosition.TL -> { moveTo(x, bottom); lineTo(x + panelW, bottom); lineTo(x, bottom + panelW); close() }
                TrianglePosition.TR -> { moveTo(x, bottom); lineTo(x + panelW, bottom); lineTo(x + panelW, bottom + panelW); close() }
                TrianglePosition.BL -> { moveTo(x, bottom); lineTo(x, bottom + panelW); lineTo(x + panelW, bottom + panelW); close() }
                TrianglePosition.BR -> { moveTo(x + panelW, bottom); lineTo(x, bottom + panelW); lineTo(x + panelW, bottom + panelW); close() }
            }
        }
        drawPath(fillPath, Color.Black)

        // Diagonal cut line
        val cutPath = Path().apply {
            when (pos) {
                // The white cut line is the triangle's inner edge. It runs corner to corner across
                // the square, opposite the cut-away corner.
                TrianglePosition.TL, TrianglePosition.BR -> { moveTo(x + panelW, bottom); lineTo(x, bottom + panelW) }
                TrianglePosition.TR, TrianglePosition.BL -> { moveTo(x, bottom); lineTo(x + panelW, bottom + panelW) }
            }
        }
        drawPath(cutPath, Color.White, style = Stroke(width = 2f))

        // Thin row-boundary line for tall panels.
        if (pos.isTop && rowH > panelW + 1f) {
            // As with the corner arcs, this line marks where the square ends inside a row taller
            // than panelW.
            drawLine(Color.White, Offset(x, rowY + panelW), Offset(x + panelW, rowY + panelW), strokeWidth = 2f)
        } else if (!pos.isTop && y > rowY + 1f) {
            // For bottom triangles the line marks the top of the square when that lies below the
            // row top.
            drawLine(Color.White, Offset(x, y), Offset(x + panelW, y), strokeWidth = 2f)
        }
    }
}

/**
 * Unlike drawTriangleArcs, each triangle spans the full row height rather than a panelW square, so
 * its slope depends on the row's height.
 */
private fun DrawScope.drawBigTriangleCutouts(wall: ScreenWall, panelW: Float) {
    val tiles = wall.activeBigTriangleTiles
    if (tiles.isEmpty()) return
    val panelH   = panelW * wall.panelAspect.toFloat()
    val halfH    = panelH * 0.5f
    val lastCol  = wall.widthPanels - 1

    for (pos in tiles) {
        val pCol     = if (pos.isLeft) 0 else lastCol
        val vRow     = if (pos.isTop) 0 else wall.visualRowCount(pCol) - 1
        val x        = pCol * panelW
        val rowY     = rowYAt(vRow, pCol, wall, panelH, halfH)
        val rowH     = rowHAt(vRow, pCol, wall, panelH, halfH)

        // This helper fills the path built by block in black.
        fun fillTri(block: Path.() -> Unit) =
            drawPath(Path().apply(block), Color.Black)

        when (pos) {
            BigTrianglePosition.TL -> {
                // This keeps the top-left corner: the panel's top edge and left edge down to the
                // row bottom, cut by the diagonal from top-right to bottom-left.
                fillTri { moveTo(x, rowY); lineTo(x + panelW, rowY); lineTo(x, rowY + rowH); close() }
                val cut = Path().apply { moveTo(x + panelW, rowY); lineTo(x, rowY + rowH) }
                drawPath(cut, Color.White, style = Stroke(width = 2f))
            }
            BigTrianglePosition.TR -> {
                // This keeps the top-right corner, cut by the diagonal from top-left to
                // bottom-right.
                fillTri { moveTo(x, rowY); lineTo(x + panelW, rowY); lineTo(x + panelW, rowY + rowH); close() }
                val cut = Path().apply { moveTo(x, rowY); lineTo(x + panelW, rowY + rowH) }
                drawPath(cut, Color.White, style = Stroke(width = 2f))
            }
            BigTrianglePosition.BL -> {
                // This keeps the bottom-left corner, cut by the same top-left to bottom-right
                // diagonal as TR.
                fillTri { moveTo(x, rowY); lineTo(x, rowY + rowH); lineTo(x + panelW, rowY + rowH); close() }
                val cut = Path().apply { moveTo(x, rowY); lineTo(x + panelW, rowY + rowH) }
                drawPath(cut, Color.White, style = Stroke(width = 2f))
            }
            BigTrianglePosition.BR -> {
                // This keeps the bottom-right corner, cut by the top-right to bottom-left
                // diagonal.
                fillTri { moveTo(x + panelW, rowY); lineTo(x, rowY + rowH); lineTo(x + panelW, rowY + rowH); close() }
                val cut = Path().apply { moveTo(x + panelW, rowY); lineTo(x, rowY + rowH) }
                drawPath(cut, Color.White, style = Stroke(width = 2f))
            }
        }
    }
}

/**
 * Draws a dashed outline of the manually set canvas. Nothing is drawn unless a positive offset or
 * a manual size is set.
 */
private fun DrawScope.drawCanvasBoundary(wall: ScreenWall, panelW: Float) {
    val hasOffset = wall.manualCanvasOffsetY > 0 ||
        wall.manualCanvasOffsetX > 0 ||
        wall.manualCanvasWidth  != null ||
        wall.manualCanvasHeight != null
    if (!hasOffset) return
    val pitchX = panelW / wall.pixelsWide
    val panelH = panelW * wall.panelAspect.toFloat()
    // Unlike the guide lines, the boundary uses a separate vertical pitch from the panel height.
    // pixelsTall is raised to at least 1 before dividing.
    val pitchY = panelH / wall.pixelsTall.toFloat().coerceAtLeast(1f)
    val boundaryX = wall.manualCanvasOffsetX.toFloat() * pitchX
    val boundaryY = wall.manualCanvasOffsetY.toFloat() * pitchY
    val boundaryW = (wall.manualCanvasWidth  ?: wall.pixelWidth).toFloat()  * pitchX
    val boundaryH = (wall.manualCanvasHeight ?: wall.pixelHeight).toFloat() * pitchY
    val boundaryColor = Color.White.copy(alpha = 0.85f)
    // The dash thickness is 4% of the panel width, kept between 1.5 and 4 px. Dashes are 4 times
    // that long and gaps 3 times.
    val dashWidth  = (panelW * 0.04f).coerceIn(1.5f, 4f)
    val dashPath   = PathEffect.dashPathEffect(
        floatArrayOf(dashWidth * 4f, dashWidth * 3f), phase = 0f,
    )
    // The rectangle is inset by half the stroke on each side so the whole stroke lies inside the
    // boundary. A 2 px dash insets by 1 and shrinks each side by 2.
    val half = dashWidth / 2f
    drawRect(
        color   = boundaryColor,
        topLeft = Offset(boundaryX + half, boundaryY + half),
        size    = Size(
            (boundaryW - dashWidth).coerceAtLeast(0f),
            (boundaryH - dashWidth).coerceAtLeast(0f),
        ),
        style   = Stroke(width = dashWidth, pathEffect = dashPath),
    )
}

/**
 * Draws seven colour bars and a 14-step grey strip beneath them inside the canvas box. On narrow
 * walls with no drag offset the layout is computed here; otherwise OverlayGeometry.smpteMetrics
 * supplies it.
 */
private fun DrawScope.drawSmpteOverlay(wall: ScreenWall, panelW: Float, offsetX: Float = 0f, offsetY: Float = 0f, sizeScale: Float = 1f) {
    val offsetPxX = panelW / wall.pixelsWide
    // The canvas box is placed in view pixels, using the horizontal pitch for both axes as
    // drawGuideLines does.
    val offsetX_canvas = wall.manualCanvasOffsetX.toFloat() * offsetPxX
    val offsetY_canvas = wall.manualCanvasOffsetY.toFloat() * offsetPxX
    val guideW = (wall.manualCanvasWidth  ?: wall.pixelWidth).toFloat()  * offsetPxX
    val guideH = (wall.manualCanvasHeight ?: wall.pixelHeight).toFloat() * offsetPxX

    val smpteColors = listOf(
        Color(0xFFBFBFBF), Color(0xFFBFBF00),
        Color(0xFF00BFBF), Color(0xFF00BF00),
        Color(0xFFBF00BF), Color(0xFFBF0000),
        Color(0xFF0000BF),
    )
    // This size unit comes from modulePx, given the panel's width and height in view pixels.
    val overlayScale = OverlayGeometry.modulePx(panelW, wall.panelAspect.toFloat() * panelW)
    // Once the bars have been dragged away from (0, 0), the general branch is used even on narrow
    // walls.
    val isNarrowWall = wall.heightPanels < 2.0 && offsetX == 0f && offsetY == 0f
    val smpteW: Float
    val barH: Float
    val plugeH: Float
    val startX: Float
    val startY: Float
    // Seven colour bars with a greyscale pluge strip directly below them.
    if (isNarrowWall) {
        // Narrow wall with no manual offset: cap the bars to a quarter of the guide width.
        val fitW   = guideW * 0.25f
        val fitH   = guideH * 0.80f
        // The strip width is capped at 3 module units.
        val capped = minOf(fitW, overlayScale * 3f)
        // The bar unit is also limited by fitH / 0.8, which equals the guide height, so the bars
        // are at most 80% of it. With guideW 400, guideH 50 and a module of 40, the unit is 14.29,
        // giving a strip 100 wide with 11.43 px bars and 3.43 px grey steps.
        val effUW  = minOf(capped / 7f, fitH / 0.80f) * sizeScale
        smpteW  = effUW * 7f
        barH    = effUW * 0.80f
        plugeH  = 0.30f * barH
        // Anchor at 75% across the guide box, vertically centred.
        startX  = offsetX_canvas + guideW * 0.75f - smpteW / 2f
        startY  = offsetY_canvas + guideH * 0.5f - (barH + plugeH) / 2f
    } else {
        // The general layout comes from smpteMetrics: strip width, bar height, grey-strip height
        // and centre Y, all in view pixels.
        val metrics = OverlayGeometry.smpteMetrics(guideW, guideH, sizeScale, overlayScale)
        smpteW  = metrics.stripW
        barH    = metrics.stripH
        plugeH  = metrics.plugeH
        // Centre horizontally on the guide box, plus the drag offset.
        startX  = offsetX_canvas + guideW / 2f - smpteW / 2f + offsetX
        startY  = offsetY_canvas + metrics.centerY - (barH + plugeH) / 2f + offsetY
    }
    val colorH = barH

    // Each of the seven bars is one seventh of the strip width.
    val pluges = smpteColors.size
    smpteColors.forEachIndexed { i, color ->
        drawRect(color, Offset(startX + i * smpteW / pluges, startY), Size(smpteW / pluges, colorH))
    }

    // There are 14 steps, i = 0 to 13, each a fourteenth of the width, running from black to white
    // in even steps of 1/13.
    val steps = 13
    for (i in 0..steps) {
        val brightness = i / steps.toFloat()
        drawRect(Color(brightness, brightness, brightness), Offset(startX + i * smpteW / (steps + 1), startY + colorH), Size(smpteW / (steps + 1), plugeH))
    }

    // Faint outlines frame the bar block and the grey strip separately.
    drawRect(Color.White.copy(alpha = 0.25f), Offset(startX, startY),             Size(smpteW, colorH), style = Stroke(0.5f))
    drawRect(Color.White.copy(alpha = 0.18f), Offset(startX, startY + colorH),    Size(smpteW, plugeH), style = Stroke(0.5f))
}

// ─────────────────────────────────────────────────────────────
// Curved wall geometry helpers
// ─────────────────────────────────────────────────────────────

/**
 * Depth fraction for each vertical edge of a curved wall. Depths are accumulated from the
 * sine of the running seam angle (starting at minus half the total span), centred on their
 * mean and divided by the wall span. Intra-panel walls step half a panel per angle. With no
 * angles every edge is 0.
 */
fun curveBoundaryDepthFractions(wall: ScreenWall): List<Double> {
    val angles = wall.curveAngles
    // Treating a zero width as one column keeps the fallback list at two entries.
    val cols = maxOf(wall.widthPanels, 1)
    // Without angles every edge is flat, which gives CurvedWallGrid a flat strip of evenly sized
    // panels.
    if (angles.isEmpty()) return List(cols + 1) { 0.0 }
    val isIntra = wall.curveModeResolved == CurveMode.INTRA_PANEL
    // Each intra-panel step covers half a panel, so it adds half as much depth.
    val step = if (isIntra) 0.5 else 1.0
    val totalSpan = angles.sum()
    val rawDepths = ArrayList<Double>(angles.size + 2)
    // The running angle starts at minus half the total span, in radians. When all angles are equal
    // the depths then come out symmetric about the middle.
    var theta = -totalSpan / 2.0 * PI / 180.0
    rawDepths.add(0.0)
    // Intra-panel mode adds the angle before each step, so n angles give n + 1 edges.
    if (isIntra) {
        for (angDeg in angles) {
            theta += angDeg * PI / 180.0
            rawDepths.add(rawDepths.last() + sin(theta) * step)
        }
    } else {
        // Panel mode steps first and then adds the angle, so n angles give n + 2 edges. With
        // angles [10, 10] the angle starts at −10° and the raw depths are 0, −0.174, −0.174, 0.
        for (i in 0..angles.size) {
            rawDepths.add(rawDepths.last() + sin(theta) * step)
            if (i < angles.size) theta += angles[i] * PI / 180.0
        }
    }
    // The span is the strip's length in panel units: 3 in the [10, 10] example.
    val span = (rawDepths.size - 1) * step
    val mean = rawDepths.average()
    // Centring on the mean and dividing by the span turns [0, −0.174, −0.174, 0] into about
    // [0.029, −0.029, −0.029, 0.029].
    return rawDepths.map { (it - mean) / span }
}
