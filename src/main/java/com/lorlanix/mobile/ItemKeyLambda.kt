/*
 * Turns a per-item key function into an index-based key lookup over items.
 */
package com.lorlanix.mobile

class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
