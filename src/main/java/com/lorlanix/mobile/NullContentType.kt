/*
 * Supplies a content-type function that ignores its item and always returns null.
 */
package com.lorlanix.mobile

internal fun NullContentType(): (Any?) -> Nothing? = { null }
