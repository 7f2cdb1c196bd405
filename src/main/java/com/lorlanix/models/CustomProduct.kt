package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A spec-only LED-panel product defined by the user.
 *
 * [curveMode] and [curveDetents] describe how the panel itself can bend.
 * [halfHeightProductId] links the sibling catalog panel for the half-height
 * form factor (`""` = none). [halfWattsPerPanel] and [halfWeightLbs] are the
 * per-half-panel figures (0 = undeclared). [brickFrames] is the optional
 * frame/rail profile of the panel (null = none authored).
 */
@Serializable
data class CustomProduct(
    @Serializable(with = UuidSerializer::class) val id: UUID = UUID.randomUUID(),
    val name: String = "",
    val manufacturer: String = "",
    // Optional short label for constrained places; blank falls back to
    // [name] (see [shortDisplayName]).
    val shortName: String = "",
    val pixelsWide: Int = 192,
    val pixelsTall: Int = 192,
    val panelWidthMM: Double = 500.0,
    val panelHeightMM: Double = 500.0,
    val wattsPerPanel: Double = 0.0,
    val weightLbs: Double = 0.0,
    val maxNits: Int = 0,
    val addToInventory: Boolean = false,
    val targetInventoryID: String = "GENERIC",
    val curveMode: CurveMode = CurveMode.NONE,
    val curveDetents: List<Double> = emptyList(),
    val halfHeightProductId: String = "",
    val halfWattsPerPanel: Double = 0.0,
    val halfWeightLbs: Double = 0.0,
    val brickFrames: BrickFrameSystem? = null,
    // Physical cabinet names assigned to wall columns in order, cycling by
    // column index. Empty = every panel counts under [displayName].
    // Resolution lives in [fixtureCounts].
    val columnCabinetNames: List<String> = emptyList(),
    // Rental-gear rules attached to this product.
    val gearRules: List<CatalogGearRule> = emptyList(),
) {
    // A half panel is supported only when both its power and weight are declared.
    val supportsHalfPanel: Boolean get() = halfWattsPerPanel > 0.0 && halfWeightLbs > 0.0

    // Height / width aspect; 1.0 when either dimension is not positive.
    val panelAspect: Double
        get() = if (panelHeightMM > 0 && panelWidthMM > 0) panelHeightMM / panelWidthMM
            else 1.0

    // mm -> feet / metres.
    val panelWidthFt: Double get() = panelWidthMM / 304.8
    /**
     * 304.8 mm per foot, so the 500 mm default is about 1.64 ft.
     */
    val panelHeightFt: Double get() = panelHeightMM / 304.8
    val panelWidthM: Double get() = panelWidthMM / 1000.0
    val panelHeightM: Double get() = panelHeightMM / 1000.0

    /**
     * Only an empty manufacturer is dropped; a whitespace-only one still leads the name.
     */
    val displayName: String get() = if (manufacturer.isEmpty()) name else "$manufacturer $name"

    // The declared short label, else the name, else "Custom".
    val shortDisplayName: String get() = shortName.ifBlank { name }.ifBlank { "Custom" }

    val pixelDescription: String get() = "${pixelsWide}×${pixelsTall}px/panel"

    // Panel size in millimetres or inches, depending on the user's unit preference.
    fun sizeString(useMetric: Boolean): String =
        if (useMetric) "${panelWidthMM.rounded1}mm × ${panelHeightMM.rounded1}mm"
        else "${(panelWidthMM / 25.4).rounded1}\" × ${(panelHeightMM / 25.4).rounded1}\""

    // Panel counts per cabinet name. Without [columnCabinetNames] all panels
    // of all walls form one row at [displayName]; otherwise each wall's
    // columns cycle through the cabinet names and each column adds
    // panels / widthPanels to its cabinet.
    fun fixtureCounts(
        walls: List<ScreenWall>,
        panelsOf: (ScreenWall) -> Int,
    ): List<Pair<String, Int>> {
        if (columnCabinetNames.isEmpty()) {
            // Always exactly one row, even for no walls, which gives displayName to 0.
            return listOf(displayName to walls.fold(0) { acc, w -> acc + panelsOf(w) })
        }
        // Seeding every name with 0 keeps the declared order, lists cabinets with no columns as 0,
        // and lets getValue below always find the key. Duplicate names merge into one entry.
        val counts = columnCabinetNames.associateWithTo(linkedMapOf()) { 0 }
        for (w in walls) {
            // Walls without columns add nothing; skipping them also avoids dividing by zero.
            if (w.widthPanels <= 0) continue
            // Integer division drops the remainder: 50 panels over 4 columns gives 12 per column,
            // so 48 are counted.
            val perColumn = panelsOf(w) / w.widthPanels
            for (col in 0 until w.widthPanels) {
                // Names cycle by column index: with [A, B] and 5 columns, the columns go A, B, A,
                // B, A.
                val name = columnCabinetNames[col % columnCabinetNames.size]
                counts[name] = counts.getValue(name) + perColumn
            }
        }
        return counts.map { (name, n) -> name to n }
    }

    // Size/pixels/power/weight/brightness summary; zero values are omitted.
    val gearStatNote: String
        get() = buildList {
            // toInt truncates, so 499.9 mm shows as 499mm.
            add("${panelWidthMM.toInt()}mm×${panelHeightMM.toInt()}mm")
            add("${pixelsWide}×${pixelsTall}px")
            if (wattsPerPanel > 0) add("${wattsPerPanel.toInt()}W")
            if (weightLbs > 0) add("${weightLbs.rounded1}lbs")
            if (maxNits > 0) add("$maxNits nits")
        }.joinToString(" · ")
}
