package com.lorlanix.mobile

/**
 * Returns null for every string, so no key is ever produced.
 */
object NoItemKey : Function1<String, Nothing?> {
    override operator fun invoke(it: String): Nothing? {
        return null
    }
}
