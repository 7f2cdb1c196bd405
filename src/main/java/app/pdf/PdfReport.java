/*
 * Lays out a paginated PDF report on top of a PdfWriter, tracking a top-down cursor that drawing
 * calls read and advance. Callers place text, rules, rectangles and images in top-left
 * coordinates, and toPdfY flips them into PDF's bottom-up space for the current page's content
 * stream. setPageSize closes the current page with a footer before opening a new one, and
 * ensureSpace triggers that when the cursor nears the bottom. toBytes must be called last: it adds
 * the footer to the final page and flushes it, fills the catalog and page-tree placeholders, and
 * serializes every object with a cross-reference table and trailer.
 */
package app.pdf;

import java.util.ArrayList;
import java.util.Locale;

import b1.ByteArrayBuilder;

public final class PdfReport {
    public final RasterImage logo;
    public final float margin;
    public final String projectName;
    public final PdfWriter writer;
    /**
     * Size of the current page in points; toPdfY and the footer read these, so they must match the
     * open content stream.
     */
    public float pageHeight;
    public float pageWidth;
    /**
     * Distance from the page top, in points, where the next item goes; reset to the margin on each
     * new page.
     */
    public float cursorY;
    public final int version;
    /**
     * Filled lazily by drawFooter so the logo image is embedded once and shared by every page's
     * footer.
     */
    public ImageRef logoRef;

    /**
     * Starts a 612 x 792 portrait page with a 40pt margin; flushPage on the fresh writer does
     * nothing because no page is open yet.
     */
    public PdfReport(String projectName, int version, RasterImage logo) {
        this.projectName = projectName;
        this.version = version;
        this.logo = logo;
        PdfWriter create = new PdfWriter();
        this.writer = create;
        this.pageWidth = 612.0f;
        this.pageHeight = 792.0f;
        this.margin = 40.0f;
        this.cursorY = 40.0f;
        create.flushPage();
        create.currentPage = new PdfContentStream(create, 612.0f, 792.0f);
    }

    // Default-argument bridge: mask bit 4 resets bold, a clear bit 8 selects the monospaced font
    public static float measureText(String text, float size, boolean bold, int mask) {
        if ((mask & 4) != 0) {
            bold = false;
        }
        // Callers pass 8 to get Helvetica widths, matching drawText calls that pass 64.
        boolean mono = (mask & 8) == 0;
        return PdfExporter.textWidth(text, size,
                mono && bold ? StandardFont.COURIER_BOLD
                        : mono ? StandardFont.COURIER
                        : bold ? StandardFont.HELVETICA_BOLD : StandardFont.HELVETICA);
    }

    // Starts a new portrait page when less than the needed height plus a 50pt reserve is left
    public static void ensureSpace(PdfReport report, float needed) {
        // Example: pageHeight 792, margin 40 and cursorY 700 leave 52; needing 10 gives 52 < 60,
        // so a page break happens. The break always uses portrait size, even after setLandscape.
        if (report.remainingHeight() < needed + 50.0f) {
            report.setPageSize(612.0f, 792.0f);
        }
    }

    /**
     * Returns text unchanged when it fits in maxWidth in Helvetica at the given size and weight;
     * otherwise shortens it until text plus an ellipsis fits, returning a lone ellipsis if nothing
     * is left.
     */
    public static String ellipsize(String text, float maxWidth, float size, boolean bold) {
        if (measureText(text, size, bold, 8) <= maxWidth) {
            return text;
        }
        // Each pass re-measures with the ellipsis appended, so the final string, not the bare
        // text, is what must fit.
        while (text.length() > 0 && measureText(text.concat("\u2026"), size, bold, 8) > maxWidth) {
            text = m6.i_2.s0(text, 1);
        }
        if (text.length() == 0) {
            return "\u2026";
        }
        return text.concat("\u2026");
    }

    // Default-argument bridge: bit 0x10 defaults the gray level, bit 0x20 drops the explicit color
    public static void fillRect(PdfReport report, float x, float y, float w, float h, float gray, Rgb color, int mask) {
        if ((mask & 0x10) != 0) {
            gray = 0.97f;
        }
        if ((mask & 0x20) != 0) {
            color = null;
        }
        report.currentPage().saveState();
        PdfContentStream page = report.currentPage();
        if (color == null) {
            // Example: gray 0.97 gives (int)247.35 = 247, written as 247/255 for each channel; the
            // clamp keeps out-of-range gray inside 0..255.
            int level = app.scene.MathUtils.clamp((int) (gray * 255), 0, 255);
            color = new Rgb(level, level, level);
        }
        // Sets the fill color as 0..1 fractions; the surrounding saveState/restoreState keeps it
        // from leaking into later drawing.
        page.appendLine(
                PdfExporter.formatNumber(color.red / 255.0f) + " " +
                        PdfExporter.formatNumber(color.green / 255.0f) + " " +
                        PdfExporter.formatNumber(color.blue / 255.0f) + " rg");
        // y is the top edge measured from the page top; toPdfY turns it into the rectangle's
        // bottom edge in PDF space.
        report.currentPage().rect(x, report.toPdfY(y, h), w, h);
        report.currentPage().appendLine("f");
        report.currentPage().restoreState();
    }

    public static void drawDefaultRule(PdfReport report) {
        report.drawRule(0.82f);
    }

    // Default-argument bridge: bit 0x10 resets bold, bit 0x20 uses black, a clear bit 0x40 selects the monospaced font
    public static void drawText(PdfReport report, String text, float x, float y, float size, boolean bold, Rgb color, int mask) {
        if ((mask & 0x10) != 0) {
            bold = false;
        }
        Rgb ink = (mask & 0x20) != 0 ? Rgb.BLACK : color;
        boolean mono = (mask & 0x40) == 0;
        PdfContentStream page = report.currentPage();
        // The baseline is placed size points below y, so y acts as the top of the text line.
        float pdfY = report.toPdfY(y, size);
        page.showText(text, x, pdfY,
                mono && bold ? StandardFont.COURIER_BOLD
                        : mono ? StandardFont.COURIER
                        : bold ? StandardFont.HELVETICA_BOLD : StandardFont.HELVETICA,
                size, ink);
    }

    /**
     * Always draws 8pt regular gray text whose right edge sits at rightX.
     */
    public static void drawRightText(PdfReport report, String text, float rightX, float y) {
        report.drawTextRight(text, rightX, y, 8.0f, false, Rgb.GRAY);
    }

    // Writes a line at the margin and moves the cursor below it; a clear bit 8 makes it bold
    public static void writeLine(PdfReport report, String text, float size, Rgb color, int mask) {
        boolean bold = (mask & 8) == 0;
        // Passing 64 selects Helvetica, so the line is bold or regular Helvetica.
        drawText(report, text, report.margin, report.cursorY, size, bold, color, 64);
        // Example: size 10 moves the cursor down 13 points, leaving 3 points of leading.
        report.cursorY += 3.0f + size;
    }

    /**
     * Strokes an outline rather than filling; bit 0x10 replaces gray with 0.85, and the line width
     * is fixed at 0.5.
     */
    public static void outlineRect(PdfReport report, float x, float y, float w, float h, float gray, int mask) {
        report.fillRectWithColor(x, y, w, h, (mask & 0x10) != 0 ? 0.85f : gray, 0.5f);
    }

    public final void setPageSize(float width, float height) {
        // An empty content stream gets no footer, but flushPage still adds that empty page to the
        // document.
        if (currentPage().content.length() == 0) {
            this.writer.flushPage();
            this.writer.currentPage = new PdfContentStream(this.writer, width, height);
        } else {
            drawFooter();
            this.writer.flushPage();
            this.writer.currentPage = new PdfContentStream(this.writer, width, height);
        }
        this.pageWidth = width;
        this.pageHeight = height;
        // The cursor restarts at the top margin on every new page.
        this.cursorY = this.margin;
    }

    public final void setLandscape() {
        setPageSize(792.0f, 612.0f);
    }

    /**
     * Footer items use raw PDF coordinates measured from the bottom edge, so they stay between
     * 14.5 and 28 points above the bottom for any page height.
     */
    public final void drawFooter() {
        float pgW = this.pageWidth;
        currentPage().saveState();
        currentPage().appendLine(
                PdfExporter.formatNumber(221 / 255.0f) + " " +
                        PdfExporter.formatNumber(221 / 255.0f) + " " +
                        PdfExporter.formatNumber(221 / 255.0f) + " RG");
        currentPage().setLineWidth(0.5f);
        currentPage().moveTo(this.margin, 28.0f);
        currentPage().lineTo(pgW - this.margin, 28.0f);
        currentPage().stroke();
        if (this.logo != null) {
            float sz = 14.0f;
            float x = (pgW - this.margin) - sz;
            // Example: 18 - 3.5 puts the 14pt logo's bottom at 14.5, so its top is near the footer
            // rule at 28.
            float y = 18.0f - 7.0f / 2;
            if (this.logoRef == null) {
                PdfWriter pdf = this.writer;
                RasterImage logo = this.logo;
                this.logoRef = pdf.addImage(logo.width, logo.height, logo.pixels);
            }
            currentPage().drawImage(this.logoRef, x, y, sz, sz);
        }
        currentPage().restoreState();
        Rgb inkPrint = new Rgb(153, 153, 153);
        // The version suffix appears only for version 1 or higher.
        String verLabel = this.version >= 1 ? a3.HashHelper.concatInt(" \u00b7 v", this.version) : "";
        PdfContentStream pageContent = currentPage();
        String string = a3.HashHelper.concat(this.projectName, verLabel);
        float margin = this.margin;
        StandardFont standardFont = StandardFont.HELVETICA;
        pageContent.showText(string, margin, 18.0f, standardFont, 7.0f, inkPrint);
        // Counts flushed pages plus the open one: with two pages flushed and one open, the footer
        // reads Page 3. This works because drawFooter runs before its page is flushed.
        int totalPages = this.writer.pageRefs.size() + (this.writer.currentPage == null ? 0 : 1);
        String footerPage = a3.HashHelper.concatInt("Page ", totalPages);
        float rightMargin = 14;
        float footerPageWidth = PdfExporter.textWidth(footerPage, 7.0f, standardFont);
        // Right-aligns the page label so it ends 4 points left of the 14pt logo slot at the right
        // margin.
        currentPage().showText(footerPage, (pgW - this.margin - rightMargin - 4.0f) - footerPageWidth, 18.0f, standardFont, 7.0f, inkPrint);
    }

    public final void drawImage(RasterImage img, float x, float y, float w, float h) {
        // Each call embeds a new image object, unlike the footer logo, which is cached in logoRef.
        // y and h are top-down and converted with toPdfY.
        int handle = this.writer.addImage(img.width, img.height, img.pixels).objectId;
        currentPage().drawImage(new ImageRef(handle), x, toPdfY(y, h), w, h);
    }

    public final byte[] toBytes() {
        // Adds the footer to the open page and flushes it; afterwards currentPage is null, so
        // further drawing or a second toBytes call throws from currentPage.
        drawFooter();
        this.writer.flushPage();
        int pagesRef = this.writer.pagesId;
        java.lang.String string = p5.m_2.D0(
                this.writer.pageRefs,
                " ",
                null,
                null,
                new app.mapping.SwitchMapper(22),
                30);
        // Replaces the page-tree placeholder reserved by PdfWriter; object numbers are list index
        // plus one, hence pagesRef - 1.
        byte[] pagesDict = PdfExporter.asciiBytes("<< /Type /Pages /Kids [" + string + "] /Count " + this.writer.pageRefs.size() + " >>");
        int pagesIdx = pagesRef - 1;
        ArrayList<byte[]> objects = this.writer.objects;
        objects.set(pagesIdx, pagesDict);
        int catalogRef = this.writer.catalogId;
        byte[] catalogDict = PdfExporter.asciiBytes("<< /Type /Catalog /Pages " + pagesRef + " 0 R >>");
        int catalogIdx = catalogRef - 1;
        ArrayList<byte[]> objects2 = this.writer.objects;
        objects2.set(catalogIdx, catalogDict);
        ByteArrayBuilder out = new ByteArrayBuilder(4);
        out.append(PdfExporter.asciiBytes("%PDF-1.4\n"));
        // Binary marker comment line of the PDF header
        out.append(new byte[]{37, -30, -29, -49, -45, 10});
        int objCount = this.writer.objects.size();
        int[] offsets = new int[objCount];
        ArrayList<byte[]> objects3 = this.writer.objects;
        int objNum = 0;
        // Records each object's byte offset before writing it, for the cross-reference table.
        for (Object obj : objects3) {
            int idx = objNum + 1;
            byte[] objBytes = (byte[]) obj;
            offsets[objNum] = out.size;
            out.append(PdfExporter.asciiBytes(idx + " 0 obj\n"));
            out.append(objBytes);
            out.append(PdfExporter.asciiBytes("\nendobj\n"));
            objNum = idx;
        }
        int xrefOffset = out.size;
        StringBuilder xref = new StringBuilder();
        // The xref lists objects.size() + 1 entries because entry 0 is the required free head
        // entry.
        xref.append("xref\n0 " + (this.writer.objects.size() + 1) + "\n0000000000 65535 f \n");
        int i = 0;
        int i_obj = offsets.length;
        while (i < i_obj) {
            int offset = offsets[i];
            // Each in-use entry holds the object's offset, generation 00000 and the n flag, in
            // offsets order so entry k matches object k.
            xref.append(m6.i_2.D0(java.lang.String.valueOf(offset), 10, '0'));
            xref.append(" 00000 n \n");
            i++;
        }
        // The trailer names the catalog as /Root, and startxref points at the byte where the xref
        // keyword begins.
        String string2 = xref.append(
                a3.HashHelper.builderOf(
                        "trailer\n<< /Size ",
                        this.writer.objects.size() + 1,
                        " /Root ",
                        catalogRef,
                        " 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n").toString()).toString();
        e6.Intrinsics.e(string2, "toString(...)");
        out.append(PdfExporter.asciiBytes(string2));
        // Copies only the written bytes, since the builder's buffer can be longer than size.
        return java.util.Arrays.copyOf((byte[]) out.buffer, out.size);
    }

    /**
     * Throws IllegalStateException when no page is open, which is the state after toBytes.
     */
    public final PdfContentStream currentPage() {
        PdfContentStream pdfContentStream = this.writer.currentPage;
        if (pdfContentStream == null) {
            throw new IllegalStateException("no page");
        }
        return pdfContentStream;
    }

    /**
     * Example: 612 - 2 * 40 = 532 points on portrait pages.
     */
    public final float contentWidth() {
        return this.pageWidth - 2 * this.margin;
    }

    public final float getMargin() {
        return this.margin;
    }

    public final float getCursorY() {
        return this.cursorY;
    }

    public final void advance(float dy) {
        this.cursorY += dy;
    }

    public final void setCursorY(float f) {
        this.cursorY = f;
    }

    /**
     * Example: 792 - 40 - 100 = 652 points left with the cursor at 100.
     */
    public final float remainingHeight() {
        return this.pageHeight - this.margin - this.cursorY;
    }

    /**
     * Flips a top-down y into PDF's bottom-up space and returns the bottom edge of an item of that
     * height; example: page 792, y 40, height 10 gives 742.
     */
    public final float toPdfY(float yFromTop, float height) {
        return this.pageHeight - yFromTop - height;
    }

    public final void drawRule(float gray) {
        currentPage().saveState();
        int w = app.scene.MathUtils.clamp((int) (gray * 255), 0, 255);
        currentPage().appendLine(
                PdfExporter.formatNumber(w / 255.0f) + " " +
                        PdfExporter.formatNumber(w / 255.0f) + " " +
                        PdfExporter.formatNumber(w / 255.0f) + " RG");
        currentPage().setLineWidth(0.5f);
        // Height 0 puts the rule exactly at cursorY; it spans the content width between both
        // margins and does not move the cursor.
        currentPage().moveTo(this.margin, toPdfY(this.cursorY, 0.0f));
        currentPage().lineTo(contentWidth() + this.margin, toPdfY(this.cursorY, 0.0f));
        currentPage().stroke();
        currentPage().restoreState();
    }

    public final void drawCenteredText(String text, float y) {
        // Measures with mask 8 so the width matches the bold Helvetica that mask 64 draws.
        float textWidth = measureText(text, 9.0f, true, 8);
        // Centers the text inside the content area: a width of 532 and a 100pt text give x = 216 +
        // 40 = 256.
        drawText(this, text, (contentWidth() - textWidth) / 2 + this.margin, y, 9.0f, true, Rgb.GRAY, 64);
    }

    public final void drawTextRight(String text, float rightX, float y, float size, boolean bold, Rgb color) {
        drawText(this, text, rightX - measureText(text, size, bold, 8), y, size, bold, color, 64);
    }

    /**
     * Strokes, rather than fills, a gray rectangle outline with line width lw, using the same
     * top-down y convention as fillRect.
     */
    public final void fillRectWithColor(float x, float y, float w, float h, float gray, float lw) {
        currentPage().saveState();
        int w_2 = app.scene.MathUtils.clamp((int) (gray * 255), 0, 255);
        Rgb color = new Rgb(w_2, w_2, w_2);
        currentPage().setStrokeColor(color);
        currentPage().setLineWidth(lw);
        currentPage().rect(x, toPdfY(y, h), w, h);
        currentPage().stroke();
        currentPage().restoreState();
    }

    public final void drawDisclaimer() {
        float width = contentWidth();
        currentPage().saveState();
        currentPage().appendLine(
                PdfExporter.formatNumber(184 / 255.0f) + " " +
                        PdfExporter.formatNumber(46 / 255.0f) + " " +
                        PdfExporter.formatNumber(46 / 255.0f) + " RG");
        currentPage().setLineWidth(0.75f);
        PdfContentStream page = currentPage();
        // The top edge of the 22pt box sits at the cursor.
        float boxY = toPdfY(this.cursorY, 22.0f);
        float left = this.margin;
        page.rect(left, boxY, width, 22.0f);
        currentPage().stroke();
        currentPage().restoreState();
        Rgb warning = new Rgb(225, 82, 82);
        drawText(this, "\u26a0", left + 7, this.cursorY + 5, 9.0f, true, warning, 64);
        String notice = "Estimate only, weight values are approximate. Verify all structural loads with a licensed engineer before rigging."
                .toUpperCase(Locale.ROOT);
        e6.Intrinsics.e(notice, "toUpperCase(...)");
        drawText(this, notice, left + 22, this.cursorY + 6, 6.0f, false, warning, 64);
        // Moves the cursor below the 22pt box plus a 4pt gap.
        this.cursorY = 4 + 22.0f + this.cursorY;
    }

}
