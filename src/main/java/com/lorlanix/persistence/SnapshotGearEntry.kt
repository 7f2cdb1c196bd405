package com.lorlanix.persistence

import kotlinx.serialization.Serializable

/** 수량형 하드웨어 보조 항목 스냅숏 — 이름 기반 추적. */
@Serializable
data class SnapshotGearEntry(
    val name: String,
    val qty: Int,
    /** 하드웨어 카테고리 이름. */
    val category: String,
)
