package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * (col, row) coordinate of one panel within the wall identified by [wallID].
 */
@Serializable
data class PanelCoord(
    var col: Int,
    var row: Int,
    @Serializable(with = UuidSerializer::class)
    var wallID: UUID,
)
