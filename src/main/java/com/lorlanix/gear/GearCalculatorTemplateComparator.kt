/*
 * Orders entries of wall lists alphabetically by the customSpec display name of each list's first
 * wall.
 */
package com.lorlanix.gear

import com.lorlanix.models.ScreenWall

class GearCalculatorTemplateComparator<T> : Comparator<Map.Entry<String, List<ScreenWall>>> {

    override fun compare(
        o1: Map.Entry<String, List<ScreenWall>>,
        o2: Map.Entry<String, List<ScreenWall>>,
    ) = (o1.value.firstOrNull()?.customSpec?.displayName ?: "")
        .compareTo((o2.value.firstOrNull()?.customSpec?.displayName ?: ""))
}
