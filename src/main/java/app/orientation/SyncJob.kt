/*
 * Suspend helpers that drive short-lived UI state held in a Compose MutableState<Any?>: most wait
 * while a Boolean flag is true and then reset it, while others publish a filtered product list, a
 * once-only intro flag or the clock. Cancelling the calling coroutine stops any pending delay.
 */
package app.orientation

import androidx.compose.runtime.MutableState
import app.compose2.ORIENTATIONS
import app.http.PrefsWriter
import app.http.TimestampFormats
import app.models.CustomProductLibrary
import app.models.ProductCatalogRepository
import app.status.DefaultCount
import kotlinx.coroutines.delay

internal suspend fun syncStage0() = Unit

/**
 * The value must be a Boolean, since null or any other type makes the cast throw; a false flag
 * returns at once, and a true one is reset after 1400 ms.
 */
internal suspend fun syncStage1(flow: MutableState<Any?>) {
    ORIENTATIONS
    if (!(flow.value as Boolean)) return
    delay(1400L)
    ORIENTATIONS
    flow.value = false
}

internal suspend fun syncStage2(flow: MutableState<Any?>) {
    ORIENTATIONS
    if (!(flow.value as Boolean)) return
    delay(1600L)
    ORIENTATIONS
    flow.value = false
}

internal fun syncStage3(flow: MutableState<Any?>, state: Int) {
    DefaultCount
    // The value is cleared only if it still equals state, so a newer value written meanwhile stays
    // in place.
    if (flow.value == state) flow.value = null
}

internal suspend fun syncStage4(flow: MutableState<Any?>) {
    if (!(flow.value as Boolean)) return
    delay(1600L)
    flow.value = false
}

internal suspend fun syncStage5(flow: MutableState<Any?>) {
    if (!(flow.value as Boolean)) return
    delay(3000L)
    flow.value = false
}

// Keeps only the custom products whose name matches an available catalogue product.
internal suspend fun syncStage6(flow: MutableState<Any?>) {
    val catalogueNames = ProductCatalogRepository.getAvailableProducts()
        .map { it.displayName.lowercase() }
        .toSet()
    flow.value = CustomProductLibrary.loadCustomProducts()
        .filter { it.name.lowercase() in catalogueNames }
}

internal suspend fun syncStage7(flow: MutableState<Any?>) {
    delay(2200L)
    flow.value = null
}

// Shows the summary intro once, then hides it again after a while.
internal suspend fun syncStage8(flow: MutableState<Any?>) {
    // If preferences are null, this test passes on every call and nothing is stored; the flag is
    // saved before the delay, so a display that is cancelled part way still counts as shown.
    if (PrefsWriter.preferences?.getBoolean("summary_intro_shown", false) != true) {
        PrefsWriter.preferences?.edit()?.putBoolean("summary_intro_shown", true)?.apply()
        flow.value = true
        delay(4200L)
        flow.value = false
    }
}

internal suspend fun syncStage9(flow: MutableState<Any?>) {
    if (!(flow.value as Boolean)) return
    delay(450L)
    flow.value = false
}

// Publishes the current time every 250 ms.
internal suspend fun syncStage10(flow: MutableState<Any?>) {
    delay(250L)
    // This never returns; the loop ends only through cancellation at one of its delays.
    while (true) {
        TimestampFormats.timestampFormat
        flow.value = System.currentTimeMillis()
        delay(250L)
    }
}
