/*
 * Draws a text label as a composable content lambda: invoke passes the stored text, font size,
 * font family and maximum line count to ItemLayoutUtil.drawLabel and returns Unit.
 */
package app.chart;

import fonts.FontHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ChangedBits;
import runtime.GroupComposer;

public final class TileLabel implements Function2 {
    public final String text;
    public final float fontSize;
    public final FontHolder fontFamily;
    public final int maxLines;

    public TileLabel(String text, float fontSize, FontHolder fontFamily, int flags, int maxLines) {
        this.text = text;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GroupComposer composer = (GroupComposer) composerArg;
        ((Integer) changedArg).intValue();
        // The change flags come from ChangedBits.changedFlags(1) rather than from the incoming
        // changed argument, which is only unboxed.
        int changedFlags = ChangedBits.changedFlags(1);
        int lines = this.maxLines;
        ItemLayoutUtil.drawLabel(this.text, this.fontSize, this.fontFamily, composer, changedFlags, lines);
        return Unit.INSTANCE;
    }
}
