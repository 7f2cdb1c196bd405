package com.lorlanix.ui.exports.pdf

/** A registered PDF image XObject, reusable across pages within one document. */
class PdfImage internal constructor(
    val objNum: Int,
    val width: Int,
    val height: Int,
)
