/*
 * Function2 switched on a variant chosen at construction, sharing two MutableState fields whose
 * contents depend on the variant. Variant 0 adds two float deltas to the two states. Variant 1
 * emits a button whose action is a StateResetAction over both states. Any other variant treats the
 * first state as a list of Offset points and the second as the index of the point to replace.
 */
package app.chart;

import java.util.ArrayList;
import java.util.List;

import app.status.ChannelCatalog;
import d6.Function0;
import d6.Function2;
import input.PointerInputChange;
import e6.Intrinsics;
import o5.Unit;
import app.layout.Offset;
import u0.Composer;
import u0.MutableState;

/**
 * Two-argument lambdas picked by variant: accumulates a drag delta into two
 * states, shows a button bound to both states, or moves the dragged point of a
 * point list.
 */
public final class ValueUpdater implements Function2 {
    public final int variant;
    public final MutableState $noiseRange$delegate;
    public final MutableState $totalPx$delegate;

    public ValueUpdater(MutableState noiseRange, MutableState totalPx, int variant) {
        this.variant = variant;
        this.$noiseRange$delegate = noiseRange;
        this.$totalPx$delegate = totalPx;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                float dx = ((Float) obj).floatValue();
                float dy = ((Float) obj2).floatValue();
                MutableState mutableState = this.$noiseRange$delegate;
                // The first delta goes to $noiseRange$delegate and the second to
                // $totalPx$delegate; a stored 10.0 plus 3.5 becomes 13.5.
                mutableState.setValue(Float.valueOf(((Number) mutableState.getValue()).floatValue() + dx));
                MutableState mutableState1 = this.$totalPx$delegate;
                mutableState1.setValue(Float.valueOf(((Number) mutableState1.getValue()).floatValue() + dy));
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low bit of the flags and whether bits 0-1 differ from 2 are passed to
                // composer.T, which decides between emitting the button and calling composer.W.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    MutableState mutableState2 = this.$noiseRange$delegate;
                    boolean changed = composer.g(mutableState2);
                    Object remembered = composer.Q();
                    // A new StateResetAction, built with variant 4, is created and handed to
                    // composer.l0 when composer.g reports true for $noiseRange$delegate or
                    // composer.Q returns u0.j_2.a; otherwise the object returned by composer.Q is
                    // reused.
                    if (changed || remembered == u0.j_2.a) {
                        remembered = new StateResetAction(this.$totalPx$delegate, mutableState2, 4);
                        composer.l0(remembered);
                    }
                    r0.x3_2.h((Function0) remembered, null, false, null, null, null, ChannelCatalog.buttonContent, composer, 805306368, 510);
                    unit = Unit.INSTANCE;
                    break;
                } else {
                    composer.W();
                    unit = Unit.INSTANCE;
                    break;
                }
            default:
                PointerInputChange change = (PointerInputChange) obj;
                Offset offset = (Offset) obj2;
                Intrinsics.checkNotNullParameter(change, "ch");
                List list = (List) this.$noiseRange$delegate.getValue();
                // A null list or a negative index leaves the states untouched and change.a()
                // uncalled; an index at or beyond the list size makes ArrayList.get throw
                // IndexOutOfBoundsException.
                if (list != null && ((Number) this.$totalPx$delegate.getValue()).intValue() >= 0) {
                    change.a();
                    ArrayList points = p5.m_2.c1(list);
                    int index = ((Number) this.$totalPx$delegate.getValue()).intValue();
                    // The point at the index is replaced by Offset.f of its packed value and the
                    // drag offset, and the resulting list is stored back into the state.
                    long moved = Offset.f(((Offset) points.get(((Number) this.$totalPx$delegate.getValue()).intValue())).packedValue, offset.packedValue);
                    points.set(index, new Offset(moved));
                    this.$noiseRange$delegate.setValue(points);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
