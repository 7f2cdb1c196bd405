/*
 * Pairs an InputConnector with a port count and a simultaneous flag defaulting to false.
 */
package com.lorlanix.models

data class InputConnectorSpec(
  val connector: InputConnector,
  val count: Int,
  val simultaneous: Boolean = false,
)
