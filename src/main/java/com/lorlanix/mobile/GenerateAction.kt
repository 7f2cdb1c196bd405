/*
 * Wraps a call to generate as a () -> Unit, so it can be passed wherever a no-argument action is
 * expected. The constructor captures the coroutine scope, store, text measurer, callbacks and the
 * sheet's state holders. Because the state objects are held by reference rather than as copied
 * values, each call reads their current contents.
 */
package com.lorlanix.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextMeasurer

import com.lorlanix.models.ProjectStore
import com.lorlanix.models.SummaryBreakout
import com.lorlanix.ui.exports.pdf.ExportedPdf

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

/**
 * Callable reference to [generate] bound to the sheet's export state.
 */
internal class GenerateAction(
    private val scope: CoroutineScope,
    private val working: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val store: ProjectStore,
    private val breakouts: SnapshotStateList<SummaryBreakout>,
    private val assignments: SnapshotStateMap<UUID, UUID?>,
    private val text: TextMeasurer,
    private val onShare: (List<ExportedPdf>) -> Unit,
    private val onDismiss: () -> Unit,
    private val exportForBreakout: MutableState<Boolean>,
    private val gearListByScreen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Forwards all eleven constructor values to generate in declaration order, and the expression
     * body returns generate's result.
     */
    override fun invoke() =
        generate(scope,
            working,
            error,
            store,
            breakouts,
            assignments,
            text,
            onShare,
            onDismiss,
            exportForBreakout,
            gearListByScreen)
}
