/*
 * Captures a graphics layer as a bitmap and stores the photo-save result in a shared flag.
 */
package com.lorlanix.ui.summary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.lorlanix.platform.saveImageToPhotos

internal suspend fun saveWiringDiagram(
    captureLayer: GraphicsLayer,
    savedFlash: MutableState<Boolean>,
) {
    val bitmap = captureLayer.toImageBitmap()
    savedFlash.value = saveImageToPhotos(bitmap, "LorlaNix Wiring")
}
