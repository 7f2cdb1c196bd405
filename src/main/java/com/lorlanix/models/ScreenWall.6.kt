package com.lorlanix.models

import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class ScreenWall(
    /** Whole-panel count across. */
    var widthPanels: Int,
    /** Rows down, half-height rows included. */
    var heightRows: Int,
    /** When true, the top row is half height. */
    var firstRowHalf: Boolean = false,
    /** When true, the last row is half height. */
    var lastRowHalf: Boolean = false,
    var product: ProductType,
    /** Geometry when [product] is [ProductType.CUSTOM]. */
    var customSpec: CustomProduct? = null,
    /** Catalog id of an official product; null for user-defined custom products. */
    var catalogProductId: String? = null,
    /** Resolution and blend overlap when [product] is [ProductType.PROJECTOR]. */
    var projectorSpec: ProjectorSpec? = null,
    var rigging: RiggingMethod = RiggingMethod.TRUSS,
    var colorIndex: Int,
    var groupMirrorMode: Boolean = false,
    var groupUnifiedMode: Boolean = false,
    var groupUnifiedPower: Boolean = false,
    var groupPanelCol: Int,
    var groupPanelRow: Int,
    var producerPanelCol: Int = -1,
    var producerPanelRow: Int = -1,
    var producerPositionInitialized: Boolean = false,
    var previzOrientation: PrevizOrientation = PrevizOrientation.PORTRAIT,
    var groupCanvasY: Int,
    // Canvas remap: the output canvas is split into one region per processor.
    // [processorSplitAxis] selects whether the boundaries split columns or rows.
    var canvasSplitCol: Int? = null,
    var processorSplitCols: List<Int>? = null,
    var processorSplitAxis: ProcessorSplitAxis,
    var processorSplitRows: List<Int>? = null,
    var canvasSplitOffsetX: Int = 0,
    var canvasSplitOffsetY: Int = 0,
    var groupSplitPx: Int? = null,
    var groupSplitPxList: List<Int>? = null,
    var canvasRemapContentMode: CanvasRemapContentMode,
    var canvasSplitRows: Int = 1,
    var canvasRowSpacingY: Int = 0,
    var canvasSplitCols: Int = 1,
    var canvasColSpacingX: Int = 0,
    var canvasRemapShiftX: Int = 0,
    var extraProcessors: Int = 0,
    var screenPowerStandard: PowerStandard? = null,
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0,
    var signalWiring: SignalWiringData? = null,
    var powerWiring: PowerWiringData? = null,
    /** Drag offsets for the wiring-canvas info blocks. */
    var pillOffsetFX: Double = 0.0,
    var pillOffsetFY: Double = 0.0,
    var logoOffsetFX: Double = 0.0,
    var logoOffsetFY: Double = 0.0,
    var smpteOffsetFX: Double = 0.0,
    var smpteOffsetFY: Double = 0.0,
    /** Per-block scale multipliers for the wiring canvas info blocks. */
    var pillScale: Double = 0.0,
    var logoScale: Double = 0.0,
    var smpteScale: Double = 0.0,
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
        if (isEmpty()) return false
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
        if (isEmpty()) return false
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
}
