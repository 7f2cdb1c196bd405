/*
 * Renders one processor card in a lazy list and ties it to a shared multi-select list of IPs.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlanix.livemonitor.MobileLiveMonitorStore
import com.lorlanix.livemonitor.MobileProc

@Composable
internal fun LazyItemScope.MobileProcItemContent(
    index: Int,
    items: List<MobileProc>,
    store: MobileLiveMonitorStore,
    selected: SnapshotStateList<String>,
    selecting: MutableState<Boolean>,
) {
    val p = items[index]
    // The card is selectable only while selecting is true, and selection is tracked by ip. The
    // toggle lambda is remembered per processor, so it is rebuilt only when p changes. It removes
    // the ip if present and adds it otherwise.
    MobileProcCard(
        processor = p,
        store = store,
        selectable = selecting.value,
        selected = p.ip in selected,
        onToggleSelected = remember(p) {
            { if (p.ip in selected) selected.remove(p.ip) else selected.add(p.ip) }
        },
    )
}
