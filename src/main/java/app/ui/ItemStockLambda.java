/*
 * Emits the content of one list item, with caseIndex choosing among four layouts: an inventory
 * line with count controls, a processor group, a project file entry and a snapshot card. Each case
 * first merges bits derived from the item scope and the index into the incoming flags. It then
 * either skips through W or reads the item at the index and emits nodes and text. Each callback
 * read back with Q is reused unless a key check reports true or the slot holds emptyMarker; in
 * that case a new action is built and stored with l0.
 */
package app.ui;

import app.models.ClientInventory;
import app.models.InventoryEntry;
import app.models.ProjectSnapshot;
import app.status.MobileProc;
import app.status.ProcessorManager;
import app.mapping.ProjectSnapshotSuggestion;
import app.mapping.ScreenSnapshot;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import r0.p6_2;
import r0.q6_2;

public final class ItemStockLambda implements Function4 {
    public final int caseIndex;
    public final List items;
    public final Object owner;
    public final Object state;

    /**
     * Fields are untyped, and each case casts them differently. Case 0 uses items as an ArrayList
     * of names, owner as ClientInventory and state as i1.w_2. Case 1 uses items as a list of id
     * lists, owner as ProcessorManager and state as a u0.w0_2 holding a List. Case 2 uses items of
     * ProjectRef, owner as Function1 and state as u0.w0_2. The default case uses items of
     * ProjectSnapshotSuggestion, owner as u0.w0_2 and state as ProjectSnapshot.
     */
    public ItemStockLambda(List list, Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.items = list;
        this.owner = obj;
        this.state = obj2;
    }

    // Lazy list item content; caseIndex selects which list this instance renders.
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // i starts from obj4 and gains bit 4 or 2, and bit 32 or 16, only where the caller left
        // those bit pairs clear.
        int i;
        u0.f0_2 composer;
        switch (this.caseIndex) {
            case 0:
                w.b_2 itemScope = (w.b_2) obj;
                int intValue = ((Number) obj2).intValue();
                composer = (u0.f0_2) obj3;
                int intValue2 = ((Number) obj4).intValue();
                i1.w_2 projectSession = (i1.w_2) this.state;
                // When both bits of 6 (2 and 4) are clear, the pair is filled from composer.g on
                // the item scope: true gives 4 and false gives 2.
                if ((intValue2 & 6) == 0) {
                    i = (composer.g(itemScope) ? 4 : 2) | intValue2;
                } else {
                    i = intValue2;
                }
                // The same applies to bits 48 (16 and 32), using composer.e on the index. For
                // example, obj4 = 0 with g false and e false gives i = 2 | 16 = 18.
                if ((intValue2 & 48) == 0) {
                    i |= composer.e(intValue) ? 32 : 16;
                }
                // 147 masks bits 1, 2, 16 and 128, and 146 means 2, 16 and 128 are set with bit 1
                // clear. With i = 18 the masked value is 18, so dirty is true; it is false only
                // when bits 2, 16 and 128 are all set and the low bit is clear.
                boolean dirty = (i & 147) != 146;
                int lowBit = i & 1;
                k2.f2_2 applier = composer.a;
                // When T returns false, the item body is skipped through W and nothing below runs
                // for this index.
                if (!composer.T(lowBit, dirty)) {
                    composer.W();
                    break;
                } else {
                    // The index must lie inside items, and items must really be an ArrayList,
                    // because of the cast.
                    String str = (String) ((ArrayList) this.items).get(intValue);
                    composer.b0(-168409688);
                    // inventoryEntry may be null; that case is shown later with the text "custom
                    // item".
                    InventoryEntry inventoryEntry = (InventoryEntry) ((ClientInventory) this.owner).entries.get(str);
                    // num is the session's count for this name. A null num hides the step buttons
                    // and the number, and makes the boolean passed to r0.f0_2.a false.
                    Integer num = (Integer) projectSession.get(str);
                    k1.n_2 modifier2 = k1.n_2.a;
                    k1.q_2 modifier3 = u.a2_2.d(modifier2, 1.0f);
                    // The checks use | instead of ||, so both g calls run every time. The action
                    // is rebuilt when either returns true or when the slot still holds
                    // emptyMarker.
                    boolean zG = composer.g(num) | composer.g(str);
                    Object objQ = composer.Q();
                    u0.c_2 emptyMarker = u0.j_2.a;
                    if (zG || objQ == emptyMarker) {
                        objQ = new CounterUpdateAction(num, projectSession, str, 0);
                        composer.l0(objQ);
                    }
                    k1.q_2 modifier2B = u.b_2.B(o.m_2.j(modifier3, false, null, (Function0) objQ, 15), 0.0f, 6, 1);
                    k1.h_2 modifiers = k1.b_2.n;
                    u.w1_2 rowScopeA = u.v1_2.a(u.h_2.a, modifiers, composer, 48);
                    int hashLongValue = Long.hashCode(composer.T);
                    u0.j1_2 compositionKeyM = composer.m();
                    k1.q_2 modifier2C = k1.a_2.c(modifier2B, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 nodeFactory = k2.f_2.b;
                    // e0 opens a node. When S is set, a new node is created from nodeFactory via
                    // l; otherwise o0 is called. The setters that follow then apply rowScopeA, the
                    // composition key, the hash and the modifier.
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 nodeSetter = k2.f_2.f;
                    u0.q_2.A(nodeSetter, rowScopeA, composer);
                    k2.d_2 nodeSetter2 = k2.f_2.e;
                    u0.q_2.A(nodeSetter2, compositionKeyM, composer);
                    // The hash is boxed into an Integer here so it can be passed to the setter.
                    Integer numValueOf = hashLongValue;
                    k2.d_2 nodeSetter3 = k2.f_2.g;
                    u0.q_2.A(nodeSetter3, numValueOf, composer);
                    k2.c_2 nodeRecompose = k2.f_2.h;
                    u0.q_2.w(composer, nodeRecompose);
                    k2.d_2 nodeSetter4 = k2.f_2.d;
                    u0.q_2.A(nodeSetter4, modifier2C, composer);
                    boolean z = num != null;
                    boolean zG2 = composer.g(str);
                    Object objQ2 = composer.Q();
                    if (zG2 || objQ2 == emptyMarker) {
                        objQ2 = new c0.t0_2(6, projectSession, str);
                        composer.l0(objQ2);
                    }
                    r0.f0_2.a(z, (Function1) objQ2, null, false, null, composer, 0);
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    u.f1_2 modifier2Y = new u.f1_2(1.0f, true);
                    u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
                    int hashLongValue2 = Long.hashCode(composer.T);
                    u0.j1_2 compositionKeyM2 = composer.m();
                    k1.q_2 modifier2C2 = k1.a_2.c(modifier2Y, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(nodeSetter, columnPolicy, composer);
                    u0.q_2.A(nodeSetter2, compositionKeyM2, composer);
                    // u0.k_2.h takes the hash, nodeSetter3 and nodeRecompose in one call, covering
                    // what the first node did with separate A and w calls.
                    u0.k_2.h(hashLongValue2, composer, nodeSetter3, composer, nodeRecompose);
                    u0.q_2.A(nodeSetter4, modifier2C2, composer);
                    u0.n2 textPalette = q6_2.a;
                    r0.f6_2.b(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(textPalette)).k, composer, 0, 0, 131070);
                    // Entries with no inventory record keep this text. Otherwise a stock of 5
                    // produces "5 in stock · " followed by the entry's detail.
                    String str2 = "custom item";
                    if (inventoryEntry != null) {
                        str2 = inventoryEntry.stock + " in stock · " + inventoryEntry.detail;
                    }
                    v2.o0 textStyleArgs = ((p6_2) composer.k(textPalette)).o;
                    r0.f6_2.b(str2, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyleArgs, composer, 0, 0, 131066);
                    // In this method each e0 is later matched by a q(true) and each b0 by a
                    // q(false), properly nested. Adding or removing one without its partner breaks
                    // that pairing.
                    composer.q(true);
                    // Both branches call b0 with different keys and then q(false), so the groups
                    // stay balanced whether or not num is null.
                    if (num != null) {
                        composer.b0(-156091388);
                        // All four inset values are zero, and each button is given the size 34
                        // through u.a2_2.k.
                        float f = 0;
                        u.r1_2 insets = new u.r1_2(f, f, f, f);
                        float f2 = 34;
                        k1.q_2 modifier2K = u.a2_2.k(modifier2, f2);
                        boolean zG3 = composer.g(str) | composer.g(num);
                        Object objQ3 = composer.Q();
                        if (zG3 || objQ3 == emptyMarker) {
                            // The two step actions differ only in their case index, 1 and 2. Each
                            // is rebuilt when the g check on str or num reports true.
                            objQ3 = new CounterUpdateAction(projectSession, str, num, 1);
                            composer.l0(objQ3);
                        }
                        r0.x3_2.g((Function0) objQ3, modifier2K, false, null, null, null, insets, SheetComposables.leadingStepIcon, composer, 817889328, 380);
                        // The count is shown as plain digits; for example, 3 becomes "3".
                        r0.f6_2.b(String.valueOf(num.intValue()), u.b_2.B(modifier2, 10, 0.0f, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, v2.o0.a(((p6_2) composer.k(textPalette)).j, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183), composer, 48, 0, 131068);
                        u.r1_2 insets2 = new u.r1_2(f, f, f, f);
                        k1.q_2 modifier2K2 = u.a2_2.k(modifier2, f2);
                        boolean zG4 = composer.g(str) | composer.g(num);
                        Object objQ4 = composer.Q();
                        Object objQ5 = objQ4;
                        if (zG4 || objQ4 == emptyMarker) {
                            objQ5 = new CounterUpdateAction(projectSession, str, num, 2);
                            composer.l0(objQ5);
                        }
                        r0.x3_2.g((Function0) objQ5, modifier2K2, false, null, null, null, insets2, SheetComposables.trailingStepIcon, composer, 817889328, 380);
                        composer.q(false);
                    } else {
                        composer.b0(-155461933);
                        composer.q(false);
                    }
                    // These close the outer node opened at 143 and the group opened by b0 at the
                    // start of this item.
                    composer.q(true);
                    composer.q(false);
                    break;
                }
            case 1:
                w.b_2 itemScope2 = (w.b_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                composer = (u0.f0_2) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    i = (composer.g(itemScope2) ? 4 : 2) | intValue4;
                } else {
                    i = intValue4;
                }
                if ((intValue4 & 48) == 0) {
                    i |= composer.e(intValue3) ? 32 : 16;
                }
                if (!composer.T(i & 1, (i & 147) != 146)) {
                    composer.W();
                    break;
                } else {
                    // Here items holds one list of processor ids per index.
                    List list = (List) this.items.get(intValue3);
                    composer.b0(-282876412);
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    // Each id is matched to the first MobileProc in the state's list whose id is
                    // equal by areEqual, and ids with no match are dropped. arrayList therefore
                    // keeps the ids' order but may be shorter than the id list. The state list is
                    // read again for every id.
                    while (it.hasNext()) {
                        String procId = (String) it.next();
                        Iterator it2 = ((List) ((u0.w0_2) this.state).getValue()).iterator();
                        Object obj5;
                        while (true) {
                            if (!it2.hasNext()) {
                                obj5 = null;
                                break;
                            }
                            obj5 = it2.next();
                            if (Intrinsics.areEqual(((MobileProc) obj5).id, procId)) {
                                break;
                            }
                        }
                        MobileProc mobileProc = (MobileProc) obj5;
                        if (mobileProc != null) {
                            arrayList.add(mobileProc);
                        }
                    }
                    // A group is shown only when at least two processors were found. For example,
                    // ids [a, b, c] with only a and c found gives size 2, so ProcessorGroup runs;
                    // with one or none, only an empty group is opened and closed.
                    if (arrayList.size() >= 2) {
                        composer.b0(683615366);
                        SheetComposables.ProcessorGroup(arrayList, (ProcessorManager) this.owner, composer, 0);
                    } else {
                        composer.b0(-282730341);
                    }
                    composer.q(false);
                    composer.q(false);
                    break;
                }
            case 2:
                w.b_2 itemScope3 = (w.b_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                composer = (u0.f0_2) obj3;
                int intValue6 = ((Number) obj4).intValue();
                Function1 callback1 = (Function1) this.owner;
                if ((intValue6 & 6) == 0) {
                    i = (composer.g(itemScope3) ? 4 : 2) | intValue6;
                } else {
                    i = intValue6;
                }
                if ((intValue6 & 48) == 0) {
                    i |= composer.e(intValue5) ? 32 : 16;
                }
                if (!composer.T(i & 1, (i & 147) != 146)) {
                    composer.W();
                    break;
                } else {
                    ProjectRef projectRef = (ProjectRef) this.items.get(intValue5);
                    composer.b0(-554392964);
                    float f4 = 10;
                    k1.q_2 modifier2D = o1.h_2.b(u.a2_2.d(k1.n_2.a, 1.0f), b0.e_2.a(f4));
                    u0.n2 textPalette2 = r0.p0.a;
                    // The modifier is wrapped twice more, using the colour fields r and B read via
                    // r0.p0.a. The second call also receives 0.5f and the same b0.e_2.a(10) shape
                    // that was given to o1.h_2.b.
                    k1.q_2 modifier2G = o.m_2.g(o.m_2.e(modifier2D, ((r0.o0) composer.k(textPalette2)).r, r1.c0_2.b), 0.5f, ((r0.o0) composer.k(textPalette2)).B, b0.e_2.a(f4));
                    // The action is rebuilt only when callback1 or projectRef changes or the slot
                    // is empty. The state object is captured, but it is not part of the check.
                    boolean zG5 = composer.g(callback1) | composer.g(projectRef);
                    Object objQ6 = composer.Q();
                    if (zG5 || objQ6 == u0.j_2.a) {
                        objQ6 = new CounterUpdateAction(callback1, projectRef, (u0.w0_2) this.state, 3);
                        composer.l0(objQ6);
                    }
                    k1.q_2 modifier2J = o.m_2.j(modifier2G, false, null, (Function0) objQ6, 15);
                    float f3 = 14;
                    k1.q_2 modifier2A = u.b_2.A(modifier2J, f3, f3);
                    k1.h_2 modifiers2 = k1.b_2.n;
                    u.w1_2 rowScopeA2 = u.v1_2.a(u.h_2.a, modifiers2, composer, 48);
                    int hashLongValue3 = Long.hashCode(composer.T);
                    u0.j1_2 compositionKeyM3 = composer.m();
                    k1.q_2 modifier2C3 = k1.a_2.c(modifier2A, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 nodeFactory2 = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory2);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, rowScopeA2, composer);
                    u0.q_2.A(k2.f_2.e, compositionKeyM3, composer);
                    Integer numValueOf3 = hashLongValue3;
                    u0.q_2.A(k2.f_2.g, numValueOf3, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, modifier2C3, composer);
                    long jD0 = a.a_2.d0(16);
                    r0.f6_2.b("▦", null, ((r0.o0) composer.k(textPalette2)).a, jD0, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                    u.b_2.g(u.a2_2.o(k1.n_2.a, 12), composer);
                    // The file name is passed through m6.i_2.G0 together with ".ledproject" before
                    // it is displayed.
                    r0.f6_2.b(m6.i_2.G0(projectRef.fileName, ".ledproject"), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((p6_2) composer.k(q6_2.a)).k, composer, 0, 24960, 110590);
                    composer.q(true);
                    composer.q(false);
                    break;
                }
            default:
                w.b_2 itemScope4 = (w.b_2) obj;
                int intValue7 = ((Number) obj2).intValue();
                composer = (u0.f0_2) obj3;
                int intValue8 = ((Number) obj4).intValue();
                if ((intValue8 & 6) == 0) {
                    i = (composer.g(itemScope4) ? 4 : 2) | intValue8;
                } else {
                    i = intValue8;
                }
                if ((intValue8 & 48) == 0) {
                    i |= composer.e(intValue7) ? 32 : 16;
                }
                if (!composer.T(i & 1, (i & 147) != 146)) {
                    composer.W();
                    break;
                } else {
                    ProjectSnapshotSuggestion projectSnapshotSuggestion = (ProjectSnapshotSuggestion) this.items.get(intValue7);
                    composer.b0(2110090324);
                    ScreenSnapshot screenSnapshot = projectSnapshotSuggestion.snapshot;
                    // Unlike the other cases, this key check uses composer.i and depends only on
                    // the suggestion. A changed owner alone therefore keeps the stored action.
                    boolean zG6 = composer.i(projectSnapshotSuggestion);
                    Object objQ7 = composer.Q();
                    if (zG6 || objQ7 == u0.j_2.a) {
                        objQ7 = new AssignStateAction(projectSnapshotSuggestion, (u0.w0_2) this.owner, 1);
                        composer.l0(objQ7);
                    }
                    // The card gets true and "HIDDEN" as fixed arguments, the stored action, and a
                    // value built by e1.q_2.d under key 1325637889 from the current
                    // ProjectSnapshot and this suggestion.
                    SheetComposables.SnapshotCard(screenSnapshot, true, "HIDDEN", (Function0) objQ7, e1.q_2.d(1325637889, new r0.z_2(6, (ProjectSnapshot) this.state, projectSnapshotSuggestion), composer), composer, 25008, 0);
                    composer.q(false);
                    break;
                }
        }
        // Every path, whether skipped or emitted, returns Unit.
        return Unit.INSTANCE;
    }
}
