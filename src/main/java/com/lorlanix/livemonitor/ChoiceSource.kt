package com.lorlanix.livemonitor

/**
 * Where a control's choice list comes from: the static options, the
 * input list, the test pattern list, or a list at a fixture path
 * ([Fixture]).
 */
sealed interface ChoiceSource {
    data object Static : ChoiceSource
    data object Inputs : ChoiceSource
    data object TestPatterns : ChoiceSource
    /**
     * The only case carrying data; two Fixtures are equal exactly when their paths are equal.
     */
    data class Fixture(val path: List<String>) : ChoiceSource
}
