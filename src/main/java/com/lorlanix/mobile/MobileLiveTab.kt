package com.lorlanix.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.livemonitor.AlarmLevel
import com.lorlanix.livemonitor.MobileLiveMonitorStore
import com.lorlanix.livemonitor.MobileProc
import com.lorlanix.models.ProjectStore
import com.lorlanix.platform.formatClockTime

/**
 * The Live tab: the project's processors polled once a second while "Connected", a card per
 * processor with its controls, stacks, subnet scan and the alarm / online log.
 */
@Composable
internal fun MobileLiveTab(project: ProjectStore) {
    val scope = rememberCoroutineScope()
    val store = remember(project) { MobileLiveMonitorStore(scope, project) }
    // Polls while the tab is shown; leaving it stops polling.
    DisposableEffect(store) {
        store.startPolling()
        StopPollingOnDispose(store)
    }
    val processors = store.processors.collectAsState()
    val stacks by store.stacks.collectAsState()
    val connected by store.connected.collectAsState()
    val scanning by store.scanning.collectAsState()
    val scanProgress by store.scanProgress.collectAsState()
    val notice by store.controlNotice.collectAsState()
    var newIp by remember { mutableStateOf("") }
    var showLog by remember { mutableStateOf(false) }
    val selecting = remember { mutableStateOf(false) }
    val selected = remember { mutableStateListOf<String>() }

    Column(Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = newIp,
                onValueChange = { newIp = it },
                label = { Text("Processor IP") },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            Button(onClick = { store.addIp(newIp); newIp = "" }, Modifier.padding(start = 8.dp)) { Text("Add") }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Switch(checked = connected, onCheckedChange = { store.setConnected(it) })
            Text("Connected", style = MaterialTheme.typography.labelMedium)
            if (scanning) TextButton(onClick = { store.cancelScan() }) { Text("Cancel Scan") }
            else TextButton(onClick = { store.scan() }) { Text("Scan") }
            if (selecting.value) {
                TextButton(onClick = {
                    store.createStack(selected.toList())
                    selected.clear()
                    selecting.value = false
                }) { Text("Create Stack") }
            } else {
                TextButton(onClick = { selecting.value = true }) { Text("Select") }
            }
            TextButton(onClick = { showLog = !showLog }) { Text(if (showLog) "Processors" else "Log") }
        }
        if (scanning) LinearProgressIndicator(progress = { scanProgress }, modifier = Modifier.fillMaxWidth())
        notice?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                TextButton(onClick = { store.clearControlNotice() }) { Text("Dismiss") }
            }
        }
        if (showLog) MonitorLog(store) else LazyColumn(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(
                count = stacks.size,
                key = StackKeyAt({ (it as List<*>).joinToString() }, stacks),
                contentType = StackContentTypeAt(NullStackContentType, stacks),
            ) { index -> MobileStackItemContent(index, stacks, store, processors) }
            val procs = processors.value
            items(
                count = procs.size,
                key = ProcKeyAt({ (it as MobileProc).ip }, procs),
                contentType = ProcContentTypeAt(NullProcContentType, procs),
            ) { index -> MobileProcItemContent(index, procs, store, selected, selecting) }
            if (procs.isEmpty()) item { Text("No processors yet: add an IP or scan.") }
        }
    }
}

/** The alarm / online log, newest first. */
@Composable
private fun MonitorLog(store: MobileLiveMonitorStore) {
    val log by store.log.collectAsState()
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Log (${log.size})", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            TextButton(onClick = { store.clearLog() }) { Text("Clear Log") }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            val entries = log.asReversed()
            items(entries.size) { i ->
                val e = entries[i]
                Text(
                    "${formatClockTime(e.epochMs)}  ${e.level.name}${if (e.cleared) " (cleared)" else ""}  ${e.name}: ${e.message}",
                    style = MaterialTheme.typography.bodySmall,
                    color = if (!e.cleared && e.level == AlarmLevel.CRITICAL) MaterialTheme.colorScheme.error
                        else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
