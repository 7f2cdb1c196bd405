package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.platform.AppPreferences
import com.lorlanix.ui.wallColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun isMenuExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setGearListExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isGearListExpanded(state: MutableState<Boolean>): Boolean = state.value

// One menu entry per wall; picking one closes the menu and scrolls the pager to that wall's page.
@Composable
internal fun ColumnScope.GearMenuItems(
    walls: List<ScreenWall>,
    scope: CoroutineScope,
    pagerState: PagerState,
    wallsState: State<List<ScreenWall>>,
    expanded: MutableState<Boolean>,
) {
    // The list index doubles as the target page number, so walls must be in the same order as the
    // pager's pages.
    walls.forEachIndexed { index, wall ->
        DropdownMenuItem(
            text = {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(
                        Modifier
                            .size(8.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(wallColor(wall.colorIndex)),
                    )
                    // The label is built from the list read through wallsState, not from walls, so
                    // both can differ while a change is being applied.
                    Text(screenUnitLabel(wall, currentWalls(wallsState)))
                }
            },
            onClick = {
                setMenuExpanded(expanded, false)
                scope.launch { pagerState.animateScrollToPage(index) }
            },
        )
    }
}

// Builds the summary page for the wall at the given pager index; the gear list state is persisted.
@Composable
internal fun PagerScope.ScreenPagerPage(
    walls: List<ScreenWall>,
    store: ProjectStore,
    wallsState: State<List<ScreenWall>>,
    labels: List<String>,
    showLabels: Boolean,
    compact: Boolean,
    gearState: MutableState<Boolean>,
    pageIndex: Int,
) {
    // pageIndex must be within walls; an index past the end throws.
    val wall = walls[pageIndex]
    val currentList = currentWalls(wallsState)
    val gearExpanded = isGearListExpanded(gearState)
    // Each change updates gearState and also stores the value under "gear_list_expanded" in app
    // preferences, so both always receive the same value.
    val onGearExpandedChange: (Boolean) -> kotlin.Unit = { value ->
        setGearListExpanded(gearState, value)
        AppPreferences.putBoolean("gear_list_expanded", value)
    }
    // gearExpanded is read from gearState during composition, so a change made through the
    // callback reaches the page on recomposition.
    ScreenSummaryPage(wall, store, currentList, labels, showLabels, compact, gearExpanded, onGearExpandedChange)
}
