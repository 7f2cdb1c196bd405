package com.lorlanix.ui.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager

/** One card of the stats row; [index] selects its label/value pair from [items]. */
@Composable
internal fun LazyItemScope.StatsCardItem(
    items: List<*>,
    index: Int,
    clipboard: ClipboardManager,
    powerWatts: MutableState<Boolean>,
    weightKg: MutableState<Boolean>,
    sizeMetric: MutableState<Boolean>,
    copied: MutableState<Boolean>,
) {
    // Each item must be a Pair of label and value Strings; the cast is unchecked.
    val (label, value) = items[index] as Pair<String, String>
    val isResolution = label == "Resolution"
    // Only the Power, Weight and Size cards toggle on tap; other labels get no click action.
    val onCardTap: (() -> Unit)? = when (label) {
        "Power" -> remember { TogglePowerWatts(powerWatts) }
        "Weight" -> remember { ToggleWeightKg(weightKg) }
        "Size" -> remember { ToggleSizeMetric(sizeMetric) }
        else -> null
    }
    // The Resolution card shows "COPIED ✓" once its value has been copied.
    val cardLabel = if (isResolution && copied.value) "COPIED ✓" else label
    // pointerInput is keyed on the value, so the handler restarts when it changes.
    val cardModifier: androidx.compose.ui.Modifier = if (isResolution) {
        // Rebuilt when clipboard or value changes, so a long-press never copies a stale value.
        val longPressHandler = remember(clipboard, value) {
            copyOnLongPress(clipboard, value, copied)
        }
        Modifier.pointerInput(value, longPressHandler)
    } else {
        // Resolution reacts to long-press only; cards without a toggle get a plain Modifier.
        onCardTap?.let { toggle ->
            val onToggle = remember(toggle) { ClickForwarder(toggle) }
            Modifier.clickable(onClick = onToggle)
        } ?: Modifier
    }
    StatChip(label = cardLabel, value = value, modifier = cardModifier)
}
