/*
 * Coroutine helpers for the LED project screen feed channel values into animations, run mutation
 * blocks one at a time, route gestures to tap handlers, save the encoded project and load recent
 * projects into sheet state. The functions share no state; each works only on the scope, lock,
 * store and Compose states it is given.
 */
package app.led

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.gestures.PressScope
import app.gestures.handleEachGesture
import app.gestures.handleTapGesture
import app.input.PointerScope
import app.mapping.ProjectCodec
import app.motion.animateToValue
import app.project.ProjectState
import app.project.ProjectStore
import app.ui.InventoryRepository
import app.ui.ProjectRef
import app.ui.SheetComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.animateLatestValues(
    values: Channel<Any?>,
    animation: AnimatedProperty,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
) {
    // The loop ends only when the channel closes; each pass launches its own child coroutine in
    // the receiver scope instead of waiting for the animation to finish.
    for (value in values) {
        // Skip ahead to the newest value if more arrived in the meantime
        val latest = values.tryReceive().getOrNull() ?: value
        launch { animateToValue(latest, animation, firstState, secondState) }
    }
}

internal suspend fun <R> CoroutineScope.projectSyncMutation(mutationLock: MutationLock, block: suspend () -> R): R {
    // This requires a Job in the context, and that Job is stored so a later caller can cancel this
    // mutation.
    val mutation = ActiveMutation(coroutineContext[Job]!!)
    val current = mutationLock.currentMutation
    while (true) {
        val previous = current.get()
        // Both priorities are Default, so a running mutation is always interrupted
        if (previous != null && MutationPriority.Default < MutationPriority.Default) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another caller replaced the current mutation between the read and the swap,
        // compare-and-set fails and the loop retries; the previous job is cancelled only after
        // this mutation is registered.
        if (current.compareAndSet(previous, mutation)) {
            previous?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
            break
        }
    }
    return mutationLock.mutex.withLock {
        try {
            block()
        } finally {
            // The slot is cleared only if it still holds this mutation, so a newer mutation that
            // already replaced it stays registered.
            current.compareAndSet(mutation, null)
        }
    }
}

internal suspend fun CoroutineScope.awaitTapGestures(
    pointerScope: PointerScope,
    onDoubleTap: (Any?) -> Unit,
    onLongPress: (Any?) -> Unit,
    onPress: suspend PressScope.(Any?) -> Unit,
    onTap: (Any?) -> Unit,
) {
    val pressScope = PressScope(pointerScope)
    pointerScope.handleEachGesture {
        handleTapGesture(this@awaitTapGestures, pressScope, onDoubleTap, onLongPress, onPress, onTap)
    }
}

internal suspend fun syncProjectFile(projectState: ProjectState, projectStore: ProjectStore, state: MutableState<ProjectRef?>, hashState: MutableState<Int>) {
    val encodedProject = ProjectCodec.encode(ProjectCodec.fromState(projectState))
    val saved = state.value
    val projectName = projectState.document.projectName.value
    val savedName = saved?.displayName?.removeSuffix(".ledproject")
    // A missing reference or a renamed project is saved as a new file; for example, display name
    // "Lights.ledproject" with project name "Lights" matches, so the existing file is overwritten.
    if (saved == null || savedName != projectName) {
        val created = projectStore.saveProject(projectName, encodedProject)
        // A null result here, or a false write below, changes no state, so the unsaved flag stays
        // set.
        if (created != null) {
            state.value = created
            projectStore.removeRecentProject(created)
            projectState.hasUnsavedChanges.value = false
            hashState.value = encodedProject.contentHashCode()
        }
    } else {
        if (projectStore.writeFile(Uri.parse(saved.token), encodedProject)) {
            projectStore.removeRecentProject(saved)
            projectState.hasUnsavedChanges.value = false
            hashState.value = encodedProject.contentHashCode()
        }
    }
}

internal suspend fun loadRecentOnFirstUse(
    projectStore: ProjectStore,
    flag: MutableState<Boolean>,
    inventory: MutableState<Any?>,
    folderList: MutableState<Any?>,
    folderPath: MutableState<Any?>,
    folderSelection: MutableState<Any?>,
) {
    // The flag is true only while the load runs; a null result leaves the inventory and folder
    // states untouched.
    flag.value = true
    InventoryRepository.loadRecentProjects(projectStore)?.let { result ->
        inventory.value = InventoryRepository.currentInventory()
        SheetComposables.applyFolderResult(folderList, folderPath, folderSelection, result)
    }
    flag.value = false
}
