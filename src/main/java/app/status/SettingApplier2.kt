package app.status

import app.clip.clipEntryOf
import app.coroutine.HandleState
import app.selection.EditorState
import app.text.TextDrawer
import app.util.getSelectedText

/**
 * For variants 0 to 2 argument must be the host String, otherwise an EditorState; any other type
 * throws ClassCastException.
 */
class SettingApplier2 (private val argument: Any, private val enabled: Boolean, private val variant: Int) {

    /**
     * Variants 0 to 2 write the flag to the processor as `"true"` / `"false"`;
     * any other variant copies the editor's selection to the clipboard.
     */
    suspend fun apply() {

        val text = if (enabled) { "true" } else { "false" }

        when (variant) {

            0 -> DeviceClient
                .PRIMARY
                .setValue(argument as String, ApiPaths.BLACKOUT_ENABLED_PATH, text)

            1 -> DeviceClient
                .PRIMARY
                .setValue(argument as String, ApiPaths.FREEZE_ENABLED_PATH, text)

            2 -> DeviceClient
                .PRIMARY
                .setValue(argument as String, ApiPaths.TEST_PATTERN_ENABLED_PATH, text)

            else -> {

                // Copy the current selection to the clipboard; when enabled,
                // collapse the selection to its end afterwards.
                val wrangler = (argument as EditorState)
                val claimed = if (wrangler.currentValue().selection.collapsed().not()) {
                    // Read before collapsing, because the collapsed selection would give empty
                    // text.
                    val selText = getSelectedText(wrangler.currentValue())
                    if (enabled) {
                        val end = wrangler.currentValue().selection.end()
                        // The text stays unchanged; only the selection moves to its end.
                        wrangler.onValueChange.accept(EditorState.createValue(wrangler.currentValue().text, TextDrawer.rangeOf(end, end)))
                        wrangler.setHandleState(HandleState.None)
                    }
                    selText
                } else { null }
                // A collapsed selection leaves the clipboard untouched, as does a null clipboard.
                if (claimed != null) {
                    wrangler.clipboard?.setClip(clipEntryOf(claimed))
                }

            }

        }

    }

}
