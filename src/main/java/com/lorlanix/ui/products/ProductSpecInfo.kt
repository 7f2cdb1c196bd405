package com.lorlanix.ui.products

/**
 * Display information for a product spec.
 */
data class ProductSpecInfo(
    val name: String,
    val manufacturer: String,
    val pxW: Int,
    val pxH: Int,
    val mmW: Double,
    val mmH: Double,
    val weightLbs: Double,
    val watts: Double,
    val nits: Int,
    val curveRange: String? = null,
)
