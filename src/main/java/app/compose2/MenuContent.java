/*
 * Builds the entries of three list menus, each passed to r0.l_2.b, or the body of a "Shaped edge
 * tiles" option card, depending on kind. The constructors store different objects in the four
 * generic fields for each kind, and invoke casts them back at the top of the matching branch, so a
 * kind that does not match the stored types fails there with ClassCastException. Each branch does
 * its work only when composer.T(changed & 1, (changed & 0x11) != 16) returns true, and otherwise
 * just calls composer.W. Click handlers are kept through composer.Q and composer.l0 and rebuilt
 * only when the composer checks on their inputs report true.
 */
package app.compose2;

import app.chart.ActionTask;
import app.chart.StateResetAction;
import app.mapping.SnapshotSync;
import app.models.BigTriangleDefaults;
import app.models.Corner;
import app.models.LedProject;
import app.models.ScreenWall;
import app.models.TriangleDefaults;
import app.orientation.ComposeLambda;
import app.status.ProcessorManager;
import app.status.ProcessorSnapshot;
import app.ui.ClearNamesAction;
import app.ui.MappingLambda;
import app.ui.ProcessorInfoKt;
import app.ui.ProcessorSpec;
import app.ui.SheetComposables;
import app.ui.SnapshotStore;
import app.ui.TextIconComposable;
import app.ui.WallSizeUpdater;
import d6.Function0;
import d6.Function1;
import d6.Function3;
import e6.Intrinsics;
import listops.PortLabel;
import o5.Pair;
import o5.Unit;
import u0.MutableState;
import u0.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Menu and option-card content; kind selects which content is rendered.
public final class MenuContent implements Function3 {
    /**
     * Chooses the branch in invoke: 0 lists walls, 1 lists name pairs from a list and a processor
     * snapshot, 2 lists project actions, and any other value renders the shaped-tile card. The
     * List constructor fixes 0, the LedProject constructor fixes 2, and the general constructor
     * takes kind as given.
     */
    public final int kind;
    /**
     * The type held here depends on kind. Kind 1, for example, expects a List of String pairs
     * here, a ProcessorSnapshot in options, a List in handler and a ProcessorManager in state. The
     * card branch expects a ScreenWall here, LinkedHashSets in options and state, and a Function1
     * in handler.
     */
    public final Object items;
    public final Object options;
    public final Object handler;
    public final Object state;
    /**
     * Used by every branch: it goes into each ComposeLambda, ClearNamesAction and ActionTask, and
     * the card branch reads it as the on/off value and hands it to WallSizeUpdater.
     */
    public final MutableState expanded;

    public MenuContent(Object items, Object options, Object handler, Object state, MutableState expanded, int kind) {
        this.kind = kind;
        this.items = items;
        this.options = options;
        this.handler = handler;
        this.state = state;
        this.expanded = expanded;
    }

    /**
     * Fixes kind 0; the wall list goes to items and the second MutableState to state, which each
     * StateCleanupTask captures.
     */
    public MenuContent(List items, p6.x_2 options, y.c_2 handler, MutableState expanded, MutableState state) {
        this.kind = 0;
        this.items = items;
        this.options = options;
        this.handler = handler;
        this.expanded = expanded;
        this.state = state;
    }

    /**
     * Fixes kind 2; the argument order (project, options, expanded, state, handler) differs from
     * the field order, and the last MutableState becomes handler, which only the StateResetAction
     * entry uses.
     */
    public MenuContent(LedProject project, ArrayList options, MutableState expanded, MutableState state, MutableState handler) {
        this.kind = 2;
        this.items = project;
        this.options = options;
        this.expanded = expanded;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Iterable items = (List) this.items;
                    p6.x_2 options = (p6.x_2) this.options;
                    y.c_2 handler = (y.c_2) this.handler;
                    MutableState state = (MutableState) this.state;
                    u.x_2 scope = (u.x_2) scopeArg;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.f(scope, "$this$DropdownMenu");
                    // Counts the walls already emitted and is passed to each StateCleanupTask, so
                    // the first wall gets 0, the second 1, and so on.
                    int index = 0;
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        for (Object item : items) {
                            int nextIndex = index + 1;
                            // index can only turn negative after int overflow past
                            // Integer.MAX_VALUE walls; that path ends in throw null, which raises
                            // NullPointerException.
                            if (index < 0) {
                                h7.e_2.Y();
                                throw null;
                            }
                            ScreenWall wall = (ScreenWall) item;
                            // Each wall's content is ComposeLambda(8, wall, expanded), wrapped by
                            // e1.q_2.d with a fixed int key.
                            e1.k_2 key = e1.q_2.d(1351425310, new ComposeLambda(8, wall, this.expanded), composer);
                            // Using | rather than || makes all three composer calls run on every
                            // pass, whatever the first returns. state is not among the checked
                            // inputs, so a new state object on its own does not rebuild the stored
                            // handler.
                            boolean z = composer.i(options) | composer.g(handler) | composer.e(index);
                            Object value = composer.Q();
                            if (z || value == u0.j_2.a) {
                                value = new StateCleanupTask(options, state, handler, index);
                                composer.l0(value);
                            }
                            // Every entry passes the same trailing ints to r0.l_2.b; only the
                            // content and the click handler differ from wall to wall.
                            r0.l_2.b(key, (Function0) value, null, false, null, null, composer, 6, 508);
                            index = nextIndex;
                        }
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Iterable items = (List) this.items;
                    ProcessorSnapshot snapshot = (ProcessorSnapshot) this.options;
                    List handler = (List) this.handler;
                    ProcessorManager state = (ProcessorManager) this.state;
                    u.x_2 scope = (u.x_2) scopeArg;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.f(scope, "$this$DropdownMenu");
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        composer.b0(-1598285900);
                        Iterator iterator = items.iterator();
                        u0.c_2 marker;
                        MutableState expandedState;
                        // expandedState and marker are assigned before the hasNext test, so they
                        // hold values even when items is empty; the frameStores loop below relies
                        // on them.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            expandedState = this.expanded;
                            marker = u0.j_2.a;
                            if (!hasNext) {
                                break;
                            }
                            Pair pair = (Pair) iterator.next();
                            // In each pair, second feeds the label through TextIconComposable and
                            // first is the name handed to ClearNamesAction.
                            String first = (String) pair.first;
                            String second = (String) pair.second;
                            e1.k_2 key = e1.q_2.d(-939217472, new TextIconComposable(second, 1), composer);
                            boolean z = composer.i(handler) | composer.i(state) | composer.g(first);
                            Object value = composer.Q();
                            if (z || value == marker) {
                                // Entries from items pass 0 as the last ClearNamesAction argument
                                // and 1 as the TextIconComposable variant; the frameStores loop
                                // passes 1 and 2.
                                ClearNamesAction action = new ClearNamesAction(handler, state, first, expandedState, 0);
                                composer.l0(action);
                                value = action;
                            }
                            r0.l_2.b(key, (Function0) value, null, false, null, null, composer, 6, 508);
                        }
                        // Pairs with the composer.b0 call made before the first loop; the
                        // frameStores loop runs after that pair, so its entries follow all entries
                        // from items.
                        composer.q(false);
                        for (Pair pair : (List<Pair>) snapshot.frameStores) {
                            String first = (String) pair.first;
                            String second = (String) pair.second;
                            e1.k_2 key = e1.q_2.d(922457001, new TextIconComposable(second, 2), composer);
                            // Same rebuild test as in the loop above, so a handler is rebuilt when
                            // handler, state or the pair's first string changes per the composer
                            // checks.
                            boolean z = composer.i(handler) | composer.i(state) | composer.g(first);
                            Object value = composer.Q();
                            if (z || value == marker) {
                                value = new ClearNamesAction(handler, state, first, expandedState, 1);
                                composer.l0(value);
                            }
                            r0.l_2.b(key, (Function0) value, null, false, null, null, composer, 6, 508);
                        }
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LedProject project = (LedProject) this.items;
                    ArrayList options = (ArrayList) this.options;
                    MutableState state = (MutableState) this.state;
                    MutableState handler = (MutableState) this.handler;
                    u.x_2 scope = (u.x_2) scopeArg;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.f(scope, "$this$DropdownMenu");
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        // The first entry has the fixed label SheetComposables.PanelDividerStyle.
                        // Its ActionTask captures project, options, state and expanded, but it is
                        // rebuilt only when project, options or expanded trip the composer checks.
                        e1.k_2 key = SheetComposables.PanelDividerStyle;
                        boolean z = composer.i(project) | composer.i(options);
                        MutableState expandedState = this.expanded;
                        boolean z1 = z | composer.g(expandedState);
                        Object value = composer.Q();
                        u0.c_2 marker = u0.j_2.a;
                        if (z1 || value == marker) {
                            ActionTask actionTask = new ActionTask(project, options, state, expandedState, 10);
                            composer.l0(actionTask);
                            value = actionTask;
                        }
                        r0.l_2.b(key, (Function0) value, null, false, null, null, composer, 6, 508);
                        // Three values are collected through u0.q_2.i and read together: the
                        // snapshot list from SnapshotStore, and the route list and selected-id set
                        // from the project.
                        State snapshots = u0.q_2.i(SnapshotStore.snapshots, composer);
                        State cableRoutes = u0.q_2.i(project.cableRoutesFlow, composer);
                        State selectedIds = u0.q_2.i(project.selectedIdsFlow, composer);
                        List snapshotsValue = (List) snapshots.getValue();
                        List routesValue = (List) cableRoutes.getValue();
                        Set selectedValue = (Set) selectedIds.getValue();
                        boolean z2 = composer.g(snapshotsValue) | composer.g(routesValue) | composer.g(selectedValue);
                        Object changedCount = composer.Q();
                        // The count is recomputed only when one of the three read values trips
                        // composer.g or nothing is stored yet. If findChangedSnapshots returns
                        // three snapshots, 3 is stored and shown through PortLabel(3, 1).
                        if (z2 || changedCount == marker) {
                            changedCount = SnapshotSync.findChangedSnapshots((List) cableRoutes.getValue(), (List) snapshots.getValue(), (Set) selectedIds.getValue()).size();
                            composer.l0(changedCount);
                        }
                        int count = ((Number) changedCount).intValue();
                        e1.k_2 countKey = e1.q_2.d(1378009750, new PortLabel(count, 1), composer);
                        Object stateReset = composer.Q();
                        // Only the marker is tested, so this action is built once and keeps the
                        // state and handler objects present on that first pass.
                        if (stateReset == marker) {
                            stateReset = new StateResetAction(state, handler, 7);
                            composer.l0(stateReset);
                        }
                        r0.l_2.b(countKey, (Function0) stateReset, null, false, null, null, composer, 54, 508);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // items holds the wall. options and state are the LinkedHashSets given to the
                    // tile selectors, and handler is the Function1 that WallSizeUpdater and each
                    // ProcessorSpec receive.
                    ScreenWall wall = (ScreenWall) items;
                    LinkedHashSet options = (LinkedHashSet) this.options;
                    Function1 handler = (Function1) this.handler;
                    LinkedHashSet state = (LinkedHashSet) this.state;
                    u.x_2 scope = (u.x_2) scopeArg;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.f(scope, "$this$OptionCard");
                    boolean z = (changed & 0x11) != 16;
                    int dirtyBit = changed & 1;
                    k2.f2_2 composerScope = composer.a;
                    if (composer.T(dirtyBit, z)) {
                        // Opens the outer node. When composer.S is true the node is created from
                        // factory through composer.l, otherwise composer.o0 is called. Then
                        // rowScope, the composition key, the hash of composer.T and the modifier
                        // are written through the k2.f_2 setters, in that order.
                        k1.h_2 alignment = k1.b_2.n;
                        u.w1_2 rowScope = u.v1_2.a(u.h_2.a, alignment, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey = composer.m();
                        k1.q_2 modifier = k1.a_2.c(k1.n_2.a, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 factory = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        k2.d_2 setRowScope = k2.f_2.f;
                        u0.q_2.A(setRowScope, rowScope, composer);
                        k2.d_2 setKey = k2.f_2.e;
                        u0.q_2.A(setKey, compositionKey, composer);
                        Integer hashCodeBoxed = hashCode;
                        k2.d_2 setBoxedHash = k2.f_2.g;
                        u0.q_2.A(setBoxedHash, hashCodeBoxed, composer);
                        k2.c_2 recompose = k2.f_2.h;
                        u0.q_2.w(composer, recompose);
                        k2.d_2 setModifier = k2.f_2.d;
                        u0.q_2.A(setModifier, modifier, composer);
                        if (!(1.0F > 0.0)) {
                            v.a_2.a("invalid weight; must be greater than zero");
                        }
                        u.f1_2 spacing = new u.f1_2(1.0F, true);
                        // The inner node repeats the same sequence with the column settings and
                        // the weighted modifier. Here u0.k_2.h takes the place of the boxed-hash
                        // and recompose calls made for the outer node.
                        u.w_2 box = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
                        int hashCode1 = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey1 = composer.m();
                        k1.q_2 modifier1 = k1.a_2.c(spacing, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setRowScope, box, composer);
                        u0.q_2.A(setKey, compositionKey1, composer);
                        u0.k_2.h(hashCode1, composer, setBoxedHash, composer, recompose);
                        u0.q_2.A(setModifier, modifier1, composer);
                        u0.n2 textKey = r0.q6_2.a;
                        // The title and description are emitted inside the inner node and differ
                        // only in text style, plus the color from r0.p0.a used for the
                        // description.
                        r0.f6_2.b("Shaped edge tiles", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((r0.p6_2) composer.k(textKey)).k, composer, 6, 0, 131070);
                        v2.o0 textStyle = ((r0.p6_2) composer.k(textKey)).o;
                        r0.f6_2.b("Rounded corners and triangle tiles for shaped screen edges.", null,
                                ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0,
                                131066);
                        // Matches the inner composer.e0. The r0.z5_2.a control below comes after
                        // it and before the later q(true) that matches the outer node.
                        composer.q(true);
                        MutableState expandedState = this.expanded;
                        // The on/off value is read before the control is emitted. WallSizeUpdater
                        // is rebuilt when expanded, handler or wall trip the composer checks.
                        boolean booleanValue = (Boolean) expandedState.getValue();
                        boolean z1 = composer.g(expandedState) | composer.g(handler) | composer.i(wall);
                        Object value = composer.Q();
                        u0.c_2 marker = u0.j_2.a;
                        if (z1 || value == marker) {
                            value = new WallSizeUpdater(handler, wall, expandedState, 2);
                            composer.l0(value);
                        }
                        r0.z5_2.a(booleanValue, (Function1) value, null, false, null, composer, 0, 124);
                        composer.q(true);
                        // The tile selectors are only shown while the switch is on.
                        if ((Boolean) expandedState.getValue()) {
                            // Each branch calls composer.b0 with its own int and ends with
                            // composer.q(false), so both paths make one matching pair of calls.
                            composer.b0(-670397451);
                            v5.b_2 cornerSpec = Corner.spec;
                            Set cornerTiles = wall.cornerTiles;
                            Object cornerValue = composer.Q();
                            if (cornerValue == marker) {
                                // Each MappingLambda callback (9, 10, 11) captures nothing passed
                                // in and is built only once. Each ProcessorSpec callback (26, 27,
                                // 28) captures handler and wall and is rebuilt when either trips
                                // its check.
                                cornerValue = new MappingLambda(9);
                                composer.l0(cornerValue);
                            }
                            Function1 cornerCallback = (Function1) cornerValue;
                            boolean z2 = composer.g(handler) | composer.i(wall);
                            Object cornerSpecValue = composer.Q();
                            if (z2 || cornerSpecValue == marker) {
                                cornerSpecValue = new ProcessorSpec(handler, wall, 26);
                                composer.l0(cornerSpecValue);
                            }
                            // Round Corner and Triangle both receive options as their set, while
                            // Big Triangle below receives state.
                            ProcessorInfoKt.TileShapeSelector("Round Corner", cornerSpec, cornerTiles, cornerCallback, options, (Function1) cornerSpecValue, composer, 3078);
                            v5.b_2 triangleSpec = TriangleDefaults.spec;
                            Set triangleTiles = wall.triangleTiles;
                            Object triangleValue = composer.Q();
                            if (triangleValue == marker) {
                                triangleValue = new MappingLambda(10);
                                composer.l0(triangleValue);
                            }
                            Function1 triangleCallback = (Function1) triangleValue;
                            boolean z3 = composer.g(handler) | composer.i(wall);
                            Object triangleSpecValue = composer.Q();
                            if (z3 || triangleSpecValue == marker) {
                                triangleSpecValue = new ProcessorSpec(handler, wall, 27);
                                composer.l0(triangleSpecValue);
                            }
                            ProcessorInfoKt.TileShapeSelector("Triangle", triangleSpec, triangleTiles, triangleCallback, options, (Function1) triangleSpecValue, composer, 3078);
                            v5.b_2 bigTriangleSpec = BigTriangleDefaults.spec;
                            Set bigTriangleTiles = wall.bigTriangleTiles;
                            Object bigValue = composer.Q();
                            if (bigValue == marker) {
                                bigValue = new MappingLambda(11);
                                composer.l0(bigValue);
                            }
                            Function1 bigCallback = (Function1) bigValue;
                            boolean bigChanged = composer.g(handler) | composer.i(wall);
                            Object bigSpecValue = composer.Q();
                            if (bigChanged || bigSpecValue == marker) {
                                bigSpecValue = new ProcessorSpec(handler, wall, 28);
                                composer.l0(bigSpecValue);
                            }
                            ProcessorInfoKt.TileShapeSelector("Big Triangle", bigTriangleSpec, bigTriangleTiles, bigCallback, state, (Function1) bigSpecValue, composer, 3078);
                            composer.q(false);
                        } else {
                            composer.b0(-668808918);
                            composer.q(false);
                        }
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
