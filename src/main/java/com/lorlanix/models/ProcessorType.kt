/*
 * Models each supported LED video processor as an enum constant and derives every per-model figure
 * through `when` expressions on the constant: labels, port counts, raster and total-pixel limits,
 * distribution-box routing, allowed bit depths and catalog text. Only `serialName` is stored, and
 * each other property is recomputed on every access, so entries hold no mutable state and need no
 * call order. Several figures are linked: `BROMPTON_SQ200`'s port count equals its QD-S and XD
 * fan-out, `MEGAPIXEL_HELIOS`'s equals 8 switches of `portsPerDistributionBox` ports, and the text
 * fields repeat numeric limits. The companion object computes per-port and per-uplink pixel
 * budgets from frame rate and bit depth.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Serializable
enum class ProcessorType(val serialName: String) {
    @SerialName("Brompton SX40")
    BROMPTON_SX40("Brompton SX40"),
    @SerialName("Brompton SQ200")
    BROMPTON_SQ200("Brompton SQ200"),
    @SerialName("Brompton Tessera M2B")
    BROMPTON_M2B("Brompton Tessera M2B"),
    @SerialName("Brompton Tessera S8")
    BROMPTON_S8("Brompton Tessera S8"),
    @SerialName("Megapixel VR Helios")
    MEGAPIXEL_HELIOS("Megapixel VR Helios"),
    @SerialName("Novastar MCTRL4K")
    NOVA_MCTRL4K("Novastar MCTRL4K"),
    @SerialName("Novastar VX1000")
    NOVA_VX1000("Novastar VX1000"),
    @SerialName("Novastar VX4S")
    NOVA_VX4S("Novastar VX4S"),
    @SerialName("Novastar MCTRL660 Pro")
    NOVA_MCTRL660_PRO("Novastar MCTRL660 Pro"),
    @SerialName("Colorlight X4")
    COLORLIGHT_X4("Colorlight X4"),
    @SerialName("Colorlight X16")
    COLORLIGHT_X16("Colorlight X16"),
    @SerialName("Colorlight X20")
    COLORLIGHT_X20("Colorlight X20"),
    @SerialName("Colorlight X26")
    COLORLIGHT_X26("Colorlight X26"),
    @SerialName("Colorlight X40")
    COLORLIGHT_X40("Colorlight X40"),
    // Novastar COEX series
    @SerialName("Novastar MX20")
    NOVA_MX20("Novastar MX20"),
    @SerialName("Novastar MX30")
    NOVA_MX30("Novastar MX30"),
    @SerialName("Novastar MX40 Pro")
    NOVA_MX40("Novastar MX40 Pro"),
    @SerialName("Novastar KC40")
    NOVA_KC40("Novastar KC40"),
    @SerialName("Novastar KU20")
    NOVA_KU20("Novastar KU20");

    /**
     * The label matches `serialName` for every entry except `BROMPTON_SX40` and `BROMPTON_SQ200`,
     * whose labels add the "Tessera" series word, so code matching on one string won't find the
     * other.
     */
    val displayName: String get() = when (this) {
        BROMPTON_SX40     -> "Brompton Tessera SX40"
        BROMPTON_SQ200    -> "Brompton Tessera SQ200"
        BROMPTON_M2B      -> "Brompton Tessera M2B"
        BROMPTON_S8       -> "Brompton Tessera S8"
        NOVA_MCTRL4K      -> "Novastar MCTRL4K"
        NOVA_VX1000       -> "Novastar VX1000"
        NOVA_VX4S         -> "Novastar VX4S"
        NOVA_MCTRL660_PRO -> "Novastar MCTRL660 Pro"
        COLORLIGHT_X4     -> "Colorlight X4"
        COLORLIGHT_X16    -> "Colorlight X16"
        COLORLIGHT_X20    -> "Colorlight X20"
        COLORLIGHT_X26    -> "Colorlight X26"
        COLORLIGHT_X40    -> "Colorlight X40"
        MEGAPIXEL_HELIOS  -> "Megapixel VR Helios"
        NOVA_MX20         -> "Novastar MX20"
        NOVA_MX30         -> "Novastar MX30"
        NOVA_MX40         -> "Novastar MX40 Pro"
        NOVA_KC40         -> "Novastar KC40"
        NOVA_KU20         -> "Novastar KU20"
    }

    /**
     * Compact labels drop the brand and, in some cases, the suffix: `BROMPTON_M2B` becomes "M2",
     * `NOVA_MCTRL660_PRO` "MCTRL660", `NOVA_MX40` "MX40" and `MEGAPIXEL_HELIOS` "Helios".
     */
    val shortName: String get() = when (this) {
        BROMPTON_SX40     -> "SX40"
        BROMPTON_SQ200    -> "SQ200"
        BROMPTON_M2B      -> "M2"
        BROMPTON_S8       -> "S8"
        NOVA_MCTRL4K      -> "MCTRL4K"
        NOVA_VX1000       -> "VX1000"
        NOVA_VX4S         -> "VX4S"
        NOVA_MCTRL660_PRO -> "MCTRL660"
        COLORLIGHT_X4     -> "X4"
        COLORLIGHT_X16    -> "X16"
        COLORLIGHT_X20    -> "X20"
        COLORLIGHT_X26    -> "X26"
        COLORLIGHT_X40    -> "X40"
        MEGAPIXEL_HELIOS  -> "Helios"
        NOVA_MX20         -> "MX20"
        NOVA_MX30         -> "MX30"
        NOVA_MX40         -> "MX40"
        NOVA_KC40         -> "KC40"
        NOVA_KU20         -> "KU20"
    }

    /** True for the Novastar COEX processors: MX20/MX30/MX40/KC40/KU20. */
    val isCoex: Boolean get() =
        this == NOVA_MX20 || this == NOVA_MX30 || this == NOVA_MX40 ||
        this == NOVA_KC40 || this == NOVA_KU20

    /** Whether a CVT fiber-converter box can sit under this processor:
     *  every COEX processor, plus the MCTRL4K. */
    val supportsCvt: Boolean get() = isCoex || this == NOVA_MCTRL4K

    /** True for the Novastar gigabit sending controllers
     *  (MCTRL4K, VX1000, VX4S, MCTRL660 Pro). */
    val usesNovaGigabitPortTable: Boolean get() =
        this == NOVA_MCTRL4K || this == NOVA_VX1000 || this == NOVA_VX4S || this == NOVA_MCTRL660_PRO

    /** Whether the backup group gets its own processor numbering;
     *  same set as [usesNovaGigabitPortTable]. */
    val backupGetsOwnProcessorNumber: Boolean get() =
        usesNovaGigabitPortTable

    /** Device brand. */
    val manufacturer: String get() = when (this) {
        // These four brand strings are the same literals listed in `manufacturerOrder`, so
        // renaming one here without the other leaves that brand unmatched in the ordering list.
        BROMPTON_SX40, BROMPTON_SQ200, BROMPTON_M2B, BROMPTON_S8                  -> "Brompton"
        NOVA_MCTRL4K, NOVA_VX1000, NOVA_VX4S, NOVA_MCTRL660_PRO,
        NOVA_MX20, NOVA_MX30, NOVA_MX40, NOVA_KC40, NOVA_KU20                     -> "Novastar"
        COLORLIGHT_X4, COLORLIGHT_X16, COLORLIGHT_X20, COLORLIGHT_X26, COLORLIGHT_X40 -> "Colorlight"
        MEGAPIXEL_HELIOS                                                          -> "Megapixel VR"
    }

    /** Ports available on a single processor unit. */
    val portsPerUnit: Int get() = when (this) {
        BROMPTON_SX40     -> 40    // 4 × 10GbE → 40 × 1GbE panel outputs
        // This count must stay equal to qdsBoxesPerUnit × qdsPortsPerBox ×
        // portsPerDistributionBox, which for this entry is 2 × 12 × 10 = 240, because the three
        // figures are defined separately.
        BROMPTON_SQ200    -> 240   // 2 QD-S boxes × 12 × 10G, each 10G drives an XD box
                                   // with 10 panel ports: 2 × 12 × 10 = 240 panel-side 1GbE ports.
        BROMPTON_M2B      -> 4     // 4 direct 1GbE
        BROMPTON_S8       -> 8     // 8 direct 1GbE
        NOVA_MCTRL4K      -> 16    // 16 direct 1GbE
        NOVA_VX1000       -> 10    // 10 direct 1GbE
        NOVA_VX4S         -> 4     // 4 direct 1GbE
        NOVA_MCTRL660_PRO -> 6     // 6 direct 1GbE
        COLORLIGHT_X4     -> 4
        COLORLIGHT_X16    -> 16
        COLORLIGHT_X20    -> 20
        COLORLIGHT_X26    -> 26
        COLORLIGHT_X40    -> 40
        // This count equals the 8 uplinks times the 12 ports that `portsPerDistributionBox`
        // reports for `MEGAPIXEL_HELIOS`, so 8 × 12 = 96.
        MEGAPIXEL_HELIOS  -> 96    // 8 uplinks × 12 switch ports
        // COEX: direct 1GbE panel-port count.
        NOVA_MX20         -> 6
        NOVA_MX30         -> 10
        NOVA_MX40         -> 20
        NOVA_KC40         -> 20
        NOVA_KU20         -> 6
    }

    /** Fixed max px per port for processors with a hard per-port limit
     *  (Colorlight X-series, 655,360 px/port). Null means the FPS-based
     *  formula applies instead. */
    val fixedMaxPixelsPerPort: Int? get() = when (this) {
        // The per-port limit multiplied by `portsPerUnit` matches `maxTotalPixels` only for the
        // smaller units. `COLORLIGHT_X4` gives 4 × 655,360 = 2,621,440 and `COLORLIGHT_X16` gives
        // 10,485,760, both equal to their totals. `COLORLIGHT_X20` would give 13,107,200 against a
        // 13,000,000 total, so from X20 upward the total cap binds before every port fills.
        COLORLIGHT_X4, COLORLIGHT_X16, COLORLIGHT_X20,
        COLORLIGHT_X26, COLORLIGHT_X40 -> 655_360
        else -> null
    }

    /** QD-S box fanout (SQ200 only): boxes per unit and SFP+ ports per box. */
    val qdsBoxesPerUnit: Int get() = if (this == BROMPTON_SQ200) 2 else 0
    /**
     * Like `qdsBoxesPerUnit` and `qdsPortPixelBudget`, this returns 0 for every entry except
     * `BROMPTON_SQ200`. A zero therefore means "no QD-S stage" and only carries meaning when
     * `usesQDSBoxes` is true.
     */
    val qdsPortsPerBox: Int   get() = if (this == BROMPTON_SQ200) 12 else 0

    /** Per-port pixel budget through a QD-S box (SQ200 only). */
    val qdsPortPixelBudget: Int get() = if (this == BROMPTON_SQ200) 5_250_000 else 0

    /** Maximum pixel width for a single output canvas. */
    val maxPixelWidth: Int get() = when (this) {
        // Width and height are independent caps alongside `maxTotalPixels`. For `BROMPTON_SX40`,
        // 4096 × 2160 = 8,847,360, which fits under its 9,000,000 total, so the full raster is
        // usable there.
        BROMPTON_SX40     -> 4096
        BROMPTON_SQ200    -> 8192
        BROMPTON_M2B      -> 1920
        BROMPTON_S8       -> 4096
        NOVA_MCTRL4K      -> 7680
        NOVA_VX1000       -> 10_000
        NOVA_VX4S         -> 3840
        NOVA_MCTRL660_PRO -> 8192
        COLORLIGHT_X4, COLORLIGHT_X16, COLORLIGHT_X20,
        COLORLIGHT_X26, COLORLIGHT_X40 -> 16_384
        MEGAPIXEL_HELIOS  -> 8192
        NOVA_MX20         -> 4096
        NOVA_MX30, NOVA_MX40, NOVA_KC40 -> 16_384
        NOVA_KU20         -> 4096
    }

    /** Maximum pixel height for a single output canvas. */
    val maxPixelHeight: Int get() = when (this) {
        BROMPTON_SX40     -> 2160
        BROMPTON_SQ200    -> 4320
        BROMPTON_M2B      -> 1080
        BROMPTON_S8       -> 2160
        // MCTRL4K: either axis can reach 7680; the total stays capped
        // by `maxTotalPixels`.
        NOVA_MCTRL4K      -> 7680
        NOVA_VX1000       -> 8192
        NOVA_VX4S         -> 1920
        // The full raster can exceed the total cap: 8192 × 1152 = 9,437,184 is far above this
        // entry's 2,300,000 `maxTotalPixels`, so a canvas can hit the total limit long before
        // either axis limit.
        NOVA_MCTRL660_PRO -> 1152
        COLORLIGHT_X4, COLORLIGHT_X16, COLORLIGHT_X20,
        COLORLIGHT_X26, COLORLIGHT_X40 -> 8192
        MEGAPIXEL_HELIOS  -> 4320
        NOVA_MX20         -> 4096
        NOVA_MX30, NOVA_MX40, NOVA_KC40 -> 16_384
        NOVA_KU20         -> 4096
    }

    /** Human-readable max-raster string. The MCTRL4K's limit applies to
     *  either axis, so it gets a single figure; the others show
     *  width × height. */
    val maxRasterDescription: String get() = when (this) {
        // A width × height string here would read "7680 × 7680 px", which is 58,982,400 pixels and
        // far above the 8,800,000 total. Every other entry renders both axes, for example
        // `BROMPTON_SX40` gives "4096 × 2160 px".
        NOVA_MCTRL4K -> "7680px max (W or H)"
        else -> "$maxPixelWidth × $maxPixelHeight px"
    }

    /** Maximum total pixels across the output canvas. */
    val maxTotalPixels: Int get() = when (this) {
        BROMPTON_SX40     -> 9_000_000
        BROMPTON_SQ200    -> 36_000_000
        BROMPTON_M2B      -> 1_300_000
        BROMPTON_S8       -> 4_500_000
        NOVA_MCTRL4K      -> 8_800_000
        NOVA_VX1000       -> 4_650_000
        NOVA_VX4S         -> 2_300_000
        NOVA_MCTRL660_PRO -> 2_300_000
        COLORLIGHT_X4     -> 2_621_440
        COLORLIGHT_X16    -> 10_485_760
        COLORLIGHT_X20    -> 13_000_000
        COLORLIGHT_X26    -> 17_030_000
        COLORLIGHT_X40    -> 26_210_000
        // The raster product 8192 × 4320 = 35,389,440 slightly exceeds this 35,300,000 total, so
        // the total cap, not the axes, sets the limit for a full-size canvas.
        MEGAPIXEL_HELIOS  -> 35_300_000
        NOVA_MX20         -> 3_900_000
        NOVA_MX30         -> 6_500_000
        NOVA_MX40         -> 9_000_000
        NOVA_KC40         -> 9_000_000
        NOVA_KU20         -> 3_900_000
    }

    /** Minimum canvas dimension in either direction (null = no minimum).
     *  Only the Brompton processors enforce one (720 px). */
    val minCanvasDimension: Int? get() = when (this) {
        // Only the four `BROMPTON_*` entries return 720. Every other entry, including any constant
        // added later, falls through to null, meaning no minimum.
        BROMPTON_SX40, BROMPTON_SQ200, BROMPTON_M2B, BROMPTON_S8 -> 720
        else -> null
    }

    /** Whether this processor routes through XD boxes (SX40) or QD-S + XD boxes (SQ200). */
    val usesXDBoxes: Boolean  get() = this == BROMPTON_SX40
    /**
     * The three routing flags are disjoint, so at most one is true per entry. `usesXDBoxes` is
     * true only for `BROMPTON_SX40`, even though `BROMPTON_SQ200` also ends in XD boxes behind its
     * QD-S stage. That is why `usesDistributionBoxes` ORs all three and is true for exactly three
     * entries.
     */
    val usesQDSBoxes: Boolean get() = this == BROMPTON_SQ200
    val usesHeliosSwitches: Boolean get() = this == MEGAPIXEL_HELIOS
    val usesDistributionBoxes: Boolean get() = usesXDBoxes || usesQDSBoxes || usesHeliosSwitches

    /** Distribution box name, or null when the processor has none. */
    val distributionBoxName: String? get() = when {
        usesXDBoxes  -> "XD Box"
        // `BROMPTON_SQ200` reports "XD Box" rather than the QD-S box because the panel-side ports
        // counted in `portsPerUnit` come off the XD boxes.
        usesQDSBoxes -> "XD Box"
        usesHeliosSwitches -> "Network Switch"
        else         -> null
    }

    /** Ports per distribution box unit (XD = 10, Helios switch = 12). */
    val portsPerDistributionBox: Int? get() = when {
        usesXDBoxes  -> 10
        // The value is 10 here as well, since each SQ200 10G port feeds one XD box with 10 panel
        // ports, the same as under `BROMPTON_SX40`.
        usesQDSBoxes -> 10
        usesHeliosSwitches -> 12
        else         -> null
    }

    /** True for discontinued or older-generation processors. */
    val isLegacy: Boolean get() = this == BROMPTON_M2B || this == NOVA_VX4S

    /**
     * `BROMPTON_SQ200` is the only prerelease entry; every other entry returns false.
     */
    val isPrerelease: Boolean get() = this == BROMPTON_SQ200

    /** Output description for the catalog entry. */
    val outputDescription: String get() = when (this) {
        BROMPTON_SX40     -> "4 × 10GbE → XD boxes (40 × 1GbE panel ports)"
        // The figures in these strings are hand-written text, not built from `portsPerUnit`,
        // `maxTotalPixels` or the companion functions, so changing a limit means editing the
        // matching text as well.
        BROMPTON_SQ200    -> "2 × 100G QSFP28 → 2 QD-S boxes (12 × 10G SFP+ each) → XD boxes (10 × 1GbE panel ports each)"
        BROMPTON_M2B      -> "4 × 1GbE direct panel outputs"
        BROMPTON_S8       -> "8 × 1GbE direct panel outputs"
        // The 650,000 px/port figure equals `novaGigabitPixelsPerPort(60, 8)`, which is the 60 Hz
        // 8-bit base before any frame-rate scaling.
        NOVA_MCTRL4K      -> "16 × 1GbE direct (or via 2 × 10G OPT → CVT boxes; OPT1→1-8, OPT2→9-16) · 650,000 px/port @60Hz 8-bit"
        NOVA_VX1000       -> "10 × 1GbE direct panel outputs · 650,000 px/port @60Hz 8-bit"
        NOVA_VX4S         -> "4 × 1GbE direct panel outputs · 650,000 px/port @60Hz 8-bit"
        NOVA_MCTRL660_PRO -> "6 × 1GbE direct panel outputs · 650,000 px/port @60Hz 8-bit"
        COLORLIGHT_X4     -> "4 × 1GbE direct panel outputs (8-bit, 655,360 px/port max)"
        COLORLIGHT_X16    -> "16 × 1GbE direct panel outputs (8-bit, 655,360 px/port max)"
        COLORLIGHT_X20    -> "20 × 1GbE direct panel outputs (8-bit, 655,360 px/port max)"
        COLORLIGHT_X26    -> "26 × 1GbE direct panel outputs (8-bit, 655,360 px/port max)"
        COLORLIGHT_X40    -> "40 × 1GbE direct panel outputs (8-bit, 655,360 px/port max)"
        MEGAPIXEL_HELIOS  -> "8 × 10GbE SFP+ fiber → 8 network switches × 12 ports (1GbE or 2.5GbE; each switch's 10GbE uplink caps its loaded ports)"
        NOVA_MX20         -> "6 × 1GbE direct panel outputs (+ 2 × 10G OPT backup) · 3.9M px"
        NOVA_MX30         -> "10 × 1GbE direct panel outputs (+ 2 × 10G OPT backup) · 6.5M px"
        NOVA_MX40         -> "20 × 1GbE direct (or 40 × via 4 OPT → CVT10 boxes) · 9M px"
        NOVA_KC40         -> "20 × 1GbE direct (or via 4 OPT → CVT boxes; OPT3/4 mirror OPT1/2) · 9M px"
        NOVA_KU20         -> "6 × 1GbE direct (or via 1 OPT → CVT10/CVT10 Pro box) · 3.9M px"
    }

    /** Plain-language description of the processor's typical use. */
    val useCaseSummary: String get() = when (this) {
        // The summaries restate numeric limits held in other properties, for example 9M pixels and
        // 4096×2160 for `BROMPTON_SX40`, so they drift if those properties change without them.
        BROMPTON_SX40 ->
            "High-pixel-count touring and fixed-install flagship. Delivers 40 × 1GbE panel ports " +
            "via XD distribution boxes. Up to 9M pixels, 4096×2160 raster per zone."
        BROMPTON_SQ200 ->
            "Next-generation very-high-pixel-count processor. Each of the 2 × 100G QSFP28 outputs " +
            "feeds its own QD-S box (12 × 10G SFP+), and every 10G port drives an XD box giving " +
            "10 × 1GbE panel ports — 240 panel ports in total, though the 36M pixel budget binds " +
            "long before that. Panel ports carry the same 1GbE load as an SX40's. Up to 36M " +
            "pixels at 8192×4320 raster."
        BROMPTON_M2B ->
            "Legacy processor (discontinued). 1080p canvas, 4 direct 1GbE ports. May still be " +
            "encountered on older touring rigs or fixed installs. Refer to the datasheet for " +
            "documentation."
        BROMPTON_S8 ->
            "Mid-range 4K-capable processor. 8 direct 1GbE ports for larger installations " +
            "without distribution box complexity. Up to 4.5M pixels, 4096×2160 raster."
        // The quoted 320,000 px for 10/12-bit matches the base that `novaGigabitPixelsPerPort`
        // uses for any `bits` above 8.
        NOVA_MCTRL4K ->
            "Flagship Novastar processor. 16 direct 1GbE ports for 8K-wide canvas capability " +
            "via DisplayPort input. Up to 8.8M pixels, 7680px max width or height. Per-port " +
            "capacity follows Novastar's published figures: 650,000 px for 8-bit sources and " +
            "320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit " +
            "and 12-bit are identical because both ride a 16-bit-per-channel container."
        NOVA_VX1000 ->
            "All-in-one video controller popular in corporate AV and touring. 10 direct 1GbE " +
            "ports with built-in video processing and scaling. Up to 4.65M pixels, 10,000×8,192 " +
            "raster. Per-port capacity follows Novastar's published figures: 650,000 px for " +
            "8-bit sources and 320,000 px for 10/12-bit (both @60Hz), scaling inversely with " +
            "frame rate. 10-bit and 12-bit are identical because both ride a 16-bit-per-channel " +
            "container."
        NOVA_VX4S ->
            "Legacy mid-range touring processor (older generation). 4 direct 1GbE ports, up to " +
            "2.3M pixels, 3,840×1,920 raster. Commonly found on older touring rigs. Per-port " +
            "capacity follows Novastar's published figures: 650,000 px for 8-bit sources and " +
            "320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit " +
            "and 12-bit are identical because both ride a 16-bit-per-channel container."
        NOVA_MCTRL660_PRO ->
            "Mid-range sending controller common in rental and staging. 6 direct 1GbE ports, up " +
            "to 2.3M pixels, 8,192×1,152 raster. Per-port capacity follows Novastar's published " +
            "figures: 650,000 px for 8-bit sources and 320,000 px for 10/12-bit (both @60Hz), " +
            "scaling inversely with frame rate. 10-bit and 12-bit are identical because both " +
            "ride a 16-bit-per-channel container."
        COLORLIGHT_X4 ->
            "Entry-level Colorlight processor for smaller installs and touring. 4 × 1GbE " +
            "ports, 8-bit color only, 655,360 px/port hard limit. Up to 2.62M pixels, " +
            "16,384×8,192 raster."
        COLORLIGHT_X16 ->
            "Mid-to-high-end Colorlight processor for rental and staging. 16 × 1GbE ports, " +
            "8-bit color only, 655,360 px/port hard limit. Up to 10.49M pixels, 16,384×8,192 raster."
        COLORLIGHT_X20 ->
            "High-capacity Colorlight processor for large-scale touring and installs. " +
            "20 × 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 13M pixels, " +
            "16,384×8,192 raster."
        COLORLIGHT_X26 ->
            "High-capacity Colorlight processor for large-scale touring and installs. " +
            "26 × 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 17.03M " +
            "pixels, 16,384×8,192 raster."
        COLORLIGHT_X40 ->
            "Flagship Colorlight processor for very large LED touring and fixed installs. " +
            "40 × 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 26.21M " +
            "pixels, 16,384×8,192 raster."
        // The uplink figures equal `heliosPixelsPerUplink(60, 10)` and `heliosPixelsPerUplink(60,
        // 12)`. The port counts follow from them: 4,823,000 / 510,000 ≈ 9.46, giving 9 full ports
        // at 1GbE, and 4,823,000 / 1,275,000 ≈ 3.78, giving 3 at 2.5GbE.
        MEGAPIXEL_HELIOS ->
            "High-end LED processor by Megapixel VR. 8 × 10GbE SFP+ fiber outputs feed up to " +
            "8 network switches, each exposing 12 ports of 1GbE or 2.5GbE to panels. " +
            "10–12 bit color only. Up to 35.3M pixels. Per-port capacity scales with FPS, bit " +
            "depth, and switch type — and each switch's own 10GbE uplink (4,823,000 px 10-bit / " +
            "4,019,000 px 12-bit @60Hz) limits how many of its 12 ports can be fully loaded: 9 " +
            "at 1GbE, 3 at 2.5GbE."
        NOVA_MX20 ->
            "Entry all-in-one controller in Novastar's COEX series. 6 × 1GbE panel ports plus " +
            "2 × 10G optical (1 primary + 1 copy backup). 8/10-bit, up to 3.9M pixels, " +
            "4096×4096 raster. Per-port capacity depends on frame rate, bit depth, and " +
            "receiving-card class (A10s/A8s Pro vs standard)."
        NOVA_MX30 ->
            "Mid-range all-in-one COEX controller. 10 × 1GbE panel ports plus 2 × 10G optical " +
            "(1 primary + 1 copy backup). 8/10-bit, up to 6.5M pixels, 16,384 raster. Per-port " +
            "capacity depends on frame rate, bit depth, and receiving-card class."
        NOVA_MX40 ->
            "Flagship COEX controller. 20 × 1GbE panel ports, or 40 ports via 4 × 10G optical " +
            "feeding CVT10/CVT10 Pro fiber boxes (10 ports each). 8/10/12-bit, up to 9M pixels, " +
            "16,384 raster. Per-port capacity depends on frame rate, bit depth, and " +
            "receiving-card class."
        NOVA_KC40 ->
            "COEX controller. 20 × 1GbE panel ports, optionally broken out over 4 × 10G optical " +
            "to CVT boxes (OPT3/4 mirror OPT1/2 — no extra ports). 8/10-bit, up to 9M pixels, " +
            "16,384 raster. Same per-port load math as the MX40 (frame rate, bit depth, " +
            "receiving-card class)."
        NOVA_KU20 ->
            "Compact COEX controller. 6 × 1GbE panel ports, optionally over a single 10G optical " +
            "to a CVT10/CVT10 Pro box (ports 7–10 of the box are unused). 8/10-bit, up to 3.9M " +
            "pixels, 4096 raster. Per-port capacity depends on frame rate, bit depth, and " +
            "receiving-card class."
    }

    /** Bit depths selectable for this processor. Processors not listed
     *  (the Brompton family) allow every [BitDepth]. */
    val allowedBitDepths: List<com.lorlanix.models.BitDepth> get() = when (this) {
        // The entries grouped here share the 8/10/12-bit list. The final `else` is reached only by
        // the four `BROMPTON_*` entries, and it returns every `BitDepth` in declaration order,
        // including the ULL variants.
        NOVA_MCTRL4K,
        NOVA_VX1000,
        NOVA_VX4S,
        NOVA_MCTRL660_PRO -> listOf(
            com.lorlanix.models.BitDepth.BIT8,
            com.lorlanix.models.BitDepth.BIT10,
            com.lorlanix.models.BitDepth.BIT12,
        )
        // Colorlight X-series: 8-bit only.
        COLORLIGHT_X4,
        COLORLIGHT_X16,
        COLORLIGHT_X20,
        COLORLIGHT_X26,
        COLORLIGHT_X40 -> listOf(com.lorlanix.models.BitDepth.BIT8)
        // Helios: 10/12-bit only.
        MEGAPIXEL_HELIOS -> listOf(
            com.lorlanix.models.BitDepth.BIT10,
            com.lorlanix.models.BitDepth.BIT12,
        )
        // These two entries stop at 10-bit, while `NOVA_MX40` just below adds 12-bit.
        NOVA_MX20,
        NOVA_MX30 -> listOf(com.lorlanix.models.BitDepth.BIT8,
                            com.lorlanix.models.BitDepth.BIT10)
        NOVA_MX40 -> listOf(
            com.lorlanix.models.BitDepth.BIT8,
            com.lorlanix.models.BitDepth.BIT10,
            com.lorlanix.models.BitDepth.BIT12,
        )
        // KC40 also offers the Ultra-Low Latency variants.
        NOVA_KC40 -> listOf(
            com.lorlanix.models.BitDepth.BIT8,
            com.lorlanix.models.BitDepth.BIT8_ULL,
            com.lorlanix.models.BitDepth.BIT10,
            com.lorlanix.models.BitDepth.BIT10_ULL,
        )
        // `NOVA_KU20` offers only the two 8-bit depths, standard and ULL. Any 10-bit or 12-bit
        // choice is absent from its list.
        NOVA_KU20 -> listOf(
            com.lorlanix.models.BitDepth.BIT8,
            com.lorlanix.models.BitDepth.BIT8_ULL,
        )
        else -> com.lorlanix.models.BitDepth.entries.toList()
    }

    /**
     * These members depend only on their arguments, not on a constant, so they can be called
     * without choosing a `ProcessorType`.
     */
    companion object {
        /** Manufacturer display order. */
        val manufacturerOrder: List<String> = listOf(
            "Brompton", "Novastar", "Colorlight", "Megapixel VR",
        )

        /**
         * Helios per-port pixel budget, keyed by FPS, bit depth and switch mode.
         *
         * Tabulated FPS values (separate 10-bit and 12-bit tables) are used
         * directly; any other FPS falls back to `306,000,000 / (bits × fps)`.
         * 2.5GbE switches get 2.5× the 1GbE budget.
         */
        fun heliosPixelsPerPort(fps: Int, bits: Int, switchMode: HeliosSwitchMode): Int {
            // Both tables are rebuilt on every call. `base10` also serves any `bits` of 10 or
            // below, including 8, for example 60 fps gives 510,000.
            val base10 = mapOf(
                24 to 1_275_000, 25 to 1_225_000, 30 to 1_020_000,
                48 to   635_000, 50 to   610_000, 60 to   510_000,
                120 to  240_000, 144 to  195_000, 240 to  100_000,
            )
            // 12-bit table
            val base12 = mapOf(
                24 to 1_062_500, 25 to 1_020_000, 30 to   850_000,
                48 to   531_000, 50 to   510_000, 60 to   425_000,
                120 to  200_000, 144 to  160_000, 240 to    90_000,
            )
            // Only `bits` above 10 selects the 12-bit table, so 8, 9 and 10 all read `base10`.
            val base = if (bits > 10) base12 else base10
            // A frame rate missing from the chosen table uses the formula: 100 fps at 10-bit gives
            // 306,000,000 / 1000 = 306,000, and at 12-bit gives 255,000. The `maxOf` guard turns a
            // zero or negative product into 1, so fps 0 yields 306,000,000 instead of a division
            // by zero.
            val basePixels = base[fps] ?: (306_000_000 / maxOf(1, bits * fps))
            return when (switchMode) {
                HeliosSwitchMode.ONE_GBE -> basePixels
                // The 2.5× multiply is done in `Double` and truncated by `toInt`: 510,000 at 60
                // fps 10-bit becomes 1,275,000, and an odd base such as 195,001 would lose its
                // fractional half.
                HeliosSwitchMode.TWO_POINT_FIVE_GBE ->
                    (basePixels * 2.5).toInt()
            }
        }

        /** Helios switch uplink budget (per 10 GbE SFP+ uplink): the 1GbE
         *  per-port budget scaled by a fixed ratio for 10-bit or 12-bit. */
        fun heliosPixelsPerUplink(fps: Int, bits: Int): Int {
            // The uplink budget always starts from the 1GbE per-port figure, whatever switch mode
            // the ports use.
            val perPort = heliosPixelsPerPort(fps, bits, HeliosSwitchMode.ONE_GBE)
            // The 10-bit ratio is picked for `bits` of 10 or below, and the other one above 10. At
            // 60 fps, 510,000 × 9.45686… rounds to 4,823,000 and 425,000 × 9.45647… rounds to
            // 4,019,000.
            val ratio = if (bits <= 10) 9.45686274509804 else 9.456470588235295
            return (perPort * ratio).roundToInt()
        }

        /** Pixels per port for the Novastar gigabit processors: 650,000
         *  (≤ 8-bit) or 320,000 (10/12-bit) at 60 Hz, scaled inversely
         *  with FPS but never above the 60 Hz figure. Halved when
         *  `isULL` is true. */
        fun novaGigabitPixelsPerPort(fps: Int, bits: Int, isULL: Boolean = false): Int {
            // Any `bits` of 8 or less uses the 650,000 base, and every value above 8 uses 320,000,
            // so 10-bit and 12-bit get the same budget.
            val base = if (bits <= 8) 650_000 else 320_000
            // The multiply runs in `Long` and the division truncates: 650,000 at 144 fps gives
            // 39,000,000 / 144 = 270,833. `max(1, fps)` keeps fps 0 or below from dividing by zero
            // or flipping the sign.
            val perFps = (base * 60L / max(1, fps)).toInt()
            // Frame rates below 60 would raise the budget above the base, and the cap stops that.
            // At 30 fps, 650,000 × 60 / 30 = 1,300,000 is cut back to 650,000, and for a 10-bit
            // source at 50 fps, 384,000 becomes 320,000.
            val capped = min(base, perFps)
            // ULL halving uses integer division after the cap: a 10-bit source at 120 fps gives
            // 160,000, and with `isULL` true it gives 80,000.
            return if (isULL) capped / 2 else capped
        }
    }
}
