/*
 * Holds the app's fixed pieces of UI text as composable lambdas kept in one object, so each lambda
 * is created once and the same instance is handed to every caller. None of the values takes
 * arguments; most only emit a Text, a few add theme-based styling, and the last shows the swipe
 * hint overlay. The receiver type of each lambda decides where it fits: RowScope ones match button
 * content slots, AnimatedVisibilityScope ones match AnimatedVisibility content, and plain ones
 * match title, label, placeholder or menu item slots.
 */
package com.lorlanix.mobile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.ui.summary.SwipeHintOverlay

/**
 * Being an object, its vals are initialized on first access and then stay fixed, so callers need
 * no remember around them.
 */
object `ComposableSingletons$MobileLorlaNixAppKt` {
  /**
   * The RowScope receiver lets this be passed directly as the content of Button or TextButton,
   * whose content lambda has that receiver.
   */
  internal val gotItLabel: @Composable() (RowScope.() -> Unit) = { Text("Got It") }

  internal val welcomeTitle: @Composable() (() -> Unit) = { Text("Welcome to LorlaNix Mobile!") }

  internal val addToLibraryLabel: @Composable() (RowScope.() -> Unit) = { Text("Add to Library") }

  internal val notNowLabel: @Composable() (RowScope.() -> Unit) = { Text("Not Now") }

  internal val newProductsFoundTitle: @Composable() (() -> Unit) = { Text("New Products Found") }

  internal val replaceLabel: @Composable() (RowScope.() -> Unit) = { Text("Replace") }

  internal val keepMineLabel: @Composable() (RowScope.() -> Unit) = { Text("Keep Mine") }

  internal val productsNowOfficialTitle: @Composable() (() -> Unit) = { Text("Products Now Official") }

  /**
   * Modifier order matters here. clip comes before background so the 75% black fill takes the
   * 20.dp rounded shape, and padding comes last so the 16 by 8 dp inset sits inside the filled
   * pill rather than outside it.
   */
  internal val libraryUpdatedToast: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("Product library updated", modifier = Modifier.clip(shape = RoundedCornerShape(size = 20.dp)).background(color = Color.Black.copy(alpha = 0.75f)).padding(horizontal = 16.dp, vertical = 8.dp), color = Color.White, style = MaterialTheme.typography.labelMedium)
  }

  internal val continueLabel: @Composable() (RowScope.() -> Unit) = { Text("Continue") }

  internal val installLabel: @Composable() (RowScope.() -> Unit) = { Text("Install") }

  internal val openInBrowserLabel: @Composable() (RowScope.() -> Unit) = { Text("Open in Browser") }

  internal val updatedElsewhereTitle: @Composable() (() -> Unit) = { Text("Updated Elsewhere") }

  internal val productLibraryLabel: @Composable() (RowScope.() -> Unit) = { Text("Product Library") }

  internal val newProjectLabel: @Composable() (RowScope.() -> Unit) = { Text("New Project") }

  internal val openProjectLabel: @Composable() (RowScope.() -> Unit) = { Text("Open Project") }

  /**
   * Uses the full-width plus sign rather than the ASCII "+", which gives the label a wider glyph.
   */
  internal val pickerAddLabel: @Composable() (RowScope.() -> Unit) = { Text("＋ Add") }

  internal val pickerSearchPlaceholder: @Composable() (() -> Unit) = { Text("Search products") }

  /**
   * An emoji drawn as text at 14.sp in place of an icon resource, so its size follows font scaling
   * like other sp text.
   */
  internal val pickerSearchIcon: @Composable() (() -> Unit) = { Text("🔍", fontSize = 14.sp) }

  internal val closeLabel: @Composable() (RowScope.() -> Unit) = { Text("Close") }

  internal val shareProjectFileItem: @Composable() (() -> Unit) = { Text("Share Project File") }

  internal val exportSummaryPdfItem: @Composable() (() -> Unit) = { Text("Export Summary PDF…") }

  internal val saveLabel: @Composable() (RowScope.() -> Unit) = { Text("Save") }

  /**
   * Shows the same "Save" text as saveLabel but is a separate value, so changing one label leaves
   * the other as it is.
   */
  internal val unsavedSaveLabel: @Composable() (RowScope.() -> Unit) = { Text("Save") }

  internal val discardLabel: @Composable() (RowScope.() -> Unit) = { Text("Discard") }

  /**
   * Each Cancel label in this object is its own instance, so rewording one dialog's button means
   * editing every value that should change.
   */
  internal val cancelLabel: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val unsavedChangesTitle: @Composable() (() -> Unit) = { Text("Unsaved Changes") }

  internal val renameLabel: @Composable() (RowScope.() -> Unit) = { Text("Rename") }

  internal val renameCancelLabel: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val renameProjectTitle: @Composable() (() -> Unit) = { Text("Rename Project") }

  /**
   * A plain plus sign at a fixed 24.sp; its size is set here rather than taken from the theme
   * typography.
   */
  internal val plusIcon: @Composable() (() -> Unit) = { Text("+", fontSize = 24.sp) }

  internal val newScreenLabel: @Composable() (() -> Unit) = { Text("New Screen") }

  internal val saveGroupAsSnapshotLabel: @Composable() (RowScope.() -> Unit) = { Text("Save Group as Snapshot") }

  internal val nameLabel: @Composable() (() -> Unit) = { Text("Name") }

  internal val combineWithScreensLabel: @Composable() (RowScope.() -> Unit) = { Text("⊕ Combine with Screens…") }

  internal val saveAsSnapshotLabel: @Composable() (RowScope.() -> Unit) = { Text("Save as Snapshot") }

  /**
   * The glyph is tinted with the theme's tertiary color. The 2.dp top padding here and the 4.dp
   * bottom padding on the down arrow offset the two glyphs differently within their space.
   */
  internal val upArrow: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("⌃", modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.tertiary, fontSize = 18.sp)
  }

  internal val downArrow: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("⌄", modifier = Modifier.padding(bottom = 4.dp), color = MaterialTheme.colorScheme.tertiary, fontSize = 18.sp)
  }

  internal val combineCancelLabel: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val addLabel: @Composable() (RowScope.() -> Unit) = { Text("Add") }

  internal val pickerCancelLabel: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val customColorLabel: @Composable() (() -> Unit) = { Text("Custom Color") }

  internal val libraryAddLabel: @Composable() (RowScope.() -> Unit) = { Text("＋ Add") }

  internal val librarySearchPlaceholder: @Composable() (() -> Unit) = { Text("Search products") }

  internal val librarySearchIcon: @Composable() (() -> Unit) = { Text("🔍", fontSize = 14.sp) }

  internal val productNameLabel: @Composable() (() -> Unit) = { Text("Product Name") }

  internal val manufacturerLabel: @Composable() (() -> Unit) = { Text("Manufacturer") }

  internal val saveProductLabel: @Composable() (RowScope.() -> Unit) = { Text("Save Product") }

  /**
   * Fills all the space its AnimatedVisibility parent gives it, so the hint covers the whole area
   * instead of wrapping its content.
   */
  internal val swipeHintOverlay: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    SwipeHintOverlay(modifier = Modifier.fillMaxSize())
  }
}
