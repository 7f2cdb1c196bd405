/*
 * Builds one of two pieces of UI content from a single function object, chosen by which
 * constructor was used: variant 0 emits an "Undo" and a "Redo" tool button, and variant 1 emits
 * the "Add from Snapshot" sheet body. Both constructors fill the same fields, typed loosely as
 * List or Object, and c casts them back to the types its variant was given. Actions and remembered
 * values are built once and kept: when composer.Q() returns the shared value u0.j_2.a, a new
 * object is created and handed to l0; later passes use whatever Q returns instead. In variant 1,
 * the selected snapshot's state decides whether a single snapshot's detail view or the library
 * list with its menu is emitted.
 */
package app.chart;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;

import u.a2_2;
import u.v1_2;
import u.w1_2;

import u0.n2;

import app.ui.StateSetter;
import app.ui.ActionLambda;
import app.ui.ActionButtonLabel;
import app.ui.StateSetter2;
import app.ui.ProductSheetContent;
import app.ui.SheetComposables;

import app.models.LedProject;

import app.mapping.ScreenSnapshot;
import app.mapping.SnapshotGearEntry;

/**
 * Composable content with two variants: the undo/redo tool group (variant 0) and the
 * "Add from Snapshot" bottom sheet content (variant 1).
 */
public final class ScreenGroupSheet implements d6.f_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second. c uses case 0 for the tool group, and
     * any other value falls to the default branch, so the casts there assume the second
     * constructor's argument types.
     */
    public final int variant;
    /**
     * Holds an i1.t_2 in variant 0 and a plain List in variant 1. Both are read as lists: variant
     * 0 tests isEmpty and passes it to HistoryAction, and variant 1 passes it to u.p_2 and as a
     * change key.
     */
    public final List undoStack;
    public final List redoStack;
    public final u0.w0_2 libraryState;
    public final u0.w0_2 selectedState;
    public final u0.w0_2 messageState;
    public final u0.w0_2 itemState;
    public final u0.w0_2 savedIdsState;
    public final u0.w0_2 pendingState;
    /**
     * Declared as Object because variant 0 stores a u0.w0_2 state here and variant 1 stores a
     * LedProject. The same holds for onDone, menuAction, scope and onResult, which each hold a
     * state holder in variant 0 and a typed callback or scope in variant 1. Reading one with the
     * other variant's cast throws ClassCastException.
     */
    public final Object project;
    public final Object onDone;
    public final Object menuAction;
    public final Object scope;
    public final Object onResult;

    /**
     * Variant 0 constructor. The lists and all eleven remaining values are stored unchanged; c
     * later forwards them, in order, to both HistoryAction instances.
     */
    public ScreenGroupSheet(i1.t_2 undoStack, i1.t_2 redoStack, u0.w0_2 libraryState, u0.w0_2 selectedState,
            u0.w0_2 messageState, u0.w0_2 itemState, u0.w0_2 savedIdsState, u0.w0_2 pendingState, u0.w0_2 project,
            u0.w0_2 onDone, u0.w0_2 menuAction, u0.w0_2 scope, u0.w0_2 onResult) {
        variant = 0;
        this.undoStack = undoStack;
        this.redoStack = redoStack;
        this.libraryState = libraryState;
        this.selectedState = selectedState;
        this.messageState = messageState;
        this.itemState = itemState;
        this.savedIdsState = savedIdsState;
        this.pendingState = pendingState;
        this.project = project;
        this.onDone = onDone;
        this.menuAction = menuAction;
        this.scope = scope;
        this.onResult = onResult;
    }

    /**
     * Variant 1 constructor. Its parameter order differs from the first constructor's, but the
     * arguments land in the same named fields, so c reads them by name rather than by position.
     */
    public ScreenGroupSheet(u0.w0_2 libraryState, List undoStack, List redoStack, LedProject project, d6.a_2 onDone,
            u0.w0_2 selectedState, d6.e_2 menuAction, p6.x_2 scope, d6.c_2 onResult, u0.w0_2 messageState,
            u0.w0_2 itemState, u0.w0_2 savedIdsState, u0.w0_2 pendingState) {
        variant = 1;
        this.libraryState = libraryState;
        this.undoStack = undoStack;
        this.redoStack = redoStack;
        this.project = project;
        this.onDone = onDone;
        this.selectedState = selectedState;
        this.menuAction = menuAction;
        this.scope = scope;
        this.onResult = onResult;
        this.messageState = messageState;
        this.itemState = itemState;
        this.savedIdsState = savedIdsState;
        this.pendingState = pendingState;
    }

    /**
     * Runs once per pass with a scope argument (unused here), the composer and a change mask boxed
     * as Integer. Both variants return o5.x_2.a.
     */
    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        // Only variant 0 has its own case; every other value, including 1, takes the default
        // branch.
        switch (variant) {
            case 0:
                {
                    // These casts match the variant 0 constructor, where every value after the two
                    // lists is a u0.w0_2.
                    i1.t_2 undoList = (i1.t_2) undoStack;
                    i1.t_2 redoList = (i1.t_2) redoStack;
                    u0.w0_2 projectState = (u0.w0_2) project;
                    u0.w0_2 onDoneState = (u0.w0_2) onDone;
                    u0.w0_2 menuState = (u0.w0_2) menuAction;
                    u0.w0_2 scopeState = (u0.w0_2) scope;
                    u0.w0_2 resultState = (u0.w0_2) onResult;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    // The second argument compares the mask's 0x11 bits with 16: for changed = 16
                    // it is false, and for 0, 1 or 17 it is true. When T returns false, the else
                    // branch calls only W and no buttons are emitted.
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        // True only while the undo list has at least one entry. It is recomputed
                        // on every pass and passed as the third argument to toolButton.
                        boolean canUndo = !undoList.isEmpty();
                        Object undoCached = composer.Q();
                        u0.w0_2 library = libraryState;
                        u0.w0_2 selected = selectedState;
                        u0.w0_2 message = messageState;
                        u0.w0_2 items = itemState;
                        u0.w0_2 savedIds = savedIdsState;
                        u0.w0_2 pending = pendingState;
                        u0.c_2 empty = u0.j_2.a;
                        u0.w0_2 libraryRef;
                        u0.w0_2 selectedRef;
                        u0.w0_2 messageRef;
                        u0.w0_2 itemsRef;
                        u0.w0_2 savedIdsRef;
                        u0.w0_2 pendingRef;
                        // The first pass builds the undo HistoryAction with mode 0 and the lists
                        // in (undo, redo) order. The inline assignments copy the six state fields
                        // into locals that the redo construction below reuses.
                        if (undoCached == empty) {
                            HistoryAction undo = new HistoryAction(undoList, redoList, libraryRef = library,
                                    selectedRef = selected, messageRef = message, itemsRef = items,
                                    savedIdsRef = savedIds, pendingRef = pending, projectState, onDoneState, menuState,
                                    scopeState, resultState, 0);
                            composer.l0(undo);
                            undoCached = undo;
                        } else {
                            // When the undo action was reused, the locals still have to be
                            // assigned, because the redo action built further down reads them even
                            // on passes where undo was not rebuilt.
                            libraryRef = library;
                            selectedRef = selected;
                            messageRef = message;
                            itemsRef = items;
                            savedIdsRef = savedIds;
                            pendingRef = pending;
                        }
                        d6.a_2 undoAction = (d6.a_2) undoCached;
                        // The icon is remembered like the action, so the same
                        // ToolbarIcons.undoIcon object is passed on every pass.
                        Object undoIcon = composer.Q();
                        if (undoIcon == empty) {
                            undoIcon = ToolbarIcons.undoIcon;
                            composer.l0(undoIcon);
                        }
                        ToolButtons.toolButton("Undo", false, canUndo, undoAction, (d6.e_2) undoIcon, composer, 27702, 0);
                        // Redo mirrors undo: its button argument is true only while the redo list
                        // is non-empty.
                        boolean canRedo = !redoList.isEmpty();
                        Object redoCached = composer.Q();
                        if (redoCached == empty) {
                            // The redo action uses the same HistoryAction class with the lists
                            // swapped to (redo, undo) and mode 1. The undo and redo actions
                            // therefore take their lists in opposite order.
                            HistoryAction redo = new HistoryAction(redoList, undoList, libraryRef, selectedRef,
                                    messageRef, itemsRef, savedIdsRef, pendingRef, projectState, onDoneState,
                                    menuState, scopeState, resultState, 1);
                            composer.l0(redo);
                            redoCached = redo;
                        }
                        d6.a_2 redoAction = (d6.a_2) redoCached;
                        Object redoIcon = composer.Q();
                        if (redoIcon == empty) {
                            redoIcon = ToolbarIcons.redoIcon;
                            composer.l0(redoIcon);
                        }
                        ToolButtons.toolButton("Redo", false, canRedo, redoAction, (d6.e_2) redoIcon, composer, 27702, 0);
                    } else {
                        // The skip path when T returns false: neither action is built, and no
                        // button is emitted on this pass.
                        composer.W();
                    }
                    return o5.x_2.a;
                }
            default:
                {
                    // These casts match the variant 1 constructor. Here project is a LedProject,
                    // and onDone, menuAction, scope and onResult are a d6.a_2, a d6.e_2, a p6.x_2
                    // and a d6.c_2.
                    LedProject ledProject = (LedProject) project;
                    d6.a_2 onDoneCallback = (d6.a_2) onDone;
                    d6.e_2 menuCallback = (d6.e_2) menuAction;
                    p6.x_2 coroutineScope = (p6.x_2) scope;
                    d6.c_2 resultCallback = (d6.c_2) onResult;
                    u0.f0_2 composer = (u0.f0_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Three alignments read from k1.b_2 are reused below: m for the gear and
                    // button rows, n for the header rows and p for every column.
                    k1.h_2 rowAlignment = k1.b_2.m;
                    k1.h_2 headerAlignment = k1.b_2.n;
                    k1.g_2 columnAlignment = k1.b_2.p;
                    // The same mask test as variant 0. When it fails, only W runs and nothing
                    // below is emitted.
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        k1.n_2 modifier = k1.n_2.a;
                        // The outer column's modifier is built once, and its spacing value of 10
                        // is reused later as the corner size of the notice box.
                        k1.q_2 columnModifier = u.b_2.D(u.b_2.B(a2_2.d(modifier, 1.0F), 20, 0.0F, 2), 0.0F, 0.0F,
                                0.0F, 24, 7);
                        float spacing = 10;
                        u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), columnAlignment, composer, 6);
                        // Long.hashCode folds the composer's long T into an int by XORing its high
                        // and low halves. The result is stored on the node with setter g and then
                        // applied with h.
                        int keyHash = Long.hashCode(composer.T);
                        u0.j1_2 localMap = composer.m();
                        k1.q_2 materialized = k1.a_2.c(columnModifier, composer);
                        k2.e_2 nodeFactory = k2.f_2.b;
                        // Each node in this method follows one sequence: e0; then either
                        // l(factory) or o0 depending on composer.S; then the policy, locals, key
                        // hash and modifier setters. Every e0 here is closed by a later q(true),
                        // and every b0 by a q(false), so adding one without its partner breaks
                        // that balance.
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        k2.d_2 setPolicy = k2.f_2.f;
                        u0.q_2.A(setPolicy, columnPolicy, composer);
                        k2.d_2 setLocals = k2.f_2.e;
                        u0.q_2.A(setLocals, localMap, composer);
                        Integer boxedKeyHash = keyHash;
                        k2.d_2 setKeyHash = k2.f_2.g;
                        u0.q_2.A(setKeyHash, boxedKeyHash, composer);
                        k2.c_2 applyKeyHash = k2.f_2.h;
                        u0.q_2.w(composer, applyKeyHash);
                        k2.d_2 setModifier = k2.f_2.d;
                        u0.q_2.A(setModifier, materialized, composer);
                        // The selected snapshot, read from selectedState, decides the layout. If
                        // it is non-null, that snapshot's detail view is shown; if it is null, the
                        // library list with its header menu is shown.
                        u0.w0_2 selected = selectedState;
                        ScreenSnapshot snapshot = (ScreenSnapshot) selected.getValue();
                        u0.w0_2 library = libraryState;
                        u0.c_2 empty = u0.j_2.a;
                        // Each branch of this if, and of the nested ifs below, opens its own b0
                        // with a distinct constant and closes it with q(false), even when the
                        // branch emits nothing.
                        if (snapshot != null) {
                            List screens = snapshot.screens;
                            String snapshotId = snapshot.id;
                            List gear = snapshot.gear;
                            composer.b0(-1843615252);
                            // Look up the library copy with the same id
                            Iterator iterator = ((List) library.getValue()).iterator();
                            Object candidate;
                            // The loop stops at the first element for which e6.j_2.b(id,
                            // snapshotId) returns true, or sets candidate to null when the
                            // iterator runs out. An empty library therefore always yields null.
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                            } while (!e6.j_2.b(((ScreenSnapshot) candidate).id, snapshotId));
                            ScreenSnapshot libraryCopy = (ScreenSnapshot) candidate;
                            int newer;
                            // newer is 0 only when a matching library copy exists and the
                            // snapshot's version is not above it. For example, snapshot version 3
                            // against a library copy at 3 gives 0; against 2 it gives 1; and with
                            // no library copy it gives 1.
                            if (libraryCopy != null && snapshot.version() <= libraryCopy.version()) {
                                newer = 0;
                            } else {
                                newer = 1;
                            }
                            // Checks whether this snapshot's id is in the savedIdsState set. The
                            // result feeds both the save action and its label, and it is one of
                            // the keys that trigger rebuilding that action.
                            boolean saved = ((Set) savedIdsState.getValue()).contains(snapshotId);
                            w1_2 headerPolicy = v1_2.a(u.h_2.a, headerAlignment, composer, 48);
                            int headerKeyHash = Long.hashCode(composer.T);
                            u0.j1_2 headerLocals = composer.m();
                            k1.q_2 headerModifier = k1.a_2.c(modifier, composer);
                            k2.e_2 factory = k2.f_2.b;
                            composer.e0();
                            if (composer.S) {
                                composer.l(factory);
                            } else {
                                composer.o0();
                            }
                            k2.d_2 policySetter = k2.f_2.f;
                            u0.q_2.A(policySetter, headerPolicy, composer);
                            k2.d_2 localsSetter = k2.f_2.e;
                            u0.q_2.A(localsSetter, headerLocals, composer);
                            Integer boxedHeaderHash = headerKeyHash;
                            k2.d_2 hashSetter = k2.f_2.g;
                            u0.q_2.A(hashSetter, boxedHeaderHash, composer);
                            k2.c_2 hashApplier = k2.f_2.h;
                            u0.q_2.w(composer, hashApplier);
                            k2.d_2 modifierSetter = k2.f_2.d;
                            u0.q_2.A(modifierSetter, headerModifier, composer);
                            // The back button's action is a StateSetter on the selected-snapshot
                            // state with code 22. It is built once and reused on later passes.
                            Object backAction = composer.Q();
                            if (backAction == empty) {
                                backAction = new StateSetter(selected, 22);
                                composer.l0(backAction);
                            }
                            x3_2.h((d6.a_2) backAction, null, false, null, null, null, SheetComposables.backIcon,
                                    composer, 805306374, 510);
                            double weight = 1.0F;
                            if (!(weight > 0.0)) {
                                v.a_2.a("invalid weight; must be greater than zero");
                            }
                            u.b_2.g(new u.f1_2(1.0F, true), composer);
                            // The extra header icon appears only when newer is 0, meaning the
                            // library copy is at least as new as the snapshot. Its action pairs
                            // the snapshot with pendingState.
                            if (newer == 0) {
                                composer.b0(-1574813786);
                                // The action is rebuilt whenever composer.i reports a change for
                                // the snapshot, so it never keeps a StateSetter2 that holds an
                                // earlier snapshot.
                                boolean snapshotChanged = composer.i(snapshot);
                                Object libraryAction = composer.Q();
                                if (snapshotChanged || libraryAction == empty) {
                                    libraryAction = new StateSetter2(snapshot, this.pendingState, 0);
                                    composer.l0(libraryAction);
                                }
                                x3_2.h((d6.a_2) libraryAction, null, false, null, null, null,
                                        SheetComposables.libraryIcon, composer, 805306368, 510);
                                composer.q(false);
                            } else {
                                composer.b0(-1574443919);
                                composer.q(false);
                            }
                            // Closes the header row opened at its e0. The title text below is
                            // therefore emitted in the outer column, after the header.
                            composer.q(true);
                            String title = snapshot.name;
                            n2 typographyLocal = q6_2.a;
                            v2.o0 titleStyle = ((p6_2) composer.k(typographyLocal)).h;
                            f6_2.b(title, null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                                    composer, 1572864, 0, 131006);
                            // Both branches below assign these locals, so the Add action further
                            // down can use them whichever branch ran. Both branches assign the
                            // same ledProject and snapshot.
                            LedProject projectRef;
                            ScreenSnapshot snapshotRef;
                            // The notice box with its two buttons is shown when newer is non-zero,
                            // that is, when the library has no copy or only an older one.
                            if (newer != 0) {
                                composer.b0(-1842925905);
                                k1.q_2 clipped = o1.h_2.b(a2_2.d(modifier, 1.0F), b0.e_2.a(spacing));
                                n2 colorsLocal = r0.p0.a;
                                k1.q_2 noticeModifier = u.b_2.z(
                                        o.m_2.e(clipped, r1.v_2.c(0.08F, ((r0.o0) composer.k(colorsLocal)).a),
                                                r1.c0_2.b),
                                        12);
                                u.w_2 noticePolicy = u.u_2.a(u.h_2.h(6), columnAlignment, composer, 6);
                                int noticeKeyHash = Long.hashCode(composer.T);
                                u0.j1_2 noticeLocals = composer.m();
                                k1.q_2 noticeMaterialized = k1.a_2.c(noticeModifier, composer);
                                composer.e0();
                                if (composer.S) {
                                    composer.l(factory);
                                } else {
                                    composer.o0();
                                }
                                u0.q_2.A(policySetter, noticePolicy, composer);
                                u0.q_2.A(localsSetter, noticeLocals, composer);
                                u0.k_2.h(noticeKeyHash, composer, hashSetter, composer, hashApplier);
                                u0.q_2.A(modifierSetter, noticeMaterialized, composer);
                                // The message depends only on whether a library copy was found.
                                // With none, the snapshot is described as coming only from this
                                // project; otherwise it is described as newer than the library's
                                // copy.
                                String notice = libraryCopy == null ? "From this project, not in your library."
                                        : "This project has a newer version than your library.";
                                v2.o0 bodyStyle = ((p6_2) composer.k(typographyLocal)).l;
                                f6_2.b(notice, null, ((r0.o0) composer.k(colorsLocal)).a, 0L, null, null, 0L, null,
                                        0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                                // A row with 8 spacing holds the two buttons inside the notice
                                // column.
                                w1_2 buttonRowPolicy = v1_2.a(u.h_2.h(8), rowAlignment, composer, 6);
                                int buttonRowKeyHash = Long.hashCode(composer.T);
                                u0.j1_2 buttonRowLocals = composer.m();
                                k1.q_2 buttonRowModifier = k1.a_2.c(modifier, composer);
                                composer.e0();
                                if (composer.S) {
                                    composer.l(factory);
                                } else {
                                    composer.o0();
                                }
                                u0.q_2.A(policySetter, buttonRowPolicy, composer);
                                u0.q_2.A(localsSetter, buttonRowLocals, composer);
                                u0.k_2.h(buttonRowKeyHash, composer, hashSetter, composer, hashApplier);
                                u0.q_2.A(modifierSetter, buttonRowModifier, composer);
                                // The first button's action pairs the snapshot with the selected
                                // state using code 1. Its label is a ContentLambda that receives
                                // libraryCopy, which may be null.
                                boolean snapshotChanged = composer.i(snapshot);
                                Object replaceAction = composer.Q();
                                u0.w0_2 selectedRef;
                                // When the action is reused, selectedRef is still assigned here
                                // because the save action below passes it along.
                                if (!snapshotChanged && replaceAction != empty) {
                                    selectedRef = selected;
                                } else {
                                    replaceAction = new StateSetter2(snapshot, selectedRef = selected, 1);
                                    composer.l0(replaceAction);
                                }
                                x3_2.b((d6.a_2) replaceAction, null, false, null, null, null, null, null,
                                        e1.q_2.d(1192879922, new ContentLambda(13, libraryCopy), composer), composer,
                                        805306368, 510);
                                // The key checks are joined with the non-short-circuit |, so i, i
                                // and h are all evaluated on every pass. The save action is
                                // rebuilt if any of them reports a change or nothing is stored
                                // yet.
                                boolean saveChanged = composer.i(ledProject) | composer.i(snapshot)
                                        | composer.h(saved);
                                Object cachedSave = composer.Q();
                                Object saveAction;
                                if (!saveChanged && cachedSave != empty) {
                                    snapshotRef = snapshot;
                                    projectRef = ledProject;
                                    saveAction = cachedSave;
                                } else {
                                    // The save action carries the project, the snapshot, the saved
                                    // flag and the selected state. Because saved is one of the
                                    // keys, toggling saved rebuilds the action with the new flag.
                                    saveAction = new ActionLambda(projectRef = ledProject, snapshotRef = snapshot, saved,
                                            selectedRef, 1);
                                    composer.l0(saveAction);
                                }
                                // The label content also receives saved, so the button's label can
                                // follow the same flag as its action.
                                x3_2.g((d6.a_2) saveAction, null, false, null, null, null, null,
                                        e1.q_2.d(-1148151244, new ActionButtonLabel(2, saved), composer), composer,
                                        805306368, 510);
                                // These three calls close, in order, the button row, the notice
                                // column and the b0 group opened for this branch.
                                composer.q(true);
                                composer.q(true);
                                composer.q(false);
                            } else {
                                snapshotRef = snapshot;
                                projectRef = ledProject;
                                composer.b0(-1841809223);
                                composer.q(false);
                            }
                            // The screen list is emitted for every selected snapshot, whatever the
                            // value of newer.
                            SheetComposables.ScreenList(screens, composer, 0);
                            // The gear block is emitted only when the snapshot has gear entries.
                            // With an empty gear list, only an empty b0 group is opened and
                            // closed.
                            if (!gear.isEmpty()) {
                                composer.b0(-1841686990);
                                // The gear count and the two strings are passed to u0.k_2.b to
                                // form the heading text.
                                String gearTitle = u0.k_2.b(gear.size(), "SAVED GEAR (", ")");
                                v2.o0 gearTitleStyle = ((p6_2) composer.k(typographyLocal)).o;
                                f6_2.b(gearTitle, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null,
                                        0L, 0, false, 0, 0, gearTitleStyle, composer, 0, 0, 131066);
                                // The gear list gets a fixed height constraint and a modifier
                                // built from o.m_2.p(composer), so a long gear list does not grow
                                // the sheet without limit.
                                k1.q_2 gearListModifier = o.m_2.t(a2_2.g(a2_2.d(modifier, 1.0F), 0.0F, 220, 1),
                                        o.m_2.p(composer), false, 14);
                                u.w_2 gearListPolicy = u.u_2.a(u.h_2.c, columnAlignment, composer, 0);
                                int gearKeyHash = Long.hashCode(composer.T);
                                u0.j1_2 gearLocals = composer.m();
                                k1.q_2 gearMaterialized = k1.a_2.c(gearListModifier, composer);
                                composer.e0();
                                if (composer.S) {
                                    composer.l(factory);
                                } else {
                                    composer.o0();
                                }
                                u0.q_2.A(policySetter, gearListPolicy, composer);
                                u0.q_2.A(localsSetter, gearLocals, composer);
                                u0.k_2.h(gearKeyHash, composer, hashSetter, composer, hashApplier);
                                u0.q_2.A(modifierSetter, gearMaterialized, composer);
                                composer.b0(-1107515003);
                                // Each entry produces one row node containing its name with a
                                // weight of 1 and its count as text. The q(true) at the end of the
                                // loop body closes that row.
                                for (SnapshotGearEntry entry : (List<SnapshotGearEntry>) gear) {
                                    k1.q_2 entryModifier = u.b_2.B(a2_2.d(modifier, 1.0F), 0.0F, 3, 1);
                                    w1_2 entryPolicy = v1_2.a(u.h_2.a, rowAlignment, composer, 0);
                                    int entryKeyHash = Long.hashCode(composer.T);
                                    u0.j1_2 entryLocals = composer.m();
                                    k1.q_2 entryMaterialized = k1.a_2.c(entryModifier, composer);
                                    k2.e_2 entryFactory = k2.f_2.b;
                                    composer.e0();
                                    if (composer.S) {
                                        composer.l(entryFactory);
                                    } else {
                                        composer.o0();
                                    }
                                    u0.q_2.A(k2.f_2.f, entryPolicy, composer);
                                    u0.q_2.A(k2.f_2.e, entryLocals, composer);
                                    Integer boxedEntryHash = entryKeyHash;
                                    u0.q_2.A(k2.f_2.g, boxedEntryHash, composer);
                                    u0.q_2.w(composer, k2.f_2.h);
                                    u0.q_2.A(k2.f_2.d, entryMaterialized, composer);
                                    String entryName = entry.name;
                                    n2 entryTypography = q6_2.a;
                                    v2.o0 entryStyle = ((p6_2) composer.k(entryTypography)).l;
                                    if (!(weight > 0.0)) {
                                        v.a_2.a("invalid weight; must be greater than zero");
                                    }
                                    f6_2.b(entryName, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                                            false, 0, 0, entryStyle, composer, 0, 0, 131068);
                                    f6_2.b(String.valueOf(entry.count), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                            false, 0, 0, ((p6_2) composer.k(entryTypography)).l, composer, 0, 0,
                                            131070);
                                    composer.q(true);
                                }
                                // These calls close, in order, the per-entry b0 group, the gear
                                // column and the gear block's b0 group.
                                composer.q(false);
                                composer.q(true);
                                composer.q(false);
                            } else {
                                composer.b0(-1840972967);
                                composer.q(false);
                            }
                            // Only the size of screens matters for this sentence. Any count above
                            // 1 takes the group wording: for example, 3 screens passes 3 with "a
                            // new screen group (" and " screens)" to u0.k_2.b. A count of 1, or an
                            // empty list, gives "a new screen".
                            int screenCount = screens.size();
                            String description = u0.k_2.d("Adds ",
                                    screenCount > 1 ? u0.k_2.b(screenCount, "a new screen group (", " screens)")
                                            : "a new screen",
                                    " to this project, placed to the right of your existing screens. Wiring is laid out fresh.");
                            v2.o0 descriptionStyle = ((p6_2) composer.k(q6_2.a)).l;
                            f6_2.b(description, null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L,
                                    0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);
                            // The Add action keys on the project, the snapshot and the onDone
                            // callback. The callback is checked with g rather than i, and all
                            // three checks run because | is used.
                            boolean addChanged = composer.i(projectRef) | composer.i(snapshotRef)
                                    | composer.g(onDoneCallback);
                            Object addAction = composer.Q();
                            if (addChanged || addAction == empty) {
                                // The Add action is an e1.b_2 built from projectRef, snapshotRef
                                // and onDoneCallback with code 25. It is the one action in this
                                // branch that receives onDone.
                                addAction = new e1.b_2(projectRef, snapshotRef, onDoneCallback, 25);
                                composer.l0(addAction);
                            }
                            // Unlike the other buttons, this one gets a full-width modifier. Its
                            // two trailing integer arguments differ from the other buttons' calls
                            // to match.
                            x3_2.b((d6.a_2) addAction, a2_2.d(modifier, 1.0F), false, null, null, null, null, null,
                                    SheetComposables.addLabel, composer, 805306416, 508);
                            // Closes the b0 group opened at the start of the non-null branch. The
                            // q(true) after the if/else then closes the outer column for both
                            // branches.
                            composer.q(false);
                        } else {
                            // The null-snapshot branch: a header row with the title and a menu
                            // box, an optional message, then the library list.
                            composer.b0(-1848709482);
                            w1_2 headerPolicy = v1_2.a(u.h_2.a, headerAlignment, composer, 48);
                            int headerKeyHash = Long.hashCode(composer.T);
                            u0.j1_2 headerLocals = composer.m();
                            k1.q_2 headerModifier = k1.a_2.c(modifier, composer);
                            composer.e0();
                            if (composer.S) {
                                composer.l(nodeFactory);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(setPolicy, headerPolicy, composer);
                            u0.q_2.A(setLocals, headerLocals, composer);
                            u0.k_2.h(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            u0.q_2.A(setModifier, headerModifier, composer);
                            n2 typographyLocal = q6_2.a;
                            v2.o0 titleStyle = ((p6_2) composer.k(typographyLocal)).h;
                            z2.k_2 titleWeight = z2.k_2.h;
                            if (!(1.0F > 0.0)) {
                                v.a_2.a("invalid weight; must be greater than zero");
                            }
                            f6_2.b("Add from Snapshot", new u.f1_2(1.0F, true), 0L, 0L, titleWeight, null, 0L, null,
                                    0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131004);
                            // Whether the menu is open is kept in a state holder created from
                            // Boolean.FALSE on the first pass. The same holder is reused
                            // afterwards, so the menu starts closed and keeps its value across
                            // passes.
                            Object menuOpenCached = composer.Q();
                            if (menuOpenCached == empty) {
                                menuOpenCached = u0.q_2.t(Boolean.FALSE);
                                composer.l0(menuOpenCached);
                            }
                            u0.w0_2 menuOpen = (u0.w0_2) menuOpenCached;
                            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
                            int boxKeyHash = Long.hashCode(composer.T);
                            u0.j1_2 boxLocals = composer.m();
                            k1.q_2 boxModifier = k1.a_2.c(modifier, composer);
                            composer.e0();
                            if (composer.S) {
                                composer.l(nodeFactory);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(setPolicy, boxPolicy, composer);
                            u0.q_2.A(setLocals, boxLocals, composer);
                            u0.k_2.h(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            u0.q_2.A(setModifier, boxModifier, composer);
                            // Opening and closing use two StateSetter objects on menuOpen, with
                            // codes 26 and 21. Each is built once and reused.
                            Object openMenu = composer.Q();
                            if (openMenu == empty) {
                                openMenu = new StateSetter(menuOpen, 26);
                                composer.l0(openMenu);
                            }
                            x3_2.h((d6.a_2) openMenu, null, false, null, null, null, SheetComposables.menuIcon,
                                    composer, 805306374, 510);
                            // The menu's first argument is read from menuOpen on this pass, so a
                            // change to that state shows up as a different value on the next pass.
                            boolean expanded = (Boolean) menuOpen.getValue();
                            Object closeMenu = composer.Q();
                            if (closeMenu == empty) {
                                closeMenu = new StateSetter(menuOpen, 21);
                                composer.l0(closeMenu);
                            }
                            u0.w0_2 messageRef;
                            u0.w0_2 libraryRef;
                            // The menu content receives the menu callback, the library state, the
                            // coroutine scope, the result callback, menuOpen and messageState. The
                            // inline assignments keep libraryRef and messageRef for the reads
                            // further down.
                            r0.l_2.a(expanded, (d6.a_2) closeMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                                    e1.q_2.d(47721555, new ProductSheetContent(menuCallback, libraryRef = library,
                                            coroutineScope, resultCallback, menuOpen, messageRef = messageState),
                                            composer),
                                    composer, 48, 2044);
                            // These calls close the menu box, then the header row.
                            composer.q(true);
                            composer.q(true);
                            // The message line is emitted only while messageState holds a non-null
                            // string. Its text is read on every pass, and each outcome has its own
                            // b0 group.
                            String message = (String) messageRef.getValue();
                            if (message == null) {
                                composer.b0(-1847002003);
                                composer.q(false);
                            } else {
                                composer.b0(-1847002002);
                                v2.o0 messageStyle = ((p6_2) composer.k(typographyLocal)).l;
                                f6_2.b(message, null, ((r0.o0) composer.k(r0.p0.a)).a, 0L, null, null, 0L, null, 0L,
                                        0, false, 0, 0, messageStyle, composer, 0, 0, 131066);
                                composer.q(false);
                            }
                            // The library list is full width with a fixed height constraint.
                            k1.q_2 listModifier = a2_2.g(a2_2.d(modifier, 1.0F), 0.0F, 520, 1);
                            // The list content is rebuilt when the library state object itself
                            // changes (checked with g), or when i reports a change for either list
                            // or for the project.
                            boolean libraryChanged = composer.g(libraryRef);
                            List undoList = undoStack;
                            boolean listsChanged = libraryChanged | composer.i(undoList);
                            List redoList = this.redoStack;
                            boolean contentChanged = listsChanged | composer.i(redoList) | composer.i(ledProject);
                            Object listContent = composer.Q();
                            // u.p_2 receives both lists, the library state, the selected state,
                            // itemState and the project. The selected state is the same object
                            // whose null value chose this branch.
                            if (contentChanged || listContent == empty) {
                                u.p_2 content = new u.p_2(undoList, redoList, libraryRef, selected, itemState,
                                        ledProject);
                                composer.l0(content);
                                listContent = content;
                            }
                            q3.h_2.b(listModifier, null, null, null, null, null, false, null, (d6.c_2) listContent,
                                    composer, 6, 510);
                            // Closes this branch's b0 group. The q(true) that follows closes the
                            // outer column opened at the first e0.
                            composer.q(false);
                        }
                        composer.q(true);
                    } else {
                        // The skip path for variant 1: nothing is emitted, and the fields are cast
                        // but not read.
                        composer.W();
                    }
                    return o5.x_2.a;
                }
        }
    }
}
