package com.lorlanix.routing

import com.lorlanix.models.PanelCoord
import com.lorlanix.models.PowerDistro
import com.lorlanix.models.PowerWiringData
import com.lorlanix.models.SocapexOutput
import com.lorlanix.models.True1Circuit

/**
 * Appends a manually-dropped panel to the end of the circuit's daisy-chain,
 * unless the panel is already part of it.
 *
 * If the circuit has Y-cable branches (or `yCableEnabled` promotes a linear
 * chain to a Y-cable with an empty second leg), the panel is also added to one
 * branch: `targetLeg` (clamped to the existing legs) when given, otherwise the
 * shortest branch.
 */
fun PowerWiringData.addingPanelToCircuit(
    coord: PanelCoord,
    circuitID: String,
    yCableEnabled: Boolean,
    targetLeg: Int? = null,
): PowerWiringData = copy(
    distros = distros.map { dist ->
        dist.copy(
            socapexOutputs = dist.socapexOutputs.map { so ->
                so.copy(
                    circuits = so.circuits.map { c ->
                        if (c.id.toString() != circuitID) return@map c
                        if (c.panelChain.contains(coord)) return@map c   // already present

                        // ── Explicit Y-cable: balance the two legs ───────────────
                        if (c.yCableBranches != null || yCableEnabled) {
                            val branches = c.yCableBranches
                                ?: listOf(c.panelChain, emptyList())  // promote linear → Y-cable with one side empty for the first drop
                            // targetLeg is clamped to the existing legs: 5 with two legs picks leg
                            // 1. Without a targetLeg the shortest leg wins, and ties go to the
                            // lower index. Legs of 3 and 2 panels send the drop to leg 1; legs of
                            // 2 and 2 send it to leg 0.
                            val insertAt = targetLeg?.coerceIn(0, branches.lastIndex)
                                ?: branches.indices.minByOrNull { branches[it].size } ?: 0
                            val newBranches = branches.mapIndexed { i, b ->
                                if (i == insertAt) b + coord else b
                            }
                            // panelChain also gains the panel, so it keeps every panel in drop
                            // order while the branches split those panels between legs.
                            return@map c.copy(panelChain = c.panelChain + coord,
                                              yCableBranches = newBranches)
                        }

                        // ── Fallthrough: plain append ────────────────────────────
                        c.copy(panelChain = c.panelChain + coord)
                    }
                )
            }
        )
    }
)
