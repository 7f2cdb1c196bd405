/*
 * Lists video signal interfaces, each carrying a display label, and maps each constant to a fixed
 * bandwidth figure by its ordinal; a lazily resolved serializer is kept in a static field.
 */
package app.models;

import app.status.SerializerProvider;

public enum VideoInterface {
    CVBS("CVBS"),
    VGA("VGA"),
    DVI_SL("Single-Link DVI"),
    DVI_DL("Dual-Link DVI"),
    DVI_I("DVI-I"),
    HDMI_1_3("HDMI 1.3"),
    HDMI_1_4("HDMI 1.4"),
    HDMI_2_0("HDMI 2.0"),
    HDMI_2_1("HDMI 2.1"),
    DP_1_1("DisplayPort 1.1"),
    DP_1_2("DisplayPort 1.2"),
    DP_1_4("DisplayPort 1.4"),
    DP_2_1("DisplayPort 2.1"),
    SDI_HD("HD-SDI"),
    SDI_3G("3G-SDI"),
    SDI_6G("6G-SDI"),
    SDI_12G("12G-SDI"),
    FIBER_10G("10Gb Optical Fiber"),
    ST2110_10G("SMPTE ST 2110 10Gb"),
    ST2110_100G("SMPTE ST 2110 100Gb");
    
    public static final VideoInterfaceCompanion Companion = new VideoInterfaceCompanion();
    /**
     * Created once in the static block, in mode PUBLICATION, from a SerializerProvider.
     */
    public static final Object serializerLazy;
    /**
     * Display text given per constant; e.g. DVI_SL has "Single-Link DVI".
     */
    public final String label;

    static {
        o5.g_2 lazyMode = o5.g_2.PUBLICATION;
        serializerLazy = o5.a_2.c(lazyMode, new SerializerProvider(26));
    }

    private VideoInterface(String label) {
        this.label = label;
    }

    /**
     * Switches on ordinal(), so inserting or reordering constants shifts every value after that
     * point. For example, ordinal 8 is HDMI_2_1 and returns 2376.0, while VGA, DVI_SL and DVI_I
     * all return 165.0. The default case throws m4.c_2 and is reached only for an ordinal beyond
     * 19.
     */
    public final double getBandwidth() {
        switch (ordinal()) {
            case 0:
                return 21.0d;
            case 1:
                return 165.0d;
            case 2:
                return 165.0d;
            case 3:
                return 330.0d;
            case 4:
                return 165.0d;
            case 5:
                return 250.0d;
            case 6:
                return 300.0d;
            case 7:
                return 600.0d;
            case 8:
                return 2376.0d;
            case 9:
                return 340.0d;
            case 10:
                return 640.0d;
            case 11:
                return 1600.0d;
            case 12:
                return 3300.0d;
            case 13:
                return 75.0d;
            case 14:
                return 150.0d;
            case 15:
                return 300.0d;
            case 16:
                return 600.0d;
            case 17:
                return 600.0d;
            case 18:
                return 300.0d;
            case 19:
                return 3000.0d;
            default:
                throw new m4.c_2();
        }
    }
}
