package com.lorlanix.color

/**
 * Named reference colour spaces and standard white points.
 */
object Standards {

    /** D65: the video and broadcast white. */
    val D65 = Chromaticity(0.3127, 0.3290)

    /** D93: a cool white. */
    val D93 = Chromaticity(0.2831, 0.2971)

    /** D65 expressed as XYZ at Y = 1. */
    val D65_XYZ = XyY(D65.x, D65.y, 1.0).toXYZ()

    val REC709 = ColorSpaceRef(
        name = "Rec.709",
        red = Chromaticity(0.64, 0.33),
        green = Chromaticity(0.30, 0.60),
        blue = Chromaticity(0.15, 0.06),
        white = D65,
    )

    /**
     * These are the same primaries as Targets.DCI_P3_THEATRICAL. The two differ only in white
     * point.
     */
    val DCI_P3_D65 = ColorSpaceRef(
        name = "DCI-P3 (D65)",
        red = Chromaticity(0.680, 0.320),
        green = Chromaticity(0.265, 0.690),
        blue = Chromaticity(0.150, 0.060),
        white = D65,
    )

    val REC2020 = ColorSpaceRef(
        name = "Rec.2020",
        red = Chromaticity(0.708, 0.292),
        green = Chromaticity(0.170, 0.797),
        blue = Chromaticity(0.131, 0.046),
        white = D65,
    )

    /**
     * This is ordered from widest to narrowest gamut. D65_XYZ above works out to about X 0.9505, Y
     * 1, Z 1.0891 (x/y and (1-x-y)/y).
     */
    val all = listOf(REC2020, DCI_P3_D65, REC709)

}
