package com.lorlanix.ui.exports.pdf

/** Standard PDF Type1 fonts, referenced by name and never embedded. */
enum class PdfFont(val baseFont: String) {
    /**
     * Declaration order sets the ordinals, which index fontObjNums and give the resource names F1
     * to F4.
     */
    HELVETICA("Helvetica"),
    HELVETICA_BOLD("Helvetica-Bold"),
    COURIER("Courier"),
    COURIER_BOLD("Courier-Bold");

    companion object {
        fun of(bold: Boolean, mono: Boolean): PdfFont = when {
            mono && bold -> COURIER_BOLD
            mono -> COURIER
            bold -> HELVETICA_BOLD
            else -> HELVETICA
        }
    }
}
