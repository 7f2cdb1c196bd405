/*
 * Function object that forwards each invocation to the wrapped onToggle callback.
 */
package com.lorlanix.ui.summary

internal class ClickForwarder(private val onToggle: () -> Unit) : () -> Unit {
    override fun invoke() = onToggle()
}
