/*
 * Copies five pieces of sheet state back into a LedProject as a coroutine step: two booleans, the
 * snapshots held by the breakouts list and the assignments map, and the name text. Each value is
 * first compared with the project's current flow value and written to the matching project state
 * only when they differ. The body has no suspension point, so one call to invokeSuspend does all
 * the work.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.models.LedProject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsSyncJob extends SuspendLambda implements Function2 {
    public final LedProject project;
    public final i1.t_2 breakouts;
    public final i1.w_2 assignments;
    public final MutableState showExport;
    public final MutableState showGearList;
    public final MutableState exportName;

    public SettingsSyncJob(LedProject project, i1.t_2 breakouts, i1.w_2 assignments, MutableState showExport, MutableState showGearList, MutableState exportName, Continuation completion) {
        super(2, completion);
        this.project = project;
        this.breakouts = breakouts;
        this.assignments = assignments;
        this.showExport = showExport;
        this.showGearList = showGearList;
        this.exportName = exportName;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh job for this scope and continuation and runs its body at once; the result
        // is always Unit.
        SettingsSyncJob job = (SettingsSyncJob) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState showGearListState = this.showGearList;
        MutableState exportNameState = this.exportName;
        return new SettingsSyncJob(this.project, this.breakouts, this.assignments, this.showExport, showGearListState, exportNameState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any state is read.
        ResultKt.throwOnFailure(result);
        State showExportValue = this.showExport;
        boolean currentShowExport = (Boolean) showExportValue.getValue();
        LedProject project = this.project;
        // Writing only on a difference keeps project.markChanged from firing when showExport
        // already matches wiringModeFlow; for example, both true leaves the project untouched.
        if (currentShowExport != ((Boolean) project.wiringModeFlow.d.getValue()).booleanValue()) {
            Boolean value = (Boolean) showExportValue.getValue();
            value.booleanValue();
            s6.c0_2 flow = project.wiringModeState;
            flow.getClass();
            flow.i(null, value);
            project.markChanged();
        }
        State showGearListValue = this.showGearList;
        // showGearList is mirrored into lockModeState in the same way.
        if (((Boolean) showGearListValue.getValue()).booleanValue() != ((Boolean) project.lockModeFlow.d.getValue()).booleanValue()) {
            Boolean value = (Boolean) showGearListValue.getValue();
            value.booleanValue();
            s6.c0_2 flow = project.lockModeState;
            flow.getClass();
            flow.i(null, value);
            project.markChanged();
        }
        i1.t_2 breakoutsValue = this.breakouts;
        // Compares the c field of the snapshot from i1.u_2.h with catalogFilterFlow's value using
        // equals, not identity.
        if (!Intrinsics.areEqual(i1.u_2.h(breakoutsValue).c, project.catalogFilterFlow.d.getValue())) {
            a1.c_2 template = i1.u_2.h(breakoutsValue).c;
            Intrinsics.checkNotNullParameter(template, "v");
            s6.c0_2 flow = project.catalogFilterState;
            flow.getClass();
            flow.i(null, template);
            project.markChanged();
        }
        i1.w_2 session = this.assignments;
        // The c field of the assignments snapshot is mirrored into colorMapState.
        if (!Intrinsics.areEqual(session.e().c, project.colorMapFlow.d.getValue())) {
            z0.d_2 snapshot = session.e().c;
            Intrinsics.checkNotNullParameter(snapshot, "v");
            s6.c0_2 flow = project.colorMapState;
            flow.getClass();
            flow.i(null, snapshot);
            project.markChanged();
        }
        State exportNameValue = this.exportName;
        // If the name is null while the notes differ, the not-null check below throws before
        // notesState is written.
        if (!Intrinsics.areEqual((String) exportNameValue.getValue(), project.notesFlow.d.getValue())) {
            String value = (String) exportNameValue.getValue();
            Intrinsics.checkNotNullParameter(value, "v");
            s6.c0_2 flow = project.notesState;
            flow.getClass();
            flow.i(null, value);
        }
        return Unit.INSTANCE;
    }
}
