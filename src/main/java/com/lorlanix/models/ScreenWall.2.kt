package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Serializable wall record in which every property has a default, so a wall can be built from no
 * arguments or decoded from input that leaves fields out; missing fields take these defaults. The
 * id default is a fresh random UUID, so each wall made without an explicit id, including one
 * decoded without an id, gets its own identity. A default wall has zero panels in width and height
 * until sizes are set. This is a plain class, not a data class, so equality is by reference and
 * there is no generated copy; any copy must be built field by field. All properties are mutable,
 * so a shared instance can be changed wherever it is referenced.
 */
@Serializable
class ScreenWall(
    var id: UUID = UUID.randomUUID(),
    var name: String = "",
    var groupName: String = "",
    var widthPanels: Int = 0,
    var heightRows: Int = 0,
    var firstRowHalf: Boolean = false,
    var lastRowHalf: Boolean = false,
    var product: ProductType = ProductType.GRAPHITE,
    var processorType: ProcessorType = ProcessorType.BROMPTON_SX40,
    var processorGroupID: UUID? = null,
    var subgroupID: UUID? = null,
    var subgroupName: String = "",
    var processorPoolID: UUID? = null,
    var frequency: Frequency = Frequency.HZ60,
    var bitDepth: BitDepth = BitDepth.BIT10,
    var portFormula: PortFormula = PortFormula.SIMPLEST,
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.TWO_POINT_FIVE_GBE,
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
    /** Id of the catalog product this wall uses, if any. */
    var catalogProductId: String? = null,
    /** Per-wall spec override. Null = no override. */
    var catalogSpecOverride: CustomProduct? = null,
    var projectorSpec: ProjectorSpec? = null,
    var redundancy: Boolean = true,
    var cdRedundancy: Boolean = true,
    var processorRedundancy: Boolean = false,
    var brightnessPercent: Double = 100.0,
    var rigging: RiggingMethod = RiggingMethod.HANGING,
    var colorIndex: Int = 0,
    var groupMirrorMode: Boolean = false,
    var groupUnifiedMode: Boolean = false,
    var groupUnifiedPower: Boolean = false,
    var groupPanelCol: Int = 0,
    var groupPanelRow: Int = 0,
    var producerPanelCol: Int = 0,
    var producerPanelRow: Int = 0,
    var producerPositionInitialized: Boolean = false,
    var previzOrientation: PrevizOrientation = PrevizOrientation.UPRIGHT,
    var groupCanvasY: Int = 0,
    var canvasSplitCol: Int? = null,
    var processorSplitCols: List<Int>? = null,
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.AUTO,
    var processorSplitRows: List<Int>? = null,
    var canvasSplitOffsetX: Int = 0,
    var canvasSplitOffsetY: Int = 0,
    var groupSplitPx: Int? = null,
    var groupSplitPxList: List<Int>? = null,
    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.PHYSICAL_LAYOUT,
    var canvasSplitRows: Int = 1,
    var canvasRowSpacingY: Int = 0,
    var canvasSplitCols: Int = 1,
    var canvasColSpacingX: Int = 0,
    var canvasRemapShiftX: Int = 0,
    var extraProcessors: Int = 0,
    var screenPowerStandard: PowerStandard? = null,
    // Manual canvas size; null when not set.
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,
    // Drawn signal and power connections; null until set.
    var signalWiring: SignalWiringData? = null,
    var powerWiring: PowerWiringData? = null,
    // Offsets and scales of the pill, logo and SMPTE labels.
    var pillOffsetFX: Double = 0.0, var pillOffsetFY: Double = 0.0,
    var logoOffsetFX: Double = 0.0, var logoOffsetFY: Double = 0.0,
    var smpteOffsetFX: Double = 0.0, var smpteOffsetFY: Double = 0.0,
    var pillScale: Double = 1.0, var logoScale: Double = 1.0, var smpteScale: Double = 1.0,
)
