/*
 * Shows why the columns of a hanging screen can't share one straight run of bars: a long
 * explanation when variant is 0 and a short label otherwise. Both forms rebuild the layout with
 * TileEditorKt.buildLayout from the same eleven arguments. app.layout.f_2.D on the result then
 * chooses between the switched-off-tiles reason and the uneven-top-edge reason before the text
 * goes to f6_2.b. d renders only when T allows it.
 */
package app.chart;

import app.models.ScreenWall;
import d6.e_2;
import o5.x_2;
import app.layout.f_2;
import r0.f6_2;
import u0.f0_2;
import u0.w0_2;

public final class HangingWarning implements e_2 {
    public final int variant;
    public final ScreenWall tiles;
    public final w0_2 columnHeight;
    public final w0_2 hangOffset;
    public final w0_2 barSpacing;
    public final w0_2 bottomEdge;
    public final w0_2 tileMask;
    public final w0_2 topRow;
    public final w0_2 rowCount;
    public final w0_2 colCount;
    public final w0_2 leftEdge;
    public final w0_2 liveFlag;

    public HangingWarning(ScreenWall tiles, w0_2 columnHeight, w0_2 hangOffset, w0_2 barSpacing, w0_2 bottomEdge, w0_2 tileMask, w0_2 topRow, w0_2 rowCount, w0_2 colCount, w0_2 leftEdge, w0_2 liveFlag, int variant) {
        this.variant = variant;
        this.tiles = tiles;
        this.columnHeight = columnHeight;
        this.hangOffset = hangOffset;
        this.barSpacing = barSpacing;
        this.bottomEdge = bottomEdge;
        this.tileMask = tileMask;
        this.topRow = topRow;
        this.rowCount = rowCount;
        this.colCount = colCount;
        this.leftEdge = leftEdge;
        this.liveFlag = liveFlag;
    }

    private final Object showDetailedText(f0_2 composer) {
        // Each reason ends with a space, so concat joins it to the shared question without running
        // the words together.
        String messageText = f_2.D(TileEditorKt.buildLayout(this.tiles, this.columnHeight, this.hangOffset, this.barSpacing, this.bottomEdge, this.tileMask, this.topRow, this.rowCount, this.colCount, this.leftEdge, this.liveFlag)) ? "Some columns now have switched-off tiles above tiles that are still live. " : "Not every column now starts at the same height, so they can't all hang from one straight run of bars. ";
        // Only the text differs between the two forms; the remaining arguments to b are the same
        // fixed values in both.
        f6_2.b(messageText.concat("How should this hanging screen hang? Moving the bars down puts each column's bar on its top tile; neighbouring columns at the same height share a 2-wide bar, a column on its own gets a 1-wide bar."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        return x_2.a;
    }

    private final Object showShortText(f0_2 composer) {
        f6_2.b(f_2.D(TileEditorKt.buildLayout(this.tiles, this.columnHeight, this.hangOffset, this.barSpacing, this.bottomEdge, this.tileMask, this.topRow, this.rowCount, this.colCount, this.leftEdge, this.liveFlag)) ? "Tiles off above live tiles" : "Uneven top edge", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        return x_2.a;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int changed = ((Integer) obj2).intValue();
        // Any variant other than 0, not just 1, selects the short label.
        switch (this.variant) {
            case 0:
                f0_2 composer = (f0_2) obj;
                // Only the low two bits of changed are read. When T returns false, W() is called
                // and no text is shown.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    return showDetailedText(composer);
                }
                composer.W();
                return x_2.a;
            default:
                f0_2 shortComposer = (f0_2) obj;
                if (shortComposer.T(changed & 1, (changed & 3) != 2)) {
                    return showShortText(shortComposer);
                }
                shortComposer.W();
                return x_2.a;
        }
    }
}
