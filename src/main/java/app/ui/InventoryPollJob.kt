/*
 * Polls a saved folder every 15 seconds and publishes its bytes into cacheFlow when their content
 * hash differs from hashFlow. The folder is read on the IO dispatcher, and only while cacheFlow is
 * empty and a known hash exists.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.platform.PlatformHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class InventoryPollJob(
    private val folderFlow: MutableState<ProjectRef?>,
    private val enabledFlow: MutableState<Boolean>,
    private val cacheFlow: MutableState<ByteArray?>,
    private val hashFlow: MutableState<Int?>,
    private val context: PlatformHost
) {
    suspend fun run() {
        val folder = folderFlow.value
        // The folder and enabled flag are read once, so later changes to either have no effect.
        // The loop ends only when its coroutine is cancelled.
        if (!enabledFlow.value || folder == null) return

        delay(15_000)
        while (true) {
            // Re-read only while no changed bytes are pending; publish content whose hash differs from the known one.
            if (cacheFlow.value == null) {
                val hash = hashFlow.value
                if (hash != null) {
                    val bytes = withContext(Dispatchers.IO) { context.readFolderBytes(folder) }
                    if (bytes != null && bytes.contentHashCode() != hash) {
                        cacheFlow.value = bytes
                    }
                }
            }
            delay(15_000)
        }
    }
}
