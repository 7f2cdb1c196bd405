package com.lorlanix.color

import kotlinx.serialization.Serializable

/**
 * The display the source should look right on: red, green and blue primary
 * chromaticities, the white point, peak luminance and gamma.
 */
@Serializable
data class MatchTarget(
    val redX: Double,
    val redY: Double,
    val greenX: Double,
    val greenY: Double,
    val blueX: Double,
    val blueY: Double,
    val whiteX: Double,
    val whiteY: Double,
    val peakNits: Double,
    val gamma: Double,
    /** Provenance label describing what this target was based on. */
    val basedOn: String,
) {
    /**
     * Getters without backing fields, so serialization and the data-class equals, hashCode and
     * copy see only the raw coordinates; each read builds a new Chromaticity.
     */
    val red: Chromaticity get() = Chromaticity(redX, redY)
    val green: Chromaticity get() = Chromaticity(greenX, greenY)
    val blue: Chromaticity get() = Chromaticity(blueX, blueY)
    /**
     * Chromaticity only; matrix() adds peakNits as the white point's luminance.
     */
    val white: Chromaticity get() = Chromaticity(whiteX, whiteY)

    /** The target's gamut as the triangle spanned by its primaries. */
    val gamut: GamutPolygon get() = GamutPolygon.triangle(red, green, blue)

    /**
     * The target's RGB→XYZ matrix, built from its primaries and its white point
     * scaled to [peakNits].
     */
    fun matrix(): Mat3? = rgbToXyz(red, green, blue, XyY(whiteX, whiteY, peakNits).toXYZ())
}
