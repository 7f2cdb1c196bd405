/*
 * Click handler that flips the shared powerWatts flag on each call.
 */
package com.lorlanix.ui.summary

internal class TogglePowerWatts(
    private val powerWatts: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { powerWatts.value = !powerWatts.value }
}
