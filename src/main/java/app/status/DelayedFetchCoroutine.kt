package app.status

// Tries the primary client first and falls back to the secondary one.
suspend fun DELAYED_FETCH_COROUTINE(
    address: String
): Pair<String, ProcessorSnapshot?> {
    val primary = DeviceClient.Companion.FireBoy.fetchStatus(address, 500L)
    return if (primary != null) {
        address to primary
    } else {
        // The secondary is tried only after a null primary result, and its own null is returned
        // unchanged.
        address to DeviceClient.Companion.PDS.fetchStatus(address, 500L)
    }
}

suspend fun DELAYED_FETCH_COROUTINE_ALT(address: String, value: String) {
   DeviceClient.Companion.FireBoy.setValue(address, ApiPaths.textPath, value)
}
