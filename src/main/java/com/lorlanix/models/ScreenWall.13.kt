package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

// ── SCREEN ────────────────────────────────────────────────────────────────

@Serializable
data class ScreenWall(
    // ── Identity ───────────────────────────────────────────────────────────
    @Serializable(with = UUIDSerializer::class) var id: UUID = UUID.randomUUID(),
    var name: String,
    var groupName: String,
    // ── Dimensions ─────────────────────────────────────────────────────────
    var widthPanels: Int,
    var heightRows: Int,
    var firstRowHalf: Boolean = false,
    var lastRowHalf: Boolean = false,
    // ── Product & signal ───────────────────────────────────────────────────
    var product: ProductType,
    var processorType: ProcessorType,
    @Serializable(with = UUIDSerializer::class) var processorGroupID: UUID?,
    @Serializable(with = UUIDSerializer::class) var subgroupID: UUID?,
    var subgroupName: String,
    @Serializable(with = UUIDSerializer::class) var processorPoolID: UUID?,
    var frequency: Frequency,
    var bitDepth: BitDepth,
    var portFormula: PortFormula,
    var heliosSwitchMode: HeliosSwitchMode,
    var heliosRedundancyMode: HeliosRedundancyMode,
    var mxReceivingCard: MXReceivingCard,
    var mxPortMode: MXPortMode,
    var mxConnection: MXSignalConnection,
    var mxCvtBox: MXCvtBox,
    var mxFiber: MXFiberType,
    var mxRedundancyMode: MXRedundancyMode,
    var mxCustomBackups: MutableList<MXBackupPair>,
    var wiringRoutingMode: WiringRoutingMode,
    var powerWiringRoutingMode: WiringRoutingMode,
    // ── Power ──────────────────────────────────────────────────────────────
    var powerWattFormula: PowerWattFormula,
    var powerPortFormula: PortFormula,
    var powerYCableEnabled: Boolean,
    // ── Geometry ───────────────────────────────────────────────────────────
    var roundedCorners: Boolean = true,
    var selectedSpecialFixtures: MutableList<String> = mutableListOf(),
    var cornerTiles: Set<CornerPosition> = emptySet(),
    var triangleTiles: Set<TrianglePosition> = emptySet(),
    var bigTriangleTiles: Set<BigTrianglePosition> = emptySet(),
    var curveAngles: MutableList<Double> = mutableListOf(),
    // ── Custom / non-cataloged product ────────────────────────────────────
    var customSpec: CustomProduct? = null,
    // ── Catalog product ────────────────────────────────────────────────────
    var catalogProductId: String? = null,
    var catalogSpecOverride: CustomProduct? = null,
    // ── Projector ──────────────────────────────────────────────────────────
    var projectorSpec: ProjectorSpec? = null,
    // ── Redundancy flags ───────────────────────────────────────────────────
    var redundancy: Boolean = false,
    var cdRedundancy: Boolean = false,
    var processorRedundancy: Boolean = false,
    var brightnessPercent: Double = 70.0,
    // ── Rigging method ─────────────────────────────────────────────────────
    var rigging: RiggingMethod = RiggingMethod.RIGGING_BARS,
    // ── Group / render ──────────────────────────────────────────────────────
    var colorIndex: Int = 0,
    var groupMirrorMode: Boolean = true,
    var groupUnifiedMode: Boolean = true,
    var groupUnifiedPower: Boolean = false,
    var groupPanelCol: Int = 0,
    var groupPanelRow: Int = 0,
    var producerPanelCol: Int = 0,
    var producerPanelRow: Int = 0,
    var producerPositionInitialized: Boolean = false,
    var previzOrientation: PrevizOrientation = PrevizOrientation.VERTICAL,
    var groupCanvasY: Int = 1,          // 0 = above main strip (y=0), 1+ = row below
    var canvasSplitCol: Int? = null,       // grid-model: canvas split aligned to col boundaries
    var processorSplitCols: MutableList<Int>? = null,  // split columns for independently-mirrored regions
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.HORIZONTAL,  // Split or proc-slice axis
    var processorSplitRows: MutableList<Int>? = null,  // vertical mirror: absolute row boundaries
    var canvasSplitOffsetX: Int = 0,    // free-form split line X (canvas px) — independent of col boundary
    var canvasSplitOffsetY: Int = 0,    // free-form split line Y (canvas px) — independent of row boundary
    var groupSplitPx: Int? = null,         // free-form mirror split X (px)
    var groupSplitPxList: MutableList<Int>? = null,  // sorted split lines for multi-split mirror mode
    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.SINGLE,
    var canvasSplitRows: Int = 2,
    var canvasRowSpacingY: Int = 0,
    var canvasSplitCols: Int = 2,
    var canvasColSpacingX: Int = 0,
    var canvasRemapShiftX: Int = 0,
    var extraProcessors: Int = 0,
    /** Power standard used for this screen's power wiring analysis.
     *  null = inherit project default. */
    var screenPowerStandard: PowerStandard? = null,
    /** User-specified canvas dimensions in grid entries.
     *  null = use natural size. */
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    /** Position of the manual canvas as a signed grid-entry COL/ROW offset. */
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,
    /** Signal wiring overrides (null = auto). User-authored
     *  daisy-chain link matrix. */
    var signalWiring: SignalWiringData? = null,
    /** Power wiring overrides (null = auto). User-authored corner
     *  order. */
    var powerWiring: PowerWiringData? = null,
    // ── PPT editor layout overrides ─────────────────────────────────────────
    // Per-element fractional positions (0–1) overriding the automatic center
    // placement. 0 = at the left/top screen edge, 1 = at the right/bottom
    // screen edge, 0.5 = screen center. 0.5/0.5 means "no override" (screen center).
    var pillOffsetFX: Double = 0.5, var pillOffsetFY: Double = 0.5,
    var logoOffsetFX: Double = 0.5, var logoOffsetFY: Double = 0.5,
    var smpteOffsetFX: Double = 0.5, var smpteOffsetFY: Double = 0.5,
    // Per-element scale multipliers (1.0 = default size).
    var pillScale: Double = 1.0, var logoScale: Double = 1.0, var smpteScale: Double = 1.0,
) {
    // ── Computed helpers ──────────────────────────────────────────────────

    val heliosSwitchesPerProcessor: Int
        get() = 8
}
