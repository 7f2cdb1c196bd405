package com.lorlanix.models

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Equality, hashCode and copy() cover only these constructor properties. Because they are vars,
 * the hash changes after any edit, so a wall must not be changed while it sits in a hash set or
 * serves as a map key. copy() is shallow: the mutable lists and sets stay shared between the
 * original and the copy, while id is carried over unchanged. When decoding, any field missing from
 * the input falls back to its default here, so a record without an id is given a fresh random
 * UUID.
 */
@Serializable
data class ScreenWall(
    val id: UUID = UUID.randomUUID(),
    var name: String = "Wall 1",
    var groupName: String = "",  // For grouping multiple walls
    var widthPanels: Int = 3,
    var heightRows: Int = 2,
    var firstRowHalf: Boolean = false,  // First row is half height
    var lastRowHalf: Boolean = false,   // Last row is half height
    var product: ProductType = ProductType.HELIOS,

    // Processor assignment (manual or auto)
    var processorType: ProcessorType = ProcessorType.DIRECT,
    var processorGroupID: UUID? = null,
    var subgroupID: UUID? = null,        // For grouping walls into subgroups
    var subgroupName: String = "",       // Name of the subgroup
    var processorPoolID: UUID? = null,   // Pool selection for auto-assignment

    var frequency: Frequency = Frequency.HZ60,
    var bitDepth: BitDepth = BitDepth.BIT16,
    var portFormula: PortFormula = PortFormula.MAX_WIDTH,
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.AUTO,
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.NONE,

    // Megapixel-X processor-assignment settings, kept flat in this class
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.MX10PRO,
    var mxPortMode: MXPortMode = MXPortMode.DEFAULT_4K_120,
    var mxConnection: MXSignalConnection = MXSignalConnection.SFP_PLUS,
    var mxCvtBox: MXCvtBox = MXCvtBox.NONE,
    var mxFiber: MXFiberType = MXFiberType.SINGLE_MODE,
    var mxRedundancyMode: MXRedundancyMode = MXRedundancyMode.NONE,
    var mxCustomBackups: MutableList<MXBackupPair> = mutableListOf(),

    // Wiring / Rendering
    var wiringRoutingMode: WiringRoutingMode = WiringRoutingMode.COLUMN_MAJOR,
    // Wiring order for power, separate from data
    var powerWiringRoutingMode: WiringRoutingMode = WiringRoutingMode.COLUMN_MAJOR,
    // How a panel's watt lines are counted (see PowerWattFormula)
    var powerWattFormula: PowerWattFormula = PowerWattFormula.AUTO_BY_PANEL,
    // How a group's power load is split across processors, independent of portFormula
    var powerPortFormula: PortFormula = PortFormula.MAX_WIDTH,
    // Y-cable power is allowed by default
    var powerYCableEnabled: Boolean = true,
    var roundedCorners: Boolean = false,
    var selectedSpecialFixtures: MutableList<String> = mutableListOf(),
    var cornerTiles: Set<CornerPosition> = mutableSetOf(),
    var triangleTiles: Set<TrianglePosition> = mutableSetOf(),
    var bigTriangleTiles: Set<BigTrianglePosition> = mutableSetOf(),
    var curveAngles: MutableList<Double> = mutableListOf(),

    // Custom product properties (only used when product == CUSTOM)
    var customSpec: CustomProduct? = null,

    // Catalog picker selection
    var catalogProductId: String? = null,
    var catalogSpecOverride: CustomProduct? = null,

    var projectorSpec: ProjectorSpec? = null,

    // Redundancy
    var redundancy: Boolean = false,
    var cdRedundancy: Boolean = false,
    var processorRedundancy: Boolean = false,

    // Other
    var brightnessPercent: Double = 1.0,
    var rigging: RiggingMethod = RiggingMethod.default,
    var colorIndex: Int = 0,

    var groupMirrorMode: Boolean = false,

    var groupUnifiedMode: Boolean = false,
    var groupUnifiedPower: Boolean = false,
    var groupPanelCol: Int = -1,
    var groupPanelRow: Int = -1,

    var producerPanelCol: Int = 0,
    var producerPanelRow: Int = 0,
    var producerPositionInitialized: Boolean = false,

    var previzOrientation: PrevizOrientation = PrevizOrientation.NORMAL,

    // Vertical position of this wall's group content on the shared canvas
    var groupCanvasY: Int = 0,
    var canvasSplitCol: Int? = null,
    var processorSplitCols: List<Int>? = null,
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.COLUMNS,
    var processorSplitRows: List<Int>? = null,
    var canvasSplitOffsetX: Int = 0,
    var canvasSplitOffsetY: Int = 0,
    var groupSplitPx: Int? = null,
    var groupSplitPxList: List<Int>? = null,
    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.SCALE_TO_FILL,

    var canvasSplitRows: Int = 1,
    var canvasRowSpacingY: Int = 4,
    var canvasSplitCols: Int = 1,
    var canvasColSpacingX: Int = 4,
    var canvasRemapShiftX: Int = 0,

    var extraProcessors: Int = 0,

    var screenPowerStandard: PowerStandard? = null,

    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,

    var signalWiring: SignalWiringData? = null,
    var powerWiring: PowerWiringData? = null,

    // Overlay placement (fractional offsets) and scale
    var pillOffsetFX: Double = 0.0,
    var pillOffsetFY: Double = 0.0,
    var logoOffsetFX: Double = 0.0,
    var logoOffsetFY: Double = 0.0,
    var smpteOffsetFX: Double = 0.0,
    var smpteOffsetFY: Double = 0.0,
    var pillScale: Double = 1.0,
    var logoScale: Double = 1.0,
    var smpteScale: Double = 1.0,
) {
    // This always returns an empty list. A getter with no backing field is not serialized and
    // takes no part in equals.
    val wallTypes: List<WallTypeArrangement>
        get() = emptyList()
    // Computed from the grid on every read and never stored, for example 3 × 2 = 6 with the
    // defaults. Half-height first or last rows still count as whole rows here.
    val totalPanels: Int
        get() = widthPanels * heightRows
}
