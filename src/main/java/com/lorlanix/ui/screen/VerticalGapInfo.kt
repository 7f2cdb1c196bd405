package com.lorlanix.ui.screen

import com.lorlanix.models.ScreenWall

/**
 * Internal: per-wall computed gap data with optional overlap center info.
 */
internal data class VerticalGapInfo(
    val wall: ScreenWall,
    val topGapPx: Int?,
    val aboveGapPx: Int?,
    val aboveOverlapCenterCol: Float? = null
)
