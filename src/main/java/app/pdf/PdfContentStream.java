/*
 * Builds one PDF page's content stream as text by appending one operator line per call, with
 * numbers passed through PdfExporter.formatNumber. Path calls (moveTo, lineTo, curveTo, rect) must
 * be followed by stroke to be painted, and saveState/restoreState calls should pair up. showText
 * and drawImage also record the fonts and images used in the insertion-ordered sets, so the page's
 * resource dictionary can name them. showText additionally registers each font object with the
 * owning PdfWriter the first time that font is used.
 */
package app.pdf;

import java.util.Arrays;
import java.util.LinkedHashSet;

import helpers.HashHelper;
import app.scene.DpHelper;
import e6.Intrinsics;
import strings.Strings2;
import format.StringFormat;

public final class PdfContentStream {
    /**
     * Owning writer; showText adds font objects to it.
     */
    public final PdfWriter document;
    public final float width;
    public final float height;
    /**
     * Accumulated operator text, one operator per line, each ending in '\n'.
     */
    public final StringBuilder content;
    /**
     * Fonts referenced by showText, without duplicates and in first-use order.
     */
    public final LinkedHashSet usedFonts;
    /**
     * Images referenced by drawImage, without duplicates and in first-use order.
     */
    public final LinkedHashSet usedImages;

    public PdfContentStream(PdfWriter document, float width, float height) {
        this.document = document;
        this.width = width;
        this.height = height;
        this.content = new StringBuilder();
        this.usedFonts = new LinkedHashSet();
        this.usedImages = new LinkedHashSet();
    }

    /**
     * Appends a cubic Bézier "c" operator in the order x1 y1 x2 y2 x3 y3.
     */
    public final void curveTo(float f, float f2, float f3, float f4, float f5, float f6) {
        String strFormatNumber = PdfExporter.formatNumber(f);
        String strFormatNumber2 = PdfExporter.formatNumber(f2);
        String strFormatNumber3 = PdfExporter.formatNumber(f3);
        String strFormatNumber4 = PdfExporter.formatNumber(f4);
        String strFormatNumber5 = PdfExporter.formatNumber(f5);
        String strFormatNumber6 = PdfExporter.formatNumber(f6);
        StringBuilder sb = new StringBuilder();
        sb.append(strFormatNumber);
        sb.append(" ");
        sb.append(strFormatNumber2);
        sb.append(" ");
        sb.append(strFormatNumber3);
        HashHelper.appendAll(sb, " ", strFormatNumber4, " ", strFormatNumber5);
        sb.append(" ");
        sb.append(strFormatNumber6);
        sb.append(" c");
        appendLine(sb.toString());
    }

    /**
     * PDF draws an image into the unit square, so the "cm" matrix [w 0 0 h x y] scales it to f3×f4
     * and moves it to (f, f2). q/Q keep that transform from leaking into later drawing.
     */
    public final void drawImage(ImageRef imageRef, float f, float f2, float f3, float f4) {
        this.usedImages.add(imageRef);
        String strFormatNumber = PdfExporter.formatNumber(f3);
        String strFormatNumber2 = PdfExporter.formatNumber(f4);
        String strFormatNumber3 = PdfExporter.formatNumber(f);
        String strFormatNumber4 = PdfExporter.formatNumber(f2);
        int i = imageRef.objectId;
        StringBuilder sbStartBuilder = StringFormat.startBuilder("q ", strFormatNumber, " 0 0 ", strFormatNumber2, " ");
        HashHelper.appendAll(sbStartBuilder, strFormatNumber3, " ", strFormatNumber4, " cm /Im");
        // The XObject name is "Im" followed by the image's objectId, so objectId 7 gives /Im7.
        sbStartBuilder.append(i);
        sbStartBuilder.append(" Do Q");
        appendLine(sbStartBuilder.toString());
    }

    public final void lineTo(float f, float f2) {
        appendLine(PdfExporter.formatNumber(f) + " " + PdfExporter.formatNumber(f2) + " l");
    }

    public final void moveTo(float f, float f2) {
        appendLine(PdfExporter.formatNumber(f) + " " + PdfExporter.formatNumber(f2) + " m");
    }

    /**
     * Every operator goes through here, so each one ends up on its own line.
     */
    public final void appendLine(String str) {
        this.content.append(str).append('\n');
    }

    /**
     * Appends "x y w h re", which adds a rectangle to the current path without painting it.
     */
    public final void rect(float f, float f2, float f3, float f4) {
        appendLine(PdfExporter.formatNumber(f) + " " + PdfExporter.formatNumber(f2) + " " + PdfExporter.formatNumber(f3) + " " + PdfExporter.formatNumber(f4) + " re");
    }

    public final void restoreState() {
        appendLine("Q");
    }

    public final void saveState() {
        appendLine("q");
    }

    public final void setLineWidth(float f) {
        appendLine(PdfExporter.formatNumber(f) + " w");
    }

    public final void setStrokeColor(Rgb rgb) {
        // Each channel is divided by 255, so 0..255 maps to 0..1; for example, 255 becomes 1.
        appendLine(PdfExporter.formatNumber(rgb.red / 255.0f) + " " + PdfExporter.formatNumber(rgb.green / 255.0f) + " " + PdfExporter.formatNumber(rgb.blue / 255.0f) + " RG");
    }

    public final void showText(String text, float f, float f2, StandardFont standardFont, float f3, Rgb rgb) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(rgb, "color");
        PdfWriter document = this.document;
        int[] iArr = document.xrefOffsets;
        // A negative entry at the font's ordinal means no font object has been added yet.
        // Otherwise the stored value from addObject is reused, so each font is embedded only once
        // per document.
        if (iArr[standardFont.ordinal()] < 0) {
            iArr[standardFont.ordinal()] = document.addObject(PdfExporter.toBytes("<< /Type /Font /Subtype /Type1 /BaseFont /" + standardFont.baseFont + " /Encoding /WinAnsiEncoding >>"));
        }
        // The resource name is "F" plus ordinal+1, so the first enum constant becomes /F1.
        String strConcatWithIndex = HashHelper.concatWithIndex("F", standardFont.ordinal() + 1);
        this.usedFonts.add(standardFont);
        // The buffer starts at one byte per char; characters that encodeWinAnsi rejects with a
        // negative code are dropped. The buffer is then trimmed to the count kept, i2.
        byte[] bArr = new byte[text.length()];
        int length = text.length();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            int iEncodeWinAnsi = PdfExporter.encodeWinAnsi(text.charAt(i3));
            if (iEncodeWinAnsi >= 0) {
                bArr[i2] = (byte) iEncodeWinAnsi;
                i2++;
            }
        }
        if (i2 != bArr.length) {
            byte[] bArrCopyOf = Arrays.copyOf(bArr, i2);
            Intrinsics.checkNotNullExpressionValue(bArrCopyOf, "copyOf(...)");
            bArr = bArrCopyOf;
        }
        // Escapes string delimiters and writes non-printable bytes as three-digit octal escapes.
        StringBuilder sb2 = new StringBuilder("(");
        int length2 = bArr.length;
        while (i < length2) {
            int i4 = bArr[i] & 0xff;
            // Byte values 40, 41 and 92 are '(', ')' and '\', which would end or break a PDF
            // literal string, so each gets a preceding backslash.
            if (i4 == 40 || i4 == 41 || i4 == 92) {
                sb2.append('\\');
                sb2.append((char) i4);
            } else if (i4 < 32 || i4 >= 127) {
                sb2.append('\\');
                DpHelper.checkRadix(8);
                String string = Integer.toString(i4, 8);
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                // Bytes below 32 or at/above 127 become a backslash and three octal digits; for
                // example, 10 becomes \012 and 233 becomes \351.
                sb2.append(Strings2.padStart(string, 3, '0'));
            } else {
                sb2.append((char) i4);
            }
            i++;
        }
        sb2.append(')');
        String strFormatNumber = PdfExporter.formatNumber(f3);
        String strFormatNumber2 = PdfExporter.formatNumber(rgb.red / 255.0f);
        String strFormatNumber3 = PdfExporter.formatNumber(rgb.green / 255.0f);
        String strFormatNumber4 = PdfExporter.formatNumber(rgb.blue / 255.0f);
        String strFormatNumber5 = PdfExporter.formatNumber(f);
        String strFormatNumber6 = PdfExporter.formatNumber(f2);
        // The text matrix 1 0 0 1 x y places the baseline start at (f, f2). Font size f3 and the
        // fill colour are set inside q/Q, so they do not leak into later operators.
        StringBuilder sbStartBuilder = StringFormat.startBuilder("q BT /", strConcatWithIndex, " ", strFormatNumber, " Tf ");
        HashHelper.appendAll(sbStartBuilder, strFormatNumber2, " ", strFormatNumber3, " ");
        HashHelper.appendAll(sbStartBuilder, strFormatNumber4, " rg 1 0 0 1 ", strFormatNumber5, " ");
        sbStartBuilder.append(strFormatNumber6);
        sbStartBuilder.append(" Tm ");
        sbStartBuilder.append((CharSequence) sb2);
        sbStartBuilder.append(" Tj ET Q");
        appendLine(sbStartBuilder.toString());
    }

    /**
     * Paints the current path with the stroke colour and line width, which ends the path.
     */
    public final void stroke() {
        appendLine("S");
    }
}
