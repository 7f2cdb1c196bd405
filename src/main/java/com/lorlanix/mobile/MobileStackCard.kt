/*
 * Shows one live-monitor stack of processors as a card. Each processor is listed by its snapshot
 * name, or by IP when there is no snapshot, with an offline mark. Position zero is shown as
 * leader, so the list is expected in leader-first order. Leader changes and dissolving go to
 * MobileLiveMonitorStore by IP.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.livemonitor.MobileLiveMonitorStore
import com.lorlanix.livemonitor.MobileProc

/** A stack: its leader first, the other screens with "Make Leader", and "Dissolve". */
@Composable
internal fun MobileStackCard(procs: List<MobileProc>, store: MobileLiveMonitorStore) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(8.dp)) {
            Text("Stack of ${procs.size}", style = MaterialTheme.typography.titleSmall)
            procs.forEachIndexed { i, p ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        (p.snapshot?.name ?: p.ip) + if (p.online) "" else " (offline)",
                        modifier = Modifier.weight(1f),
                    )
                    // Only index 0 gets the label; every other row gets a button that makes that
                    // processor the leader.
                    if (i == 0) Text("Leader", color = MaterialTheme.colorScheme.primary)
                    else TextButton(onClick = { store.setStackLeader(p.ip) }) { Text("Make Leader") }
                }
            }
            // The stack is dissolved through its first processor's IP. first() throws on an empty
            // list, so the card expects at least one processor.
            TextButton(onClick = { store.dissolveStack(procs.first().ip) }) { Text("Dissolve") }
        }
    }
}
