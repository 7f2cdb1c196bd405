/*
 * Frame-driven animation helpers: one loop advances a group on every frame, and the other starts a
 * property animation.
 */
package app.led

import androidx.compose.runtime.withFrameNanos
import app.input.AnimationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.renderValueUpdate(group: FrameAnimationGroup) {
    // The duration scale is read once, so changes to it during the loop are not picked up.
    val durationScale = animationDurationScale(coroutineContext)
    while (isActive) {
        withFrameNanos { frameTimeNanos -> group.onFrame(frameTimeNanos, durationScale) }
    }
}

internal suspend fun applyValueUpdate(holder: AnimationHolder, floatValue: Float, spec: AnimationSettings) {
    (holder.animation as AnimatedProperty).animateTo(floatValue, spec)
}
