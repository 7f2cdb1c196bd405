/*
 * Lists the processor modes as constants whose ordinals follow the declaration order. The static
 * initializer builds the serializer once, when the class is first loaded, by passing
 * o5.g_2.PUBLICATION and a CountHolder created with 24 to o5.a_2.c; Companion is a single shared
 * ProcessorModeCompanion instance.
 */
package app.models;

public enum ProcessorMode2 {
    PER_PANEL,
    PER_ROW,
    PER_COLUMN,
    PER_SCREEN,
    PER_KILOWATT,
    FIXED,
    CHAIN_MOTOR,
    SOCAPEX_DISTRO,
    SOCAPEX_CABLE,
    PER_SCREEN_WIDTH,
    PER_PROJECTOR_SCREEN,
    PER_NON_CARBON_PANEL,
    PER_SX40_SCREEN,
    PER_SQ200_SCREEN,
    PER_M2B_SCREEN,
    PER_S8_SCREEN,
    PER_MCTRL4K_SCREEN,
    PER_MCTRL4K_UNIT,
    PER_VX1000_UNIT,
    PER_VX4S_UNIT,
    PER_MCTRL660_UNIT,
    PER_CLX4_UNIT,
    PER_CLX16_UNIT,
    PER_CLX20_UNIT,
    PER_CLX26_UNIT,
    PER_CLX40_UNIT,
    PER_HELIOS_UNIT,
    PER_SIGNAL_PORT,
    PER_PRODUCT_PANEL,
    INTER_COLUMN_JUMPS,
    IF_GRAPHITE_EXISTS,
    PER_FLOOR_UPRIGHT;

    public static final ProcessorModeCompanion Companion = new ProcessorModeCompanion();

    public static final Object serializer;

    static {
        CountHolder factory = new CountHolder(24);
        serializer = o5.a_2.c(o5.g_2.PUBLICATION, factory);
    }

    ProcessorMode2() {}
}
