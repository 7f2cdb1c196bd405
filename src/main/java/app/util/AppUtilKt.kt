/*
 * Gathers standalone helpers used across the app: wall labelling, packed-offset arithmetic, arc
 * geometry, text and span conversion, serialization checks, and two composables for editing backup
 * pairings. Wall names go through a fallback chain. An explicit name comes first, then a group or
 * parent-group name, then a positional "Screen n" or "Group n" label counted over the deduplicated
 * list from uniqueWalls, so every label depends on the order of the wall list passed in. Offsets
 * travel as one Long, with x in the high 32 bits and y in the low 32 bits, as written by
 * packFloats. The geometry functions share one model: a chain of equal segments from the origin,
 * rotated by minus half the total turn so it lies symmetric about the x axis, turning by each
 * listed angle in degrees.
 */
package app.util

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.inputmethod.ExtractedText
import android.window.BackEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import geometry.AngleAssignment
import geometry.ArcMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import layout.indexOfWall
import layout.layoutHeight
import layout.layoutWidth
import layout.processorResolver
import model.BackupPairing
import model.Wall
import model.assignProcessors
import preview.PreviewStyle
import preview.drawWallPreview
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.UUID
import java.util.zip.Deflater
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.reflect.KClass

/**
 * Maps a KClass to a Java class that can hold a value as an object. A primitive class such as
 * Int::class, whose jClass is the primitive int, becomes its wrapper java.lang.Integer, and a
 * non-primitive class comes back unchanged. The cast to ClassBasedDeclarationContainer throws
 * ClassCastException for a KClass of any other implementation.
 */
fun KClass<*>.toBoxedClass(): Class<*> {
    val a1 = (this as ClassBasedDeclarationContainer).jClass
    if (!a1.isPrimitive) return a1
    return when (a1.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> a1
    }
}

/**
 * Returns the currently selected text.
 */
fun TextFieldValue.getSelectedText(): AnnotatedString {
    val a1 = this.annotatedString
    val b1 = this.selection
    // Selection min and max are used so that a reversed selection, with the anchor after the
    // cursor, still gives a valid range; with text "hello" and selection 4..1 the result is "ell".
    return a1.subSequence(b1.min, b1.max)
}

/**
 * Returns the text that is after the cursor or the part of selection that is after the selection.
 * If there is no text after cursor the empty string is returned.
 *
 * @param maxChars maximum number of characters to include in the return value
 */
fun TextFieldValue.getTextAfterCursor(maxChars: Int): AnnotatedString {
    val a1 = this.annotatedString
    val b1 = this.selection
    val e1 = b1.max
    val e2 = b1.max
    // Example: selection end 3, maxChars 10 and text length 5 give a3 = 13, which is then clamped
    // to 5, returning characters 3 to 5. With maxChars of Int.MAX_VALUE the sum wraps negative and
    // the sign test replaces it with the text length.
    val a3 = e2 + maxChars
    // On overflow the end is clamped to the text length
    val a4 = if (((maxChars xor a3) and (e2 xor a3)) < 0) text.length else a3
    return a1.subSequence(e1, a4.coerceAtMost(text.length))
}

/**
 * Returns the text that is before the cursor or the part of selection that is before the selection.
 * If there is no text before cursor the empty string is returned.
 *
 * @param maxChars maximum number of characters to include in the return value
 */
fun TextFieldValue.getTextBeforeCursor(maxChars: Int): AnnotatedString {
    val a1 = this.annotatedString
    val b1 = this.selection
    val f1 = b1.min
    // Example: selection start 4 and maxChars 10 give a2 = -6, which is clamped to 0 below,
    // returning characters 0 to 4.
    val a2 = f1 - maxChars
    // On overflow the start falls back to 0
    val start = if (((f1 xor a2) and (maxChars xor f1)) < 0) 0 else a2
    return a1.subSequence(start.coerceAtLeast(0), b1.min)
}

/**
 * Labels the group of the first wall in the receiver. A wall inside a parent group is numbered
 * among the distinct group ids under that same parent, in first-seen order in allWalls, giving
 * "Group k". Otherwise it is numbered by where its group, or failing that the wall itself, first
 * appears in allWalls.uniqueWalls(), giving "Screen k". An empty receiver and any lookup that
 * finds nothing both count as position 0.
 */
fun List<Wall>.screenLabelForGroup(allWalls: List<Wall>): String {
    val wall = firstOrNull() ?: return "Screen 1"
    val groupId = wall.groupId
    val parentGroupId = wall.parentGroupId
    if (parentGroupId != null) {
        val seenGroupIds = LinkedHashSet<UUID>()
        // Walls with no group id are dropped, and LinkedHashSet.add returns false for a repeat, so
        // each group id counts once in first-seen order; groups A, A, B under the parent become
        // [A, B], and a wall in B gets "Group 2".
        val groups = allWalls.filter { it.parentGroupId == parentGroupId }
            .filter { val id = it.groupId; if (id == null) false else seenGroupIds.add(id) }
        val groupIndex = groups.indexOfFirst { it.groupId == groupId }.takeIf { it >= 0 }
        return "Group ${(groupIndex ?: 0) + 1}"
    }
    val unique = allWalls.uniqueWalls()
    val index = unique.indexOfFirst { it.groupId == groupId }.takeIf { it >= 0 }
        ?: unique.indexOf(wall).takeIf { it >= 0 }
        ?: 0
    return "Screen ${index + 1}"
}

/**
 * The receiver must be non-empty, since first() throws otherwise. Inside a parent group the name
 * is the first non-empty parent group name, then the group name. For a merged selection of more
 * than one wall, each wall's fallback name is joined with " + ". Otherwise it is the group name,
 * then the wall name. Every branch ends with wallFallbackName for the first wall.
 */
fun List<Wall>.wallsDisplayName(allWalls: List<Wall>): String {
    val isGroup = isNotEmpty() && any { it.parentGroupId != null }
    val target = first()
    return when {
        isGroup -> this.firstOrNull { it.parentGroupName.isNotEmpty() }?.parentGroupName
            ?: firstOrNull { it.groupName.isNotEmpty() }?.groupName
            ?: allWalls.wallFallbackName(target)
        // Example: merged walls named "Left" and "Right" give "Left + Right"; this branch applies
        // only when the first wall is merged.
        target.isMerged && size > 1 -> joinToString(" + ") { allWalls.wallFallbackName(it) }
        else -> firstOrNull { it.groupName.isNotEmpty() }?.groupName
            ?: firstOrNull { it.name.isNotEmpty() }?.name
            ?: allWalls.wallFallbackName(target)
    }
}

/**
 * Prefers the first wall's group name, then its own name, then the positional label from
 * screenLabelForGroup; an empty receiver goes straight to that label, which is "Screen 1".
 */
fun List<Wall>.groupDisplayName(allWalls: List<Wall>): String {
    val anchor = firstOrNull() ?: return screenLabelForGroup(allWalls)
    val displayName = anchor.groupName.ifEmpty { anchor.name }
    return displayName.ifEmpty { screenLabelForGroup(allWalls) }
}

/**
 * Runs the request on the IO dispatcher.
 */
suspend fun requestWithTimeout(
    url: String,
    method: String,
    headers: Map<String, String> = emptyMap(),
    connectTimeoutMillis: Long = 8000L,
): Any? = withContext(Dispatchers.IO) {
    // withContext suspends the caller until executeRequest returns, and any exception thrown
    // inside propagates to the caller; connectTimeoutMillis is passed through unchanged.
    executeRequest(url, method, connectTimeoutMillis, headers)
}

/**
 * Returns the 5-bit field that starts at bit i1; for example 0x3E0.extractBits(5) is 31 and
 * 0x3E0.extractBits(0) is 0.
 */
fun Int.extractBits(i1: Int) = (this shr i1) and 0x1f

// Scales the alpha of the color when the ratio is below 1
fun scaleSizeBy(ratio: Float, size: Color): Color {
    // A NaN ratio fails the first test, so the color is returned as is, just as for ratios of 1 or
    // more; alpha 0.8 with ratio 0.5 becomes 0.4.
    if (!ratio.isNaN() && ratio < 1f) {
        return size.copy(alpha = size.alpha * ratio)
    }
    return size
}

/**
 * Numbers the first wall's parent group by its position among the walls with a parent in
 * allWalls.uniqueWalls(). That list keeps one wall per parent id, so the count is of distinct
 * parents in first-seen order. An empty receiver, or a parent not found there, gives "Parent Group
 * 1".
 */
fun ArrayList<Wall>.parentGroupLabel(allWalls: List<Wall>): String =
    firstOrNull()?.let { wall ->
        "Parent Group ${
            allWalls.uniqueWalls()
                .filter { it.parentGroupId != null }
                .indexOfFirst { it.parentGroupId == wall.parentGroupId }
                .takeIf { it >= 0 }
                ?.plus(1)
                ?: 1
        }"
    } ?: "Parent Group 1"

/**
 * Parses "#"-prefixed hex into an ARGB Int. A missing "#" fails require with
 * IllegalArgumentException, and non-hex digits make toLong throw NumberFormatException. Lengths
 * other than 3, 4, 6 or 8 give opaque black.
 */
fun String.parseHexColor(): Int {
    require(startsWith("#")) { "Invalid color value $this" }
    val hex = removePrefix("#")
    return when (hex.length) {
        // Each of the three nibbles is doubled and alpha is forced to 0xFF, so "#f80" becomes
        // 0xFFFF8800; the infix and/shl calls run left to right, so each nibble is masked before
        // it is shifted.
        3 -> {
            val v = hex.toLong(16).toInt()
            (0xFF shl 24) or
                ((v shr 8) and 0xF shl 20) or ((v shr 8) and 0xF shl 16) or
                ((v shr 4) and 0xF shl 12) or ((v shr 4) and 0xF shl 8) or
                ((v shr 0) and 0xF shl 4) or ((v shr 0) and 0xF)
        }
        // Alpha comes first and every nibble is doubled, so "#8f80" becomes 0x88FF8800.
        4 -> {
            val v = hex.toLong(16).toInt()
            val a = (v shr 12) and 0xF
            val r = (v shr 8) and 0xF
            val g = (v shr 4) and 0xF
            val b = (v shr 0) and 0xF
            (a shl 28) or (a shl 24) or (r shl 20) or (r shl 16) or
                (g shl 12) or (g shl 8) or (b shl 4) or b
        }
        // Six digits are RGB with opaque alpha ORed in; eight digits are read as AARRGGBB, and
        // going through Long lets "ffffffff" parse and wrap to the negative Int it stands for.
        6 -> 0xFF000000.toInt() or hex.toLong(16).toInt()
        8 -> hex.toLong(16).toInt()
        else -> 0xFF000000.toInt()
    }
}

/**
 * Returns a dp value: "16dp" gives 16f, and "32px" at density 2 gives 16f through toDp. Null gives
 * 0f. Any other suffix throws UnsupportedOperationException, and a non-numeric prefix throws
 * NumberFormatException.
 */
fun String?.parseDimension(density: Density): Float {
    if (this == null) return 0f
    return when {
        endsWith("dp") -> removeSuffix("dp").toFloat()
        endsWith("px") -> with(density) { removeSuffix("px").toFloat().toDp().value }
        else -> throw UnsupportedOperationException("value should ends with dp or px")
    }
}

/**
 * Matching is exact and case-sensitive, so "Clamp" or "repeat" throw.
 */
fun String.parseTileMode(): TileMode {
    return when (this) {
        "clamp" -> TileMode.Clamp
        "repeated" -> TileMode.Repeated
        "mirror" -> TileMode.Mirror
        else -> throw UnsupportedOperationException("unknown tileMode: $this")
    }
}

// Adds a packed integer offset to a packed float offset
fun Long.addOffsets(other: Long): Long {
    // The receiver's halves are float bits and other's halves are plain ints; (1.5f, 2.0f) plus
    // (3, -1) gives (4.5f, 1.0f), packed again with x in the high 32 bits.
    val x1 = Float.fromBits((this shr 32).toInt()) + (other shr 32).toInt()
    val y1 = Float.fromBits((this and 0xFFFFFFFFL).toInt()) + (other and 0xFFFFFFFFL).toInt()
    return packFloats(x1, y1)
}

/**
 * Fits values over knots with a least-squares polynomial of degree at most 2, writing the
 * coefficients lowest power first into coef. It builds the power basis and orthonormalises it by
 * Gram-Schmidt while recording the upper-triangular factor, then back-substitutes. One point gives
 * coef[0] = values[0], and two points give a straight line. Entries of coef above the effective
 * degree are left untouched. Knots [0,1,2] with values [1,3,5] give coef of about [1, 2, 0].
 */
fun computeCovarianceFit(knots: FloatArray, values: FloatArray, size: Int, coef: FloatArray) {
    require(size != 0) { "At least one point must be provided" }
    val effectiveDegree = min(2, size - 1)
    val basisSize = effectiveDegree + 1
    val basis = Array(basisSize) { FloatArray(size) }

    for (index in 0 until size) {
        // Row power holds each knot raised to that power, so the rows are 1, x and x squared.
        basis[0][index] = 1.0f
        for (power in 1 until basisSize) {
            basis[power][index] = basis[power - 1][index] * knots[index]
        }
    }
    val orthonormalBasis = Array(basisSize) { FloatArray(size) }
    val triangularFactor = Array(basisSize) { FloatArray(basisSize) }

    for (index in 0 until basisSize) {
        val vector = orthonormalBasis[index]
        val original = basis[index]
        System.arraycopy(original, 0, vector, 0, size)

        // subtract all projections on previous basis vectors
        for (previous in 0 until index) {
            val previousVector = orthonormalBasis[previous]
            val projectionCoef = dotProduct(vector, previousVector)
            for (idx in 0 until size) {
                vector[idx] -= previousVector[idx] * projectionCoef
            }
        }

        // normalize
        var norm = sqrt(dotProduct(vector, vector))
        // Repeated knots make a basis row linearly dependent, so its residual norm is near zero.
        // Such a row is zeroed, and the floor stops the division below from producing Infinity or NaN.
        if (norm < 1E-6f) {
            norm = 1E-6f
            vector.fill(0.0f)
        }
        val invNorm = 1.0f / norm
        for (idx in 0 until size) {
            vector[idx] *= invNorm
        }

        // compute orthogonal coefficients for this vector
        val orthoCoef = triangularFactor[index]
        for (prev in 0 until basisSize) {
            // Entries left of the diagonal are zero; entry prev is basis row prev projected on
            // this orthonormal vector, so the basis equals the orthonormal rows times this
            // triangular factor.
            orthoCoef[prev] = if (prev < index) 0.0f else dotProduct(vector, basis[prev])
        }
    }

    // compute coefficients for orthogonal basis
    for (power in effectiveDegree downTo 0) {
        // Back substitution runs from the highest power down, because each row of the factor only
        // involves coefficients already solved above it; a zero diagonal, left by a zeroed
        // dependent row, gives a coefficient of 0 instead of a division by zero.
        val vector = orthonormalBasis[power]
        var value = dotProduct(vector, values)
        val ortho = triangularFactor[power]
        for (lower in effectiveDegree downTo power + 1) {
            value -= ortho[lower] * coef[lower]
        }
        coef[power] = if (ortho[power] == 0.0f) 0.0f else value / ortho[power]
    }
}

/**
 * Numbers a wall by the position of its id in uniqueWalls(), then by its position in the full
 * receiver, then 0, so a wall dropped by deduplication still gets a number; the third distinct
 * wall is "Screen 3".
 */
fun List<Wall>.wallLabel(wall: Wall): String {
    val index = uniqueWalls().indexOfFirst { it.id == wall.id }.takeIf { it >= 0 }
        ?: indexOfFirst { it.id == wall.id }
    return "Screen ${(if (index >= 0) index else 0) + 1}"
}

/**
 * Reads the emoji metadata list from [buffer].
 *
 * @throws IOException if there was a problem reading the metadata.
 */
@Throws(IOException::class)
fun readMetadataBox(buffer: MappedByteBuffer): b4.b_2 {
    // A duplicate shares the bytes but has its own position and byte order, so the reads below and
    // the switch to little-endian leave the caller's buffer as it was.
    val scanBuffer = buffer.duplicate()
    scanBuffer.order(ByteOrder.BIG_ENDIAN)
    // The header is read as 4 skipped bytes, a 16-bit unsigned entry count masked into 0..65535,
    // then 6 more skipped bytes before the entries.
    scanBuffer.position(scanBuffer.position() + 4)
    val entryCount = scanBuffer.getShort().toInt() and 0xFFFF

    // More than 100 entries is refused outright instead of being scanned.
    if (entryCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    scanBuffer.position(scanBuffer.position() + 6)

    var metaOffset = -1L
    for (i in 0 until entryCount) {
        // Each entry is 16 bytes: a tag, 4 skipped bytes, a 32-bit offset widened through the mask
        // to a non-negative Long, and 4 more skipped bytes.
        val tag = scanBuffer.getInt()
        scanBuffer.position(scanBuffer.position() + 4)
        val offset = scanBuffer.getInt().toLong() and 0xFFFFFFFF
        scanBuffer.position(scanBuffer.position() + 4)
        if (1835365473 == tag) { // 'meta'
            metaOffset = offset
            break
        }
    }
    if (metaOffset != -1L) {
        // Moving by the difference between the offset and the current position lands the buffer at
        // metaOffset, measured from the start of the buffer.
        val initialPosition = (metaOffset - scanBuffer.position()).toInt()
        scanBuffer.position(scanBuffer.position() + initialPosition)
        // 12 bytes are skipped, then an unsigned item count is read; each item is 12 bytes, made
        // of a name, an offset and a third int that is read and dropped.
        scanBuffer.position(scanBuffer.position() + 12)
        val itemCount: Long = scanBuffer.getInt().toLong() and 0xFFFFFFFF
        for (i in 0 until itemCount) {
            val itemName = scanBuffer.getInt()
            val itemOffset: Long = scanBuffer.getInt().toLong() and 0xFFFFFFFF
            scanBuffer.getInt()
            if (1164798569 == itemName /* 'Emji' */ ||
                1701669481 == itemName /* 'emji' */) {
                // Offset is relative to the metaOffset position.
                scanBuffer.position((itemOffset + metaOffset).toInt())
                val box = b4.b_2()
                // From here the reads are little-endian. The int at the current position is an
                // offset relative to that position, and the int stored at tmpOffset is subtracted
                // from tmpOffset to reach the spot whose short is read last.
                scanBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val tmpOffset = scanBuffer.position() + scanBuffer.getInt(scanBuffer.position())
                box.g = scanBuffer
                box.d = tmpOffset
                box.e = tmpOffset - scanBuffer.getInt(tmpOffset)
                box.f = scanBuffer.getShort(box.e).toInt()
                return box
            }
        }
    }
    // Reached when the loop finds no matching entry or item.
    throw IOException("Cannot read metadata.")
}

/**
 * Remembers the result of [block], computed once per key set on the calling thread.
 */
@Composable
fun <T> rememberCachedValue(
    key1: g7.e_2,
    key2: g7.c_2,
    key3: Any,
    getDefault: () -> T,
    block: suspend (g7.q_2) -> T,
): MutableState<T> {
    // The scope value is one of the remember keys, so a new scope recomputes the value just as a
    // change to key1, key2 or key3 does.
    val scope = g7.s_2.b.current.a()
    return remember(key1, key2, key3, scope) {
        // runBlocking holds the composing thread until block finishes, so the first composition
        // with a new key set waits for the whole computation; later writes to the state come only
        // from callers.
        mutableStateOf(runBlocking { block(scope) })
    }
}

fun convertFontSizeToPx(
    fontSize: TextUnit,
    defaultFontSizePx: Float,
    density: Density
): Float {
    // Returns pixels for Sp and Em sizes and NaN for any other unit, such as Unspecified, so
    // callers must check the result for NaN.
    return when (fontSize.type) {
        // Above a font scale of 1.05, the size is taken as a ratio to the default size expressed
        // in sp and then multiplied by the default pixel size, so it follows whatever mapping the
        // density applies to that default. At or below 1.05, toPx is used directly.
        TextUnitType.Sp -> if (density.fontScale > 1.05) {
            val defaultSpSize = with(density) { defaultFontSizePx.toSp() }
            val scaleFactor = fontSize.value / defaultSpSize.value
            scaleFactor * defaultFontSizePx
        } else {
            with(density) { fontSize.toPx() }
        }

        TextUnitType.Em -> {
            // Em is relative to the default size: 1.5em with a 20px default gives 30px.
            fontSize.value * defaultFontSizePx
        }

        else -> Float.NaN
    }
}

/**
 * Rounds each half with Math.round, which rounds halves upward (2.5f becomes 3 and -2.5f becomes
 * -2), and packs x high and y low. y is masked so a negative value cannot fill the high 32 bits
 * and overwrite x.
 */
fun roundToIntOffset(packedOffset: Long): Long {
    val x = Math.round(Float.fromBits((packedOffset shr 32).toInt()))
    return (Math.round(Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL) or
        (x.toLong() shl 32)
}

/**
 * NaN throws, and values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE before
 * Math.round; 3e9 gives Int.MAX_VALUE and 2.5 gives 3.
 */
fun roundDoubleToInt(value: Double): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    if (value > 2.147483647E09) return Int.MAX_VALUE
    if (value < -2.147483648E09) return Int.MIN_VALUE
    return Math.round(value).toInt()
}

/**
 * NaN throws; Math.round on a Float already saturates at the Int bounds, so no separate clamp is
 * needed.
 */
fun roundFloatToInt(value: Float): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(value)
}

/**
 * Same rounding and packing as roundToIntOffset: x goes in the high 32 bits and y is masked into
 * the low 32 bits.
 */
fun roundOffsetToIntOffset(packedOffset: Long): Long {
    val x = Math.round(Float.fromBits((packedOffset shr 32).toInt()))
    return (Math.round(Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL) or
        (x.toLong() shl 32)
}

/**
 * Reads the display density and the configuration font scale. The third argument comes from
 * i3.b_2.a(fontScale) when that is non-null, otherwise from h3.n_2(fontScale).
 */
fun densityOf(context: Context): h3.e_2 {
    val fontScale = context.resources.configuration.fontScale
    val converter = i3.b_2.a(fontScale) ?: h3.n_2(fontScale)
    return h3.e_2(context.resources.displayMetrics.density, fontScale, converter)
}

/**
 * NaN throws; Math.round on a Double saturates at the Long bounds.
 */
fun roundDoubleToLong(value: Double): Long {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(value)
}

/**
 * Density 1 with font scale 1 makes dp, sp and px numerically equal; WallPreview measures text
 * with it.
 */
fun defaultDensity(): Density = Density(1.0f, 1.0f)

/**
 * An explicit name wins. A wall with both a parent group and a group is numbered 1-based by its
 * place among the receiver's walls with the same group id. If that group's first wall has a
 * parent, the suffix goes on its group name or name, as in "North.2". Otherwise it goes on the
 * group's display name. Walls without both ids, or an empty parent name, fall back to wallLabel.
 */
fun List<Wall>.wallFallbackName(wall: Wall): String {
    if (wall.name.isNotEmpty()) return wall.name
    val screen = wall.groupId
    if (wall.parentGroupId != null && screen != null) {
        val rows = filter { it.groupId == screen }
        // A wall missing from its own group rows counts as index 0 and gets the suffix ".1".
        val idx = rows.indexOfFirst { it.id == wall.id }.takeIf { it >= 0 } ?: 0
        val parent = rows.firstOrNull()
        if (parent?.parentGroupId != null) {
            val parentName = parent.groupName.ifEmpty { parent.name }
            return if (parentName.isNotEmpty()) "$parentName.${idx + 1}" else wallLabel(wall)
        }
        return "${rows.groupDisplayName(this)}.${idx + 1}"
    }
    return wallLabel(wall)
}

/**
 * Holds no pairing state of its own. Each edit builds a new list with mapIndexed, filterIndexed or
 * + and hands it to onChange, so the rows change only after the caller recomposes with that list.
 * The index captured by each row's lambdas picks which pairing is replaced or removed.
 */
@Composable
fun WallGroup(
    pairings: ArrayList<BackupPairing>,
    maxDisplays: Int,
    onChange: (List<BackupPairing>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            "Custom backup pairings",
            color = MaterialTheme.colorScheme.s,
            style = MaterialTheme.typography.o,
        )
        if (pairings.isEmpty()) {
            Text(
                "No backups yet, add a pairing to mirror a primary port.",
                color = MaterialTheme.colorScheme.j,
                style = MaterialTheme.typography.l,
            )
        }
        pairings.forEachIndexed { index, pairing ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PairingSelector(
                    label = "Backup",
                    value = pairing.backupDisplay,
                    maxDisplays = maxDisplays,
                    onChange = { display ->
                        onChange(
                            pairings.mapIndexed { i, item ->
                                if (i == index) BackupPairing(display, item.primaryDisplay) else item
                            }
                        )
                    },
                )
                Text(
                    "backs up",
                    color = MaterialTheme.colorScheme.s,
                    style = MaterialTheme.typography.l,
                )
                PairingSelector(
                    label = "Primary",
                    value = pairing.primaryDisplay,
                    maxDisplays = maxDisplays,
                    onChange = { display ->
                        onChange(
                            pairings.mapIndexed { i, item ->
                                if (i == index) BackupPairing(item.backupDisplay, display) else item
                            }
                        )
                    },
                )
                Spacer(Modifier.weight(1f))
                Text(
                    "\u2715",
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable { onChange(pairings.filterIndexed { i, _ -> i != index }) }
                        .padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.w,
                    fontWeight = FontWeight.h,
                    style = MaterialTheme.typography.k,
                )
            }
        }
        if (pairings.size < maxDisplays) {
            Text(
                "+ Add backup pairing",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable {
                        val used = pairings.map { it.backupDisplay }
                        // The new pairing takes the lowest display index not yet used as a backup,
                        // or 0 if none is free, with primary 0; maxDisplays 4 with backups [0, 2]
                        // adds BackupPairing(1, 0). The add control shows only while there are
                        // fewer pairings than displays.
                        val free = (0 until maxDisplays).firstOrNull { it !in used } ?: 0
                        onChange(pairings + BackupPairing(free, 0))
                    }
                    .padding(horizontal = 6.dp),
                color = MaterialTheme.colorScheme.a,
                fontWeight = FontWeight.h,
                style = MaterialTheme.typography.n,
            )
        }
    }
}

/**
 * Color.Unspecified adds no span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside
 * the span.
 */
fun Spannable.setColorSpan(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Reads each field of the platform back event and passes them to the h4.b_2 constructor in the
 * order swipe edge, progress, x, y, frame time; frameTimeMillis is only read on API 36 and later
 * and is 0 before that.
 */
fun toBackEventData(event: BackEvent): h4.b_2 {
    val touchX = event.touchX
    val touchY = event.touchY
    val progress = event.progress
    val swipeEdge = event.swipeEdge
    val frameTime = if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L
    return h4.b_2(swipeEdge, progress, touchX, touchY, frameTime)
}

/**
 * Sp sizes become an AbsoluteSizeSpan in whole pixels (dip false), rounded by roundFloatToInt,
 * which throws on NaN. Em sizes become a RelativeSizeSpan using the Em value as multiplier. Any
 * other unit adds no span.
 */
fun Spannable.setFontSizeSpan(fontSize: TextUnit, density: Density, start: Int, end: Int) {
    when (fontSize.type) {
        TextUnitType.Sp -> setSpan(
            AbsoluteSizeSpan(roundFloatToInt(with(density) { fontSize.toPx() }), false),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TextUnitType.Em -> setSpan(
            RelativeSizeSpan(fontSize.value),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Shows "label value" as a clickable row that opens a menu of displays 0 until maxDisplays. The
 * expanded flag lives in this composable and is cleared before onChange runs. Menu items show
 * 1-based screen numbers but pass the 0-based index, while the row shows value as given.
 */
@Composable
fun PairingSelector(
    label: String,
    value: Int,
    maxDisplays: Int,
    onChange: (Int) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Box {
        Row(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.r.copy(alpha = 0.4f))
                .clickable { expanded.value = true }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "$label $value",
                fontWeight = FontWeight.h,
                style = MaterialTheme.typography.l,
            )
            Text(
                "\u25be",
                color = MaterialTheme.colorScheme.j,
                style = MaterialTheme.typography.l,
            )
        }
        // heightIn caps the menu at 280dp however many displays are listed.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.heightIn(max = 280.dp),
        ) {
            for (displayIndex in 0 until maxDisplays) {
                DropdownMenuItem(
                    text = { Text("Screen ${displayIndex + 1}") },
                    onClick = {
                        expanded.value = false
                        onChange(displayIndex)
                    },
                )
            }
        }
    }
}

/**
 * A null list adds no span; otherwise the entries are converted in order into a platform
 * LocaleList and applied with exclusive edges.
 */
fun Spannable.setLocaleSpan(localeList: c3.b_2?, start: Int, end: Int) {
    if (localeList != null) {
        val locales = localeList.d.map { it.a }.toTypedArray()
        setSpan(
            LocaleSpan(LocaleList(*locales)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Throws IllegalArgumentException for a blank name, or for a name exactly equal to the serial name
 * of any descriptor in c7.y0_2.a.values, so each serial name belongs to one serializer.
 */
fun registerSerialDescriptor(serialName: String): c7.x0_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    for (serializer in c7.y0_2.a.values) {
        if (serialName == serializer.descriptor.serialName) {
            throw IllegalArgumentException(
                ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                    serialName + " there already exists " + serializer::class.simpleName +
                    ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
            )
        }
    }
    return c7.x0_2(serialName, a7.c_2.k)
}

/**
 * Splits targetRotation into pointCount angles taken from supportedSteps. The unit is the smallest
 * positive gap between distinct supported steps. The target becomes a whole number of units,
 * capped by each point's limit in the turn's direction and by one full turn. Units are spread
 * evenly, the remainder is placed symmetrically, and each angle snaps to the nearest supported
 * step. The flag tells whether the sum hits the target within 1e-6.
 */
fun distributeAngleSteps(
    targetRotation: Double,
    pointCount: Int,
    supportedSteps: List<Double>,
): AngleAssignment {
    // A zero or negative count returns an empty list, which counts as exact only for a zero
    // target.
    if (pointCount <= 0) {
        return AngleAssignment(0.0, emptyList(), targetRotation == 0.0)
    }

    val uniqueSteps = supportedSteps.distinct().sorted()
    val gaps = uniqueSteps.zipWithNext { previous, next -> next - previous }
    // Fewer than two distinct steps leave no positive gap, so minStep is null and the zero-filled
    // result at the end is used.
    val minStep = gaps.filter { it > 1e-9 }.minOrNull()

    if (uniqueSteps.isNotEmpty() && minStep != null && !(minStep <= 0.0)) {
        val direction = if (targetRotation >= 0.0) 1.0 else -1.0
        // The per-point cap in units is the largest step for a positive turn, or the size of the
        // most negative step for a negative turn; steps [-10, -5, 0, 5, 10] with unit 5 give 2
        // either way. With no step of the needed sign, max keeps the cap at 0 and no units are
        // handed out.
        val maxStepsPerPoint = max(
            0,
            roundDoubleToInt((if (direction > 0.0) uniqueSteps.last() else -uniqueSteps.first()) / minStep),
        )
        val targetSteps = roundDoubleToInt(abs(targetRotation) / minStep)
        val capacity = pointCount * maxStepsPerPoint
        // The total is the smallest of the rounded target, the combined capacity and the number of
        // units in 360 degrees.
        val totalSteps = min(targetSteps, min(capacity, floor(360.0 / minStep + 1e-9).toInt()))
        val signedSteps = IntArray(pointCount)
        if (pointCount > 0 && maxStepsPerPoint > 0) {
            val budget = min(totalSteps, capacity)
            // Example: steps [0, 5, 10], target 25 and 4 points give unit 5, cap 2, 5 units, a
            // base of 1 each and a remainder of 1.
            val baseSteps = min(budget / pointCount, maxStepsPerPoint)
            signedSteps.fill(baseSteps)
            var remainingSteps = budget - baseSteps * pointCount
            // The base is the budget divided by pointCount, so the remainder is below pointCount
            // unless the base hit the cap, where it is 0. The outward pass adds every index, so
            // the single pass below, giving each slot at most one more unit, uses it all.
            if (remainingSteps > 0) {
                // Leftover steps go to symmetric slots first, then outwards from the centre
                val extraSlots = LinkedHashSet<Int>()
                val extraCount = remainingSteps / 2
                val half = max(1, pointCount / 2)
                for (index in 0 until extraCount) {
                    // Pairs are spread over the first half and mirrored. With 4 points and a
                    // remainder of 2, the one pair has offset (0.5·2/1) = 1, so slots 1 and 2 give
                    // [1, 2, 2, 1] units. An odd remainder also claims the centre, index 1 of 4,
                    // which turns the first example into [1, 2, 1, 1] and angles [5, 10, 5, 5],
                    // summing to 25.
                    val offset = ((index + 0.5) * half / extraCount).toInt().coerceIn(0, half - 1)
                    extraSlots.add(offset)
                    extraSlots.add(pointCount - 1 - offset)
                }
                if (remainingSteps % 2 == 1) extraSlots.add((pointCount - 1) / 2)
                val center = (pointCount - 1) / 2
                // Then every index follows from the centre outward, left before right;
                // LinkedHashSet keeps the earlier slots first and ignores repeats.
                for (offset in 0..pointCount) {
                    for (idx in intArrayOf(center - offset, center + offset)) {
                        if (idx >= 0 && idx < pointCount) extraSlots.add(idx)
                    }
                }
                for (index in extraSlots.toList()) {
                    if (remainingSteps == 0) break
                    if (signedSteps[index] < maxStepsPerPoint) {
                        signedSteps[index]++
                        remainingSteps--
                    }
                }
            }
        }

        val assignedAngles = ArrayList<Double>(pointCount)
        for (index in 0 until pointCount) {
            val ideal = minStep * signedSteps[index] * direction
            // Snap to the closest supported step
            val nearest = uniqueSteps.minByOrNull { abs(it - ideal) }
            assignedAngles.add(nearest ?: ideal)
        }
        // Snapping can move an angle off a multiple of the unit when the supported steps are
        // unevenly spaced, so the actual sum is recomputed and compared with the target.
        val actualRotation = assignedAngles.sum()
        return AngleAssignment(actualRotation, assignedAngles, abs(actualRotation - targetRotation) < 1e-6)
    }

    // With no usable unit every point gets 0, and the result is exact only when the target is 0.
    val assigned = ArrayList<Double>(pointCount)
    repeat(pointCount) { assigned.add(0.0) }
    return AngleAssignment(0.0, assigned, targetRotation == 0.0)
}

/**
 * Packs the raw float bits of val1 into the high 32 bits and of val2 into the low 32 bits; val2 is
 * masked so its sign extension cannot overwrite val1.
 */
fun packFloats(val1: Float, val2: Float): Long =
    (val2.toRawBits().toLong() and 0xFFFFFFFFL) or (val1.toRawBits().toLong() shl 32)

/**
 * Reports the whole text as the extracted content. A partialStartOffset of -1 tells the input
 * method that the full text is supplied rather than a changed range. FLAG_SINGLE_LINE is set only
 * when the text has no line break.
 */
fun TextFieldValue.toExtractedText(): ExtractedText {
    val extracted = ExtractedText()
    val content = annotatedString.text
    extracted.text = content
    extracted.startOffset = 0
    extracted.partialEndOffset = content.length
    extracted.partialStartOffset = -1
    extracted.selectionStart = selection.min
    extracted.selectionEnd = selection.max
    extracted.flags = if ('\n' !in annotatedString.text) ExtractedText.FLAG_SINGLE_LINE else 0
    return extracted
}

/**
 * Picks an anchor wall, works out its index, processor resolver and processor map, and draws the
 * preview on a Canvas, measuring text at density 1. Each derived value is remembered with the
 * inputs it reads, so a new allWalls or processorConfigs recomputes it. With no processor configs,
 * the resolver is null and the map is empty.
 */
@Composable
fun WallPreview(
    wall: Wall,
    allWalls: List<Wall>,
    processorConfigs: List<*>,
    style: PreviewStyle,
    highlighted: Set<*>,
    modifier: Modifier,
) {
    // The first visible wall of the same group anchors the preview
    val anchor = remember(wall.id, allWalls) {
        val groupId = wall.groupId
        if (groupId != null) {
            // If every wall of the group is hidden, the wall itself becomes the anchor.
            allWalls.firstOrNull { it.groupId == groupId && !it.isHidden() } ?: wall
        } else {
            wall
        }
    }
    val wallIndex = remember(anchor.id, allWalls) { indexOfWall(allWalls, anchor) }
    val resolver = remember(anchor.id, allWalls, processorConfigs) {
        if (processorConfigs.isNotEmpty()) processorResolver(anchor, allWalls, processorConfigs) else null
    }
    val processorMap = remember(allWalls, processorConfigs) {
        if (processorConfigs.isEmpty()) emptyMap() else assignProcessors(allWalls, processorConfigs)
    }
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val layoutDirection = LocalLayoutDirection.current
    val textMeasurer = remember(fontFamilyResolver) {
        TextMeasurer(fontFamilyResolver, defaultDensity(), layoutDirection)
    }
    val scratch = remember { t1.b_2() }
    // The width and height that layoutWidth and layoutHeight give for a list holding only this
    // wall, recomputed when the wall changes.
    val wallSize = remember(wall) { wallCenterPacked(wall) }
    Canvas(modifier) {
        drawWallPreview(
            style, scratch, layoutDirection, wallSize, wall, anchor, textMeasurer,
            allWalls, wallIndex, resolver, processorMap, highlighted,
        )
    }
}

/**
 * Density scaling applies only when the source density is higher than the target, so images are
 * scaled down but never up; 480 into 240 decodes at half size, while 160 into 320 decodes at
 * native size.
 */
fun ByteArray.decodeImageBitmap(inDensity: Int, inTargetDensity: Int): ImageBitmap {
    val options = BitmapFactory.Options()
    if (inDensity > inTargetDensity) {
        options.inDensity = inDensity
        options.inTargetDensity = inTargetDensity
    }
    val bitmap = BitmapFactory.decodeByteArray(this, 0, size, options)
    return bitmap.asImageBitmap()
}

/**
 * Returns a new array two entries longer, with key at index and value at index+1 and later entries
 * shifted right; [a, b, c, d] with index 2 gives [a, b, key, value, c, d]. index must lie between
 * 0 and array.size, or copyInto throws.
 */
fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index + 2, index, array.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * Float.toInt truncates toward zero, saturates at the Int bounds and maps NaN to 0, so (-1.7f,
 * 2.9f) gives (-1, 2).
 */
fun truncateToIntOffset(packedOffset: Long): Long {
    val x = Float.fromBits((packedOffset shr 32).toInt()).toInt()
    return (Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt()).toInt().toLong() and 0xFFFFFFFFL) or
        (x.toLong() shl 32)
}

/**
 * Returns a new array two entries shorter, without the entries at index and index+1; [a, b, k, v,
 * c] with index 2 gives [a, b, c]. The array needs at least index+2 entries.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

/**
 * Turns each packed Int half into a Float and repacks the raw bits, x high and y low; ints above
 * 2^24 in size can lose precision in that conversion.
 */
fun intOffsetToOffset(packedIntOffset: Long): Long {
    val x = (packedIntOffset shr 32).toInt().toFloat().toRawBits().toLong()
    return ((packedIntOffset and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL) or (x shl 32)
}

/**
 * Returns a new array one entry shorter, without the entry at index, with later entries shifted
 * left.
 */
fun removeAtIndex(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

// Keeps one wall per parent group, else one per group; ungrouped walls are all kept
fun List<Wall>.uniqueWalls(): ArrayList<Wall> {
    val groupIds = LinkedHashSet<String>()
    val parentGroupIds = LinkedHashSet<String>()
    val list = ArrayList<Wall>()
    for (wall in this) {
        val parentGroupId = wall.parentGroupId?.toString()
        val groupId = wall.groupId?.toString()
        // A parent group id decides alone when present, so a wall with both ids is deduplicated
        // only by parent, and kept walls stay in first-seen order. Walls with parent P, parent P,
        // group G, group G and no ids keep the first P, the first G and the ungrouped one.
        if (if (parentGroupId != null) parentGroupIds.add(parentGroupId) else if (groupId != null) groupIds.add(groupId) else true) {
            list.add(wall)
        }
    }
    return list
}

fun JsonEncoder.requireJsonEncoder() {
    if ((this as? JsonEncoder) == null) throw IllegalStateException("This serializer can be used only with Json format." +
        "Expected Encoder to be JsonEncoder, got ${this::class}")
}

/**
 * Compresses with a Deflater at BEST_COMPRESSION in its default zlib-wrapped format.
 */
fun ByteArray.deflateBytes(): ByteArray {
    val deflater = Deflater(Deflater.BEST_COMPRESSION)
    try {
        deflater.setInput(this)
        deflater.finish()
        // The output buffer starts at a quarter of the input size, at least 64 bytes, and grows as
        // needed.
        val output = ByteArrayOutputStream(
            java.lang.Math.max(64, this.size / 4)
        )
        val buffer = ByteArray(64 * 1024)
        // finish() was already called, so the loop drains output until finished() is true; end()
        // in finally frees the deflater's native memory even if the loop throws.
        while (!deflater.finished()) {
            val count = deflater.deflate(buffer)
            output.write(buffer, 0, count)
        }
        return output.toByteArray()
    } finally {
        deflater.end()
    }
}

/**
 * Feeds value into the state held in this.e. When e2.v_2.b(value) holds, both stores and the
 * stored last value are cleared first. When e2.v_2.d(value) is false, each item of value.b() and
 * then value itself go to state.a, with positions moved by positionOffset through q1.b_2.f. When
 * it is true and value.b is over 40 past the stored value, the stores are cleared instead. Each
 * call then stores value.b, so calls must come in order; stored 100 and value.b 150 with d true
 * clears and stores 150.
 */
fun a3.g0_2.applyHistoryUpdate(
    value: e2.w_2,
    positionOffset: Long,
) {
    val state = this.e as f2.b_2
    val builder = state.b
    val backup = state.a
    if (e2.v_2.b(value)) {
        backup.d.fill(null)
        backup.e = 0
        builder.d.fill(null)
        builder.e = 0
        state.c = 0L
    }
    if (!e2.v_2.d(value)) {
        for (item in value.b()) {
            state.a(item.a, q1.b_2.f(item.e, positionOffset))
        }
        state.a(value.b, q1.b_2.f(value.n, positionOffset))
    }
    if (e2.v_2.d(value) && value.b - state.c > 40L) {
        backup.d.fill(null)
        backup.e = 0
        builder.d.fill(null)
        builder.e = 0
        state.c = 0L
    }
    state.c = value.b
}

/**
 * Returns the width and height that layoutWidth and layoutHeight give for a list holding only this
 * wall.
 */
fun wallCenterPacked(wall: Wall): Size {
    return Size(layoutWidth(listOf(wall)), layoutHeight(listOf(wall)))
}

/**
 * Returns the receiver as a JsonDecoder, or throws IllegalStateException naming the actual decoder
 * class when it belongs to another format.
 */
fun Decoder.requireJsonDecoder(): JsonDecoder {
    val decoder = this as? JsonDecoder
    if (decoder == null) throw IllegalStateException("This serializer can be used only with Json format." +
        "Expected Decoder to be JsonDecoder, got ${this::class}")
    return decoder
}

/**
 * Rejects a blank name or StructureKind.CLASS with IllegalArgumentException before building; the
 * element count passed on is read from the builder right after it is created.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor
): a7.f_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    if (kind == StructureKind.CLASS)
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")

    val builder = a7.a_2(serialName)
    return a7.f_2(serialName, kind, builder.b.size,
        typeParameters.toList(), builder
    )
}

/**
 * Splits the visible walls into lists in order of first appearance. Each list holds all visible
 * walls sharing a parent group id, else all sharing a group id, else one wall alone. Hidden walls
 * are dropped first, and a wall already placed in a list is skipped when the loop reaches it.
 */
fun List<Wall>.groupConnectedWalls(): ArrayList<List<Wall>> {
    val waitingList = filter { !it.isHidden() }
    val groups = ArrayList<List<Wall>>()
    val visited = LinkedHashSet<String>()
    for (item in waitingList) {
        if (item.id.toString() in visited) continue
        val parentGroupId = item.parentGroupId?.toString()
        val groupId = item.groupId?.toString()
        if (parentGroupId != null) {
            val group = waitingList.filter { it.parentGroupId?.toString() == parentGroupId }
            group.forEach { visited += it.id.toString() }
            groups.add(group)
            continue
        }
        if (groupId != null) {
            val group = waitingList.filter { it.groupId?.toString() == groupId }
            group.forEach { visited += it.id.toString() }
            groups.add(group)
            continue
        }
        visited += item.id.toString()
        groups.add(listOf(item))
    }
    return groups
}

// Cross product of (right - left) and (source - left)
fun crossProduct(left: Pair<Double, Double>, right: Pair<Double, Double>, source: Pair<Double, Double>): Double {
    val dx1 = right.first - left.first
    val dy1 = source.second - left.second
    val dx2 = source.first - left.first
    val dy2 = right.second - left.second
    return dx1 * dy1 - dx2 * dy2
}

/**
 * A null closeable does nothing. With no cause, an exception from close propagates. With a cause,
 * that exception is attached to cause as suppressed and not thrown, so the caller can rethrow
 * cause.
 */
fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
    when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else -> try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Points on any of the four edges count as inside, so x equal to rect.right returns true.
 */
fun containsInclusive(rect: Rect, x: Float, y: Float): Boolean {
    if (x <= rect.right && rect.left <= x) {
        if (y <= rect.bottom && rect.top <= y) {
            return true
        }
    }
    return false
}

/**
 * Returns true when the total turn exceeds a full circle, with a 1e-6 tolerance, or when any two
 * non-adjacent segments of the chain from buildArcPoints properly cross. Neighbouring segments
 * share a point and are never compared. Touching or collinear segments give a zero cross product
 * and do not count. An empty chain has no segments and gives false.
 */
fun hasSelfIntersection(size: Double, angles: List<Double>, useOffset: Boolean): Boolean {
    if (abs(angles.sum()) > 360.000001) return true
    val points = buildArcPoints(size, angles, useOffset)
    val lastIndex = points.size - 1
    for (first in 0 until lastIndex) {
        // Starting at first + 2 skips the neighbour that shares an endpoint with segment first.
        for (second in first + 2 until lastIndex) {
            val a = points[first]
            val b = points[first + 1]
            val c = points[second]
            val d = points[second + 1]
            val r1 = crossProduct(c, d, a)
            val r2 = crossProduct(c, d, b)
            val r3 = crossProduct(a, b, c)
            val r4 = crossProduct(a, b, d)
            // Segments cross when each one's ends lie on opposite sides of the other
            if (((r1 > 0.0 && r2 < 0.0) || (r1 < 0.0 && r2 > 0.0)) &&
                ((r3 > 0.0 && r4 < 0.0) || (r3 < 0.0 && r4 > 0.0))
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * Lays out sidesCount+1 segments of length size from the origin, heading at minus half the total
 * turn and turning by each angle after each segment. Returns the total turn, the chain length, the
 * straight start-to-end distance, the largest point distance from that chord, and radius size /
 * (2·sin(avg/2)), or null for an average turn of 0.01 degrees or less. Three 90° angles with size
 * 1 draw a closed unit square, with radius about 0.707.
 */
fun computeArcMetrics(
    size: Double,
    anglesDeg: List<Double>,
): ArcMetrics {
    val sidesCount = anglesDeg.size
    val perimeter = (sidesCount + 1) * size
    val totalAngle = anglesDeg.sum()
    // A non-positive size or no angles gives a degenerate result: a closing distance equal to the
    // perimeter, no deviation and no radius.
    if (size <= 0.0 || anglesDeg.isEmpty()) {
        return ArcMetrics(totalAngle, perimeter, perimeter, 0.0, null)
    }

    var currentAngle = -totalAngle / 2.0 * PI / 180.0
    val xs = DoubleArray(sidesCount + 2)
    val ys = DoubleArray(sidesCount + 2)
    xs[0] = 0.0
    ys[0] = 0.0

    var currentX = 0.0
    var currentY = 0.0
    for (index in 0..sidesCount) {
        currentX += cos(currentAngle) * size
        currentY += sin(currentAngle) * size
        val pointIndex = index + 1
        xs[pointIndex] = currentX
        ys[pointIndex] = currentY

        if (index < anglesDeg.size) {
            currentAngle += anglesDeg[index] * PI / 180.0
        }
    }

    val closingDistance = hypot(xs.last() - xs.first(), ys.last() - ys.first())
    var maxDeviation = 0.0
    val lineLength = hypot(xs.last() - xs.first(), ys.last() - ys.first())
    if (lineLength > 1e-9) {
        val x0 = xs.first()
        val y0 = ys.first()
        for (index in xs.indices) {
            // Each point's distance from the chord is its cross product with the chord from the
            // start, divided by the chord length; the check is skipped when the chain closes,
            // leaving 0.
            val deviation = abs((xs[index] - x0) * (ys.last() - y0) - (ys[index] - y0) * (xs.last() - x0)) / lineLength
            if (deviation > maxDeviation) {
                maxDeviation = deviation
            }
        }
    }

    val avgAngle = abs(totalAngle) / anglesDeg.size
    val radius = if (avgAngle > 0.01) size / (sin(avgAngle * PI / 360.0) * 2.0) else null
    return ArcMetrics(totalAngle, perimeter, closingDistance, maxDeviation, radius)
}

/**
 * Returns the points of the chain that the metrics use. Without offset there are anglesDeg.size+1
 * full-length segments, turning after each, giving anglesDeg.size+2 points as in
 * computeArcMetrics. With offset there is one half-length segment per angle, turning before each,
 * giving anglesDeg.size+1 points as in computeEdgeMetrics. No angles or a non-positive size give
 * an empty list.
 */
fun buildArcPoints(
    size: Double,
    anglesDeg: List<Double>,
    useOffset: Boolean,
): List<Pair<Double, Double>> {
    if (anglesDeg.isEmpty() || size <= 0.0) return emptyList()

    val step = if (useOffset) size / 2.0 else size
    val totalAngle = anglesDeg.sum()
    val points = ArrayList<Pair<Double, Double>>(anglesDeg.size + 2)
    var angle = -totalAngle / 2.0 * PI / 180.0
    var x = 0.0
    var y = 0.0
    points += Pair(0.0, 0.0)

    if (useOffset) {
        for (delta in anglesDeg) {
            angle += delta * PI / 180.0
            x += cos(angle) * step
            y += sin(angle) * step
            points += Pair(x, y)
        }
    } else {
        repeat(anglesDeg.size + 1) { index ->
            x += cos(angle) * step
            y += sin(angle) * step
            points += Pair(x, y)
            if (index < anglesDeg.size) {
                angle += anglesDeg[index] * PI / 180.0
            }
        }
    }

    return points
}

/**
 * Sums over the length of a, so b must have at least as many entries; empty arrays give 0.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0.0f
    for (index in a.indices) {
        sum += a[index] * b[index]
    }
    return sum
}

/**
 * Primitive classes stay primitive here, so Int::class gives the primitive int class, unlike
 * toBoxedClass; the cast to Class<T> is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toJavaClassStrict(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Works on half-length steps, two per side, so the perimeter is (edge angle count / 2) times size
 * and each turn comes before its half step. The returned length is the straight start-to-end
 * distance, and the radius uses the half step as chord: step / (2·sin(avg/2)). Edge angles [10,
 * 10] with size 2 make one side and a perimeter of 2.
 */
fun computeEdgeMetrics(
    size: Double,
    edgeAnglesDeg: List<Double>,
): ArcMetrics {
    val sidesCount = edgeAnglesDeg.size / 2
    val perimeter = sidesCount * size
    val totalAngle = edgeAnglesDeg.sum()
    if (size <= 0.0 || edgeAnglesDeg.isEmpty()) {
        return ArcMetrics(totalAngle, perimeter, perimeter, 0.0, null)
    }

    val step = size / 2.0
    var currentAngle = -totalAngle / 2.0 * PI / 180.0
    val xs = DoubleArray(edgeAnglesDeg.size + 1)
    val ys = DoubleArray(edgeAnglesDeg.size + 1)
    var currentX = 0.0
    var currentY = 0.0

    for (index in edgeAnglesDeg.indices) {
        currentAngle += edgeAnglesDeg[index] * PI / 180.0
        currentX += cos(currentAngle) * step
        currentY += sin(currentAngle) * step
        xs[index + 1] = currentX
        ys[index + 1] = currentY
    }

    val arcLength = hypot(xs.last() - xs.first(), ys.last() - ys.first())
    var maxDeviation = 0.0
    val lineLength = hypot(xs.last() - xs.first(), ys.last() - ys.first())
    if (lineLength > 1e-9) {
        val x0 = xs.first()
        val y0 = ys.first()
        for (index in xs.indices) {
            val deviation = abs((xs[index] - x0) * (ys.last() - y0) - (ys[index] - y0) * (xs.last() - x0)) / lineLength
            if (deviation > maxDeviation) {
                maxDeviation = deviation
            }
        }
    }

    val avgAngle = abs(totalAngle) / edgeAnglesDeg.size
    val radius = if (avgAngle > 0.01) step / (sin(avgAngle * PI / 360.0) * 2.0) else null
    return ArcMetrics(totalAngle, perimeter, arcLength, maxDeviation, radius)
}
