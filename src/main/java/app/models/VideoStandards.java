package app.models;

import java.util.List;

public abstract class VideoStandards {

    /**
     * fps holds whole frames per second, so the interlaced 59.94 labels are stored as 30 and the
     * i50 labels as 25. Two entries have null smpte. Label text is not derived from width and height,
     * so an edit must keep both consistent.
     */
    public static final List<VideoStandard> standards = p5.l_2.a0(new VideoStandard[] {
        new VideoStandard("720\u00d7576i50 (SD)", 720, 576, 25, "SMPTE 259M"),
        new VideoStandard("720\u00d7480i59.94 (SD)", 720, 480, 30, "SMPTE 259M"),
        new VideoStandard("1280\u00d7720p50", 1280, 720, 50, "SMPTE 296M"),
        new VideoStandard("1280\u00d7720p60", 1280, 720, 60, "SMPTE 296M"),
        new VideoStandard("1920\u00d71080i50", 1920, 1080, 25, "SMPTE 292M"),
        new VideoStandard("1920\u00d71080i59.94", 1920, 1080, 30, "SMPTE 292M"),
        new VideoStandard("1920\u00d71080p30", 1920, 1080, 30, "SMPTE 292M"),
        new VideoStandard("1920\u00d71080p50", 1920, 1080, 50, "SMPTE 424M"),
        new VideoStandard("1920\u00d71080p60", 1920, 1080, 60, "SMPTE 424M"),
        new VideoStandard("2048\u00d71080p60 (2K DCI)", 2048, 1080, 60, "SMPTE 2048"),
        new VideoStandard("2560\u00d71600p60", 2560, 1600, 60, null),
        new VideoStandard("3840\u00d72160p30 (UHD)", 3840, 2160, 30, "ST-2081-10"),
        new VideoStandard("3840\u00d72160p50 (UHD)", 3840, 2160, 50, "ST-2082-10"),
        new VideoStandard("3840\u00d72160p60 (UHD)", 3840, 2160, 60, "ST-2082-10"),
        new VideoStandard("4096\u00d72160p60 (4K DCI)", 4096, 2160, 60, "ST-2082-10"),
        new VideoStandard("7680\u00d74320p60 (8K)", 7680, 4320, 60, null)
    });
}
