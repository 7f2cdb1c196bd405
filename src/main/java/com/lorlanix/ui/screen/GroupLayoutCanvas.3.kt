package com.lorlanix.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall

/**
 * SMPTE chart, logo and cluster pill for one cluster box placed at [boxLeft]/[boxTop]
 * with the size [boxW] x [boxH].
 */
@Composable
private fun ClusterOverlays(
    store: ProjectStore,
    gPrimary: ScreenWall,
    panelPxBasis: Float,
    label: String,
    resolution: String,
    boxLeft: Float,
    boxTop: Float,
    boxW: Float,
    boxH: Float,
    logoImageBitmap: ImageBitmap?,
    showSmpte: Boolean,
    allowOverlayResize: Boolean,
) {
    val density = LocalDensity.current
    val id = gPrimary.id.toString()

    // Saved logo offset/scale plus transient drag deltas, reset when the wall changes.
    val stateLogoX = remember(id, gPrimary.logoOffsetFX) { mutableStateOf(gPrimary.logoOffsetFX) }
    val stateLogoY = remember(id, gPrimary.logoOffsetFY) { mutableStateOf(gPrimary.logoOffsetFY) }
    val stateLogoXDrag = remember(id) { mutableStateOf(0f) }
    val stateLogoYDrag = remember(id) { mutableStateOf(0f) }
    val stateLogoScale = remember(id, gPrimary.logoScale) { mutableStateOf(gPrimary.logoScale) }
    val stateLogoScaleDrag = remember(id) { mutableStateOf(0f) }
    // The effective scale is the saved scale plus the live drag delta, clamped to 0.3–3. For
    // example, a saved 2.8 with a drag of +0.5 renders at 3.0.
    val logoScale = (stateLogoScale.value.toFloat() + stateLogoScaleDrag.value).coerceIn(0.3f, 3f)

    // Same for the SMPTE chart.
    val stateSmpteX = remember(id, gPrimary.smpteOffsetFX) { mutableStateOf(gPrimary.smpteOffsetFX) }
    val stateSmpteY = remember(id, gPrimary.smpteOffsetFY) { mutableStateOf(gPrimary.smpteOffsetFY) }
    val stateSmpteXDrag = remember(id) { mutableStateOf(0f) }
    val stateSmpteYDrag = remember(id) { mutableStateOf(0f) }
    val stateSmpteScale = remember(id, gPrimary.smpteScale) { mutableStateOf(gPrimary.smpteScale) }
    val stateSmpteScaleDrag = remember(id) { mutableStateOf(0f) }
    val smpteScale = (stateSmpteScale.value.toFloat() + stateSmpteScaleDrag.value).coerceIn(0.3f, 3f)

    // The module size is fixed by the screen, not the chart scale — the grid stays constant.
    val panelNatH = panelPxBasis / gPrimary.panelAspect.toFloat().coerceAtLeast(0.01f)
    // The natural panel height is the width basis divided by the aspect. The aspect is floored at
    // 0.01 so a zero or negative value cannot divide by zero or flip the sign. A basis of 1000
    // with aspect 2 gives 500.
    val modulePx = OverlayGeometry.modulePx(panelNatH, panelPxBasis)

    Box(
        Modifier
            .offset(x = with(density) { boxLeft.toDp() }, y = with(density) { boxTop.toDp() })
            .width(with(density) { boxW.toDp() })
            .height(with(density) { boxH.toDp() }),
    ) {
        // ---- Free-moved + resizable SMPTE chart ----
        if (showSmpte) {
            // The saved offset is a fraction of the box size, and the drag delta is in pixels. A
            // fraction of 0.25 in a 400 px box with a 10 px drag gives 110 px.
            val sx = (stateSmpteX.value * boxW + stateSmpteXDrag.value).toFloat()
            val sy = (stateSmpteY.value * boxH + stateSmpteYDrag.value).toFloat()
            Canvas(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // graphicsLayer translation moves only the drawing, not the layout or hit
                        // area. That is why gestures go to the separate full-size box below.
                        translationX = sx
                        translationY = sy
                    },
            ) {
                drawGroupSmpte(smpteScale, modulePx)
            }
            // Gestures are taken by an untranslated box over the whole cluster.
            Box(
                Modifier
                    .fillMaxSize()
                    .combinedClickable(
                        onDoubleClick = {
                            resetSmpteOverlay(store, id, stateSmpteX, stateSmpteY, stateSmpteXDrag, stateSmpteYDrag, stateSmpteScale, stateSmpteScaleDrag)
                        },
                        onClick = {},
                    )
                    .pointerInput(id, overlayDragHandler(allowOverlayResize, stateSmpteXDrag, stateSmpteYDrag, boxW, boxH, store, id, stateSmpteX, stateSmpteY, stateSmpteScaleDrag, stateSmpteScale)),
            )
        }

        // ---- Free-moved + resizable logo (Fit into the top-centred safe band) ----
        if (logoImageBitmap != null) {
            // These offsets are applied after TopCenter alignment, so they are relative to the
            // top-centred position. The 8% top padding sits inside the translated layer.
            val lx = (stateLogoX.value * boxW + stateLogoXDrag.value).toFloat()
            val ly = (stateLogoY.value * boxH + stateLogoYDrag.value).toFloat()
            // Bounds the logo's maximum width and height, so ContentScale.Fit keeps it inside this
            // band at the current scale.
            val (safeW, safeH) = OverlayGeometry.logoBox(boxW, boxH, modulePx, logoScale)
            Image(
                bitmap = logoImageBitmap,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .graphicsLayer {
                        translationX = lx
                        translationY = ly
                    }
                    .padding(top = with(density) { (boxH * 0.08f).toDp() })
                    .widthIn(max = with(density) { safeW.toDp() })
                    .heightIn(max = with(density) { safeH.toDp() })
                    .combinedClickable(
                        onDoubleClick = {
                            resetLogoOverlay(store, id, stateLogoX, stateLogoY, stateLogoXDrag, stateLogoYDrag, stateLogoScale, stateLogoScaleDrag)
                        },
                        onClick = {},
                    )
                    .pointerInput(id, overlayDragHandler(allowOverlayResize, stateLogoXDrag, stateLogoYDrag, boxW, boxH, store, id, stateLogoX, stateLogoY, stateLogoScaleDrag, stateLogoScale)),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }

        // Drawn last, so the pill sits above both overlays and gets pointer events first where
        // they overlap.
        ClusterPill(store, gPrimary, panelPxBasis, label, resolution, boxW, boxH, allowOverlayResize)
    }
}
