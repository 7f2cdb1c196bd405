package com.lorlanix.color

/** One audit finding: severity, title, consequence, fix, and the affected entries grouped by value. */
data class SignalFinding(
    val severity: AuditSeverity,
    val title: String,
    val consequence: String,
    val fix: String,
    val byValue: Map<String, List<String>>,
) {
    /**
     * Only BLOCKING severity sets this; every other severity leaves it false.
     */
    val mustFixFirst: Boolean get() = severity == AuditSeverity.BLOCKING
}
