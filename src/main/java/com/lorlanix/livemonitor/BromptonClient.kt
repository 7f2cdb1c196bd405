package com.lorlanix.livemonitor

import com.lorlanix.platform.httpGetText

object BromptonClient {

    /**
     * Read `<ip>:80/api/` — the entire live tree in one shot. Null when
     * there is no body or the status isn't 2xx.
     */
    suspend fun fetch(ip: String, timeoutMs: Long = 8_000): ProcessorSnapshot? {
        val url = "http://$ip:80/api/"
        val result = httpGetText(url, null, timeoutMs = timeoutMs)
        // A response without a body yields null even when the status is 2xx.
        val body = result.body ?: return null
        if (result.status !in 200..299) return null
        return BromptonApi.parse(body)
    }

    /**
     * Write a parameter via GET `<path>?set=<value>`. The value is
     * URL-encoded with [percentEncode].
     *
     * Returns `true` on 2xx.
     */
    suspend fun setValue(ip: String, path: List<String>, value: String): Boolean {
        val encoded = value.percentEncode()
        // Path segments are joined as given; only the value is percent-encoded.
        val joined = path.joinToString("/")
        val url = "http://$ip:80/$joined?set=$encoded"
        val result = httpGetText(url, null)
        return result.status in 200..299
    }

    /**
     * Percent-encoding: keep letters, digits and `-_.~`; encode
     * everything else as `%HH` over the UTF-8 bytes.
     */
    private fun String.percentEncode(): String {
        val sb = StringBuilder()
        for (c in this) {
            if (c.isLetterOrDigit() || c in "-_.~") {
                sb.append(c)
            } else {
                for (b in c.toString().encodeToByteArray()) {
                    sb.append('%')
                    sb.append(
                        (b.toInt() and 0xFF).toString(16)
                            .uppercase().padStart(2, '0'),
                    )
                }
            }
        }
        return sb.toString()
    }
}
