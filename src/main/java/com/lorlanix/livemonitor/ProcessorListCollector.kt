package com.lorlanix.livemonitor

import kotlinx.coroutines.flow.FlowCollector

/** Rebuilds the processor list from a fresh address list, reusing existing entries for known addresses. */
internal class ProcessorListCollector(
    private val store: MobileLiveMonitorStore,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val existing = store._processors.value.associateBy { it.ip }
        // The result follows the new list's order; dropped addresses disappear, and unknown ones
        // start as a fresh MobileProc.
        store._processors.value = value.map { ip -> existing[ip] ?: MobileProc(ip) }
    }
}
