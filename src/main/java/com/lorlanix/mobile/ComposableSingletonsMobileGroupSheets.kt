/*
 * Supplies fixed Compose caption lambdas, each emitting a single Text, for sheet fields, buttons
 * and dialogs. Because they are vals on an object, each lambda is built once on first access to
 * the object, and every read returns that same instance. Lambdas with a RowScope receiver fit
 * row-laid button content, while the receiverless ones (field labels and dialog titles) fit plain
 * slots.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Shared label lambdas used by the mobile group sheets: field labels, button captions
 * and confirmation dialog titles.
 */
internal object ComposableSingletonsMobileGroupSheets {
/**
 * Receiverless, so it can be passed where a slot takes no RowScope; giving it a RowScope receiver
 * would stop it fitting a plain label slot.
 */
val groupNameLabel: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Group name")
}

val sideBySideLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "▭▭  Side by side")
}

val stackedLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "☰  Stacked")
}

/**
 * Glyph-only caption; the up and down lambdas differ only in the character shown.
 */
val moveUpLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "⌃")
}

val moveDownLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "⌄")
}

val newScreenLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "+ New Screen")
}

val existingScreenLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "+ Existing…")
}

val saveGroupAsSnapshotLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Save Group as Snapshot")
}

/**
 * The error colour is read from MaterialTheme when the lambda runs, so it follows whatever theme
 * encloses the caller rather than one fixed here.
 */
val ungroupAllLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup All", color = MaterialTheme.colorScheme.error)
}

val deleteGroupLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete Group", color = MaterialTheme.colorScheme.error)
}

val ungroupLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup", color = MaterialTheme.colorScheme.error)
}

/**
 * Same text as deleteCancelLabel and separateCancelLabel, but each is a separate instance, so
 * editing one caption leaves the others unchanged.
 */
val cancelLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

/**
 * Titles take no receiver, unlike the button captions they pair with.
 */
val ungroupAllTitle: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup All?")
}

val deleteLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete", color = MaterialTheme.colorScheme.error)
}

val deleteCancelLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

val deleteGroupTitle: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete Group?")
}

val parentGroupNameLabel: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Parent group name")
}

val saveParentGroupAsSnapshotLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Save Parent Group as Snapshot")
}

val separateGroupsLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate Groups", color = MaterialTheme.colorScheme.error)
}

val separateLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate", color = MaterialTheme.colorScheme.error)
}

val separateCancelLabel: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

/**
 * Worded like deleteGroupTitle; editing the confirmation wording here changes only the
 * separate-groups dialog.
 */
val separateGroupsTitle: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate Groups?")
}

}
