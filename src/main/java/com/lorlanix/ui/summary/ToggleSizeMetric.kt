/*
 * Click handler that flips the shared sizeMetric flag on each call.
 */
package com.lorlanix.ui.summary

internal class ToggleSizeMetric(
    private val sizeMetric: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { sizeMetric.value = !sizeMetric.value }
}
