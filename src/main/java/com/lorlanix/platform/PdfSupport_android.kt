/*
 * Helpers for PDF output: zlib compression at the highest level, and a short readable date.
 */
package com.lorlanix.platform

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.Deflater

fun zlibDeflate(data: ByteArray): ByteArray {
    val deflater = Deflater(Deflater.BEST_COMPRESSION)
    try {
        deflater.setInput(data)
        deflater.finish()
        val out = ByteArrayOutputStream(maxOf(64, data.size / 4))
        val buffer = ByteArray(64 * 1024)
        // Drains in 64 KiB steps until finished, because one deflate call may not emit all output.
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
        return out.toByteArray()
    } finally {
        deflater.end()
    }
}

/** PDF header date, e.g. "Jan 4, 2026". */
fun formatPdfDate(epochMs: Long): String =
    SimpleDateFormat("MMM d, yyyy").format(Date(epochMs))
