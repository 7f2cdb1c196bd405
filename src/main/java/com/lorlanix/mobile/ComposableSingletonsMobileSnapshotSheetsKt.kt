package com.lorlanix.mobile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each value is created once and holds no captured state, so every caller shares the same lambda
 * instance across recompositions.
 */
object `ComposableSingletons$MobileSnapshotSheetsKt` {
    internal val `lambda$-1591557658`: @Composable () -> Unit = @Composable {
      Text(text = "Snapshot name")
    }

    /**
     * The RowScope receiver means this can be passed only where a RowScope content lambda is
     * expected.
     */
    internal val `lambda$1882215560`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "All")
    }

    internal val `lambda$1202920191`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "None")
    }

    internal val `lambda$2083694204`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Save Snapshot")
    }

    internal val `lambda$567850987`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Library \u25be")
    }

    internal val `lambda$1556099715`: @Composable () -> Unit = @Composable {
      Text(text = "Export Library…")
    }

    internal val `lambda$-1627686164`: @Composable () -> Unit = @Composable {
      Text(text = "Import Library…")
    }

    /**
     * The LazyItemScope receiver ties this text to a lazy list item; its color and style are read
     * from MaterialTheme when it composes, so theme changes apply.
     */
    internal val `lambda$-1813374988`: @Composable LazyItemScope.() -> Unit = @Composable {
      Text(
          text = "No snapshots saved yet. Open a screen and tap “Save as Snapshot” to keep it for reuse.",
          modifier = Modifier.padding(vertical = 10.dp),
          color = MaterialTheme.colorScheme.tertiary,
          style = MaterialTheme.typography.bodySmall,
      )
    }

    internal val `lambda$527763623`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Add All")
    }

    internal val `lambda$-422275868`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Unhide")
    }

    internal val `lambda$1393549422`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "‹ Back")
    }

    internal val `lambda$1969757065`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Delete", color = MaterialTheme.colorScheme.error)
    }

    internal val `lambda$-1568429891`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Add to Project")
    }

    /**
     * This renders the same as the other "Delete" label, but the two values are separate
     * instances.
     */
    internal val `lambda$1038289547`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Delete", color = MaterialTheme.colorScheme.error)
    }

    internal val `lambda$769124169`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "Cancel")
    }

    internal val `lambda$1590448804`: @Composable () -> Unit = @Composable {
      Text(text = "Delete Snapshot?")
    }
}
