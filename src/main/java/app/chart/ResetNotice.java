/*
 * Builds one sentence from the count of tiles switched off, the count of fixtures placed and the
 * wall's dimensions, then passes it to f6_2.b. When composer.T returns false it calls W() instead
 * and builds no text.
 */
package app.chart;

import app.models.ScreenWall;

import r0.f6_2;

public final class ResetNotice implements d6.e_2 {
    public final int offCount;
    public final int placedCount;
    public final ScreenWall gridSize;

    public ResetNotice(int offCount, int placedCount, ScreenWall gridSize) {
        this.offCount = offCount;
        this.placedCount = placedCount;
        this.gridSize = gridSize;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        u0.f0_2 c = (u0.f0_2) obj;
        int flags = (Integer) obj2;
        if (c.T(flags & 1, (flags & 3) != 2)) {
            int off = this.offCount;

            // Each count adds its parenthetical only when it is above zero. A zero or negative
            // count contributes the empty string, so the sentence continues without a gap.
            String str = off > 0 ? u0.k_2.b(off, " (", " now off)") : "";
            int placed = this.placedCount;
            String str2 = placed > 0 ? u0.k_2.b(placed, " (", " now placed)") : "";
            ScreenWall screenWall = this.gridSize;

            int width = screenWall.widthPanels;
            int height = screenWall.heightRows;

            // Each count fragment sits right after its own clause. The wall size follows as
            // width×height; for example, widthPanels 8 and heightRows 4 give "plain 8×4
            // rectangle".
            StringBuilder sbZ = u0.k_2.e("Every tile is switched back on", str, " and every special fixture is removed", str2,
                    ". The screen goes back to a plain ");
            sbZ.append(width);
            sbZ.append("\u00d7");
            sbZ.append(height);
            sbZ.append(" rectangle. You can undo this.");
            String string = sbZ.toString();
            f6_2.b(string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
        } else {
            c.W();
        }
        return o5.x_2.a;
    }
}
