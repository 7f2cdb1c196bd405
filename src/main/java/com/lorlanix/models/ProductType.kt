/*
 * Lists the LED panel products and a projector that the app knows, and attaches fixed
 * specifications to each entry through one `when` table per property. kotlinx.serialization writes
 * each entry as its @SerialName string, and `rawValue` returns those same strings so that
 * `fromRawValue` can map stored text back to an entry. The foot, metre, aspect and size-string
 * views are all computed from the millimetre dimensions. `halfHeightProduct` links each tall panel
 * to its shorter variant. CUSTOM and PROJECTOR have fixed geometry and zero power, weight and
 * brightness, and `builtinCases` leaves them out.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================
// ProductType — all LED display product SKUs used by the app.
// ============================================================

@Serializable
enum class ProductType {

    @SerialName("ROE Graphite")                       GRAPHITE,
    @SerialName("ROE Graphite Half")                  GRAPHITE_HALF,
    @SerialName("ROE GP 2.6mm Corner Tile")           GP_CORNER,
    @SerialName("ROE Black Onyx 3")                   BLACK_ONYX,
    @SerialName("ROE Black Onyx 2")                   ROE_BO2,
    @SerialName("ROE Carbon 3")                       CARBON3,
    @SerialName("Absen PL 2.5")                       ABSEN_PL25,
    @SerialName("Absen PL 3.9 Pro XL")                ABSEN_PL39_PRO_XL,
    @SerialName("Absen PL 3.9 Pro")                   ABSEN_PL39_PRO,
    @SerialName("ROE Diamond 3.9")                    ROE_DIAMOND39,
    @SerialName("ROE Diamond 2.6")                    ROE_DIAMOND26,
    @SerialName("ROE Black Pearl 3")                  ROE_BLACK_PEARL3,
    @SerialName("ROE Black Pearl 2 V2")               ROE_BLACK_PEARL2_V2,
    @SerialName("ROE Carbon 5")                       ROE_CARBON5,
    @SerialName("ROE Carbon 8")                       ROE_CARBON8,
    @SerialName("ROE Vanish V8S MKII (White LED)")    ROE_VANISH_V8S_MKII,
    @SerialName("ROE Black Quartz 3.9")               ROE_BLACK_QUARTZ39,
    @SerialName("ROE Black Quartz 3.9 Half")          ROE_BLACK_QUARTZ39_HALF,
    @SerialName("ROE Black Quartz 4.6")               ROE_BLACK_QUARTZ46,
    @SerialName("ROE Black Quartz 4.6 Half")          ROE_BLACK_QUARTZ46_HALF,
    @SerialName("ROE Black Quartz 6.2")               ROE_BLACK_QUARTZ62,
    @SerialName("ROE Black Quartz 6.2 Half")          ROE_BLACK_QUARTZ62_HALF,
    @SerialName("Lightking RD1.9")                    LIGHTKING_RD19,
    @SerialName("Lightking RD2.5")                    LIGHTKING_RD25,
    @SerialName("Lightking RD2.8")                    LIGHTKING_RD28,
    @SerialName("Lightking RD2.8 (500×1000)")         LIGHTKING_RD28L,
    @SerialName("Lightking RD3.9")                    LIGHTKING_RD39,
    @SerialName("Lightking RD3.9 (500×1000)")         LIGHTKING_RD39L,
    @SerialName("Lightking RD(O)3")                   LIGHTKING_RDO3,
    @SerialName("Lightking RD(O)3 (500×1000)")        LIGHTKING_RDO3L,
    @SerialName("Lightking RD(O)4")                   LIGHTKING_RDO4,
    @SerialName("Lightking RD(O)4 (500×1000)")        LIGHTKING_RDO4L,
    /**
     * CUSTOM has no real specs of its own: it reports 192×192 pixels, a 500 mm square panel, and
     * zero watts, weight and nits.
     */
    @SerialName("Custom Product")                     CUSTOM,
    /**
     * PROJECTOR reuses the panel fields for its own figures: 1920×1080 pixels on the default 500
     * mm square. Its manufacturer is empty and its power, weight and brightness are zero.
     */
    @SerialName("Projector")                          PROJECTOR;

    // MARK: specs

    val pixelsWide: Int get() = when (this) {
        GRAPHITE, GRAPHITE_HALF, GP_CORNER -> 192
        BLACK_ONYX                         -> 144
        ROE_BO2                            -> 176
        CARBON3                            -> 160
        ABSEN_PL25                         -> 200
        ABSEN_PL39_PRO, ABSEN_PL39_PRO_XL  -> 128
        ROE_DIAMOND39                      -> 128
        ROE_DIAMOND26                      -> 192
        ROE_BLACK_PEARL3                   -> 128
        ROE_BLACK_PEARL2_V2                -> 176
        ROE_CARBON5                        -> 104
        ROE_CARBON8                        -> 72
        ROE_VANISH_V8S_MKII                -> 112
        ROE_BLACK_QUARTZ39                 -> 128
        ROE_BLACK_QUARTZ39_HALF            -> 128
        ROE_BLACK_QUARTZ46                 -> 108
        ROE_BLACK_QUARTZ46_HALF            -> 108
        ROE_BLACK_QUARTZ62                 -> 80
        ROE_BLACK_QUARTZ62_HALF            -> 80
        LIGHTKING_RD19                     -> 256
        LIGHTKING_RD25                     -> 200
        LIGHTKING_RD28, LIGHTKING_RD28L    -> 176
        LIGHTKING_RD39, LIGHTKING_RD39L,
        LIGHTKING_RDO3, LIGHTKING_RDO3L    -> 128
        LIGHTKING_RDO4, LIGHTKING_RDO4L    -> 104
        CUSTOM                             -> 192
        PROJECTOR                          -> 1920
    }

    /**
     * Vertical pixel count of one panel. The tall 1000 mm panels have twice the count of their
     * half variant, for example GRAPHITE 384 against GRAPHITE_HALF 192. Like `pixelsWide`, it has
     * no `else` branch, so every entry must be listed.
     */
    val pixelsTall: Int get() = when (this) {
        GRAPHITE                           -> 384
        GRAPHITE_HALF, GP_CORNER           -> 192
        BLACK_ONYX                         -> 144
        ROE_BO2                            -> 176
        CARBON3                            -> 320
        ABSEN_PL25                         -> 200
        ABSEN_PL39_PRO                     -> 128
        ABSEN_PL39_PRO_XL                  -> 256
        ROE_DIAMOND39                      -> 128
        ROE_DIAMOND26                      -> 192
        ROE_BLACK_PEARL3                   -> 128
        ROE_BLACK_PEARL2_V2                -> 176
        ROE_CARBON5                        -> 208
        ROE_CARBON8                        -> 144
        ROE_VANISH_V8S_MKII                -> 112
        ROE_BLACK_QUARTZ39                 -> 256
        ROE_BLACK_QUARTZ39_HALF            -> 128
        ROE_BLACK_QUARTZ46                 -> 216
        ROE_BLACK_QUARTZ46_HALF            -> 108
        ROE_BLACK_QUARTZ62                 -> 160
        ROE_BLACK_QUARTZ62_HALF            -> 80
        LIGHTKING_RD19                     -> 256
        LIGHTKING_RD25                     -> 200
        LIGHTKING_RD28                     -> 176
        LIGHTKING_RD28L                    -> 352
        LIGHTKING_RD39                     -> 128
        LIGHTKING_RD39L                    -> 256
        LIGHTKING_RDO3                     -> 128
        LIGHTKING_RDO3L                    -> 256
        LIGHTKING_RDO4                     -> 104
        LIGHTKING_RDO4L                    -> 208
        CUSTOM                             -> 192
        PROJECTOR                          -> 1080
    }

    /**
     * Panel width in millimetres, the base that the feet, metres and size-string views are
     * computed from. Only the Carbon entries (600) and the Vanish (1000) are listed; every other
     * entry, including CUSTOM and PROJECTOR, falls to 500 through `else`. A new entry therefore
     * gets 500 silently instead of a compile error.
     */
    val panelWidthMM: Double get() = when (this) {
        CARBON3,
        ROE_CARBON5, ROE_CARBON8                                        -> 600.0
        ROE_VANISH_V8S_MKII                                             -> 1000.0
        else                                                            -> 500.0
    }

    /**
     * Panel height in millimetres. The 1000 mm group holds the tall variants that
     * `halfHeightProduct` maps down, and the Carbon entries are 1200. Every entry not listed gets
     * 500 through `else`, which is the height of each half variant.
     */
    val panelHeightMM: Double get() = when (this) {
        GRAPHITE, ABSEN_PL39_PRO_XL, ROE_BLACK_QUARTZ39,
        ROE_BLACK_QUARTZ46, ROE_BLACK_QUARTZ62,
        ROE_VANISH_V8S_MKII,
        LIGHTKING_RD28L, LIGHTKING_RD39L                               -> 1000.0
        CARBON3,
        ROE_CARBON5, ROE_CARBON8                                        -> 1200.0
        LIGHTKING_RDO3L, LIGHTKING_RDO4L                               -> 1000.0
        else                                                            -> 500.0
    }

    /**
     * Height divided by width, so values above 1 mean a portrait panel. Examples: GRAPHITE
     * 1000/500 = 2.0, CARBON3 1200/600 = 2.0, ROE_VANISH_V8S_MKII 1000/1000 = 1.0, and any `else`
     * entry 500/500 = 1.0. The width is never zero, so the division always yields a finite number.
     */
    val panelAspect: Double get() = panelHeightMM / panelWidthMM

    /**
     * Power draw per panel. Half variants draw about half of their full panel, for example
     * GRAPHITE 320 and GRAPHITE_HALF 160. CUSTOM and PROJECTOR return 0.0, so any sum over a
     * layout gains nothing from them.
     */
    val wattsPerPanel: Double get() = when (this) {
        GRAPHITE                                -> 320.0
        GRAPHITE_HALF                           -> 160.0
        GP_CORNER                               -> 160.0
        BLACK_ONYX                              -> 170.0
        ROE_BO2                                 -> 160.0
        CARBON3                                 -> 540.0
        ABSEN_PL25,
        ABSEN_PL39_PRO,
        ABSEN_PL39_PRO_XL                       -> 680.0
        ROE_DIAMOND39                           -> 150.0
        ROE_DIAMOND26                           -> 180.0
        ROE_BLACK_PEARL3                        -> 170.0
        ROE_BLACK_PEARL2_V2                     -> 190.0
        ROE_CARBON5                             -> 500.0
        ROE_CARBON8                             -> 430.0
        ROE_VANISH_V8S_MKII                     -> 460.0
        ROE_BLACK_QUARTZ39                      -> 180.0
        ROE_BLACK_QUARTZ46                      -> 185.0
        ROE_BLACK_QUARTZ62                      -> 225.0
        ROE_BLACK_QUARTZ39_HALF                 -> 85.0
        ROE_BLACK_QUARTZ46_HALF                 -> 85.0
        ROE_BLACK_QUARTZ62_HALF                 -> 115.0
        LIGHTKING_RD19,
        LIGHTKING_RD25,
        LIGHTKING_RD28,
        LIGHTKING_RD39                          -> 50.0
        LIGHTKING_RD28L,
        LIGHTKING_RD39L                         -> 100.0
        LIGHTKING_RDO3,
        LIGHTKING_RDO4                          -> 62.5
        LIGHTKING_RDO3L,
        LIGHTKING_RDO4L                         -> 125.0
        CUSTOM,
        PROJECTOR                               -> 0.0
    }

    /**
     * Weight of one panel. The three Black Quartz pitches share one value, as do their three half
     * variants; the 500×500 Lightking entries share one value and the 500×1000 ones another.
     * CUSTOM and PROJECTOR return 0.0. Units are not stated here; callers must apply the same unit
     * as `weightPerHalfTile`.
     */
    val weightPerFullTile: Double get() = when (this) {
        GRAPHITE                              -> 19.84
        GRAPHITE_HALF                         -> 11.44
        GP_CORNER                             -> 15.432200000000002
        BLACK_ONYX, ROE_BO2                   -> 20.61
        CARBON3                               -> 29.1
        ABSEN_PL25                            -> 18.9598
        ABSEN_PL39_PRO                        -> 18.51864
        ABSEN_PL39_PRO_XL                     -> 30.20302
        ROE_DIAMOND39, ROE_DIAMOND26          -> 12.7
        ROE_BLACK_PEARL3                      -> 19.2
        ROE_BLACK_PEARL2_V2                   -> 20.6
        ROE_CARBON5                           -> 30.5
        ROE_CARBON8                           -> 28.0
        ROE_VANISH_V8S_MKII                   -> 21.16416
        ROE_BLACK_QUARTZ39,
        ROE_BLACK_QUARTZ46,
        ROE_BLACK_QUARTZ62                    -> 48.501200000000004
        ROE_BLACK_QUARTZ39_HALF,
        ROE_BLACK_QUARTZ46_HALF,
        ROE_BLACK_QUARTZ62_HALF               -> 21.60508
        LIGHTKING_RD19,
        LIGHTKING_RD25,
        LIGHTKING_RD28,
        LIGHTKING_RD39,
        LIGHTKING_RDO3,
        LIGHTKING_RDO4                        -> 18.95956
        LIGHTKING_RD28L,
        LIGHTKING_RD39L,
        LIGHTKING_RDO3L,
        LIGHTKING_RDO4L                       -> 35.2736
        CUSTOM,
        PROJECTOR                             -> 0.0
    }

    /**
     * Peak brightness as an Int, grouped by model family. For example, every Black Quartz entry
     * returns 5000, and the two Absen 3.9 entries return 4500. CUSTOM and PROJECTOR return 0, so a
     * caller that divides by this value must test for zero first.
     */
    val maxNits: Int get() = when (this) {
        GRAPHITE, GRAPHITE_HALF, GP_CORNER,
        BLACK_ONYX                            -> 1500
        ROE_BO2                               -> 1800
        CARBON3,
        ABSEN_PL25                            -> 1500
        ABSEN_PL39_PRO, ABSEN_PL39_PRO_XL     -> 4500
        ROE_DIAMOND39, ROE_DIAMOND26,
        ROE_BLACK_PEARL3,
        ROE_BLACK_PEARL2_V2                   -> 1500
        ROE_CARBON5                           -> 6000
        ROE_CARBON8                           -> 5000
        ROE_VANISH_V8S_MKII                   -> 3500
        ROE_BLACK_QUARTZ39,
        ROE_BLACK_QUARTZ39_HALF,
        ROE_BLACK_QUARTZ46,
        ROE_BLACK_QUARTZ46_HALF,
        ROE_BLACK_QUARTZ62,
        ROE_BLACK_QUARTZ62_HALF               -> 5000
        LIGHTKING_RD19,
        LIGHTKING_RD25                        -> 800
        LIGHTKING_RD28, LIGHTKING_RD28L,
        LIGHTKING_RD39, LIGHTKING_RD39L       -> 900
        LIGHTKING_RDO3, LIGHTKING_RDO3L       -> 4500
        LIGHTKING_RDO4, LIGHTKING_RDO4L       -> 5000
        CUSTOM, PROJECTOR                     -> 0
    }

    /**
     * Only GRAPHITE and ABSEN_PL39_PRO_XL return a non-zero value, and each equals the
     * `weightPerFullTile` of its `halfHeightProduct`: 11.44 for GRAPHITE_HALF and 18.51864 for
     * ABSEN_PL39_PRO. Every other entry gets 0.0 through `else`.
     */
    val weightPerHalfTile: Double get() = when (this) {
        GRAPHITE          -> 11.44
        ABSEN_PL39_PRO_XL -> 18.51864
        else              -> 0.0
    }

    /**
     * Converts millimetres to feet using 304.8 mm per foot, so a 500 mm panel is about 1.640 ft
     * and a 600 mm Carbon panel is about 1.969 ft. The metre views below divide by 1000, so 500 mm
     * becomes 0.5 m.
     */
    val panelWidthFt: Double get() = panelWidthMM / 304.8
    val panelHeightFt: Double get() = panelHeightMM / 304.8
    val panelWidthM: Double get() = panelWidthMM / 1000.0
    val panelHeightM: Double get() = panelHeightMM / 1000.0

    /**
     * Compact label per entry; every branch returns a different string. Half variants add a
     * trailing "H", and the 500×1000 Lightking variants add a trailing "L".
     */
    val shortName: String get() = when (this) {
        GRAPHITE                 -> "GP2.6"
        GRAPHITE_HALF            -> "GP2.6H"
        GP_CORNER                -> "GP-C"
        BLACK_ONYX               -> "BO3"
        ROE_BO2                  -> "BO2"
        CARBON3                  -> "CB3"
        ABSEN_PL25               -> "AB2.5"
        ABSEN_PL39_PRO           -> "AB3.9"
        ABSEN_PL39_PRO_XL        -> "AB3.9XL"
        ROE_DIAMOND39            -> "DM3.9"
        ROE_DIAMOND26            -> "DM2.6"
        ROE_BLACK_PEARL3         -> "BP3"
        ROE_BLACK_PEARL2_V2      -> "BP2V2"
        ROE_CARBON5              -> "CB5"
        ROE_CARBON8              -> "CB8"
        ROE_VANISH_V8S_MKII      -> "V8S-W"
        ROE_BLACK_QUARTZ39       -> "BQ3.9"
        ROE_BLACK_QUARTZ39_HALF  -> "BQ3.9H"
        ROE_BLACK_QUARTZ46       -> "BQ4.6"
        ROE_BLACK_QUARTZ46_HALF  -> "BQ4.6H"
        ROE_BLACK_QUARTZ62       -> "BQ6.2"
        ROE_BLACK_QUARTZ62_HALF  -> "BQ6.2H"
        LIGHTKING_RD19           -> "RD1.9"
        LIGHTKING_RD25           -> "RD2.5"
        LIGHTKING_RD28           -> "RD2.8"
        LIGHTKING_RD28L          -> "RD2.8L"
        LIGHTKING_RD39           -> "RD3.9"
        LIGHTKING_RD39L          -> "RD3.9L"
        LIGHTKING_RDO3           -> "RDO3"
        LIGHTKING_RDO3L          -> "RDO3L"
        LIGHTKING_RDO4           -> "RDO4"
        LIGHTKING_RDO4L          -> "RDO4L"
        CUSTOM                   -> "Custom"
        PROJECTOR                -> "Proj"
    }

    /**
     * Label used for PDF output. It differs from `rawValue` for several entries, for example "ROE
     * Graphite GP2.6" against "ROE Graphite", so it must not be passed to `fromRawValue`.
     */
    val pdfName: String get() = when (this) {
        GRAPHITE                 -> "ROE Graphite GP2.6"
        GRAPHITE_HALF            -> "ROE Graphite Half"
        GP_CORNER                -> "GP2.6 Corner Tile"
        BLACK_ONYX               -> "ROE Black Onyx 3"
        ROE_BO2                  -> "ROE Black Onyx 2"
        CARBON3                  -> "ROE Carbon Black 3"
        ABSEN_PL25               -> "Absen PL 2.5"
        ABSEN_PL39_PRO           -> "Absen PL 3.9 Pro"
        ABSEN_PL39_PRO_XL        -> "Absen PL 3.9 Pro XL"
        ROE_DIAMOND39            -> "ROE Diamond 3.9"
        ROE_DIAMOND26            -> "ROE Diamond 2.6"
        ROE_BLACK_PEARL3         -> "ROE Black Pearl 3"
        ROE_BLACK_PEARL2_V2      -> "ROE Black Pearl 2 V2"
        ROE_CARBON5              -> "ROE Carbon 5"
        ROE_CARBON8              -> "ROE Carbon 8"
        ROE_VANISH_V8S_MKII      -> "ROE Vanish V8S MKII (White LED)"
        ROE_BLACK_QUARTZ39       -> "ROE Black Quartz BQ3.9"
        ROE_BLACK_QUARTZ39_HALF  -> "ROE Black Quartz BQ3.9 Half"
        ROE_BLACK_QUARTZ46       -> "ROE Black Quartz BQ4.6"
        ROE_BLACK_QUARTZ46_HALF  -> "ROE Black Quartz BQ4.6 Half"
        ROE_BLACK_QUARTZ62       -> "ROE Black Quartz BQ6.2"
        ROE_BLACK_QUARTZ62_HALF  -> "ROE Black Quartz BQ6.2 Half"
        LIGHTKING_RD19           -> "Lightking RD1.9"
        LIGHTKING_RD25           -> "Lightking RD2.5"
        LIGHTKING_RD28           -> "Lightking RD2.8"
        LIGHTKING_RD28L          -> "Lightking RD2.8 (500×1000)"
        LIGHTKING_RD39           -> "Lightking RD3.9"
        LIGHTKING_RD39L          -> "Lightking RD3.9 (500×1000)"
        LIGHTKING_RDO3           -> "Lightking RD(O)3"
        LIGHTKING_RDO3L          -> "Lightking RD(O)3 (500×1000)"
        LIGHTKING_RDO4           -> "Lightking RD(O)4"
        LIGHTKING_RDO4L          -> "Lightking RD(O)4 (500×1000)"
        CUSTOM                   -> "Custom Product"
        PROJECTOR                -> "Projector"
    }

    /**
     * Brand string that `displayName` uses as a prefix. PROJECTOR returns an empty string, which
     * is why `displayName` handles PROJECTOR in its own branch. This `when` has no `else`, so each
     * new entry must be placed in a brand group.
     */
    val manufacturer: String get() = when (this) {
        GRAPHITE, GRAPHITE_HALF, GP_CORNER,
        BLACK_ONYX, ROE_BO2, CARBON3,
        ROE_DIAMOND39, ROE_DIAMOND26,
        ROE_BLACK_PEARL3, ROE_BLACK_PEARL2_V2,
        ROE_CARBON5, ROE_CARBON8, ROE_VANISH_V8S_MKII,
        ROE_BLACK_QUARTZ39, ROE_BLACK_QUARTZ39_HALF,
        ROE_BLACK_QUARTZ46, ROE_BLACK_QUARTZ46_HALF,
        ROE_BLACK_QUARTZ62, ROE_BLACK_QUARTZ62_HALF            -> "ROE"
        ABSEN_PL25, ABSEN_PL39_PRO, ABSEN_PL39_PRO_XL          -> "Absen"
        LIGHTKING_RD19, LIGHTKING_RD25, LIGHTKING_RD28,
        LIGHTKING_RD28L, LIGHTKING_RD39, LIGHTKING_RD39L,
        LIGHTKING_RDO3, LIGHTKING_RDO3L,
        LIGHTKING_RDO4, LIGHTKING_RDO4L                        -> "Lightking"
        CUSTOM                                                 -> "Custom"
        PROJECTOR                                              -> ""
    }

    /**
     * Model name without the brand. `displayName` combines it with `manufacturer`, and `family` is
     * derived from it, so changing these strings can change the family that an entry reports.
     */
    val productName: String get() = when (this) {
        GRAPHITE                 -> "Graphite 2.6"
        GRAPHITE_HALF            -> "Graphite 2.6 Half"
        GP_CORNER                -> "Graphite 2.6 Corner"
        BLACK_ONYX               -> "Black Onyx 3"
        ROE_BO2                  -> "Black Onyx 2"
        CARBON3                  -> "Carbon 3"
        ABSEN_PL25               -> "PL 2.5"
        ABSEN_PL39_PRO           -> "PL 3.9 Pro"
        ABSEN_PL39_PRO_XL        -> "PL 3.9 Pro XL"
        ROE_DIAMOND39            -> "Diamond 3.9"
        ROE_DIAMOND26            -> "Diamond 2.6"
        ROE_BLACK_PEARL3         -> "Black Pearl 3"
        ROE_BLACK_PEARL2_V2      -> "Black Pearl 2 V2"
        ROE_CARBON5              -> "Carbon 5"
        ROE_CARBON8              -> "Carbon 8"
        ROE_VANISH_V8S_MKII      -> "Vanish V8S MKII (White LED)"
        ROE_BLACK_QUARTZ39       -> "Black Quartz BQ3.9"
        ROE_BLACK_QUARTZ39_HALF  -> "Black Quartz BQ3.9 Half"
        ROE_BLACK_QUARTZ46       -> "Black Quartz BQ4.6"
        ROE_BLACK_QUARTZ46_HALF  -> "Black Quartz BQ4.6 Half"
        ROE_BLACK_QUARTZ62       -> "Black Quartz BQ6.2"
        ROE_BLACK_QUARTZ62_HALF  -> "Black Quartz BQ6.2 Half"
        LIGHTKING_RD19           -> "RD1.9"
        LIGHTKING_RD25           -> "RD2.5"
        LIGHTKING_RD28           -> "RD2.8"
        LIGHTKING_RD28L          -> "RD2.8 (500×1000)"
        LIGHTKING_RD39           -> "RD3.9"
        LIGHTKING_RD39L          -> "RD3.9 (500×1000)"
        LIGHTKING_RDO3           -> "RD(O)3"
        LIGHTKING_RDO3L          -> "RD(O)3 (500×1000)"
        LIGHTKING_RDO4           -> "RD(O)4"
        LIGHTKING_RDO4L          -> "RD(O)4 (500×1000)"
        CUSTOM                   -> "Custom Product"
        PROJECTOR                -> "Projector"
    }

    /**
     * Joins brand and model with an em dash, so GRAPHITE gives "ROE — Graphite 2.6". CUSTOM and
     * PROJECTOR return the bare product name, which keeps PROJECTOR's empty manufacturer from
     * producing " — Projector".
     */
    val displayName: String get() = when (this) {
        CUSTOM,
        PROJECTOR -> productName
        else      -> "${manufacturer} — ${productName}"
    }

    /**
     * For example, GRAPHITE gives "192×384px/panel" and PROJECTOR gives "1920×1080px/panel".
     */
    val pixelDescription: String get() = "${pixelsWide}×${pixelsTall}px/panel"

    /** Product family derived from the product name. */
    val family: String get() = deriveProductFamily(productName)

    /**
     * Returns fixed labels for the two non-panel entries; every other entry gets its dimensions in
     * the unit chosen by `useMetric`.
     */
    fun panelSizeString(useMetric: Boolean): String {
        if (this == CUSTOM) return "Custom"
        if (this == PROJECTOR) return "Projector"
        // The metric branch truncates with `toInt()`, so GRAPHITE gives "500mm × 1000mm". The
        // imperial branch divides by 25.4 mm per inch: 500 / 25.4 ≈ 19.685 and 1000 / 25.4 ≈
        // 39.370, and both are passed to `toFixed(1)` before the inch marks are added.
        return if (useMetric) {
            "${panelWidthMM.toInt()}mm × ${panelHeightMM.toInt()}mm"
        } else {
            "${(panelWidthMM / 25.4).toFixed(1)}\" × ${(panelHeightMM / 25.4).toFixed(1)}\""
        }
    }

    /**
     * Maps each tall panel to its variant with half the height. In every pair listed, the width
     * and `pixelsWide` stay the same, while `pixelsTall` and `panelHeightMM` are halved. For
     * example, LIGHTKING_RD28L (176×352 px, 500×1000 mm) maps to LIGHTKING_RD28 (176×176 px,
     * 500×500 mm). The result is null for half variants and for products with no shorter variant.
     */
    val halfHeightProduct: ProductType? get() = when (this) {
        GRAPHITE          -> GRAPHITE_HALF
        ABSEN_PL39_PRO_XL -> ABSEN_PL39_PRO
        ROE_BLACK_QUARTZ39 -> ROE_BLACK_QUARTZ39_HALF
        ROE_BLACK_QUARTZ46 -> ROE_BLACK_QUARTZ46_HALF
        ROE_BLACK_QUARTZ62 -> ROE_BLACK_QUARTZ62_HALF
        LIGHTKING_RD28L    -> LIGHTKING_RD28
        LIGHTKING_RD39L    -> LIGHTKING_RD39
        LIGHTKING_RDO3L    -> LIGHTKING_RDO3
        LIGHTKING_RDO4L    -> LIGHTKING_RDO4
        else               -> null
    }

    val rawValue: String get() = when (this) {
        GRAPHITE                 -> "ROE Graphite"
        GRAPHITE_HALF            -> "ROE Graphite Half"
        GP_CORNER                -> "ROE GP 2.6mm Corner Tile"
        BLACK_ONYX               -> "ROE Black Onyx 3"
        ROE_BO2                  -> "ROE Black Onyx 2"
        CARBON3                  -> "ROE Carbon 3"
        ABSEN_PL25               -> "Absen PL 2.5"
        ABSEN_PL39_PRO           -> "Absen PL 3.9 Pro"
        ABSEN_PL39_PRO_XL        -> "Absen PL 3.9 Pro XL"
        ROE_DIAMOND39            -> "ROE Diamond 3.9"
        ROE_DIAMOND26            -> "ROE Diamond 2.6"
        ROE_BLACK_PEARL3         -> "ROE Black Pearl 3"
        ROE_BLACK_PEARL2_V2      -> "ROE Black Pearl 2 V2"
        ROE_CARBON5              -> "ROE Carbon 5"
        ROE_CARBON8              -> "ROE Carbon 8"
        ROE_VANISH_V8S_MKII      -> "ROE Vanish V8S MKII (White LED)"
        ROE_BLACK_QUARTZ39       -> "ROE Black Quartz 3.9"
        ROE_BLACK_QUARTZ39_HALF  -> "ROE Black Quartz 3.9 Half"
        ROE_BLACK_QUARTZ46       -> "ROE Black Quartz 4.6"
        ROE_BLACK_QUARTZ46_HALF  -> "ROE Black Quartz 4.6 Half"
        ROE_BLACK_QUARTZ62       -> "ROE Black Quartz 6.2"
        ROE_BLACK_QUARTZ62_HALF  -> "ROE Black Quartz 6.2 Half"
        LIGHTKING_RD19           -> "Lightking RD1.9"
        LIGHTKING_RD25           -> "Lightking RD2.5"
        LIGHTKING_RD28           -> "Lightking RD2.8"
        LIGHTKING_RD28L          -> "Lightking RD2.8 (500×1000)"
        LIGHTKING_RD39           -> "Lightking RD3.9"
        LIGHTKING_RD39L          -> "Lightking RD3.9 (500×1000)"
        LIGHTKING_RDO3           -> "Lightking RD(O)3"
        LIGHTKING_RDO3L          -> "Lightking RD(O)3 (500×1000)"
        LIGHTKING_RDO4           -> "Lightking RD(O)4"
        LIGHTKING_RDO4L          -> "Lightking RD(O)4 (500×1000)"
        CUSTOM                   -> "Custom Product"
        PROJECTOR                -> "Projector"
    }

    /**
     * `builtinCases` lists 32 of the 34 entries in its own order, which differs from the
     * declaration order; for example, ABSEN_PL39_PRO comes before ABSEN_PL39_PRO_XL. Any entry
     * added to the enum must also be added here by hand to appear in this list.
     */
    companion object {
        /** All built-in products (excluding CUSTOM / PROJECTOR). */
        val builtinCases: List<ProductType> = listOf(
            GRAPHITE, GRAPHITE_HALF, GP_CORNER,
            BLACK_ONYX, ROE_BO2, CARBON3,
            ABSEN_PL25, ABSEN_PL39_PRO, ABSEN_PL39_PRO_XL,
            ROE_DIAMOND39, ROE_DIAMOND26,
            ROE_BLACK_PEARL3, ROE_BLACK_PEARL2_V2,
            ROE_CARBON5, ROE_CARBON8, ROE_VANISH_V8S_MKII,
            ROE_BLACK_QUARTZ39, ROE_BLACK_QUARTZ39_HALF,
            ROE_BLACK_QUARTZ46, ROE_BLACK_QUARTZ46_HALF,
            ROE_BLACK_QUARTZ62, ROE_BLACK_QUARTZ62_HALF,
            LIGHTKING_RD19, LIGHTKING_RD25,
            LIGHTKING_RD28, LIGHTKING_RD28L,
            LIGHTKING_RD39, LIGHTKING_RD39L,
            LIGHTKING_RDO3, LIGHTKING_RDO3L,
            LIGHTKING_RDO4, LIGHTKING_RDO4L
        )

        /**
         * Scans `entries` in declaration order and returns the first entry whose `rawValue` equals
         * `raw`, using exact, case-sensitive matching. Any string that matches no entry, including
         * an empty one or a `pdfName`, returns null rather than throwing, so callers must handle
         * the null case.
         */
        fun fromRawValue(raw: String): ProductType? =
            entries.firstOrNull { it.rawValue == raw }
    }
}
