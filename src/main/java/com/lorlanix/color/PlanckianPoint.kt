package com.lorlanix.color

/** A sample on the Planckian locus: the Kelvin value and where it sits. */
data class PlanckianPoint(val kelvin: Int, val x: Double, val y: Double)
