package app.status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HostPoller (private val owner: ProcessorManager) {

    suspend fun CoroutineScope.poll() {

        // Refresh every known processor once a second while the scope is active.
        while (isActive) {
            // IPs are copied first; hosts added during a pass wait for the next one.
            owner.processors.value.map { it.ip }.forEach { host ->
                owner.refreshProcessor(host)
            }
            delay(1000)
        }

    }

}
