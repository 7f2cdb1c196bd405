/*
 * Pairs a list of Lab corners and a centre with an integer rgb.
 */
package com.lorlanix.color

data class VolumePatch(val corners: List<Lab>, val rgb: Int, val centre: Lab)
