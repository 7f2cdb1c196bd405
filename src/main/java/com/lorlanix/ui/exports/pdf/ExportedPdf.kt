package com.lorlanix.ui.exports.pdf

/** A generated PDF: a proposed file name plus its bytes. */
class ExportedPdf(val fileName: String, val bytes: ByteArray)
