package com.lorlanix.gear

import com.lorlanix.models.GearItem
import com.lorlanix.models.ScreenWall

/** A self-contained gear list for one screen occurrence. */
data class UnitGearList(
    val unitKey: String,
    val unit: ScreenWall,
    val items: List<GearItem>,
)
