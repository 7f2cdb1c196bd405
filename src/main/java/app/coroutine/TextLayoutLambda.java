/*
 * Runs one of five one-argument bodies picked by caseId, sharing one receiver, one argument and
 * one int offset. Case 0 is the placement step that VerticalScrollLayoutModifier.e creates with
 * its clamped height as offset. It reads the latest text layout from the modifier's provider,
 * feeds the cursor rectangle to the scroller, and places the child shifted up by the scroll
 * amount. Case 1 formats a panel label, case 2 places a child at a clamped scroll offset, case 3
 * drops entries of a slot table whose stored int differs from offset, and the default replaces one
 * list item with a renamed copy.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.UUID;

import app.models.NamedItem;
import app.models.ScreenWall;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Lambda holder for layout placement, label formatting and tracked-value callbacks.
// Stores a receiver, an argument and an int offset; caseId selects the body.
public final class TextLayoutLambda implements Function1 {
    public final int caseId;
    public final Object receiver;
    /**
     * Meaning depends on the case: visible height in case 0, label suffix in case 1, maximum
     * scroll in case 2, expected token in case 3, list index in the default.
     */
    public final int offset;
    public final Object argument;

    /**
     * The two constructors differ only in parameter order; both store the same four fields.
     */
    public TextLayoutLambda(Object receiver, Object arg, int offset, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = arg;
        this.offset = offset;
    }

    public TextLayoutLambda(Object receiver, int offset, Object arg, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.offset = offset;
        this.argument = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0: {
                // Placement block of VerticalScrollLayoutModifier's measure
                VerticalScrollLayoutModifier modifier = (VerticalScrollLayoutModifier) this.receiver;
                i2.e1_2 placeable = (i2.e1_2) this.argument;
                i2.d1_2 scope = (i2.d1_2) obj;
                int cursorOffset = modifier.cursorOffset;
                SplitterSpec scrollSpec = modifier.scrollerPosition;
                a3.l0_2 layoutState = modifier.transformedText;
                // The provider may return null, in which case null is passed as the layout result
                // when building the cursor rectangle.
                LayoutCoordinateMapper mapper = (LayoutCoordinateMapper) modifier.textLayoutResultProvider.invoke();
                q1.c_2 cursorRect = MetaStateUtils.createConstraints(scope, cursorOffset, layoutState,
                        mapper != null ? mapper.textLayoutResult : null, false, placeable.d);
                q.q1_2 orientation = q.q1_2.Vertical;
                int height = placeable.e;
                // Runs before placement so that startSize already reflects this cursor and the
                // clamped height passed as offset.
                scrollSpec.applyBounds(orientation, cursorRect, this.offset, height);
                // The child moves up by the scroll start: a start of 12.6 places it at y =
                // Math.round(-12.6) = -13.
                i2.d1_2.n(scope, placeable,
                        0,
                        Math.round(-scrollSpec.startSize.g()));
                return Unit.INSTANCE;
            }

            case 1: {
                // Panel label: "P<index> <height>×<offset>"
                ArrayList panelHeights = (ArrayList) this.receiver;
                ScreenWall wall = (ScreenWall) this.argument;
                int i = (Integer) obj;
                int next = i + 1;
                // panelHeights holds cumulative boundaries, so a panel's height is the difference
                // of neighbours: with [0, 3, 5] and i = 1, the height is 2 and the label starts
                // "P2". i + 1 must be a valid index.
                int panelHeight = ((Number) panelHeights.get(next)).intValue() - ((Number) panelHeights.get(i)).intValue();
                int transY = wall.getPanelHeightPixels() * panelHeight;
                return "P" + next + " " + transY + "×" + this.offset;
            }

            case 2: {
                // Places the child at the clamped scroll offset
                o.q1_2 node = (o.q1_2) this.receiver;
                i2.e1_2 placeable = (i2.e1_2) this.argument;
                i2.d1_2 scope = (i2.d1_2) obj;
                int offsetValue = node.r.a.g();
                if (offsetValue < 0) {
                    offsetValue = 0;
                }
                int maxRange = this.offset;
                // The offset is clamped to the range 0 through the maximum range: -5 becomes 0,
                // and 300 with a maximum of 200 becomes -200 after negation.
                int offsetParam = -(offsetValue > maxRange ? maxRange : offsetValue);
                boolean vertical = node.s;
                // A vertical node shifts only y, and otherwise only x.
                int x = vertical ? 0 : offsetParam;
                int y = !vertical ? 0 : offsetParam;
                // scope.d is true only during the q call and is reset right after.
                scope.d = true;
                i2.d1_2.q(scope, placeable, x, y);
                scope.d = false;
                return Unit.INSTANCE;
            }

            case 3: {
                // Drops tracked values whose token no longer matches
                u0.o1_2 update = (u0.o1_2) this.receiver;
                j.c0_2 slots = (j.c0_2) this.argument;
                u0.m_2 owner = (u0.m_2) obj;
                int currentToken = update.e;
                int id = this.offset;
                // The table is pruned only when the token matches, slots is the same table as
                // update.f and the owner is a u0.p_2; otherwise nothing changes.
                if (currentToken == id && Intrinsics.areEqual(slots, update.f) && owner instanceof u0.p_2) {
                    long[] cs = slots.a;
                    int last = cs.length - 2;
                    if (last >= 0) {
                        int i = 0;
                        while (true) {
                            long slot = cs[i];
                            // Each long in slots.a holds eight one-byte markers; a group that
                            // fails this mask test is skipped whole.
                            if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                // For every group before the last, count is 8; for the last group,
                                // ~(0) >>> 31 is 1, so count is 7, and the break below ends the
                                // scan.
                                int count = 8 - (~(i - last) >>> 31);
                                for (int slotIndex = 0; slotIndex < count; slotIndex++) {
                                    // Only markers below 128 stand for used slots; the entry index
                                    // is i * 8 + slotIndex.
                                    if ((0xffL & slot) < 128L) {
                                        int idx2 = (i << 3) + slotIndex;
                                        Object value = slots.b[idx2];
                                        boolean shouldRemove = slots.c[idx2] != id;
                                        if (shouldRemove) {
                                            u0.p_2 ownerScope = (u0.p_2) owner;
                                            j.l0_2 valueSet = ownerScope.j;
                                            // The value is first handled against the owner's set
                                            // j; a u0.w_2 that is no longer in that set, by the
                                            // set's c check, is also passed to r0 with
                                            // ownerScope.m and added to update.g when that list
                                            // exists.
                                            q1.f_2.q0(valueSet, value, update);
                                            if (value instanceof u0.w_2) {
                                                u0.w_2 ev = (u0.w_2) value;
                                                if (!valueSet.c(ev)) {
                                                    q1.f_2.r0(ownerScope.m, ev);
                                                }
                                                j.l0_2 pendingList = update.g;
                                                if (pendingList != null) {
                                                    pendingList.k(value);
                                                }
                                            }
                                        }
                                        if (shouldRemove) {
                                            // The slot is cleared only after its value has been
                                            // handled above.
                                            slots.f(idx2);
                                        }
                                    }
                                    // Moves to the next byte marker in this group.
                                    slot >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            // Stops after the final group, even when count was 8.
                            if (i == last) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                // Replaces the item at offset with a renamed copy
                i1.t_2 items = (i1.t_2) this.receiver;
                NamedItem item = (NamedItem) this.argument;
                String name = (String) obj;
                // The copy keeps the original id and takes the new name; set replaces the entry at
                // offset, which must be a valid index.
                UUID id = item.id;
                NamedItem renamed = new NamedItem(id, name);
                items.set(this.offset, renamed);
                return Unit.INSTANCE;
            }
        }
    }
}
