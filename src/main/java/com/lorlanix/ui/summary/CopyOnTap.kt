/*
 * Gesture callback that puts a fixed string on the clipboard, then sets a shared copied flag to
 * true.
 */
package com.lorlanix.ui.summary

internal class CopyOnTap(
    private val clipboard: androidx.compose.ui.platform.ClipboardManager,
    private val value: String,
    private val copied: androidx.compose.runtime.MutableState<Boolean>,
) : (androidx.compose.ui.geometry.Offset) -> Unit {
    /**
     * The offset is ignored, so any press position copies.
     */
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        clipboard.setText(androidx.compose.ui.text.AnnotatedString(value))
        copied.value = true
    }
}
