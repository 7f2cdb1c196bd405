package com.lorlanix.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorlanix.models.SummaryBreakout

/**
 * Callable reference to [addBreakout] bound to the sheet's breakout list and name state.
 */
internal class AddBreakoutAction(
    private val breakouts: SnapshotStateList<SummaryBreakout>,
    private val newBreakoutName: MutableState<String>,
) : () -> Unit {
    /**
     * Passes the state holders, not their values, so each call sees the list and name current at
     * that moment.
     */
    override fun invoke() =
        addBreakout(breakouts, newBreakoutName)
}
