/*
 * Records drawing commands for one page as lines of PDF content-stream text in ops, which
 * PdfDocWriter.endPage later compresses into the page's content stream. Text and image calls also
 * note the fonts and images they use, in first-use order with duplicates ignored, so the page's
 * resource dictionary names exactly those. Coordinates and sizes pass through fmt, and
 * path-building calls draw nothing until stroke or fill is recorded.
 */
package com.lorlanix.ui.exports.pdf

/**
 * Collects drawing operations for one page's content stream (see [PdfDocWriter]).
 *
 * PDF space is points, y-up, origin at the bottom-left.
 */
class PdfPageContent internal constructor(
    private val doc: PdfDocWriter,
    val width: Float,
    val height: Float,
) {
    internal val ops = StringBuilder()
    internal val usedFonts = LinkedHashSet<PdfFont>()
    internal val usedImages = LinkedHashSet<PdfImage>()

    /**
     * The newline after each operator separates it from the next one.
     */
    private fun op(s: String) { ops.append(s).append('\n') }

    fun saveState() = op("q")
    fun restoreState() = op("Q")

    fun setLineWidth(w: Float) = op("${fmt(w)} w")
    fun setStrokeColor(c: PdfColor) = op("${c.r} ${c.g} ${c.b} RG")
    fun setFillColor(c: PdfColor) = op("${c.r} ${c.g} ${c.b} rg")

    fun moveTo(x: Float, y: Float) = op("${fmt(x)} ${fmt(y)} m")
    fun lineTo(x: Float, y: Float) = op("${fmt(x)} ${fmt(y)} l")
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        op("${fmt(x1)} ${fmt(y1)} ${fmt(x2)} ${fmt(y2)} ${fmt(x3)} ${fmt(y3)} c")

    fun rectangle(x: Float, y: Float, w: Float, h: Float) =
        op("${fmt(x)} ${fmt(y)} ${fmt(w)} ${fmt(h)} re")

    fun stroke() = op("S")
    fun fill() = op("f")
    /**
     * W only marks the current path as the clip; it takes effect after the next path-ending
     * operator, such as newPath.
     */
    fun clip() = op("W")
    fun newPath() = op("n")

    /** Cubic-bezier circle approximation. */
    fun circle(x: Float, y: Float, r: Float) {
        // Control points sit k from each arc's end along its tangent; with r = 10, k is 5.523. The
        // four quarter arcs run counterclockwise from (x + r, y) back to it, and the path is left
        // unpainted.
        val k = 0.5523f * r
        moveTo(x + r, y)
        curveTo(x + r, y + k, x + k, y + r, x, y + r)
        curveTo(x - k, y + r, x - r, y + k, x - r, y)
        curveTo(x - r, y - k, x - k, y - r, x, y - r)
        curveTo(x + k, y - r, x + r, y - k, x + r, y)
    }

    /** Draws one line of ANSI-compatible text with its baseline-left at (x, y). */
    fun showText(text: String, x: Float, y: Float, font: PdfFont, size: Float, color: PdfColor) {
        val name = doc.fontName(font)
        usedFonts.add(font)
        // The encoded bytes become a PDF literal string: parentheses and backslash get a backslash
        // escape, printable ASCII is copied as is, and any other byte becomes a three-digit octal
        // escape, e.g. 0x0A as \012.
        val encoded = PdfWinAnsi.encode(text)
        val literal = buildString {
            append('(')
            for (b in encoded) {
                when (val v = b.toInt() and 0xFF) {
                    '('.code, ')'.code, '\\'.code -> append('\\').append(v.toChar())
                    in 0x20..0x7E -> append(v.toChar())
                    else -> append('\\').append(v.toString(8).padStart(3, '0'))
                }
            }
            append(')')
        }
        // q and Q keep the font and fill color set here from affecting later operations; Tm places
        // the baseline start at (x, y) without rotation.
        op("q BT /$name ${fmt(size)} Tf ${color.r} ${color.g} ${color.b} rg 1 0 0 1 ${fmt(x)} ${fmt(y)} Tm $literal Tj ET Q")
    }

    /** Places [image] so its bottom-left corner is at (x, y), sized w x h points. */
    fun drawImage(image: PdfImage, x: Float, y: Float, w: Float, h: Float) {
        usedImages.add(image)
        // The cm matrix maps the image's unit square to w by h points at (x, y); the /Im name with
        // the object number matches the entry endPage lists in the resources.
        op("q ${fmt(w)} 0 0 ${fmt(h)} ${fmt(x)} ${fmt(y)} cm /Im${image.objNum} Do Q")
    }
}
