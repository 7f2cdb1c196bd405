package com.lorlanix.platform

/** Minimal HTTP response: status code, optional body and ETag. */
data class HttpTextResult(
    val status: Int,
    val body: String?,
    val etag: String?,
)
