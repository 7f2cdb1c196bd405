/*
 * Draws a weight breakdown card from a list of UnitWeight rows. showBreakdown adds the panels,
 * rigging, cables, ballast and required ballast of all rows into a PROJECT total and appends it
 * after the rows. Each entry gets a title, a total weight and a parts line, and the total and
 * parts figures go through formatWeight with one metric flag. Units other than the total whose
 * isBallastShort is true also get a line from suggestedLine, which uses a SuggestedWeightFormatter
 * stored on the composer. A footnote and one line per support warning follow the rows.
 */
package app.compose2;

import java.util.ArrayList;
import java.util.List;

import app.bom.UnitWeight;
import app.coroutine.EmptyBreakdownLambda;
import app.orientation.ComposeLambda;
import app.orientation.ScreenContentLambda;
import r0.f6_2;
import r0.p0;
import r0.p6_2;
import r0.q6_2;
import u.a2_2;
import u.f1_2;
import u.v1_2;
import u.w1_2;
import u0.j1_2;
import u0.n2;
import u0.o1_2;
import v2.o0;

/**
 * The weight breakdown card: one block per unit plus a project total,
 * with the parts split out, a ballast suggestion for units that are short,
 * and the support warnings of every unit.
 */
public abstract class WeightBreakdown {

    public static final int STABLE = 0;

    /**
     * Colour of the suggested ballast lines and the support warning lines. It is built once from a
     * fixed constant.
     */
    public static final long warningColor =
        r1.c0_2.e(4293212469L);

    /** Lists every unit's weight, then the project total. */
    public static final void showBreakdown(
        final List<UnitWeight> rows,
        final boolean metric,
        final k1.q_2 modifier,
        u0.f0_2 composer,
        final int changed) {
        k1.h_2 rowAlign = k1.b_2.n;
        k1.g_2 columnAlign = k1.b_2.p;
        composer.c0(-180519152);
        // The 0xc00 bits are always set, so the 0x400 bit tested in the next check is always on.
        // Example: with 2 from the rows test, 16 from the metric test and changed = 0x80, dirty is
        // 0xc92, and dirty & 0x493 is 0x492 (1170).
        int dirty = (composer.i(rows) ? 4 : 2) | changed | (composer.h(metric) ? 32 : 16) | 0xc00;
        k1.q_2 appliedModifier;
        // The second argument is false only when the bits 0x2, 0x10 and 0x80 are all set and bit
        // 0x1 is clear. In that case the else branch runs and the passed modifier is kept.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            // With no rows there is no total row and no footnote. The method returns here, after
            // storing an EmptyBreakdownLambda if composer.u() gives a value, so the end of this
            // method is never reached.
            if (rows.isEmpty()) {
                o1_2 end = composer.u();
                if (end != null) {
                    end.d = new EmptyBreakdownLambda(rows, metric, changed, 1);
                    return;
                }
                return;
            }

            long textColor = ((r0.o0) composer.k(p0.a)).s;
            n2 typography = q6_2.a;
            o0 muted = o0.a(((p6_2) composer.k(typography)).l, 0L, a.a_2.d0(11), null, z2.p_2.c,
                    0L, 0, 0L, null, 16777181);
            o0 baseStyle = ((p6_2) composer.k(typography)).o;
            z2.k_2 bold = z2.k_2.i;
            o0 cap = o0.a(baseStyle, 0L, a.a_2.d0(10), bold, null, 0L, 0, 0L, null, 16777209);
            // Each of these five loops adds one field over every row, starting from zero. Two rows
            // with 120 and 80 panels give panels = 200.
            double panels = 0;
            for (UnitWeight unit : rows) panels = unit.panels + panels;
            double rigging = 0;
            for (UnitWeight unit : rows) rigging = unit.rigging + rigging;
            double cables = 0;
            for (UnitWeight unit : rows) cables = unit.cables + cables;
            double ballast = 0;
            for (UnitWeight unit : rows) ballast = unit.ballast + ballast;
            double required = 0;
            for (UnitWeight unit : rows)
                required = unit.requiredBallast + required;
            // This object is compared by identity further down, so only this instance counts as
            // the total row, even if a real unit had the same values.
            final UnitWeight total =
                new UnitWeight(
                    "PROJECT",
                    panels,
                    rigging,
                    cables,
                    ballast,
                    required,
                    p5.t_2.d,
                    false,
                    false);
            k1.n_2 innerModifier = k1.n_2.a;
            k1.q_2 containerModifier =
                u.b_2.A(o.m_2.e(o1.h_2.b(a2_2.d(innerModifier, 1.0F), b0.e_2.a(8)),
                    r1.v_2.c(0.5F, ((r0.o0) composer.k(p0.a)).r), r1.c0_2.b), 12, 10);

            // Outer column holding the whole card.
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(6), columnAlign, composer, 0);
            // The same node setup sequence is repeated below for each unit column, its header row
            // and its title row. Each nested node is later closed by a composer.q(true) call.
            int columnHash = Long.hashCode(composer.T);
            j1_2 columnLocals = composer.m();
            k1.q_2 columnModifier = k1.a_2.c(containerModifier, composer);
            k2.e_2 columnFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(columnFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, columnLocals, composer);
            Integer columnBox = columnHash;
            u0.q_2.A(k2.f_2.g, columnBox, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, columnModifier, composer);

            f6_2.b("WEIGHT BREAKDOWN", null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    cap, composer, 6, 0, 131066);

            composer.b0(1940456932);

            // The project total is shown as the last entry.
            ArrayList connected = p5.m_2.P0(rows, total);

            int count = connected.size();
            int index = 0;
            // count is read once before the loop, so the loop covers every row plus the appended
            // total.
            while (index < count) {
                Object element = connected.get(index);
                index++;
                UnitWeight unit = (UnitWeight) element;
                // Reference equality, so a unit that happens to equal the total in value is still
                // drawn as a normal row.
                final boolean totalRow = unit == total;

                u.w_2 unitPolicy = u.u_2.a(u.h_2.c, columnAlign, composer, 0);
                int unitHash = Long.hashCode(composer.T);
                j1_2 unitLocals = composer.m();
                k1.q_2 unitModifier = k1.a_2.c(innerModifier, composer);
                k2.e_2 nodeFactory = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.o0();
                }
                k2.d_2 setPolicy = k2.f_2.f;
                u0.q_2.A(setPolicy, unitPolicy, composer);
                k2.d_2 setLocals = k2.f_2.e;
                u0.q_2.A(setLocals, unitLocals, composer);
                Integer unitBox = unitHash;
                k2.d_2 setHash = k2.f_2.g;
                u0.q_2.A(setHash, unitBox, composer);
                k2.c_2 setRecompose = k2.f_2.h;
                u0.q_2.w(composer, setRecompose);
                k2.d_2 setModifier = k2.f_2.d;
                u0.q_2.A(setModifier, unitModifier, composer);

                w1_2 headerPolicy = v1_2.a(u.h_2.a, rowAlign, composer, 48);
                int headerHash = Long.hashCode(composer.T);
                j1_2 headerLocals = composer.m();
                k1.q_2 headerModifier = k1.a_2.c(innerModifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setPolicy, headerPolicy, composer);
                u0.q_2.A(setLocals, headerLocals, composer);
                a3.s_2.u(headerHash, composer, setHash, composer, setRecompose);
                u0.q_2.A(setModifier, headerModifier, composer);

                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                f1_2 weighted = new f1_2(1.0F, true);

                w1_2 titlePolicy = v1_2.a(u.h_2.h(6), rowAlign, composer, 54);
                int titleHash = Long.hashCode(composer.T);
                j1_2 titleLocals = composer.m();
                k1.q_2 titleModifier = k1.a_2.c(weighted, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setPolicy, titlePolicy, composer);
                u0.q_2.A(setLocals, titleLocals, composer);
                a3.s_2.u(titleHash, composer, setHash, composer, setRecompose);
                u0.q_2.A(setModifier, titleModifier, composer);

                // The title is bold only on the total row. The other rows use the alternative
                // weight from z2.k_2.
                f6_2.b(unit.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        o0.a(((p6_2) composer.k(q6_2.a)).l, 0L, 0L,
                            totalRow ? z2.k_2.i : z2.k_2.h, null, 0L, 0, 0L, null, 16777211),
                        composer, 0, 0, 131070);

                // The total row never gets a suggested line, even when the summed ballast is
                // short.
                if (!totalRow && unit.isBallastShort()) {
                    composer.b0(-163205425);
                    // The remembered formatter is rebuilt when the unit system changes.
                    boolean metricChanged = (dirty & 0x70) == 32;
                    Object formatter = composer.Q();
                    // The formatter is also created when the stored slot holds u0.j_2.a. After
                    // that the same instance is reused until metricChanged is true.
                    if (metricChanged || formatter == u0.j_2.a) {
                        formatter = new SuggestedWeightFormatter(metric);
                        composer.l0(formatter);
                    }
                    suggestedLine(unit, (d6.c_2) formatter, composer, 0);
                } else {
                    // Both branches open a group with their own key, so the composer.q(false)
                    // after them closes whichever was opened.
                    composer.b0(-764384540);
                }
                composer.q(false);
                composer.q(true);

                // The weight figure uses the muted style in bold. getTotalWeight gives the value,
                // formatWeight converts it.
                f6_2.b(formatWeight(unit.getTotalWeight(), metric), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0,
                        o0.a(muted, 0L, 0L, z2.k_2.i, null, 0L, 0, 0L, null, 16777211),
                        composer, 0, 0, 131070);
                composer.q(true);

                // All four part figures use the same metric flag, so units are never mixed within
                // one line.
                String panelsText = formatWeight(unit.panels, metric);
                String riggingText = formatWeight(unit.rigging, metric);
                String cableText = formatWeight(unit.cables, metric);
                String ballastText = formatWeight(unit.ballast, metric);

                f6_2.b(u0.k_2.e("Panels ", panelsText, " \u00b7 Rigging ", riggingText, " \u00b7 Cable ")
                        .append(cableText).append(" \u00b7 Ballast ").append(ballastText).toString(),
                        null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        o0.a(muted, 0L, a.a_2.d0(10), null, null, 0L, 0, 0L, null, 16777213),
                        composer, 0, 0, 131066);
                composer.q(true);
            }
            // The drawn branch passes innerModifier on to ScreenContentLambda. The skipped branch
            // passes the caller's modifier instead.
            appliedModifier = innerModifier;
            composer.q(false);

            // The footnote ends with "." unless some row takes rigging or cable from inventory.
            // The loop stops at the first such row.
            String suffix = ".";
            for (UnitWeight unit : rows) {
                if (unit.riggingFromInventory || unit.cableFromInventory) {
                    suffix = "; colored ones use your weights.";
                    break;
                }
            }

            f6_2.b("Ballast: the bags on the gear list. Suggested per ground stack. Indoor only; outdoor needs a structural engineer. Rigging and cable are estimates until every item in them has a weight in your inventory"
                    .concat(suffix), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null, 0L, 0, 0L, null, 16777213),
                    composer, 0, 0, 131066);

            composer.b0(1309628301);
            // Each unit's supportWarnings is passed, together with this shared list, to p5.r_2.m0.
            // The loop below then draws one line per entry, prefixed with the warning sign and
            // drawn in warningColor.
            ArrayList warnings = new ArrayList<>();
            for (UnitWeight unit : rows) {
                p5.r_2.m0(unit.supportWarnings, warnings);
            }
            int warningCount = warnings.size();
            // warningCount is read before the loop. A project with no warnings draws nothing here,
            // but the group opened above is still closed.
            for (int warningIndex = 0; warningIndex < warningCount; warningIndex++) {
                final String warning = a3.s_2.k("\u26a0 ", (String) warnings.get(warningIndex));
                o0 warningStyle = o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null,
                        0L, 0, 0L, null, 16777213);
                f6_2.b(warning, null, warningColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        warningStyle, composer, 384, 0, 131066);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
            appliedModifier = modifier;
        }

        // Reached only when rows is non-empty or the drawing branch was skipped. The lambda gets
        // the original changed value and the chosen modifier.
        o1_2 end = composer.u();
        if (end != null) end.d =
            new ScreenContentLambda(
                rows,
                metric,
                appliedModifier,
                changed, 2);
    }

    /** Formats a weight given in pounds, in kilograms when metric. */
    public static final String formatWeight(double pounds, boolean metric) {
        // 0.453592 is the pounds to kilograms factor. For example, 100 pounds becomes 45.3592
        // before g6.a_2.a0 turns it into a long.
        if (metric) {
            final long kilograms = g6.a_2.a0(pounds * 0.453592);
            return "" + kilograms + " kg";
        }
        // The non-metric path passes the pound value straight to g6.a_2.a0, with no conversion.
        final long pounds1 = g6.a_2.a0(pounds);
        return "" + pounds1 + " lbs";
    }

    /** Shows the suggested ballast for a unit in the warning color. */
    public static final void suggestedLine(
        final UnitWeight unit,
        final d6.c_2 formatter,
        u0.f0_2 composer, final int changed) {
        composer.c0(-1181112982);
        // The bits from changed are kept, and 4 or 2 and 32 or 16 are added from the two
        // composer.i tests on the unit and the formatter.
        int dirty = changed | (composer.i(unit) ? 4 : 2) | (composer.i(formatter) ? 32 : 16);
        // The second argument is false only when bits 0x2 and 0x10 are set and 0x1 is clear. For
        // example, changed 0 with both tests false gives dirty 18.
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            // The figure comes from requiredBallast through the formatter, which showBreakdown
            // built from its metric flag, not through formatWeight.
            String text = "suggested " + formatter.g(unit.requiredBallast);
            o0 style = o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(10), null, null, 0L, 0, 0L, null,
                    16777213);
            f6_2.b(
                text, null, warningColor, 0L,
                null, null, 0L, null,
                0L, 0, false, 1, 0,
                style,
                composer, 384, 24576,
                114682);
        } else {
            composer.W();
        }

        // Stores a ComposeLambda with the same unit, formatter and changed value when composer.u()
        // returns one.
        o1_2 end = composer.u();
        if (end != null) end.d =
            new ComposeLambda(
                unit, formatter, changed
            , 9);
    }
}
