/*
 * Runs one of several editor actions as a no-argument callback: a constructor stores a kind and
 * four untyped slots, and a() casts the slots to the types that kind expects and performs the
 * action. Most actions edit the walls of a LedProject (adding, duplicating, deleting, grouping,
 * ungrouping, loading encoded bytes) and then reset dialog or pending state holders. Others drive
 * bottom-sheet and animation state. Every branch returns the same unit value, so callers use the
 * call only for its side effects. Each construction site must pass values in the slots its branch
 * casts.
 */
package app.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import app.mapping.ProjectCodec;
import app.mapping.ProjectData;
import app.models.LedProject;
import app.models.PowerStandard;
import app.models.ScreenWall;
import app.ui.EditorMode;
import app.ui.InventoryRepository;
import app.ui.ProcessorInfoKt;
import app.ui.SheetComposables;
import r0.n2;
import r0.t4_2;
import r0.u4_2;
import u0.m2;
import u0.w0_2;

/**
 * All five fields are final and only read by a(), so one instance repeats the same action with the
 * same captured values each time it is invoked.
 */
public final class ActionTask implements d6.a_2 {
    /**
     * Selects the branch in a(); any value without its own case, not only one specific value,
     * falls through to the default manual-mode branch.
     */
    public final int kind;
    /**
     * The meaning of each slot is fixed only by the casts in the branch chosen by kind; a value of
     * the wrong type fails with ClassCastException when a() runs, not at construction.
     */
    public final Object slotE;
    public final Object slotF;
    public final Object slotH;
    public final Object slotG;

    /**
     * The five constructors assign the same five fields and differ only in parameter order and
     * declared types, so call sites can pass arguments positionally; whichever one is used, the
     * values must still match the casts in a().
     */
    public ActionTask(final int kind, final Object slotE, final Object slotF, final Object slotH, final w0_2 slotG) {
        this.kind = kind;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotH = slotH;
        this.slotG = slotG;
    }

    public ActionTask(final Object slotF, final LedProject slotE, final w0_2 slotG, final w0_2 slotH, final int kind) {
        this.kind = kind;
        this.slotF = slotF;
        this.slotE = slotE;
        this.slotG = slotG;
        this.slotH = slotH;
    }

    public ActionTask(final w0_2 slotG, final w0_2 slotH, final Object slotE, final Object slotF, final int kind) {
        this.kind = kind;
        this.slotG = slotG;
        this.slotH = slotH;
        this.slotE = slotE;
        this.slotF = slotF;
    }

    public ActionTask(final Serializable slotF, final Object slotE, final Object slotH, final w0_2 slotG, final int kind) {
        this.kind = kind;
        this.slotF = slotF;
        this.slotE = slotE;
        this.slotH = slotH;
        this.slotG = slotG;
    }

    public ActionTask(final Object slotE, final Object slotF, final Object slotG, final Object slotH, final int kind) {
        this.kind = kind;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotG = slotG;
        this.slotH = slotH;
    }

    /**
     * Dispatches on kind, casts the slots for that branch and returns the shared unit value; no
     * branch returns anything else.
     */
    @Override
    public final Object a() {
        final int kind = this.kind;
        // n is shared. Case 7 uses it as a counter, and case 5 uses it as a loop index. Each of
        // those branches starts from 0.
        int n = 0;
        final o5.x_2 unit = o5.x_2.a;
        final Object slotF = this.slotF;
        final Object slotE = this.slotE;
        final Object slotH = this.slotH;
        final Object slotG = this.slotG;
        switch (kind) {
            default: {
                final w0_2 modeState = (w0_2)slotG;
                final w0_2 rectsState = (w0_2)slotH;
                final q1.e_2 area = (q1.e_2)slotE;
                final w0_2 sourceState = (w0_2)slotF;
                // The mode is switched before the rectangles are checked, and the quadrant
                // rectangles are computed from area and sourceState only when the state holds
                // null, so entering manual mode again keeps rectangles already present.
                modeState.setValue(EditorMode.MANUAL);
                if (((List)rectsState.getValue()) == null) {
                    rectsState.setValue(SheetComposables.quadrantRects(area, sourceState));
                }
                return unit;
            }
            case 12: {
                final w0_2 progressState = (w0_2)slotG;
                final w0_2 pendingState = (w0_2)slotH;
                final d6.c_2 onUpdate = (d6.c_2)slotE;
                final ScreenWall screenWall = (ScreenWall)slotF;
                // Progress is reset to 0 and the pending value cleared before the update is handed
                // to ProcessorInfoKt.applyWallUpdate together with p5.t_2.d.
                progressState.setValue(0.0f);
                pendingState.setValue(null);
                ProcessorInfoKt.applyWallUpdate(onUpdate, screenWall, p5.t_2.d);
                return unit;
            }
            case 11: {
                final d6.c_2 onUpdate = (d6.c_2)slotE;
                final ScreenWall screenWall = (ScreenWall)slotF;
                final PowerStandard powerStandard = (PowerStandard)slotH;
                final w0_2 dialogState = (w0_2)slotG;
                // onUpdate receives a copy of the wall built by copyWith that carries the chosen
                // power standard; the wall itself is passed unchanged as the base.
                onUpdate.g(ScreenWall.copyWith(screenWall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                        null, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        false, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
                        false, 0.0, null, 0, false, false, 0, 0, 0, 0, powerStandard, null, null, 0, 0, null, null, null,
                        null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -1, -32769, 1));
                // The dialog closes only after onUpdate has returned.
                dialogState.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                final LedProject ledProject = (LedProject)slotE;
                final ArrayList list = (ArrayList)slotF;
                final w0_2 dialogState = (w0_2)slotG;
                final m2 wallsState = (w0_2)slotH;
                // The dialog is closed before the new wall is built, so it is hidden even if
                // creation throws.
                dialogState.setValue(Boolean.FALSE);
                // The number comes from list, not from the walls state: with two entries in list
                // the title is "Screen 3", and list.size() is also passed to createElement.
                final String title = a3.s_2.j("Screen ", list.size() + 1);
                final ScreenWall element = ledProject.createElement(8, 4, list.size(), title);
                // Walls for which isEmpty2 is true are dropped from the current state before the
                // new element is combined with the rest through p5.m_2.P0 and written back with
                // replaceAll.
                final Iterable walls = (List)wallsState.getValue();
                final ArrayList<ScreenWall> kept = new ArrayList<ScreenWall>();
                for (final Object next : walls) {
                    if (!((ScreenWall)next).isEmpty2()) {
                        kept.add((ScreenWall)next);
                    }
                }
                ledProject.replaceAll(p5.m_2.P0(kept, element));
                return unit;
            }
            case 9: {
                ScreenWall target = (ScreenWall)slotF;
                final LedProject ledProject = (LedProject)slotE;
                final m2 wallsState = (w0_2)slotG;
                final w0_2 pendingState = (w0_2)slotH;
                // prefer the current version of the wall from the state
                ScreenWall latest = null;
                for (final Object candidate : (List)wallsState.getValue()) {
                    if (e6.j_2.b(((ScreenWall)candidate).id, target.id)) {
                        latest = (ScreenWall)candidate;
                        break;
                    }
                }
                if (latest != null) {
                    target = latest;
                }
                // Remaining walls exclude the target, and also any wall sharing the target's
                // subgroupID or processorGroupID when that id is non-null, each compared with
                // e6.j_2.b. Example: target A in subgroup S, B also in S, C ungrouped; only C
                // remains.
                final Iterable walls = (List)wallsState.getValue();
                final ArrayList<ScreenWall> remaining = new ArrayList<ScreenWall>();
                for (final Object next : walls) {
                    final ScreenWall wall = (ScreenWall)next;
                    if (!e6.j_2.b(wall.id, target.id)) {
                        // The group ids are read from the refreshed target, so a wall regrouped
                        // since the callback was built is removed with its current group.
                        final UUID subgroupID = target.subgroupID;
                        if (subgroupID != null && e6.j_2.b(wall.subgroupID, subgroupID)) {
                            continue;
                        }
                        final UUID processorGroupID = target.processorGroupID;
                        if (processorGroupID != null && e6.j_2.b(wall.processorGroupID, processorGroupID)) {
                            continue;
                        }
                        remaining.add(wall);
                    }
                }
                ledProject.replaceAll(remaining);
                // The pending value is cleared only after the project's walls have been replaced.
                pendingState.setValue(null);
                return unit;
            }
            case 8: {
                final byte[] array = (byte[])slotF;
                final LedProject ledProject = (LedProject)slotE;
                final w0_2 hashState = (w0_2)slotG;
                final w0_2 pendingState = (w0_2)slotH;
                // When the bytes do not decode, the project is left as it is, but the hash and
                // pending value below are still updated.
                final ProjectData decoded = ProjectCodec.decode(array);
                if (decoded != null) {
                    // allowEdits is false only for the duration of loadProject and is set back to
                    // true right after it.
                    ledProject.allowEdits = false;
                    ledProject.loadProject(decoded);
                    ledProject.allowEdits = true;
                    // The inventory is synced after editing is re-enabled, and needsRefresh is
                    // then set to FALSE.
                    InventoryRepository.INSTANCE.syncFrom(ledProject);
                    ledProject.needsRefresh.i(null, Boolean.FALSE);
                }
                // The stored hash is Arrays.hashCode of the bytes handed in, whether or not they
                // decoded, so it reflects the last bytes processed rather than the last project
                // loaded.
                hashState.setValue(Arrays.hashCode(array));
                pendingState.setValue(null);
                return unit;
            }
            case 7: {
                final ArrayList list = (ArrayList)slotF;
                final LedProject ledProject = (LedProject)slotE;
                final ScreenWall source = (ScreenWall)slotH;
                final m2 wallsState = (w0_2)slotG;
                // list must hold at least one wall; an empty list throws NoSuchElementException
                // before anything is changed.
                final Iterator iterator = list.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // right edge of the rightmost wall
                final ScreenWall first = (ScreenWall)iterator.next();
                final int firstX = first.canvasX;
                // The edge is the largest canvasX plus canvas width over list. Example: walls at
                // x=0 width 100 and x=150 width 200 give 100 and 350, so rightEdge is 350.
                int rightEdge = first.getCanvasWidthPixels() + firstX;
                while (iterator.hasNext()) {
                    final ScreenWall next = (ScreenWall)iterator.next();
                    final int nextX = next.canvasX;
                    final int nextEdge = next.getCanvasWidthPixels() + nextX;
                    if (rightEdge < nextEdge) {
                        rightEdge = nextEdge;
                    }
                }
                // count the non-empty walls to number the new one
                final List walls = (List)wallsState.getValue();
                // Only non-empty walls are counted, reusing n from 0. The ++n < 0 test catches the
                // counter wrapping past Integer.MAX_VALUE and ends in h7.e_2.X() followed by
                // throw.
                if (walls == null || !walls.isEmpty()) {
                    final Iterator wallIterator = walls.iterator();
                    while (wallIterator.hasNext()) {
                        if (!((ScreenWall)wallIterator.next()).isEmpty2() && ++n < 0) {
                            h7.e_2.X();
                            throw null;
                        }
                    }
                }
                // With three non-empty walls the title is "Screen 4".
                final String title = a3.s_2.j("Screen ", n + 1);
                // The new element takes the source's panel width, row height and color index. The
                // copy then carries the source's half-row flags, product, processor type and
                // catalog fields, and rightEdge is passed as one of the copyWith arguments.
                final ScreenWall element = ledProject.createElement(source.widthPanels, source.heightRows, source.colorIndex, title);
                final ScreenWall copy = ScreenWall.copyWith(element, null, null, null, 0, 0, source.firstRowHalf, source.lastRowHalf, source.product, source.processorType, null, null, null, null,
                        null, null, null, null, false, null, null, null, null, null, null, null, null, null, null,
                        null, false, null, null, null, null, null, null, null, null, source.catalogSpec, source.catalogProductId, source.catalogSpecOverride, null, false,
                        false, false, 0.0, null, 0, false, false, rightEdge, 0, 0, 0, null, null, null, 0, 0, null, null,
                        null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -481, -16791553, -1, 1);
                // The copy is combined through p5.m_2.P0 with the project's current elementsFlow
                // value, not with wallsState, so walls that isEmpty2 reports as empty are kept
                // here.
                ledProject.replaceAll(p5.m_2.P0((Collection)ledProject.elementsFlow.d.getValue(), copy));
                // Groups are merged only after replaceAll, once the copy is among the project's
                // elements.
                ledProject.mergeGroups(source.id, copy.id);
                return unit;
            }
            case 6: {
                final LedProject ledProject = (LedProject)slotE;
                final ScreenWall screenWall = (ScreenWall)slotF;
                final d6.a_2 onDone = (d6.a_2)slotH;
                // The selection is read once from the state; its insertion order decides both the
                // merge order and the reorder list below.
                final Set<String> selectedIds = (LinkedHashSet<String>)((w0_2)slotG).getValue();
                final UUID id = screenWall.id;
                e6.j_2.f(selectedIds, "selectedIds");
                final s6.a0_2 flow = ledProject.elementsFlow.d;
                ScreenWall current = null;
                for (final Object candidate : (Iterable)flow.getValue()) {
                    if (e6.j_2.b(((ScreenWall)candidate).id, id)) {
                        current = (ScreenWall)candidate;
                        break;
                    }
                }
                // This group id is captured before any merge and is used only when the selection
                // is empty.
                final UUID processorGroupID;
                if (current != null) {
                    processorGroupID = current.processorGroupID;
                } else {
                    processorGroupID = null;
                }
                if (!selectedIds.isEmpty()) {
                    // merge once per processor group (or per ungrouped wall)
                    final Set<String> seenGroups = new LinkedHashSet<String>();
                    // Each selected id string is resolved against the live flow value; ids with no
                    // matching wall are skipped.
                    for (final String s : selectedIds) {
                        ScreenWall selected = null;
                        for (final Object candidate : (Iterable)flow.getValue()) {
                            if (e6.j_2.b(((ScreenWall)candidate).id.toString(), s)) {
                                selected = (ScreenWall)candidate;
                                break;
                            }
                        }
                        if (selected != null) {
                            final UUID selectedId = selected.id;
                            final UUID selectedGroup = selected.processorGroupID;
                            String key;
                            // The dedupe key is the processor group id as a string, or the wall's
                            // own id for an ungrouped wall. Example: A and B in group G plus
                            // ungrouped C give keys G, G, C, so mergeGroups runs twice, for A and
                            // C.
                            if (selectedGroup == null || (key = selectedGroup.toString()) == null) {
                                key = selectedId.toString();
                                e6.j_2.e(key, "toString(...)");
                            }
                            if (seenGroups.add(key)) {
                                ledProject.mergeGroups(id, selectedId);
                            }
                        }
                    }
                    // The wall is looked up again because the merges may have changed its group.
                    ScreenWall updated = null;
                    for (final Object candidate : (Iterable)flow.getValue()) {
                        if (e6.j_2.b(((ScreenWall)candidate).id, id)) {
                            updated = (ScreenWall)candidate;
                            break;
                        }
                    }
                    final UUID updatedGroup;
                    if (updated != null) {
                        updatedGroup = updated.processorGroupID;
                    } else {
                        updatedGroup = null;
                    }
                    // The reorder runs only when the wall now has a processor group and no
                    // subgroup. The list starts with this wall's id, followed by each selected
                    // wall that still resolves, in selection order.
                    if (updatedGroup != null && updated.subgroupID == null) {
                        final q5.b_2 order = h7.e_2.s();
                        order.add(id);
                        for (final String s : selectedIds) {
                            ScreenWall member = null;
                            for (final Object candidate : (Iterable)flow.getValue()) {
                                if (e6.j_2.b(((ScreenWall)candidate).id.toString(), s)) {
                                    member = (ScreenWall)candidate;
                                    break;
                                }
                            }
                            if (member != null) {
                                order.add(member.id);
                            }
                        }
                        // The collected ids are passed to reorderGroup through h7.e_2.o.
                        ledProject.reorderGroup(updatedGroup, h7.e_2.o(order));
                    }
                } else if (processorGroupID != null) {
                    // With nothing selected, every member of the wall's former group leaves it:
                    // its processor group, subgroup and subgroup name are cleared, and the walls
                    // stay in the project.
                    final s6.c0_2 elements = ledProject.elementsState;
                    final Iterable walls = (Iterable)elements.getValue();
                    final ArrayList<ScreenWall> updatedWalls = new ArrayList<ScreenWall>(p5.n_2.j0(walls, 10));
                    for (final Object next : walls) {
                        ScreenWall wall = (ScreenWall)next;
                        if (e6.j_2.b(wall.processorGroupID, processorGroupID)) {
                            wall = ScreenWall.copyWith(wall, null, null, null, 0, 0, false, false, null, null, null, null, "", null,
                                    null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                                    null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                                    null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null,
                                    0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -3585,
                                    -1, -1, 1);
                        }
                        updatedWalls.add(wall);
                    }
                    elements.i(null, updatedWalls);
                    ledProject.markChanged();
                }
                // onDone runs on every path, including when the selection is empty and the wall
                // had no group.
                onDone.a();
                return unit;
            }
            case 5: {
                final LedProject ledProject = (LedProject)slotE;
                final UUID uuid = (UUID)slotF;
                final d6.a_2 onDone = (d6.a_2)slotH;
                final w0_2 dialogState = (w0_2)slotG;
                final s6.c0_2 elements = ledProject.elementsState;
                // Members of the subgroup are collected from the walls as they are before the
                // rewrite below.
                final Iterable walls = (Iterable)elements.getValue();
                final ArrayList<ScreenWall> subgroupMembers = new ArrayList<ScreenWall>();
                for (final Object next : walls) {
                    if (e6.j_2.b(((ScreenWall)next).subgroupID, uuid)) {
                        subgroupMembers.add((ScreenWall)next);
                    }
                }
                // n starts at 0 here and serves as the index over the members; only non-null
                // processor group ids are gathered.
                final ArrayList<UUID> groupIds = new ArrayList<UUID>();
                final int size = subgroupMembers.size();
                while (n < size) {
                    final ScreenWall member = subgroupMembers.get(n);
                    n++;
                    final UUID processorGroupID = member.processorGroupID;
                    if (processorGroupID != null) {
                        groupIds.add(processorGroupID);
                    }
                }
                // The gathered ids are passed through p5.m_2.u0 before they are used for offset
                // resets.
                final Iterable groups = p5.m_2.u0(groupIds);
                final Iterable currentWalls = (Iterable)elements.getValue();
                final ArrayList<ScreenWall> updatedWalls = new ArrayList<ScreenWall>(p5.n_2.j0(currentWalls, 10));
                for (final Object next : currentWalls) {
                    ScreenWall wall = (ScreenWall)next;
                    // Only walls whose subgroupID matches uuid per e6.j_2.b are rewritten with
                    // copyWith; all others are added unchanged, so the list keeps its order and
                    // size.
                    if (e6.j_2.b(wall.subgroupID, uuid)) {
                        wall = ScreenWall.copyWith(wall, null, null, null, 0, 0, false, false, null, null, null, null, "", null,
                                null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                                null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                                null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null,
                                0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -3073,
                                -1, -1, 1);
                    }
                    updatedWalls.add(wall);
                }
                // The new list is written back before any group offsets are reset, so each reset
                // runs after the subgroup is gone.
                elements.i(null, updatedWalls);
                for (final Object groupId : groups) {
                    ledProject.resetGroupOffsets((UUID)groupId);
                }
                ledProject.markChanged();
                // The dialog closes and onDone runs only after the project has been marked
                // changed.
                dialogState.setValue(Boolean.FALSE);
                onDone.a();
                return unit;
            }
            case 4: {
                final String newValue = (String)slotF;
                final String oldValue = (String)slotE;
                final d6.c_2 onChange = (d6.c_2)slotH;
                ((w0_2)slotG).setValue(Boolean.FALSE);
                // The dialog closes either way, but onChange is called only when the new value
                // differs from the old one per e6.j_2.b, so confirming an unchanged value triggers
                // no update.
                if (!e6.j_2.b(newValue, oldValue)) {
                    onChange.g(newValue);
                }
                return unit;
            }
            case 3: {
                final t4_2 sheetState = (t4_2)slotE;
                final m.s0_2 firstSpec = (m.s0_2)slotF;
                final m.s0_2 secondSpec = (m.s0_2)slotG;
                final m.s0_2 thirdSpec = (m.s0_2)slotH;
                // The three specs are copied into fields e, f and c of the sheet state; nothing
                // runs or returns a value here.
                sheetState.e = firstSpec;
                sheetState.f = secondSpec;
                sheetState.c = thirdSpec;
                return unit;
            }
            case 2: {
                final t4_2 sheetState = (t4_2)slotE;
                final p6.x_2 scope = (p6.x_2)slotF;
                final m.c_2 animatable = (m.c_2)slotG;
                final d6.a_2 onDone = (d6.a_2)slotH;
                // This path runs only when the sheet is Expanded and a PartiallyExpanded anchor
                // exists. It starts two blocks in scope and returns without ever invoking onDone.
                if ((u4_2)sheetState.d.g.getValue() == u4_2.Expanded && sheetState.d.d().a.containsKey(u4_2.PartiallyExpanded)) {
                    p6.z_2.r(scope, null, new SnapshotParser(animatable, null, 4), 3);
                    p6.z_2.r(scope, null, new n2(sheetState, null, 0), 3);
                    return unit;
                }
                // Otherwise an n2 block with kind 1 is started, and onDone is attached through a
                // ResultCallback on the value p6.z_2.r returns.
                p6.z_2.r(scope, null, new n2(sheetState, null, 1), 3).l(new ResultCallback(onDone, 3));
                return unit;
            }
            case 1: {
                final Float initial = (Float)slotE;
                final m.d0_2 animationState = (m.d0_2)slotF;
                final Float target = (Float)slotG;
                final m.c0_2 spec = (m.c0_2)slotH;
                // The state is rebuilt only when the initial or target value differs from the
                // stored d and e. Repeated calls with the same pair leave the current state
                // untouched.
                if (!initial.equals(animationState.d) || !target.equals(animationState.e)) {
                    animationState.d = initial;
                    animationState.e = target;
                    animationState.g = new m.z0_2(spec, m.d_2.j, initial, target, null);
                    animationState.k.b.setValue(Boolean.TRUE);
                    animationState.h = false;
                    animationState.i = true;
                }
                return unit;
            }
            case 0: {
                final LedProject ledProject = (LedProject)slotE;
                final String elementId = (String)slotF;
                final w0_2 scaleState = (w0_2)slotG;
                final w0_2 deltaState = (w0_2)slotH;
                final float current = (float)((Number)scaleState.getValue()).doubleValue();
                // The new scale is the current scale plus the pending delta, passed through
                // j0.e_2.v with bounds 0.3 and 3.0. Example: scale 1.0 with delta 0.25 passes
                // 1.25.
                final double scale = j0.e_2.v(((Number)deltaState.getValue()).floatValue() + current, 0.3f, 3.0f);
                scaleState.setValue(scale);
                // The scale is stored and applied to the element with the matching id before the
                // delta is reset.
                ledProject.updateElement(elementId, new ActionTask_1(scale, 0));
                // The delta is reset to 0 so the next call does not add the same change again.
                deltaState.setValue(0.0f);
                return unit;
            }
        }
    }
}
