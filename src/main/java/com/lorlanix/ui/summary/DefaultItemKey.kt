/*
 * Key function that returns null for every item, whatever the item is.
 */
package com.lorlanix.ui.summary

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
