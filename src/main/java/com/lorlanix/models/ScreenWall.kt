package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of them;
 * omitted fields take the values below.
 */
@Serializable
class ScreenWall {
    /**
     * UUID has no built-in serializer, so a contextual UUID serializer must be registered in the
     * SerializersModule, or encoding and decoding fail.
     */
    @Contextual
    var id: UUID = UUID.randomUUID()
    var name: String = ""
    var groupName: String = ""  // sin grupo por defecto
    var widthPanels: Int = 1

    var heightRows: Int = 1
    var firstRowHalf: Boolean = false
    var lastRowHalf: Boolean = false
    var product: ProductType = ProductType.ROE_CB5_MKII
    var processorType: ProcessorType = ProcessorType.BOTH
    @Contextual
    var processorGroupID: UUID = UUID.randomUUID()
    @Contextual
    var subgroupID: UUID? = null
    var subgroupName: String = ""  // name displayed in output (e.g., "SubGr. 1", "Floor")
    @Contextual
    var processorPoolID: UUID? = null
    var frequency: Frequency = Frequency.HZ_60
    var bitDepth: BitDepth = BitDepth.BIT_8
    var portFormula: PortFormula = PortFormula.A
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.SWITCHED
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.MIRROR
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.MX40_PRO
    var mxPortMode: MXPortMode = MXPortMode.CB5_MKII
    var mxConnection: MXSignalConnection = MXSignalConnection.ONE_LINK
    var mxCvtBox: MXCvtBox = MXCvtBox.C50
    var mxFiber: MXFiberType = MXFiberType.SM_DUPLEX
    var mxRedundancyMode: MXRedundancyMode = MXRedundancyMode.PRIMARY_BACKUP
    /**
     * Each instance gets its own list, so adding backups to one wall never touches another.
     */
    var mxCustomBackups: MutableList<MXBackupPair> = mutableListOf()
    var wiringRoutingMode: WiringRoutingMode = WiringRoutingMode.Default
    var powerWiringRoutingMode: WiringRoutingMode = WiringRoutingMode.Default
    var powerWattFormula: PowerWattFormula = PowerWattFormula.C
    var powerPortFormula: PortFormula = PortFormula.A
    var powerYCableEnabled: Boolean = true
    var roundedCorners: Boolean = true

    /**
     * A read-only list; change the selection by assigning a new list.
     */
    var selectedSpecialFixtures: List<String> = emptyList()

    var cornerTiles: Set<CornerPosition> = emptySet()
    var triangleTiles: Set<TrianglePosition> = emptySet()
    var bigTriangleTiles: Set<BigTrianglePosition> = emptySet()
    var curveAngles: List<Double> = emptyList()

    var customSpec: CustomProduct? = null

    // Cabinet ID from the catalog (e.g. "PEXC7")
    var catalogProductId: String? = null
    // Optional single-panel physical-spec override for a catalog cabinet.
    var catalogSpecOverride: CustomProduct? = null
    // Projector spec from the catalog.
    var projectorSpec: ProjectorSpec? = null

    var redundancy: Boolean = false
    var cdRedundancy: Boolean = false
    var processorRedundancy: Boolean = false
    var brightnessPercent: Double = 100.0
    var rigging: RiggingMethod = RiggingMethod.GROUND_STACK
    var colorIndex: Int = 6
    // Marks this group as the "mirror producer" among groups that share identical
    // settings; meaningless for solitary walls.
    var groupMirrorMode: Boolean = false

    // When true, this cabinet group belongs to a unified set: one signal chain shared
    // by several groups that have the same signal spec.
    var groupUnifiedMode: Boolean = false
    // Power-only twin of groupUnifiedMode: one shared power circuit, signal untouched.
    var groupUnifiedPower: Boolean = false

    // -- Previz grid placement ---------------------------------------------
    // Panel column/row of the group's bottom-left panel within the pooled drawing.
    var groupPanelCol: Int = 0
    var groupPanelRow: Int = 0

    // Producer-only: the panel grid of the island that produced this group; 0 when not set.
    var producerPanelCol: Int = 0
    var producerPanelRow: Int = 0
    var producerPositionInitialized: Boolean = false

    // -- Previz facing (Z-rotation) ----------------------------------------
    var previzOrientation: PrevizOrientation = PrevizOrientation.FRONT

    var groupCanvasY: Int = 0

    // ─────────────────────────────────────────────────────────────────────
    // Configuracion de splits por canvas.
    //
    // `canvasSplitCol` cuts the wall vertically between specific columns.
    // `canvasSplitOffsetX` / `canvasSplitOffsetY` shift the post-split canvas
    // by a signed pixel delta.
    var canvasSplitCol: Int? = null
    var processorSplitCols: List<Int> = emptyList()
    /**
     * The default is whichever constant is declared first in ProcessorSplitAxis, so reordering
     * that enum changes the default for new and decoded walls.
     */
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.entries.first()
    var processorSplitRows: List<Int> = emptyList()
    var canvasSplitOffsetX: Int = 0
    var canvasSplitOffsetY: Int = 0
    /**
     * Nullable, yet it defaults to 0 rather than null, so a new wall and one with the value
     * cleared to null decode differently.
     */
    var groupSplitPx: Int? = 0
    // Vertical X coordinates for multiple splits
    var groupSplitPxList: MutableList<Int> = mutableListOf()

    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.ORIGINAL_CANVAS

    var canvasSplitRows: Int = 0
    var canvasRowSpacingY: Int = 0


    var canvasSplitCols: Int = 0
    var canvasColSpacingX: Int = 0
    var canvasRemapShiftX: Int = 0

    var extraProcessors: Int = 0
    var screenPowerStandard: PowerStandard = PowerStandard.NONE

    var manualCanvasWidth: Int? = null
    var manualCanvasHeight: Int? = null
    var manualCanvasOffsetX: Int = 0
    var manualCanvasOffsetY: Int = 0

    // ── Rendering ──────────────────────────────────────────────────────────
    var signalWiring: SignalWiringData = SignalWiringData()
    var powerWiring: PowerWiringData = PowerWiringData()

    // ── Signal wiring logo overlays (normalized offsets + scale) ───────────
    var pillOffsetFX:   Double = 0.0
    var pillOffsetFY:   Double = 0.0
    var logoOffsetFX:   Double = 0.0
    var logoOffsetFY:   Double = 0.0
    var smpteOffsetFX:  Double = 0.0
    var smpteOffsetFY:  Double = 0.0
    var pillScale:      Double = 1.0
    var logoScale:      Double = 1.0
    var smpteScale:     Double = 1.0

}
