/*
 * A single Callback1 whose behaviour depends on kind, using one int. Kinds 0–3 turn an index into
 * centred, padded or fixed text, or always throw. Kind 4 feeds indices to an IndexSink. Kinds 5–7
 * return a ProcessorSnapshot copy with the int placed in one field. Kinds 8, 9 and above return a
 * ScreenWall copy with one field set from the int, either directly or as an index into
 * RiggingMode.ALL or PanelMaterial.ALL.
 */
package app.pdf;

import helpers.HashHelper;
import app.models.PanelMaterial;
import app.models.RiggingMode;
import app.models.ScreenWall;
import app.status.ProcessorSnapshot;
import functions.Callback1;
import e6.Intrinsics;
import lazylist.PrefetchState;
import snapshots.Scope;
import snapshots.Scopes;
import strings.Strings2;
import strings.StringsKt2;
import core.Unit;
import prefetch.IndexSink;

public final class TableCellMapper implements Callback1 {
    /**
     * Picks the branch in invoke; any value above 9 takes the PanelMaterial branch.
     */
    public final int kind;
    /**
     * Depending on kind, this is a pad width, a start index, a field value or a list index.
     */
    public final int width;

    public TableCellMapper(int i, int i2) {
        this.kind = i2;
        this.width = i;
    }

    /**
     * The PrefetchState argument is not stored; this constructor always selects kind 4.
     */
    public TableCellMapper(PrefetchState prefetchState, int i) {
        this.kind = 4;
        this.width = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Shows a one-based number: index 9 is shown as "10".
                int iIntValue = ((Integer) obj).intValue() + 1;
                String string = String.valueOf(iIntValue);
                // The slot is width*2 characters wide; a number longer than that gets no padding.
                int length = (this.width * 2) - string.length();
                if (length < 0) {
                    length = 0;
                }
                // Padding is split with the extra space on the right. For example, width 3 and
                // "10" give 4 spaces, so 2 go left and 2 go right: "  10  ".
                int i = length / 2;
                return StringsKt2.repeat(" ", i) + string + StringsKt2.repeat(" ", length - i);
            case 1:
                ((Integer) obj).getClass();
                int i2 = this.width;
                return HashHelper.joinPair(Strings2.padStart("L", i2, ' '), Strings2.padStart("R", i2, ' '));
            case 2:
                // Right-aligns the one-based index in width characters, so index 4 with width 3
                // gives "  5".
                return Strings2.padStart(String.valueOf(((Integer) obj).intValue() + 1), this.width, ' ');
            case 3:
                ((Integer) obj).intValue();
                // This branch always throws, and the message reports width rather than the
                // argument.
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.width + ".");
            case 4:
                IndexSink indexSink = (IndexSink) obj;
                Scope scopeCurrent = Scopes.current();
                Callback1 invoker = scopeCurrent != null ? scopeCurrent.getInvoker() : null;
                // Snapshots and restores the current Scope around the index work.
                Scopes.restore(scopeCurrent, Scopes.snapshot(scopeCurrent), invoker);
                int i3 = indexSink.count;
                // A count of -1 is treated as 2.
                if (i3 == -1) {
                    i3 = 2;
                }
                for (int i4 = 0; i4 < i3; i4++) {
                    // Adds consecutive indices starting at width; for example, width 10 and count
                    // -1 add 10 and 11.
                    indexSink.add(this.width + i4);
                }
                return Unit.INSTANCE;
            case 5:
                ProcessorSnapshot processorSnapshot = (ProcessorSnapshot) obj;
                Intrinsics.checkNotNullParameter(processorSnapshot, "it");
                // Returns a copy with width passed as an int in one slot. The trailing mask
                // arguments tell copy$default which slots to take from the original.
                return ProcessorSnapshot.copy$default(processorSnapshot, null, null, null, null, null, null, null, null, null, null, null, this.width, null, -1, 4091);
            case 6:
                ProcessorSnapshot processorSnapshot2 = (ProcessorSnapshot) obj;
                Intrinsics.checkNotNullParameter(processorSnapshot2, "it");
                // Same kind of copy, but width is boxed as a Double into the first slot.
                return ProcessorSnapshot.copy$default(processorSnapshot2, Double.valueOf(this.width), null, null, null, null, null, null, null, null, null, null, null, null, -4097, 4095);
            case 7:
                ProcessorSnapshot processorSnapshot3 = (ProcessorSnapshot) obj;
                Intrinsics.checkNotNullParameter(processorSnapshot3, "it");
                // Same kind of copy, with width as a Double in the second slot.
                return ProcessorSnapshot.copy$default(processorSnapshot3, null, Double.valueOf(this.width), null, null, null, null, null, null, null, null, null, null, null, -8193, 4095);
            case 8:
                ScreenWall screenWall = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall, "it");
                // Returns a ScreenWall copy with width passed directly as an int in one slot; the
                // masks keep every other field from the original.
                return ScreenWall.copy$default(screenWall, null, null, null, 0, 0, false, false,
                        null, null, null, null, null, null, null, null, null, null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        false, false, false, 0.0d, null, this.width, false, false, 0, 0, 0, 0, null, null, null, 0, 0,
                        null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1, -1048577, -1, 1);
            case 9:
                ScreenWall screenWall2 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall2, "it");
                return ScreenWall.copy$default(screenWall2, null, null, null, 0, 0, false, false,
                        null, null, null, null, null, null, null, null,
                        (RiggingMode) RiggingMode.ALL.get(this.width), null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        false, false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0,
                        null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -65537, -1, -1, 1);
            default:
                ScreenWall screenWall3 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall3, "it");
                // Uses width as an index into PanelMaterial.ALL, so an out-of-range value throws.
                return ScreenWall.copy$default(screenWall3, null, null, null, 0, 0, false, false,
                        null, null, null, null, null, null,
                        (PanelMaterial) PanelMaterial.ALL.get(this.width), null, null, null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null,
                        false,
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        false, false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0,
                        null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -8193, -1, -1, 1);
        }
    }
}
