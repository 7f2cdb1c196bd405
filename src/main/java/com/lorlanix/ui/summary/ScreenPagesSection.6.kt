package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// State accessors used by the stats cards row, and the StatChip composable,
// which draws a small labelled value inside a tinted column.

internal fun statsCardsRowLambda7(cameraExpanded: MutableState<Boolean>) = cameraExpanded.value

/**
 * Writing the state makes every scope that read it recompose with the new expanded flag.
 */
internal fun statsCardsRowLambda8(cameraExpanded: MutableState<Boolean>, expanded: Boolean) { cameraExpanded.value = expanded }

/**
 * A read during composition subscribes that scope to later writes through the matching setter.
 */
internal fun statsCardsRowLambda10(lensExpanded: MutableState<Boolean>) = lensExpanded.value

internal fun statsCardsRowLambda11(lensExpanded: MutableState<Boolean>, expanded: Boolean) { lensExpanded.value = expanded }

internal fun statsCardsRowLambda13(captureExpanded: MutableState<Boolean>) = captureExpanded.value

internal fun statsCardsRowLambda14(captureExpanded: MutableState<Boolean>, expanded: Boolean) { captureExpanded.value = expanded }

internal fun statsCardsRowLambda17(linksExpanded: MutableState<Boolean>) = linksExpanded.value

internal fun statsCardsRowLambda18(linksExpanded: MutableState<Boolean>, expanded: Boolean) { linksExpanded.value = expanded }

/**
 * Both texts are held to one line, so long text is cut off instead of making the chip taller.
 */
@Composable
private fun StatChip(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the tint follows the 10dp corners. Padding comes after
    // background so the tinted area covers the padding. A caller's modifier is applied outside all
    // three.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            )
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Value big + mono, single line
        Text(
            text = value,
            style = MaterialTheme.typography.titleMedium.copy(
                fontFamily = FontFamily.Monospace
            ),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // Label small + tertiary + uppercase, single line
        Text(
            text = label.uppercase(),
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 9.sp,
                letterSpacing = 0.5.sp
            ),
            maxLines = 1,
        )
    }
}
