package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

// Top-level screen wall model.
@Serializable
data class ScreenWall(
    var id: UUID = UUID.randomUUID(),
    var name: String = "",
    var groupName: String = "",

    // Dimensions
    var widthPanels: Int = 0,
    var heightRows: Int = 0,
    var firstRowHalf: Boolean = false,
    var lastRowHalf: Boolean = false,

    // Product & processor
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

    // MX-specific
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.STANDARD,
    var mxPortMode: MXPortMode = MXPortMode.TWENTY_PORT,
    var mxConnection: MXSignalConnection = MXSignalConnection.DIRECT,
    var mxCvtBox: MXCvtBox = MXCvtBox.CVT10,
    var mxFiber: MXFiberType = MXFiberType.SINGLE_MODE,
    var mxRedundancyMode: MXRedundancyMode = MXRedundancyMode.NONE,
    var mxCustomBackups: List<MXBackupPair> = emptyList(),

    // Wiring
    var wiringRoutingMode: WiringRoutingMode = WiringRoutingMode.BL_COL_MAJOR,
    var powerWiringRoutingMode: WiringRoutingMode = WiringRoutingMode.TL_COL_MAJOR,
    var powerWattFormula: PowerWattFormula = PowerWattFormula.FULL_WHITE,
    var powerPortFormula: PortFormula = PortFormula.SIMPLEST,
    var powerYCableEnabled: Boolean = false,

    // Shapes
    var roundedCorners: Boolean = false,
    var selectedSpecialFixtures: List<String> = emptyList(),
    var cornerTiles: Set<CornerPosition> = emptySet(),
    var triangleTiles: Set<TrianglePosition> = emptySet(),
    var bigTriangleTiles: Set<BigTrianglePosition> = emptySet(),
    var curveAngles: List<Double> = emptyList(),

    // Custom/catalog product data
    var customSpec: CustomProduct? = null,
    var catalogProductId: String? = null,
    var catalogSpecOverride: CustomProduct? = null,

    // Projector wall data
    var projectorSpec: ProjectorSpec? = null,

    // Redundancy & structural
    var redundancy: Boolean = true,
    var cdRedundancy: Boolean = true,
    var processorRedundancy: Boolean = false,
    var brightnessPercent: Double = 100.0,
    var rigging: RiggingMethod = RiggingMethod.HANGING,

    var spareCount: Int = 0,

    // Horizontal/vertical flip
    var flipHorizontal: Boolean = false,
    var flipVertical: Boolean = false,
    var mirrored: Boolean = false,

    var offsetX: Int = 0,
    var offsetY: Int = 0,

    var marginLeft: Int = 0,
    var marginTop: Int = 0,

    // Preview visualization toggles
    var showGuides: Boolean = false,

    // MARK: - Previz Transform

    var previzOrientation: PrevizOrientation = PrevizOrientation.UPRIGHT,
    var rotationSteps: Int = 0,

    // MARK: - Remapping

    // Seed for random tile scramble.
    var seedValue: Int? = null,

    // Custom ordering array.
    var customOrder: MutableList<CustomOrderEntry?>? = null,

    // Processor split configuration
    var splitAxis: ProcessorSplitAxis = ProcessorSplitAxis.AUTO,
    var splitOverrides: MutableList<TileSplitOverride?>? = null,

    // Range crop
    var splitStart: Int = 0,
    var splitEnd: Int = 0,

    // Home group within a split.
    var splitGroup: Int? = null,

    // Group Scramble: per-group scramble order.
    var remapTable: MutableList<GroupRemapEntry?>? = null,

    // Canvas Remap
    var canvasRemapMode: CanvasRemapContentMode = CanvasRemapContentMode.PHYSICAL_LAYOUT,

    // Graphical Canvas (physical) transform params.
    var canvasScale: Int = 1,
    var canvasOffsetX: Int = 0,

    // Angled Repeat transform params.
    var canvasRepeat: Int = 1,
    var canvasPadX: Int = 0,
    var canvasPadY: Int = 0,

    // Seamless Spacing transform params.
    var canvasSpacing: Int = 0,

    // Power Wiring
    var powerStandard: PowerStandard? = null,
    var powerLimitA: Int? = null,
    var powerLimitB: Int? = null,

    // Wiring sheet assignments
    var signalChannels: Int = 0,
    var signalPorts: Int = 0,
    var signalWiring: SignalWiringData? = null,
    var powerWiring: PowerWiringData? = null,

    // Previz position, rotation and scale
    var positionX: Double = 0.0,
    var positionY: Double = 0.0,
    var positionZ: Double = 0.0,
    var rotationX: Double = 0.0,
    var rotationY: Double = 0.0,
    var rotationZ: Double = 0.0,
    var scaleX: Double = 1.0,
    var scaleY: Double = 1.0,
    var scaleZ: Double = 1.0,
)
