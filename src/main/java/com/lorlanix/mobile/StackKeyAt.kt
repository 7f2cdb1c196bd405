/*
 * Maps a stack list index to its item's key through the function.
 */
package com.lorlanix.mobile

internal class StackKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
