/*
 * Converts between a switch-numbered port and an XDPortID by mapping switch numbers 1–8 to
 * sections A–H. The processor index and port number pass through unchanged both ways.
 */
package com.lorlanix.models

data class HeliosPortID(
    val processorIndex: Int,
    val switchNum: Int,   // 1-based: S1, S2, etc.
    val portNumber: Int,
) {
    fun toXDPortID(): XDPortID {
        val map = listOf(
            XDSection.A, XDSection.B, XDSection.C, XDSection.D,
            XDSection.E, XDSection.F, XDSection.G, XDSection.H,
        )
        // Clamps switchNum to 1..8 before lookup, so 0 becomes A and 12 becomes H instead of
        // throwing.
        val section = map[maxOf(0, minOf(7, switchNum - 1))]
        return XDPortID(processorIndex, section, portNumber)
    }

    val displayLabel: String get() = "Switch $switchNum Port $portNumber"
    /**
     * For example, switch 2 port 5 gives "S2P5".
     */
    val shortLabel: String get() = "S${switchNum}P${portNumber}"

    fun makeAssignment(panelChain: List<PanelCoord>): SignalPortAssignment =
        SignalPortAssignment(portID = toXDPortID(), panelChain = panelChain)

    companion object {
        fun from(portID: XDPortID): HeliosPortID? {
            val map = mapOf(
                XDSection.A to 1, XDSection.B to 2, XDSection.C to 3, XDSection.D to 4,
                XDSection.E to 5, XDSection.F to 6, XDSection.G to 7, XDSection.H to 8,
            )
            // A section not in this map gives null rather than a port.
            val switchNum = map[portID.xdSection] ?: return null
            return HeliosPortID(
                processorIndex = portID.processorIndex,
                switchNum = switchNum,
                portNumber = portID.portNumber,
            )
        }
    }
}
