/*
 * Checks the audit of recorded signal paths. Disagreements between paths become findings ranked by
 * severity, and a path with no recorded settings counts as missing rather than as a disagreement.
 */
package com.lorlanix.color

import org.junit.Assert.assertEquals
import org.junit.Test

class SignalPathAuditTest {

    @Test fun rangeDisagreementBlocksAndComesBeforeFrameRate() {
        val paths = listOf(
            SignalPath("a", "A", bitDepth = 10, range = QuantisationRange.FULL, frameRateHz = 50),
            SignalPath("b", "B", bitDepth = 10, range = QuantisationRange.LIMITED, frameRateHz = 60),
            SignalPath("c", "C"),
        )

        val r = SignalPathAudit.audit(paths)

        // Bit depth agrees at 10 and yields no finding; the range split is blocking and comes
        // before the 50 versus 60 Hz frame rate split, which is minor.
        assertEquals(listOf(AuditSeverity.BLOCKING, AuditSeverity.MINOR), r.findings.map { it.severity })
        assertEquals(
            mapOf("Full (0–255)" to listOf("A"), "Limited (16–235)" to listOf("B")),
            r.findings[0].byValue,
        )
        assertEquals(1, r.blockers.size)
        assertEquals(2, r.pathsRecorded)
        assertEquals(listOf("C"), r.pathsMissing)
    }
}
