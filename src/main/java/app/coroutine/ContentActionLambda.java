/*
 * Runs one of fifteen two-argument bodies picked by caseId: fourteen numbered cases plus a
 * default. Each body casts receiver, argument and extra, and the call arguments, to its own fixed
 * types. Most bodies hand those values to a screen, sheet or summary composable or to a button
 * built by x3_2.h. Case 4 advances a drag position and case 8 turns picked pairs into manual
 * additions on the project. Bodies that read an int flags argument draw only when T accepts the
 * flags and otherwise call only W, and every body that finishes returns Unit.INSTANCE.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.List;

import app.chart.TileEditorKt;
import app.compose2.SummaryScreenKt;
import app.dashboard.DashboardModel;
import app.models.ClientInventory;
import app.models.InventoryEntry;
import app.models.ItemCategory;
import app.models.ItemCategoryCompanion;
import app.models.ManualAddition;
import app.models.PowerStandard;
import app.models.ProjectState;
import app.models.ScreenWall;
import app.ui.ChainingSection;
import app.ui.GearScreensKt;
import app.ui.ProjectInitAction;
import app.ui.ScreenSlotLambda;
import app.ui.ScreenWallComposables;
import app.ui.SheetComposables;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import r0.f6_2;
import r0.x3_2;

// Lambda wrapper that stores three objects.
// Represents multiple content/action callback variants.
public final class ContentActionLambda implements Function2 {
    /**
     * Selects the body in invoke; any value above 13 reaches the default branch, which expects a
     * DashboardModel and two u0.w0_2 values.
     */
    public final int caseId;
    /**
     * receiver, argument and extra have no fixed meaning: each case casts them to its own types,
     * so the constructor and caseId must agree or invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * General form: the caller supplies caseId and must pass objects of the types that case casts
     * to.
     */
    public ContentActionLambda(Object receiver, Object argument, Object extra, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    public ContentActionLambda(Object receiver, Object argument, o5.e_2 extra, int ignored, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes caseId to 3, so the first string becomes the item name (argument) and the second the
     * temporary name (extra) for summaryRow.
     */
    public ContentActionLambda(String argument, String extra, k1.q_2 receiver, int ignored) {
        this.caseId = 3;
        this.argument = argument;
        this.extra = extra;
        this.receiver = receiver;
    }

    /**
     * Fixes caseId to 2, so the wall, modifier and callback line up with the tileEditor call.
     */
    public ContentActionLambda(ScreenWall argument, k1.q_2 receiver, Function1 extra, int ignored) {
        this.caseId = 2;
        this.argument = argument;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (caseId) {
            case 0: {
                k1.q_2 modifier = (k1.q_2) this.receiver;
                n0.a1_2 gr = (n0.a1_2) this.argument;
                e1.k_2 content = (e1.k_2) this.extra;
                u0.f0_2 composer = (u0.f0_2) obj1;
                // obj2 is not forwarded here; the last argument is the value u0.q_2.C(385)
                // returns.
                MetaStateUtils.modifiedContent(modifier, gr, content, composer, u0.q_2.C(385));
                break;
            }
            case 1: {
                k1.q_2 modifier = (k1.q_2) this.receiver;
                u0.w0_2 state = (u0.w0_2) this.argument;
                e1.k_2 modifier2 = (e1.k_2) this.extra;
                u0.f0_2 comp = (u0.f0_2) obj1;
                int flags = (Integer) obj2;
                // The first argument is flags & 1 and the second is whether the low two bits
                // differ from 2: flags 2 gives false, while flags 0, 1 or 3 give true.
                if (comp.T(flags & 1, (flags & 3) != 2)) {
                    Object cachedLambda = comp.Q();
                    // The holder is built only when Q returns the u0.j_2.a marker, then stored
                    // with l0, so later calls reuse the same ComposeActionHolder for this state.
                    if (cachedLambda == u0.j_2.a) {
                        cachedLambda = new ComposeActionHolder(state, 1);
                        comp.l0(cachedLambda);
                    }
                    k1.q_2 base = i2.x_2.m(modifier, (Function1) cachedLambda);
                    i2.q0_2 policy = u.n_2.d(k1.b_2.d, true);
                    // The composer's T value is turned into an int with Long.hashCode and is later
                    // written as one of the node values.
                    int hash = Long.hashCode(comp.T);
                    u0.j1_2 composition = comp.m();
                    k1.q_2 outer = k1.a_2.c(base, comp);
                    k2.e_2 factory = k2.f_2.b;
                    // e0 is matched by the q(true) below; between them either l(factory) runs
                    // (when S is true) or o0 does, and then the policy, composition, hash and
                    // outer modifier are written before the body content is called.
                    comp.e0();
                    if (comp.S) {
                        comp.l(factory);
                    } else {
                        comp.o0();
                    }
                    u0.q_2.A(k2.f_2.f, policy, comp);
                    u0.q_2.A(k2.f_2.e, composition, comp);
                    Integer hashValue = hash;
                    u0.q_2.A(k2.f_2.g, hashValue, comp);
                    u0.q_2.w(comp, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, outer, comp);

                    // Call the body content composable.
                    modifier2.d(comp, 0);

                    comp.q(true);
                } else {
                    comp.W();
                }
                break;
            }
            case 2: {
                ScreenWall wall = (ScreenWall) this.argument;
                k1.q_2 modifier = (k1.q_2) this.receiver;
                Function1 otherAction = (Function1) this.extra;
                u0.f0_2 comp = (u0.f0_2) obj1;
                // The fixed argument comes from u0.q_2.C(1) rather than from obj2, which this case
                // does not read.
                TileEditorKt.tileEditor(wall,
                        modifier, otherAction, comp, u0.q_2.C(1));
                break;
            }
            case 3: {
                // Summary screen section item
                String currentItemName = (String) this.argument;
                String tempName = (String) this.extra;
                k1.q_2 modifier = (k1.q_2) this.receiver;
                u0.f0_2 composer = (u0.f0_2) obj1;
                SummaryScreenKt.summaryRow(currentItemName, tempName, modifier, composer, u0.q_2.C(1));
                break;
            }
            case 4: {
                e6.q_2 paint = (e6.q_2) this.receiver;
                q.o2_2 session = (q.o2_2) this.argument;
                q.m2 direction = (q.m2) this.extra;
                float position = (Float) obj1;
                // Drag logic
                long displacement = session.h(session.d(position - paint.d));
                q.o2_2 originInput = direction.a;
                float pos = session.d(session.g(originInput.c(originInput.k, displacement, 1)));
                paint.d += pos;
                break;
            }
            case 5: {
                // Text row
                String string1 = (String) this.receiver;
                String record = (String) this.argument;
                String isValid = (String) this.extra;
                u0.f0_2 comp = (u0.f0_2) obj1;
                int a = (Integer) obj2;
                if (comp.T(a & 1, (a & 3) != 2)) {
                    // Intrinsics.areEqual is null-safe, so two null strings count as equal and
                    // select z2.k_2.h; any mismatch selects z2.k_2.f.
                    f6_2.b(string1,
                            null, 0L, 0L,
                            Intrinsics.areEqual(record, isValid) ? z2.k_2.h : z2.k_2.f,
                            null, 0L, null, 0L, 0,
                            false, 0, 0, null, comp,
                            0, 0, 262078);
                } else {
                    comp.W();
                }
                break;
            }
            case 6: {
                ProjectInitAction action = (ProjectInitAction) this.receiver;
                ClientInventory session = (ClientInventory) this.argument;
                Function0 direction = (Function0) this.extra;
                u0.f0_2 composer = (u0.f0_2) obj1;
                // Passes the inventory and callback straight through, with u0.q_2.C(1) as the
                // final argument.
                GearScreensKt.inventorySection(action,
                        session, direction, composer, u0.q_2.C(1));
                break;
            }
            case 7: {
                String a = (String) this.receiver;
                Integer e = (Integer) this.argument;
                Function0 f = (Function0) this.extra;
                u0.f0_2 g = (u0.f0_2) obj1;
                GearScreensKt.labeledCount(a,
                        e, f, g, u0.q_2.C(1));
                break;
            }
            case 8: {
                // Turns the picked (name, quantity) pairs into manual additions
                ProjectState project = (ProjectState) this.receiver;
                ClientInventory picks = (ClientInventory) this.argument;
                u0.w0_2 showDialog = (u0.w0_2) this.extra;
                Iterable iterable = (List) obj1;
                String selectedId = (String) obj2;
                // Capacity is the list's size, or 10 when the iterable does not report one.
                ArrayList<ManualAddition> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Pair record : (Iterable<Pair>) iterable) {
                    String key = (String) record.getFirst();
                    int int_1 = ((Number) record.getSecond()).intValue();
                    // A key missing from picks.entries gives client "GENERIC" and category
                    // ADDITIONS; a key that is found uses picks.clientName and the entry's
                    // category name.
                    InventoryEntry entry = (InventoryEntry) picks.entries.get(key);
                    String client_ = entry != null ? picks.clientName : "GENERIC";
                    // The quantity is at least 1: picked counts of 0 or -3 both become 1, and 4
                    // stays 4.
                    int qty = Math.max(1, int_1);
                    ItemCategory cat;
                    if (entry != null) {
                        String category = entry.category;
                        cat = ItemCategoryCompanion.fromName(category);
                    } else {
                        cat = ItemCategory.ADDITIONS;
                    }
                    // Every addition in this batch carries the same selectedId taken from obj2.
                    ManualAddition addition = new ManualAddition(client_, key, qty, cat, selectedId);
                    list.add(addition);
                }
                // The whole batch is added in one call, then the dialog flag is cleared; an empty
                // list still reaches addManualAdditions and still closes the dialog.
                project.addManualAdditions(list);
                showDialog.setValue(Boolean.FALSE);
                break;
            }
            case 9: {
                Function0 v = (Function0) this.receiver;
                Function0 w = (Function0) this.argument;
                u0.w0_2 showConfirm = (u0.w0_2) this.extra;
                u0.f0_2 x = (u0.f0_2) obj1;
                int y = (Integer) obj2;
                if (x.T(y & 1, (y & 3) != 2)) {
                    // The non-short-circuit | ensures g is called for both v and w, so each is
                    // checked on every pass.
                    boolean modified = x.g(v) | x.g(w);
                    Object clickable = x.Q();
                    // The e1.b_2 action is rebuilt when either callback reports a change or when
                    // nothing is stored yet, so the button never keeps stale callbacks.
                    if (modified || clickable == u0.j_2.a) {
                        clickable = new e1.b_2(v, w, showConfirm, 19);
                        x.l0(clickable);
                    }
                    // Button
                    x3_2.h(
                            (Function0) clickable,
                            null, false, null, null,
                            null,
                            SheetComposables.refreshButtonContent,
                            x, 805306368, 510);
                } else {
                    x.W();
                }
                break;
            }
            case 10: {
                ProjectState state = (ProjectState) this.receiver;
                u0.w0_2 record = (u0.w0_2) this.argument;
                u0.w0_2 isValid = (u0.w0_2) this.extra;
                u0.f0_2 composer = (u0.f0_2) obj1;
                int a = (Integer) obj2;
                if (composer.T(a & 1, (a & 3) != 2)) {
                    // The ChainingSection is rebuilt and stored again when i reports the project
                    // state as changed or when the slot still holds the u0.j_2.a marker.
                    boolean invalidate = composer.i(state);
                    Object menuSlot = composer.Q();
                    if (invalidate || menuSlot == u0.j_2.a) {
                        composer.l0(
                                (menuSlot = new ChainingSection(record, state, isValid)));
                    }
                    x3_2.h((Function0) menuSlot, null, false, null, null,
                            null, SheetComposables.discardButtonContent, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                break;
            }

            case 11: {
                List wall = (List) this.receiver;
                ProjectState projectState = (ProjectState) this.argument;
                ScreenWall wallAction = (ScreenWall) this.extra;
                u0.f0_2 comp = (u0.f0_2) obj1;
                int a = (Integer) obj2;
                if (comp.T(a & 1, (a & 3) != 2)) {
                    // With more than one wall, the selector is shown; otherwise the single
                    // wallAction is laid out directly, and each b0 group is closed by its own
                    // q(false).
                    if (wall.size() > 1) {
                        comp.b0(-1612918014);
                        SheetComposables.wallSelector(wall, projectState, null,
                                0.0F, null, null, comp, 0, 60);
                        comp.q(false);
                    } else {
                        comp.b0(-1612756070);
                        int columns = wallAction.columnCount;
                        // A wall with at most one column, at most one row and no customLayout uses
                        // the ScreenSlotLambda content; for example, 1×1 with no custom layout
                        // takes this branch, while 2×1 takes the branch that adds u.a2_2.f with
                        // 240 and ContentLambda case 13.
                        if (columns <= 1 && wallAction.rowCount <= 1 && wallAction.customLayout == null) {
                            comp.b0(-1611425519);
                            u.b_2.a(u.a2_2.d(k1.n_2.a, 1.0F),
                                    null, e1.q_2.d(-1978014366, new ScreenSlotLambda(wallAction, 1), comp),
                                    comp, 3078, 6);
                            comp.q(false);
                        } else {
                            comp.b0(-1612674230);
                            u.b_2.a(u.a2_2.f(u.a2_2.d(k1.n_2.a, 1.0F), 240),
                                    null, e1.q_2.d(-378058023, new ContentLambda(13, wallAction, projectState), comp),
                                    comp, 3078, 6);
                            comp.q(false);
                        }
                        // Closes the outer group opened before the layout check, after whichever
                        // inner group closed.
                        comp.q(false);
                    }
                } else {
                    comp.W();
                }
                break;
            }
            case 12: {
                String a = (String) this.receiver;
                String b = (String) this.argument;
                Function0 c = (Function0) this.extra;
                u0.f0_2 d = (u0.f0_2) obj1;
                // Forwards the two strings and callback to infoField, with u0.q_2.C(1) as the last
                // argument.
                SheetComposables.infoField(a, b, c, d,
                        u0.q_2.C(1));
                break;
            }
            case 13: {
                ScreenWall screenWall = (ScreenWall) this.receiver;
                PowerStandard powerStandard = (PowerStandard) this.argument;
                Function1 actionCallback = (Function1) this.extra;
                u0.f0_2 composer = (u0.f0_2) obj1;
                // Forwards the wall, current standard and selection callback to
                // powerStandardSelector.
                ScreenWallComposables.powerStandardSelector(screenWall, powerStandard, actionCallback, composer, u0.q_2.C(1));
                break;
            }
            default: {
                // Save button: the e1.b_2 action built from the model and the two states is
                // cached, and it is rebuilt only when i reports the model as changed or the slot
                // is still empty.
                DashboardModel project = (DashboardModel) this.receiver;
                u0.w0_2 page = (u0.w0_2) this.argument;
                u0.w0_2 showGlobal = (u0.w0_2) this.extra;
                u0.f0_2 composer = (u0.f0_2) obj1;
                int cb = (Integer) obj2;
                if (composer.T(cb & 1, (cb & 3) != 2)) {
                    boolean invalidate = composer.i(project);
                    Object go_i = composer.Q();
                    if (invalidate || go_i == u0.j_2.a) {
                        go_i = new e1.b_2(project, page, showGlobal, 23);
                        composer.l0(go_i);
                    }
                    x3_2.h((Function0) go_i, null, false, null, null,
                            null,
                            SheetComposables.saveButtonContent, composer,
                            805306368, 510);
                } else {
                    composer.W();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
