package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.screen.GroupLayoutCanvas
import java.util.UUID

private enum class GroupConfirm { UNGROUP_ALL, DELETE_GROUP, SEPARATE }

/**
 * The sheet of one processor group: its name, layout (side by side or stacked), its canvas,
 * the members in order (⌃⌄ to reorder), "+ New Screen", "+ Existing…", "Save Group as
 * Snapshot", "Ungroup All" and "Delete Group"; for a group in a parent group (subgroup) also the
 * parent's name, "Save Parent Group as Snapshot" and "Separate Groups".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MobileGroupSheet(store: ProjectStore, groupID: UUID, onEditWall: (ScreenWall) -> Unit, onDismiss: () -> Unit) {
    val walls by store.walls.collectAsState()
    val useMetric by store.useMetric.collectAsState()
    val members = walls.filter { it.processorGroupID == groupID }
    var name by remember(groupID) { mutableStateOf(members.firstOrNull()?.groupName ?: "") }
    val subgroupID = members.firstNotNullOfOrNull { it.subgroupID }
    var parentName by remember(subgroupID) { mutableStateOf(members.firstOrNull { it.subgroupID != null }?.subgroupName ?: "") }
    var confirm by remember { mutableStateOf<GroupConfirm?>(null) }
    var showExisting by remember { mutableStateOf(false) }
    var snapshotWalls by remember { mutableStateOf<List<ScreenWall>?>(null) }
    var expanded by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val report = rememberUpdatedState<(Boolean) -> Unit> { expanded = it }
    LaunchedEffect(sheetState) { snapshotFlow { sheetState.currentValue }.collect(GroupSheetStateCollector(report)) }
    // The group is gone (ungrouped or deleted): the sheet closes.
    if (members.isEmpty()) { LaunchedEffect(Unit) { onDismiss() }; return }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it; store.setGroupName(groupID, it) },
                label = ComposableSingletonsMobileGroupSheets.groupNameLabel,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            members.forEachIndexed { i, w ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(wallTitle(w, walls), Modifier.weight(1f).clickable { onEditWall(w) })
                    if (i > 0) TextButton(onClick = { store.reorderGroupMembers(groupID, moved(members, i, i - 1)) }, content = ComposableSingletonsMobileGroupSheets.moveUpLabel)
                    if (i < members.size - 1) TextButton(onClick = { store.reorderGroupMembers(groupID, moved(members, i, i + 1)) }, content = ComposableSingletonsMobileGroupSheets.moveDownLabel)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = {
                    val added = store.newWallWithDefaults()
                    store.updateWalls(store.walls.value + added)
                    store.combineWalls(members.first().id, added.id)
                    onEditWall(store.walls.value.first { it.id == added.id })
                }, content = ComposableSingletonsMobileGroupSheets.newScreenLabel)
                OutlinedButton(onClick = { showExisting = true }, content = ComposableSingletonsMobileGroupSheets.existingScreenLabel)
            }
            TextButton(onClick = { confirm = GroupConfirm.UNGROUP_ALL }, content = ComposableSingletonsMobileGroupSheets.ungroupAllLabel)
            TextButton(onClick = { confirm = GroupConfirm.DELETE_GROUP }, content = ComposableSingletonsMobileGroupSheets.deleteGroupLabel)
            OutlinedButton(onClick = { snapshotWalls = members }, content = ComposableSingletonsMobileGroupSheets.saveGroupAsSnapshotLabel)
            if (subgroupID != null) {
                OutlinedTextField(
                    value = parentName,
                    onValueChange = { parentName = it; store.setSubgroupName(subgroupID, it) },
                    label = ComposableSingletonsMobileGroupSheets.parentGroupNameLabel,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedButton(onClick = { snapshotWalls = walls.filter { it.subgroupID == subgroupID } }, content = ComposableSingletonsMobileGroupSheets.saveParentGroupAsSnapshotLabel)
                TextButton(onClick = { confirm = GroupConfirm.SEPARATE }, content = ComposableSingletonsMobileGroupSheets.separateGroupsLabel)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { store.resetGroupLayout(groupID); store.markDirty() }, content = ComposableSingletonsMobileGroupSheets.sideBySideLabel)
                OutlinedButton(onClick = {
                    // Stacked: each member under the one before it, in list order.
                    var row = 0
                    members.forEach { w -> store.setScreenGroupPosition(w.id, 0, row); row += w.pixelHeight }
                    store.markDirty()
                }, content = ComposableSingletonsMobileGroupSheets.stackedLabel)
            }
            GroupLayoutCanvas(
                store = store,
                groupWalls = members,
                modifier = Modifier.fillMaxWidth().height(if (expanded) 200.dp else 140.dp),
                onWallClick = { id -> members.firstOrNull { it.id == id }?.let(onEditWall) },
                useMetric = useMetric,
            )
        }
    }

    snapshotWalls?.let { SaveSnapshotSheet(it, store, onSaved = { snapshotWalls = null }, onDismiss = { snapshotWalls = null }) }
    if (showExisting) {
        AlertDialog(
            onDismissRequest = { showExisting = false },
            title = { Text("Add Existing Screen") },
            text = {
                Column {
                    walls.filter { it.processorGroupID != groupID }.forEach { w ->
                        Text(wallTitle(w, walls), Modifier.fillMaxWidth().clickable {
                            store.combineWalls(members.first().id, w.id)
                            showExisting = false
                        }.padding(vertical = 8.dp))
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { showExisting = false }, content = ComposableSingletonsMobileGroupSheets.cancelLabel) },
        )
    }
    confirm?.let { c ->
        AlertDialog(
            onDismissRequest = { confirm = null },
            title = when (c) {
                GroupConfirm.UNGROUP_ALL -> ComposableSingletonsMobileGroupSheets.ungroupAllTitle
                GroupConfirm.DELETE_GROUP -> ComposableSingletonsMobileGroupSheets.deleteGroupTitle
                GroupConfirm.SEPARATE -> ComposableSingletonsMobileGroupSheets.separateGroupsTitle
            },
            confirmButton = {
                TextButton(onClick = {
                    when (c) {
                        GroupConfirm.UNGROUP_ALL -> members.forEach { store.uncombineWall(it.id) }
                        GroupConfirm.DELETE_GROUP -> store.updateWalls(store.walls.value.filter { it.processorGroupID != groupID })
                        GroupConfirm.SEPARATE -> subgroupID?.let { store.dissolveSubgroup(it) }
                    }
                    confirm = null
                }, content = when (c) {
                    GroupConfirm.UNGROUP_ALL -> ComposableSingletonsMobileGroupSheets.ungroupLabel
                    GroupConfirm.DELETE_GROUP -> ComposableSingletonsMobileGroupSheets.deleteLabel
                    GroupConfirm.SEPARATE -> ComposableSingletonsMobileGroupSheets.separateLabel
                })
            },
            dismissButton = {
                TextButton(onClick = { confirm = null }, content = when (c) {
                    GroupConfirm.UNGROUP_ALL -> ComposableSingletonsMobileGroupSheets.cancelLabel
                    GroupConfirm.DELETE_GROUP -> ComposableSingletonsMobileGroupSheets.deleteCancelLabel
                    GroupConfirm.SEPARATE -> ComposableSingletonsMobileGroupSheets.separateCancelLabel
                })
            },
        )
    }
}

/** The member ids with the one at [from] moved to [to]. */
private fun moved(members: List<ScreenWall>, from: Int, to: Int): List<UUID> =
    members.map { it.id }.toMutableList().apply { add(to, removeAt(from)) }
