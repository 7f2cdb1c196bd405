package app.ui

import androidx.compose.runtime.MutableState
import app.status.DeviceClient
import app.status.ProcSnapshot
import app.status.WallProcessor
import kotlinx.coroutines.delay

// Polls the status of every processor once a second; the enabled flag is only checked before polling starts.
suspend fun LoadItemsSuspendLambda(
    items: List<WallProcessor>,
    loading: MutableState<List<ProcLiveState>>,
    enabled: MutableState<Boolean>
) {
    // Cleared first so a disabled poller never leaves an earlier round's results showing.
    loading.value = emptyList()
    if (!enabled.value) {
        return
    }
    while (true) {
        val result: MutableList<ProcLiveState> = ArrayList(items.size)
        for (proc: WallProcessor in items) {
            val snap: ProcSnapshot? = DeviceClient.PRIMARY.fetchStatus(proc.host, 1500L)
            // A null snapshot is still added, keeping one entry per processor.
            result.add(ProcLiveState(proc, snap))
        }
        loading.value = result
        delay(1000L)
    }
}
