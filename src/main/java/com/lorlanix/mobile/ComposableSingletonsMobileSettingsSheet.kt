/*
 * Holds composable content as fixed values on one object, so callers can reuse the same lambdas.
 * The auto-update row reads a stored boolean preference into remembered state, shows it in a
 * Switch, and writes each toggle to both the state and the preference. The two labels are plain
 * texts typed as row content.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lorlanix.platform.AppPreferences

/** The settings sheet's fixed labels. Not named after the class the Compose compiler generates for MobileSettingsSheet.kt. */
internal object ComposableSingletonsMobileSettingsSheet {
    /**
     * Typed with a ColumnScope receiver, so the caller must place it inside a Column.
     */
    internal val autoUpdateRow: @Composable() (ColumnScope.() -> Unit) = @Composable {
        // remember reads the preference only on first composition, defaulting to false when unset,
        // so outside changes are not shown until the row re-enters composition.
        val automatic = remember {
            mutableStateOf(AppPreferences.getBoolean(MOBILE_AUTO_UPDATE_KEY, false))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the texts the width the Switch leaves, so long descriptions wrap
            // rather than push the Switch aside.
            Column(modifier = Modifier.weight(1f)) {
                Text("Download updates automatically", style = MaterialTheme.typography.bodyMedium)
                Text(
                    "New versions download in the background, then you tap Install. " +
                        "Android always asks before installing.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Switch(
                checked = automatic.value,
                onCheckedChange = {
                    // Keep the switch state and the stored preference in step
                    automatic.value = it
                    AppPreferences.putBoolean(MOBILE_AUTO_UPDATE_KEY, it)
                },
            )
        }
    }

    /**
     * The RowScope receiver lets this fill any slot expecting row content.
     */
    internal val doneLabel: @Composable() (RowScope.() -> Unit) = @Composable {
        Text("Done")
    }

    internal val enableForAllScreensLabel: @Composable() (RowScope.() -> Unit) = @Composable {
        Text("Enable for all screens")
    }
}
