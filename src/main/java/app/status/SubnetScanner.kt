/*
 * Discovers processors by probing every host on the /24 subnets of known processors plus
 * 192.168.0, skipping listed hosts. Probes run 24 at a time through fetchHost, and each non-null
 * reply is appended as a selected processor before pushStacks is called. Clearing the owner's busy
 * flag elsewhere skips the remaining batches, and polling restarts afterwards if its flag is on.
 */
package app.status

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SubnetScanner (private val owner: ProcessorManager) {

    suspend fun scan() {

        owner.busy.value = true; owner.progress.value = 0f

        try {

            // Scan covers the /24 prefixes of already-known hosts plus the
            // 192.168.0 default.
            val prefixes = owner
                .processors
                .value
                .map { it.ip.substringBeforeLast(".") }
                .plus(listOf("192.168.0"))
                .distinct()
                .filter { it.count { c -> c == '.' } == 2 }  // only /24 form
            val candidates = prefixes.flatMap { p ->
                (1..254).map { h -> "$p.$h" }
            }.filter { c ->
                // Skip hosts we've already imported.
                owner.processors.value.none { it.ip == c }
            }
            val total = candidates.size.coerceAtLeast(1)
            var scanned = 0

            // Probe the hosts in batches of 24.
            candidates.chunked(24).forEach { batch ->
                if (!owner.busy.value) return@forEach  // user cancelled
                // coroutineScope waits for the whole batch before any results are merged.
                val hits = coroutineScope {
                    batch.map { ip -> async { ip to fetchHost(ip) } }.awaitAll()
                }
                hits.forEach { (ip, stack) ->
                    if (stack != null && owner.processors.value.none { it.ip == ip }) {
                        owner.processors.value = owner.processors.value + MobileProc(ip, stack, selected = true)
                        owner.pushStacks()
                    }
                }
                scanned += batch.size
                // For example, two prefixes with no known hosts give 508 candidates, so after
                // three batches progress is 72/508, about 0.14.
                owner.progress.value = scanned.toFloat() / total
            }

        } finally {

            // Runs even if a probe throws.
            owner.busy.value = false
            // Restart polling if it was on.
            if (owner.polling.value) {
                owner.startPolling()
            }

        }

    }

}
