/*
 * Holds a port ID together with a mutable list of panel coordinates.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs serializers for both XDPortID and PanelCoord.
 */
@Serializable
data class SignalPortAssignment(var portID: XDPortID , var panelChain: List<PanelCoord>)
