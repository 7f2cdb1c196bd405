package com.lorlanix.ui.summary

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Copies [value] to the clipboard on long-press and marks it as copied. */
internal fun copyOnLongPress(
    clipboard: androidx.compose.ui.platform.ClipboardManager,
    value: String,
    copied: androidx.compose.runtime.MutableState<Boolean>,
): suspend PointerInputScope.() -> Unit = {
    // Only onLongPress is set, so plain taps do nothing here; detection runs until pointerInput
    // restarts it.
    detectTapGestures(
        onLongPress = CopyOnTap(clipboard, value, copied),
    )
}
