package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorlanix.models.WiringRoutingMode
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.listOf

@Composable
private fun SegmentedPills(
    labels: List<String>,
    selected: Int,
    onDark: Boolean = true,
    onSelect: (Int) -> Unit,
) {
    // With onDark the colours are fixed translucent white; otherwise they come from the theme.
    val bg = if (onDark) Color.White.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
    val selBg = Color(0xFF6B4FCC).copy(alpha = 0.45f)
    val textSel = if (onDark) Color.White else MaterialTheme.colorScheme.onSurface
    val textUnsel = if (onDark) Color.White.copy(alpha = 0.55f) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bg)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The highlight follows only the selected argument. A tap just reports the index, so the
        // caller must pass it back. A selected value outside the label indices highlights nothing.
        labels.forEachIndexed { index, label ->
            val isSelected = index == selected
            // clickable sits before padding so the padded area is tappable, and clip precedes
            // background so the highlight is rounded.
            Text(
                text = label,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (isSelected) selBg else Color.Transparent)
                    .clickable { onSelect(index) }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (isSelected) textSel else textUnsel,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Visual order of the 6 sub-icons.
 *
 * Each entry is (row, col) in a 3×2 grid. The list order defines the visual
 * reading order; each mode starts from a different corner and reads either
 * along rows or along columns.
 */
private val WiringRoutingMode.iconOrder: List<Pair<Int, Int>>
    get() = when (ordinal) {
        // Keyed on ordinal, not constant name, so reordering WiringRoutingMode remaps every icon
        // order, and any ordinal outside 0..7 throws. Ordinals 0–3 read along rows and 4–7 along
        // columns, with n and n+4 starting from the same corner; for example, 3 and 7 both start
        // at top-left (0 to 0).
        3 -> listOf(
            0 to 0,
            0 to 1,
            1 to 0,
            1 to 1,
            2 to 0,
            2 to 1
        )
        7 -> listOf(
            0 to 0,
            1 to 0,
            2 to 0,
            0 to 1,
            1 to 1,
            2 to 1
        )
        2 -> listOf(
            2 to 0,
            2 to 1,
            1 to 0,
            1 to 1,
            0 to 0,
            0 to 1
        )
        6 -> listOf(
            2 to 0,
            1 to 0,
            0 to 0,
            2 to 1,
            1 to 1,
            0 to 1
        )
        1 -> listOf(
            0 to 1,
            0 to 0,
            1 to 1,
            1 to 0,
            2 to 1,
            2 to 0
        )
        5 -> listOf(
            0 to 1,
            1 to 1,
            2 to 1,
            0 to 0,
            1 to 0,
            2 to 0
        )
        0 -> listOf(
            2 to 1,
            2 to 0,
            1 to 1,
            1 to 0,
            0 to 1,
            0 to 0
        )
        4 -> listOf(
            2 to 1,
            1 to 1,
            0 to 1,
            2 to 0,
            1 to 0,
            0 to 0
        )
        else -> throw NoWhenBranchMatchedException()
    }
