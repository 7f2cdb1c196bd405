/*
 * Lists the open project's walls in blocks, each block being a processor group or a lone ungrouped
 * wall, with a layout canvas and one row per wall. All interaction runs through three pieces of
 * local state: the wall being edited, the group whose sheet is open and the library flag. Setting
 * one shows the matching sheet after the list, and that sheet's dismiss callback clears it. The
 * wall list is collected from the store, so saves made in the editor or group sheet redraw the
 * tab.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.platform.AppPreferences
import com.lorlanix.ui.nav.AppMode
import com.lorlanix.ui.screen.GroupLayoutCanvas
import java.util.UUID

/** Preference key of the [AppMode] the canvases draw in (producer or group coordinates). */
internal const val APP_MODE_KEY = "appMode"

/** A screen's name, or its list position when the name is blank. */
internal fun wallTitle(wall: ScreenWall, walls: List<ScreenWall>): String =
    wall.name.ifBlank { "Screen ${walls.indexOfFirst { it.id == wall.id } + 1}" }

/**
 * The Screens tab: the open project's walls, one block per processor group (a single wall is
 * its own block), each group with its layout canvas; "New Screen" opens the editor on a fresh
 * wall, a wall opens the editor, a group header opens the group sheet.
 */
@Composable
internal fun MobileScreensTab(store: ProjectStore, modifier: Modifier = Modifier) {
    val walls by store.walls.collectAsState()
    val useMetric by store.useMetric.collectAsState()
    // The wall being edited: a wall of the project, or a new one not yet added.
    var editing by remember { mutableStateOf<ScreenWall?>(null) }
    var groupSheet by remember { mutableStateOf<UUID?>(null) }
    var showLibrary by remember { mutableStateOf(false) }
    // Read from preferences on each recomposition. A missing key falls back to ENGINEER, so only a
    // stored PRODUCER value turns producer mode on.
    val producerMode = AppMode.fromString(AppPreferences.getString(APP_MODE_KEY, AppMode.ENGINEER.name)) == AppMode.PRODUCER
    // Ungrouped walls are keyed by their own id, so each forms a block of one. groupBy keeps
    // first-appearance order: walls [A in g1, B ungrouped, C in g1] give blocks [A, C] then [B].
    val blocks = walls.groupBy { it.processorGroupID ?: it.id }.values

    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The fresh wall is held only in editing; the editor adds it to the store on Save.
            ExtendedFloatingActionButton(
                onClick = { editing = store.newWallWithDefaults() },
                icon = { Text("+", fontSize = 24.sp) },
                text = { Text("New Screen") },
            )
            TextButton(onClick = { showLibrary = true }) { Text("Product Library") }
        }
        blocks.forEach { block ->
            val groupID = block.first().processorGroupID
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    if (groupID != null) {
                        Text(
                            block.first().groupName.ifBlank { "Group" },
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.fillMaxWidth().clickable { groupSheet = groupID },
                        )
                    }
                    // The canvas is skipped when every wall in the block is empty.
                    if (block.any { !it.isEmpty }) {
                        GroupLayoutCanvas(
                            store = store,
                            groupWalls = block,
                            modifier = Modifier.fillMaxWidth().height(160.dp),
                            onWallClick = { id -> editing = walls.firstOrNull { it.id == id } },
                            producerMode = producerMode,
                            useMetric = useMetric,
                        )
                    }
                    block.forEach { wall ->
                        Row(Modifier.fillMaxWidth().clickable { editing = wall }.padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(wallTitle(wall, walls))
                            Text("${wall.productDisplayName} · ${wall.widthPanels}×${wall.heightRows}", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }

    // The group sheet can also set editing, so the editor and the group sheet may be open
    // together.
    editing?.let { wall ->
        MobileScreenEditor(store = store, wall = wall, onDismiss = { editing = null })
    }
    groupSheet?.let { gid ->
        MobileGroupSheet(store = store, groupID = gid, onEditWall = { editing = it }, onDismiss = { groupSheet = null })
    }
    if (showLibrary) {
        MobileProductLibrary(store = store, onDismiss = { showLibrary = false })
    }
}
