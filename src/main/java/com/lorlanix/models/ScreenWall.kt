@file:UseSerializers(UuidSerializer::class)

package com.lorlanix.models

import com.lorlanix.routing.CurveGeometry
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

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
) {

    /** Actual height in full-panel equivalents (half at start/end each subtract 0.5). */
    val heightPanels: Double get() = heightRows - (if (firstRowHalf) 0.5 else 0.0) - (if (lastRowHalf) 0.5 else 0.0)
    // Half-row flags count only when at least one row exists.
    val hasFirstHalfRow: Boolean get() = firstRowHalf && heightRows > 0
    val hasLastHalfRow: Boolean get() = lastRowHalf && heightRows > 0

    /** Copy with half rows dropped and the height truncated to whole panels. */
    fun withHeightRoundedDown(): ScreenWall {
        // Returns this same instance, not a copy, when there are no half rows to drop.
        if (!firstRowHalf && !lastRowHalf) return this
        // Truncates toward zero and then clamps. Example: 4 rows with both half rows is 3.0,
        // giving 3. A row count of 0 with both flags gives -1, clamped to 0.
        return copy(heightRows = heightPanels.toInt().coerceAtLeast(0), firstRowHalf = false, lastRowHalf = false)
    }

    // ── Draw-time row helpers — logical ↔ visual row mapping (with companion inserted) ──

    /** True when column [col] carries a half-height companion row at the top (corner / triangle tiles). */
    fun hasTopCompanion(col: Int): Boolean {
        if (isEmpty) return false
        if (product == ProductType.GRAPHITE_HALF) return false
        // An existing top half row already fills the slot, so no companion is added on top of it.
        if (hasFirstHalfRow) return false
        val corners = activeCornerTiles
        val triangles = activeTriangleTiles
        val left = CornerPosition.TL in corners || TrianglePosition.TL in triangles
        val right = CornerPosition.TR in corners || TrianglePosition.TR in triangles
        // Corner and triangle tiles take the two outermost columns on each side. When widthPanels
        // is 3 or less, one column can match both the left and right tests.
        return (left && col <= 1) || (right && col >= widthPanels - 2)
    }

    /** True when column [col] carries a half-height companion row at the bottom (corner / triangle tiles). */
    fun hasBottomCompanion(col: Int): Boolean {
        if (isEmpty) return false
        if (product == ProductType.GRAPHITE_HALF) return false
        if (hasLastHalfRow) return false
        val corners = activeCornerTiles
        val triangles = activeTriangleTiles
        val left = CornerPosition.BL in corners || TrianglePosition.BL in triangles
        val right = CornerPosition.BR in corners || TrianglePosition.BR in triangles
        return (left && col <= 1) || (right && col >= widthPanels - 2)
    }

    fun visualRowCount(col: Int): Int =
        heightRows + (if (hasTopCompanion(col)) 1 else 0) + (if (hasBottomCompanion(col)) 1 else 0)

    fun isCompanionRow(visualRow: Int, col: Int): Boolean {
        val top = hasTopCompanion(col)
        val bottom = hasBottomCompanion(col)
        val total = heightRows + (if (top) 1 else 0) + (if (bottom) 1 else 0)
        // Companions sit next to the half-height edge row: second visual row at the top,
        // second-to-last at the bottom.
        if (top && visualRow == 1) return true
        // With both companions in a column of 4 logical rows, total is 6, so the bottom companion
        // is visual row 4.
        if (bottom && visualRow == total - 2) return true
        return false
    }

    /** Logical row for [visualRow], or null when it is a companion row. */
    fun logicalRow(visualRow: Int, col: Int): Int? {
        if (isCompanionRow(visualRow, col)) return null
        var companionsBefore = 0
        // Calls isCompanionRow, and so recomputes both companion checks, once per earlier row.
        for (row in 0 until visualRow) {
            if (isCompanionRow(row, col)) companionsBefore++
        }
        // Example: with a top companion, visual row 3 has one companion before it (row 1), so it
        // maps to logical row 2.
        return visualRow - companionsBefore
    }

    // Half rows are tested before the GRAPHITE_HALF exit, so they count for every product. Corner
    // and triangle tiles do not count for GRAPHITE_HALF.
    fun isHalfHeightPanel(row: Int, col: Int): Boolean {
        if (hasFirstHalfRow && row == 0) return true
        if (hasLastHalfRow && row == heightRows - 1) return true
        if (product == ProductType.GRAPHITE_HALF) return false
        val lastRow = heightRows - 1
        val corners = activeCornerTiles
        val triangles = activeTriangleTiles
        if (row == 0 && col <= 1 &&
            (CornerPosition.TL in corners || TrianglePosition.TL in triangles)) return true
        if (row == lastRow && col <= 1 &&
            (CornerPosition.BL in corners || TrianglePosition.BL in triangles)) return true
        if (row == 0 && col >= widthPanels - 2 &&
            (CornerPosition.TR in corners || TrianglePosition.TR in triangles)) return true
        if (row == lastRow && col >= widthPanels - 2 &&
            (CornerPosition.BR in corners || TrianglePosition.BR in triangles)) return true
        return false
    }

    // Share of the summed projector width left after blend overlaps. Example: 1920 px, 3 wide, 240
    // px overlap gives (5760 − 480) / 5760 ≈ 0.917.
    val effectivePanelWidthRatio: Double
        get() = if (!isProjector) 1.0
        else {
            val pw = (projectorSpec ?: ProjectorSpec()).resolution.pixelsWide.toDouble()
            if (pw <= 0.0) 1.0
            else {
                val ov = (projectorSpec ?: ProjectorSpec()).effectiveBlendOverlapPx
                (pw * widthPanels - (widthPanels - 1) * ov) / (pw * widthPanels)
            }
        }
    // A single row has no vertical blend seam, so the ratio stays 1.0.
    val effectivePanelHeightRatio: Double
        get() = if (!isProjector || heightRows <= 1) 1.0
        else {
            val ph = (projectorSpec ?: ProjectorSpec()).resolution.pixelsTall.toDouble()
            if (ph <= 0.0) 1.0
            else {
                val ov = (projectorSpec ?: ProjectorSpec()).effectiveBlendOverlapVerticalPx
                (ph * heightRows - (heightRows - 1) * ov) / (ph * heightRows)
            }
        }

    val isProjector: Boolean get() = product == ProductType.PROJECTOR

    /** True when the group uses mirror or unified mode. */
    val isSingleRasterGroup: Boolean get() = groupMirrorMode || groupUnifiedMode

    /** Official catalog product: [ProductType.CUSTOM] with a [catalogProductId]. */
    val isOfficialCatalogProduct: Boolean
        get() = product == ProductType.CUSTOM && catalogProductId != null

    /**
     * User-defined LED variant, serialized as [ProductType.CUSTOM] with null
     * [catalogProductId].
     */
    val isUserCustomProduct: Boolean
        get() = product == ProductType.CUSTOM && catalogProductId == null

    // Falls back to 192 px for a custom product without customSpec, and to 1920 px for a projector
    // without projectorSpec.
    val pixelsWide: Int get() = when (product) { ProductType.CUSTOM -> customSpec?.pixelsWide ?: 192; ProductType.PROJECTOR -> projectorSpec?.resolution?.pixelsWide ?: 1920; else -> product.pixelsWide }
    val pixelsTall: Int get() = when (product) { ProductType.CUSTOM -> customSpec?.pixelsTall ?: 192; ProductType.PROJECTOR -> projectorSpec?.resolution?.pixelsTall ?: 1080; else -> product.pixelsTall }
    // Aspect here is height over width. A 1920×1080 projector gives 0.5625.
    val panelAspect: Double get() = when (product) { ProductType.CUSTOM -> customSpec?.panelAspect ?: 1.0; ProductType.PROJECTOR -> { val pw = (projectorSpec ?: ProjectorSpec()).resolution.pixelsWide.toDouble(); val ph = (projectorSpec ?: ProjectorSpec()).resolution.pixelsTall.toDouble(); if (pw > 0) ph / pw else 1.0 }; else -> product.panelAspect }

    /** Editor grid column (nearest panel) for [groupPanelCol] given in pixels. */
    val editorPanelCol: Int get() = (groupPanelCol.toDouble() / maxOf(1, pixelsWide)).roundToInt()

    /** Editor grid row (nearest panel) for [groupPanelRow] given in pixels. */
    val editorPanelRow: Int get() = (groupPanelRow.toDouble() / maxOf(1, pixelsTall)).roundToInt()

    // Unrounded form of editorPanelCol, for positions that fall between panel boundaries.
    val editorPanelColF: Double get() = groupPanelCol.toDouble() / maxOf(1, pixelsWide)
    val editorPanelRowF: Double get() = groupPanelRow.toDouble() / maxOf(1, pixelsTall)

    // Panel dimensions

    val panelWidthMM: Double
        get() = when (product) {
            // A custom product with no spec falls back to a 500 mm panel.
            ProductType.CUSTOM -> customSpec?.panelWidthMM ?: 500.0
            ProductType.PROJECTOR -> 0.0
            else -> product.panelWidthMM
        }

    val panelHeightMM: Double
        get() = when (product) {
            ProductType.CUSTOM -> customSpec?.panelHeightMM ?: 500.0
            ProductType.PROJECTOR -> 0.0
            else -> product.panelHeightMM
        }

    /**
     * 304.8 mm is exactly one foot.
     */
    val panelWidthFt: Double get() = panelWidthMM / 304.8
    val panelHeightFt: Double get() = panelHeightMM / 304.8

    val panelWidthM: Double get() = panelWidthMM / 1000.0
    val panelHeightM: Double get() = panelHeightMM / 1000.0

    // Power and weight. A catalogue-product override (see [catalogSpecOverride])
    // takes precedence over the product's fixed values.

    val wattsPerPanel: Double
        get() = when (product) {
            // A custom product with no spec reports zero power and weight.
            ProductType.CUSTOM -> customSpec?.wattsPerPanel ?: 0.0
            ProductType.PROJECTOR -> 0.0
            else -> catalogSpecOverride?.wattsPerPanel ?: product.wattsPerPanel
        }

    val weightPerFullTile: Double
        get() = when (product) {
            ProductType.CUSTOM -> customSpec?.weightLbs ?: 0.0
            ProductType.PROJECTOR -> 0.0
            else -> catalogSpecOverride?.weightLbs ?: product.weightPerFullTile
        }

    /**
     * Weight of one half tile; 0 for custom and projector products.
     */
    val weightPerHalfTile: Double
        get() = when (product) {
            ProductType.CUSTOM, ProductType.PROJECTOR -> 0.0
            else -> product.weightPerHalfTile
        }

    // Brightness and curving. A config override beats the fixed value.
    val maxNits: Int
        get() = when (product) {
            ProductType.CUSTOM -> customSpec?.maxNits ?: 0
            ProductType.PROJECTOR -> 0
            else -> catalogSpecOverride?.maxNits?.takeIf { it > 0 } ?: product.maxNits
        }

    val curveModeResolved: CurveMode
        get() = when (product) {
            ProductType.CUSTOM -> customSpec?.curveMode ?: CurveMode.NONE
            ProductType.PROJECTOR -> CurveMode.NONE
            else -> catalogSpecOverride?.curveMode ?: CurveMode.NONE
        }

    /** Detent angles applied between panels when the product bends. */
    val curveDetentsResolved: List<Double>
        get() = when (product) {
            ProductType.CUSTOM -> customSpec?.curveDetents ?: emptyList()
            ProductType.PROJECTOR -> emptyList()
            else -> catalogSpecOverride?.curveDetents ?: emptyList()
        }

    /** True when this product can bend and the user may dial in angles. */
    val supportsCurve: Boolean
        get() = !isEmpty && !isProjector && curveModeResolved != CurveMode.NONE && curveDetentsResolved.isNotEmpty()

    /** Number of curve segments the curve mode gives for this wall's width. */
    val curveSegmentCount: Int get() = curveModeResolved.segmentCount(widthPanels)

    /** True when the wall actually bends: some curve angle is non-zero. */
    val isCurved: Boolean get() = curveAngles.any { abs(it) > 1e-6 }

    /**
     * Number of columns in one cabinet set of a custom product, or 0 when the
     * product defines none.
     */
    private val cabinetSetSize: Int
        get() = when (product) {
            // Only custom products define cabinet sets, so fixed-angle snapping never applies to
            // catalogue products.
            ProductType.CUSTOM -> customSpec?.columnCabinetNames?.size ?: 0
            else -> 0
        }

    /**
     * True when this wall's curve is fixed by its cabinet sets: a set of at
     * least two columns, inter-panel bends, and no flat detent angle.
     */
    val hasFixedCabinetAngles: Boolean
        get() = cabinetSetSize >= 2 &&
            curveModeResolved == CurveMode.INTER_PANEL &&
            curveDetentsResolved.isNotEmpty() &&
            curveDetentsResolved.none { abs(it) < 1e-9 }

    /**
     * The most full-circle corners a fixed-angle wall can hold: the bend
     * budget is capped at ⌊360/|θ|⌋ corners, so a closed circle (a cube for
     * 90° cabinets) is the maximum. Null when the width is free-form.
     */
    val maxFixedCorners: Int?
        get() {
            if (!hasFixedCabinetAngles) return null
            // Only the first detent sets the bend. Fixed-angle walls were checked above to have no
            // flat detent.
            val bend = abs(curveDetentsResolved.first())
            // Guards the division below against a zero bend.
            if (bend <= 1e-9) return null
            // The epsilon keeps float drift from flooring an exact fit one corner short.
            return floor(360.0 / bend + 1e-9).toInt().coerceAtLeast(1)
        }

    /**
     * User-facing warning when [requestedWidth] exceeds the corner cap of a
     * fixed-angle wall. Null when the width fits or is free-form.
     */
    fun cornerWidthWarning(requestedWidth: Int): String? {
        val corners = maxFixedCorners ?: return null
        // Example: 90° bends give 4 corners, and sets of 2 columns give a capacity of 8 columns.
        val capacity = corners * cabinetSetSize
        if (requestedWidth <= capacity) return null
        return "A corner screen holds at most $corners corners (${capacity} " +
            "columns = a closed cube), so width was set to $capacity. Build " +
            "larger shapes from separate screens."
    }

    /**
     * Snaps a wall width to whole cabinet sets: rounds UP to the next set, then
     * clamps to the corner cap. For fixed-angle walls the bends are reset so
     * each set bends internally and the seams between sets are flat. Free-form
     * walls pass through untouched.
     */
    fun withWholeCabinetSets(): ScreenWall {
        val setSize = cabinetSetSize
        // Needs at least two columns per set to snap. An empty width is left as is rather than
        // rounded up to one set.
        if (setSize < 2 || widthPanels <= 0) return this
        // A free-form wall has no corner cap, so it only rounds up.
        val cap = maxFixedCorners?.times(setSize) ?: Int.MAX_VALUE
        // Rounds up to whole sets, then caps. Example: width 21 with sets of 4 gives (21 + 3) / 4
        // = 6 sets, so 24 columns; with 90° cabinets the cap is 4 × 4 = 16, so the result is 16.
        val snapped = (((widthPanels + setSize - 1) / setSize) * setSize).coerceAtMost(cap)
        // Avoids a copy when the width is already a whole number of sets.
        var result = if (snapped == widthPanels) this else copy(widthPanels = snapped)
        if (result.hasFixedCabinetAngles) {
            val bend = result.curveDetentsResolved.first()
            // One angle per seam, so width − 1 entries. Every setSize-th seam is flat. Example:
            // sets of 3 and width 6 give [b, b, 0, b, b].
            val snapAngles = List(result.widthPanels - 1) { i ->
                if ((i + 1) % setSize != 0) bend else 0.0
            }
            // Copies only when the angles differ, so an already snapped wall comes back as the
            // same value.
            if (snapAngles != result.curveAngles) result = result.copy(curveAngles = snapAngles)
        }
        return result
    }

    /**
     * Arc geometry for the wall's current curve, or null when flat.
     * Intra-panel curving uses its own geometry.
     */
    val curveGeometry: CurveGeometry?
        get() = if (!isCurved) null else {
            // Intra-panel bends use separate arc geometry from bends at panel seams.
            if (curveModeResolved == CurveMode.INTRA_PANEL) {
                com.lorlanix.routing.curveGeometryIntra(panelWidthMM, curveAngles)
            } else {
                com.lorlanix.routing.curveGeometry(panelWidthMM, curveAngles)
            }
        }

    // ─── Product presentation ───────────────────────────────────────────────
    // Wall-aware product labels. Custom products read their spec and projectors
    // their ProjectorSpec; every other product uses its own fixed strings.

    /** Compact picker label. */
    val productShortName: String get() = when (product) {
        ProductType.CUSTOM -> customSpec?.shortDisplayName ?: "Custom"
        ProductType.PROJECTOR -> "${projectorSpec?.resolution?.shortName ?: "HD"}" +
            " ${if (projectorSpec?.displayType == DisplayType.TV_MONITOR) "TV" else "Proj"}"
        else -> product.shortName
    }

    /** Full picker label. The projector names its resolution. */
    val productDisplayName: String get() = when (product) {
        ProductType.CUSTOM -> customSpec?.displayName ?: "Custom Product"
        ProductType.PROJECTOR -> "Projector (${projectorSpec?.resolution?.rawValue ?: "HD (1920×1080)"})"
        else -> product.rawValue
    }

    /** Pixel detail under the picker label. */
    val productPixelDescription: String get() = when (product) {
        ProductType.CUSTOM -> customSpec?.pixelDescription ?: ""
        // With no spec, the projector label uses a default ProjectorSpec.
        ProductType.PROJECTOR -> (projectorSpec ?: ProjectorSpec()).let {
            "${it.resolution.pixelsWide}×${it.resolution.pixelsTall}px/projector"
        }
        else -> product.pixelDescription
    }

    /**
     * Picker subtitle: the product's nominal panel size. For the projector
     * this is the screen resolution instead.
     */
    fun productSizeString(useMetric: Boolean): String = when (product) {
        ProductType.CUSTOM -> customSpec?.sizeString(useMetric) ?: "Custom"
        ProductType.PROJECTOR -> projectorSpec?.resolution?.rawValue ?: "HD (1920×1080)"
        else -> product.panelSizeString(useMetric)
    }

    // Extra tiles; only Graphite products take them.
    val supportsCornerTiles: Boolean
        get() = product == ProductType.GRAPHITE || product == ProductType.GRAPHITE_HALF

    /**
     * Stored tiles are kept but ignored for non-Graphite or empty walls, so switching back
     * restores them.
     */
    val activeCornerTiles: Set<CornerPosition>
        get() = if (supportsCornerTiles && !isEmpty) cornerTiles else emptySet()

    val supportsTriangleTiles: Boolean
        get() = product == ProductType.GRAPHITE || product == ProductType.GRAPHITE_HALF

    val activeTriangleTiles: Set<TrianglePosition>
        get() = if (supportsTriangleTiles && !isEmpty) triangleTiles else emptySet()

    val supportsBigTriangleTiles: Boolean
        get() = product == ProductType.GRAPHITE || product == ProductType.GRAPHITE_HALF

    val activeBigTriangleTiles: Set<BigTrianglePosition>
        get() = if (supportsBigTriangleTiles && !isEmpty) bigTriangleTiles else emptySet()

    /**
     * A wall with either dimension at zero counts as empty, and the counts and labels that check
     * this fall back to zero or blank.
     */
    val isEmpty: Boolean get() = widthPanels == 0 || heightRows == 0

    // Tile counts
    val fullTileCount: Int get() = widthPanels * fullRows
    /**
     * Zero when half panels are unsupported, even though those rows still exist.
     */
    val halfTileCount: Int get() = if (!supportsHalfPanel) 0 else widthPanels * halfRowCount
    /**
     * Ranges from 0 to 2: at most one half row at each end.
     */
    val halfRowCount: Int get() = (if (hasFirstHalfRow) 1 else 0) + (if (hasLastHalfRow) 1 else 0)
    /**
     * Half rows always reduce the full rows, even when halfTileCount is 0 because the product
     * cannot light them. Example: 11 rows with both half rows leave 9 full rows.
     */
    val fullRows: Int get() = maxOf(0, heightRows - halfRowCount)
    val hasHalfRow: Boolean get() = halfRowCount > 0
    val totalPanelCount: Int get() = fullTileCount + halfTileCount

    /** The effective spec that carries the authoritative half-tile numbers. */
    private val halfSourceSpec: CustomProduct?
        get() = customSpec ?: catalogSpecOverride

    /**
     * True when this wall's half-rows can actually be lit: the product has a
     * paired half-height product, or its effective spec declares one.
     */
    val supportsHalfPanel: Boolean
        get() = product.halfHeightProduct != null || (halfSourceSpec?.supportsHalfPanel == true)

    /** Watts of one half tile, from the same source as [supportsHalfPanel]. */
    private val halfTileWatts: Double?
        get() = product.halfHeightProduct?.wattsPerPanel
            ?: halfSourceSpec?.halfWattsPerPanel?.takeIf { it > 0 }

    /** Weight of one half tile, from the same source as [supportsHalfPanel]. */
    private val halfTileWeightLbs: Double?
        get() = product.halfHeightProduct?.weightPerFullTile
            ?: halfSourceSpec?.halfWeightLbs?.takeIf { it > 0 }

    // Pixel totals
    val pixelWidth: Int get() = when {
        isEmpty -> 0
        product == ProductType.PROJECTOR -> (projectorSpec ?: ProjectorSpec()).let {
            // Blended overlap between neighbouring projectors is counted once.
            widthPanels * it.resolution.pixelsWide - maxOf(0, widthPanels - 1) * it.effectiveBlendOverlapPx
        }
        else -> widthPanels * pixelsWide
    }

    val pixelHeight: Int get() = when (product) {
        ProductType.PROJECTOR -> {
            // Only the row count is checked here. Width is not considered.
            if (heightRows <= 0) {
                0
            } else {
                val spec = projectorSpec ?: ProjectorSpec()
                heightRows * spec.resolution.pixelsTall -
                    maxOf(0, heightRows - 1) * spec.effectiveBlendOverlapVerticalPx
            }
        }
        else -> fullRows * pixelsTall + halfRowCount * (pixelsTall / 2)
    }

    val totalPixels: Int get() {
        if (isEmpty) return 0
        // Projector walls multiply the blended width by the blended height, so each overlap is
        // counted once per axis.
        if (product == ProductType.PROJECTOR) return pixelWidth * pixelHeight

        val halfRowHeight = pixelsTall / 2
        val halfRowArea = pixelsWide * halfRowHeight
        val fullPanelArea = pixelsWide * pixelsTall

        // Sums cell by cell, skipping cells outside the canvas, so the total can be less than
        // pixelWidth × pixelHeight.
        var sum = 0
        for (col in 0 until widthPanels) {
            if (!isColumnWithinCanvas(col)) continue
            for (row in 0 until heightRows) {
                if (!isVisualRowWithinCanvas(row, col)) continue
                // A half-height cell gets half of pixelsTall, rounded down by integer division.
                sum += if (isHalfHeightPanel(row, col)) halfRowArea else fullPanelArea
            }
        }
        return sum
    }

    val resolution: String
        get() = if (isEmpty) "" else "${pixelWidth}×${pixelHeight}"



    fun isColumnWithinCanvas(col: Int): Boolean {
        // Columns are half-open pixel spans tested for overlap with the canvas. Example: 128 px
        // tiles with offset 200 and width 300 give canvas 200..500; column 0 (0..128) is outside,
        // column 1 (128..256) is inside.
        val leftPx = col * pixelsWide
        val rightPx = leftPx + pixelsWide
        if (manualCanvasWidth == null && manualCanvasOffsetX == 0) return true
        val canvasLeft = manualCanvasOffsetX
        // With only an offset set, the canvas runs to the wall's right edge.
        val canvasRight = manualCanvasOffsetX + (manualCanvasWidth ?: (pixelWidth - manualCanvasOffsetX))
        return leftPx < canvasRight && rightPx > canvasLeft
    }

    fun visualRowPixelHeight(visualRow: Int, col: Int): Int {
        if (isCompanionRow(visualRow, col)) return pixelsTall / 2
        val logical = logicalRow(visualRow, col)
        return if (logical != null) {
            if (isHalfHeightPanel(logical, col)) pixelsTall / 2 else pixelsTall
        } else {
            // A visual row with no logical row behind it is sized as a half row.
            pixelsTall / 2
        }
    }

    /** Watts for the panel at a visual cell. Half-height visual rows use the half-tile wattage,
     *  or half of the full-tile wattage when no half-tile value is known. */
    fun panelWatts(col: Int = 0, visualRow: Int = 0): Double {
        val normal = wattsPerPanel
        // A row counts as half height when its height is at most half a tile. The pixelsTall > 0
        // guard stops a zero tile height from matching this test (0 * 2 <= 0).
        return if (pixelsTall > 0 && visualRowPixelHeight(visualRow, col) * 2 <= pixelsTall) {
            halfTileWatts ?: (normal / 2.0)
        } else {
            normal
        }
    }

    fun isVisualRowWithinCanvas(visualRow: Int, col: Int = 0): Boolean {
        if (manualCanvasHeight == null && manualCanvasOffsetY == 0) return true
        var topPx = 0
        // Each row's top is the sum of the rows above, so half-height rows shift every later row.
        for (r in 0 until visualRow) topPx += visualRowPixelHeight(r, col)
        val bottomPx = topPx + visualRowPixelHeight(visualRow, col)
        val canvasTop = manualCanvasOffsetY
        val canvasBottom = manualCanvasOffsetY + (manualCanvasHeight ?: (pixelHeight - manualCanvasOffsetY))
        return topPx < canvasBottom && bottomPx > canvasTop
    }

    // ── Calculated properties ────────────────────────────────────────────────



    val canvasWidthPanels: Int
        get() = if (manualCanvasWidth == null) widthPanels
                else (0 until widthPanels).count { isColumnWithinCanvas(it) }

    val canvasHeightRows: Int
        get() {
            val stats = canvasLogicalRowStats
            // Never below 1, even when the crop hides every row.
            return (stats.fullRows + stats.halfRowCount).coerceAtLeast(1)
        }

    val effectiveCanvasWidth: Int
        get() {
            // A manual size overrides any split layout; split rows take precedence over split
            // columns.
            if (manualCanvasWidth != null) return manualCanvasWidth!!
            if (canvasSplitRows > 1) {
                // Split rows stack strips, so width is the per-strip column count rounded up.
                // Example: 10 panels in 3 strips gives 4 columns.
                val cols = Math.ceil(widthPanels.toDouble() / canvasSplitRows).toInt()
                return cols * pixelsWide
            }
            if (canvasSplitCols > 1) {
                return pixelWidth * canvasSplitCols + canvasColSpacingX * maxOf(0, canvasSplitCols - 1)
            }
            return pixelWidth
        }

    val effectiveCanvasHeight: Int
        get() {
            if (manualCanvasHeight != null) return manualCanvasHeight!!
            if (canvasSplitRows > 1) {
                // Example: 512 px high, 3 splits, 20 px spacing gives 512 × 3 + 20 × 2 = 1576.
                return pixelHeight * canvasSplitRows + canvasRowSpacingY * maxOf(0, canvasSplitRows - 1)
            }
            if (canvasSplitCols > 1) {
                // Integer division, floored at one row. It uses full tile height and ignores half
                // rows.
                val rows = maxOf(1, heightRows / canvasSplitCols)
                return pixelsTall * rows
            }
            return pixelHeight
        }


    val canvasLogicalRowStats: CanvasLogicalRowStats
        get() {
            if (manualCanvasHeight == null && manualCanvasOffsetY == 0) {
                // An uncropped canvas reuses the whole-wall counts.
                return CanvasLogicalRowStats(fullRows, halfRowCount, pixelHeight)
            }
            val topCrop = manualCanvasOffsetY
            // Without a manual height the canvas has no bottom limit
            val bottomCrop = manualCanvasHeight?.let { topCrop + it } ?: Int.MAX_VALUE
            var y = 0
            var full = 0
            var half = 0
            var visiblePixels = 0
            for (row in 0 until heightRows) {
                // Half-height rows are judged from column 0 only.
                val isHalf = isHalfHeightPanel(row, 0)
                val rowH = if (isHalf) pixelsTall / 2 else pixelsTall
                val nextY = y + rowH
                if (y < bottomCrop && nextY > topCrop) {
                    // Partially cropped rows add only their visible slice, and the sum is divided
                    // back by pixelsWide to give visible pixel height. Example: a 256 px row with
                    // a 100 px top crop adds 156. maxOf(1) keeps a zero tile width from dividing
                    // by zero.
                    visiblePixels += (minOf(nextY, bottomCrop) - maxOf(y, topCrop)) * pixelsWide
                    if (isHalf) half++ else full++
                }
                y = nextY
            }
            return CanvasLogicalRowStats(
                full,
                half,
                visiblePixels / maxOf(1, pixelsWide)
            )
        }

    val dimensionsFt: String
        get() = if (isEmpty) "" else "${(widthPanels * panelWidthFt).rounded1}w \u00d7 ${(heightPanels * panelHeightFt).rounded1}h (ft)"

    val dimensionsM: String
        get() = if (isEmpty) "" else "${(widthPanels * panelWidthM).rounded1}w \u00d7 ${(heightPanels * panelHeightM).rounded1}h (m)"

    fun dimensions(useMetric: Boolean): String {
        if (isProjector) {
            val kind = if (projectorSpec?.displayType == DisplayType.TV_MONITOR) "displays" else "projectors"
            return "$widthPanels \u00d7 $heightRows $kind"
        }
        return if (useMetric) dimensionsM else dimensionsFt
    }

    /** Extra watts of the active corner tiles compared with the panels they replace. */
    private val cornerTilePowerDelta: Double
        get() {
            val corners = activeCornerTiles
            if (corners.isEmpty()) return 0.0
            var delta = 0.0
            for (position in corners) {
                delta += if (product == ProductType.GRAPHITE_HALF) {
                    100.0 - wattsPerPanel
                } else if (if (position.isTop) !firstRowHalf else !lastRowHalf) {
                    260.0 - wattsPerPanel
                } else {
                    100.0 - wattsPerPanel
                }
            }
            return delta
        }

    /** Extra weight (lbs) of the active corner tiles compared with the panels they replace. */
    private val cornerTileWeightDelta: Double
        get() {
            val corners = activeCornerTiles
            if (corners.isEmpty()) return 0.0
            var delta = 0.0
            for (position in corners) {
                val cornerLbs = 15.873120000000002
                delta += if (product == ProductType.GRAPHITE) {
                    val halfRow = if (position.isTop) firstRowHalf else lastRowHalf
                    val halfLbs = weightPerHalfTile
                    // On a Graphite half row the corner replaces a half tile. On a full row the
                    // corner plus a half tile replace one full tile.
                    if (halfRow) cornerLbs - halfLbs else cornerLbs + halfLbs - weightPerFullTile
                } else {
                    cornerLbs - weightPerFullTile
                }
            }
            return delta
        }

    /** LED panel watts including corner tiles; null for an empty wall. */
    private val ledPanelWatts: Double?
        get() {
            if (isEmpty) return null
            val halfW = halfTileWatts
            // Per-tile half wattage applies only when it is known and half tiles exist. Otherwise
            // every panel counts at full wattage.
            if (halfW != null && halfTileCount > 0) {
                return fullTileCount * wattsPerPanel + halfTileCount * halfW + cornerTilePowerDelta
            }
            return totalPanelCount * wattsPerPanel + cornerTilePowerDelta
        }

    val powerWatts: Double?
        get() {
            val panelWatts = ledPanelWatts
            return if (panelWatts != null) panelWatts + cvtBoxWatts else null
        }

    /** LED panel watts scaled by current brightness %, plus CVT box watts */
    val adjustedPowerWatts: Double?
        get() {
            val panelWatts = ledPanelWatts
            return if (panelWatts != null)
                // Brightness scales panel watts only, not CVT boxes. Example: 10000 W at 50% plus
                // 200 W CVT gives 5200 W.
                panelWatts * (brightnessPercent / 100.0) + cvtBoxWatts
            else null
        }

    /** Panel/tile structural weight only: LED tiles, corner tiles and custom-product brick frames+bars (lbs). */
    private val tileWeightLbs: Double
        get() {
            val halfW = halfTileWeightLbs
            val base = if (halfW != null && halfTileCount > 0) {
                (fullTileCount * weightPerFullTile) + (halfTileCount * halfW)
            } else {
                totalPanelCount * weightPerFullTile
            }
            return base + cornerTileWeightDelta + brickFrameWeightLbs
        }

    /** Brick frames+bars weight for custom products (lbs); zero for other products or when the spec has no frames. */
    private val brickFrameWeightLbs: Double
        get() {
            if (product != ProductType.CUSTOM) return 0.0
            val brick = customSpec?.brickFrames ?: return 0.0
            val frameKg = brick.frameWeightKg(widthPanels, heightRows)
            val barKg = brick.barWeightKg(widthPanels, heightRows)
            // 2.2046 lbs per kg.
            return (frameKg + barKg) * 2.2046
        }

    /** Tile weight including brick frames and bars (lbs). */
    val panelWeightLbs: Double
        get() = tileWeightLbs

    /** Signal and power load: distribution boxes, port cables, data leads, power tails, breakers and CVT boxes (lbs). */
    private val signalPowerWeightLbs: Double
        get() {
            if (isEmpty || isProjector) return 0.0
            var weightLbs = 0.0
            // An unknown XD box count adds no weight.
            val boxesNeeded = xdBoxesNeeded ?: 0
            val qdsNeeded = qdsBoxesNeeded
            weightLbs += boxesNeeded * 4.7 * 2.2046
            weightLbs += qdsNeeded * 3.5 * 2.2046
            // Port cables: ⌈portsNeeded / 2⌉ × 1 kg, doubled when redundancy is on
            val portsVal = portsNeeded
            if (portsVal != null) {
                // Example: 7 ports give ⌈3.5⌉ = 4 kg.
                val portRunsKg = Math.ceil(portsVal / 2.0) * 1.0
                weightLbs += portRunsKg * 2.2046
                if (redundancy) weightLbs += portRunsKg * 2.2046
            }
            // Per-panel data leads, Graphite products only
            val panelCountCable = if (product == ProductType.GRAPHITE || product == ProductType.GRAPHITE_HALF)
                totalPanelCount.toDouble() else 0.0
            if (panelCountCable > 0) {
                val dataRunsKg = 0.1 * panelCountCable
                val inDataKg  = 0.15 * panelCountCable
                weightLbs += dataRunsKg * 2.2046
                weightLbs += inDataKg    * 2.2046
            }
            // Power distribution: tails + breakers per group of 12 columns
            val tailGroups = (widthPanels / 2 / 6).toDouble()
            weightLbs += tailGroups * 6.8 * 2.2046      // power tails
            weightLbs += tailGroups * 27.0 * 2.2046     // breakers
            // CVT box weight is counted here so that processingWeightLbs can subtract it back out
            // of the cable weight.
            weightLbs += cvtBoxWeightLbs
            return weightLbs
        }

    /** Processing-only weight: distribution boxes or CVT boxes (lbs), no cables. */
    val processingWeightLbs: Double
        get() {
            if (isEmpty || isProjector) return 0.0
            // CVT boxes take precedence over distribution boxes.
            if (mxUsesCvt) return cvtBoxWeightLbs
            if (!processorType.usesDistributionBoxes) return 0.0
            val xdNeeded = xdBoxesNeeded ?: return 0.0
            return (xdNeeded * 4.7 + qdsBoxesNeeded * 3.5) * 2.2046
        }

    /** Cable-only weight (lbs) = signal/power total − box weight. */
    val cableWeightLbs: Double
        get() = kotlin.math.max(0.0, signalPowerWeightLbs - processingWeightLbs)

    /** Total weight: tiles plus signal and power load (lbs), rounded up to 2 decimals */
    val weightLbs: Double?
        get() = if (isEmpty) null else ceiledTo(tileWeightLbs + signalPowerWeightLbs, 2)

    /** Maximum pixels per processor port for the current processor, frequency and bit depth. */
    val maxPixelsPerPort: Int
        get() = when {
            // Order matters: Helios, then Coex, then the Nova gigabit table, then a fixed limit,
            // then the formula.
            processorType == ProcessorType.MEGAPIXEL_HELIOS -> ProcessorType.heliosPixelsPerPort(frequency.hz, bitDepth.bits, heliosSwitchMode)
            processorType.isCoex -> mxMaxPixelsPerPort
            else -> {
                if (processorType.usesNovaGigabitPortTable) {
                    ProcessorType.novaGigabitPixelsPerPort(frequency.hz, bitDepth.bits, bitDepth.isULL)
                } else {
                    val fixed = processorType.fixedMaxPixelsPerPort
                    if (fixed != null) fixed
                    else {
                        val ullFactor = if (bitDepth.isULL) 2 else 1
                        // Example: 3840 Hz at 10 bits gives 252000000 / 38400 = 6562 (integer
                        // division), or 3281 with ULL.
                        252000000 / (frequency.hz * bitDepth.bits) / ullFactor
                    }
                }
            }
        }

    private val mxMaxPixelsPerPort: Int
        get() {
            val divisor = when {
                // Depths of 8 bits or less use divisor 24 whatever the receiving card.
                bitDepth.bits <= 8  -> 24
                mxReceivingCard == MXReceivingCard.A10S_A8S_PRO -> if (bitDepth.bits >= 12) 48 else 32
                else -> 48
            }
            // Example: 3840 Hz with divisor 48 gives 950000000 / 184320 = 5154.
            return 950000000 / (frequency.hz * divisor)
        }

    /** Coex tiles under 128 px round up to 128 for signal math; wide tiles use natural width. */
    val signalTileWidthPx: Int
        get() = if (processorType.isCoex) maxOf(128, pixelsWide) else pixelsWide

    val maxPanelsPerPort: Double
        get() {
            val max = maxPixelsPerPort.toDouble() / (signalTileWidthPx * pixelsTall)
            // Graphite rounds down to half panels (3.7 becomes 3.5); other products round down to
            // whole panels (3).
            return if (product == ProductType.GRAPHITE) floor(max * 2.0) / 2.0 else floor(max)
        }

    /** QDS box count (= processors × qdsBoxesPerUnit). */
    val qdsBoxesNeeded: Int
        get() = if (!processorType.usesQDSBoxes) 0
                else (processorsNeededAlone ?: 0) * processorType.qdsBoxesPerUnit

    /** Ports per XD / SQ200 distribution box (10 when the processor defines none). */
    val xdPortsPerBox: Int
        get() = processorType.portsPerDistributionBox ?: 10

    /** SQ200: map processor panel port (1…N) to QDS box/port and XD slot/port. */
    fun sq200PortPath(panelPort: Int): Sq200PortPath? {
        if (!processorType.usesQDSBoxes) return null
        val xdPorts = xdPortsPerBox
        // Ports are 1-based up to portsPerUnit. The xdPorts check keeps the division and modulo
        // below from dividing by zero.
        if (panelPort < 1 || panelPort > processorType.portsPerUnit || xdPorts <= 0) return null
        val idx = panelPort - 1
        // Example: port 25 with 10 ports per XD box gives slot 3, port 5. With 2 QDS ports per
        // box, slot 3 lands on QDS box 2, port 1.
        val xdSlot = idx / xdPorts + 1
        val xdPort = (idx % xdPorts) + 1
        val qdsBox = (xdSlot - 1) / processorType.qdsPortsPerBox + 1
        val qdsPort = (xdSlot - 1) % processorType.qdsPortsPerBox + 1
        return Sq200PortPath(qdsBox, qdsPort, xdSlot, xdPort)
    }

    fun sq200PortLabel(panelPort: Int): String? {
        val path = sq200PortPath(panelPort) ?: return null
        // The label leaves out the XD port number.
        return "Q${path.qdsBox}·F${path.qdsPort}·P${path.xdSlot}"
    }

    // ── Megapixel Helios switching ──────────────────────────────────────────

    /** Uplink pixels per Helios switch for this display config. */
    val heliosUplinkPixels: Int
        get() = if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
            ProcessorType.heliosPixelsPerUplink(frequency.hz, bitDepth.bits)
        } else 0

    /** Downlink ports per Helios switch; other processors use their distribution box port count. */
    val heliosPortsPerSwitch: Int
        get() = when (processorType) {
            ProcessorType.MEGAPIXEL_HELIOS -> {
                val perPort = maxPixelsPerPort
                // A non-positive per-port limit would divide by zero, so it falls back to 12.
                // Otherwise the result is held within 1..12.
                if (perPort <= 0) 12
                else (heliosUplinkPixels / perPort).coerceIn(1, 12)
            }
            else -> processorType.portsPerDistributionBox ?: 0
        }

    /** Primary panel runs per switch (Tile Link reserves half for backup). */
    val heliosPrimaryPortsPerSwitch: Int
        get() = when (heliosRedundancyMode) {
            // Never below one primary port, even on a one-port switch.
            HeliosRedundancyMode.TILE_LINK -> maxOf(1, heliosPortsPerSwitch / 2)
            else -> heliosPortsPerSwitch
        }

    fun heliosSwitchesForPorts(primaryPorts: Int, procCount: Int): Int {
        val per = heliosPortsPerSwitch
        if (primaryPorts <= 0 || per <= 0) return 0
        val primaryPer = heliosPrimaryPortsPerSwitch
        // Seamless switch mode doubles the switch count
        val switchFactor = if (heliosRedundancyMode == HeliosRedundancyMode.SEAMLESS_SWITCH) 2 else 1
        // A processor count of zero or less is treated as one.
        val n = maxOf(1, procCount)
        // Ports are shared evenly across processors, rounded up per processor. Example: 50 ports,
        // 2 processors, 6 primary ports per switch gives 25 each, 5 switches each, 10 total, or 20
        // in seamless mode.
        val portsTotal = Math.ceil(primaryPorts.toDouble() / n).toInt()
        if (portsTotal <= 0) return 0
        return n * Math.ceil(portsTotal.toDouble() / primaryPer).toInt() * switchFactor
    }

    /** Effective total ports for the selected processor config (MX40 = 20 or 40 mode). */
    val effectiveProcessorPorts: Int
        get() = when {
            // Forty-port MX40 mode is checked before the per-unit port count.
            processorType == ProcessorType.NOVA_MX40 && mxPortMode == MXPortMode.FORTY_PORT -> 40
            processorType == ProcessorType.MEGAPIXEL_HELIOS -> {
                val perSwitch = when (heliosRedundancyMode) {
                    // Tile Link counts backup ports too, so an odd switch size loses one port: 11
                    // gives 5 × 2 = 10.
                    HeliosRedundancyMode.TILE_LINK -> heliosPrimaryPortsPerSwitch * 2
                    else -> heliosPortsPerSwitch
                }
                heliosSwitchesPerProcessor * perSwitch
            }
            else -> processorType.portsPerUnit
        }



    // MX helpers
    val validCustomBackups: List<MXBackupPair>
        get() {
            val n = effectiveProcessorPorts
            // Pairs naming a port outside 1..effectiveProcessorPorts are ignored. This includes
            // the CUSTOM redundancy count.
            return mxCustomBackups.filter { it.backupPort in 1..n && it.primaryPort in 1..n }
        }

    // MX / CVT

    /** True when the processor supports CVT and MX is in optical mode. */
    val mxUsesCvt: Boolean
        get() = processorType.supportsCvt && mxConnection == MXSignalConnection.OPTICAL

    /** Processor ports carried per optical feed. */
    val procPortsPerOpt: Int
        get() = when (processorType) {
            ProcessorType.NOVA_MCTRL4K -> 8
            ProcessorType.NOVA_MX20, ProcessorType.NOVA_KU20 -> 6
            else -> if (processorType.isCoex) 10 else 0
        }

    /** Optical feeds the processor drives. */
    val procOptFeeds: Int
        get() {
            val p = procPortsPerOpt
            if (p <= 0) return 0
            return ceil(effectiveProcessorPorts.toDouble() / p).toInt()
        }

    /** CVT boxes compatible with current processor port count. */
    val availableCvtBoxes: List<MXCvtBox>
        get() {
            // The floor of 1 keeps single-OPT boxes listed when the processor has no optical
            // feeds.
            val maxPerProc = procOptFeeds.coerceAtLeast(1)
            return MXCvtBox.entries.filter { it.optsPerBox <= maxPerProc }
        }

    /** Ports usable per CVT OPT (limited by both processor and box). */
    val cvtUsablePortsPerOpt: Int
        get() = min(procPortsPerOpt, mxCvtBox.usablePortsPerOpt)

    /** Ports needed on each base processor, spread evenly with the remainder going to the first ones. */
    private val cvtPortsPerProcessor: List<Int>
        get() {
            val portsNeeded = this.portsNeeded ?: return emptyList()
            if (portsNeeded <= 0) return emptyList()
            // Fractional port needs round up. 7 ports over 3 processors gives 3, 2, 2. 2 ports
            // over 3 gives 1, 1, because zero entries are dropped.
            val logicalPorts = ceil(portsNeeded).toInt()
            val base = (baseProcessorCount ?: 1).coerceAtLeast(1)
            val sharedPortsPerProcessor = logicalPorts / base
            val remainderPorts = logicalPorts % base
            return (0 until base).mapNotNull { index ->
                val ports = sharedPortsPerProcessor + if (index < remainderPorts) 1 else 0
                ports.takeIf { it > 0 }
            }
        }

    /**
     * Feeds are at least 1 and never more than the processor drives. 14 ports at 6 usable per OPT
     * gives 3 feeds. The divisor floor avoids dividing by zero when no ports are usable.
     */
    private fun cvtFeedsForPorts(ports: Int): Int =
        ceil(ports.toDouble() / cvtUsablePortsPerOpt.coerceAtLeast(1)).toInt()
            .coerceIn(1, procOptFeeds.coerceAtLeast(1))

    /** Total optical fiber runs from processor to CVT boxes. */
    val cvtFiberRunsNeeded: Int
        get() {
            if (!mxUsesCvt) return 0
            return cvtPortsPerProcessor.sumOf { cvtFeedsForPorts(it) }
        }

    /** CVT boxes needed across the whole system. */
    val cvtBoxesNeeded: Int
        get() {
            if (!mxUsesCvt) return 0
            val optsPerBox = mxCvtBox.optsPerBox.coerceAtLeast(1)
            return cvtPortsPerProcessor.sumOf { ports ->
                val optFeeds = cvtFeedsForPorts(ports)
                // Boxes are rounded up per processor, so no box is shared between processors. Two
                // processors with 3 feeds each and 2 OPTs per box need 4 boxes, not 3.
                ceil(optFeeds.toDouble() / optsPerBox).toInt()
            }
        }

    /** Total wattage drawn by the required CVT boxes. */
    val cvtBoxWatts: Double
        get() = cvtBoxesNeeded * mxCvtBox.watts

    /** Total weight (lbs) of the required CVT boxes. */
    val cvtBoxWeightLbs: Double
        get() = cvtBoxesNeeded * mxCvtBox.weightKg * 2.2046

    /** Processor ports that no CVT port is wired to (only when CVT is in use). */
    val mxUnavailablePorts: Set<Int>
        get() {
            if (!mxUsesCvt) return emptySet()
            val pop = procPortsPerOpt
            val cap = mxCvtBox.usablePortsPerOpt
            // When the box exposes at least as many ports per OPT as the processor carries, every
            // port is wired.
            if (pop <= 0 || pop <= cap) return emptySet()
            val result = mutableSetOf<Int>()
            for (port in 1..effectiveProcessorPorts) {
                // Position of the port within its OPT block (1..pop). Positions above the CVT cap
                // have no CVT port. With pop 10 and cap 8, ports 9, 10, 19 and 20 are excluded.
                if ((port - 1) % pop + 1 > cap) result.add(port)
            }
            return result
        }

    /** Ports usable after subtracting CVT-unavailable ports. */
    val usableProcessorPorts: Int
        get() = (effectiveProcessorPorts - mxUnavailablePorts.size).coerceAtLeast(1)

    /** Processor port numbers that are not CVT-unavailable. */
    val availableProcessorPortNumbers: List<Int>
        get() = (1..effectiveProcessorPorts).filter { !mxUnavailablePorts.contains(it) }

    /**
     * Pure physical-grouping pass. For every CVT OPT, lists the processor-port block
     * it reads from (`procRanges`) and the CVT ports it uses (`slots`).
     */
    fun cvtBoxLayout(): List<CvtBoxLayout> {
        if (!mxUsesCvt) return emptyList()
        val pop = procPortsPerOpt
        if (pop <= 0) return emptyList()
        val n = effectiveProcessorPorts
        val numOpts = ceil(n.toDouble() / pop).toInt()
        val cap = mxCvtBox.usablePortsPerOpt
        // The label stride stays at the wider of the two widths, so each OPT keeps a fixed label
        // block even when fewer ports are wired. With stride 10, the second OPT in a box starts at
        // label 11.
        val strideWidth = maxOf(cap, pop)

        val result = mutableListOf<CvtBoxLayout>()
        var boxNum = 1
        var o = 0
        while (o < numOpts) {
            val procRanges = mutableListOf<IntRange>()
            val slots = mutableListOf<CvtPortSlot>()

            for (indexInBox in 0 until mxCvtBox.optsPerBox) {
                val opt = o + indexInBox
                if (opt >= numOpts) break

                val procStart = opt * pop
                val procEnd = minOf(procStart + minOf(pop, n - procStart), n)
                val procUsed = procEnd - procStart
                val portsOnOpt = minOf(cap, procUsed)
                // The range covers only ports that reach a CVT port, not the ones cut off by the
                // cap.
                procRanges.add((procStart + 1)..(procStart + portsOnOpt))

                for (i in 1..strideWidth) {
                    // Slots past the wired count keep their label but have a null processor port.
                    val controllerPort = if (i <= portsOnOpt) procStart + i else null
                    slots.add(
                        CvtPortSlot(
                            boxPortLabel = indexInBox * strideWidth + i,
                            procPort = controllerPort
                        )
                    )
                }
            }

            result.add(CvtBoxLayout(boxNumber = boxNum, procRanges = procRanges, slots = slots))
            boxNum++
            o += mxCvtBox.optsPerBox
        }
        return result
    }

    /**
     * Banking pass. Assigns an XD section to each CVT box. In split mode, boxes whose first
     * processor port is in 1..N/2 use A/C/E/G and the rest use B/D/F/H; otherwise boxes take
     * the sections in order. Boxes past the last section reuse the last one.
     */
    fun cvtBoxSections(): List<XDSection> {
        val boxes = cvtBoxLayout()
        if (boxes.isEmpty()) return emptyList()
        val sectionLetters = XDSection.entries
        return if (mxRedundancyMode == MXRedundancyMode.SPLIT) {
            // Odd counts round down. With 9 ports, port 5 starts the second set.
            val half = effectiveProcessorPorts / 2
            val firstSet = listOf(XDSection.A, XDSection.C, XDSection.E, XDSection.G)
            val secondSet = listOf(XDSection.B, XDSection.D, XDSection.F, XDSection.H)
            var evenIndex = 0
            var oddIndex = 0
            boxes.map { box ->
                val first = box.procRanges.firstOrNull()?.first ?: 1
                if (first <= half) {
                    // Past four boxes on one side, G or H is reused.
                    firstSet[minOf(evenIndex++, firstSet.size - 1)]
                } else {
                    secondSet[minOf(oddIndex++, secondSet.size - 1)]
                }
            }
        } else {
            boxes.indices.map { sectionLetters[minOf(it, sectionLetters.size - 1)] }
        }
    }

    /** Convenience: lookup CVT box and port label for a given processor port. */
    fun cvtPortSlot(controllerPort: Int): Pair<XDSection, Int>? {
        if (!mxUsesCvt) return null
        // Sections and layout come from the same layout pass, so the indices line up.
        val sections = cvtBoxSections()
        for ((index, box) in cvtBoxLayout().withIndex()) {
            box.slots.firstOrNull { it.procPort == controllerPort }
                ?.let {
                    return (sections.getOrNull(index) ?: XDSection.A) to it.boxPortLabel
                }
        }
        return null
    }

    fun cvtPortLabel(controllerPort: Int): String? =
        cvtPortSlot(controllerPort)?.let { (section, label) -> "${section.rawValue}$label" }

    /** Non-critical warnings the UI should surface. */
    val mxWarnings: List<String>
        get() {
            val warnings = mutableListOf<String>()
            if (mxUsesCvt && mxCvtBox == MXCvtBox.CVT4K && processorType.isCoex) {
                warnings.add("CVT4K requires firmware V1.0.6 or later to work with COEX controllers.")
                if (mxUnavailablePorts.isNotEmpty()) {
                    warnings.add("CVT4K with COEX exposes only 8 ports per OPT — ports 9/10 (and 19/20) are unavailable.")
                }
            }
            return warnings
        }

    /** Primary processor ports the canvas needs before redundancy; null for empty or projector walls. */
    val basePrimaryPorts: Int?
        get() {
            if (isEmpty || isProjector) return null
            val widthPanels = canvasWidthPanels
            val rowStats = canvasLogicalRowStats
            if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
                val pixelsPerPanel = pixelsWide * pixelsTall
                val rows = rowStats.fullRows + rowStats.halfRowCount
                val pixelsPerColumn = rows * pixelsPerPanel
                val panelsPerPort = maxPixelsPerPort / max(1, pixelsPerPanel)
                if (pixelsPerColumn <= maxPixelsPerPort) {
                    // Whole columns share a port. A 100,000-pixel column with a 650,000 cap fits 6
                    // columns per port, so 20 columns need 4 ports.
                    return ceil(widthPanels.toDouble() / max(1, maxPixelsPerPort / max(1, pixelsPerColumn)))
                        .toInt().coerceAtLeast(1)
                }
                // Columns too tall for one port are split, at half of panelsPerPort panels per
                // port. Half rows count as full rows here.
                return (widthPanels * ceil(rows.toDouble() / max(1, panelsPerPort / 2)).toInt()).coerceAtLeast(1)
            }
            val tileWidth = signalTileWidthPx
            return when (portFormula) {
                PortFormula.MOST_EFFICIENT -> {
                    val fullRowPixels = pixelsTall * tileWidth
                    // Integer division drops the odd pixel of a half row.
                    val halfRowPixels = tileWidth * (pixelsTall / 2)
                    ceil(
                        (widthPanels * (rowStats.fullRows * fullRowPixels + rowStats.halfRowCount * halfRowPixels))
                            .toDouble() / maxPixelsPerPort
                    ).toInt().coerceAtLeast(1)
                }
                PortFormula.SIMPLEST -> {
                    val columnPixels = tileWidth * rowStats.pixelHeight
                    if (columnPixels <= maxPixelsPerPort) {
                        ceil(widthPanels.toDouble() / max(1, maxPixelsPerPort / max(1, columnPixels))).toInt().coerceAtLeast(1)
                    } else {
                        // A column that exceeds one port is cut by the panel limit instead, with
                        // half rows counted as whole.
                        val panelsPerPort = max(1, floor(maxPanelsPerPort).toInt())
                        (widthPanels * ceil((rowStats.fullRows + rowStats.halfRowCount).toDouble() / panelsPerPort)
                            .toInt()).coerceAtLeast(1)
                    }
                }
            }
        }

    /** Processor ports needed including redundancy; null for empty or projector walls. */
    val portsNeeded: Double?
        get() {
            if (isEmpty || isProjector) return null
            val base = basePrimaryPorts ?: return null
            if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
                // Either redundancy flag doubles the ports.
                return base * (if (!redundancy && !processorRedundancy) 1.0 else 2.0)
            }
            if (processorType.isCoex) {
                return when (mxRedundancyMode) {
                    MXRedundancyMode.NONE -> base.toDouble()
                    MXRedundancyMode.SPLIT, MXRedundancyMode.SEQUENTIAL -> base.toDouble() * 2
                    // Backups never exceed the primary count.
                    MXRedundancyMode.CUSTOM -> base.toDouble() + min(base, validCustomBackups.size)
                }
            }
            if (processorType.usesXDBoxes) {
                return when {
                    redundancy && cdRedundancy -> base.toDouble() * 2
                    // Backups are capped at 10. With base 24 this gives 34; both flags give 48.
                    redundancy && !cdRedundancy -> (base + min(base, 10)).toDouble()
                    // Only ports beyond 20 gain a backup. Base 24 gives 28.
                    !redundancy && cdRedundancy -> (base + max(0, base - 20)).toDouble()
                    else -> base.toDouble()
                }
            }
            return if (redundancy) base.toDouble() * 2 else base.toDouble()
        }


    /** Distribution boxes or Helios switches needed for the base primary ports;
     *  null when none apply. */
    val xdBoxesNeeded: Int?
        get() {
            if (!processorType.usesDistributionBoxes) return null
            val primaryPorts = basePrimaryPorts ?: return null
            if (primaryPorts <= 0) return null

            val bpb = if (processorType.usesHeliosSwitches) {
                heliosPortsPerSwitch
            } else {
                processorType.portsPerDistributionBox
            } ?: return null
            if (bpb <= 0) return null

            val procCount = baseProcessorCount
            // A missing processor count is treated as one, and the floor of one keeps the
            // per-processor division from dividing by zero.
            val baseProc = max(1, procCount ?: 1)
            // Ports are rounded up per processor, e.g. 25 ports over 3 processors gives 9 each.
            val portsPerProcessor = ceil(primaryPorts.toDouble() / baseProc).toInt()

            if (processorType.usesHeliosSwitches) {
                // Helios switches are counted from the total ports and processors, so the per-box
                // value here only has to be positive.
                return heliosSwitchesForPorts(primaryPorts, baseProc).takeIf { it > 0 }
            }

            if (processorType.usesXDBoxes) {
                if (redundancy && cdRedundancy) {
                    return mirroredAllBoxes(portsPerProcessor, baseProc, bpb).takeIf { it > 0 }
                }
                if (redundancy && !cdRedundancy) {
                    // First 10 ports get doubled boxes, the rest single boxes
                    val odBoxes = ceil(min(primaryPorts, 10).toDouble() / bpb).toInt()
                    val cdBoxes = ceil(max(0, primaryPorts - 10).toDouble() / bpb).toInt()
                    return (odBoxes * 2 + cdBoxes).takeIf { it > 0 }
                }
                if (!redundancy && cdRedundancy) {
                    // First 20 ports get single boxes, the rest doubled boxes
                    val firstOd  = ceil(min(primaryPorts, 10).toDouble() / bpb).toInt()
                    // For example, with 4 ports per box and 25 ports, the first ten ports need 3 boxes
                    // and the next ten need 3; the last 5 need 2 boxes, doubled to 4, for 10 in all.
                    val secondCd = if (primaryPorts > 10) ceil(min(primaryPorts - 10, 10).toDouble() / bpb).toInt() else 0
                    val remaining = max(0, primaryPorts - 20)
                    return (firstOd + secondCd + if (remaining > 0) ceil(remaining.toDouble() / bpb).toInt() * 2 else 0).takeIf { it > 0 }
                }
                // No redundancy
                return ceil(primaryPorts.toDouble() / bpb).toInt().takeIf { it > 0 }
            }

            // Redundant distribution boxes: every box of every processor is mirrored
            if (redundancy) {
                return mirroredAllBoxes(portsPerProcessor, baseProc, bpb).takeIf { it > 0 }
            }
            // Per-processor scaling: each processor's ports go to its own boxes
            // using only the boxes needed for THAT processor
            val count = baseProc * ceil(portsPerProcessor.toDouble() / bpb).toInt()
            return count.takeIf { it > 0 }
        }

    /** Boxes for every processor, each box mirrored. */
    private fun mirroredAllBoxes(portsPerProcessor: Int, baseProc: Int, bpb: Int): Int {
        if (portsPerProcessor <= 0) return 0
        val singleProcessorTotal = ceil(portsPerProcessor.toDouble() / bpb).toInt()
        // For example, 9 ports per processor, 4 ports per box and 3 processors give 3 × 3 × 2 =
        // 18.
        return baseProc * singleProcessorTotal * 2
    }

    /** Total primary network ports from actual wiring assignment data.
     *  Only available with signal wiring configured. */
    val portsFromWiring: Double?
        get() {
            if (isEmpty) return null
            var data = signalWiring ?: return null
            if (data.assignments.isEmpty()) return null

            // With processor redundancy, only the first mesh's processors are counted.
            val usesNetworkPorts = processorType.usesDistributionBoxes || processorType.usesHeliosSwitches
            if (processorRedundancy && usesNetworkPorts) {
                val procs = processorsNeededAlone ?: 1
                // The count was doubled for processor redundancy, so halving it gives the first mesh
                // exactly.
                val perMesh = procs / 2
                data = SignalWiringData(
                    assignments = data.assignments.filter { it.portID.processorIndex < perMesh }
                )
            }

            val dataPorts = if (processorType.usesHeliosSwitches) {
                data.heliosPrimaryPortCount(heliosRedundancyMode, heliosPortsPerSwitch)
            } else {
                data.primaryPortCount(processorType.usesXDBoxes, redundancy)
            }
            // The port count is doubled after counting, which is why a Double is returned.
            val mirror = if (redundancy) 2.0 else 1.0
            return dataPorts * mirror
        }

    /** Total box count from actual wiring assignment data.
     *  Only available with signal wiring configured. */
    val xdBoxesFromWiring: Int?
        get() {
            if (!processorType.usesDistributionBoxes) return null
            val data = signalWiring ?: return null
            if (data.assignments.isEmpty()) return null
            val baseProc = baseProcessorCount ?: 1
            // Assignments on processors beyond the base count get no boxes.
            val filteredAssignments = data.assignments.filter { it.portID.processorIndex < baseProc }

            return if (processorType.usesQDSBoxes) {
                // The floor of one keeps the box index division from dividing by zero.
                val usableBoxPorts = xdPortsPerBox.coerceAtLeast(1)
                filteredAssignments
                    .map { "${it.portID.processorIndex}-${(it.portID.portNumber - 1) / usableBoxPorts}" }
                    .toSet()
                    .size
                    .takeIf { it > 0 }
            } else {
                // One box is counted for each distinct section used on each processor.
                filteredAssignments
                    .map { "${it.portID.processorIndex}-${it.portID.xdSection.rawValue}" }
                    .toSet()
                    .size
                    .takeIf { it > 0 }
            }
        }

    /** Processors needed by pixels, ports and raster limits, before redundancy
     *  and extra processors; null for an empty wall. */
    val baseProcessorCount: Int?
        get() {
            if (isEmpty) return null
            val byPixels = ceil(totalPixels.toDouble() / processorType.maxTotalPixels).toInt()
            // When no port figure is available, zero ports are assumed, so ports never raise the
            // count.
            val byPorts = ceil((portsNeeded ?: 0.0) / usableProcessorPorts).toInt()
            val byW = ceil(effectiveCanvasWidth.toDouble() / processorType.maxPixelWidth).toInt()
            val byH = ceil(effectiveCanvasHeight.toDouble() / processorType.maxPixelHeight).toInt()

            // With the SIMPLEST formula, the split axis limits how many rows or
            // columns one processor can drive.
            val rl = if (portFormula == PortFormula.SIMPLEST && resolvedSplitAxis == ProcessorSplitAxis.ROWS) {
                // For example, 18 rows with at most 4 rows per zone need 5 processors.
                ceil(canvasHeightRows.toDouble() / maxRowsPerProcessorZone).toInt()
            } else 1
            val columnSplitProcessors =
                if (portFormula == PortFormula.SIMPLEST && resolvedSplitAxis == ProcessorSplitAxis.COLUMNS && canvasWidthPanels > 1) {
                    val usablePorts = if (redundancy) {
                        max(1, usableProcessorPorts / 2)
                    } else {
                        usableProcessorPorts
                    }
                    val maxPanelSquares = max(
                        1,
                        floor(maxPanelsPerPort).toInt(),
                    )
                    // Ports one panel column needs; a processor feeds as many columns as its ports allow
                    val portsPerColumn = ceil(canvasHeightRows.toDouble() / maxPanelSquares).toInt()
                    if (portsPerColumn > 1) {
                        // Continuing the example, 16 usable ports feed 3 columns, so 32 columns need
                        // 11 processors. The floor of one covers a column that needs more ports than
                        // the processor has.
                        ceil(canvasWidthPanels.toDouble() / max(1, usablePorts / portsPerColumn)).toInt()
                    } else {
                        1
                    }
                } else {
                    1
                }
            // Including 1 keeps the result at least one, so it is null only for an empty wall.
            return maxOf(byPixels, byPorts, byW, byH, rl, columnSplitProcessors, 1).takeIf { it > 0 }
        }

    /** The processor split axis, with AUTO resolved for the current wall. */
    val resolvedSplitAxis: ProcessorSplitAxis
        get() {
            if (processorSplitAxis != ProcessorSplitAxis.AUTO) {
                return processorSplitAxis
            }

            val columnDemand = ceil(effectiveCanvasWidth.toDouble() / processorType.maxPixelWidth).toInt()
            val rowDemand = ceil(effectiveCanvasHeight.toDouble() / processorType.maxPixelHeight).toInt()
            // On a tie, columns are chosen.
            return if (rowDemand > columnDemand) {
                ProcessorSplitAxis.ROWS
            } else {
                ProcessorSplitAxis.COLUMNS
            }
        }

    /** Total processors required, including manual extra processors and
     *  processor redundancy. */
    val processorsNeededAlone: Int?
        get() {
            val base = baseProcessorCount ?: return null
            // Extra processors are added before the doubling, so base 3 plus 1 extra with redundancy
            // gives 8.
            return (base + extraProcessors) * (if (processorRedundancy) 2 else 1)
        }

    val sx40NeededAlone: Int?
        get() = processorsNeededAlone

    /** Number of processor zones, including extra processors. */
    val processorColumnZones: Int
        get() =
            ((baseProcessorCount ?: 1) + extraProcessors).coerceAtLeast(1)

    /** Maximum panel columns one processor zone can serve from its ports. */
    val maxColumnsPerProcessorZone: Int
        get() {
            val usablePorts = if (redundancy) {
                max(1, processorType.portsPerUnit / 2)
            } else {
                processorType.portsPerUnit
            }
            return usablePorts.coerceIn(1, max(1, widthPanels))
        }

    /** Effective interior column boundaries for processor zones.
     *  An empty result means one processor owns the whole canvas. Falls back to
     *  [canvasSplitCol] when no column list is set, and to an even split over
     *  the occupied columns when neither is valid. */
    fun effectiveProcessorSplits(): List<Int> {
        val columnZones = processorColumnZones
        if (columnZones <= 1 || widthPanels <= 1) return emptyList()

        val configured = processorSplitCols ?: canvasSplitCol?.let { listOf(it) }
        // A configured list is used only when it has exactly one boundary fewer than the zone
        // count and every entry lies inside the wall.
        if (configured != null &&
            configured.size == columnZones - 1 &&
            configured.all { it in 1 until widthPanels }
        ) {
            return configured.sorted()
        }

        val occupied = (0 until widthPanels).filter { col ->
            isColumnWithinCanvas(col)
        }
        if (occupied.size <= 1) {
            // For example, 32 columns in 3 zones split at 10 and 21.
            return List(columnZones - 1) { index ->
                (index + 1) * widthPanels / columnZones
            }
        }

        return List(columnZones - 1) { index ->
            val center = (index + 1) * occupied.size / columnZones
            occupied.getOrElse(center) { widthPanels }
        }
    }

    /** Maximum panel rows one horizontal processor zone can serve. */
    val maxRowsPerProcessorZone: Int
        get() {
            val usablePorts = if (redundancy) {
                max(1, usableProcessorPorts / 2)
            } else {
                usableProcessorPorts
            }
            val maxPanelSquares = max(1, floor(maxPanelsPerPort).toInt())
            // For example, 16 ports across 4 columns give 4 ports per column. At 3 panels per port,
            // that is 12 rows.
            val protocolRows = max(1, usablePorts / max(1, canvasWidthPanels)) * maxPanelSquares
            return protocolRows
                .coerceIn(1, max(1, canvasHeightRows))
        }

    /** Effective interior row boundaries for processor zones: a valid
     *  [processorSplitRows], otherwise an even split. */
    fun effectiveProcessorRowSplits(): List<Int> {
        val rowZones = processorColumnZones
        if (rowZones <= 1 || heightRows <= 1) return emptyList()
        val configured = processorSplitRows
        if (configured != null &&
            configured.size == rowZones - 1 &&
            configured.all { it in 1 until heightRows }
        ) {
            return configured.sorted()
        }
        // For example, 18 rows in 3 zones split at 6 and 12.
        return List(rowZones - 1) { index -> (index + 1) * heightRows / rowZones }
    }

    /** True when one processor cannot host the whole canvas. */
    val exceedsProcessorCapacity: Boolean
        get() = (baseProcessorCount ?: 0) > 1

    /** Human-readable reason why the canvas needs more than one processor. */
    val processorSplitReason: String?
        get() {
            val procs = baseProcessorCount ?: return null
            if (procs <= 1) return null
            val reasons = mutableListOf<String>()
            // Port counts from wiring take precedence over calculated ports.
            val wiringPorts = portsFromWiring ?: portsNeeded
            if (wiringPorts != null && wiringPorts > processorType.portsPerUnit) {
                reasons.add("${wiringPorts.roundToInt()} ports > ${processorType.portsPerUnit} port limit")
            }
            if (ceil(totalPixels.toDouble() / processorType.maxTotalPixels) > 1.0) {
                reasons.add("total pixels exceed ${processorType.shortName} budget")
            }
            if (pixelWidth > processorType.maxPixelWidth) {
                reasons.add("${pixelWidth}px wide > ${processorType.maxPixelWidth}px raster limit")
            }
            if (pixelHeight > processorType.maxPixelHeight) {
                reasons.add("${pixelHeight}px tall > ${processorType.maxPixelHeight}px raster limit")
            }
            // The result is null when the split comes only from limits not listed here, such as the
            // row or column limits of the SIMPLEST formula.
            return reasons.takeIf { it.isNotEmpty() }?.joinToString(" · ")
        }

    // ── Computed helpers ──────────────────────────────────────────────────

    val heliosSwitchesPerProcessor: Int
        get() = 8
}
