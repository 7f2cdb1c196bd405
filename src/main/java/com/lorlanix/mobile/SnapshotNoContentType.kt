package com.lorlanix.mobile

import com.lorlanix.persistence.ScreenSnapshot

/**
 * Returns null for every snapshot, so all rows share one content type.
 */
object SnapshotNoContentType : (ScreenSnapshot) -> Any? {
    override fun invoke(snapshot: ScreenSnapshot): Any? = null
}
