package com.lorlanix.color

/** CIELAB: lightness [l] and the opponent axes [a] (green–red) and [b] (blue–yellow). */
data class Lab(val l: Double, val a: Double, val b: Double)
