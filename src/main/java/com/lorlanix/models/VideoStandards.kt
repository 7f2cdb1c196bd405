/*
 * Holds a fixed catalog of video formats and answers two queries over it. forConnector keeps the
 * entries that the connector's fits check accepts for their width, height and fps. isSmpteStandard
 * asks whether an exact triple matches an entry that names a SMPTE spec. Both scan the list in
 * declaration order, so forConnector returns matches in that order.
 */
package com.lorlanix.models

object VideoStandards {
    /** Known video standards. */
    val all: List<VideoStandard> = listOf(
        // SD
        VideoStandard("720×576i50 (SD)", 720, 576, 25, "SMPTE 259M"),
        VideoStandard("720×480i59.94 (SD)", 720, 480, 30, "SMPTE 259M"),
        // HD
        VideoStandard("1280×720p50", 1280, 720, 50, "SMPTE 296M"),
        VideoStandard("1280×720p60", 1280, 720, 60, "SMPTE 296M"),
        VideoStandard("1920×1080i50", 1920, 1080, 25, "SMPTE 292M"),
        VideoStandard("1920×1080i59.94", 1920, 1080, 30, "SMPTE 292M"),
        VideoStandard("1920×1080p30", 1920, 1080, 30, "SMPTE 292M"),
        VideoStandard("1920×1080p50", 1920, 1080, 50, "SMPTE 424M"),
        VideoStandard("1920×1080p60", 1920, 1080, 60, "SMPTE 424M"),
        // 2K DCI
        VideoStandard("2048×1080p60 (2K DCI)", 2048, 1080, 60, "SMPTE 2048"),
        VideoStandard("2560×1600p60", 2560, 1600, 60, null),
        // UHD / 4K
        VideoStandard("3840×2160p30 (UHD)", 3840, 2160, 30, "ST-2081-10"),
        VideoStandard("3840×2160p50 (UHD)", 3840, 2160, 50, "ST-2082-10"),
        VideoStandard("3840×2160p60 (UHD)", 3840, 2160, 60, "ST-2082-10"),
        // DCI 4K
        VideoStandard("4096×2160p60 (4K DCI)", 4096, 2160, 60, "ST-2082-10"),
        // 8K
        VideoStandard("7680×4320p60 (8K)", 7680, 4320, 60, null),
    )

    /** Standards that the given input connector can carry. */
    fun forConnector(c: InputConnector): List<VideoStandard> =
        all.filter { c.fits(it.width, it.height, it.fps) }

    /**
     * Entries with a null smpte never count, so 2560, 1600, 60 returns false. The fps compared is
     * the stored integer: 1080i59.94 stores 30, so 1920, 1080, 30 matches just as 1080p30 does.
     */
    fun isSmpteStandard(width: Int, height: Int, fps: Int): Boolean =
        all.any { it.smpte != null && it.width == width && it.height == height && it.fps == fps }
}
