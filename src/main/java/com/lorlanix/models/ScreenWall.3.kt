package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Every property is a constructor parameter with no default value, so kotlinx.serialization treats
 * each one as required: decoding input that lacks any of these keys fails instead of falling back
 * to a value. A property added later without a default makes previously encoded screens fail to
 * load. Encoded keys come from the property names, so renaming a property also changes what is
 * written and expected on read. This is a plain class rather than a data class, so equality is by
 * reference and there is no generated copy; two screens with identical fields are still unequal.
 * The properties are all var, and several lists are mutable, so changes made through a reference
 * held elsewhere show up in this screen.
 */
@Serializable
class ScreenWall(
    var id: UUID,
    var name: String,
    var groupName: String,

    // Dimensions in panels
    var widthPanels: Int,
    var heightRows: Int,

    var firstRowHalf: Boolean,
    var lastRowHalf: Boolean,

    // Product configuration
    var product: ProductType,
    var processorType: ProcessorType,

    // Group affiliation
    var processorGroupID: UUID?,
    var subgroupID: UUID?,
    var subgroupName: String,
    var processorPoolID: UUID?,

    // Technical settings
    var frequency: Frequency,
    var bitDepth: BitDepth,
    var portFormula: PortFormula,

    // Helios-specific settings
    var heliosSwitchMode: HeliosSwitchMode,
    var heliosRedundancyMode: HeliosRedundancyMode,

    // MX-specific settings
    var mxReceivingCard: MXReceivingCard,
    var mxPortMode: MXPortMode,
    var mxConnection: MXSignalConnection,
    var mxCvtBox: MXCvtBox,
    var mxFiber: MXFiberType,
    var mxRedundancyMode: MXRedundancyMode,
    var mxCustomBackups: List<MXBackupPair>,

    /** Signal (data) wiring routing mode. */
    var wiringRoutingMode: WiringRoutingMode,

    /** Power wiring mode — independent of signal wiring. */
    var powerWiringRoutingMode: WiringRoutingMode,

    /** Formula used to compute power wattage. */
    var powerWattFormula: PowerWattFormula,

    /** Power-wiring port formula. */
    var powerPortFormula: PortFormula,

    /** Whether AC Y-cables are used. */
    var powerYCableEnabled: Boolean,

    /** Whether the canvas has rounded corners. */
    var roundedCorners: Boolean,
    var selectedSpecialFixtures: MutableList<String>,
    // Arc-position layers — per-tile coordinates on the multi-arc grid
    var cornerTiles: Set<CornerPosition>,

    /** Triangular-tile positions; see [TrianglePosition] */
    var triangleTiles: Set<TrianglePosition>,

    /** Big-triangle section positions; see [BigTrianglePosition] */
    var bigTriangleTiles: Set<BigTrianglePosition>,

    /** Per-section curve angles. */
    var curveAngles: MutableList<Double>,

    // Custom product spec
    var customSpec: CustomProduct?,

    // Catalog product ID and optional spec override.
    var catalogProductId: String?,
    var catalogSpecOverride: CustomProduct?,
    var projectorSpec: ProjectorSpec?,
    var redundancy: Boolean,
    var cdRedundancy: Boolean,
    var processorRedundancy: Boolean,

    // Per-screen user adjustments

    /** Brightness adjustment in percent. */
    var brightnessPercent: Double,

    var rigging: RiggingMethod,

    /** Index of the screen's display color. */
    var colorIndex: Int,

    /** Whether this screen mirrors the group producer's canvas state. */
    var groupMirrorMode: Boolean,

    /** Whether every panel in this screen carries the same content from a single producer panel. */
    var groupUnifiedMode: Boolean,

    /** Whether the whole group is driven as one continuous surface. */
    var groupUnifiedPower: Boolean,
    var groupPanelCol: Int,
    var groupPanelRow: Int,
    var producerPanelCol: Int,
    var producerPanelRow: Int,
    var producerPositionInitialized: Boolean,

    /** How this screen's content is oriented in the Pre-VIZ view. */
    var previzOrientation: PrevizOrientation,

    /** Canvas Y offset of this screen within its group (px). */
    var groupCanvasY: Int,

    // ── Canvas ↔ processor splits ──
    /** Single canvas-split column. */
    var canvasSplitCol: Int?,

    /** Column-axis processor splits — gridCol boundaries between processors. */
    var processorSplitCols: MutableList<Int>?,

    /** Axis along which processor splits are applied. */
    var processorSplitAxis: ProcessorSplitAxis,

    /** Row-axis processor splits. */
    var processorSplitRows: MutableList<Int>?,
    var canvasSplitOffsetX: Int,
    var canvasSplitOffsetY: Int,

    /** Single group split line in screen-local px. */
    var groupSplitPx: Int?,

    /** Group split lines in screen-local px. */
    var groupSplitPxList: MutableList<Int>?,

    /** Content mode used when remapping the canvas; see [CanvasRemapContentMode]. */
    var canvasRemapContentMode: CanvasRemapContentMode,

    // ── Vertical split mode ──

    /** Number of vertical split segments. */
    var canvasSplitRows: Int,

    /** Vertical gap between stacked segments. */
    var canvasRowSpacingY: Int,

    // ── Horizontal split mode ──

    /** Number of horizontal split segments. */
    var canvasSplitCols: Int,

    /** Horizontal gap between left-right segments. */
    var canvasColSpacingX: Int,

    /** Manual tile-content offset (in grid columns). */
    var canvasRemapShiftX: Int,

    // ── Extra hardware ──

    /** Number of extra processors on this screen. */
    var extraProcessors: Int,

    // ── Screen-level AC power ──

    /** Screen-level AC power standard, if set. */
    var screenPowerStandard: PowerStandard?,

    // ── User manual canvas ──
    var manualCanvasWidth: Int?,
    var manualCanvasHeight: Int?,
    var manualCanvasOffsetX: Int,
    var manualCanvasOffsetY: Int,

    // ── Saved wiring ──

    /** Manual signal-wiring data, if any. */
    var signalWiring: SignalWiringData?,

    /** Manual power-wiring data, if any. */
    var powerWiring: PowerWiringData?,

    /** Pre-VIZ positions of the offset pill, screen logo and SMPTE overlay. */
    var pillOffsetFX: Double,
    var pillOffsetFY: Double,
    var logoOffsetFX: Double,
    var logoOffsetFY: Double,
    var smpteOffsetFX: Double,
    var smpteOffsetFY: Double,

    /** Per-element scale factors for the Pre-VIZ overlays. */
    var pillScale: Double,
    var logoScale: Double,
    var smpteScale: Double,
)
