package com.lorlanix.mobile

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer change in the initial pass so the controls underneath never receive input.
internal val ControlsDisabled: suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass runs from parent to child, so consuming here comes before the
            // children handle the event.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            event.changes.forEach { it.consume() }
        }
    }
}
