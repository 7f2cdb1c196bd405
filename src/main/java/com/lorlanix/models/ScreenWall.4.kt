@file:UseSerializers(UuidSerializer::class)

package com.lorlanix.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A screen wall: its panel layout, processors, wiring, canvas splitting and
 * PreViz offsets, each stored field with its default value.
 */
@Serializable
data class ScreenWall(
    var id: java.util.UUID = java.util.UUID.randomUUID(),
    var name: String = "",
    var groupName: String = "",
    var widthPanels: Int = 0,
    var heightRows: Int = 0,
    var firstRowHalf: Boolean = false,
    var lastRowHalf: Boolean = false,
    var product: ProductType = ProductType.GRAPHITE,
    var processorType: ProcessorType = ProcessorType.BROMPTON_SX40,
    var processorGroupID: java.util.UUID? = null,
    var subgroupID: java.util.UUID? = null,
    var subgroupName: String = "",
    var processorPoolID: java.util.UUID? = null,
    var frequency: Frequency = Frequency.HZ60,
    var bitDepth: BitDepth = BitDepth.BIT10,
    var portFormula: PortFormula = PortFormula.SIMPLEST,
    /** Switch mode for Helios processors. Default = 2.5GbE. */
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.TWO_POINT_FIVE_GBE,
    /** Helios redundancy sub-type. */
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.SEAMLESS_SWITCH,
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.STANDARD,
    var mxPortMode: MXPortMode = MXPortMode.TWENTY_PORT,
    var mxConnection: MXSignalConnection = MXSignalConnection.DIRECT,
    var mxCvtBox: MXCvtBox = MXCvtBox.CVT10,
    var mxFiber: MXFiberType = MXFiberType.SINGLE_MODE,
    var mxRedundancyMode: MXRedundancyMode = MXRedundancyMode.NONE,
    var mxCustomBackups: List<MXBackupPair> = emptyList(),
    var wiringRoutingMode: WiringRoutingMode = WiringRoutingMode.BL_COL_MAJOR,
    var powerWiringRoutingMode: WiringRoutingMode = WiringRoutingMode.TL_COL_MAJOR,
    var powerWattFormula: PowerWattFormula = PowerWattFormula.FULL_WHITE,
    var powerPortFormula: PortFormula = PortFormula.SIMPLEST,
    var powerYCableEnabled: Boolean = false,
    var roundedCorners: Boolean = false,
    var selectedSpecialFixtures: List<String> = emptyList(),
    var cornerTiles: Set<CornerPosition> = emptySet(),
    var triangleTiles: Set<TrianglePosition> = emptySet(),
    var bigTriangleTiles: Set<BigTrianglePosition> = emptySet(),
    var curveAngles: List<Double> = emptyList(),
    var customSpec: CustomProduct? = null,
    // Catalog-source override knobs.
    var catalogProductId: String? = null,
    var catalogSpecOverride: CustomProduct? = null,
    // Projector-group fields
    // When non-null the wall is a projector-array group.
    var projectorSpec: ProjectorSpec? = null,
    var redundancy: Boolean = true,
    // Controller data redundancy (CD-RED). User-controlled, default ON.
    var cdRedundancy: Boolean = true,
    var processorRedundancy: Boolean = false,
    var brightnessPercent: Double = 100.0,
    var rigging: RiggingMethod = RiggingMethod.HANGING,
    var colorIndex: Int = 0,          // palette slot index
    // Mirror mode: when on, output column order is right→left.
    var groupMirrorMode: Boolean = false,
    // Unified mode: when on, this group is folded into its 1st horizontal neighbor.
    var groupUnifiedMode: Boolean = false,
    // Unified-mode power-wiring flavor; only relevant when `groupUnifiedMode` is on.
    var groupUnifiedPower: Boolean = false,
    var groupPanelCol: Int = 0,
    var groupPanelRow: Int = 0,
    var producerPanelCol: Int = 0,
    var producerPanelRow: Int = 0,
    var producerPositionInitialized: Boolean = false,
    var previzOrientation: PrevizOrientation = PrevizOrientation.UPRIGHT,
    var groupCanvasY: Int = 0,
    /** Asymmetric right-edge crop in pixels. `null` for unsplit walls. */
    var canvasSplitCol: Int? = null,
    /** Processor column split boundaries in pixel coordinates from the visible-canvas left edge.
     *  Each entry marks a chain root at that boundary. Null for unsplit walls. */
    var processorSplitCols: MutableList<Int>? = null,
    /** Axis along which the processor topology cuts. */
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.AUTO,
    /** Row-axis mirror of [processorSplitCols]. Each entry marks a chain root at that row
     *  boundary. Null when not row-split. */
    var processorSplitRows: MutableList<Int>? = null,
    /** Horizontal pixel position of the root-side column group within the wall's canvas.
     *  0 = flush left. */
    var canvasSplitOffsetX: Int = 0,
    /** Vertical pixel position of the root-side row group within the wall's canvas. 0 = flush
     *  top. Mirrors [canvasSplitOffsetX] for row splits. */
    var canvasSplitOffsetY: Int = 0,
    /** Group-canvas-space pixel split position. Null when not set. */
    var groupSplitPx: Int? = null,
    /** Per-boundary precise split values, parallel to [processorSplitCols]. Entry `i` is the
     *  group-canvas-space pixel position of boundary `i` — same scale as [groupSplitPx]. */
    var groupSplitPxList: MutableList<Int>? = null,
    /** Canvas-Remap content mode. Defaults to PHYSICAL_LAYOUT. */
    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.PHYSICAL_LAYOUT,
    /** Row canvas-split: number of row groups the virtual canvas is split into.
     *  Default 1 (no split). */
    var canvasSplitRows: Int = 1,
    /** Pixel gap between row groups. Defaults to 0 (abutted). */
    var canvasRowSpacingY: Int = 0,
    /** Column canvas-split: number of column groups. Default 1 (no split). */
    var canvasSplitCols: Int = 1,
    /** Pixel gap between column groups. Defaults to 0 (abutted). */
    var canvasColSpacingX: Int = 0,
    /** Horizontal shift of the remapped image in pixels. */
    var canvasRemapShiftX: Int = 0,
    /** Number of extra processors in this group. */
    var extraProcessors: Int = 0,

    // ── Per-Screen Power Standard Override ────────────────────────────────────
    /** When non-null, overrides the group's power standard for this screen only. */
    var screenPowerStandard: PowerStandard? = null,

    // ── Manual Canvas Override ────────────────────────────────────────────────
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,

    // ── Manual Signal Wiring (null = auto) ────────────────────────────────────
    var signalWiring: SignalWiringData? = null,

    // ── Manual Power Wiring (null = auto) ─────────────────────────────────────
    var powerWiring: PowerWiringData? = null,

    // ── PreViz icon drag offsets ──────────────────────────────────────────────
    var pillOffsetFX: Double = 0.0,
    var pillOffsetFY: Double = 0.0,
    var logoOffsetFX: Double = 0.0,
    var logoOffsetFY: Double = 0.0,
    var smpteOffsetFX: Double = 0.0,
    var smpteOffsetFY: Double = 0.0,

    // ── PreViz icon scale (persisted) ─────────────────────────────────────────
    // 1.0 = default.
    var pillScale: Double = 1.0,
    var logoScale: Double = 1.0,
    var smpteScale: Double = 1.0
)
