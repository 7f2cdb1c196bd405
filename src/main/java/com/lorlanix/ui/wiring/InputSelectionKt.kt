/*
 * Builds a processor's default input selection: the type's best connector, a size taken from the
 * raster or the screens' bounding box, and 60 fps. The size is flagged custom unless it matches a
 * standard of that connector.
 */
@file:JvmName("InputSelectionKt")

package com.lorlanix.ui.wiring

import com.lorlanix.models.ProcUnitScreen
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.VideoStandards
import com.lorlanix.models.bestInputConnector

fun defaultInputSelection(u: ProcessorUnit): InputSelection {
    val c = u.processorType.bestInputConnector
    val (w, h) = when {
        // A unit with no screens falls back to its raster size.
        u.screens.isEmpty() -> u.rasterWidth to u.rasterHeight
        else -> feedBboxSize(u.screens)
    }
    // A size that matches no standard of the connector counts as custom.
    val standardMatch = c != null && VideoStandards.forConnector(c)
        .any { it.width == w && it.height == h }
    // A null connector always yields custom = true.
    return InputSelection(
        connector = c, width = w, height = h, fps = 60,
        inputCount = 1, custom = !standardMatch,
    )
}

private fun feedBboxSize(screens: List<ProcUnitScreen>): Pair<Int, Int> {
    if (screens.isEmpty()) return 0 to 0
    val minX = screens.minOf { it.rasterX }
    val minY = screens.minOf { it.rasterY }
    val maxR = screens.maxOf { it.rasterX + it.pixelWidth }
    val maxB = screens.maxOf { it.rasterY + it.pixelHeight }
    // Example: screens at x 0 and 100, each 100 wide, give width 200 - 0 = 200.
    return (maxR - minX) to (maxB - minY)
}
