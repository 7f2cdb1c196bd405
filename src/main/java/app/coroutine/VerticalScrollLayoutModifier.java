/*
 * Measures its child with constraints from h3.a_2.a(j, 0, 0, 0, Integer.MAX_VALUE, 7) and reports
 * the child's width and the smaller of the child's height and h3.a_2.g(j). Placement is left to
 * TextLayoutLambda case 0, which receives this modifier, the measured child and that smaller
 * height. TextFieldLayoutAction creates one on each composition when the orientation ordinal is 0.
 * Equality and hashing cover all four fields, so modifiers built from equal inputs compare equal.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Layout modifier that measures text with unbounded height, clamps the layout height
// to the constraints and places the text at the vertical scroll offset.
public final class VerticalScrollLayoutModifier implements i2.a0_2 {
    public final SplitterSpec scrollerPosition;
    public final int cursorOffset;
    public final a3.l0_2 transformedText;
    public final Function0 textLayoutResultProvider;

    public VerticalScrollLayoutModifier(SplitterSpec scrollerPosition, int cursorOffset, a3.l0_2 transformedText, Function0 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final i2.r0_2 e(i2.s0_2 measureScope, i2.p0 measurable, long j) {
        // Example: a child 500 tall under a 200 maximum reports 200, and that 200 is the height
        // the placement step uses to bound scrolling.
        i2.e1_2 measured = measurable.e(h3.a_2.a(j, 0, 0, 0, Integer.MAX_VALUE, 7));
        int placeableHeight = measured.e;
        int constrainedHeight = h3.a_2.g(j);
        int min = Math.min(placeableHeight, constrainedHeight);
        int width = measured.d;
        return measureScope.U(width, min,
                p5.u_2.d, new TextLayoutLambda(this, measured, min, 0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VerticalScrollLayoutModifier)) return false;
        VerticalScrollLayoutModifier other = (VerticalScrollLayoutModifier) obj;
        if (!Intrinsics.areEqual(this.scrollerPosition, other.scrollerPosition)) return false;
        if (this.cursorOffset != other.cursorOffset) return false;
        if (!Intrinsics.areEqual(this.transformedText, other.transformedText)) return false;
        if (!Intrinsics.areEqual(this.textLayoutResultProvider, other.textLayoutResultProvider)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields as equals, using multiplier 31 through a3.s_2.d for the
        // scroller and cursor offset.
        return this.textLayoutResultProvider.hashCode()
                + (this.transformedText.hashCode() + a3.s_2.d(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31;
    }

    @Override
    public final String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
