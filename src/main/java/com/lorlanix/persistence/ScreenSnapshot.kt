package com.lorlanix.persistence

import com.lorlanix.models.ScreenWall
import kotlinx.serialization.Serializable

/**
 * 화면 전체 설정과 수량형 하드웨어를 함께 동결한 저장본.
 *
 * [gearEntries]는 수량형 하드웨어의 *이름/수량/카테고리*만 담는다.
 */
@Serializable
data class ScreenSnapshot(
    val id: String,
    val name: String,
    val wallIds: List<String>,
    val wallConfigs: List<ScreenWall>,
    val gearEntries: List<SnapshotGearEntry>,
    val createdAt: Long,                    // 생성 시각
    /** 마지막 수정 시각. 기본값 0 이면 [revision] 은 [createdAt] 을 쓴다. */
    val updatedAt: Long = 0L,
) {
    /** 수정 시각 — 수정 없으면 생성 시각으로 폴백한다. */
    val revision: Long get() = maxOf(createdAt, updatedAt)

    /**
     * 각 화면 설정에서 배선 관련 필드를 비운 사본.
     */
    fun withoutWiring(): ScreenSnapshot = copy(
        wallConfigs = wallConfigs.map { wall ->
            wall.copy(
                signalWiring = null,
                powerWiring = null,
            )
        },
    )

    /** UI 표시용 짧은 라벨. 멀티스크린 그룹 이면 그룹명, 단일 화면이면 wall name. */
    val displayLabel: String
        get() {
            val first = wallConfigs.firstOrNull() ?: return "Snapshot"
            return if (wallConfigs.size > 1) {
                // With several walls, an empty group name falls back to the wall count, e.g. "3
                // screens"; a blank but non-empty name is kept.
                first.groupName.ifEmpty { "${wallConfigs.size} screens" }
            } else {
                // Single wall: an empty name falls back to productShortName. A null from either
                // branch becomes "Snapshot".
                first.name.ifEmpty { first.productShortName }
            } ?: "Snapshot"
        }
}
