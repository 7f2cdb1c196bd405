package com.lorlanix.ui.exports.pdf

/** Growable byte sink — the JVM-agnostic replacement for ByteArrayOutputStream. */
class ByteSink(initial: Int = 1 shl 16) {
    private var buf = ByteArray(initial)
    var size: Int = 0
        private set

    fun write(bytes: ByteArray) {
        if (size + bytes.size > buf.size) {
            // Start from at least 1 so doubling can grow a zero-capacity buffer.
            var cap = maxOf(buf.size, 1)
            // Capacity doubles until the write fits: capacity 8 with 6 used and a 5-byte write
            // grows to 16.
            while (cap < size + bytes.size) cap *= 2
            buf = buf.copyOf(cap)
        }
        bytes.copyInto(buf, size)
        size += bytes.size
    }

    /**
     * Returns a new array trimmed to the written size; spare capacity is dropped.
     */
    fun toByteArray(): ByteArray = buf.copyOf(size)
}
