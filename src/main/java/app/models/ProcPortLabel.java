/*
 * Immutable value that pairs a processor number, stored as a double, with a port id that must be
 * non-null.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class ProcPortLabel {
    public final double procNumber;
    public final XdPortId portID;

    public ProcPortLabel(double procNumber, XdPortId portID) {
        Intrinsics.checkNotNullParameter(portID, "portID");
        this.procNumber = procNumber;
        this.portID = portID;
    }

    public final double getProcNumber() {
        return this.procNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcPortLabel)) {
            return false;
        }
        ProcPortLabel procPortLabel = (ProcPortLabel) obj;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. Double.hashCode in
        // hashCode agrees with this, so equal labels hash alike.
        if (Double.compare(this.procNumber, procPortLabel.procNumber) != 0 || !Intrinsics.areEqual(this.portID, procPortLabel.portID)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The processor hash is multiplied by 31 and the port id's hash is added.
        return this.portID.hashCode() + (Double.hashCode(this.procNumber) * 31);
    }

    @Override
    public final String toString() {
        return "ProcPortLabel(procNumber=" + this.procNumber + ", portID=" + this.portID + ")";
    }
}
