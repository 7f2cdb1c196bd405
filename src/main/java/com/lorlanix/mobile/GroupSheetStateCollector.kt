/*
 * Turns bottom sheet value changes into a boolean callback: Expanded reports true,
 * PartiallyExpanded reports false, and Hidden reports nothing.
 */
package com.lorlanix.mobile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterial3Api::class)
internal class GroupSheetStateCollector(
    private val report: State<(Boolean) -> Unit>,
) : FlowCollector<SheetValue> {
    /**
     * Reads report.value on each emission, so the callback current at that moment is the one
     * invoked.
     */
    override suspend fun emit(value: SheetValue) {
        when (value) {
            SheetValue.Expanded -> report.value.invoke(true)
            SheetValue.PartiallyExpanded -> report.value.invoke(false)
            SheetValue.Hidden -> Unit
        }
    }
}
