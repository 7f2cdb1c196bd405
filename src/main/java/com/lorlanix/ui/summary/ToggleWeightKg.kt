/*
 * Click handler that flips the shared weightKg flag on each call.
 */
package com.lorlanix.ui.summary

internal class ToggleWeightKg(
    private val weightKg: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { weightKg.value = !weightKg.value }
}
