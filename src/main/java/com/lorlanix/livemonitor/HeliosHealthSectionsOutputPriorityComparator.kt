/*
 * Sorts HeliosDevice output modes in descending priority by swapping the arguments to
 * compareValues.
 */
package com.lorlanix.livemonitor

internal class HeliosHealthSectionsOutputPriorityComparator : Comparator<HeliosDevice.OutputMode> {
    override fun compare(a: HeliosDevice.OutputMode, b: HeliosDevice.OutputMode) =
        compareValues(b.priority, a.priority) // higher priority listed first
}
