package com.lorlanix.mobile

/**
 * Equality and hashCode cover all nine fields, including the Doubles.
 */
private data class ProductSpecInfo(
    val name: String,
    val manufacturer: String,
    val pxW: Int,
    val pxH: Int,
    val mmW: Double,
    val mmH: Double,
    val weightLbs: Double,
    val watts: Double,
    val nits: Int
)
