/*
 * Data-class value pairing a Double procNumber with an XDPortID; equality compares both.
 */
package com.lorlanix.models

data class ProcPortLabel(val procNumber: Double, val portID: XDPortID)
