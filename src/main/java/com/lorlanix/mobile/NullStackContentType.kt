/*
 * Content-type function that returns null for every stack item.
 */
package com.lorlanix.mobile

internal object NullStackContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
