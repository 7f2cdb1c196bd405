/*
 * Builds a PDF file in memory as a list of numbered object bodies, then writes them out with a
 * cross-reference table. Callers open pages with beginPage, draw through the returned
 * PdfPageContent, and may add images at any time. Each finished page becomes a compressed content
 * stream plus a page object whose resources list only the fonts and images that page used. Font
 * objects are created when text first uses them. finish closes any open page, fills the catalog
 * and page-tree placeholders, and writes the header, objects, xref table and trailer.
 */
package com.lorlanix.ui.exports.pdf

import com.lorlanix.platform.zlibDeflate
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Assembles a complete PDF file: pages, fonts, Flate-compressed images, and a
 * classic xref table. All objects are buffered first (each can be referenced by
 * number before its content is known), then written out with correct offsets.
 */
internal class PdfDocWriter {

    /**
     * Object number N lives at index N-1, so numbers come from list position and do not change
     * once an object is added.
     */
    private val objects = mutableListOf<ByteArray>()        // index = objNum - 1
    private val pageObjNums = mutableListOf<Int>()
    /**
     * Indexed by PdfFont ordinal; -1 means the font has no object yet.
     */
    private val fontObjNums = IntArray(PdfFont.entries.size) { -1 }
    /**
     * Reserved first, so the catalog is object 1 and the page tree is object 2. Both stay empty
     * until finish fills them, which lets pages point at the page tree before its kids are known.
     */
    private val catalogNum = reserve()
    private val pagesNum = reserve()

    private var page: PdfPageContent? = null

    private fun reserve(): Int { objects.add(ByteArray(0)); return objects.size }
    private fun set(num: Int, body: ByteArray) { objects[num - 1] = body }
    private fun add(body: ByteArray): Int { objects.add(body); return objects.size }

    /** Resource name (e.g. "F2") for [font], registering the font object on first use. */
    internal fun fontName(font: PdfFont): String {
        // Only the first request adds a font object and later calls reuse its number; the resource
        // name depends only on the ordinal, e.g. COURIER becomes F3.
        if (fontObjNums[font.ordinal] < 0) {
            fontObjNums[font.ordinal] = add(
                ascii("<< /Type /Font /Subtype /Type1 /BaseFont /${font.baseFont} /Encoding /WinAnsiEncoding >>")
            )
        }
        return "F${font.ordinal + 1}"
    }

    /** Embeds [argb] as a Flate RGB image, adding a gray soft mask if any pixel is not opaque. */
    fun addImage(argb: IntArray, width: Int, height: Int): PdfImage {
        val rgb = ByteArray(width * height * 3)
        var alpha: ByteArray? = null
        // Reads width*height entries in row order, one ARGB int per pixel, and packs each pixel's
        // RGB into three bytes.
        for (i in 0 until width * height) {
            val px = argb[i]
            val a = (px ushr 24) and 0xFF
            rgb[i * 3] = (px shr 16).toByte()
            rgb[i * 3 + 1] = (px shr 8).toByte()
            rgb[i * 3 + 2] = px.toByte()
            if (a != 0xFF) {
                // The alpha buffer is created only at the first non-opaque pixel and prefilled
                // with 0xFF so earlier pixels stay opaque; e.g. pixels 0xFF112233 then 0x80445566
                // give alpha bytes FF, 80.
                if (alpha == null) alpha = ByteArray(width * height) { 0xFF.toByte() }
                alpha[i] = a.toByte()
            }
        }
        var smaskRef = -1
        // The mask is added before the color image so its object number is known for the /SMask
        // reference.
        if (alpha != null) {
            val z = zlibDeflate(alpha)
            smaskRef = add(
                stream(
                    "<< /Type /XObject /Subtype /Image /Width $width /Height $height " +
                        "/ColorSpace /DeviceGray /BitsPerComponent 8 " +
                        "/Filter /FlateDecode /Length ${z.size} >>", z,
                )
            )
        }
        val z = zlibDeflate(rgb)
        val smask = if (smaskRef < 0) "" else " /SMask $smaskRef 0 R"
        val objNum = add(
            stream(
                "<< /Type /XObject /Subtype /Image /Width $width /Height $height " +
                    "/ColorSpace /DeviceRGB /BitsPerComponent 8$smask " +
                    "/Filter /FlateDecode /Length ${z.size} >>", z,
            )
        )
        return PdfImage(objNum, width, height)
    }

    fun beginPage(w: Float, h: Float): PdfPageContent {
        // Only one page is open at a time; starting another writes the previous one out first.
        endPage()
        return PdfPageContent(this, w, h).also { page = it }
    }

    val currentPage: PdfPageContent get() = page ?: error("no page")

    /** Discards the open page without writing it. */
    fun dropPage() { page = null }

    /**
     * Counts the open page too, even though it has no object yet.
     */
    val pageCount: Int get() = pageObjNums.size + if (page != null) 1 else 0

    fun endPage() {
        val p = page ?: return
        page = null
        val content = zlibDeflate(ascii(p.ops.toString()))
        val contentNum = add(stream("<< /Filter /FlateDecode /Length ${content.size} >>", content))

        // Font numbers are set here because showText registers each font through fontName before
        // recording it in usedFonts.
        val fontRes = p.usedFonts.joinToString(" ") { "/F${it.ordinal + 1} ${fontObjNums[it.ordinal]} 0 R" }
        val xRes = p.usedImages.joinToString(" ") { "/Im${it.objNum} ${it.objNum} 0 R" }
        val resources = buildString {
            append("<< /ProcSet [/PDF /Text /ImageB /ImageC]")
            if (fontRes.isNotEmpty()) append(" /Font << $fontRes >>")
            if (xRes.isNotEmpty()) append(" /XObject << $xRes >>")
            append(" >>")
        }
        val pageNum = add(
            ascii(
                "<< /Type /Page /Parent $pagesNum 0 R /MediaBox [0 0 ${fmt(p.width)} ${fmt(p.height)}] " +
                    "/Resources $resources /Contents $contentNum 0 R >>",
            )
        )
        pageObjNums.add(pageNum)
    }

    /** Assembles the final PDF byte stream. */
    fun finish(): ByteArray {
        // Flushes an open page so it appears in the page tree.
        endPage()
        set(pagesNum,
            ascii("<< /Type /Pages /Kids [${pageObjNums.joinToString(" ") { "$it 0 R" }}] /Count ${pageObjNums.size} >>"))
        set(catalogNum, ascii("<< /Type /Catalog /Pages $pagesNum 0 R >>"))

        val out = ByteSink()
        out.write(ascii("%PDF-1.4\n"))
        // Binary marker comment.
        out.write(byteArrayOf('%'.code.toByte(), 0xE2.toByte(), 0xE3.toByte(), 0xCF.toByte(), 0xD3.toByte(), '\n'.code.toByte()))

        val offsets = IntArray(objects.size)
        for (i in objects.indices) {
            // Each offset is the byte position of that object's "N 0 obj" line, which the xref
            // table must give exactly.
            offsets[i] = out.size
            out.write(ascii("${i + 1} 0 obj\n"))
            out.write(objects[i])
            out.write(ascii("\nendobj\n"))
        }

        val xref = out.size
        val xrefText = buildString {
            append("xref\n0 ").append(objects.size + 1).append('\n')
            // Each xref entry is a fixed 20 bytes: a 10-digit offset, a 5-digit generation, a type
            // flag and a two-character line end. Entry 0 heads the free list.
            append("0000000000 65535 f \n")
            for (i in objects.indices) {
                append(offsets[i].toString().padStart(10, '0')).append(" 00000 n \n")
            }
            append("trailer\n<< /Size ").append(objects.size + 1)
                .append(" /Root ").append(catalogNum).append(" 0 R >>\n")
            // startxref gives the byte offset of the xref keyword itself.
            append("startxref\n").append(xref).append("\n%%EOF\n")
        }
        out.write(ascii(xrefText))
        return out.toByteArray()
    }

    /**
     * The dictionary's Length counts only the data; the newline before endstream is a separator,
     * not stream content.
     */
    private fun stream(dict: String, data: ByteArray): ByteArray {
        val s = ByteSink()
        s.write(ascii(dict))
        s.write(ascii("\nstream\n"))
        s.write(data)
        s.write(ascii("\nendstream"))
        return s.toByteArray()
    }
}

/** Compact fixed-point number formatting for content streams (max 4 decimals). */
fun fmt(v: Float): String {
    // Non-finite values become 0 so the content stream stays parseable.
    if (v.isNaN() || v.isInfinite()) return "0"
    // Rounds to four decimals in fixed point; e.g. 1.25 scales to 12500, giving whole 1 and frac
    // 2500, trimmed to "1.25", while 0.05 gives frac 500, padded to "0500" and trimmed to "0.05".
    val scaled = (abs(v.toDouble()) * 10000.0).roundToLong()
    val whole = scaled / 10000
    val frac = (scaled % 10000).toInt()
    // A negative value that rounds to zero, such as -0.00004, prints as "0" rather than "-0".
    val sign = if (v < 0f && scaled != 0L) "-" else ""
    if (frac == 0) return "$sign$whole"
    val f = frac.toString().padStart(4, '0').trimEnd('0')
    return "$sign$whole.$f"
}

/**
 * Each character's code is cut to its low byte, so only characters up to U+00FF are written as
 * their own code.
 */
private fun ascii(s: String): ByteArray = ByteArray(s.length) { s[it].code.toByte() }
