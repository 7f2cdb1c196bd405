/*
 * Turns a per-item contentType function into a lookup by list index.
 */
package com.lorlanix.mobile

private fun ItemContentTypeFunction(
    contentType: (Any?) -> Any?,
    items: List<Any?>,
): (Int) -> Any? =
    { contentType(items[it]) }
