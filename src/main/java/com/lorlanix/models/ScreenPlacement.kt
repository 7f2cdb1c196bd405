/*
 * Serializable position of one wall, identified by ID string, at integer x, y.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class ScreenPlacement(
    val wallID: String,
    val x: Int,
    val y: Int,
)
