package com.lorlanix.ui.summary

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Plays a swipe hint, then a pinch hint, once when first shown.
@Composable
fun SwipeHintOverlay(modifier: Modifier = Modifier) {
    val swipeX = remember { Animatable(0f) }
    val swipeAlpha = remember { Animatable(0f) }
    val pinchSpread = remember { Animatable(0f) }
    val pinchAlpha = remember { Animatable(0f) }

    // Each animateTo suspends until done, so steps run in sequence: 2150 ms of swipe, then 1850 ms
    // of pinch. Keyed on Unit, this reruns only on re-entering composition.
    LaunchedEffect(Unit) {
        swipeAlpha.animateTo(1f, tween(250))
        swipeX.animateTo(-60f, tween(750, easing = FastOutSlowInEasing))
        // Sweeps 120 dp, from 60 dp left of center to 60 dp right.
        swipeX.animateTo(60f, tween(900, easing = FastOutSlowInEasing))
        swipeAlpha.animateTo(0f, tween(250))
        pinchAlpha.animateTo(1f, tween(250))
        pinchSpread.animateTo(1f, tween(700, easing = FastOutSlowInEasing))
        pinchSpread.animateTo(0.2f, tween(600, easing = FastOutSlowInEasing))
        pinchAlpha.animateTo(0f, tween(300))
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        // Both alphas start at 0, so a hint is composed only after its fade-in starts, and drops
        // out once faded.
        if (swipeAlpha.value > 0.01f) {
            Column(
                modifier = Modifier.offset(x = swipeX.value.dp).alpha(swipeAlpha.value),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(Modifier.size(40.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
                Text("👆", fontSize = 24.sp, modifier = Modifier.offset(y = (-14).dp))
            }
        }
        if (pinchAlpha.value > 0.01f) {
            // Maps pinchSpread 0..1 to a 12..46 dp offset; the final 0.2 leaves 18.8 dp.
            val spread = 12f + pinchSpread.value * 34f
            Box(Modifier.alpha(pinchAlpha.value), contentAlignment = Alignment.TopStart) {
                Box(Modifier.offset(x = (-spread).dp, y = (-spread).dp).size(34.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
                // Mirrors the first circle's offset, so the pair spreads along one diagonal.
                Box(Modifier.offset(x = spread.dp, y = spread.dp).size(34.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
            }
        }
    }
}
