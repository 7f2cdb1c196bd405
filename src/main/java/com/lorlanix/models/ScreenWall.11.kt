package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ScreenWall @JvmOverloads constructor(
    @Contextual
    var id: UUID = UUID.randomUUID(),
    var name: String,
    var groupName: String = "Group A",
    var widthPanels: Int = 4,   // panels per row (at normal row width)
    var heightRows: Int = 3,
    /** When true, the top row is rendered at half height (pillarboxed). */
    var firstRowHalf: Boolean = false,
    /** When true, the bottom row is rendered at half height (pillarboxed). */
    var lastRowHalf: Boolean = false,
    var product: ProductType = ProductType.NAVIGATOR,
    var processorType: ProcessorType = ProcessorType.NAVIGATOR,
    @Contextual
    var processorGroupID: UUID = UUID.randomUUID(),
    @Contextual
    var subgroupID: UUID = UUID.randomUUID(),
    var subgroupName: String = "",
    @Contextual
    var processorPoolID: UUID = UUID.randomUUID(),
    var frequency: Frequency = Frequency.HZ_60,
    var bitDepth: BitDepth = BitDepth.BIT_10,
    var portFormula: PortFormula = PortFormula.PIXEL_BASED,
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.FIXED,
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.SINGLE_LINK,
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.DUAL_LINK,
    var mxPortMode: MXPortMode = MXPortMode.FIXED,
    var mxConnection: MXSignalConnection = MXSignalConnection.FIBER,
    var mxCvtBox: MXCvtBox = MXCvtBox.NONE,
    var mxFiber: MXFiberType = MXFiberType.SINGLE_MODE,
    var mxRedundancyMode: MXRedundancyMode = MXRedundancyMode.A,
    var mxCustomBackups: MutableList<MXBackupPair> = mutableListOf(),
    /** Soll die Wall durchnummeriert routen (Flow-Order-Algo) oder in
     *  natürlicher Spalten-Reihenfolge (Panel 1, 2, 3, …)? */
    var wiringRoutingMode: WiringRoutingMode = WiringRoutingMode.ROUTED,
    var powerWiringRoutingMode: WiringRoutingMode = WiringRoutingMode.FLOW_ROUTED,
    var powerWattFormula: PowerWattFormula = PowerWattFormula.VX2,
    var powerPortFormula: PortFormula = PortFormula.STANDARD,
    var powerYCableEnabled: Boolean = false,
    var roundedCorners: Boolean = false,
    /** Keys of selected SpecialCabinet types (PSU, 3GSDI, 8GSFP, etc.) */
    var selectedSpecialFixtures: MutableList<String> = mutableListOf(),
    /** Set of CornerPositions selected in CORNER (90°) tile mode. Persisted per wall. */
    var cornerTiles: Set<CornerPosition> = mutableSetOf(),
    /** Set of TrianglePositions selected in TRIANGLE mode (each adds half a panel). */
    var triangleTiles: Set<TrianglePosition> = mutableSetOf(),
    /** Set of BigTrianglePositions selected in BIG_TRIANGLE mode (each adds half *two* panels). */
    var bigTriangleTiles: Set<BigTrianglePosition> = mutableSetOf(),
    /** Arc-in/-out angles in degrees (0–90) per extra panel column for CURVED mode.
     *  Each entry covers one extra *normal* column beyond the first:
     *    curveAngles[colIdx-1] = angle at that column's left boundary (arc-in near side)
     *                          = angle at that column's right boundary (arc-out far side)
     *  Values < 90 leave a rectangular gap filled with black at that outer edge.
     */
    var curveAngles: MutableList<Double> = mutableListOf(),
    var customSpec: CustomProduct? = null,
    /** Ausgewähltes Produkt aus dem Herstellerkatalog (null = Navigator/Custom) */
    var catalogProductId: String? = null,
    /** Inline-Overrides nach Drag-Edit (null = nutzt Katalog-Specs direkt) */
    var catalogSpecOverride: CustomProduct? = null,
    /** Projector / laser installation spec (rear zone, throw, flancode, blend). */
    var projectorSpec: ProjectorSpec? = null,
    /** Input-side redundancy — each receiving card connects to 2 output boxes
     *  (primary + standby). 1:1 between receiving cards and boxes in the wall. */
    var redundancy: Boolean = false,
    /** Hersteller-interne Box-Backup. */
    var cdRedundancy: Boolean = false,
    /** Processor redundancy — assigns 1 hot-standby processor per needed
     *  active processor (2× the count for primary + backup). */
    var processorRedundancy: Boolean = false,
    /** Brightness slider value 0…100. Defaults to 80 %. */
    var brightnessPercent: Double = 80.0,
    /** Aufhängemethode — Faktor für die 3D-Rigging-Lasten-Berechnung.
     *  Defaultet auf BRIDGE. */
    var rigging: RiggingMethod = RiggingMethod.BRIDGE,

    /** User-picked colour-scheme index (into [WallColorScheme.palette]). */
    var colorIndex: Int = 0,
    /** Wenn true, wird die Fassade horizontal gespiegelt. */
    var groupMirrorMode: Boolean = false,
    /** Canvas-Split rendert unified Preview über alle Hardware
     *  (statt getrennter Walls). Workspace lässt sich nur per Split-Knob
     *  verschieben. */
    var groupUnifiedMode: Boolean = false,
    /** Bei Group+ Unified: vom Producer live verschiebbar, alle walls erben. */
    var groupUnifiedPower: Boolean = false,
    /** Bei Group+ Unified: Position des 2D-Fusion-Block in der gemeinsamen
     *  Render-Area (Panel-Spalten / -Reihen ab Area-Ecke). */
    var groupPanelCol: Int = 0,
    var groupPanelRow: Int = 0,
    /** Pro-Wall Producer-Position für Split-Mode (Group+). Markiert die Quelle
     *  des Processor-Splits. */
    var producerPanelCol: Int = 0,
    var producerPanelRow: Int = 0,
    /** False = brand-fresh Group+; auto-Preview-HW-Start setzt Position auf
     *  top-center. Nach Persist + Reload bleibt true. */
    var producerPositionInitialized: Boolean = false,
    /** Perspektive der Fassade in der Previz. Default FRONT = normale
     *  (Front-)Perspektive. 2D-Display ist orientation-unabhängig. */
    var previzOrientation: PrevizOrientation = PrevizOrientation.FRONT,
    /** Y-Shift in px. */
    var groupCanvasY: Int = 0,
    var canvasSplitCol: Int? = null,
    var processorSplitCols: List<Int> = listOf(),
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.HORIZONTAL,
    var processorSplitRows: List<Int> = listOf(),
    var canvasSplitOffsetX: Int = 0,
    var canvasSplitOffsetY: Int = 0,
    /** Split-Position als Pixel-Spalte. */
    var groupSplitPx: Int? = null,
    var groupSplitPxList: List<Int> = listOf(),
    /** Content-Modus für nachträgliches Process-Splitting (sticky).
     *  - SHIFT: Content unverändert, Trägerpanels nach Split versteckt
     *  - STRETCH: Content gestreckt auf alle Split-Zellen
     *  - OFF: keine Remap, alle Panels voll sichtbar (Produkt-Demo-Default) */
    var canvasRemapContentMode: CanvasRemapContentMode = CanvasRemapContentMode.OFF,
    var canvasSplitRows: Int = 1,
    var canvasRowSpacingY: Int = 0,
    var canvasSplitCols: Int = 1,
    var canvasColSpacingX: Int = 0,
    var canvasRemapShiftX: Int = 0,
    var extraProcessors: Int = 0,
    /** User-Override für die Netz-Spec dieses Screens. Null → Auto-Resolve
     *  basierend auf Region (EU → Schuko, US/CA → Level 5-20, sonst EU). */
    var screenPowerStandard: PowerStandard? = null,

    // ── Manueller Canvas-Pin (Group+ Split) ──────────────────────────────
    /** Wenn gesetzt, ignoriert Layout2D den auto-canvas und nutzt diese
     *  Maße — Panels werden in der Area positioniert + ggf. gestreckt. */
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    /** Manuelle Canvas-Verschiebung (Sentinel-Drag in der Area). */
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,

    // ─── Manuelle Signal-Kette ────────────────────────────────────────────
    /** Aktueller Edit-State der Signal-Kette. */
    var signalWiring: SignalWiringData = SignalWiringData(),
    /** Manuelle Power-Kette. */
    var powerWiring: PowerWiringData = PowerWiringData(),

    // ── Fassaden-Overlay-Offsets (Offset RELATIV zur Area) ──
    /** Latency-Pill: Position relativ zur Fassaden-Area. */
    var pillOffsetFX: Double = 0.0,
    var pillOffsetFY: Double = 0.0,
    /** Brand-Logo (Kunde/Event). */
    var logoOffsetFX: Double = 0.0,
    var logoOffsetFY: Double = 0.0,
    /** SMPTE-Bar. */
    var smpteOffsetFX: Double = 0.0,
    var smpteOffsetFY: Double = 0.0,
    /** Skaliert dokumentenübergreifend — im .wxs zusammen mit dem Screen
     *  persistiert. */
    var pillScale: Double = 1.0,
    var logoScale: Double = 1.0,
    var smpteScale: Double = 1.0,
)
