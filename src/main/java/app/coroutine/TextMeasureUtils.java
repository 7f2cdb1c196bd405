package app.coroutine;

import kotlin.text.StringsKt;

// Text measurement utility — static helpers for measuring text in composables.
// Measures a string with the given style, density, font resolver and maxLines,
// returning both measured dimensions packed into one long.
// Also provides a default sample text ("HHHHHHHHHH") for width boxes.
public abstract class TextMeasureUtils {

    public static final String SAMPLE_TEXT = StringsKt.repeat("H", 10);

    public static final long measureTextSize(v2.o0 textStyle,
                                             h3.c_2 density,
                                             z2.d_2 fontFamily,
                                             String sampleText,
                                             int maxLines) {
        v2.a_2 layout = v2.e0_2.a(sampleText, textStyle,
                h3.b_2.b(0, 0, 0, 0, 15),
                density, fontFamily, maxLines, 64);
        // The high 32 bits hold layout.a_3.a() and the low 32 bits layout.b(). The mask stops a
        // negative low value from filling the high half. Example: 120 and 20 pack to (120L << 32)
        // | 20.
        return (long) MetaStateUtils.toIntPx(layout.a_3.a()) << 32 | MetaStateUtils.toIntPx(layout.b()) & 0xffffffffL;
    }

    public static long measureTextSizeDefault(v2.o0 textStyle,
                                              h3.c_2 density,
                                              z2.d_2 fontFamily) {
        // The default measures the ten-character sample on a single line.
        return measureTextSize(textStyle, density, fontFamily,
                SAMPLE_TEXT, 1);
    }
}
