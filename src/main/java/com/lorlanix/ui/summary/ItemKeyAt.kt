/*
 * Turns an item key function into an index lookup over items.
 */
package com.lorlanix.ui.summary

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
