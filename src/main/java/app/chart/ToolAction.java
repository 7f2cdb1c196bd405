/*
 * Enum of six tool choices, each carrying a display label and an optional CornerShape.
 */
package app.chart;

import app.models.CornerShape;

public enum ToolAction {
    DISABLE("Switch Off", null),
    ENABLE("Switch On", null),
    ROUND("Round Corner", CornerShape.ROUND_CORNER),
    TRIANGLE("Triangle", CornerShape.TRIANGLE),
    BIG_TRIANGLE("Big Triangle", CornerShape.BIG_TRIANGLE),
    HALF("Half Tile", null);

    public final String label;
    /**
     * Null for DISABLE, ENABLE and HALF; only ROUND, TRIANGLE and BIG_TRIANGLE carry a
     * CornerShape.
     */
    public final CornerShape piece;

    ToolAction(String label, CornerShape piece) {
        this.label = label;
        this.piece = piece;
    }
}
