package com.lorlanix.ui.exports.pdf

/**
 * A small layout canvas: tracks a vertical pen (in top-down "reading order"
 * coordinates), breaks pages when content runs out, and delegates actual
 * drawing to [PdfDocWriter].
 *
 * Coordinate model: public methods take y measured downward from the top of
 * the page. The PDF content stream is y-up, so every draw converts with
 * `pdfY = pageH - y - height`.
 */
class PdfCanvas(
    private val projectName: String,
    private val version: Int,
    private val footerIcon: RasterPixels?
) {
    internal val doc = PdfDocWriter()
    var pageW = 612f
    var pageH = 792f
    val margin = 40f
    val contentW: Float get() = pageW - 2 * margin
    val left: Float get() = margin

    /** Current pen (top-down y). */
    var pen: Float = margin
    val remaining: Float get() = pageH - margin - pen

    /** Convert a top-down y (with the element’s height) to PDF y. */
    fun bY(y: Float, h: Float = 0f): Float = pageH - y - h

    private var footerIconImage: PdfImage? = null

    val cb: PdfPageContent get() = doc.currentPage

    /**
     * A portrait page is open from construction, so cb and the page size are valid before any
     * newPage call.
     */
    init { doc.beginPage(612f, 792f) }

    /** Start a new portrait page. */
    fun newPage() {
        beginPage(612f, 792f)
    }

    /** Start a new landscape page. */
    fun newLandscapePage() {
        beginPage(792f, 612f)
    }

    private fun beginPage(w: Float, h: Float) {
        // The footer is drawn only when the outgoing page has content operators; an empty one is
        // dropped, not written.
        if (cb.ops.length != 0) {
            drawFooter()
            doc.beginPage(w, h)
        } else {
            doc.dropPage()
            doc.beginPage(w, h)
        }
        // The new size is set only after drawFooter, which reads pageW and so sizes the outgoing
        // page's footer.
        pageW = w
        pageH = h
        pen = margin
    }

    /** Break page if fewer than [needed] + buffer points remain. */
    fun checkBreak(needed: Float, buffer: Float = 50f) {
        // On portrait, pen 700 leaves 52 points; needed 10 plus buffer 50 is 60, so a new page
        // starts.
        if (remaining < needed + buffer) newPage()
    }

    fun gap(h: Float) {
        pen += h
    }

    fun finish(): ByteArray {
        // The last page gets its footer here, since no later beginPage will draw it.
        drawFooter()
        return doc.finish()
    }

    fun hLine(gray: Float = 0.82f) {
        cb.saveState()
        cb.setStrokeColor(PdfColor.gray(gray))
        cb.setLineWidth(0.5f)
        cb.moveTo(margin, bY(pen))
        cb.lineTo(margin + contentW, bY(pen))
        cb.stroke()
        cb.restoreState()
    }

    fun fillRect(x: Float, y: Float, w: Float, h: Float, gray: Float = 0.97f, rgb: PdfColor? = null) {
        cb.saveState()
        cb.setFillColor(rgb ?: PdfColor.gray(gray))
        // bY(y, h) gives the bottom edge in PDF space: y 100 and h 20 on portrait give 672.
        cb.rectangle(x, bY(y, h), w, h)
        cb.fill()
        cb.restoreState()
    }

    fun strokeRect(x: Float, y: Float, w: Float, h: Float, gray: Float = 0.85f, lw: Float = 0.5f) {
        cb.saveState()
        cb.setStrokeColor(PdfColor.gray(gray))
        cb.setLineWidth(lw)
        cb.rectangle(x, bY(y, h), w, h)
        cb.stroke()
        cb.restoreState()
    }

    fun strokeRectRgb(x: Float, y: Float, w: Float, h: Float, rgb: PdfColor, lw: Float = 0.5f) {
        cb.saveState()
        cb.setStrokeColor(rgb)
        cb.setLineWidth(lw)
        cb.rectangle(x, bY(y, h), w, h)
        cb.stroke()
        cb.restoreState()
    }

    /** Red bordered warning banner drawn at the pen. */
    fun warningBanner(text: String) {
        val x = margin
        val w = contentW
        cb.saveState()
        cb.setStrokeColor(PdfColor(184, 46, 46))
        cb.setLineWidth(0.75f)
        // The box is 22 points tall; the pen then moves past it plus a 4-point gap.
        cb.rectangle(x, bY(pen, 22f), w, 22f)
        cb.stroke()
        cb.restoreState()
        val red = PdfColor(225, 82, 82)
        label("\u26A0", x + 7f, pen + 5f, 9f, bold = true, color = red)
        label(text.uppercase(), x + 22f, pen + 6f, 6f, bold = false, color = red)
        pen += 4f + 22f
    }

    // ── text ────────────────────────────────────────────────────────────────

    fun widthPoint(text: String, pt: Float, bold: Boolean = false, mono: Boolean = false): Float =
        PdfWinAnsi.widthPoint(text, pt, PdfFont.of(bold = bold, mono = mono))

    /** Draw text with its baseline at top-down y = [y] + pt. */
    fun label(
        text: String,
        x: Float,
        y: Float,
        pt: Float,
        bold: Boolean = false,
        color: PdfColor = PdfColor.BLACK,
        mono: Boolean = false
    ) {
        // The baseline lands at pageH - y - pt, that is, pt points below the top-down y.
        cb.showText(text, x, bY(y, pt), PdfFont.of(bold = bold, mono = mono), pt, color)
    }

    /** Truncate with an ellipsis so [pt]-point width fits [maxWidth]. */
    fun ellipsize(text: String, maxWidth: Float, pt: Float, bold: Boolean = false): String {
        if (widthPoint(text, pt, bold) <= maxWidth) return text
        var t = text
        // One character is removed at a time until text plus ellipsis fits; if none fits, a lone
        // ellipsis is returned even if it is still too wide.
        while (t.isNotEmpty() && widthPoint("$t\u2026", pt, bold) > maxWidth) t = t.dropLast(1)
        return if (t.isEmpty()) "\u2026" else "$t\u2026"
    }

    /** Greedy word-wrap to lines that fit [maxWidth] at [pt]. */
    fun wrapText(text: String, maxWidth: Float, pt: Float, bold: Boolean = false): List<String> {
        if (text.isBlank()) return emptyList()
        val words = text.trim().split(Regex("\\s+"))
        val lines = mutableListOf<String>()
        var current = ""
        for (word in words) {
            val candidate = if (current.isEmpty()) word else "$current $word"
            // The first word on a line is always taken, so a word wider than maxWidth stays whole
            // and overflows.
            if (current.isEmpty() || widthPoint(candidate, pt, bold) <= maxWidth) {
                current = candidate
            } else {
                lines.add(current)
                current = word
            }
        }
        if (current.isNotEmpty()) lines.add(current)
        return lines
    }

    fun labelRight(
        text: String,
        rightEdge: Float,
        y: Float,
        pt: Float,
        bold: Boolean = false,
        color: PdfColor = PdfColor.BLACK
    ) {
        val x = rightEdge - widthPoint(text, pt, bold)
        label(text, x, y, pt, bold, color)
    }

    fun labelCenter(text: String, y: Float, pt: Float, bold: Boolean = false, color: PdfColor = PdfColor.BLACK) {
        // Text wider than contentW starts left of the margin.
        val x = left + (contentW - widthPoint(text, pt, bold)) / 2f
        label(text, x, y, pt, bold, color)
    }

    /** A single line at the pen (leading pt + 3). Returns the advance. */
    fun line(text: String, x: Float? = null, pt: Float, bold: Boolean = false, color: PdfColor = PdfColor.BLACK): Float {
        // At 9 pt the pen advances 12.
        val leading = pt + 3f
        label(text, x ?: left, pen, pt, bold, color)
        pen += leading
        return leading
    }

    // ── images ──────────────────────────────────────────────────────────────

    fun drawImage(img: RasterPixels, x: Float, y: Float, w: Float, h: Float) {
        // Unlike the footer icon, the raster is registered with the document on every call.
        val h2 = doc.addImage(img.argb, img.width, img.height)
        drawRegistered(h2, x, y, w, h)
    }

    private fun drawRegistered(image: PdfImage, x: Float, y: Float, w: Float, h: Float) {
        cb.drawImage(image, x, bY(y, h), w, h)
    }

    // ── footer ──────────────────────────────────────────────────────────────

    private fun drawFooter() {
        val pw = pageW
        cb.saveState()
        cb.setStrokeColor(PdfColor(221, 221, 221))
        cb.setLineWidth(0.5f)
        // The footer uses fixed y-up coordinates, so it sits at the page bottom in either
        // orientation.
        cb.moveTo(margin, 28f)
        cb.lineTo(pw - margin, 28f)
        cb.stroke()
        footerIcon?.let { icon ->
            val img = footerIconImage ?: doc.addImage(icon.argb, icon.width, icon.height)
                .also { footerIconImage = it }
            // The 14-point icon is centred on y 18, so its bottom is at 11.
            cb.drawImage(img, pw - margin - 14f, 18f - 14f / 2f, 14f, 14f)
        }
        cb.restoreState()

        val footerColor = PdfColor(153, 153, 153)
        // A version below 1 shows only the project name.
        val nameVer = projectName + if (version >= 1) " · v$version" else ""
        cb.showText(nameVer, margin, 18f, PdfFont.HELVETICA, 7f, footerColor)
        // The footer runs before the next page begins, so pageCount is this page's number.
        val pageNum = "Page ${doc.pageCount}"
        val pageNumWidth = PdfWinAnsi.widthPoint(pageNum, 7f, PdfFont.HELVETICA)
        // Ends 4 points left of the icon slot, even when there is no icon.
        cb.showText(pageNum, pw - margin - 14f - 4f - pageNumWidth, 18f,
            PdfFont.HELVETICA, 7f, footerColor)
    }
}
