package com.lorlanix.color

/** Overall verdict for one colour processor across its linked displays. */
enum class Coherence {
    /**
     * Only this verdict leaves needsDecision false.
     */
    COHERENT,
    MARGINAL,
    INCOHERENT,
}
