/*
 * An immutable value pairing qdsBox and qdsPort with xdBox and xdSlot.
 */
package com.lorlanix.models

data class Sq200PortPath(
    val qdsBox: Int,
    val qdsPort: Int,
    val xdBox: Int,
    val xdSlot: Int
)
