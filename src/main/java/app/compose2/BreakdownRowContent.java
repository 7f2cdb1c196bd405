/*
 * Draws one breakdown row as a section header and gives it a tap behaviour chosen by the row's
 * label. Each call receives an item scope, a row index, the composer and a change mask. It reads
 * the label/value pair at that index from rows and picks a cached click action for "Weight",
 * "Size" or "Power". A "Resolution" row gets a pointer handler built from the layout scope, the
 * value and copiedState instead. When the composer does not allow this pass to proceed, it calls W
 * and draws nothing.
 */
package app.compose2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

import d6.g_2;
import l2.e1_2;
import u0.f0_2;
import u0.w0_2;
import w.b_2;

public final class BreakdownRowContent implements g_2 {
    public final w0_2 $copiedState;
    public final e1_2 $layoutScope;
    public final w0_2 $sizeState;
    public final w0_2 $weightState;
    public final boolean $wrapLines;
    /**
     * Each element is an o5.h_2 pair whose d field is the row label and whose e field is the
     * displayed value. The index passed to l selects the element.
     */
    public final List rows;

    public BreakdownRowContent(List rows, w0_2 weightState, boolean wrapLines, e1_2 layoutScope, w0_2 sizeState, w0_2 copiedState) {
        this.rows = rows;
        this.$weightState = weightState;
        this.$wrapLines = wrapLines;
        this.$layoutScope = layoutScope;
        this.$sizeState = sizeState;
        this.$copiedState = copiedState;
    }

    @Override // d6.g_2
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4) {
        b_2 itemScope = (b_2) obj;
        int intValue = ((Number) obj2).intValue();
        f0_2 composer = (f0_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i10;
        // When bits 6 of the incoming mask are clear, the mask has no answer for itemScope yet, so
        // one is added: 4 if composer.g reports a difference, 2 otherwise.
        if ((intValue2 & 6) == 0) {
            i10 = intValue2 | (composer.g(itemScope) ? 4 : 2);
        } else {
            i10 = intValue2;
        }
        // The index gets the same treatment with bits 48: 32 if it differs, 16 if not.
        if ((intValue2 & 48) == 0) {
            i10 |= composer.e(intValue) ? 32 : 16;
        }
        int i11 = i10 & 1;
        // T gets false as its second argument only when the masked value equals 146, meaning bits
        // 2, 16 and 128 are set and bit 1 is clear. An example is an unchanged scope (2) and an
        // unchanged index (16) together with bit 128. Every other mask passes true.
        if (composer.T(i11, (i10 & 147) != 146)) {
            o5.h_2 pair = (o5.h_2) this.rows.get(intValue);
            composer.b0(1726041762);
            String str = (String) pair.d;
            String str2 = (String) pair.e;
            // The Resolution row skips the click-action path and uses the copy handler further
            // down.
            boolean b10 = e6.j_2.b(str, "Resolution");
            d6.a_2 clickAction = null;
            // The switch first matches on hashCode and then confirms with equals. A different
            // label whose hash collides with one of these falls to the no-action group.
            int hashCode = str.hashCode();
            u0.c_2 emptyMarker = u0.j_2.a;
            switch (hashCode) {
                case -1707725160:
                    if (str.equals("Weight")) {
                        composer.b0(1726193103);
                        boolean g10 = composer.g(this.$weightState);
                        w0_2 weightState = this.$weightState;
                        Object cached = composer.Q();
                        // The Weight action is rebuilt when weightState differs from the last pass
                        // or the slot is empty. Otherwise the cached instance is reused.
                        if (g10 || cached == emptyMarker) {
                            cached = new StateAction(weightState, 1);
                            composer.l0(cached);
                        }
                        clickAction = (d6.a_2) cached;
                        composer.q(false);
                        break;
                    }
                    clickAction = null;
                    composer.b0(1726327394);
                    composer.q(false);
                    break;
                case 2577441:
                    if (str.equals("Size")) {
                        composer.b0(1726248500);
                        boolean wrapLines = this.$wrapLines;
                        boolean h10 = composer.h(wrapLines);
                        Object cached2 = composer.Q();
                        // The Size action is keyed on the wrapLines value, so a new FlagAction
                        // appears only when that flag changes or the slot is empty.
                        if (h10 || cached2 == emptyMarker) {
                            cached2 = new FlagAction(wrapLines);
                            composer.l0(cached2);
                        }
                        clickAction = (d6.a_2) cached2;
                        composer.q(false);
                        break;
                    }
                    clickAction = null;
                    composer.b0(1726327394);
                    composer.q(false);
                    break;
                case 77306085:
                    if (str.equals("Power")) {
                        composer.b0(1726134699);
                        w0_2 sizeState = this.$sizeState;
                        Object cached3 = composer.Q();
                        // Power has no change check, so the first StateAction stored in this slot
                        // is kept even if sizeState later refers to a different holder.
                        if (cached3 == emptyMarker) {
                            cached3 = new StateAction(sizeState, 0);
                            composer.l0(cached3);
                        }
                        clickAction = (d6.a_2) cached3;
                        composer.q(false);
                        break;
                    }
                    clickAction = null;
                    composer.b0(1726327394);
                    composer.q(false);
                    break;
                default:
                    clickAction = null;
                    composer.b0(1726327394);
                    composer.q(false);
                    break;
            }
            w0_2 copiedState = this.$copiedState;
            // The header text becomes "COPIED ✓" only for the Resolution row while copiedState
            // holds true. Every other row, and Resolution while false, shows its label.
            String str3 = (b10 && ((Boolean) copiedState.getValue()).booleanValue()) ? "COPIED ✓" : str;
            k1.q_2 modifier2 = k1.n_2.a;
            if (b10) {
                composer.b0(-1468325680);
                e1_2 layoutScope = this.$layoutScope;
                // The non-short-circuit | runs both comparisons on every pass, even when the first
                // one already reports a change.
                boolean i12 = composer.i(layoutScope) | composer.g(str2);
                Object cached4 = composer.Q();
                if (i12 || cached4 == emptyMarker) {
                    cached4 = new CopyPressHandler(layoutScope, str2, copiedState, 0);
                    composer.l0(cached4);
                }
                modifier2 = e2.h0_2.b(modifier2, str2, (PointerInputEventHandler) cached4);
                composer.q(false);
            } else if (clickAction != null) {
                composer.b0(-1468317453);
                boolean g11 = composer.g(clickAction);
                Object cached5 = composer.Q();
                // The WrappedAction is rebuilt whenever the chosen click action differs, so it
                // always wraps the current one.
                if (g11 || cached5 == emptyMarker) {
                    cached5 = new WrappedAction(0, clickAction);
                    composer.l0(cached5);
                }
                modifier2 = o.m_2.j(modifier2, false, null, (d6.a_2) cached5, 15);
                composer.q(false);
            } else {
                // Rows that have neither a copy handler nor an action still open and close a
                // group, so every branch pairs b0 with q(false).
                composer.b0(-1468315773);
                composer.q(false);
            }
            // The value string is passed unchanged. Only the first argument can be swapped for the
            // copied text.
            SummaryScreenKt.drawSectionHeader(str3, str2, modifier2, composer, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
