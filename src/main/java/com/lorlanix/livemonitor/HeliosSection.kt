/*
 * Holds a titled group of HeliosSetting entries, kept in list order.
 */
package com.lorlanix.livemonitor

data class HeliosSection(val title: String, val settings: List<HeliosSetting>)
