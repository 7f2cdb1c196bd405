package com.lorlanix.routing

import com.lorlanix.routing.WiringAutoRouter.ProcessorZonePhysical

/**
 * Same ordering as ProcessorZonesPhysicalMinXComparator: ascending minX, with ties equal.
 */
class ProcessorZonesPhysicalMinXComparator2 : Comparator<ProcessorZonePhysical> {
    override fun compare(o1: ProcessorZonePhysical, o2: ProcessorZonePhysical): Int {
        val cmp = compareValues(o1.minX, o2.minX)
        return cmp
    }
}
