/*
 * Turns a free-text product query into plain-English sentences about a panel's specs, its size, or
 * the resolution of a panel grid. Each public description method calls find. find checks the
 * built-in product types (excluding the projector) first, then the custom library from
 * ProductLibrary.load(). It copies the first match into a private Found record. The description
 * methods derive pixel pitch, meters and totals from Found and return null when nothing matches.
 * No state is kept between calls, and ProductLibrary.load() is called again on every lookup.
 */
package com.lorlanix.models

/**
 * Read-only answers about the supported panels: built-in ProductType cases
 * (except the projector) plus the custom product library. Figures are rounded.
 */
object ProductCatalog {

    /** Built-in ProductType cases plus custom-library products. */
    fun allProductNames(): List<String> =
        (ProductType.builtinCases.filter { it != ProductType.PROJECTOR }.map { it.displayName }) +
            ProductLibrary.load().map { it.displayName }

    private fun builtins(): List<ProductType> =
        ProductType.builtinCases.filter { it != ProductType.PROJECTOR }

    /** Matches a product query against the built-ins, then the custom library. */
    private fun find(query: String): Found? {
        // Matching ignores case and surrounding whitespace, and a blank query matches nothing
        // rather than everything.
        val q = query.trim().lowercase()
        if (q.isEmpty()) return null
        // Built-ins match in either direction: the query is inside the display name, or the
        // product name appears inside the query. A whole sentence that mentions a product
        // therefore still matches, and the first hit in builtinCases order wins.
        builtins().firstOrNull { c ->
            c.displayName.lowercase().contains(q) ||
                q.contains(c.productName.lowercase())
        }?.let { c ->
            return Found(
                c.displayName, c.manufacturer, c.pixelsWide, c.pixelsTall,
                c.panelWidthMM, c.panelHeightMM, c.weightPerFullTile,
                c.wattsPerPanel, c.maxNits,
            )
        }
        // Library products match only when the query is a substring of their display name.
        ProductLibrary.load().firstOrNull { p ->
            p.displayName.lowercase().contains(q)
        }?.let { p ->
            return Found(
                p.displayName, p.manufacturer, p.pixelsWide, p.pixelsTall,
                p.panelWidthMM, p.panelHeightMM, p.weightLbs,
                p.wattsPerPanel, p.maxNits,
            )
        }
        return null
    }

    fun specDescription(query: String): String? {
        val f = find(query) ?: return null
        return spec(
            f.name, f.manufacturer, f.pxW, f.pxH, f.mmW, f.mmH,
            f.lbs, f.watts, f.nits,
        )
    }

    fun dimensionsDescription(query: String): String? {
        val f = find(query) ?: return null
        // Pitch is millimeters per pixel across the width, so a 500 mm panel with 200 pixels gives
        // 2.5. A zero pixel width drops the pitch clause.
        val pitch = if (f.pxW > 0) f.mmW / f.pxW else 0.0
        val metersW = f.mmW / 1000.0
        val metersH = f.mmH / 1000.0
        return "Each ${f.name} panel is ${f.pxW} by ${f.pxH} pixels, and " +
            "${metersW.toFixed(2)} meters wide by ${metersH.toFixed(2)} meters tall" +
            (if (pitch > 0) ", with a ${pitch.rounded1} millimeter pixel pitch." else ".")
    }

    /** What a width-by-height panel grid of this product resolves to. */
    fun screenResolutionDescription(productQuery: String, widthPanels: Int, heightPanels: Int): String? {
        // A grid size outside 1 to 1000 returns null before any product lookup.
        if (!(widthPanels in 1..1000) || !(heightPanels in 1..1000)) return null
        val f = find(productQuery) ?: return null
        // For example, a 200-pixel, 500 mm wide panel in 4 columns gives 800 pixels and 2.0
        // meters.
        val w = f.pxW * widthPanels
        val h = f.pxH * heightPanels
        val metersW = (f.mmW * widthPanels) / 1000.0
        val metersH = (f.mmH * heightPanels) / 1000.0
        return "An $widthPanels by $heightPanels screen of ${f.name} would be " +
            "$w pixels wide by $h pixels tall — about " +
            "${metersW.toFixed(1)} meters wide by ${metersH.toFixed(1)} meters tall."
    }

    private fun spec(
        name: String, manufacturer: String, pxW: Int, pxH: Int,
        mmW: Double, mmH: Double, lbs: Double, watts: Double, nits: Int,
    ): String {
        val pitch = if (pxW > 0) mmW / pxW else 0.0
        val parts = mutableListOf(
            "$name by $manufacturer:",
            "$pxW by $pxH pixels per panel,",
            "${mmW.rounded1} by ${mmH.rounded1} millimeters,",
        )
        // Each optional clause is added only for a positive value, so zeros are left out.
        if (pitch > 0) parts += "roughly ${pitch.rounded1} millimeter pixel pitch,"
        if (lbs > 0) parts += "${lbs.rounded1} pounds per panel,"
        if (watts > 0) parts += "${watts.rounded1} watts per panel,"
        if (nits > 0) parts += "and a max brightness of $nits nits."
        // This strips the comma from whichever clause ends up last and adds a period, except when
        // the nits clause already ends the sentence.
        return parts.joinToString(" ").trimEnd(',') + (if (nits > 0) "" else ".")
    }

    /**
     * Holds one product's figures in a single shape for both sources. For built-ins, lbs comes
     * from weightPerFullTile.
     */
    private data class Found(
        val name: String, val manufacturer: String,
        val pxW: Int, val pxH: Int, val mmW: Double, val mmH: Double,
        val lbs: Double, val watts: Double, val nits: Int,
    )
}
