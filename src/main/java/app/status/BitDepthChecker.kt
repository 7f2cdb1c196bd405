package app.status

class BitDepthChecker (private val host: String, private val bits: Int, private val model: ProcessorManager) {

    /**
     * Writes the network bit depth to the processor, then re-reads it and
     * compares the bit depth it reports against the value we asked for.
     * No reply or a mismatch is reported in `last_result`; otherwise it is
     * cleared.
     */
    suspend fun check() {

        val ok = DeviceClient.PRIMARY.setValue(host, ApiPaths.BIT_DEPTH_PATH, bits.toString())
        // Refreshed first so the snapshot shows the state after the write.
        model.refreshProcessor(host)
        val accepted = model.processors.value.find { it.ip == host }?.snapshot?.network_bit_depth
        model.last_result.value =
            if (!ok) {
                "Network bit depth: no reply from $host"
            } else {
                // A missing reported depth counts as accepted; only a real mismatch, e.g. asked 10
                // and got 8, sets a message.
                if ((accepted == null) or (accepted == bits)) {
                    null
                } else {
                    "Network bit depth: processor kept $accepted-bit (didn't accept $bits-bit)"
                }
            }

    }

}
