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
 * Each value is created once with this object, so callers always get the same lambda instance
 * across recompositions. This one takes no receiver, so it fits () -> Unit slots such as a text
 * field label; the RowScope ones fit button content slots.
 */
val `lambda-1`: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Group name")
}

val `lambda-2`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "▭▭  Side by side")
}

val `lambda-3`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "☰  Stacked")
}

val `lambda-4`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "⌃")
}

val `lambda-5`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "⌄")
}

val `lambda-6`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "+ New Screen")
}

val `lambda-7`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "+ Existing…")
}

val `lambda-8`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Save Group as Snapshot")
}

/**
 * The error color is read from MaterialTheme wherever the lambda runs, so it follows the theme in
 * effect there. The same color marks every destructive caption here.
 */
val `lambda-9`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup All", color = MaterialTheme.colorScheme.error)
}

val `lambda-10`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete Group", color = MaterialTheme.colorScheme.error)
}

val `lambda-11`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup", color = MaterialTheme.colorScheme.error)
}

/**
 * Same text as lambda-15 and lambda-21, but each is a separate instance, so editing one caption
 * leaves the others unchanged.
 */
val `lambda-12`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

val `lambda-13`: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Ungroup All?")
}

val `lambda-14`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete", color = MaterialTheme.colorScheme.error)
}

val `lambda-15`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

val `lambda-16`: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Delete Group?")
}

val `lambda-17`: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Parent group name")
}

val `lambda-18`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Save Parent Group as Snapshot")
}

val `lambda-19`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate Groups", color = MaterialTheme.colorScheme.error)
}

val `lambda-20`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate", color = MaterialTheme.colorScheme.error)
}

val `lambda-21`: @Composable() (RowScope.() -> Unit) = { 
 androidx.compose.material3.Text(text = "Cancel")
}

val `lambda-22`: @Composable() (() -> Unit) = { 
 androidx.compose.material3.Text(text = "Separate Groups?")
}

}
