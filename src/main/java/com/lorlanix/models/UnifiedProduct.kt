/*
 * Wraps either a built-in ProductType or a CatalogProduct in one read-only record with shared
 * naming and per-panel pixel fields, so both kinds can be listed side by side. The private
 * constructor means instances come only from the two companion factories. Each factory fills the
 * source field that matches its argument and leaves the other one null.
 */
package com.lorlanix.models

/**
 * A single product-catalogue entry combining built-in and catalogue panels.
 */
class UnifiedProduct private constructor(
    val manufacturer: String,
    val family:       String,
    val rowName:      String,
    val displayName:  String,
    val pixelsWide:   Int,
    val pixelsTall:   Int,
    // exactly one non-null
    val builtin:      ProductType?,
    val catalog:      CatalogProduct?,
) {
    /** Short label with the per-panel pixel size. */
    val subtitle: String get() = "$pixelsWide×${pixelsTall}px/panel"

    companion object {
        /**
         * Copies the built-in product's fields directly and keeps the original in builtin.
         */
        fun of(p: ProductType): UnifiedProduct = UnifiedProduct(
            manufacturer = p.manufacturer,
            family       = p.family,
            rowName      = p.productName,
            displayName  = p.displayName,
            pixelsWide   = p.pixelsWide,
            pixelsTall   = p.pixelsTall,
            builtin      = p,
            catalog      = null,
        )
        /**
         * A blank manufacturer becomes "Other", so a catalogue entry with no maker still has a
         * grouping label. The family is taken from resolvedFamily rather than a raw field.
         */
        fun of(c: CatalogProduct): UnifiedProduct = UnifiedProduct(
            manufacturer = c.manufacturer.ifBlank { "Other" },
            family       = c.resolvedFamily,
            rowName      = c.name,
            displayName  = c.displayName,
            pixelsWide   = c.pixelsWide,
            pixelsTall   = c.pixelsTall,
            builtin      = null,
            catalog      = c,
        )
    }
}
