/*
 * Builds the body of a modal bottom sheet for exporting a summary PDF. It shows a title and a
 * per-breakout toggle. When that toggle is on, it lays out an editor for naming, adding, renaming
 * and removing breakouts, plus one assignment row per screen; otherwise it shows a single
 * gear-list toggle. Warnings and any error message follow, then a full-width export button. Each
 * callback is cached through Composer.Q and Composer.l0, and is rebuilt only when the sentinel
 * u0.j_2.a comes back or a tracked input reports a change.
 */
package app.ui;

import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import androidx.compose.runtime.MutableState;
import app.compose2.ResetStateAction;
import app.compose2.StateCleanupTask;
import app.coroutine.TextLayoutLambda;
import app.models.LedProject;
import app.models.SummaryBreakout;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ExportSheetContent implements Function3 {
    /**
     * Ordered list of breakouts, iterated for the editor rows and handed to the add, rename,
     * remove, assign and export callbacks.
     */
    public final i1.t_2 breakouts;
    /**
     * Shown as the numerator of the assignment header and not recounted here.
     */
    public final int assignedCount;
    /**
     * Each element is a Pair of screen UUID and display name.
     */
    public final List screens;
    /**
     * When false and breakouts exist, the sheet shows the "Assign every screen" caption.
     */
    public final boolean allAssigned;
    public final boolean hasLedScreens;
    /**
     * Enables the export button only together with showHint being false.
     */
    public final boolean hasExportWarning;
    public final CoroutineScope scope;
    public final LedProject project;
    public final v2.m0_2 settings;
    public final Function1 onExport;
    public final Function0 onCancel;
    public final MutableState showBreakouts;
    public final MutableState showGearList;
    /**
     * Text of the new-breakout name field; the add button stays disabled while it is blank.
     */
    public final MutableState exportName;
    /**
     * Looked up by screen UUID to find the assigned breakout UUID; shared with the remove, assign
     * and export callbacks.
     */
    public final i1.w_2 assignments;
    /**
     * Holds the text of the error caption; null hides it.
     */
    public final MutableState errorMessage;
    /**
     * While true, the export button is disabled.
     */
    public final MutableState showHint;

    public ExportSheetContent(i1.t_2 breakouts, int assignedCount, List screens, boolean allAssigned, boolean hasLedScreens, boolean hasExportWarning, CoroutineScope scope, LedProject project, v2.m0_2 settings, Function1 onExport, Function0 onCancel, MutableState showBreakouts, MutableState showGearList, MutableState exportName, i1.w_2 assignments, MutableState errorMessage, MutableState showHint) {
        this.breakouts = breakouts;
        this.assignedCount = assignedCount;
        this.screens = screens;
        this.allAssigned = allAssigned;
        this.hasLedScreens = hasLedScreens;
        this.hasExportWarning = hasExportWarning;
        this.scope = scope;
        this.project = project;
        this.settings = settings;
        this.onExport = onExport;
        this.onCancel = onCancel;
        this.showBreakouts = showBreakouts;
        this.showGearList = showGearList;
        this.exportName = exportName;
        this.assignments = assignments;
        this.errorMessage = errorMessage;
        this.showHint = showHint;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        u.x_2 ColumnScope = (u.x_2) receiver;
        u0.f0_2 Composer = (u0.f0_2) composerObj;
        int changed = (Integer) changedObj;
        k1.h_2 alignment = k1.b_2.n;
        Intrinsics.checkNotNullParameter(ColumnScope, "$this$ModalBottomSheet");
        k2.f2_2 applier = Composer.a;
        // When the changed-bit check fails, the whole sheet body is skipped after Composer.W, so
        // nothing below runs.
        if (!Composer.T(changed & 1, (changed & 0x11) != 16)) {
            Composer.W();
            return Unit.INSTANCE;
        }
        k1.n_2 Fill = k1.n_2.a;
        k1.q_2 Modifier = u.b_2.D(u.b_2.B(o.m_2.t(u.a2_2.d(Fill, 1.0f), o.m_2.p(Composer), false, 14), 20, 0.0f, 2), 0.0f, 0.0f, 0.0f, 28, 7);
        u.w_2 box = u.u_2.a(u.h_2.c, k1.b_2.p, Composer, 0);
        int keyHash = Long.hashCode(Composer.T);
        u0.j1_2 localMap = Composer.m();
        k1.q_2 materializedModifier = k1.a_2.c(Modifier, Composer);
        k2.g_2.a.getClass();
        k2.e_2 nodeFactory = k2.f_2.b;
        // The sequence from Composer.e0 through the modifier setter is repeated for the breakout
        // row and for each breakout item, reusing nodeFactory, nodeSetter and recompose from here.
        Composer.e0();
        if (Composer.S) {
            Composer.l(nodeFactory);
        } else {
            Composer.o0();
        }
        u0.q_2.A(k2.f_2.f, box, Composer);
        u0.q_2.A(k2.f_2.e, localMap, Composer);
        Integer boxedKeyHash = Integer.valueOf(keyHash);
        k2.d_2 nodeSetter = k2.f_2.g;
        u0.q_2.A(nodeSetter, boxedKeyHash, Composer);
        k2.c_2 recompose = k2.f_2.h;
        u0.q_2.w(Composer, recompose);
        u0.q_2.A(k2.f_2.d, materializedModifier, Composer);
        r0.f6_2.b("Summary PDF", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, ((r0.p6_2) Composer.k(r0.q6_2.a)).h, Composer, 1572870, 0, 131006);
        u.b_2.g(u.a2_2.f(Fill, 10), Composer);
        MutableState showBreakouts = this.showBreakouts;
        // Read once here for the toggle's checked value; the branch below reads the same state
        // again.
        boolean breakoutsEnabled = ((Boolean) showBreakouts.getValue()).booleanValue();
        Object toggleBreakouts = Composer.Q();
        u0.c_2 emptyMarker = u0.j_2.a;
        MutableState showGearList = this.showGearList;
        // Built only when Composer.Q hands back the sentinel, since no other input is tracked for
        // this toggle.
        if (toggleBreakouts == emptyMarker) {
            toggleBreakouts = new ResetStateAction(showBreakouts, showGearList, 3);
            Composer.l0(toggleBreakouts);
        }
        // The toggle callback was built with both showBreakouts and showGearList.
        SheetComposables.LabeledText("Export for Breakout", "Generate one PDF per breakout, each scoped to only the screens assigned to it,individualized stats, grid previews, wiring diagrams, and gear list.", breakoutsEnabled, (Function1) toggleBreakouts, Composer, 3078);
        r0.x3_2.e(u.b_2.B(Fill, 0.0f, 8, 1), (float) 0.5d, 0L, Composer, 54, 4);
        i1.t_2 breakouts = this.breakouts;
        i1.w_2 assignments = this.assignments;
        // Chooses between the breakout editor and the gear-list toggle.
        if (((Boolean) showBreakouts.getValue()).booleanValue()) {
            Composer.b0(728986549);
            SheetComposables.ColorLabel("BREAKOUTS", Composer, 6);
            u.w1_2 rowScope = u.v1_2.a(u.h_2.h(8), alignment, Composer, 54);
            int rowKeyHash = Long.hashCode(Composer.T);
            u0.j1_2 rowLocalMap = Composer.m();
            k1.q_2 rowModifier = k1.a_2.c(Fill, Composer);
            Composer.e0();
            if (Composer.S) {
                Composer.l(nodeFactory);
            } else {
                Composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowScope, Composer);
            u0.q_2.A(k2.f_2.e, rowLocalMap, Composer);
            u0.k_2.h(rowKeyHash, Composer, nodeSetter, Composer, recompose);
            u0.q_2.A(k2.f_2.d, rowModifier, Composer);
            MutableState exportName = this.exportName;
            String name = (String) exportName.getValue();
            double weight = 1;
            // weight is the constant 1, so this check always passes; the same holds at the
            // item-row check below.
            if (!(weight > 0.0d)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 nameWeight = new u.f1_2(1.0f, true);
            Object onNameChange = Composer.Q();
            if (onNameChange == emptyMarker) {
                onNameChange = new PreferenceUpdater(exportName, 2);
                Composer.l0(onNameChange);
            }
            SheetComposables.TextField(name, (Function1) onNameChange, nameWeight, false, null, null, SheetComposables.LocalCatalogItemRow, null, null, null, true, 0, Composer, 1572912, 384, 12216);
            Object addBreakout = Composer.Q();
            if (addBreakout == emptyMarker) {
                addBreakout = new BreakoutAdder(breakouts, exportName);
                Composer.l0(addBreakout);
            }
            // Enabled only while the name is non-blank, so both "" and "  " disable the button.
            r0.x3_2.b((Function0) addBreakout, null, !StringsKt.isBlank((String) exportName.getValue()), null, null, null, null, null, SheetComposables.AddBreakoutContent, Composer, 805306374, 506);
            Composer.q(true);
            Composer.b0(2101744048);
            // index tracks each breakout's position and is captured by its rename and remove
            // callbacks.
            ListIterator iterator = breakouts.listIterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index goes negative only after overflowing past Integer.MAX_VALUE; that case
                // throws instead of passing a wrong position on.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SummaryBreakout breakout = (SummaryBreakout) item;
                k1.q_2 itemModifier = u.b_2.D(Fill, 0.0f, 6, 0.0f, 0.0f, 13);
                u.w1_2 itemRow = u.v1_2.a(u.h_2.h(8), alignment, Composer, 54);
                int itemKeyHash = Long.hashCode(Composer.T);
                u0.j1_2 itemLocalMap = Composer.m();
                k1.q_2 itemMaterialized = k1.a_2.c(itemModifier, Composer);
                Composer.e0();
                if (Composer.S) {
                    Composer.l(nodeFactory);
                } else {
                    Composer.o0();
                }
                u0.q_2.A(k2.f_2.f, itemRow, Composer);
                u0.q_2.A(k2.f_2.e, itemLocalMap, Composer);
                u0.q_2.A(k2.f_2.g, Integer.valueOf(itemKeyHash), Composer);
                u0.q_2.w(Composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, itemMaterialized, Composer);
                if (!(weight > 0.0d)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                u.f1_2 itemWeight = new u.f1_2(1.0f, true);
                // The non-short-circuit | calls both Composer.e and Composer.i on every pass,
                // whatever the first returns; a new rename callback is built when either reports a
                // change.
                boolean renameChanged = Composer.e(index) | Composer.i(breakout);
                Object onRename = Composer.Q();
                if (renameChanged || onRename == emptyMarker) {
                    onRename = new TextLayoutLambda(breakouts, index, breakout, 4);
                    Composer.l0(onRename);
                }
                SheetComposables.TextField(breakout.name, (Function1) onRename, itemWeight, false, null, null, null, null, null, null, true, 0, Composer, 0, 384, 12280);
                boolean removeChanged = Composer.e(index) | Composer.i(breakout);
                Object onRemove = Composer.Q();
                if (removeChanged || onRemove == emptyMarker) {
                    // The remove callback also gets assignments, along with the index and breakout
                    // it acts on.
                    onRemove = new StateCleanupTask(breakouts, index, assignments, breakout);
                    Composer.l0(onRemove);
                }
                r0.x3_2.h((Function0) onRemove, null, false, null, null, null, SheetComposables.LocalCatalogGroupStyle, Composer, 805306368, 510);
                Composer.q(true);
                index = nextIndex;
            }
            Composer.q(false);
            u.b_2.g(u.a2_2.f(Fill, 14), Composer);
            List screens = this.screens;
            int size = screens.size();
            // With assignedCount 3 and five screens, the header reads "ASSIGN SCREENS (3 / 5)".
            SheetComposables.ColorLabel("ASSIGN SCREENS (" + this.assignedCount + " / " + size + ")", Composer, 0);
            Composer.b0(2101771518);
            for (Pair pair : (List<Pair>) screens) {
                UUID screenId = (UUID) pair.component1();
                String screenName = (String) pair.component2();
                // Null when the screen has no entry in assignments.
                UUID assignedBreakout = (UUID) assignments.get(screenId);
                boolean screenChanged = Composer.i(screenId);
                Object onAssign = Composer.Q();
                // Rebuilt only when the screen UUID changes; the callback captures assignments and
                // screenId.
                if (screenChanged || onAssign == emptyMarker) {
                    onAssign = new u.j1_2(16, assignments, screenId);
                    Composer.l0(onAssign);
                }
                SheetComposables.AssignmentRow(screenName, breakouts, assignedBreakout, (Function1) onAssign, Composer, 48);
            }
            Composer.q(false);
            // At most one caption shows: an empty breakout list takes precedence over unassigned
            // screens, and nothing is shown once breakouts exist and all screens are assigned.
            if (breakouts.isEmpty()) {
                Composer.b0(730693874);
                SheetComposables.Caption2("Add at least one breakout.", Composer, 6);
                Composer.q(false);
            } else if (!this.allAssigned) {
                Composer.b0(730795678);
                SheetComposables.Caption2("Assign every screen to a breakout to continue.", Composer, 6);
                Composer.q(false);
            } else {
                Composer.b0(730889856);
                Composer.q(false);
            }
            Composer.q(false);
        } else {
            Composer.b0(730922220);
            // Checked value of the gear-list toggle, read from showGearList.
            boolean gearListByScreen = ((Boolean) showGearList.getValue()).booleanValue();
            Object toggleGearList = Composer.Q();
            if (toggleGearList == emptyMarker) {
                toggleGearList = new PreferenceUpdater(showGearList, 1);
                Composer.l0(toggleGearList);
            }
            SheetComposables.LabeledText("Generate gear list by screen", "Split the gear list into per-screen sections of auto-calculated items, plus a separate section for manual additions.", gearListByScreen, (Function1) toggleGearList, Composer, 3078);
            Composer.q(false);
        }
        // The caption shows only when hasLedScreens is false; both branches end at the shared
        // Composer.q(false) below.
        if (this.hasLedScreens) {
            Composer.b0(731399744);
        } else {
            Composer.b0(2101801786);
            SheetComposables.Caption2("Add at least one LED screen to export a PDF.", Composer, 6);
        }
        Composer.q(false);
        MutableState errorMessage = this.errorMessage;
        String error = (String) errorMessage.getValue();
        // A non-null message is shown as it is, under the warnings.
        if (error == null) {
            Composer.b0(731420203);
        } else {
            Composer.b0(731420204);
            SheetComposables.Caption2(error, Composer, 0);
        }
        Composer.q(false);
        u.b_2.g(u.a2_2.f(Fill, 16), Composer);
        MutableState showHint = this.showHint;
        // Example: hasExportWarning true and showHint false enables the button, while showHint
        // true disables it whatever the warning flag.
        boolean exportEnabled = this.hasExportWarning && !((Boolean) showHint.getValue()).booleanValue();
        k1.q_2 fillWidth = u.a2_2.d(Fill, 1.0f);
        CoroutineScope scope = this.scope;
        // The | operator evaluates every check, and the export callback is rebuilt when any of
        // scope, project, settings, onExport or onCancel reports a change.
        boolean exportChanged = Composer.i(scope) | Composer.i(this.project) | Composer.g(this.settings) | Composer.g(this.onExport) | Composer.g(this.onCancel);
        Object onExportClick = Composer.Q();
        if (exportChanged || onExportClick == emptyMarker) {
            // The callback receives the error and hint states and both toggles, along with the
            // data the export needs.
            onExportClick = new ExportDropdownLambdas(scope, showHint, errorMessage, this.project, breakouts, assignments, this.settings, this.onExport, this.onCancel, showBreakouts, showGearList);
            Composer.l0(onExportClick);
        }
        // The button fills the width, and its content is built from showHint and showBreakouts.
        r0.x3_2.b((Function0) onExportClick, fillWidth, exportEnabled, null, null, null, null, null, e1.q_2.d(-1797284014, new ExportButtonContent(showHint, showBreakouts, 1), Composer), Composer, 805306416, 504);
        Composer.q(true);
        return Unit.INSTANCE;
    }
}
