/*
 * Draws the swatches of a colour row: one TintedRow per AppTheme.palette entry, one per custom
 * colour in items, and a bordered "+" tile while items holds fewer than eight entries. Preset and
 * custom swatches share one index space, presets first. That way, selectedIndex and the index
 * given to each IndexedInvoker mark a single swatch across both lists. Each swatch callback is
 * kept in the composer slot and rebuilt only when onSelect or the index is reported changed.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.compose2.IndexedInvoker;
import app.orientation.AppTheme;

/*
 * Color swatch row: the preset palette swatches, then the custom colors,
 * then a "+" tile while fewer than eight custom colors exist.
 */
public final class FlowRowContent2 implements d6.f_2 {
    /**
     * Custom colours as Numbers; each intValue goes through r1.c0_2.c to produce the long colour
     * passed to TintedRow.
     */
    public final List items;
    /**
     * Index across presets, then custom colours; a value outside both ranges highlights no swatch.
     */
    public final int selectedIndex;
    public final d6.c_2 onSelect;
    public final u0.w0_2 selectedState;

    public FlowRowContent2(List items, int selectedIndex, d6.c_2 onSelect, u0.w0_2 selectedState) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    @SuppressWarnings("all")
    public Object c(Object receiver, Object b, Object c) {
        u.r0_2 scope = (u.r0_2) receiver;
        u0.f0_2 composer = (u0.f0_2) b;
        int changed = (Integer) c;
        e6.j_2.f(scope, "$this$FlowRow");
        if (composer.T(changed & 1, (changed & 17) != 16)) {
            // Each b0 call in c is matched by a q(false) before the next b0, so the preset loop,
            // the custom loop and the "+" branch each sit between their own pair.
            composer.b0(96954147);
            Iterator presetIter = AppTheme.palette.iterator();
            int presetIndex = 0;
            while (presetIter.hasNext()) {
                Object item = presetIter.next();
                int idx = presetIndex;
                presetIndex++;
                // Only reachable if the counter wraps past Integer.MAX_VALUE; this path ends in
                // throw null.
                if (idx < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                long color = ((r1.v_2) item).a;
                boolean isSelected = (selectedIndex == idx);
                // The non-short-circuit | makes both composer.g and composer.e run on every pass,
                // even when the first already returns true.
                boolean stateChanged = composer.g(onSelect) | composer.e(idx);
                Object next = composer.Q();
                // A new IndexedInvoker is built when a change was reported or Q returned the
                // u0.j_2.a marker. Otherwise the object Q returned is reused, so TintedRow gets
                // the same callback across passes.
                if (stateChanged || next == u0.j_2.a) {
                    d6.c_2 callback = onSelect;
                    next = new IndexedInvoker(callback, idx, 3);
                    composer.l0(next);
                }
                SheetComposables.TintedRow(color, isSelected, (d6.a_2) next, composer, 0);
            }
            composer.q(false);
            composer.b0(96959408);
            Iterator extIter = items.iterator();
            int extIndex = 0;
            while (extIter.hasNext()) {
                Object item = extIter.next();
                int idx = extIndex;
                extIndex++;
                if (idx < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                int value = ((Number) item).intValue();
                int paletteSize = AppTheme.palette.size();
                // Custom swatches are numbered after the presets: with 10 palette entries, the
                // third custom colour (idx 2) gets 12, and selectedIndex 12 highlights it.
                int totalIdx = paletteSize + idx;
                long color = r1.c0_2.c(value);
                boolean isSelected = (selectedIndex == totalIdx);
                boolean stateChanged = composer.g(onSelect) | composer.e(totalIdx);
                Object next = composer.Q();
                if (stateChanged || next == u0.j_2.a) {
                    d6.c_2 callback = onSelect;
                    next = new IndexedInvoker(callback, totalIdx, 4);
                    composer.l0(next);
                }
                SheetComposables.TintedRow(color, isSelected, (d6.a_2) next, composer, 0);
            }
            composer.q(false);
            // At eight or more custom colours, the else branch draws no tile but still makes the
            // b0 and q(false) calls that pair like the other path.
            if (items.size() < 8) {
                composer.b0(-1288965711);
                k1.q_2 mod = u.a2_2.k(k1.n_2.a, 28);
                b0.d_2 shape = b0.e_2.a;
                k1.q_2 bordered = o1.h_2.b(mod, shape);
                u0.n2 ldimens = r0.p0.a;
                long textColor = ((r0.o0) composer.k(ldimens)).r;
                k1.q_2 mod2 = o.m_2.e(bordered, textColor, r1.c0_2.b);
                int thickness = 1;
                long color = r1.v_2.c(0.5f, ((r0.o0) composer.k(ldimens)).A);
                k1.q_2 mod3 = o.m_2.g(mod2, thickness, color, shape);
                Object next = composer.Q();
                // Unlike the swatch callbacks, this one is created only when Q returns the marker,
                // with no change check, so the first FetchValueContinuation is reused on later
                // passes.
                if (next == u0.j_2.a) {
                    u0.w0_2 state = selectedState;
                    next = new FetchValueContinuation(state, 23);
                    composer.l0(next);
                }
                k1.q_2 mod4 = o.m_2.j(mod3, false, null, (d6.a_2) next, 15);
                i2.q0_2 policy = u.n_2.d(k1.b_2.h, false);
                int key1 = Long.hashCode(composer.T);
                u0.j1_2 key2 = composer.m();
                k1.q_2 final_mod = k1.a_2.c(mod4, composer);
                k2.g_2.a.getClass();
                k2.e_2 constructor = k2.f_2.b;
                // This e0 is closed by q(true) after the "+" text, and the b0 above by the
                // q(false) that follows. The l or o0 choice on composer.S comes before the A and w
                // calls.
                composer.e0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, policy, composer);
                u0.q_2.A(k2.f_2.e, key2, composer);
                u0.q_2.A(k2.f_2.g, Integer.valueOf(key1), composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, final_mod, composer);
                // The "+" uses size a.a_2.d0(16). Its colour is the s field of the same r0.o0
                // value whose r field gave the tile its background.
                long plusFontSize = a.a_2.d0(16);
                r0.f6_2.b("+",
                        null, ((r0.o0) composer.k(ldimens)).s, plusFontSize, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 24582, 0, 262122);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-1288483289);
                composer.q(false);
            }
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
