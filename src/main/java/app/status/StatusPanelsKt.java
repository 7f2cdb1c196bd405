/*
 * Renders a processor's status as composable panels and works out the colors and cable-loop data
 * those panels show. statusSummary gathers most of it. It picks rows from a ProcessorSnapshot and
 * passes the two loop strings to cableLoopsSection, which parses them with parseLoopResults and
 * draws each side through cableLoopList; most single rows go through infoRow and statusLine.
 * colorFor maps a Severity to a color for statusSummary, alarmRow, cableLoopList and
 * processorStatusColor, alongside the OkColor and OfflineColor constants. bitDepthSection is a
 * separate panel that keeps a pending bit depth and check results in remembered values and opens a
 * dialog once both exist. Every composable builds a dirty mask from changed, calls either its body
 * or composer.W() based on composer.T, and then stores a restart object holding its own arguments
 * in scope.d when composer.u() returns non-null.
 */
package app.status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.chart.DismissButtonContent;
import app.chart.PlaylistActionB;
import app.chart.StateResetAction;
import app.coroutine.CaptionAction;
import app.coroutine.ClearAction;
import app.coroutine.IndexedAction;
import app.coroutine.LoopTokenizer;
import app.coroutine.StatusAction;
import app.dialog.DialogContent;
import app.labels.LabelValueAction;
import app.layout.BitDepthSectionRecompose;
import app.orientation.BitDepthActionB;
import app.orientation.SyncJob;
import app.text.KeySelector;

import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;

import u0.n2;

public abstract class StatusPanelsKt {
    public static final int DefaultCount;
    /**
     * Color for a cable list in which no link is unlooped, and for an online processor whose worst
     * non-INFO alarm is neither CRITICAL nor WARNING.
     */
    public static final long OkColor;
    /**
     * Color for the OFFLINE line and the offline cable-loop row, and the result of
     * processorStatusColor whenever the processor is offline or no snapshot is given.
     */
    public static final long OfflineColor;

    static {
        DefaultCount = 0;
        OkColor = r1.c0_2.e(4282622023L);
        OfflineColor = r1.c0_2.e(4288585374L);
    }

    /**
     * Shows the cable-loop results for the A→B and C→D sides. Both strings are parsed each time
     * the body runs. When both lists are empty, at most a BROKEN row is drawn and the method
     * returns early, so the header and lists below are never set up in that case.
     */
    public static final void cableLoopsSection(String resultAB, String resultCD, boolean loopBroken, u0.f0_2 composer,
            int changed) {
        composer.c0(1038291804);
        // Each argument owns a three-bit slot (bits 1–3, 4–6 and 7–9). The slot gets 4, 32 or 256
        // when composer.g reports true for that argument and 2, 16 or 128 otherwise, ORed over
        // whatever changed already carries.
        int dirty = changed | (composer.g(resultAB) ? 4 : 2) | (composer.g(resultCD) ? 32 : 16)
                | (composer.h(loopBroken) ? 256 : 128);
        u0.o1_2 scope;
        RecomposeAction recompose;
        // 0x93 keeps bit 0 plus the low bit of each slot. The masked value equals 146 (2+16+128)
        // only when bits 1, 4 and 7 are set and bit 0 is clear, so the flag handed to composer.T
        // is false in that case alone.
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            List linksAB = parseLoopResults(resultAB);
            List linksCD = parseLoopResults(resultCD);
            // Both lists empty means neither loop string produced a single CableLink, whether
            // because it was null or blank or because no piece yielded a port.
            if (linksAB.isEmpty() && linksCD.isEmpty()) {
                composer.b0(-603153832);
                // With no links to draw, loopBroken alone decides whether a warning-colored BROKEN
                // row appears. Each composer.b0 on either path is matched by the composer.q(false)
                // calls below, so the call count is the same whichever branch runs.
                if (loopBroken) {
                    composer.b0(1366017407);
                    infoRow("Cable loops", "BROKEN", colorFor(Severity.WARNING), composer, 54, 0);
                } else {
                    composer.b0(-603068954);
                }
                composer.q(false);
                composer.q(false);
                // The early return skips the shared tail of the method, so the restart object has
                // to be stored here too. This copy differs only in its last argument, 0 instead of
                // 1.
                scope = composer.u();
                if (scope != null) {
                    recompose = new RecomposeAction(resultAB, resultCD, loopBroken, changed, 0);
                    scope.d = recompose;
                    return;
                }
                return;
            }
            composer.b0(-603048122);
            composer.q(false);
            // The node opened by composer.e0() below stays open until the closing composer.q(true)
            // at the end of this branch. The header and both lists are drawn between those two
            // calls.
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(5), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 modifier = k1.a_2.c(k1.n_2.a, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, localMap, composer);
            Integer keyHashValue = keyHash;
            u0.q_2.A(k2.f_2.g, keyHashValue, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, modifier, composer);
            v2.o0 headerStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, 0L, null, null, a.a_2.d0(1), 0, 0L, null,
                    16777087);
            // The header uses scheme field s for its color and weight z2.k_2.h, the same weight
            // bitDepthSection gives a current or pending option.
            f6_2.b("CABLE LOOPS", null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false,
                    0, 0, headerStyle, composer, 1572870, 0, 131002);
            // A side appears only when it has links, so a processor that reports results for only
            // one side gets a single list under the header.
            if (!linksAB.isEmpty()) {
                composer.b0(-1413951095);
                cableLoopList("A\u2192B", linksAB, composer, 6);
            } else {
                composer.b0(-882788880);
            }
            composer.q(false);
            if (!linksCD.isEmpty()) {
                composer.b0(-1413949399);
                cableLoopList("C\u2192D", linksCD, composer, 6);
            } else {
                composer.b0(-882736304);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        recompose = new RecomposeAction(resultAB, resultCD, loopBroken, changed, 1);
        scope.d = recompose;
    }

    /**
     * Draws one side's title with a summary chip, then one entry per link. The chip reads "N
     * broken" in the warning color when any link is unlooped, and "looped" in OkColor otherwise,
     * including when links is empty.
     */
    public static final void cableLoopList(String title, List links, u0.f0_2 composer, int changed) {
        composer.c0(-1752980892);
        // Only the links slot (bits 4–6) is probed here. The title slot in bits 1–3 comes from
        // changed alone.
        int dirty = changed | (composer.i(links) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            int brokenCount;
            if (links.isEmpty()) {
                brokenCount = 0;
            } else {
                Iterator iterator = links.iterator();
                brokenCount = 0;
                while (iterator.hasNext()) {
                    // Counts links whose looped flag is false. Example: looped, unlooped, unlooped
                    // gives brokenCount 2. The sign check after the increment sends a count that
                    // wraps past Integer.MAX_VALUE to h7.e_2.X() and a throw instead of going
                    // negative.
                    if (!((CableLink) iterator.next()).looped && ++brokenCount < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
            }
            // The same spacing is used between the outer node's children and twice more in the
            // u.b_2.b call that lays out the link entries.
            float spacing = 3;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.n_2 emptyModifier = k1.n_2.a;
            k1.q_2 modifier = k1.a_2.c(emptyModifier, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocalMap = k2.f_2.e;
            u0.q_2.A(setLocalMap, localMap, composer);
            Integer keyHashValue = keyHash;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHashValue, composer);
            k2.c_2 updateKeyHash = k2.f_2.h;
            u0.q_2.w(composer, updateKeyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, modifier, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            // Inner node for the title and chip, with 6 units of spacing and alignment k1.b_2.n.
            // It is closed by the composer.q(true) after the chip branch.
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(6), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocalMap = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(emptyModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, rowPolicy, composer);
            u0.q_2.A(setLocalMap, rowLocalMap, composer);
            // Passes the inner node's key hash through a3.s_2.u with the same setKeyHash and
            // updateKeyHash values the outer node used in separate calls.
            a3.s_2.u(rowKeyHash, composer, setKeyHash, composer, updateKeyHash);
            u0.q_2.A(setModifier, rowModifier, composer);
            v2.o0 titleStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null,
                    16777183);
            f6_2.b(title, null, 0L, 0L, z2.k_2.g, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0,
                    131006);
            // Pairs merged by parseLoopResults are created with looped false, so every merged pair
            // adds one to brokenCount.
            if (brokenCount > 0) {
                composer.b0(-372128256);
                statusLine(brokenCount + " broken", colorFor(Severity.WARNING), composer, 0);
                composer.q(false);
            } else {
                composer.b0(-372125599);
                statusLine("looped", OkColor, composer, 54);
                composer.q(false);
            }
            composer.q(true);
            // Entries are built from a ColumnContent over the same links list, so they appear in
            // the order parseLoopResults sorted them into.
            u.b_2.b(null, u.h_2.h(spacing), u.h_2.h(spacing), null, 0, 0,
                    e1.q_2.d(-185312577, new ColumnContent(0, links), composer), composer, 1573296, 57);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The restart object gets title, links and changed. The 22 is passed through
            // unchanged.
            scope.d = new BitDepthActionB(title, links, changed, 22);
        }
    }

    /**
     * Draws text as a small tag. The text color, the fill (factor 0.14) and the outline (factor
     * 0.5) are all derived from one color, and the tag uses a corner-3 shape for both clipping and
     * outline.
     */
    public static final void captionText(String text, long color, u0.f0_2 composer, int changed) {
        composer.c0(987922432);
        // Text takes slot bits 1–3 and color takes bits 4–6. composer.f is the check used for the
        // long color argument.
        int dirty = changed | (composer.g(text) ? 4 : 2) | (composer.f(color) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            v2.o0 style = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(8), null, z2.p_2.c, 0L, 0, 0L, null,
                    16777181);
            z2.k_2 fontWeight = z2.k_2.g;
            float corner = 3;
            b0.d_2 shape = b0.e_2.a(corner);
            // The last mask passes the text slot through unchanged (dirty & 0xe) and moves the
            // color slot from bits 4–6 to bits 7–9 (dirty << 3 & 0x380). This matches text being
            // the first argument of f6_2.b and color its third. 0x180000 is ORed in as a constant.
            f6_2.b(text,
                    u.b_2.A(o.m_2.g(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.14F, color), r1.c0_2.b),
                            (float) 0.5, r1.v_2.c(0.5F, color), b0.e_2.a(corner)), corner, 1),
                    color, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                    dirty & 0xe | 0x180000 | dirty << 3 & 0x380, 0, 131000);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CaptionAction(text, color, changed);
        }
    }

    /**
     * Shows alarm.message in the color colorFor gives its severity, over a background derived from
     * that color with factor 0.12. The body reads alarm fields directly, so a null alarm fails
     * once the body runs.
     */
    public static final void alarmRow(Alarm alarm, u0.f0_2 composer, int changed) {
        composer.c0(-99556666);
        int dirty = changed | (composer.g(alarm) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            long color = colorFor(alarm.severity);
            String message = alarm.message;
            v2.o0 style = ((p6_2) composer.k(q6_2.a)).o;
            b0.d_2 shape = b0.e_2.a(6);
            f6_2.b(message,
                    u.b_2.A(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.12F, color), r1.c0_2.b), 8, 3), color, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // IndexedAction is also used by alertBadges (27) and by bitDepthSection's dialog (26).
            // The 25 here is what differs between these uses.
            scope.d = new IndexedAction(changed, 25, alarm);
        }
    }

    /**
     * Draws label above value in one node. The label uses typography field o and scheme color s;
     * the value uses typography field k with weight z2.k_2.g.
     */
    public static final void labelledValue(String label, String value, u0.f0_2 composer, int changed) {
        composer.c0(-937149800);
        // Only the value slot is probed; the label relies on the bits already in changed.
        int dirty = changed | (composer.g(value) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 modifier = k1.a_2.c(k1.n_2.a, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, localMap, composer);
            Integer keyHashValue = keyHash;
            u0.q_2.A(k2.f_2.g, keyHashValue, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, modifier, composer);
            n2 typography = q6_2.a;
            v2.o0 labelStyle = ((p6_2) composer.k(typography)).o;
            f6_2.b(label, null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    labelStyle, composer, 6, 0, 131066);
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(typography)).k, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null,
                    16777183);
            // dirty >> 3 & 0xe moves the value slot from bits 4–6 down to bits 1–3, because value
            // is the first argument of this f6_2.b call.
            f6_2.b(value, null, 0L, 0L, z2.k_2.g, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty >> 3 & 0xe | 0x180000, 0, 131006);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new LabelValueAction(changed, 1, label, value);
        }
    }

    /**
     * Shows the network bit depth with 8, 10 and 12-bit options, a pending-change row with cancel
     * and check buttons, a hint when no processor matches a screen, and a dialog for check
     * results. Remembered values are read back with composer.Q() in a fixed order: pending depth,
     * results, sync effect and matched flag, then one click handler per option and the pending
     * row's handlers.
     */
    public static final void bitDepthSection(int networkBitDepth, List processors, d6.e_2 impact, d6.e_2 onApply,
            u0.f0_2 composer, int changed) {
        k1.h_2 centerVertically = k1.b_2.n;
        composer.c0(407108644);
        int dirty;
        // A slot is probed only when changed has neither of its low two bits set; otherwise the
        // caller's bits are kept. cableLoopsSection and statusSummary instead always probe their
        // arguments.
        if ((changed & 6) == 0) {
            dirty = (composer.e(networkBitDepth) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(processors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(impact) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onApply) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and bits 1, 4, 7 and 10. 1170 is 2+16+128+1024, so the flag is false
        // only when all four slots show their low bit and bit 0 is clear.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            boolean processorsChanged = composer.g(processors);
            Object pendingValue = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            // The pending depth starts as u0.q_2.t(null). A fresh one replaces it whenever
            // composer.g(processors) is true, so a pending choice made for the previous processor
            // list is not carried over.
            if (processorsChanged || pendingValue == empty) {
                pendingValue = u0.q_2.t(null);
                composer.l0(pendingValue);
            }
            u0.w0_2 pendingState = (u0.w0_2) pendingValue;
            Object resultsValue = composer.Q();
            // Unlike pendingState, the results holder is created only once. It is not replaced
            // when processors change.
            if (resultsValue == empty) {
                resultsValue = u0.q_2.t(null);
                composer.l0(resultsValue);
            }
            u0.w0_2 resultsState = (u0.w0_2) resultsValue;
            Integer effectKey = networkBitDepth;
            boolean pendingStateChanged = composer.g(pendingState);
            int depthDirty = dirty & 0xe;
            // depthDirty is 4 when composer.e(networkBitDepth) was true or changed already carried
            // 4 in that slot. A new SyncJob is built in that case or when pendingState changed.
            boolean effectChanged = pendingStateChanged | depthDirty == 4;
            Object effect = composer.Q();
            if (effectChanged || effect == empty) {
                effect = new SyncJob(networkBitDepth, pendingState, null);
                composer.l0(effect);
            }
            // The SyncJob is handed to u0.q_2.d with networkBitDepth as its key.
            u0.q_2.d((d6.e_2) effect, effectKey, composer);
            boolean processorsChangedAgain = composer.g(processors);
            Object matchedValue = composer.Q();
            // The matched flag is cached and recomputed when composer.g(processors) is true or
            // nothing is cached yet.
            if (processorsChangedAgain || matchedValue == empty) {
                // True when any processor has screens affected at the current bit depth.
                boolean anyMatched = false;
                if (!processors.isEmpty()) {
                    Iterator iterator = processors.iterator();
                    while (iterator.hasNext()) {
                        // Example: for processors P1 and P2, if impact.d(P1, 10) is empty and
                        // impact.d(P2, 10) is not, anyMatched becomes true and the loop stops at
                        // P2. An empty processors list leaves it false, which brings up the hint
                        // further down.
                        if (!((Collection) impact.d((String) iterator.next(), networkBitDepth)).isEmpty()) {
                            anyMatched = true;
                            break;
                        }
                    }
                }
                matchedValue = anyMatched;
                composer.l0(matchedValue);
            }
            boolean matched = (Boolean) matchedValue;
            // pending holds the depth chosen but not yet applied, or null. It drives option
            // highlighting, the pending row and, together with the results, the dialog.
            Integer pending = (Integer) pendingState.getValue();
            float columnSpacing = 4;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(columnSpacing), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.n_2 emptyModifier = k1.n_2.a;
            k1.q_2 modifier = k1.a_2.c(emptyModifier, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocalMap = k2.f_2.e;
            u0.q_2.A(setLocalMap, localMap, composer);
            Integer keyHashValue = keyHash;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHashValue, composer);
            k2.c_2 updateKeyHash = k2.f_2.h;
            u0.q_2.w(composer, updateKeyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, modifier, composer);
            float rowSpacing = 8;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(rowSpacing), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocalMap = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(emptyModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, rowPolicy, composer);
            u0.q_2.A(setLocalMap, rowLocalMap, composer);
            a3.s_2.u(rowKeyHash, composer, setKeyHash, composer, updateKeyHash);
            u0.q_2.A(setModifier, rowModifier, composer);
            v2.o0 labelStyle = ((p6_2) composer.k(q6_2.a)).o;
            long labelColor = ((r0.o0) composer.k(r0.p0.a)).s;
            double weight = 1.0F;
            int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
            if (weightSign <= 0) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b("Network bit depth", new u.f1_2(1.0F, true), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, labelStyle, composer, 6, 0, 131064);
            composer.b0(243753717);
            // The options are the literal 8, 10 and 12 whatever networkBitDepth is. A depth
            // outside that set, such as 16, leaves no option marked as current.
            Iterator depths = p5.l_2.a0(new Integer[]{8, 10, 12}).iterator();
            while (depths.hasNext()) {
                int depth = ((Number) depths.next()).intValue();
                // If pending equals networkBitDepth, that option gets the current colors plus the
                // pending border.
                boolean isCurrent = depth == networkBitDepth;
                boolean isPending = pending != null && depth == pending.intValue();
                String optionText = u0.k_2.c("-bit", depth);
                v2.o0 optionStyle = ((p6_2) composer.k(q6_2.a)).n;
                // An option that is current or pending gets weight z2.k_2.h; every other option
                // gets z2.k_2.f.
                z2.k_2 optionWeight = !isCurrent && !isPending ? z2.k_2.f : z2.k_2.h;
                long textColor;
                if (isCurrent) {
                    composer.b0(-922117957);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).b;
                } else {
                    composer.b0(-922116645);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).q;
                }
                composer.q(false);
                float corner = 6;
                // The corner-6 shape clips the background here and is reused for the pending
                // border, so both follow the same outline.
                k1.q_2 clipped = o1.h_2.b(emptyModifier, b0.e_2.a(corner));
                long background;
                if (isCurrent) {
                    composer.b0(-922111719);
                    background = ((r0.o0) composer.k(r0.p0.a)).a;
                    composer.q(false);
                } else {
                    composer.b0(-922109980);
                    background = r1.v_2.c(0.7F, ((r0.o0) composer.k(r0.p0.a)).r);
                    composer.q(false);
                }
                k1.q_2 withBackground = o.m_2.e(clipped, background, r1.c0_2.b);
                k1.q_2 pendingBorder;
                if (isPending) {
                    // The border uses width 2 and the same color constant colorFor returns for
                    // ordinal 1.
                    pendingBorder = o.m_2.g(emptyModifier, 2, r1.c0_2.e(4294551589L), b0.e_2.a(corner));
                } else {
                    pendingBorder = emptyModifier;
                }
                k1.q_2 optionModifier = withBackground.c(pendingBorder);
                // The handler is rebuilt when pendingState, this option's depth or the
                // networkBitDepth slot changes, because ValueUpdater is constructed from all
                // three.
                boolean clickChanged = composer.g(pendingState) | composer.e(depth) | depthDirty == 4;
                Object onClick = composer.Q();
                if (clickChanged || onClick == empty) {
                    onClick = new ValueUpdater(depth, networkBitDepth, pendingState);
                    composer.l0(onClick);
                }
                // onClick is attached to the option through o.m_2.j, and u.b_2.A then applies 10
                // and columnSpacing (4) to it.
                f6_2.b(optionText, u.b_2.A(o.m_2.j(optionModifier, false, null, (d6.a_2) onClick, 15), 10, columnSpacing),
                        textColor, 0L, optionWeight, null, 0L, null, 0L, 0, false, 0, 0, optionStyle, composer, 0, 0,
                        131000);
            }
            composer.q(false);
            composer.q(true);
            // The pending row exists only while a depth is pending. Its text names both depths;
            // for example, network 10 with pending 12 reads "10-bit → 12-bit, not applied yet".
            if (pending != null) {
                composer.b0(-443501024);
                u.w1_2 pendingRowPolicy = u.v1_2.a(u.h_2.h(rowSpacing), centerVertically, composer, 54);
                int pendingKeyHash = Long.hashCode(composer.T);
                u0.j1_2 pendingLocalMap = composer.m();
                k1.q_2 pendingModifier = k1.a_2.c(emptyModifier, composer);
                k2.e_2 pendingFactory = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(pendingFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, pendingRowPolicy, composer);
                u0.q_2.A(k2.f_2.e, pendingLocalMap, composer);
                Integer pendingKeyHashValue = pendingKeyHash;
                u0.q_2.A(k2.f_2.g, pendingKeyHashValue, composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, pendingModifier, composer);
                String pendingText = networkBitDepth + "-bit \u2192 " + pending + "-bit, not applied yet";
                v2.o0 pendingStyle = ((p6_2) composer.k(q6_2.a)).o;
                long pendingColor = r1.c0_2.e(4290283019L);
                if (weightSign <= 0) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                f6_2.b(pendingText, new u.f1_2(1.0F, true), pendingColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        pendingStyle, composer, 384, 0, 131064);
                boolean cancelChanged = composer.g(pendingState);
                Object onCancel = composer.Q();
                if (cancelChanged || onCancel == empty) {
                    // The cancel action is built from pendingState alone, so it is rebuilt only
                    // when composer.g(pendingState) is true.
                    onCancel = new ClearAction(pendingState, 23);
                    composer.l0(onCancel);
                }
                x3_2.h((d6.a_2) onCancel, null, false, null, null, u.b_2.d(rowSpacing, 2),
                        StatusPanelsSingletons.cancelContent, composer, 817889280, 382);
                // (dirty & 0x380) == 256 tests whether the impact slot holds 256, the value set
                // when composer.i(impact) was true.
                boolean checkChanged = composer.i(processors) | (dirty & 0x380) == 256 | composer.g(pending);
                Object onCheck = composer.Q();
                if (checkChanged || onCheck == empty) {
                    // The check button's action is built from processors, impact, pending and
                    // resultsState.
                    onCheck = new DeduplicatingLoader(processors, impact, pending, resultsState, 1);
                    composer.l0(onCheck);
                }
                d6.a_2 checkAction = (d6.a_2) onCheck;
                float horizontalPadding = 12;
                float verticalPadding = 2;
                x3_2.b(checkAction, null, false, null, null, null, null,
                        new u.r1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                        StatusPanelsSingletons.checkContent, composer, 817889280, 382);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-442856844);
                composer.q(false);
            }
            // The hint depends only on matched, so it can appear with or without a pending depth.
            if (!matched) {
                composer.b0(-442826526);
                v2.o0 hintStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(10), null, null, 0L, 0, 0L,
                        null, 16777213);
                f6_2.b("Not matched to a screen in this project, so port capacity isn't checked", null,
                        r1.v_2.c(0.7F, ((r0.o0) composer.k(r0.p0.a)).s), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        hintStyle, composer, 6, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(-442593964);
                composer.q(false);
            }
            composer.q(true);
            Iterable results = (List) resultsState.getValue();
            // The dialog is composed only when a results list exists and a depth is still pending.
            // If either is null, it is not shown.
            if (results != null && pending != null) {
                composer.b0(-811040982);
                ArrayList overloaded = new ArrayList<>();
                for (Object item : results) {
                    BitDepthScreenImpact entry = (BitDepthScreenImpact) item;
                    // Entries whose required value exceeds capacity are kept. For example,
                    // required 700 against capacity 650 is kept, while 650 against 650 is skipped.
                    if (entry.required <= entry.capacity) {
                        continue;
                    }
                    overloaded.add(item);
                }
                // More than one processor gives u0.k_2.b(size, "these ", " processors"). A list of
                // one, or of none, gives "this processor".
                String target = processors.size() > 1
                        ? u0.k_2.b(processors.size(), "these ", " processors")
                        : "this processor";
                boolean dismissChanged = composer.g(pendingState);
                Object onDismiss = composer.Q();
                if (dismissChanged || onDismiss == empty) {
                    // The dismiss action is built from resultsState and pendingState, and is
                    // rebuilt only when composer.g(pendingState) is true.
                    onDismiss = new StateResetAction(resultsState, pendingState, 5);
                    composer.l0(onDismiss);
                }
                // onApply reaches the dialog only through the first DialogContent, which also
                // receives pending, resultsState and the overloaded entries. The second
                // DialogContent receives target, processors, overloaded, pending and results.
                e5.i_2.a((d6.a_2) onDismiss,
                        e1.q_2.d(-995587149, new DialogContent(processors, onApply, pending, resultsState, overloaded),
                                composer),
                        null,
                        e1.q_2.d(1976201201, new DismissButtonContent(pendingState, resultsState, 1), composer),
                        e1.q_2.d(653022255, new IndexedAction(26, pending), composer),
                        e1.q_2.d(-8567218, new DialogContent(target, processors, overloaded, pending, results, 1),
                                composer),
                        null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.q(false);
            } else {
                composer.b0(-808899874);
                composer.q(false);
            }
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BitDepthSectionRecompose(networkBitDepth, processors, impact, onApply, changed);
        }
    }

    /**
     * Lays out the badge content from StatusSummaryContent over snapshot with u.b_2.b, using
     * spacings 18 and 8.
     */
    public static final void alertBadges(ProcessorSnapshot snapshot, u0.f0_2 composer, int changed) {
        composer.c0(450084528);
        int dirty = (composer.i(snapshot) ? 4 : 2) | changed;
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            u.b_2.b(null, u.h_2.h(18), u.h_2.h(8), null, 0, 0,
                    e1.q_2.d(-563183317, new StatusSummaryContent(0, snapshot), composer), composer, 1573296, 57);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new IndexedAction(changed, 27, snapshot);
        }
    }

    /**
     * Emits rows in a fixed order: OFFLINE line, panels, max temperature, cable loops, failover,
     * network bit depth, genlock, uptime, then detail rows. A row whose snapshot field is null is
     * skipped, but its branch still makes a composer.b0 and composer.q(false) call so the counts
     * match.
     */
    public static final void statusSummary(ProcessorSnapshot s, boolean online, u0.f0_2 composer, int changed) {
        composer.c0(1269359590);
        int dirty = (composer.i(s) ? 4 : 2) | changed | (composer.h(online) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            if (!online) {
                composer.b0(83856876);
                statusLine("OFFLINE", OfflineColor, composer, 54);
            } else {
                composer.b0(-1695367620);
            }
            composer.q(false);
            Integer panelsOnline = s.panelsOnline;
            Integer panelsTotal = s.panelsTotal;
            Integer panelErrors = s.panelErrors;
            // The panels row is shown when either count is present. Only both being null hides it.
            if (panelsTotal == null && panelsOnline == null) {
                composer.b0(-1694834916);
                composer.q(false);
            } else {
                composer.b0(-1695225082);
                long panelsColor;
                // Panels turn critical when errors are above zero, or when both counts exist and
                // total exceeds online. For example, online 10 of 12 with no errors is critical,
                // while online 12 of 12 uses scheme field q.
                if ((panelErrors != null ? panelErrors.intValue() : 0) <= 0 && (panelsTotal == null
                        || panelsOnline == null || panelsTotal.intValue() <= panelsOnline.intValue())) {
                    composer.b0(83868559);
                    panelsColor = ((r0.o0) composer.k(r0.p0.a)).q;
                    composer.q(false);
                } else {
                    composer.b0(83866085);
                    composer.q(false);
                    panelsColor = colorFor(Severity.CRITICAL);
                }
                StringBuilder builder = new StringBuilder();
                // A missing count shows as "?". Online 10 with a null total reads "10/? online".
                Object totalText = panelsTotal == null ? "?" : panelsTotal;
                builder.append(String.valueOf(panelsOnline == null ? "?" : panelsOnline) + "/" + totalText + " online");
                if ((panelErrors != null ? panelErrors.intValue() : 0) > 0) {
                    // The error suffix is added only for a positive count, and the word stays
                    // "error" whatever the count, as in "10/12 online · 3 error".
                    builder.append(" \u00b7 " + panelErrors + " error");
                }
                infoRow("Panels", builder.toString(), panelsColor, composer, 6, 0);
                composer.q(false);
            }
            Number maxTemperature = s.maxTemperature;
            if (maxTemperature == null) {
                composer.b0(-1694804413);
                composer.q(false);
            } else {
                composer.b0(-1694804412);
                double temperature = maxTemperature.doubleValue();
                String temperatureText = u0.k_2.c("\u00b0C", g6.a_2.X(temperature));
                Severity severity;
                long temperatureColor;
                // At 85 or above the value is critical, and from 75 up to 85 it is a warning.
                // Because the second test is negated, a NaN reading falls into the plain branch
                // with scheme field q.
                if (temperature >= 85.0) {
                    composer.b0(-870864345);
                    composer.q(false);
                    severity = Severity.CRITICAL;
                    temperatureColor = colorFor(severity);
                } else if (!(temperature >= 75.0)) {
                    composer.b0(-870860751);
                    temperatureColor = ((r0.o0) composer.k(r0.p0.a)).q;
                    composer.q(false);
                } else {
                    composer.b0(-870862714);
                    composer.q(false);
                    severity = Severity.WARNING;
                    temperatureColor = colorFor(severity);
                }
                infoRow("Max temp", temperatureText, temperatureColor, composer, 6, 0);
                composer.q(false);
            }
            // Loop details are drawn only while online. Offline, a fixed "offline" row in
            // OfflineColor replaces them, whatever the loop strings hold.
            if (online) {
                composer.b0(83889963);
                cableLoopsSection(s.loopResultAB, s.loopResultCD, s.loopCheckBroken, composer, 0);
                composer.q(false);
            } else {
                composer.b0(83892474);
                infoRow("Cable loops", "offline", OfflineColor, composer, 438, 0);
                composer.q(false);
            }
            // Objects.equals against Boolean.TRUE treats a null failoverActive the same as false.
            if (Objects.equals(s.failoverActive, Boolean.TRUE)) {
                composer.b0(83895284);
                infoRow("Failover", "ACTIVE (backup path)", colorFor(Severity.WARNING), composer, 54, 0);
            } else {
                composer.b0(-1694138532);
            }
            composer.q(false);
            Number bitDepth = s.networkBitDepth;
            if (bitDepth == null) {
                composer.b0(-1694113423);
            } else {
                composer.b0(-1694113422);
                // defaults 4 makes infoRow ignore the 0L color and use its default value color.
                infoRow("Network", u0.k_2.c("-bit", bitDepth.intValue()), 0L, composer, 6, 4);
            }
            composer.q(false);
            String genlockText = s.genlock;
            String genlock = null;
            // Genlock is kept only when the text is non-null and m6.i_2.A0 reports false for it.
            // Otherwise the row is skipped.
            if (genlockText != null && !m6.i_2.A0(genlockText)) {
                genlock = genlockText;
            }
            if (genlock == null) {
                composer.b0(-1694022438);
            } else {
                composer.b0(-1694022437);
                infoRow("Genlock", genlock, 0L, composer, 6, 4);
            }
            composer.q(false);
            Number uptime = s.uptimeSeconds;
            if (uptime == null) {
                composer.b0(-1693964220);
                composer.q(false);
            } else {
                composer.b0(-1693964219);
                double seconds = uptime.doubleValue();
                double secondsPerHour = 3600;
                // Hours and minutes are both truncated. For example, 7384 seconds gives 2 hours
                // and (7384 % 3600) / 60 = 3 minutes, so "2h 3m". Under an hour, such as 300
                // seconds, only the minutes are passed to u0.k_2.c.
                int hours = (int) (seconds / secondsPerHour);
                int minutes = (int) (seconds % secondsPerHour / 60);
                infoRow("Uptime", hours > 0 ? hours + "h " + minutes + "m" : u0.k_2.c("m", minutes), 0L, composer, 6,
                        4);
                composer.q(false);
            }
            d7.z_2 details = s.details;
            if (details == null) {
                composer.b0(-1693747995);
                composer.q(false);
            } else {
                composer.b0(-1693747994);
                // One r2.h_2 wrapper is shared by both calls, and summaryRows is composed before
                // extraRows.
                r2.h_2 wrappedDetails = new r2.h_2(details);
                ProcessorDetails.summaryRows(wrappedDetails, composer, 0);
                ProcessorDetails.extraRows(wrappedDetails, composer, 0);
                composer.q(false);
            }
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new StatusAction(s, online, changed, 3);
        }
    }

    /**
     * Draws text as a bold chip in color, over a background derived from color with factor 0.12.
     * Slots are probed only when changed lacks them, and the final mask moves them the same way
     * captionText does.
     */
    public static final void statusLine(String text, long color, u0.f0_2 composer, int changed) {
        composer.c0(-833663557);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(color) ? 32 : 16;
        }
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            v2.o0 style = ((p6_2) composer.k(q6_2.a)).o;
            z2.k_2 fontWeight = z2.k_2.h;
            b0.d_2 shape = b0.e_2.a(6);
            f6_2.b(text,
                    u.b_2.A(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.12F, color), r1.c0_2.b), 8, 2), color, 0L,
                    fontWeight, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                    dirty & 0xe | 0x180000 | dirty << 3 & 0x380, 0, 131000);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The restart object is built from changed, color and text. The 2 is passed through
            // unchanged.
            scope.d = new PlaylistActionB(changed, 2, color, text);
        }
    }

    /**
     * Draws a row with the label in scheme color s and the value in weight z2.k_2.g. Setting bit 4
     * of defaults discards the color argument: its slot is forced to 0x180 and color becomes
     * r1.v_2.j, which then selects scheme field q for the value. Callers pass 0L with defaults 4
     * for the Network, Genlock and Uptime rows.
     */
    public static final void infoRow(String label, String value, long color, u0.f0_2 composer, int changed,
            int defaults) {
        composer.c0(-1922053491);
        int dirty;
        if ((changed & 0x30) == 0) {
            dirty = (composer.g(value) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.f(color) ? 256 : 128;
        }
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // Replacing color here means the restart object below receives r1.v_2.j rather than
            // the caller's value. A caller that passes r1.v_2.j directly gets the same scheme
            // color without setting the bit.
            color = colorDefault != 0 ? r1.v_2.j : color;
            k1.q_2 fillWidth = u.a2_2.d(k1.n_2.a, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.e, k1.b_2.m, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 modifier = k1.a_2.c(fillWidth, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, localMap, composer);
            Integer keyHashValue = keyHash;
            u0.q_2.A(k2.f_2.g, keyHashValue, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, modifier, composer);
            n2 typography = q6_2.a;
            v2.o0 labelStyle = ((p6_2) composer.k(typography)).o;
            n2 colorScheme = r0.p0.a;
            f6_2.b(label, null, ((r0.o0) composer.k(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    labelStyle, composer, 6, 0, 131066);
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(typography)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null,
                    16777183);
            z2.k_2 valueWeight = z2.k_2.g;
            long valueColor;
            if (r1.v_2.d(color, r1.v_2.j)) {
                composer.b0(-1455505990);
                valueColor = ((r0.o0) composer.k(colorScheme)).q;
                composer.q(false);
            } else {
                composer.b0(-1455505509);
                composer.q(false);
                valueColor = color;
            }
            // dirty >> 3 & 0xe moves the value slot into bits 1–3 for f6_2.b, as in labelledValue.
            f6_2.b(value, null, valueColor, 0L, valueWeight, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty >> 3 & 0xe | 0x180000, 0, 131002);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new AlarmAction(label, value, color, changed, defaults, 1);
        }
    }

    /**
     * Maps a severity by ordinal to one of three fixed color constants. Any ordinal other than 0,
     * 1 or 2 throws m4.c_2, and a null level fails at level.ordinal().
     */
    public static final long colorFor(Severity level) {
        int ordinal = level.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new m4.c_2();
                }
                return r1.c0_2.e(4293212469L);
            }
            return r1.c0_2.e(4294551589L);
        }
        return r1.c0_2.e(4280191205L);
    }

    /**
     * Chooses a processor's status color. It is OfflineColor when the processor is offline or
     * snapshot is null. Otherwise it is the color of the highest-ordinal non-INFO alarm if that
     * alarm is CRITICAL or WARNING, and OkColor in every other case, including when there are no
     * alarms.
     */
    public static final long processorStatusColor(boolean online, ProcessorSnapshot snapshot) {
        Severity worst = null;
        if (snapshot != null) {
            Iterable alarms = snapshot.alarms();
            if (alarms != null) {
                ArrayList raised = new ArrayList<>();
                for (Object item : alarms) {
                    // INFO alarms never affect the color. A snapshot holding only INFO alarms
                    // leaves worst null.
                    if (((Alarm) item).severity != Severity.INFO) {
                        raised.add(item);
                    }
                }
                // Pick the alarm with the highest severity ordinal.
                Iterator iterator = raised.iterator();
                Object highest;
                if (!iterator.hasNext()) {
                    highest = null;
                } else {
                    highest = iterator.next();
                    if (iterator.hasNext()) {
                        int highestOrdinal = ((Alarm) highest).severity.ordinal();
                        do {
                            Object candidate = iterator.next();
                            int candidateOrdinal = ((Alarm) candidate).severity.ordinal();
                            // The strict comparison keeps the first alarm among equal ordinals.
                            // Only its severity is used, so which one is kept does not change the
                            // result.
                            if (highestOrdinal < candidateOrdinal) {
                                highest = candidate;
                                highestOrdinal = candidateOrdinal;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Alarm highestAlarm = (Alarm) highest;
                if (highestAlarm != null) {
                    worst = highestAlarm.severity;
                }
            }
        }
        // Alarms are scanned even when offline, but offline always ends in OfflineColor.
        if (online && snapshot != null) {
            Severity critical = Severity.CRITICAL;
            if (worst == critical) {
                return colorFor(critical);
            }
            Severity warning = Severity.WARNING;
            if (worst == warning) {
                return colorFor(warning);
            }
            return OkColor;
        }
        return OfflineColor;
    }

    /**
     * Turns a loop-result string into CableLink entries. Each piece gives a port, a peer and a
     * looped flag. Unlooped pieces with no peer are then paired A with B and C with D, and the
     * list is sorted. Null input, or input for which m6.i_2.A0 is true, returns p5.t_2.d.
     */
    public static final List parseLoopResults(String input) {
        if (input != null && !m6.i_2.A0(input)) {
            Iterable parts = m6.i_2.K0(input, new String[]{","});
            ArrayList links = new ArrayList<>();
            Iterator iterator = parts.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                // peer, link and looped are reset for every piece, so a piece that yields no link
                // cannot inherit values from the previous one.
                String peer = "-";
                CableLink link = null;
                boolean looped = false;
                if (!hasNext) {
                    break;
                }
                // Each piece from m6.i_2.K0 with a comma delimiter is passed through m6.i_2.O0.
                // Empty results add nothing.
                String part = m6.i_2.O0((String) iterator.next()).toString();
                if (part.length() != 0) {
                    // Locale.ROOT keeps the phrase checks below independent of the default
                    // locale's case rules.
                    String lower = part.toLowerCase(Locale.ROOT);
                    e6.t_2 pattern = new e6.t_2(1, (byte) 0);
                    if (part.length() < 0) {
                        String message = "Start index out of bounds: 0, input length: " + part.length();
                        throw new IndexOutOfBoundsException(message);
                    }
                    LoopTokenizer firstMatch = new LoopTokenizer(10, pattern, part);
                    m6.g_2 nextMatch = m6.g_2.k;
                    l6.f_2 matches = new l6.f_2(firstMatch, nextMatch);
                    KeySelector matchValue = new KeySelector(22);
                    List tokens = l6.i_2.l0(new l6.e_2(matches, matchValue, 1));
                    // The first token is taken as the port. A piece with no token produces no
                    // link.
                    String port = (String) p5.m_2.A0(0, tokens);
                    if (port != null) {
                        // The piece counts as looped only when it mentions "loop-found" and none
                        // of the five negative phrases. "no-loop-found" contains "loop-found", so
                        // the negative list is what keeps such a piece unlooped.
                        int negative = !m6.i_2.p0(lower, "no connection", false) && !m6.i_2.p0(lower, "incorrect", false)
                                && !m6.i_2.p0(lower, "no-loop-found", false) && !m6.i_2.p0(lower, "one-to-many", false)
                                && !m6.i_2.p0(lower, "no loops", false) ? 0 : 1;
                        if (m6.i_2.p0(lower, "loop-found", false) && negative == 0) {
                            looped = true;
                        }
                        // A second token becomes the peer whether or not the piece is looped. With
                        // one token, a looped piece uses its own port as peer, and an unlooped one
                        // keeps "-", which makes it a candidate for pairing below.
                        String secondToken = (String) p5.m_2.A0(1, tokens);
                        if (secondToken == null) {
                            if (looped) {
                                peer = port;
                            }
                        } else {
                            peer = secondToken;
                        }
                        link = new CableLink(port, peer, looped);
                    }
                }
                if (link != null) {
                    links.add(link);
                }
            }
            // Join an unlooped A/C port with its unlooped B/D counterpart into one entry.
            ArrayList merged = new ArrayList<>();
            // used has one flag per parsed link. A partner is flagged when it is consumed, so the
            // outer loop skips it later and no link appears twice.
            boolean[] used = new boolean[links.size()];
            Iterator linkIterator = links.iterator();
            int index = 0;
            while (linkIterator.hasNext()) {
                int nextIndex = index + 1;
                CableLink link = (CableLink) linkIterator.next();
                if (!used[index]) {
                    used[index] = true;
                    boolean looped = link.looped;
                    String port = link.port;
                    // Only unlooped links whose peer is still "-" are considered for pairing.
                    // Every other link is copied as is.
                    if (!looped && Objects.equals(link.peer, "-")) {
                        Character first;
                        if (port.length() == 0) {
                            first = null;
                        } else {
                            first = port.charAt(0);
                        }
                        Character upperFirst;
                        if (first != null) {
                            upperFirst = Character.toUpperCase(first.charValue());
                        } else {
                            upperFirst = null;
                        }
                        // 65 to 68 are the char codes of 'A' to 'D'. Tracing the branches: 'A'
                        // gets partner 'B', 'B' gets 'A', 'C' gets 'D' and 'D' gets 'C'. Any other
                        // first letter, or an empty port, leaves partnerPort null, so the link is
                        // kept unpaired.
                        int partnerLetter = 66;
                        int swappedLetter = 65;
                        String partnerPort;
                        counterpart: {
                            if (upperFirst == null || upperFirst.charValue() != 'A') {
                                if (upperFirst == null || upperFirst.charValue() != 'B') {
                                    partnerLetter = 68;
                                    swappedLetter = 67;
                                    if (upperFirst == null || upperFirst.charValue() != 'C') {
                                        if (upperFirst == null || upperFirst.charValue() != 'D') {
                                            partnerPort = null;
                                            break counterpart;
                                        }
                                        partnerLetter = swappedLetter;
                                    }
                                } else {
                                    partnerLetter = swappedLetter;
                                }
                            }
                            // partnerPort is the partner letter followed by m6.i_2.r0(port, 1).
                            // For port "a3" the letter is 'B'.
                            partnerPort = (char) partnerLetter + m6.i_2.r0(port, 1);
                        }
                        // Scans indices from the start for the first link that is unused,
                        // unlooped, has peer "-" and for which m6.p_2.g0(port, partnerPort) is
                        // true. If none qualifies, found ends as null.
                        Iterator indices = h7.e_2.y(links).iterator();
                        Object found;
                        int candidate;
                        do {
                            j6.f_2 rangeIterator = (j6.f_2) indices;
                            if (!rangeIterator.f) {
                                found = null;
                                break;
                            }
                            found = rangeIterator.next();
                            candidate = ((Number) found).intValue();
                        } while (used[candidate] || ((CableLink) links.get(candidate)).looped
                                || !Objects.equals(((CableLink) links.get(candidate)).peer, "-")
                                || !m6.p_2.g0(((CableLink) links.get(candidate)).port, partnerPort));
                        Integer partnerIndex = (Integer) found;
                        if (partnerIndex != null && partnerPort != null) {
                            used[partnerIndex.intValue()] = true;
                            if (port.length() == 0) {
                                throw new NoSuchElementException("Char sequence is empty.");
                            }
                            o5.h_2 pair;
                            // The A or C side always comes first. An A/C port keeps its own text
                            // with the upper-cased partner second, while a B/D port is placed
                            // second behind the upper-cased partner.
                            if (m6.i_2.q0("AC", Character.toUpperCase(port.charAt(0)))) {
                                String upperPartner = partnerPort.toUpperCase(Locale.ROOT);
                                pair = new o5.h_2(port, upperPartner);
                            } else {
                                String upperPartner = partnerPort.toUpperCase(Locale.ROOT);
                                pair = new o5.h_2(upperPartner, port);
                            }
                            String from = (String) pair.d;
                            String to = (String) pair.e;
                            // A merged pair takes the position of whichever of its two links was
                            // met first, and is always unlooped.
                            merged.add(new CableLink(from, to, false));
                        } else {
                            merged.add(link);
                        }
                    } else {
                        merged.add(link);
                    }
                }
                index = nextIndex;
            }
            // The merged list is ordered through p5.m_2.U0 with a comparator built by q1.f_2.p
            // from KeySelector(23) and KeySelector(24).
            return p5.m_2.U0(merged, q1.f_2.p(new KeySelector(23), new KeySelector(24)));
        }
        return p5.t_2.d;
    }
}
