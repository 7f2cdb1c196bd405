package app.status

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import app.project.ProjectStore
import app.ui.ProjectLoader
import app.ui.ProjectRef
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Fetches processor data for a single address. */

suspend fun FETCH_COROUTINE(
    repo: FetchRepository,
    address: String
) {
    repo.refreshProcessor(address)
}

// Fetches every address concurrently and waits for all results.
suspend fun FETCH_COROUTINE_MANY(addresses: List<String>) =
    coroutineScope {
        // Results keep the order of addresses, and an empty list gives an empty result. If one
        // fetch throws, the others are cancelled.
        addresses.map { address -> async { DELAYED_FETCH_COROUTINE(address) } }.awaitAll()
    }

suspend fun FETCH_COROUTINE_SETUP(scope: e2.b0_2, handler: y.c_2) {
    q.z2_2.i(scope, k0.c_2(handler, null, 4))
}

suspend fun FETCH_COROUTINE_SAVE(sheet: r0.t4_2, store: MutableState<*>) {
    snapshotFlow(r0.q4_2(sheet, 1)).collect(l0.a_2(3, store))
}

// Failures while loading are ignored.
suspend fun FETCH_COROUTINE_LOAD(store: ProjectStore) {
    runCatching { ProjectLoader.load(store) }
}

// Reads the referenced content fully; returns null when it can't be opened or read.
suspend fun FETCH_COROUTINE_STREAM(store: ProjectStore, ref: ProjectRef): ByteArray? =
    runCatching {
        // A null stream yields null, and use closes the stream even when reading throws.
        store.context.contentResolver.openInputStream(Uri.parse(ref.uri))?.use { it.readBytes() }
    }.getOrNull()

// Replaces the text with the counter while it isn't being edited.
suspend fun FETCH_COROUTINE_FLAG(editing: MutableState<Boolean>, store: MutableState<TextFieldValue>, counter: Int) {
    // Comparing first skips the state write when the text already matches, for example "3" with
    // counter 3.
    if (!editing.value && store.value.text != counter.toString()) {
        store.value = TextFieldValue(counter.toString())
    }
}

suspend fun FETCH_COROUTINE_DISPATCH(block: z.h_2, holder: e1.b_2) {
    j0.e_2.m(block, holder)
}
