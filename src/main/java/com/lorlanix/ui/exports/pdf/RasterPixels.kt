package com.lorlanix.ui.exports.pdf

/** A raster's pixels expressed as ARGB ints. */
class RasterPixels(val width: Int, val height: Int, val argb: IntArray)
