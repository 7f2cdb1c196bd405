/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.lorlanix.mobile

private fun ItemKeyFunction(
    key: (Any?) -> Any,
    items: List<Any?>,
): (Int) -> Any =
    { key(items[it]) }
