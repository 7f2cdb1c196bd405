package com.lorlanix.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.platform.AppPreferences
import com.lorlanix.ui.summary.ScreenPagesSection
import com.lorlanix.ui.summary.SwipeHintOverlay
import kotlinx.coroutines.delay

/** Preference key: the Summary tab's swipe and pinch hint has been shown once. */
internal const val SUMMARY_HINT_SEEN_KEY = "summary.hint.seen"

/**
 * The 📋 tab: one page per screen (stats, wiring diagrams, re-routing, gear list), and on the
 * first visit the swipe/pinch hint over it.
 */
@Composable
internal fun MobileSummaryTab(store: ProjectStore) {
    var showHint by remember { mutableStateOf(!AppPreferences.getBoolean(SUMMARY_HINT_SEEN_KEY, false)) }
    LaunchedEffect(Unit) {
        if (showHint) {
            AppPreferences.putBoolean(SUMMARY_HINT_SEEN_KEY, true)
            // The overlay plays 2150 ms of swipe, then 1850 ms of pinch.
            delay(4000)
            showHint = false
        }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            ScreenPagesSection(store)
        }
        AnimatedVisibility(visible = showHint, enter = fadeIn(), exit = fadeOut()) {
            SwipeHintOverlay(modifier = Modifier.fillMaxSize())
        }
    }
}
