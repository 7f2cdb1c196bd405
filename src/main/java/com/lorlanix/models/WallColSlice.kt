package com.lorlanix.models

/**
 * One slice of a column: belongs to `wall` and uses `ports` ports.
 * `leftPx/topPx` place this slice's content in the output;
 * `srcXpx/srcYpx` locate it inside the source frame.
 */
internal class WallColSlice(
    val wall: ScreenWall,
    val ports: Int,
    val widthPx: Int,
    val leftPx: Int,
    val srcXpx: Int = 0,
    val heightPx: Int,
    val topPx: Int,
    val srcYpx: Int = 0,
)
