package com.lorlanix.routing

import com.lorlanix.routing.WiringAutoRouter.ProcessorZonePhysical

/**
 * Sorts by ascending minX. Ties return 0, so a stable sort keeps input order.
 */
class ProcessorZonesPhysicalMinXComparator : Comparator<ProcessorZonePhysical> {
    override fun compare(o1: ProcessorZonePhysical, o2: ProcessorZonePhysical): Int {
        val cmp = compareValues(o1.minX, o2.minX)
        return cmp
    }
}
