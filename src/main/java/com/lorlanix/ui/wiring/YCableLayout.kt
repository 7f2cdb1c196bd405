package com.lorlanix.ui.wiring

import androidx.compose.ui.geometry.Offset

/**
 * Layout of a Y-cable: the trunk ends at [junction], and each point in
 * [branchStarts] is where one of its branches starts.
 */
data class YCableLayout(
    val branchStarts: List<Offset>,
    val junction: Offset,
)
