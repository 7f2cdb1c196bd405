/*
 * Holds an immutable pair of a wall processor and an optional processor snapshot, compared by
 * value. Equality checks both fields with null-aware comparisons. The hash is the proc hash times
 * 31 plus the snapshot hash, using 0 when the snapshot is null. A null proc is rejected at
 * construction, which lets hashCode call proc.hashCode() without a check.
 */
package app.ui;

public final class ProcLiveState {
    public final app.status.WallProcessor proc;
    public final app.status.ProcessorSnapshot snap;
    public ProcLiveState(app.status.WallProcessor wallProcessor, app.status.ProcessorSnapshot processorSnapshot) {
        e6.Intrinsics.checkNotNullParameter(wallProcessor, "proc");
        this.proc = wallProcessor;
        this.snap = processorSnapshot;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcLiveState)) {
            return false;
        }
        ProcLiveState procLiveState = (ProcLiveState) obj;
        if (!e6.Intrinsics.areEqual(this.proc, procLiveState.proc)) {
            return false;
        }
        if (!e6.Intrinsics.areEqual(this.snap, procLiveState.snap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.proc.hashCode() * 31;
        app.status.ProcessorSnapshot processorsnapshot = this.snap;
        return i + (processorsnapshot == null ? 0 : processorsnapshot.hashCode());
    }

    @Override
    public final String toString() {
        return "ProcLive(proc=" + this.proc + ", snap=" + this.snap + ")";
    }
}
