/*
 * Disposable effect result that calls stopPolling on the store when the effect is disposed.
 */
package com.lorlanix.mobile

import androidx.compose.runtime.DisposableEffectResult
import com.lorlanix.livemonitor.MobileLiveMonitorStore

internal class StopPollingOnDispose(
    private val store: MobileLiveMonitorStore,
) : DisposableEffectResult {
    override fun dispose() {
        store.stopPolling()
    }
}
