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
 * Each value is a fixed composable lambda that captures nothing, so one shared instance serves
 * every caller. The receiver type decides the slot: RowScope for button content,
 * AnimatedVisibilityScope for animated content, and none for titles, labels and placeholders.
 */
object `ComposableSingletons$MobileLorlaNixAppKt` {
  internal val `lambda$1198299463`: @Composable() (RowScope.() -> Unit) = { Text("Got It") }

  internal val `lambda$-338037408`: @Composable() (() -> Unit) = { Text("Welcome to LorlaNix Mobile!") }

  internal val `lambda$-1267461496`: @Composable() (RowScope.() -> Unit) = { Text("Add to Library") }

  internal val `lambda$252806982`: @Composable() (RowScope.() -> Unit) = { Text("Not Now") }

  internal val `lambda$1491168929`: @Composable() (() -> Unit) = { Text("New Products Found") }

  internal val `lambda$561744841`: @Composable() (RowScope.() -> Unit) = { Text("Replace") }

  internal val `lambda$2082013319`: @Composable() (RowScope.() -> Unit) = { Text("Keep Mine") }

  internal val `lambda$-974592030`: @Composable() (() -> Unit) = { Text("Products Now Official") }

  /**
   * Clip comes before background so the dark fill takes the rounded shape. Padding comes after it
   * so the spacing sits inside the fill.
   */
  internal val `lambda$1975249137`: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("Product library updated", modifier = Modifier.clip(shape = RoundedCornerShape(size = 20.dp)).background(color = Color.Black.copy(alpha = 0.75f)).padding(horizontal = 16.dp, vertical = 8.dp), color = Color.White, style = MaterialTheme.typography.labelMedium)
  }

  internal val `lambda$1713092041`: @Composable() (RowScope.() -> Unit) = { Text("Continue") }

  internal val `lambda$-1957662841`: @Composable() (RowScope.() -> Unit) = { Text("Install") }

  internal val `lambda$-1645556634`: @Composable() (RowScope.() -> Unit) = { Text("Open in Browser") }

  internal val `lambda$413395664`: @Composable() (() -> Unit) = { Text("Updated Elsewhere") }

  internal val `lambda$1408810195`: @Composable() (RowScope.() -> Unit) = { Text("Product Library") }

  internal val `lambda$-732050771`: @Composable() (RowScope.() -> Unit) = { Text("New Project") }

  internal val `lambda$-10606762`: @Composable() (RowScope.() -> Unit) = { Text("Open Project") }

  internal val `lambda$261352476`: @Composable() (RowScope.() -> Unit) = { Text("＋ Add") }

  internal val `lambda$1656962850`: @Composable() (() -> Unit) = { Text("Search products") }

  /**
   * The size is given in sp, so the icon scales with the user's font size setting like the text
   * beside it.
   */
  internal val `lambda$277177537`: @Composable() (() -> Unit) = { Text("🔍", fontSize = 14.sp) }

  internal val `lambda$-1941591837`: @Composable() (RowScope.() -> Unit) = { Text("Close") }

  internal val `lambda$359784366`: @Composable() (() -> Unit) = { Text("Share Project File") }

  internal val `lambda$-623837403`: @Composable() (() -> Unit) = { Text("Export Summary PDF…") }

  /**
   * This has the same text as the next value, but they are separate instances. Editing one changes
   * only the places that reference that name. The same holds for the repeated Cancel, Add and
   * Search products values.
   */
  internal val `lambda$96432588`: @Composable() (RowScope.() -> Unit) = { Text("Save") }

  internal val `lambda$-1396024223`: @Composable() (RowScope.() -> Unit) = { Text("Save") }

  internal val `lambda$-2004873209`: @Composable() (RowScope.() -> Unit) = { Text("Discard") }

  internal val `lambda$-2032692994`: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val `lambda$1476202088`: @Composable() (() -> Unit) = { Text("Unsaved Changes") }

  internal val `lambda$-1093136832`: @Composable() (RowScope.() -> Unit) = { Text("Rename") }

  internal val `lambda$2065886018`: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val `lambda$1779089479`: @Composable() (() -> Unit) = { Text("Rename Project") }

  internal val `lambda$-720494886`: @Composable() (() -> Unit) = { Text("+", fontSize = 24.sp) }

  internal val `lambda$-1863814867`: @Composable() (() -> Unit) = { Text("New Screen") }

  internal val `lambda$-896161801`: @Composable() (RowScope.() -> Unit) = { Text("Save Group as Snapshot") }

  internal val `lambda$-447209690`: @Composable() (() -> Unit) = { Text("Name") }

  internal val `lambda$-1354652393`: @Composable() (RowScope.() -> Unit) = { Text("⊕ Combine with Screens…") }

  internal val `lambda$1846049280`: @Composable() (RowScope.() -> Unit) = { Text("Save as Snapshot") }

  /**
   * The top padding and the bottom padding on the matching down arrow are not the same. Each arrow
   * is nudged on its own.
   */
  internal val `lambda$-2117236473`: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("⌃", modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.tertiary, fontSize = 18.sp)
  }

  internal val `lambda$-2132139728`: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Text("⌄", modifier = Modifier.padding(bottom = 4.dp), color = MaterialTheme.colorScheme.tertiary, fontSize = 18.sp)
  }

  internal val `lambda$1467261871`: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val `lambda$-430896864`: @Composable() (RowScope.() -> Unit) = { Text("Add") }

  internal val `lambda$430936738`: @Composable() (RowScope.() -> Unit) = { Text("Cancel") }

  internal val `lambda$760657639`: @Composable() (() -> Unit) = { Text("Custom Color") }

  internal val `lambda$8936519`: @Composable() (RowScope.() -> Unit) = { Text("＋ Add") }

  internal val `lambda$-1054582707`: @Composable() (() -> Unit) = { Text("Search products") }

  internal val `lambda$-1526580116`: @Composable() (() -> Unit) = { Text("🔍", fontSize = 14.sp) }

  internal val `lambda$1642690164`: @Composable() (() -> Unit) = { Text("Product Name") }

  internal val `lambda$570214301`: @Composable() (() -> Unit) = { Text("Manufacturer") }

  internal val `lambda$985095582`: @Composable() (RowScope.() -> Unit) = { Text("Save Product") }

  /**
   * fillMaxSize makes the overlay cover the whole area given to the animated content.
   */
  internal val `lambda$298951489`: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    SwipeHintOverlay(modifier = Modifier.fillMaxSize())
  }
}
