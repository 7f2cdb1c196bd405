/*
 * Polls each address in a batch concurrently through fetchSnapshot, returning the pairs in input
 * order.
 */
package com.lorlanix.livemonitor

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchBatch(batch: List<String>): List<Pair<String, ProcessorSnapshot?>> =
    coroutineScope {
        // Any fetch that throws cancels its siblings and rethrows from coroutineScope.
        batch.map { ip -> async { fetchSnapshot(ip) } }.awaitAll()
    }
