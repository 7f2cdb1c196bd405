package com.lorlanix.models

import com.lorlanix.routing.CurveGeometry
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.floor

/**
 * Configuration of one screen wall: its size in panels, product, extra tiles
 * and curve.
 */
@Serializable
data class ScreenWall(
    val widthPanels: Int = 21,
    val heightRows: Int = 11,
    val product: ProductType = ProductType.DUKE,
    val cornerTiles: Set<CornerPosition> = emptySet(),
    val triangleTiles: Set<TrianglePosition> = emptySet(),
    val bigTriangleTiles: Set<BigTrianglePosition> = emptySet(),
    val curveAngles: List<Double> = emptyList(),
    val customSpec: CustomProduct? = null,
    val catalogSpecOverride: CustomProduct? = null,
    val projectorSpec: ProjectorSpec? = null
) {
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

}
