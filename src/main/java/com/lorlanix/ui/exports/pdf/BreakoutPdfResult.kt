package com.lorlanix.ui.exports.pdf

/**
 * Result of a breakout PDF export: the generated PDF files plus the
 * breakouts that could not be exported.
 */
class BreakoutPdfResult(
    val files: List<ExportedPdf>,
    val failedBreakouts: List<String>
)
