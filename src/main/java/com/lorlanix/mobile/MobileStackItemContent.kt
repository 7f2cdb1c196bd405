/*
 * Renders one stack card from a group of IPs, looking up each IP among the current processors.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorlanix.livemonitor.MobileLiveMonitorStore
import com.lorlanix.livemonitor.MobileProc

@Composable
internal fun LazyItemScope.MobileStackItemContent(
    index: Int,
    items: List<List<String>>,
    store: MobileLiveMonitorStore,
    processors: State<List<MobileProc>>,
) {
    val ips = items[index]
    // IPs with no matching processor are dropped, and fewer than two matches renders nothing.
    val procs = ips.mapNotNull { ip -> processors.value.firstOrNull { it.ip == ip } }
    if (procs.size >= 2) MobileStackCard(procs, store)
}
