package com.lorlanix.models

/** Where the image lands on a (2D) raster's pixel grid, in raster pixels.
 *  May overhang the box (crop) or sit inside it (centered/fit). */
data class PreviewPlacement(val x: Float, val y: Float, val w: Float, val h: Float) {
    /**
     * Exclusive edges, compared directly against raster width and height.
     */
    val right: Float get() = x + w
    val bottom: Float get() = y + h
}
