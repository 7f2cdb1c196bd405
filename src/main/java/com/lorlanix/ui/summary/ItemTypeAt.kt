/*
 * Turns an item content-type function into an index lookup over items.
 */
package com.lorlanix.ui.summary

class ItemTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
