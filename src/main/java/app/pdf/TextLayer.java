/*
 * Offscreen raster surface for text: a bitmap with a Painter, filled by clear and drawText and
 * read out by toImage as a RasterImage. layoutText lays a string out at a given font size and
 * weight through ExportOptions. drawText and measureWidth both use layoutText, so drawn and
 * measured text share one layout path. drawText temporarily points this layer's DrawContext at the
 * painter and restores the previous state afterwards.
 */
package app.pdf;

import java.util.ArrayList;

import app.render.BaseDecoder;
import density.Direction;
import density.ScaleFactor;
import density.Transform;
import graphics.Bitmap;
import graphics.Color;
import graphics.Paint;
import graphics.Painter;
import graphics.Surface;
import drawing.DrawContext;
import textlayout.ExportOptions;
import textlayout.TextDrawer;
import textlayout.TextLayout;
import textlayout.TextLine;
import textlayout.TextNode;
import textlayout.TextStyleArgs;
import fonts.ColorDefaults;
import fonts.TextStyle;
import e6.Intrinsics;

public final class TextLayer {
    public final int width;
    public final int height;
    public final ExportOptions text;
    /**
     * The bitmap is at least 1×1; width and height keep the requested values.
     */
    public final Bitmap canvas;
    public final Painter painter;
    /**
     * Reused on every drawText call and repointed at painter only for the length of a draw.
     */
    public final DrawContext drawContext;
    /**
     * A 1:1 scale, so layout units map directly to bitmap pixels.
     */
    public final ScaleFactor scale;

    public TextLayer(int i, int i2, ExportOptions text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.width = i;
        this.height = i2;
        this.text = text;
        // A zero or negative size is clamped to 1 in each direction when the bitmap is allocated.
        this.canvas = Color.createBitmap(i >= 1 ? i : 1, i2 >= 1 ? i2 : 1, 0, 28);
        this.painter = Color.createPainter(this.canvas);
        this.drawContext = new DrawContext();
        this.scale = new ScaleFactor(1.0f, 1.0f);
    }

    public final void clear(int i) {
        float f = this.width;
        float f2 = this.height;
        Paint paintCreatePaint = Color.createPaint();
        paintCreatePaint.setColor(Color.fromArgb(i));
        // Covers the whole width×height area with ARGB colour i.
        paintCreatePaint.setMode(1);
        this.painter.fillRect(0.0f, 0.0f, f, f2, paintCreatePaint);
    }

    public final void drawText(String s, float f, float f2, float f3, int i, boolean z) {
        Intrinsics.checkNotNullParameter(s, "s");
        // An empty string draws nothing and skips layout.
        if (s.length() == 0) {
            return;
        }
        TextNode textNodeLayoutText = layoutText(s, f3, z);
        float f4 = this.width;
        float f5 = this.height;
        // Width and height packed as two float bit patterns in one long.
        long size = ((long) Float.floatToRawIntBits(f4) << 32) | (Float.floatToRawIntBits(f5) & 4294967295L);
        // Points the shared draw context at this layer's canvas while drawing, then restores it.
        DrawContext drawContext = this.drawContext;
        Transform transform = drawContext.state.scale;
        Direction direction = drawContext.state.direction;
        Surface surface = drawContext.state.surface;
        long j = drawContext.state.origin;
        drawContext.state.scale = this.scale;
        drawContext.state.direction = Direction.Ltr;
        drawContext.state.surface = this.painter;
        drawContext.state.origin = size;
        // The text is drawn inside its own layer on the painter.
        this.painter.beginLayer();
        // The y position is f2 minus the layout's ascent, so f2 acts as the baseline. For example,
        // f2 = 20 with ascent 15 places the layout's top at 5.
        TextDrawer.draw(drawContext, textNodeLayoutText, Color.fromArgb(i), ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2 - textNodeLayoutText.ascent) & 4294967295L), 248);
        this.painter.endLayer();
        // Puts back the four saved state fields, so the context is left as it was before the draw.
        drawContext.state.scale = transform;
        drawContext.state.direction = direction;
        drawContext.state.surface = surface;
        drawContext.state.origin = j;
    }

    public final TextNode layoutText(String str, float f, boolean z) {
        // Packs font size f for the style args; bold picks TextStyle.BOLD, otherwise
        // TextStyle.REGULAR.
        long jPackFloatBits = BaseDecoder.packFloatBits(f, 1L << 32);
        TextStyle textStyle = z ? TextStyle.BOLD : TextStyle.REGULAR;
        ColorDefaults colorDefaults = ColorDefaults.DEFAULT;
        ExportOptions exportOptions = this.text;
        return ExportOptions.layout(exportOptions, str, new TextStyleArgs(0L, jPackFloatBits, textStyle, colorDefaults, 0L, 0, 0L, 16777177), this.scale, 800);
    }

    public final float measureWidth(String s, float f, boolean z) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Empty text measures 0 without building a layout.
        if (s.length() == 0) {
            return 0.0f;
        }
        TextLayout textLayout = layoutText(s, f, z).layout;
        textLayout.layoutLine(0);
        ArrayList arrayList = textLayout.lines;
        // Reads the last entry of the lines list and asks its run's font for the line width at the
        // negated line offset.
        TextLine textLine = (TextLine) arrayList.get(TextDrawer.lastIndex(0, arrayList));
        return textLine.run.style.font.getLineWidth(0 - textLine.offset);
    }

    public final RasterImage toImage() {
        int i = this.width;
        int i2 = this.height;
        // Reads the bitmap into a new array of width*height pixels, row by row with a stride of
        // width.
        int[] iArr = new int[i * i2];
        Bitmap.toPixels(this.canvas, iArr, i, i2);
        return new RasterImage(i, i2, iArr);
    }
}
