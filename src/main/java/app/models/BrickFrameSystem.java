/*
 * Holds the names and weights of four parts (full frame, half frame, bar, half bar) and turns a
 * grid of columns by rows into counts of those parts. layoutBricks lays the grid out as courses
 * two rows apart. frameCounts reads that layout from the top, counts two-wide and one-wide pieces,
 * and works out bars from the column count alone. A blank half-bar name makes bars cover odd
 * columns with whole bars instead. equals, hashCode and toString cover all eight fields, so
 * instances behave as values.
 */
package app.models;

import app.common.HashHelper;
import app.text.StringConcat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BrickFrameSystem {
    public static final BrickFrameSystemSerializerProvider Companion = new BrickFrameSystemSerializerProvider();
    public final String barName;
    public final double barKg;
    public final String fullFrameName;
    public final double fullFrameKg;
    public final String halfBarName;
    public final double halfBarKg;
    public final String halfFrameName;
    public final double halfFrameKg;

    // Each bit of seenFields tells whether the matching property was present; missing ones take their default.
    public BrickFrameSystem(int seenFields, String fullFrameName, String halfFrameName, String barName, double fullFrameKg, double halfFrameKg, double barKg, String halfBarName, double halfBarKg) {
        // Bit 1 is fullFrameName, 2 halfFrameName, 4 barName, 8 fullFrameKg, 0x10 halfFrameKg,
        // 0x20 barKg, 0x40 halfBarName and 0x80 halfBarKg. An absent name becomes an empty string
        // and an absent weight 0.0. For example, seenFields 0x0F keeps the three frame and bar
        // names and fullFrameKg, zeroes the other weights and leaves halfBarName empty.
        if ((seenFields & 1) == 0) {
            this.fullFrameName = "";
        } else {
            this.fullFrameName = fullFrameName;
        }
        if ((seenFields & 2) == 0) {
            this.halfFrameName = "";
        } else {
            this.halfFrameName = halfFrameName;
        }
        if ((seenFields & 4) == 0) {
            this.barName = "";
        } else {
            this.barName = barName;
        }
        if ((seenFields & 8) == 0) {
            this.fullFrameKg = 0.0;
        } else {
            this.fullFrameKg = fullFrameKg;
        }
        if ((seenFields & 0x10) == 0) {
            this.halfFrameKg = 0.0;
        } else {
            this.halfFrameKg = halfFrameKg;
        }
        if ((seenFields & 0x20) == 0) {
            this.barKg = 0.0;
        } else {
            this.barKg = barKg;
        }
        if ((seenFields & 0x40) == 0) {
            this.halfBarName = "";
        } else {
            this.halfBarName = halfBarName;
        }
        if ((seenFields & 0x80) == 0) {
            this.halfBarKg = 0.0;
            return;
        }
        this.halfBarKg = halfBarKg;
    }

    // Lays out bricks two rows high in a running bond; every other course starts with a single-width brick.
    public static List layoutBricks(int columns, int rows, boolean fromTop) {
        // Zero or negative columns or rows give the shared empty list.
        if (columns > 0 && rows > 0) {
            ArrayList list = new ArrayList();
            // There is one course per two rows, rounded up, so rows 5 gives 3 courses.
            int courses = (rows + 1) / 2;
            for (int course = 0; course < courses; course++) {
                int row;
                if (fromTop) {
                    row = course * 2;
                } else {
                    // Bottom-up layouts put course 0 at rows - 2 and move up two rows per course.
                    row = rows - 2 - course * 2;
                }
                int column;
                // Odd courses first place a one-wide brick at the rightmost column, so their
                // joints sit one column over from the even courses.
                if (course % 2 == 1) {
                    list.add(new BrickPlacement(columns - 1, row, 1));
                    column = 1;
                } else {
                    column = 0;
                }
                int span;
                for (; column < columns; column += span) {
                    // A two-wide brick fits only while another column remains; a last odd column
                    // gets a one-wide brick.
                    if (column + 1 < columns) {
                        span = 2;
                    } else {
                        span = 1;
                    }
                    // column counts across the course, but the stored offset is mirrored to
                    // columns - column - span, so bricks are laid from the right edge. With
                    // columns 5, course 0 gives offsets 3 and 1 (width 2) and 0 (width 1), and
                    // course 1 gives 4 (width 1), then 2 and 0 (width 2).
                    list.add(new BrickPlacement(columns - column - span, row, span));
                }
            }
            return list;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Full frames are the two-wide placements and half frames the one-wide ones in the top-down
     * layout, so both columns and rows drive them, while bars depend on columns only. With columns
     * 5 and rows 4, the two courses give 4 full frames and 2 half frames.
     */
    public final FrameCounts frameCounts(int columns, int rows) {
        List placements = layoutBricks(columns, rows, true);
        boolean empty = placements.isEmpty();
        int noHalfBars = 0;
        if (empty) {
            // Any non-positive size gives all-zero counts, bars included.
            return new FrameCounts(0, 0, 0, 0);
        }
        int fullFrames;
        if (placements.isEmpty()) {
            fullFrames = 0;
        } else {
            Iterator iterator = placements.iterator();
            fullFrames = 0;
            while (iterator.hasNext()) {
                // A count that would pass Int.MAX_VALUE throws instead of wrapping negative.
                if (((BrickPlacement) iterator.next()).span == 2 && ++fullFrames < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int halfFrames;
        if (placements.isEmpty()) {
            halfFrames = 0;
        } else {
            Iterator iterator = placements.iterator();
            halfFrames = 0;
            while (iterator.hasNext()) {
                if (((BrickPlacement) iterator.next()).span == 1 && ++halfFrames < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        String halfBarName = this.halfBarName;
        // isBlank treats a whitespace-only name as unset. With a half-bar name, columns 5 gives 2
        // bars and 1 half bar. With a blank name, it gives 3 bars and no half bars, because the
        // odd column takes a full bar.
        int bars = !StringsKt.isBlank(halfBarName) ? columns / 2 : (columns + 1) / 2;
        int halfBars = !StringsKt.isBlank(halfBarName) ? columns % 2 : noHalfBars;
        return new FrameCounts(fullFrames, halfFrames, bars, halfBars);
    }

    public final String getBarName() {
        return barName;
    }

    public final String getFullFrameName() {
        return fullFrameName;
    }

    public final String getHalfBarName() {
        return halfBarName;
    }

    public final String getHalfFrameName() {
        return halfFrameName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrickFrameSystem)) {
            return false;
        }
        BrickFrameSystem system = (BrickFrameSystem) other;
        if (!Intrinsics.areEqual(fullFrameName, system.fullFrameName)) {
            return false;
        }
        if (!Intrinsics.areEqual(halfFrameName, system.halfFrameName)) {
            return false;
        }
        if (!Intrinsics.areEqual(barName, system.barName)) {
            return false;
        }
        // Weights compare with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
        if (Double.compare(fullFrameKg, system.fullFrameKg) != 0) {
            return false;
        }
        if (Double.compare(halfFrameKg, system.halfFrameKg) != 0) {
            return false;
        }
        if (Double.compare(barKg, system.barKg) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(halfBarName, system.halfBarName)) {
            return false;
        }
        return Double.compare(halfBarKg, system.halfBarKg) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the same eight fields that equals compares, in the same order, passing 31 as the
        // multiplier at each step; change both methods together when adding a field.
        int namesHash = HashHelper.addStringHash(HashHelper.addStringHash(this.fullFrameName.hashCode() * 31, 31, halfFrameName), 31, barName);
        int fullKgHash = HashHelper.addDoubleHash(fullFrameKg, namesHash, 31);
        int halfKgHash = HashHelper.addDoubleHash(halfFrameKg, fullKgHash, 31);
        int halfBarHash = HashHelper.addStringHash(HashHelper.addDoubleHash(barKg, halfKgHash, 31), 31, halfBarName);
        return Double.hashCode(halfBarKg) + halfBarHash;
    }

    @Override
    public final String toString() {
        return StringConcat.begin("BrickFrameSystem(fullFrameName=", fullFrameName, ", halfFrameName=", halfFrameName, ", barName=").append(barName)
                .append(", fullFrameKg=").append(fullFrameKg).append(", halfFrameKg=").append(halfFrameKg).append(", barKg=").append(barKg)
                .append(", halfBarName=").append(halfBarName).append(", halfBarKg=").append(halfBarKg).append(")").toString();
    }
}
