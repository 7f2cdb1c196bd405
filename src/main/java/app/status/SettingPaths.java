/*
 * Constant key paths under "dev" for display settings and the ingest test pattern, each a list of
 * segments in the form that JsonPaths.resolvePath accepts.
 */
package app.status;

import java.util.List;

/** JSON paths of the device display and ingest settings. */
public abstract class SettingPaths {
    public static final List BLACKOUT = p5.l_2.a0(new String[]{"dev", "display", "blackout"});
    public static final List FREEZE = p5.l_2.a0(new String[]{"dev", "display", "freeze"});
    /**
     * Both test-pattern paths share the prefix dev.ingest.testPattern and differ only in their
     * last key.
     */
    public static final List TEST_PATTERN_ENABLED = p5.l_2.a0(new String[]{"dev", "ingest", "testPattern", "enabled"});
    public static final List TEST_PATTERN_TYPE = p5.l_2.a0(new String[]{"dev", "ingest", "testPattern", "type"});
    public static final List BRIGHTNESS = p5.l_2.a0(new String[]{"dev", "display", "brightness"});
    public static final List GAMMA = p5.l_2.a0(new String[]{"dev", "display", "gamma"});
    public static final List CCT = p5.l_2.a0(new String[]{"dev", "display", "cct"});

    static {
        // The input path is built but not kept.
        h7.e_2.H(new String[]{"dev", "ingest", "input"});
    }
}
