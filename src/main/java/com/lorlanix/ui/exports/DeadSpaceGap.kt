/*
 * Holds a pixel gap between two named tiles and converts it to millimetres and inches using
 * pitchMM.
 */
package com.lorlanix.ui.exports

data class DeadSpaceGap(
    val fromId: String,
    val toId: String,
    val fromName: String,
    val toName: String,
    val gapPx: Int,
    val pitchMM: Double,
    val isHorizontal: Boolean,
) {
    val physMM: Double get() = gapPx * pitchMM
    val physIn: Double get() = physMM / 25.4
}
