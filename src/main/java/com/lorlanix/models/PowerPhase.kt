/*
 * Assigns circuits to three phases in repeating rotation.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
enum class PowerPhase(val rawValue: String) {
    X("X"),
    Y("Y"),
    Z("Z");

    companion object {
        /**
         * One-based numbers cycle 1→X, 2→Y, 3→Z, 4→X; 0 gives remainder -1, landing on Z.
         */
        fun forCircuit(number: Int): PowerPhase = when ((number - 1) % 3) {
            0 -> X
            1 -> Y
            else -> Z
        }
    }
}
