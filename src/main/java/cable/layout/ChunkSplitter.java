/*
 * Computes a fit count for one part of a screen wall, answering the two-argument call d with an
 * Integer from PanelLayout.fitCount. Which constructor built the object fixes kind, and kind
 * decides what the two arguments mean. In kind 0 they bound a band of rows: each chunk of
 * PanelCoord is cut to that band and empty results are dropped. In kind 1 they are from and to
 * indices that pick a run of whole chunks. Both paths pass cableSpec, chunker and panelType
 * through unchanged, along with a width and a height in pixels for the region.
 */
package cable.layout;

import java.util.ArrayList;
import java.util.List;

import d6.e_2;

import app.models.PanelCoord;
import app.models.PanelScanOrder;
import models.ProcessorSpec;
import app.models.ScreenWall;
import app.models.WallLayoutKt;

public final class ChunkSplitter implements e_2 {

    /**
     * Fixed by which constructor ran: 1 when chunks comes first, 0 when layout comes first.
     */
    public final int kind;
    public final ArrayList chunks;
    public final ScreenWall layout;
    public final ProcessorSpec cableSpec;
    public final ZoneAssigner chunker;
    public final PanelScanOrder panelType;

    public ChunkSplitter(ArrayList chunks,
                         ScreenWall layout,
                         ProcessorSpec cableSpec,
                         ZoneAssigner chunker,
                         PanelScanOrder panelType) {
        this.kind = 1;
        this.chunks = chunks;
        this.layout = layout;
        this.cableSpec = cableSpec;
        this.chunker = chunker;
        this.panelType = panelType;
    }

    public ChunkSplitter(ScreenWall layout,
                         ArrayList chunks,
                         ProcessorSpec cableSpec,
                         ZoneAssigner chunker,
                         PanelScanOrder panelType) {
        this.kind = 0;
        this.layout = layout;
        this.chunks = chunks;
        this.cableSpec = cableSpec;
        this.chunker = chunker;
        this.panelType = panelType;
    }

    @Override
    public final Object d(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0: the arguments are the first row and the end row of a band, and chunks
                // must hold lists of PanelCoord.
                final int rowPipeStart = ((Integer) obj1).intValue();
                final int rowPipeEnd = ((Integer) obj2).intValue();
                ScreenWall screenWall = layout;
                // For example, with heightRows 8, a band 6..8 sets this flag, so filterRows keeps
                // every row from 6 on instead of cutting at 8; a band 6..7 keeps only row 6.
                boolean includesLastRow = rowPipeEnd >= screenWall.heightRows;

                ArrayList filteredChunks = new ArrayList(p5.n_2.j0(chunks, 10));
                for (Object next : chunks) {
                    filteredChunks.add(filterRows((List) next, rowPipeStart, rowPipeEnd, includesLastRow));
                }

                // Chunks with no panel in the band are left out, so fitCount sees only chunks that
                // still hold panels.
                ArrayList nonEmptyChunks = new ArrayList();
                for (Object element : filteredChunks) {
                    if (!isEmptyGroup((List) element)) {
                        nonEmptyChunks.add(element);
                    }
                }

                // The band spans the full canvas width; its height comes from
                // WallLayoutKt.totalSpan over the same rows.
                int fitCount = PanelLayout.fitCount(cableSpec,
                        chunker,
                        panelType,
                        nonEmptyChunks,
                        screenWall.getCanvasWidthPixels(),
                        WallLayoutKt.totalSpan(rowPipeStart, rowPipeEnd, screenWall));
                return Integer.valueOf(fitCount);

            default:
                // Kind 1: the arguments are from and to indices into chunks, half-open as in
                // subList, which throws if they fall outside it. Width is panel width times the
                // count; for example, 2..5 at 64 px gives 192. Height is the canvas height.
                int rangeFitCount = PanelLayout.fitCount(cableSpec,
                        chunker,
                        panelType,
                        chunks.subList(((Integer) obj1).intValue(), ((Integer) obj2).intValue()),
                        layout.getPanelWidthPixels() * (((Number) obj2).intValue() - ((Number) obj1).intValue()),
                        layout.getCanvasHeightPixels());
                return Integer.valueOf(rangeFitCount);
        }
    }

    // Keeps the panels whose row lies in [startRow, endRow), or from startRow on when the range reaches the last row.
    private ArrayList filterRows(Iterable panels, int startRow, int endRow, boolean includesLastRow) {
        ArrayList kept = new ArrayList();
        for (Object element : panels) {
            PanelCoord coord = (PanelCoord) element;
            int row = coord.row;
            if (row >= startRow && (includesLastRow || row < endRow)) {
                kept.add(element);
            }
        }
        return kept;
    }

    private boolean isEmptyGroup(List list) {
        return list.isEmpty();
    }
}
