/*
 * Describes one serializable catalog entry for a display panel product, with its pixel resolution,
 * physical size in millimetres, power, weight, brightness, curve options and related frame,
 * cabinet and gear data. It builds a display label and a family name, copies itself into a
 * CustomProduct, and checks that its numbers fall in set ranges.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogProduct(
    val id: String,
    val name: String,
    val manufacturer: String = "",
    val shortName: String = "",

    val family: String = "",

    val pixelsWide: Int = 192,
    val pixelsTall: Int = 192,
    val panelWidthMM: Double = 500.0,
    val panelHeightMM: Double = 500.0,
    val wattsPerPanel: Double = 0.0,
    val weightLbs: Double = 0.0,
    val maxNits: Int = 0,

    val curveMode: CurveMode = CurveMode.NONE,
    val curveDetents: List<Double> = emptyList(),

    val halfHeightProductId: String = "",

    val brickFrames: BrickFrameSystem? = null,
    val columnCabinetNames: List<String> = emptyList(),
    val gearRules: List<CatalogGearRule> = emptyList()
) {
    /**
     * The manufacturer is prefixed only when it is non-blank, so manufacturer "M" with name "P1"
     * gives "M P1".
     */
    val displayName: String
        get() = if (manufacturer.isBlank()) name else "$manufacturer $name"

    /**
     * A blank family falls back to a value derived from name.
     */
    val resolvedFamily: String
        get() = family.ifBlank { deriveProductFamily(name) }

    /**
     * The half product contributes only wattage and weight; when half is null, both half fields
     * become 0.0.
     */
    fun toCustomProduct(half: CatalogProduct? = null): CustomProduct = CustomProduct(
        name = name,
        manufacturer = manufacturer,
        shortName = shortName,
        pixelsWide = pixelsWide,
        pixelsTall = pixelsTall,
        panelWidthMM = panelWidthMM,
        panelHeightMM = panelHeightMM,
        wattsPerPanel = wattsPerPanel,
        weightLbs = weightLbs,
        maxNits = maxNits,
        curveMode = curveMode,
        curveDetents = curveDetents,
        halfHeightProductId = halfHeightProductId,
        halfWattsPerPanel = half?.wattsPerPanel ?: 0.0,
        halfWeightLbs = half?.weightLbs ?: 0.0,
        brickFrames = brickFrames,
        columnCabinetNames = columnCabinetNames,
        gearRules = gearRules
    )

    /**
     * Stops at the first failing check; all ranges are inclusive, and NaN fails every Double
     * range.
     */
    fun isSane(): Boolean {
        if (name.isBlank()) return false
        if (pixelsWide !in 1..16384) return false
        if (pixelsTall !in 1..16384) return false
        if (panelWidthMM !in 1.0..100000.0) return false
        if (panelHeightMM !in 1.0..100000.0) return false
        // Watts and weight may be 0.0, their defaults, whereas panel sizes must be at least 1 mm.
        if (wattsPerPanel !in 0.0..100000.0) return false
        if (weightLbs !in 0.0..100000.0) return false
        if (maxNits !in 0..1_000_000) return false
        return true
    }
}
