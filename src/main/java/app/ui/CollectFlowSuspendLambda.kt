package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Consumes every pointer event in the initial pass so nothing underneath receives it.
suspend fun AwaitPointerEventScope.CollectFlowSuspendLambda(): Nothing {
    // Never returns; the loop ends only when the surrounding pointer-input coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        for (change in event.changes) {
            change.consume()
        }
    }
}
