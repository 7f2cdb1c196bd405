package com.lorlanix.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable

/**
 * Held in an object, so every caller shares one lambda instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsFormComponents {
  // Trailing icon of a dropdown field shown in its collapsed state
  val lambda130948020: @Composable () -> Unit = {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = false)
  }
}
