/*
 * Content-type function that returns null for every item passed in.
 */
package com.lorlanix.mobile

internal object NullProcContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
