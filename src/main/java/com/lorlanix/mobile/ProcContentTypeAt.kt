/*
 * Adapts an item content-type function to a lookup by index.
 */
package com.lorlanix.mobile

internal class ProcContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
