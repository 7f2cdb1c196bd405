/*
 * Collects numbered PDF objects in memory, where each object's number is its list position plus
 * one. The constructor reserves the first two slots for the catalog and the page tree, so their
 * ids are 1 and 2, and PdfReport.toBytes fills them later. Drawing code writes into currentPage;
 * flushPage turns it into a compressed content stream plus a page dictionary that points at the
 * page tree, and records the page id in pageRefs. addImage stores images as compressed RGB streams
 * with an optional soft mask.
 */
package app.pdf;

import java.util.ArrayList;

import b1.ByteArrayBuilder;

public final class PdfWriter {
    public final ArrayList<byte[]> objects = new ArrayList<>();
    public final ArrayList<Integer> pageRefs = new ArrayList<>();
    public PdfContentStream currentPage;
    public final int[] xrefOffsets;
    public final int catalogId;
    public final int pagesId;

    /**
     * Wraps data between the stream and endstream keywords after the dictionary; dict must already
     * carry the matching /Length.
     */
    public static byte[] streamObject(String dict, byte[] data) {
        ByteArrayBuilder out = new ByteArrayBuilder(4);
        out.append(PdfExporter.asciiBytes(dict));
        out.append(PdfExporter.asciiBytes("\nstream\n"));
        out.append(data);
        out.append(PdfExporter.asciiBytes("\nendstream"));
        return java.util.Arrays.copyOf((byte[]) out.buffer, out.size);
    }

    public PdfWriter() {
        int len = app.pdf.StandardFont.ENTRIES.getSize();
        int[] offsets = new int[len];
        for (int i = 0; i < len; i++) {
            offsets[i] = -1;
        }
        this.xrefOffsets = offsets;
        // Placeholders for the catalog and page tree, filled in when the document is written
        this.objects.add(new byte[0]);
        this.catalogId = this.objects.size();
        this.objects.add(new byte[0]);
        this.pagesId = this.objects.size();
    }

    /**
     * Returns the new object's number, which is the list size after adding.
     */
    public final int addObject(byte[] data) {
        this.objects.add(data);
        return this.objects.size();
    }

    public final ImageRef addImage(int w, int h, int[] pixels) {
        int count = w * h;
        byte[] rgb = new byte[count * 3];
        byte[] alpha = null;
        for (int i = 0; i < count; i++) {
            int px = pixels[i];
            // Example: 0x80FF0000 gives the RGB bytes FF 00 00 and alpha 0x80.
            int a = (px >>> 24) & 0xFF;
            rgb[i * 3] = (byte)(px >> 16);
            rgb[i * 3 + 1] = (byte)(px >> 8);
            rgb[i * 3 + 2] = (byte)px;
            if (a != 255) {
                // The alpha plane is created only on the first non-opaque pixel and pre-filled
                // with 0xFF, so earlier pixels stay opaque and a fully opaque image gets no mask.
                if (alpha == null) {
                    alpha = new byte[count];
                    java.util.Arrays.fill(alpha, (byte)0xFF);
                }
                alpha[i] = (byte)a;
            }
        }
        Integer smaskRef = null;
        if (alpha != null) {
            byte[] zAlpha = app.util.AppUtilKt.deflateBytes(alpha);
            String maskDict = "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceGray /BitsPerComponent 8 /Filter /FlateDecode /Length " + zAlpha.length + " >>";
            // The mask is added before the image so its object id can be written into the image
            // dictionary's /SMask entry.
            smaskRef = this.addObject(streamObject(maskDict, zAlpha));
        }
        byte[] zRgb = app.util.AppUtilKt.deflateBytes(rgb);
        String smaskStr = null;
        if (smaskRef != null) {
            smaskStr = u0.StringFormat.surround(smaskRef.intValue(), " /SMask ", " 0 R");
        }
        if (smaskStr == null) {
            smaskStr = "";
        }
        String imgDict = "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceRGB /BitsPerComponent 8" + smaskStr + " /Filter /FlateDecode /Length " + zRgb.length + " >>";
        int objId = this.addObject(streamObject(imgDict, zRgb));
        return new ImageRef(objId);
    }

    public final void flushPage() {
        PdfContentStream cs = this.currentPage;
        if (cs == null) {
            return;
        }
        // Clearing currentPage first makes a repeated flushPage a no-op.
        this.currentPage = null;

        String streamContent = cs.content.toString();
        byte[] zContent = app.util.AppUtilKt.deflateBytes(PdfExporter.asciiBytes(streamContent));
        String pageDict = "<< /Filter /FlateDecode /Length " + zContent.length + " >>";
        // The content stream is stored before the page dictionary so the page can reference its id
        // in /Contents.
        int pageContentId = this.addObject(streamObject(pageDict, zContent));

        String xobjStr = p5.m_2.D0(cs.usedFonts, " ", null, null, new a3.SwitchFunction(10, this), 30);
        String imageStr = p5.m_2.D0(cs.usedImages, " ", null, null, new app.mapping.SwitchMapper(23), 30);

        StringBuilder usedResStr = new StringBuilder();
        usedResStr.append("<< /ProcSet [/PDF /Text /ImageB /ImageC]");
        // Font and XObject resource entries are written only when the page used any.
        if (xobjStr.length() > 0) {
            usedResStr.append(" /Font << " + xobjStr + " >>");
        }
        if (imageStr.length() > 0) {
            usedResStr.append(" /XObject << " + imageStr + " >>");
        }
        usedResStr.append(" >>");

        String mediaW = app.pdf.PdfExporter.formatNumber(cs.width);
        String mediaH = app.pdf.PdfExporter.formatNumber(cs.height);
        StringBuilder pgBuilder = new StringBuilder();
        pgBuilder.append("<< /Type /Page /Parent ").append(this.pagesId).append(" 0 R /MediaBox [0 0 ")
                .append(mediaW).append(" ").append(mediaH).append("] /Resources ")
                .append(usedResStr).append(" /Contents ").append(pageContentId).append(" 0 R >>");

        int pageObjId = this.addObject(app.pdf.PdfExporter.asciiBytes(pgBuilder.toString()));
        // pageRefs keeps page ids in flush order; toBytes reads it for the page tree and the page
        // count.
        this.pageRefs.add(pageObjId);
    }

}
