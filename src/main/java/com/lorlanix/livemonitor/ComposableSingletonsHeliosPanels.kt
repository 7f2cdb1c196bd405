/*
 * Holds one composable lambda that renders "Apply" in small label typography, shaped for a
 * button's row-scoped content slot.
 */
package com.lorlanix.livemonitor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The object initializes the lambda once, so every caller gets the same instance.
 */
object ComposableSingletonsHeliosPanels {
    // Label of the "Apply" text button.
    internal val applyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Apply",
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
