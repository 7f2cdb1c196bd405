package com.lorlanix.ui.wiring

import com.lorlanix.models.InputConnector

/** Input selection for a processor. Defaults come from
 *  [defaultInputSelection]: best connector for the processor type,
 *  width/height from the feed bounding box, 60 fps. */
data class InputSelection(
    val connector: InputConnector?,
    val width: Int,
    val height: Int,
    val fps: Int,
    val inputCount: Int = 1,
    val custom: Boolean = false,
)
