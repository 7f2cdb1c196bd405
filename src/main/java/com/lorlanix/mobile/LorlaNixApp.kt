package com.lorlanix.mobile

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.lorlanix.platform.AppPreferences

/** Preference key: the first-run welcome dialog was dismissed. */
internal const val WELCOME_SEEN_KEY = "welcome.seen"

/**
 * Root composable: the four tabs of [MobileTab] and the first-run welcome. The file is not named
 * after the function: `ComposableSingletons.kt` holds the object the Compose compiler would
 * generate under that name (the root's fixed labels).
 */
@Composable
fun MobileLorlaNixApp() {
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        var tab by remember { mutableStateOf(MobileTab.SCREENS) }
        var showWelcome by remember { mutableStateOf(!AppPreferences.getBoolean(WELCOME_SEEN_KEY, false)) }
        Scaffold(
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
                when (tab) {
                    MobileTab.SCREENS -> MobileScreensTab(store)
                    MobileTab.GEAR -> MobileGearTab(store)
                    MobileTab.SUMMARY -> Unit
                    MobileTab.MONITOR -> Unit
                }
            }
        }
        NewProductsFoundDialogs(store)
        if (showWelcome) {
            AlertDialog(
                onDismissRequest = {},
                title = { Text("Welcome to LorlaNix Mobile!") },
                text = { Text("Plan LED walls: add screens, check the gear list and the summary, and watch processors live.") },
                confirmButton = {
                    TextButton(onClick = {
                        AppPreferences.putBoolean(WELCOME_SEEN_KEY, true)
                        showWelcome = false
                    }) { Text("Got It") }
                },
            )
        }
    }
}
