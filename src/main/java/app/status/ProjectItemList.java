/*
 * Renders one of three UI blocks from a list, chosen by kind; each takes a scope, a composer and
 * the changed flags. Kind 0 draws each CableLink in a FlowRow as its from value, a down arrow and
 * its to value, all coloured by whether the link is ok. Kind 1 draws EditPathSegment items as a
 * breadcrumb with separators, and only segments that have an onClick become clickable. Other kinds
 * draw an item header with a count caption, an extra action when the list holds more than one
 * item, and a fixed explanatory line. Every kind calls W instead when the changed-flags check
 * fails.
 */
package app.status;

import java.util.Iterator;
import java.util.List;

import actions.EditPathClick;
import items.ItemsLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;
import app.ui.EditPathSegment;
import app.ui.SheetComposables;

/**
 * items must hold CableLink values for kind 0 and EditPathSegment values for kind 1. The last kind
 * uses only the list's size and hands the list to ItemsLambda.
 */
public final class ProjectItemList implements Function3 {
    public final int kind;
    public final List items;

    public ProjectItemList(int i, List list) {
        this.kind = i;
        this.items = list;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                u.r0_2 flowRowScope = (u.r0_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                if (composer.T(intValue & 1, (intValue & 17) != 16)) {
                    for (CableLink cableLink : (List<CableLink>) this.items) {
                        // A link whose ok flag is set gets OkColor; any other link gets the colour
                        // that StatusPanelsKt gives for CRITICAL. The same colour is used for
                        // from, the arrow and to.
                        long j = cableLink.ok ? StatusPanelsKt.OkColor : StatusPanelsKt.colorFor(Severity.CRITICAL);
                        k1.g_2 alignment2 = k1.b_2.q;
                        // This starts one child block per link. A measure policy built from
                        // u.h_2.h(1) and alignment k1.b_2.q goes through e0(), then l(nodeFactory)
                        // when composer.S is true or o0() otherwise, then the u0.q_2 setters,
                        // before the three texts are emitted.
                        u.w_2 m = u.u_2.a(u.h_2.h(1), alignment2, composer, 54);
                        // The composer's T value is hashed to an int here and later applied under
                        // key k2.f_2.g.
                        int i = Long.hashCode(composer.T);
                        u0.j1_2 currentCompositionKey = composer.m();
                        k1.q_2 materialize = k1.a_2.c(k1.n_2.a, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 nodeFactory = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, m, composer);
                        u0.q_2.A(k2.f_2.e, currentCompositionKey, composer);
                        Integer valueOf = Integer.valueOf(i);
                        u0.q_2.A(k2.f_2.g, valueOf, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, materialize, composer);
                        StatusPanelsKt.captionText(cableLink.from, j, composer, 0);
                        // The arrow uses the same link colour, with style o passed through v2.o0.a
                        // along with a.a_2.d0(8).
                        f6_2.b("↓", null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(8), null, null, 0L, 0, 0L, null, 16777213), composer, 6, 0, 131066);
                        StatusPanelsKt.captionText(cableLink.to, j, composer, 0);
                        // q(true) closes the block opened by this link's e0() call, so there is
                        // one such pair for each link.
                        composer.q(true);
                    }
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            case 1:
                u.r0_2 flowRowScope2 = (u.r0_2) obj;
                u0.f0_2 composer2 = (u0.f0_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope2, "$this$FlowRow");
                if (composer2.T(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // i2 tracks the position of each segment, and a separator is drawn before
                    // every segment except the first; for example, three segments show as A  ›  B
                    // ›  C.
                    Iterator it = this.items.iterator();
                    int i2 = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i3 = i2 + 1;
                        // i2 goes negative only after int overflow, and in that case h7.e_2.Y() is
                        // called and the loop reaches a throw.
                        if (i2 < 0) {
                            h7.e_2.Y();
                            throw null;
                        }
                        EditPathSegment editPathSegment = (EditPathSegment) next;
                        if (i2 > 0) {
                            composer2.b0(520078985);
                            // Separators take colour j from the r0.p0.a lookup and text style k,
                            // so they do not depend on whether a segment is clickable.
                            f6_2.b("  ›  ", null, ((r0.o0) composer2.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer2.k(q6_2.a)).k, composer2, 6, 0, 131066);
                        } else {
                            composer2.b0(520177007);
                        }
                        composer2.q(false);
                        // The last segment has no click action and is shown as the current location
                        boolean z = editPathSegment.onClick == null;
                        String str = editPathSegment.label;
                        v2.o0 textStyleArgs = ((p6_2) composer2.k(q6_2.a)).k;
                        // A segment with no onClick uses style z2.k_2.h and colour field q; a
                        // clickable segment uses z2.k_2.f and colour field a from the same lookup.
                        z2.k_2 textStyle = z ? z2.k_2.h : z2.k_2.f;
                        long j2;
                        if (z) {
                            composer2.b0(-398853476);
                            j2 = ((r0.o0) composer2.k(r0.p0.a)).q;
                        } else {
                            composer2.b0(-398852166);
                            j2 = ((r0.o0) composer2.k(r0.p0.a)).a;
                        }
                        composer2.q(false);
                        k1.q_2 modifier2 = k1.n_2.a;
                        if (z) {
                            composer2.b0(-398850597);
                        } else {
                            // Only clickable segments are clipped with b0.e_2.a(6) and given a
                            // click modifier from o.m_2.j, so the segment without an onClick never
                            // reacts to taps.
                            composer2.b0(-398848842);
                            k1.q_2 clipped = o1.h_2.b(modifier2, b0.e_2.a(6));
                            boolean changed = composer2.g(editPathSegment);
                            Object rememberedValue = composer2.Q();
                            // A new EditPathClick(29, segment) is created and stored with l0 only
                            // when changed is true or Q returns the u0.j_2.a marker; otherwise the
                            // value from Q is reused.
                            if (changed || rememberedValue == u0.j_2.a) {
                                rememberedValue = new EditPathClick(29, editPathSegment);
                                composer2.l0(rememberedValue);
                            }
                            modifier2 = o.m_2.j(clipped, false, null, (Function0) rememberedValue, 15);
                        }
                        composer2.q(false);
                        f6_2.b(str, modifier2, j2, 0L, textStyle, null, 0L, null, 0L, 0, false, 0, 0, textStyleArgs, composer2, 0, 0, 131000);
                        i2 = i3;
                    }
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
            default:
                w.b_2 itemScope = (w.b_2) obj;
                u0.f0_2 composer3 = (u0.f0_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if (composer3.T(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // The header row is built from k1.n_2.a with u.a2_2.d at 1.0f and then u.b_2.D
                    // with 14. Its children use the u.h_2.a arrangement and k1.b_2.n alignment,
                    // and go through the same e0, setter and q(true) sequence as the link rows.
                    k1.q_2 fill = u.b_2.D(u.a2_2.d(k1.n_2.a, 1.0f), 0.0f, 14, 0.0f, 0.0f, 13);
                    k1.h_2 vertical = k1.b_2.n;
                    u.w1_2 m2 = u.v1_2.a(u.h_2.a, vertical, composer3, 48);
                    int i4 = Long.hashCode(composer3.T);
                    u0.j1_2 currentCompositionKey2 = composer3.m();
                    k1.q_2 materialize2 = k1.a_2.c(fill, composer3);
                    k2.g_2.a.getClass();
                    k2.e_2 nodeFactory2 = k2.f_2.b;
                    composer3.e0();
                    if (composer3.S) {
                        composer3.l(nodeFactory2);
                    } else {
                        composer3.o0();
                    }
                    u0.q_2.A(k2.f_2.f, m2, composer3);
                    u0.q_2.A(k2.f_2.e, currentCompositionKey2, composer3);
                    Integer valueOf2 = Integer.valueOf(i4);
                    u0.q_2.A(k2.f_2.g, valueOf2, composer3);
                    u0.q_2.w(composer3, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, materialize2, composer3);
                    List list = this.items;
                    // The caption is built from the item count between IN THIS PROJECT ( and );
                    // for example, three items give IN THIS PROJECT (3), and an empty list gives
                    // (0).
                    String format = u0.k_2.b(list.size(), "IN THIS PROJECT (", ")");
                    float f2 = 1.0f;
                    if (!(f2 > 0.0d)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The caption gets u.f1_2 built with 1.0f and true, which is checked just
                    // above to be greater than zero.
                    SheetComposables.renderCaption(format, new u.f1_2(f2, true), composer3, 0, 0);
                    // The action appears only for two or more items; with one item or none, the
                    // other branch still calls b0 and q(false).
                    if (list.size() > 1) {
                        composer3.b0(593916338);
                        // ItemsLambda(2, list) is stored with l0 and reused until changed2, from
                        // i(list), becomes true or Q returns the u0.j_2.a marker.
                        boolean changed2 = composer3.i(list);
                        Object rememberedValue2 = composer3.Q();
                        if (changed2 || rememberedValue2 == u0.j_2.a) {
                            rememberedValue2 = new ItemsLambda(2, list);
                            composer3.l0(rememberedValue2);
                        }
                        // The action passes the stored ItemsLambda as its first argument and
                        // SheetComposables.keyEntry115 as its content.
                        x3_2.h((Function0) rememberedValue2, null, false, null, null, null, SheetComposables.keyEntry115, composer3, 805306368, 510);
                        composer3.q(false);
                    } else {
                        composer3.b0(1231693939);
                        composer3.q(false);
                    }
                    // q(true) closes the header row started with e0(), so the explanatory text
                    // below is emitted outside that row.
                    composer3.q(true);
                    f6_2.b("Came with this project and aren't in your library yet. Tap one to preview or use it.", null, ((r0.o0) composer3.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer3.k(q6_2.a)).o, composer3, 6, 0, 131066);
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
        }
    }
}
