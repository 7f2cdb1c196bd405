/*
 * Applies one settings change to the project, with kind choosing the change. Kind 0 sets a panel
 * scan order and recomputes wiring, 1 and 2 call applyFlags with a pair of booleans for a set of
 * walls, and any other kind updates an element of the current wall by index. The three-argument
 * constructors fix kinds 0 and 3, and the four-argument one takes kind as given. Every branch ends
 * in a single call on model.
 */
package app.compose2;

import app.models.LedProject;
import app.models.PanelScanOrder;
import app.models.ScreenWall;
import app.models.SignalWiringData;
import cable.layout.PanelLayout;
import d6.Function1;
import e6.Intrinsics;
import i1.IndexLambda;
import o5.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class PhysModeUpdate implements Function1 {
    public final int kind;
    public final ScreenWall current;
    public final List list;
    public final LedProject model;

    public PhysModeUpdate(LedProject model, List list, ScreenWall current, int kind) {
        this.kind = kind;
        this.model = model;
        this.list = list;
        this.current = current;
    }

    public PhysModeUpdate(LedProject model, ScreenWall current, List list) {
        this.kind = 3;
        this.model = model;
        this.current = current;
        this.list = list;
    }

    public PhysModeUpdate(ScreenWall current, List list, LedProject model) {
        this.kind = 0;
        this.current = current;
        this.list = list;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    PanelScanOrder order = (PanelScanOrder) o;
                    Intrinsics.f(order, "physMode");
                    ScreenWall current = this.current;
                    UUID groupId = current.groupId;
                    Iterable walls = this.list;
                    List candidates;
                    // Grouped walls share the scan order and are rewired together.
                    if (groupId != null) {
                        // Only non-empty members of the same group become candidates; current
                        // itself is included only if it passes the same tests.
                        ArrayList list1 = new ArrayList<>();
                        candidates = list1;
                        for (Object o1 : walls) {
                            Object o2;
                            Object o3 = o2 = o1;
                            ScreenWall wall = (ScreenWall) o2;
                            if (Intrinsics.areEqual(wall.groupId, groupId) && !wall.isEmpty2()) {
                                list1.add(o3);
                            }
                        }
                    } else {
                        candidates = h7.e_2.G(current);
                    }
                    // When p5.m_2.z0 yields a candidate, it replaces current as the wall whose id
                    // gets the new wiring. In a group [A, B] where A is empty and B is not, B gets
                    // the wiring even if the change was made on A.
                    ScreenWall first = (ScreenWall) p5.m_2.z0(candidates);
                    if (first != null) {
                        current = first;
                    }
                    // Wiring is computed once, from all candidates together with the chosen order.
                    SignalWiringData wiring = PanelLayout.computeCellPlacement(candidates, order);
                    ArrayList updated = new ArrayList<>(p5.n_2.j0(walls, 10));
                    // The rebuilt list keeps the original order and length; walls outside the
                    // group are added unchanged.
                    for (ScreenWall wall : (Iterable<ScreenWall>) walls) {
                        ScreenWall next;
                        if (Intrinsics.areEqual(wall.id, current.id)) {
                            next = ScreenWall.copy(wall, null, null, null, 0, 0, false, false, null, null, null, null, null,
                                    null, null, null, null, null, false, null, null, null, null, null, null, null, null,
                                    null, order, null, false, null, null, null, null, null, null, null, null, null, null,
                                    null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null,
                                    null, 0, 0, null, null, wiring, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                    -268435457, -1, -4194305, 1);
                        } else {
                            // Other group members get the order alone; this copy differs from the
                            // one above only in the wiring argument and the third mask.
                            next = groupId != null && Intrinsics.areEqual(wall.groupId, groupId)
                                    ? ScreenWall.copy(wall, null, null, null, 0, 0, false, false, null, null, null, null, null,
                                    null, null, null, null, null, false, null, null, null, null, null, null, null, null,
                                    null, order, null, false, null, null, null, null, null, null, null, null, null, null,
                                    null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null,
                                    null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                    -268435457, -1, -1, 1) : wall;
                        }
                        updated.add(next);
                    }
                    // The whole rebuilt list goes to model in one replaceAll call.
                    model.replaceAll(updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) o;
                    Set set = p5.m_2.e1(this.list);
                    // Passing true yields applyFlags(set, true, false); passing false yields
                    // applyFlags(set, false, current.mirrorHorizontal).
                    boolean z = booleanValue ? false : this.current.mirrorHorizontal;
                    model.applyFlags(set, booleanValue, z);
                    break;
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) o;
                    Set set = p5.m_2.e1(this.list);
                    // Same as the case above with the positions swapped: true yields
                    // applyFlags(set, false, true), false yields applyFlags(set,
                    // current.mirrorVertical, false).
                    boolean z = booleanValue ? false : this.current.mirrorVertical;
                    model.applyFlags(set, z, booleanValue);
                    break;
                }
            default:
                {
                    int index = (Integer) o;
                    // The current wall's UUID string is the key, and IndexLambda(index, 2, list)
                    // is the update applied to that element.
                    String currentId = this.current.id.toString();
                    Intrinsics.e(currentId, "toString(...)");
                    IndexLambda lambda = new IndexLambda(index, 2, this.list);
                    model.updateElementByKey(currentId, lambda);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
