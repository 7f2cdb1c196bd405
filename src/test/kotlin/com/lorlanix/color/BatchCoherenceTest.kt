/*
 * Tests `BatchCoherence.analyse` on three screens of one processor whose green primaries differ.
 * The expected verdict, worst pair, clusters and option availability are spelled out.
 */
package com.lorlanix.color

import com.lorlanix.models.ProcessorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BatchCoherenceTest {

    /**
     * All samples share red, blue and white, and only green x varies. Any difference found must
     * therefore be in green, and white ΔE must be zero.
     */
    private fun screen(name: String, greenX: Double) = ScreenSample(
        screenId = name, screenName = name, processorKey = "p",
        red = XyYData(0.68, 0.32, 100.0),
        green = XyYData(greenX, 0.69, 300.0),
        blue = XyYData(0.15, 0.06, 50.0),
        white = XyYData(0.3127, 0.3290, 450.0),
    )

    @Test fun oddGreenScreenMakesTwoClustersAndAnIncoherentVerdict() {
        // A and B are identical. C's green x is 0.035 higher, which puts it in a cluster of its
        // own and makes A–C the first worst pair.
        val samples = listOf(screen("A", 0.265), screen("B", 0.265), screen("C", 0.30))

        val r = BatchCoherence.analyse(
            "p", "MCTRL4K", samples, ProcessorColor.capabilityOf(ProcessorType.NOVA_MCTRL4K),
        )!!

        assertEquals(Coherence.INCOHERENT, r.verdict)
        assertTrue(r.worstColorDeltaE >= BatchCoherence.INCOHERENT_ABOVE)
        assertEquals("A" to "C", r.worstPair)
        assertEquals("green", r.worstChannel)
        assertEquals(0.0, r.whiteDeltaE, 0.0)
        assertEquals(listOf(listOf("A", "B"), listOf("C")), r.clusters)
        // A parametric processor cannot calibrate panels; two clusters can each get a processor.
        assertFalse(r.options[0].available)
        assertTrue(r.options[1].available)
    }
}
