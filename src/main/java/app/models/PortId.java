/*
 * Value type naming a signal port by processor index, switch number and port number, compared on
 * all three fields. createPanel turns it and a panel chain into a SignalPortAssignment.
 */
package app.models;

import a3.HashHelper;
import app.graphics.path.CollectionsKt;
import e6.Intrinsics;

import java.util.List;

public final class PortId {
    public final int processorIndex;
    public final int portNumber;
    public final int switchNum;

    /**
     * The argument order puts switchNum before portNumber, unlike the field declarations.
     */
    public PortId(final int processorIndex, final int switchNum, final int portNumber) {
        this.processorIndex = processorIndex;
        this.switchNum = switchNum;
        this.portNumber = portNumber;
    }

    /**
     * Maps switchNum to sections A to H using switchNum - 1 clamped to 0..7, so 0 or a negative
     * gives A and 9 or more gives H. processorIndex and portNumber pass through unchanged.
     */
    public final SignalPortAssignment createPanel(final List list) {
        Intrinsics.checkNotNullParameter(list, "panelChain");
        return new SignalPortAssignment(new XdPortId(this.processorIndex, (GuestSectionSection)CollectionsKt.listOf(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B, GuestSectionSection.C, GuestSectionSection.D, GuestSectionSection.E, GuestSectionSection.F, GuestSectionSection.G, GuestSectionSection.H}).get(Math.max(0, Math.min(7, this.switchNum - 1))), this.portNumber), list);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PortId)) {
            return false;
        }
        final PortId portId = (PortId)o;
        return this.processorIndex == portId.processorIndex && this.switchNum == portId.switchNum && this.portNumber == portId.portNumber;
    }

    /**
     * Mixes the same three fields that equals compares.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.portNumber) + HashHelper.combine(this.switchNum, Integer.hashCode(this.processorIndex) * 31, 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("HeliosPortID(processorIndex=");
        sb.append(this.processorIndex);
        sb.append(", switchNum=");
        sb.append(this.switchNum);
        sb.append(", portNumber=");
        sb.append(this.portNumber);
        sb.append(")");
        return sb.toString();
    }
}
