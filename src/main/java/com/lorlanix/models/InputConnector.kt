package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input connector types and their maximum pixel bandwidth in Mpx/s.
 *
 * Each entry is serialized under its display name (e.g. "DisplayPort 1.4").
 */
@Serializable
enum class InputConnector(val serialName: String) {
  @SerialName("CVBS") CVBS("CVBS"),
  @SerialName("VGA") VGA("VGA"),
  @SerialName("Single-Link DVI") DVI_SL("Single-Link DVI"),
  @SerialName("Dual-Link DVI") DVI_DL("Dual-Link DVI"),
  @SerialName("DVI-I") DVI_I("DVI-I"),

  @SerialName("HDMI 1.3") HDMI_1_3("HDMI 1.3"),
  @SerialName("HDMI 1.4") HDMI_1_4("HDMI 1.4"),
  @SerialName("HDMI 2.0") HDMI_2_0("HDMI 2.0"),
  @SerialName("HDMI 2.1") HDMI_2_1("HDMI 2.1"),

  @SerialName("DisplayPort 1.1") DP_1_1("DisplayPort 1.1"),
  @SerialName("DisplayPort 1.2") DP_1_2("DisplayPort 1.2"),
  @SerialName("DisplayPort 1.4") DP_1_4("DisplayPort 1.4"),
  @SerialName("DisplayPort 2.1") DP_2_1("DisplayPort 2.1"),

  @SerialName("HD-SDI") SDI_HD("HD-SDI"),
  @SerialName("3G-SDI") SDI_3G("3G-SDI"),
  @SerialName("6G-SDI") SDI_6G("6G-SDI"),
  @SerialName("12G-SDI") SDI_12G("12G-SDI"),

  @SerialName("10Gb Optical Fiber") FIBER_10G("10Gb Optical Fiber"),
  @SerialName("SMPTE ST 2110 10Gb") ST2110_10G("SMPTE ST 2110 10Gb"),
  @SerialName("SMPTE ST 2110 100Gb") ST2110_100G("SMPTE ST 2110 100Gb");

  /** True for the SDI connectors. */
  val isSDI: Boolean
    get() = this == SDI_HD || this == SDI_3G || this == SDI_6G || this == SDI_12G

  val family: String
    get() =
      when (this) {
        CVBS, VGA -> "Analog"
        DVI_SL, DVI_DL, DVI_I -> "DVI"
        HDMI_1_3, HDMI_1_4, HDMI_2_0, HDMI_2_1 -> "HDMI"
        DP_1_1, DP_1_2, DP_1_4, DP_2_1 -> "DisplayPort"
        SDI_HD, SDI_3G, SDI_6G, SDI_12G -> "SDI"
        FIBER_10G -> "Fiber"
        ST2110_10G, ST2110_100G -> "ST 2110 (IP)"
      }

  /** Maximum pixel throughput the connector can carry, in Mega-pixels per second. */
  val maxMegapixelsPerSecond: Double
    get() =
      when (this) {
        CVBS -> 21.0
        VGA, DVI_SL -> 165.0
        DVI_DL -> 330.0
        DVI_I -> 165.0
        HDMI_1_3 -> 250.0
        HDMI_1_4 -> 300.0
        HDMI_2_0 -> 600.0
        HDMI_2_1 -> 2376.0
        DP_1_1 -> 340.0
        DP_1_2 -> 640.0
        DP_1_4 -> 1600.0
        DP_2_1 -> 3300.0
        SDI_HD -> 75.0
        SDI_3G -> 150.0
        SDI_6G -> 300.0
        SDI_12G -> 600.0
        FIBER_10G -> 600.0
        ST2110_10G -> 300.0
        ST2110_100G -> 3000.0
      }

  /** Maximum frame width supported, in pixels. */
  val maxWidth: Int
    get() =
      when (this) {
        CVBS -> 720
        VGA, DVI_SL, DVI_I -> 1920
        DVI_DL, HDMI_1_3, DP_1_1 -> 2560
        HDMI_1_4, HDMI_2_0, DP_1_2 -> 4096
        HDMI_2_1, DP_1_4 -> 7680
        DP_2_1 -> 15360
        SDI_HD -> 1920
        SDI_3G -> 1920
        SDI_6G, SDI_12G -> 4096
        FIBER_10G, ST2110_10G -> 4096
        ST2110_100G -> 15360
      }

  /** Maximum frame height supported, in pixels. */
  val maxHeight: Int
    get() =
      when (this) {
        CVBS -> 576
        VGA, DVI_SL, DVI_I -> 1200
        DVI_DL, HDMI_1_3, DP_1_1 -> 1600
        HDMI_1_4, HDMI_2_0, DP_1_2 -> 2160
        HDMI_2_1, DP_1_4 -> 4320
        DP_2_1 -> 8640
        SDI_HD -> 1080
        SDI_3G -> 1080
        SDI_6G, SDI_12G -> 2160
        FIBER_10G, ST2110_10G -> 2160
        ST2110_100G -> 8640
      }

  /** Returns true if `width × height × fps` fits within this connector's limits. */
  fun fits(width: Int, height: Int, fps: Int): Boolean {
    // Checks the size limits before bandwidth, so an oversized frame fails at any fps.
    if (width > maxWidth || height > maxHeight) return false
    // Multiplying as Long keeps large frames from overflowing Int: 15360 × 8640 × 120 is about
    // 15.9 billion. For example, 1920 × 1080 × 60 = 124,416,000 px/s, or 124.416 Mpx/s, which fits
    // HDMI 1.3 (250).
    val requiredMpx = width.toLong() * height * fps / 1_000_000.0
    // Allow a 0.5 Mpx tolerance on the bandwidth limit.
    return requiredMpx <= maxMegapixelsPerSecond + 0.5
  }

  /** Largest fps this connector can support at the given resolution (0 if impossible). */
  fun maxFpsFor(width: Int, height: Int): Int {
    if (width > maxWidth || height > maxHeight) return 0
    val pixelsPerFrame = width.toLong() * height
    // A zero or negative width or height returns 0 here; dividing by zero would give Infinity,
    // which toInt() turns into Int.MAX_VALUE.
    if (pixelsPerFrame <= 0L) return 0
    // Truncates toward zero: HDMI 2.0 at 3840 × 2160 gives 600,000,000 / 8,294,400 ≈ 72.3, so 72.
    // There is no 0.5 Mpx tolerance here, so fits() can accept a rate one above this result.
    return ((maxMegapixelsPerSecond * 1_000_000.0) / pixelsPerFrame).toInt()
  }
}
