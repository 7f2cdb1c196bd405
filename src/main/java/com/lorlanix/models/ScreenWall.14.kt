package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * With no properties, every instance serializes to the same empty object.
 */
@Serializable
class ScreenWall {

}
