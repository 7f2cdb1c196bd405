package com.lorlanix.color

import org.junit.Assert.assertEquals
import org.junit.Test

class CubeLutTest {

    @Test fun nodesAreDecodedCorrectedAndReEncoded() {
        val halveRed = Mat3(listOf(listOf(0.5, 0.0, 0.0), listOf(0.0, 1.0, 0.0), listOf(0.0, 0.0, 1.0)))

        val lines = CubeLut.build(halveRed, targetGamma = 2.0, wallGamma = 1.0, size = 3).lines()

        assertEquals("LUT_3D_SIZE 3", lines.first { it.startsWith("LUT_3D_SIZE") })
        val rows = lines.dropWhile { !it.startsWith("DOMAIN_MAX") }.drop(1).filter { it.isNotBlank() }
        assertEquals(27, rows.size)
        // R runs fastest: row 1 is node (1, 0, 0) → 0.5² = 0.25 linear, halved → 0.125.
        assertEquals("0.125000 0.000000 0.000000", rows[1])
        // Last row is (2, 2, 2): white with red halved.
        assertEquals("0.500000 1.000000 1.000000", rows[26])
    }
}
