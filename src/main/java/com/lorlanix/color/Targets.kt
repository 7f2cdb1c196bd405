/*
 * Builds the gamut and white-point choices offered to the user, each paired with a label and a
 * one-sentence blurb, and turns a chosen pair into the ColorSpaceRef handed to the engine. Gamut
 * options wrap either spaces from Standards or the three extra spaces declared here, and
 * referenceSpaces gathers all six for comparison against a measurement. resolve keeps the option's
 * primaries but always swaps in the chosen white point. A space's own white, such as the
 * theatrical DCI white, therefore only reaches the engine when the matching white-point entry is
 * picked. Defaults are read from the first entry of each list, so list order matters.
 */
package com.lorlanix.color

/**
 * The choices offered to the user: what gamut to match, and to what white
 * point. Each entry carries a one-sentence explanation so that the choice can
 * be made without knowing the standards by name.
 */
object Targets {

    // -- gamut targets ---------------------------------------------------

    /** Theatrical DCI-P3: P3 primaries with the DCI white. */
    val DCI_P3_THEATRICAL = ColorSpaceRef(
        name = "DCI-P3 (theatrical)",
        red = Chromaticity(0.680, 0.320),
        green = Chromaticity(0.265, 0.690),
        blue = Chromaticity(0.150, 0.060),
        white = Chromaticity(0.3140, 0.3510),
    )

    /** ACES working space (AP1 primaries, ACES white). */
    val ACESCG = ColorSpaceRef(
        name = "ACEScg (AP1)",
        red = Chromaticity(0.713, 0.293),
        green = Chromaticity(0.165, 0.830),
        blue = Chromaticity(0.128, 0.044),
        white = Chromaticity(0.32168, 0.33767),
    )

    /**
     * Adobe RGB shares Rec.709's red and blue primaries and differs only in green (0.210, 0.710).
     * Its white is Standards.D65 itself, not a copy. Like every space here, resolve replaces that
     * white with the user's choice. Because this entry's isNative is false, the resolved space is
     * named from its option label, "Adobe RGB".
     */
    val ADOBE_RGB = ColorSpaceRef(
        name = "Adobe RGB",
        red = Chromaticity(0.640, 0.330),
        green = Chromaticity(0.210, 0.710),
        blue = Chromaticity(0.150, 0.060),
        white = Standards.D65,
    )

    /** The first entry is the default. */
    val gamuts = listOf(
        GamutOption(
            space = Standards.REC709,
            label = "Rec.709 / sRGB",
            blurb =
                "The safe default. Broadcast, corporate and almost all web content is graded here, " +
                "and nearly any LED wall can hold it.",
        ),
        GamutOption(
            space = Standards.DCI_P3_D65,
            label = "P3-D65",
            blurb =
                "A wider gamut on a normal video white point. What most modern walls and cameras " +
                "actually work in — the usual choice when the walls can do better than Rec.709.",
        ),
        GamutOption(
            space = DCI_P3_THEATRICAL,
            label = "DCI-P3 (theatrical)",
            blurb =
                "True cinema P3, with its own warmer, greener white. Pick this only when matching a " +
                "projected theatrical deliverable — it will look wrong next to a Rec.709 monitor.",
        ),
        GamutOption(
            space = Standards.REC2020,
            label = "Rec.2020",
            blurb =
                "The widest broadcast standard. Almost no LED wall can hold all of it, so expect to " +
                "be told you are falling back.",
        ),
        GamutOption(
            space = ACESCG,
            label = "ACEScg (AP1)",
            blurb =
                "Film and virtual production pipelines. Brompton's SX40 and S8 accept it directly, " +
                "which avoids a conversion in the source.",
        ),
        GamutOption(
            space = ADOBE_RGB,
            label = "Adobe RGB",
            blurb =
                "Print and design origin. Rare on a wall, but occasionally what the artwork was " +
                "built in.",
        ),
        GamutOption(
            space = Standards.REC709,
            label = "Widest the walls share",
            blurb =
                "Skip the standards and use everything these walls have in common. The most " +
                "saturated result — but no content is graded for it, so colors will not land " +
                "where the designer intended.",
            isNative = true,
        ),
    )

    // -- white points ----------------------------------------------------

    /** The first entry is the default. */
    val whitePoints = listOf(
        WhitePointOption(
            chromaticity = Standards.D65,
            label = "D65 · 6504 K",
            blurb = "The video and broadcast standard, and the right answer unless something specific says otherwise.",
        ),
        WhitePointOption(
            chromaticity = Chromaticity(0.32168, 0.33767),
            label = "D60 / ACES · 6000 K",
            blurb = "Film and ACES pipelines. Slightly warmer than D65.",
        ),
        WhitePointOption(
            chromaticity = Chromaticity(0.3324, 0.3474),
            label = "D55 · 5503 K",
            blurb = "Older film and some photographic work. Noticeably warmer.",
        ),
        WhitePointOption(
            chromaticity = Chromaticity(0.3457, 0.3585),
            label = "D50 · 5003 K",
            blurb = "Print and graphic arts viewing standard. Too warm for most video.",
        ),
        WhitePointOption(
            chromaticity = Chromaticity(0.3140, 0.3510),
            label = "DCI white · ~6300 K",
            blurb = "Theatrical projection white. Greener than daylight — only for cinema deliverables.",
        ),
        WhitePointOption(
            chromaticity = Chromaticity(0.2831, 0.2971),
            label = "D93 · 9305 K",
            blurb = "Cool white used in some Asian broadcast and older studio standards.",
        ),
    )

    /**
     * A getter, so it re-reads gamuts on each access: reordering the list changes the default, and
     * first() would throw if the list were ever emptied. With the lists as shown,
     * resolve(defaultGamut, defaultWhitePoint) yields Rec.709 primaries named "Rec.709 / sRGB"
     * with the D65 white at (0.3127, 0.3290).
     */
    val defaultGamut: GamutOption get() = gamuts.first()
    /**
     * The same rule holds for white points. The first entry is the default, and its chromaticity
     * is the same Standards.D65 instance that REC709 uses, so the default pair leaves the space's
     * white unchanged.
     */
    val defaultWhitePoint: WhitePointOption get() = whitePoints.first()

    /** Every reference space a measurement can be compared against. */
    val referenceSpaces = listOf(
        Standards.REC709, Standards.DCI_P3_D65, DCI_P3_THEATRICAL,
        Standards.REC2020, ACESCG, ADOBE_RGB,
    )

    /**
     * Resolve a gamut option and a white point into the space the engine is
     * actually given. The chosen white point replaces the space's own white.
     */
    fun resolve(gamut: GamutOption, white: WhitePointOption): ColorSpaceRef =
        gamut.space.copy(
            name = if (gamut.isNative) "Widest shared" else gamut.label,
            white = white.chromaticity,
        )
}
