package com.lorlanix.color

/** A CIE 1931 xy chromaticity; [z] is the remainder 1 − x − y. */
data class Chromaticity(val x: Double, val y: Double) {
    val z: Double get() = 1.0 - x - y
}
