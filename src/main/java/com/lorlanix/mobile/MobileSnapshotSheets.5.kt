package com.lorlanix.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ScreenWall

@Composable
private fun SnapshotSummary(walls: List<ScreenWall>) {
    // The clip comes before the background so the translucent tint stays inside the rounded
    // corners, and padding comes last so it spaces the text inside the tinted area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Only two or more walls read SCREEN GROUP; an empty list still reads SCREEN and shows no
        // rows.
        Text(
            if (walls.size > 1) "SCREEN GROUP" else "SCREEN",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.tertiary,
        )
        walls.forEach { wall ->
            // Unnamed walls fall back to their product's short name
            val displayName = wall.name.ifEmpty { wall.productShortName }
            // For an unnamed wall the product short name appears twice on the line.
            Text(
                "$displayName · ${wall.widthPanels}×${wall.heightRows} ${wall.productShortName}",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
