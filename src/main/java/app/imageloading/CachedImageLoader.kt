/*
 * Shares one load per key among concurrent callers: loadCached finds or creates a lazily started
 * deferred in the updater's map under its mutex, then awaits it after the lock is released so a
 * slow load does not block other keys. refreshInventory wraps an inventory refresh and folder
 * update in a loading flag.
 */
package app.imageloading

import a3.i_2
import app.project.ProjectStore
import app.ui.InventoryRepository
import app.ui.applyFolderResult
import app.coroutine.t1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import u0.w0_2

class CachedImageLoader {
    @Suppress("UNCHECKED_CAST")
    public suspend fun loadCached(updater: i_2, key: Any?, arg: suspend () -> Any?): Any? = coroutineScope {
        val mutex = updater.e as Mutex
        val sharedMap = updater.f as LinkedHashMap<Any?, Deferred<Any?>>
        // The lookup and the insert happen under the same lock, so two callers with the same key
        // cannot each create a load.
        val holder = mutex.withLock {
            var cachedHolder = sharedMap[key]
            // A missing or cancelled load is replaced by a lazily started one
            if (cachedHolder == null || cachedHolder.isCancelled) {
                // The deferred is a child of this call's scope, so cancelling this caller cancels
                // it, which is why cancelled entries are replaced.
                cachedHolder = async(
                    start = CoroutineStart.LAZY,
                    block = t1_2(arg, null, 2) as suspend CoroutineScope.() -> Any?
                )
                sharedMap[key] = cachedHolder
            }
            cachedHolder
        }
        holder.await()
    }

    public suspend fun refreshInventory(
        state: ProjectStore,
        loading: w0_2<Boolean>,
        folderState: w0_2<Any?>,
        folderPath: w0_2<Any?>,
        folderSelection: w0_2<Any?>,
    ) {
        loading.setValue(true)
        try {
            val folders = InventoryRepository.refreshInventory(state)
            applyFolderResult(folderState, folderPath, folderSelection, folders)
        } finally {
            // This runs even when the refresh throws, so the flag is never left true.
            loading.setValue(false)
        }
    }
}
