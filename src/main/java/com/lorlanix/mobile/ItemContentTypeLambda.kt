/*
 * Adapts a per-item content-type function to an index-based lookup through items[index].
 */
package com.lorlanix.mobile

class ItemContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
