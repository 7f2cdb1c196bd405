/*
 * Composable UI for editing screen groups and processor attachments in an LED project.
 * GroupEditorContent builds pickable options from project.walls and sums power, pixel and cabinet
 * load against the processor model's limits. AddSheet and ChildGroupSheet list a group's or a
 * processor's screens inside SheetContainer, with optional dialogs. The small row, metric and
 * surface blocks share one node-emitting pattern. Each composable builds a dirty bitmask from
 * changed and per-argument composer checks, runs its body only when composer.T returns true (else
 * composer.W), and ends by registering a restart object built from the original arguments on the
 * scope from composer.u(). Remembered values are read with composer.Q() and replaced through
 * composer.l0 when they are the u0.j_2.a sentinel or an invalidation flag is set, and
 * updateGroupMembers is the only method here that calls project.updateWalls.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.models.LedProject;
import app.models.ProcessorModel;
import app.models.ScreenWall;
import r0.p6_2;
import r0.q6_2;

public abstract class ScreenSheetsKt {
    public static final int STABILITY;
    public static final long WARNING_COLOR;

    static {
        STABILITY = 0;
        // WARNING_COLOR is computed once in the static initializer through r1.c0_2.e and is reused
        // by MetricMini for its band between the over colour and the lower thresholds.
        WARNING_COLOR = r1.c0_2.e(4294940672L);
    }

    public static final void GroupEditorContent(ScreenWall screen, LedProject project, d6.a_2 onDone, d6.a_2 onDismiss,
            u0.f0_2 composer, int changed) {
        // model, groupId and screenId are read once from screen; groupId may be null, in which
        // case the group filter below passes every wall and current holds only screen.
        ProcessorModel model = screen.processorModel;
        UUID groupId = screen.groupId;
        UUID screenId = screen.id;
        e6.j_2.f(onDone, "onDone");
        e6.j_2.f(onDismiss, "onDismiss");
        composer.c0(1780925583);
        int dirty;
        // Each 3-bit slot of dirty stands for one argument: a slot already filled in changed is
        // kept, otherwise composer.i chooses the higher code (4, 32, 256, 2048) or the lower code
        // (2, 16, 128, 1024); e.g. changed 0 with composer.i(project) true puts 32 in slot 1.
        if ((changed & 6) == 0) {
            dirty = (composer.i(screen) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(project) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onDone) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onDismiss) ? 2048 : 1024;
        }
        // The second argument to composer.T is false only when bit 0 is clear and bits 1, 4, 7 and
        // 10 (the lower codes 2, 16, 128, 1024) are all set, since 0x493 masks exactly those bits
        // and 1170 is 0x492.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            u0.w0_2 wallsState = u0.q_2.i(project.walls, composer);
            // Both composer.g calls are joined with | rather than ||, so both run on every pass;
            // the options cache is rebuilt when either returns true or when nothing has been
            // stored yet.
            boolean invalid = composer.g((List) wallsState.getValue()) | composer.g(screenId);
            Object cached = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (invalid || cached == empty) {
                // Candidates: other usable screens outside this group that sit on another processor of the same model
                Iterable walls = (List) wallsState.getValue();
                ArrayList candidates = new ArrayList<>();
                for (Object item : walls) {
                    ScreenWall wall = (ScreenWall) item;
                    // A wall qualifies only if it is not screen itself, not deleted, not locked,
                    // and, when screen has a group, not in that group; locked walls never become
                    // options.
                    if (!e6.j_2.b(wall.id, screenId) && !wall.isDeleted() && !wall.isLocked()
                            && (groupId == null || !e6.j_2.b(wall.groupId, groupId))) {
                        // Because && binds tighter than ||, the processor test applies only when
                        // screen.processorId is non-null, while a wall whose processorModel
                        // differs from model is dropped even when processorId is null.
                        UUID processorId = screen.processorId;
                        if (processorId != null && e6.j_2.b(wall.processorId, processorId)
                                || wall.processorModel != model) {
                            continue;
                        }
                        candidates.add(item);
                    }
                }
                // Candidates are split in two passes over the same list: walls with a null groupId
                // become one option each, the rest are gathered by group further down, and both
                // passes keep the candidates' order.
                ArrayList ungrouped = new ArrayList<>();
                int candidateCount = candidates.size();
                int index = 0;
                while (index < candidateCount) {
                    Object item = candidates.get(index);
                    index++;
                    if (((ScreenWall) item).groupId == null) {
                        ungrouped.add(item);
                    }
                }
                // The value from p5.n_2.j0 serves only as the initial capacity of singleOptions;
                // each ungrouped wall adds exactly one option.
                int ungroupedCapacity = p5.n_2.j0(ungrouped, 10);
                ArrayList singleOptions = new ArrayList<>(ungroupedCapacity);
                int ungroupedCount = ungrouped.size();
                int singleIndex = 0;
                while (singleIndex < ungroupedCount) {
                    Object item = ungrouped.get(singleIndex);
                    singleIndex++;
                    ScreenWall wall = (ScreenWall) item;
                    // key is the wall's id string and ids is built from that same string, so a
                    // single option carries one id in the same form as the entries of the
                    // selection set checked later.
                    String key = wall.id.toString();
                    e6.j_2.e(key, "toString(...)");
                    List ids = h7.e_2.G(wall.id.toString());
                    String name = g6.a_2.b0((List) wallsState.getValue(), wall);
                    // For a wall with 8 columns and 4 rows this yields the panel label, a space
                    // and "8×4", using the multiplication sign U+00D7.
                    String dimensions = wall.panelLabel() + " " + wall.columns + "\u00d7" + wall.rows;
                    Double power = wall.powerDraw();
                    // A single wall with no powerDraw is given 0.0, whereas group totals below
                    // leave null powers out of the list passed to p5.m_2.V0.
                    double powerValue = power != null ? power.doubleValue() : 0.0;
                    int pixels = wall.pixelCount();
                    int cabinets = wall.cabinetCount();
                    int order = wall.displayOrder;
                    singleOptions.add(new ItemLayoutUtil(key, ids, name, dimensions, powerValue, pixels, cabinets, order));
                }
                ArrayList grouped = new ArrayList<>();
                int groupedCandidates = candidates.size();
                int groupedIndex = 0;
                while (groupedIndex < groupedCandidates) {
                    Object item = candidates.get(groupedIndex);
                    groupedIndex++;
                    if (((ScreenWall) item).groupId != null) {
                        grouped.add(item);
                    }
                }
                // Grouped screens become one option per group
                LinkedHashMap byGroup = new LinkedHashMap<>();
                int groupedCount = grouped.size();
                int byGroupIndex = 0;
                while (byGroupIndex < groupedCount) {
                    Object item = grouped.get(byGroupIndex);
                    byGroupIndex++;
                    // groupId is non-null on this path, so String.valueOf never yields "null"; the
                    // string is both the LinkedHashMap key, whose iteration follows insertion
                    // order, and the group option's key.
                    String key = String.valueOf(((ScreenWall) item).groupId);
                    Object members = byGroup.get(key);
                    if (members == null) {
                        members = u0.k_2.f(byGroup, key);
                    }
                    ((List) members).add(item);
                }
                int groupCount = byGroup.size();
                ArrayList groupOptions = new ArrayList<>(groupCount);
                for (Map.Entry entry : (Set<Map.Entry>) byGroup.entrySet()) {
                    String key = (String) entry.getKey();
                    List members = (List) entry.getValue();
                    // ids lists every member's id string in member order, so one group option
                    // stands for all of its screens together.
                    int idsCapacity = p5.n_2.j0(members, 10);
                    ArrayList ids = new ArrayList<>(idsCapacity);
                    Iterator idIterator = members.iterator();
                    while (idIterator.hasNext()) {
                        ids.add(((ScreenWall) idIterator.next()).id.toString());
                    }
                    String name = ((ScreenWall) p5.m_2.y0(members)).groupName;
                    // An empty groupName falls back to a label from p5.m_2.D0 over the members
                    // with " + " as separator and a c0.d2_2 built on wallsState; any non-empty
                    // name is used unchanged.
                    if (name.length() == 0) {
                        name = p5.m_2.D0(members, " + ", null, null, new c0.d2_2(wallsState, 27), 30);
                    }
                    // Group options carry the text from u0.k_2.c with " screens combined" and the
                    // member count where single options carry the panel and size text.
                    String description = u0.k_2.c(" screens combined", members.size());
                    ArrayList powers = new ArrayList<>();
                    Iterator powerIterator = members.iterator();
                    while (powerIterator.hasNext()) {
                        Double power = ((ScreenWall) powerIterator.next()).powerDraw();
                        if (power != null) {
                            powers.add(power);
                        }
                    }
                    double totalPower = p5.m_2.V0(powers);
                    Iterator pixelIterator = members.iterator();
                    // Pixels and cabinets are plain running sums over the members: members with
                    // 1200 and 800 pixels give the group option 2000.
                    int totalPixels = 0;
                    while (pixelIterator.hasNext()) {
                        totalPixels = ((ScreenWall) pixelIterator.next()).pixelCount() + totalPixels;
                    }
                    Iterator cabinetIterator = members.iterator();
                    int totalCabinets = 0;
                    while (cabinetIterator.hasNext()) {
                        totalCabinets = ((ScreenWall) cabinetIterator.next()).cabinetCount() + totalCabinets;
                    }
                    // The group's order value comes from the same member, obtained through
                    // p5.m_2.y0, that supplied groupName.
                    int order = ((ScreenWall) p5.m_2.y0(members)).displayOrder;
                    groupOptions.add(new ItemLayoutUtil(key, ids, name, description, totalPower, totalPixels, totalCabinets,
                            order));
                }
                // Singles and group options are joined through p5.m_2.Q0 and passed with new
                // OptionOrder(1) to p5.m_2.U0; that result is stored and read back as options
                // while the cache stays valid.
                cached = p5.m_2.U0(p5.m_2.Q0(singleOptions, groupOptions), new OptionOrder(1));
                composer.l0(cached);
            }
            List options = (List) cached;
            // The selection set is stored separately and rebuilt, starting empty, only when
            // composer.g(screenId) returns true or nothing is stored, so a change in the walls
            // list alone keeps the current selection.
            boolean screenChanged = composer.g(screenId);
            Object selectedCached = composer.Q();
            if (screenChanged || selectedCached == empty) {
                selectedCached = u0.q_2.t(new LinkedHashSet<>());
                composer.l0(selectedCached);
            }
            u0.w0_2 selectedState = (u0.w0_2) selectedCached;
            Iterable all = (List) wallsState.getValue();
            e6.j_2.f(all, "all");
            List current;
            // With a group, current holds every non-deleted wall of that group, locked ones
            // included, which takes in screen unless it is deleted; without a group it is built
            // from screen alone.
            if (groupId != null) {
                ArrayList groupMembers = new ArrayList<>();
                current = groupMembers;
                for (Object item : all) {
                    ScreenWall wall = (ScreenWall) item;
                    if (e6.j_2.b(wall.groupId, groupId) && !wall.isDeleted()) {
                        groupMembers.add(item);
                    }
                }
            } else {
                current = h7.e_2.G(screen);
            }
            Iterable allWalls = (List) wallsState.getValue();
            // selected walks the whole walls list and keeps walls whose id string is in the set,
            // so its order follows project.walls, and ids that match no wall are ignored.
            ArrayList selected = new ArrayList<>();
            for (Object item : allWalls) {
                ScreenWall wall = (ScreenWall) item;
                if (((LinkedHashSet) selectedState.getValue()).contains(wall.id.toString())) {
                    selected.add(item);
                }
            }
            // moving joins current and selected through p5.m_2.Q0; the power, pixel and cabinet
            // totals that follow all run over this combined list, with null power draws left out.
            ArrayList moving = p5.m_2.Q0(current, selected);
            ArrayList powers = new ArrayList<>();
            int movingCount = moving.size();
            int powerIndex = 0;
            while (powerIndex < movingCount) {
                Object item = moving.get(powerIndex);
                powerIndex++;
                Double power = ((ScreenWall) item).powerDraw();
                if (power != null) {
                    powers.add(power);
                }
            }
            double totalPower = p5.m_2.V0(powers);
            int pixelCountSize = moving.size();
            int pixelIndex = 0;
            int totalPixels = 0;
            while (pixelIndex < pixelCountSize) {
                Object item = moving.get(pixelIndex);
                pixelIndex++;
                totalPixels += ((ScreenWall) item).pixelCount();
            }
            int cabinetCountSize = moving.size();
            int cabinetIndex = 0;
            int totalCabinets = 0;
            while (cabinetIndex < cabinetCountSize) {
                Object item = moving.get(cabinetIndex);
                cabinetIndex++;
                totalCabinets += ((ScreenWall) item).cabinetCount();
            }
            // Compare the combined load against the processor model's limits
            boolean overPower;
            // All three checks are strict: if model.maxPixels() returned 1000, a total of 1000
            // stays within and 1001 sets overPixels.
            if (totalPower > model.maxPower()) {
                overPower = true;
            } else {
                overPower = false;
            }
            boolean overPixels;
            if (totalPixels > model.maxPixels()) {
                overPixels = true;
            } else {
                overPixels = false;
            }
            boolean overCabinets = totalCabinets > model.maxCabinets();
            // withinLimits combines only the power and pixel results; overCabinets goes to
            // GroupEditorDialogContent as a separate flag.
            boolean withinLimits = !overPower && !overPixels;
            // The dialog uses the same r0.t2_2.a call as SheetContainer's modal branch, with null
            // where SheetContainer passes its sheet state; dirty >> 9 & 0xe moves the onDismiss
            // slot down to the first slot, so 2048 becomes 4 and 1024 becomes 2.
            r0.t2_2.a(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    e1.q_2.d(1867368301, new GroupEditorDialogContent(model, screen, withinLimits, options, overCabinets,
                    project, selectedState, onDone, wallsState, totalPower, overPower, totalPixels, overPixels,
                    totalCabinets, moving), composer), composer, dirty >> 9 & 0xe, 3072, 8190);
        } else {
            composer.W();
        }
        // The restart object receives the caller's original changed value rather than dirty,
        // together with all four arguments.
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e1.f_2(changed, 4, screen, project, onDone, onDismiss);
        }
    }

    public static final void GroupListContent(List segments, k1.q_2 modifier, u0.f0_2 composer, int changed) {
        e6.j_2.f(segments, "segments");
        composer.c0(1591158539);
        // Only the segments slot is computed here, and modifier's bits come solely from changed;
        // the body is skipped when bit 0 is clear and bits 1 and 4 are both set, matching 18 under
        // mask 0x13.
        int dirty = (composer.i(segments) ? 4 : 2) | changed;
        u0.o1_2 scope;
        ListContentRestart restart;
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            // An empty list emits no layout but still registers a ListContentRestart, tagged 0
            // instead of the 1 used at the end, before returning; if composer.u() gives null it
            // just returns.
            if (segments.isEmpty()) {
                scope = composer.u();
                if (scope != null) {
                    restart = new ListContentRestart(segments, modifier, changed, 0);
                    scope.d = restart;
                    return;
                }
                return;
            }
            // The caller's modifier is extended through u.a2_2.d with 1.0F and then u.b_2.D before
            // u.b_2.b receives it, along with u.h_2.d and an x4.e2_2 lambda over segments.
            u.b_2.b(u.b_2.D(u.a2_2.d(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 6, 7), null, u.h_2.d, null, 0, 0,
                    e1.q_2.d(-1979899024, new x4.e2_2(1, segments), composer), composer, 1573248, 58);
        } else {
            composer.W();
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        restart = new ListContentRestart(segments, modifier, changed, 1);
        scope.d = restart;
    }

    /**
     * Emits one styled block around content: the modifier chain fills the width, clips to a shape
     * made from 12, sets a background from theme field I, adds a 0.5 border in theme field B with
     * the same shape, and ends with u.b_2.z and 14.
     */
    public static final void GroupItemRow(e1.k_2 content, u0.f0_2 composer, int changed) {
        composer.c0(-935058947);
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            k1.q_2 fillWidth = u.a2_2.d(k1.n_2.a, 1.0F);
            // The value 12 feeds both b0.e_2.a calls and the column spacing through u.h_2.h, so
            // changing it alters the rounding and the gap together.
            float corner = 12;
            k1.q_2 clipped = o1.h_2.b(fillWidth, b0.e_2.a(corner));
            u0.n2 colorsLocal = r0.p0.a;
            k1.q_2 styled = u.b_2.z(o.m_2.g(o.m_2.e(clipped, ((r0.o0) composer.k(colorsLocal)).I, r1.c0_2.b),
                    (float) 0.5, ((r0.o0) composer.k(colorsLocal)).B, b0.e_2.a(corner)), 14);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(corner), k1.b_2.p, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(styled, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            // Between e0 and q(true) the code passes factory to composer.l when composer.S is true
            // or calls o0 otherwise, then applies the layout policy, locals, key hash and
            // materialized modifier through u0.q_2 before content runs.
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = hashCode;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            Integer contentChanged = 54;
            content.c(u.x_2.a, composer, contentChanged);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The same e5.f_2 class serves EditorSurface's restart, told apart by the tag 5 here
            // and 6 there.
            scope.d = new e5.f_2(content, changed, 5);
        }
    }

    /**
     * Shows the sheet for the group whose id is parentId: it collects the group's non-deleted
     * walls, closes itself when none remain, otherwise renders GroupSheetContent inside
     * SheetContainer and, behind two remembered boolean states, up to two dialogs built from the
     * same member list.
     */
    public static final void AddSheet(UUID parentId, LedProject project, d6.c_2 onEditMember, d6.c_2 onAddScreens,
            d6.c_2 onSaveSnapshot, d6.a_2 onDismiss, d6.c_2 onSelect, d6.c_2 onExpandedChange, boolean modal,
            u0.f0_2 composer, int changed) {
        e6.j_2.f(onEditMember, "onEditMember");
        e6.j_2.f(onAddScreens, "onAddScreens");
        e6.j_2.f(onSaveSnapshot, "onSaveSnapshot");
        e6.j_2.f(onDismiss, "onDismiss");
        composer.c0(-300192398);
        // Only parentId (4/2) and project (32/16) are checked here; 0x6c00000 fills the
        // onExpandedChange and modal slots with fixed bits, and the remaining slots come from
        // changed as given.
        int dirty = changed | (composer.i(parentId) ? 4 : 2) | (composer.i(project) ? 32 : 16) | 0x6c00000;
        u0.o1_2 scope;
        GroupSheetRestart restart;
        d6.c_2 expandedChange;
        if (composer.T(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            // A v2.z_2(29) is created once and kept; on runs that execute the body it is what
            // SheetContainer and the final restart receive as the expanded-change callback.
            Object cached = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (cached == empty) {
                cached = new v2.z_2(29);
                composer.l0(cached);
            }
            expandedChange = (d6.c_2) cached;
            u0.w0_2 wallsState = u0.q_2.i(project.walls, composer);
            Iterable walls = (List) wallsState.getValue();
            ArrayList members = new ArrayList<>();
            for (Object item : walls) {
                ScreenWall wall = (ScreenWall) item;
                // Membership is by groupId equal to parentId and not deleted; locked screens stay
                // members.
                if (e6.j_2.b(wall.groupId, parentId) && !wall.isDeleted()) {
                    members.add(item);
                }
            }
            if (members.isEmpty()) {
                // The group has no screens left, so close the sheet
                composer.b0(-909101824);
                Object effect = composer.Q();
                if (effect == empty) {
                    // The DismissEffect is created once and stored, and u0.q_2.d receives it with
                    // o5.x_2.a as its second argument, so the same instance is reused on later
                    // runs while members stays empty.
                    effect = new DismissEffect(onDismiss, null, 0);
                    composer.l0(effect);
                }
                u0.q_2.d((d6.e_2) effect, o5.x_2.a, composer);
                composer.q(false);
                // This branch returns before the restart at the end of the method, so it registers
                // its own GroupSheetRestart tagged 1, against tag 0 at the end.
                scope = composer.u();
                if (scope != null) {
                    restart = new GroupSheetRestart(parentId, project, onEditMember, onAddScreens, onSaveSnapshot,
                            onDismiss, onSelect, expandedChange, modal, changed, 1);
                    scope.d = restart;
                    return;
                }
                return;
            }
            // Every branch here, including the ones that emit nothing, is bracketed by b0 with its
            // own constant and q(false), so the calls stay paired whichever branch runs.
            composer.b0(-909055696);
            composer.q(false);
            // members is non-empty here because of the early return above; first comes from
            // p5.m_2.y0 and is passed to GroupSheetContent next to the whole list.
            ScreenWall first = (ScreenWall) p5.m_2.y0(members);
            u0.w0_2 snapshotsState = u0.q_2.i(project.snapshots, composer);
            Object firstDialogCached = composer.Q();
            // Both dialog flags start as Boolean.FALSE and persist between runs; GroupSheetContent
            // receives both states, and only their values decide whether the dialogs below are
            // emitted.
            if (firstDialogCached == empty) {
                firstDialogCached = u0.q_2.t(Boolean.FALSE);
                composer.l0(firstDialogCached);
            }
            u0.w0_2 firstDialogState = (u0.w0_2) firstDialogCached;
            Object secondDialogCached = composer.Q();
            if (secondDialogCached == empty) {
                secondDialogCached = u0.q_2.t(Boolean.FALSE);
                composer.l0(secondDialogCached);
            }
            u0.w0_2 secondDialogState = (u0.w0_2) secondDialogCached;
            // 28086 is 0x6DB6, which puts code 6 in all five argument slots of SheetContainer with
            // bit 0 clear, so none of its per-argument checks run and its skip test sees exactly
            // 9362.
            SheetContainer(modal, onDismiss, expandedChange,
                    e1.q_2.d(-2059361706,
                    new GroupSheetContent(first, members, onSelect, wallsState, project, onEditMember, parentId,
                    onSaveSnapshot, snapshotsState, onAddScreens, firstDialogState, secondDialogState), composer),
                    composer, 28086);
            ArrayList dialogMembers;
            // The first dialog uses BooleanStateAction tag 4, StateSyncLambda tag 0, k5.q_2 tag 4,
            // groupDialogTitle and a c0.y_2 body over the members; the second uses tags 5, 1 and
            // 3, groupAltDialogTitle and a MemberListText body.
            if ((Boolean) firstDialogState.getValue()) {
                composer.b0(-896460675);
                Object dismissAction = composer.Q();
                if (dismissAction == empty) {
                    dismissAction = new BooleanStateAction(firstDialogState, 4);
                    composer.l0(dismissAction);
                }
                u0.w0_2 dialogState;
                e5.i_2.a((d6.a_2) dismissAction, e1.q_2.d(942923434, new StateSyncLambda(dialogMembers = members,
                        project, onDismiss, dialogState = firstDialogState, 0), composer),
                        null, e1.q_2.d(74996072, new k5.q_2(dialogState, 4), composer), SheetDialogTitles.groupDialogTitle,
                        e1.q_2.d(-1226894971, new c0.y_2(29, dialogMembers), composer), null, 0L, 0L, 0L, 0L, 0.0F, null,
                        composer, 1772598, 16276);
                composer.q(false);
            } else {
                dialogMembers = members;
                composer.b0(-895888880);
                composer.q(false);
            }
            // The two flags are tested independently, so when both are true both dialogs are
            // emitted, first then second.
            if ((Boolean) secondDialogState.getValue()) {
                composer.b0(-895844767);
                Object dismissAction = composer.Q();
                u0.w0_2 dialogState;
                if (dismissAction == empty) {
                    // dialogState is assigned in both branches, so it holds secondDialogState
                    // whether or not the dismiss action was freshly created.
                    dismissAction = new BooleanStateAction(dialogState = secondDialogState, 5);
                    composer.l0(dismissAction);
                } else {
                    dialogState = secondDialogState;
                }
                ArrayList secondMembers;
                e5.i_2.a((d6.a_2) dismissAction, e1.q_2.d(191374281, new StateSyncLambda(secondMembers = dialogMembers,
                        project, onDismiss, dialogState, 1), composer), null,
                        e1.q_2.d(-676553081, new k5.q_2(dialogState, 3), composer), SheetDialogTitles.groupAltDialogTitle,
                        e1.q_2.d(-1978444124, new MemberListText(secondMembers, wallsState, 0), composer), null, 0L, 0L,
                        0L, 0L, 0.0F, null, composer, 1772598, 16276);
                composer.q(false);
            } else {
                composer.b0(-895215312);
                composer.q(false);
            }
        } else {
            composer.W();
            // When the body is skipped, the caller's onExpandedChange goes into the restart
            // instead of the cached callback.
            expandedChange = onExpandedChange;
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        restart = new GroupSheetRestart(parentId, project, onEditMember, onAddScreens, onSaveSnapshot, onDismiss, onSelect,
                expandedChange, modal, changed, 0);
        scope.d = restart;
    }

    // Replaces every screen of the group with the transformed copy and stores the new list
    public static final void updateGroupMembers(LedProject project, UUID groupId, d6.c_2 transform) {
        // The list is read directly from project.walls.d, not through a composer state; the
        // rebuilt list keeps the length and order of the original, and only walls whose groupId
        // equals groupId pass through transform.
        Iterable walls = (Iterable) project.walls.d.getValue();
        ArrayList updated = new ArrayList<>(p5.n_2.j0(walls, 10));
        for (ScreenWall wall : (Iterable<ScreenWall>) walls) {
            if (e6.j_2.b(wall.groupId, groupId)) {
                wall = (ScreenWall) transform.g(wall);
            }
            updated.add(wall);
        }
        // project.updateWalls receives the whole rebuilt list in one call, including every wall
        // outside the group unchanged.
        project.updateWalls(updated);
    }

    /**
     * Draws a metric as a row of label (weight 1.0) and value, then a track holding an inner bar
     * whose width and colour follow fraction and over.
     */
    public static final void MetricMini(String label, String value, float fraction, boolean over, u0.f0_2 composer,
            int changed) {
        composer.c0(2070008974);
        // label has no slot here; the codes come from value (16/32), fraction (128/256) and over
        // (1024/2048), and the skip test uses the same 0x493 and 1170 pattern as
        // GroupEditorContent.
        int dirty = changed | (composer.g(value) ? 32 : 16) | (composer.d(fraction) ? 256 : 128)
                | (composer.h(over) ? 2048 : 1024);
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            // fraction goes through j0.e_2.v with bounds 0 and 1, and the result drives the bar
            // width and thresholds, while over alone picks the first colour: with over false, 0.95
            // gives WARNING_COLOR, 0.8 the 4294951175 colour and 0.5 the 4283215696 colour.
            float clamped = j0.e_2.v(fraction, 0.0F, 1.0F);
            // Red when over the limit, orange above 90 %, amber above 70 %, green otherwise
            long barColor = over ? r1.c0_2.e(4294922834L) : clamped > 0.9F ? ScreenSheetsKt.WARNING_COLOR
                    : r1.c0_2.e(clamped > 0.7F ? 4294951175L : 4283215696L);
            float spacing = 3;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), k1.b_2.p, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.n_2 modifier = k1.n_2.a;
            k1.q_2 columnModifier = k1.a_2.c(modifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer keyHash = hashCode;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHash, composer);
            k2.c_2 keyHashUpdate = k2.f_2.h;
            u0.q_2.w(composer, keyHashUpdate);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnModifier, composer);
            // Three blocks are opened with e0: the outer column, this label and value row, and the
            // track box; they are closed by the q(true) after the value text and the two q(true)
            // calls at the end.
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
            int rowHashCode = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(modifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            // a3.s_2.u receives the row hash, the key-hash setter and keyHashUpdate, where the
            // outer column passes them through separate u0.q_2 calls.
            a3.s_2.u(rowHashCode, composer, setKeyHash, composer, keyHashUpdate);
            u0.q_2.A(setModifier, rowModifier, composer);
            u0.n2 typographyLocal = q6_2.a;
            v2.o0 labelStyle = ((p6_2) composer.k(typographyLocal)).n;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            r0.f6_2.b(label, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle,
                    composer, 6, 0, 131068);
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(typographyLocal)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null,
                    16777183);
            long valueColor;
            // Both colour branches are bracketed by b0 and q(false) with different constants; the
            // over branch uses a fixed colour, the other reads theme field q.
            if (over) {
                composer.b0(1075598725);
                composer.q(false);
                valueColor = r1.c0_2.e(4294922834L);
            } else {
                composer.b0(1075600285);
                valueColor = ((r0.o0) composer.k(r0.p0.a)).q;
                composer.q(false);
            }
            // dirty >> 3 & 0xe moves the value slot to the text call's first slot: 32 becomes 4
            // and 16 becomes 2.
            r0.f6_2.b(value, null, valueColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty >> 3 & 0xe, 0, 131066);
            composer.q(true);
            // The track fills the width, gets 5 through u.a2_2.f, is clipped with the shape built
            // from spacing 3, and its background is r1.v_2.c with 0.3 applied to theme field A.
            k1.q_2 track = o1.h_2.b(u.a2_2.f(u.a2_2.d(modifier, 1.0F), 5), b0.e_2.a(spacing));
            long trackColor = r1.v_2.c(0.3F, ((r0.o0) composer.k(r0.p0.a)).A);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 trackBackground = o.m_2.e(track, trackColor, rectangle);
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxHashCode = Long.hashCode(composer.T);
            u0.j1_2 boxLocals = composer.m();
            k1.q_2 boxModifier = k1.a_2.c(trackBackground, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, boxPolicy, composer);
            u0.q_2.A(setLocals, boxLocals, composer);
            a3.s_2.u(boxHashCode, composer, setKeyHash, composer, keyHashUpdate);
            u0.q_2.A(setModifier, boxModifier, composer);
            // The inner bar gets clamped in the u.a2_2.d call where the track gets 1.0F, and is
            // drawn with barColor on the same rectangle shape as the track background.
            u.n_2.a(o.m_2.e(u.a2_2.d(modifier, clamped).c(u.a2_2.b), barColor, rectangle), composer, 0);
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // MetricRestart captures all four values and the original changed flags.
            scope.d = new MetricRestart(label, value, fraction, over, changed);
        }
    }

    /**
     * Emits a clickable full-width row: a weighted column of title and subtitle, a 10 spacer, then
     * r0.z5_2 bound to checked and onClick, with row clicks running an a0.h_2 built from the same
     * pair.
     */
    public static final void GroupPickRow(String title, String subtitle, boolean checked, d6.c_2 onClick,
            u0.f0_2 composer, int changed) {
        composer.c0(-99097778);
        // The subtitle slot is computed only when changed leaves it empty; the checked and onClick
        // codes are ORed in on every call, and title gets no slot.
        int dirty = ((changed & 0x30) == 0 ? changed | (composer.g(subtitle) ? 32 : 16) : changed)
                | (composer.h(checked) ? 256 : 128) | (composer.i(onClick) ? 2048 : 1024);
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            k1.n_2 modifier = k1.n_2.a;
            k1.q_2 fillWidth = u.a2_2.d(modifier, 1.0F);
            // invalid is 1 when the checked slot is exactly 256 or the onClick slot exactly 2048,
            // the codes chosen when composer.h or composer.i returned true; the click action is
            // then rebuilt so it captures the current onClick and checked.
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object clickAction = composer.Q();
            if (invalid != 0 || clickAction == u0.j_2.a) {
                clickAction = new a0.h_2(onClick, checked, 3);
                composer.l0(clickAction);
            }
            k1.q_2 clickable = o.m_2.j(fillWidth, false, null, (d6.a_2) clickAction, 15);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(clickable, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, rowPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer keyHash = hashCode;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHash, composer);
            k2.c_2 keyHashUpdate = k2.f_2.h;
            u0.q_2.w(composer, keyHashUpdate);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, rowModifier, composer);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 weight = new u.f1_2(1.0F, true);
            // This inner column is nested inside the row and closed by the first q(true) after the
            // subtitle; the second q(true) closes the row.
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
            int columnHashCode = Long.hashCode(composer.T);
            u0.j1_2 columnLocals = composer.m();
            k1.q_2 columnModifier = k1.a_2.c(weight, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, columnPolicy, composer);
            u0.q_2.A(setLocals, columnLocals, composer);
            a3.s_2.u(columnHashCode, composer, setKeyHash, composer, keyHashUpdate);
            u0.q_2.A(setModifier, columnModifier, composer);
            u0.n2 typographyLocal = q6_2.a;
            r0.f6_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((p6_2) composer.k(typographyLocal)).k, composer, 6, 0, 131070);
            v2.o0 subtitleStyle = ((p6_2) composer.k(typographyLocal)).o;
            r0.f6_2.b(subtitle, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    subtitleStyle, composer, dirty >> 3 & 0xe, 0, 131066);
            composer.q(true);
            u.b_2.g(u.a2_2.o(modifier, 10), composer);
            // dirty >> 6 & 0x7e carries both slots into the control's first two: checked 256
            // becomes 4 and onClick 2048 becomes 32.
            r0.z5_2.a(checked, onClick, null, false, null, composer, dirty >> 6 & 0x7e, 124);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new PickRowRestart(title, subtitle, checked, onClick, changed);
        }
    }

    /**
     * Shows the sheet for the processor whose id is parentId: members are non-deleted walls whose
     * processorId equals parentId, an empty list closes the sheet, otherwise ProcessorSheetContent
     * runs inside SheetContainer with the group ids found among members and one dialog behind
     * dialogState.
     */
    public static final void ChildGroupSheet(UUID parentId, LedProject project, d6.c_2 onOpenChild,
            d6.c_2 onSaveSnapshot, d6.a_2 onDismiss, d6.c_2 onSelect, d6.c_2 onExpandedChange, boolean modal,
            u0.f0_2 composer, int changed) {
        e6.j_2.f(onOpenChild, "onOpenChild");
        e6.j_2.f(onSaveSnapshot, "onSaveSnapshot");
        e6.j_2.f(onDismiss, "onDismiss");
        composer.c0(2067299481);
        // As in AddSheet, only parentId and project are checked, and 0xd80000 fills the
        // onExpandedChange and modal slots with fixed bits.
        int dirty = changed | (composer.i(parentId) ? 4 : 2) | (composer.i(project) ? 32 : 16) | 0xd80000;
        u0.o1_2 scope;
        ChildSheetRestart restart;
        d6.c_2 expandedChange;
        if (composer.T(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            Object cached = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (cached == empty) {
                cached = new v2.z_2(29);
                composer.l0(cached);
            }
            expandedChange = (d6.c_2) cached;
            u0.w0_2 wallsState = u0.q_2.i(project.walls, composer);
            Iterable walls = (List) wallsState.getValue();
            ArrayList members = new ArrayList<>();
            for (Object item : walls) {
                ScreenWall wall = (ScreenWall) item;
                // Membership is by processorId, not groupId, so screens of several groups, and
                // ungrouped screens, on this processor all count.
                if (e6.j_2.b(wall.processorId, parentId) && !wall.isDeleted()) {
                    members.add(item);
                }
            }
            if (members.isEmpty()) {
                // Nothing is attached any more, so close the sheet
                composer.b0(1383266713);
                Object effect = composer.Q();
                if (effect == empty) {
                    effect = new DismissEffect(onDismiss, null, 1);
                    composer.l0(effect);
                }
                u0.q_2.d((d6.e_2) effect, o5.x_2.a, composer);
                composer.q(false);
                scope = composer.u();
                if (scope != null) {
                    restart = new ChildSheetRestart(parentId, project, onOpenChild, onSaveSnapshot, onDismiss, onSelect,
                            expandedChange, modal, changed, 1);
                    scope.d = restart;
                    return;
                }
                return;
            }
            composer.b0(1383312841);
            composer.q(false);
            // groupIds holds one entry per member with a non-null groupId, in member order, so a
            // group with three screens here adds its id three times before p5.m_2.u0 is applied.
            ArrayList groupIds = new ArrayList<>();
            int memberCount = members.size();
            int index = 0;
            while (index < memberCount) {
                Object item = members.get(index);
                index++;
                UUID groupId = ((ScreenWall) item).groupId;
                if (groupId != null) {
                    groupIds.add(groupId);
                }
            }
            List childGroupIds = p5.m_2.u0(groupIds);
            Object dialogCached = composer.Q();
            if (dialogCached == empty) {
                dialogCached = u0.q_2.t(Boolean.FALSE);
                composer.l0(dialogCached);
            }
            u0.w0_2 dialogState = (u0.w0_2) dialogCached;
            // The same 28086 flags as in AddSheet are passed, with the same effect on
            // SheetContainer's checks.
            SheetContainer(modal, onDismiss, expandedChange,
                    e1.q_2.d(692245885, new ProcessorSheetContent(members, wallsState, project, onSelect, parentId,
                    childGroupIds, onSaveSnapshot, onOpenChild, dialogState), composer),
                    composer, 28086);
            if ((Boolean) dialogState.getValue()) {
                composer.b0(1387254739);
                Object dismissAction = composer.Q();
                if (dismissAction == empty) {
                    dismissAction = new BooleanStateAction(dialogState, 3);
                    composer.l0(dismissAction);
                }
                // The dialog's action part gets j0.d_2 with project, parentId, onDismiss and
                // dialogState, its text part gets m6.q_2 over childGroupIds, and its title is
                // processorDialogTitle.
                e5.i_2.a((d6.a_2) dismissAction, e1.q_2.d(-913201711, new j0.d_2(project, parentId, onDismiss,
                        dialogState), composer), null,
                        e1.q_2.d(1386462863, new k5.q_2(dialogState, 2), composer), SheetDialogTitles.processorDialogTitle,
                        e1.q_2.d(540992428, new m6.q_2(childGroupIds, 1, (byte) 0), composer), null, 0L, 0L, 0L, 0L,
                        0.0F, null, composer, 1772598, 16276);
                composer.q(false);
            } else {
                composer.b0(1387829417);
                composer.q(false);
            }
        } else {
            composer.W();
            expandedChange = onExpandedChange;
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        restart = new ChildSheetRestart(parentId, project, onOpenChild, onSaveSnapshot, onDismiss, onSelect,
                expandedChange, modal, changed, 0);
        scope.d = restart;
    }

    /**
     * Emits one box that fills the width, with 20 passed to u.b_2.B, inset 8 used in both u.b_2.D
     * and the final u.b_2.z, a shape from 10 and theme field r with 0.35 through r1.v_2.c, then
     * calls content.d inside it with flags 6.
     */
    public static final void EditorSurface(e1.k_2 content, u0.f0_2 composer, int changed) {
        composer.c0(2109397828);
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            k1.q_2 padded = u.b_2.B(u.a2_2.d(k1.n_2.a, 1.0F), 20, 0.0F, 2);
            float inset = 8;
            k1.q_2 surface = u.b_2.z(o.m_2.e(o1.h_2.b(u.b_2.D(padded, 0.0F, 0.0F, 0.0F, inset, 7), b0.e_2.a(10)),
                    r1.v_2.c(0.35F, ((r0.o0) composer.k(r0.p0.a)).r), r1.c0_2.b), inset);
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(surface, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, boxPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = hashCode;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            content.d(composer, 6);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e5.f_2(content, changed, 6);
        }
    }

    // Shows the content in a modal bottom sheet, or inline in a full-width column when not modal
    public static final void SheetContainer(boolean modal, d6.a_2 onDismiss, d6.c_2 onExpandedChange, e1.k_2 content,
            u0.f0_2 composer, int changed) {
        e6.j_2.f(onDismiss, "onDismiss");
        e6.j_2.f(onExpandedChange, "onExpandedChange");
        composer.c0(-315627142);
        int dirty;
        // Each of the five slots is taken from changed when set there, otherwise checked here;
        // slot 2 checks the constant false through composer.h rather than an argument.
        if ((changed & 6) == 0) {
            dirty = (composer.h(modal) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(false) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onExpandedChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(content) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and bits 1, 4, 7, 10 and 13; callers passing 28086 give exactly 9362
        // here.
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (modal) {
                composer.b0(1625000922);
                // The stored Boolean.FALSE is the value handed to r0.t2_2.f with 6 and 2 to obtain
                // sheetState.
                Object cached = composer.Q();
                u0.c_2 empty = u0.j_2.a;
                if (cached == empty) {
                    cached = Boolean.FALSE;
                    composer.l0(cached);
                }
                r0.t4_2 sheetState = r0.t2_2.f(6, 2, composer, (Boolean) cached);
                // onExpandedChange is wrapped in a state through u0.q_2.y; the x4.j1_2 effect
                // tagged 3 is rebuilt when either composer.g call returns true, and u0.q_2.d
                // receives it with sheetState as its second argument.
                u0.w0_2 expandedChangeState = u0.q_2.y(onExpandedChange, composer);
                boolean invalid = composer.g(sheetState) | composer.g(expandedChangeState);
                Object effect = composer.Q();
                if (invalid || effect == empty) {
                    effect = new x4.j1_2(sheetState, expandedChangeState, null, 3);
                    composer.l0(effect);
                }
                u0.q_2.d((d6.e_2) effect, sheetState, composer);
                // shifted lines caller slots up with r0.t2_2.a's: & 0xe yields onDismiss (32
                // becomes 4) and & 0x1c00 yields content (16384 becomes 2048).
                int shifted = dirty >> 3;
                r0.t2_2.a(onDismiss, null, sheetState, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null, content,
                        composer, shifted & 0xe, shifted & 0x1c00, 8186);
                composer.q(false);
            } else {
                composer.b0(1625005260);
                k1.q_2 fillWidth = u.a2_2.d(k1.n_2.a, 1.0F);
                // On the inline path the content slot is shifted twice: 16384 >> 3 gives 2048, | 6
                // makes 2054, then 2054 >> 6 & 0x70 gives 32, so content receives 38.
                int columnChanged = dirty >> 3 & 0x1c00 | 6;
                u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
                int hashCode = Long.hashCode(composer.T);
                u0.j1_2 locals = composer.m();
                k1.q_2 materialized = k1.a_2.c(fillWidth, composer);
                k2.g_2.a.getClass();
                k2.e_2 factory = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, columnPolicy, composer);
                u0.q_2.A(k2.f_2.e, locals, composer);
                Integer keyHash = hashCode;
                u0.q_2.A(k2.f_2.g, keyHash, composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, materialized, composer);
                Integer contentChanged = columnChanged >> 6 & 0x70 | 6;
                content.c(u.x_2.a, composer, contentChanged);
                composer.q(true);
                // q(true) ends the column block opened by e0, and q(false) pairs with the b0 that
                // began this branch.
                composer.q(false);
            }
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new PickRowRestart(modal, onDismiss, onExpandedChange, content, changed);
        }
    }
}
