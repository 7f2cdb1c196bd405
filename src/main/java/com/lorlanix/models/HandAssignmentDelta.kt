/*
 * Holds processor and distribution box counts as a change, both zero by default.
 */
package com.lorlanix.models

data class HandAssignmentDelta(
    val processors: Int = 0,
    val distributionBoxes: Int = 0,
)
