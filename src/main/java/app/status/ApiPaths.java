/*
 * Holds the fixed key paths used for output colour, overrides, the active preset and network bit
 * depth. Each path is a sequence of string segments passed to p5.l_2.a0, and is built once when
 * the class loads. Every reader then shares the same instance.
 */
package app.status;

import java.util.List;

/**
 * Being abstract with only static fields, the class is never instantiated; callers read its
 * constants directly.
 */
public abstract class ApiPaths {
    /**
     * Colour paths start with api, output, global-colour, and override paths start with api,
     * override; a new path keeps the same segment layout.
     */
    public static final List BRIGHTNESS_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "brightness"});
    public static final List COLOUR_TEMPERATURE_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "colour-temperature"});
    public static final List BLACKOUT_ENABLED_PATH = p5.l_2.a0(new String[]{"api", "override", "blackout", "enabled"});
    public static final List FREEZE_ENABLED_PATH = p5.l_2.a0(new String[]{"api", "override", "freeze", "enabled"});
    public static final List TEST_PATTERN_ENABLED_PATH = p5.l_2.a0(new String[]{"api", "override", "test-pattern", "enabled"});
    public static final List TEST_PATTERN_TYPE_PATH = p5.l_2.a0(new String[]{"api", "override", "test-pattern", "type"});
    public static final List GAMMA_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "gamma"});
    /**
     * The four gain paths nest one level deeper than the other colour paths: gains is the fourth
     * segment and the channel name (intensity, red, green or blue) is the fifth.
     */
    public static final List INTENSITY_GAIN_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "gains", "intensity"});
    public static final List RED_GAIN_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "gains", "red"});
    public static final List GREEN_GAIN_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "gains", "green"});
    public static final List BLUE_GAIN_PATH = p5.l_2.a0(new String[]{"api", "output", "global-colour", "gains", "blue"});
    public static final List ACTIVE_PRESET_PATH = p5.l_2.a0(new String[]{"api", "presets", "active", "number"});
    public static final List BIT_DEPTH_PATH = p5.l_2.a0(new String[]{"api", "output", "network", "bit-depth"});
}
