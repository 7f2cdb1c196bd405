package com.lorlanix.mobile

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.android.BuildConfig
import com.lorlanix.mobile.`ComposableSingletons$MobileLorlaNixAppKt` as Labels
import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.decodeProjectOrThrow
import com.lorlanix.persistence.encodeProject
import com.lorlanix.persistence.snapshotProjectData
import com.lorlanix.platform.AppPreferences
import kotlinx.coroutines.launch

/** Preference key: the first-run welcome dialog was dismissed. */
internal const val WELCOME_SEEN_KEY = "welcome.seen"

/**
 * Root composable: the four tabs of [MobileTab], the project's top bar and menu (new, open, save,
 * rename, share through [files]), the empty state with the recent projects, and the first-run
 * welcome. [store] is the open project; every tab takes it. The file is not named after the
 * function: `ComposableSingletons.kt` holds the object the Compose compiler would generate under
 * that name (the root's fixed labels, used here as [Labels]).
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MobileLorlaNixApp(files: ProjectFileGateway, store: ProjectStore) {
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        val scope = rememberCoroutineScope()
        var tab by remember { mutableStateOf(MobileTab.SCREENS) }
        var showWelcome by remember { mutableStateOf(!AppPreferences.getBoolean(WELCOME_SEEN_KEY, false)) }
        val walls by store.walls.collectAsState()
        val projectName by store.projectName.collectAsState()
        // The open document and its bytes as last read or written: a save first checks that the
        // document still holds them.
        var openRef by remember { mutableStateOf<ProjectRef?>(null) }
        var loadedBytes by remember { mutableStateOf<ByteArray?>(null) }
        var recents by remember { mutableStateOf(files.loadRecents()) }
        var menuOpen by remember { mutableStateOf(false) }
        var showSnapshots by remember { mutableStateOf(false) }
        var showSettings by remember { mutableStateOf(false) }
        var showPdfExport by remember { mutableStateOf(false) }
        var renameText by remember { mutableStateOf<String?>(null) }
        var pendingReplace by remember { mutableStateOf<(() -> Unit)?>(null) }
        var changedElsewhere by remember { mutableStateOf<ByteArray?>(null) }
        var error by remember { mutableStateOf<String?>(null) }

        fun opened(ref: ProjectRef, bytes: ByteArray) {
            openRef = ref
            loadedBytes = bytes
            files.addRecent(ref)
            recents = files.loadRecents()
        }

        // A document that is no project leaves the open project as it is and shows the decoder's error.
        fun load(file: OpenedProjectFile?) {
            if (file == null) return
            runCatching { decodeProjectOrThrow(file.bytes.decodeToString()) }
                .onSuccess { store.loadProject(it); opened(file.ref, file.bytes) }
                .onFailure { error = it.message ?: it.toString() }
        }

        suspend fun write(bytes: ByteArray): Boolean {
            val ref = openRef
            val saved = if (ref == null) files.createProject(store.projectName.value, bytes)
                        else ref.takeIf { files.saveProject(it, bytes) }
            if (saved != null) { store.markClean(); opened(saved, bytes) }
            return saved != null
        }

        suspend fun save(): Boolean {
            val bytes = encodeProject(snapshotProjectData(store))
            val onDisk = openRef?.let { files.reread(it) }
            if (onDisk != null && loadedBytes?.contentEquals(onDisk) == false) {
                changedElsewhere = onDisk
                return false
            }
            return write(bytes)
        }

        // New and Open replace the project: a dirty one asks first.
        fun replacing(action: () -> Unit) { if (store.isDirty) pendingReplace = action else action() }
        val newProject = { replacing { store.newProject(); openRef = null; loadedBytes = null } }
        val openProject = { replacing { scope.launch { load(files.openProject()) } } }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(projectName) },
                    actions = {
                        TextButton(onClick = { scope.launch { save() } }, content = Labels.saveLabel)
                        Box {
                            TextButton(onClick = { menuOpen = true }) { Text("⋮") }
                            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                                DropdownMenuItem(text = { Text("New Project") }, onClick = { menuOpen = false; newProject() })
                                DropdownMenuItem(text = { Text("Open Project") }, onClick = { menuOpen = false; openProject() })
                                DropdownMenuItem(text = { Text("Add from Snapshot") }, onClick = { menuOpen = false; showSnapshots = true })
                                DropdownMenuItem(text = Labels.renameProjectTitle, onClick = { menuOpen = false; renameText = projectName })
                                DropdownMenuItem(text = Labels.shareProjectFileItem, onClick = {
                                    menuOpen = false
                                    files.shareProject(projectName, encodeProject(snapshotProjectData(store)))
                                })
                                DropdownMenuItem(text = Labels.exportSummaryPdfItem, onClick = { menuOpen = false; showPdfExport = true })
                                DropdownMenuItem(text = { Text("Settings") }, onClick = { menuOpen = false; showSettings = true })
                            }
                        }
                    },
                )
            },
            bottomBar = {
                NavigationBar {
                    MobileTab.entries.forEach { t ->
                        NavigationBarItem(
                            selected = tab == t,
                            onClick = { tab = t },
                            icon = { Text(t.icon) },
                            label = { Text(t.label) },
                        )
                    }
                }
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                if (tab == MobileTab.SCREENS && walls.isEmpty()) {
                    // Empty state: start a project or open one, the recent ones first.
                    Column(
                        Modifier.fillMaxSize().padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = newProject, content = Labels.newProjectLabel)
                            OutlinedButton(onClick = openProject, content = Labels.openProjectLabel)
                        }
                        recents.forEach { ref ->
                            TextButton(onClick = { replacing { scope.launch { load(files.openRecent(ref)) } } }) {
                                Text(ref.displayName)
                            }
                        }
                    }
                } else when (tab) {
                    MobileTab.SCREENS -> MobileScreensTab(store)
                    MobileTab.GEAR -> MobileGearTab(store)
                    MobileTab.SUMMARY -> MobileSummaryTab(store)
                    MobileTab.MONITOR -> MobileLiveTab(store)
                }
            }
        }
        if (showSnapshots) {
            RecallSnapshotSheet(store, { showSnapshots = false }, { name, bytes -> files.shareFile(name, bytes, "application/json") }, files::pickFileBytes)
        }
        renameText?.let { text ->
            AlertDialog(
                onDismissRequest = { renameText = null },
                title = Labels.renameProjectTitle,
                text = { OutlinedTextField(value = text, onValueChange = { renameText = it }, label = Labels.nameLabel, singleLine = true) },
                confirmButton = {
                    TextButton(onClick = { store.setProjectName(text.trim()); renameText = null }, content = Labels.renameLabel)
                },
                dismissButton = { TextButton(onClick = { renameText = null }, content = Labels.renameCancelLabel) },
            )
        }
        pendingReplace?.let { action ->
            AlertDialog(
                onDismissRequest = { pendingReplace = null },
                title = Labels.unsavedChangesTitle,
                text = { Text("Save the changes to \"$projectName\" first?") },
                confirmButton = {
                    TextButton(onClick = {
                        pendingReplace = null
                        scope.launch { if (save()) action() }
                    }, content = Labels.unsavedSaveLabel)
                },
                dismissButton = {
                    Row {
                        TextButton(onClick = { pendingReplace = null; action() }, content = Labels.discardLabel)
                        TextButton(onClick = { pendingReplace = null }, content = Labels.cancelLabel)
                    }
                },
            )
        }
        changedElsewhere?.let { onDisk ->
            AlertDialog(
                onDismissRequest = { changedElsewhere = null },
                title = Labels.updatedElsewhereTitle,
                text = { Text("\"${openRef?.displayName}\" was changed since it was opened. Continue with that version, or keep yours and save it over it?") },
                confirmButton = {
                    TextButton(onClick = {
                        changedElsewhere = null
                        load(openRef?.let { OpenedProjectFile(it, onDisk) })
                    }, content = Labels.continueLabel)
                },
                dismissButton = {
                    TextButton(onClick = {
                        changedElsewhere = null
                        scope.launch { write(encodeProject(snapshotProjectData(store))) }
                    }, content = Labels.keepMineLabel)
                },
            )
        }
        error?.let { message ->
            AlertDialog(
                onDismissRequest = { error = null },
                text = { Text(message) },
                confirmButton = { TextButton(onClick = { error = null }, content = Labels.closeLabel) },
            )
        }
        NewProductsFoundDialogs(store)
        if (showWelcome) {
            AlertDialog(
                onDismissRequest = {},
                title = Labels.welcomeTitle,
                text = { Text("Plan LED walls: add screens, check the gear list and the summary, and watch processors live.") },
                confirmButton = {
                    TextButton(onClick = {
                        AppPreferences.putBoolean(WELCOME_SEEN_KEY, true)
                        showWelcome = false
                    }, content = Labels.gotItLabel)
                },
            )
        }
        if (showSettings) MobileSettingsSheet(store) { showSettings = false }
        if (showPdfExport) MobilePdfExportSheet(store = store, gateway = files, onDismiss = { showPdfExport = false })
        MobileUpdatePrompt(BuildConfig.VERSION_NAME, BuildConfig.IS_ETS)
    }
}
