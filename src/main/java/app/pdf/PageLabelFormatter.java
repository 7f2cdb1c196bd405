/*
 * Formats a page label from a page number and three fixed counts.
 */
package app.pdf;

import helpers.HashHelper;
import functions.Callback1;

public final class PageLabelFormatter implements Callback1 {
    public final int itemCount;
    public final int perPage;
    public final int pageCount;

    public PageLabelFormatter(int i, int i2, int i3) {
        this.itemCount = i;
        this.perPage = i2;
        this.pageCount = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, item 2 with 12 items, 4 per page and 3 pages gives "P2 3×3". The division
        // is integer division, so a perPage of zero throws ArithmeticException.
        StringBuilder sbJoinParts = HashHelper.joinParts("P", (Integer) obj, " ", this.itemCount / this.perPage, "×");
        sbJoinParts.append(this.pageCount);
        return sbJoinParts.toString();
    }
}
