/*
 * Orders HeliosDevice alerts by ascending severity, so lower severity values sort first.
 */
package com.lorlanix.livemonitor

internal class HeliosHealthSectionsAlertSeverityComparator : Comparator<HeliosDevice.Alert> {
    override fun compare(a: HeliosDevice.Alert, b: HeliosDevice.Alert) = compareValues(a.severity, b.severity)
}
