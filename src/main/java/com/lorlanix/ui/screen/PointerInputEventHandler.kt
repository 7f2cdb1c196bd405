package com.lorlanix.ui.screen

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A pointer-input block as an object, for the overlay gesture handlers. Compose UI 1.8 has this
 * type in androidx.compose.ui.input.pointer; the 1.7 line this app builds with takes a lambda.
 */
internal fun interface PointerInputEventHandler {
    suspend fun PointerInputScope.invoke()
}

internal fun Modifier.pointerInput(key1: Any?, handler: PointerInputEventHandler): Modifier =
    pointerInput(key1) { with(handler) { invoke() } }
