/*
 * Record of one processor unit: its numbers, processor type, raster size, port usage, screens,
 * group position, and optional mirror and clone links, all in final fields. A short constructor
 * fills the clone, assignment and hand-assigned fields with empty defaults. copy rebuilds a unit
 * from another, taking a few fields from its arguments or, where a mask bit is set, from the
 * source. equals and hashCode cover all fifteen fields, so two units are equal only when every one
 * matches.
 */
package app.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.EmptySet;

public final class ProcessorUnit {
    public final double number;
    public final double autoNumber;
    public final ProcessorType processorType;
    public final int rasterWidth;
    public final int rasterHeight;
    public final int portsUsed;
    public final int portsTotal;
    public final List screens;
    public final String groupKey;
    public final int localIndex;
    /**
     * Nullable; hasMirrorsNumber reports false exactly when this is null.
     */
    public final Double mirrorsNumber;
    /**
     * cloneOfNumber and cloneOfKey are nullable, and the short constructor always leaves them
     * null.
     */
    public final Double cloneOfNumber;
    public final String cloneOfKey;
    public final Set assignedScreenIDs;
    public final boolean handAssigned;

    public ProcessorUnit(double number, double autoNumber, ProcessorType processorType, int rasterWidth,
            int rasterHeight, int portsUsed, int portsTotal, List screens, String groupKey, int localIndex,
            Double mirrorsNumber, Double cloneOfNumber, String cloneOfKey, Set assignedScreenIDs,
            boolean handAssigned) {
        this.number = number;
        this.autoNumber = autoNumber;
        this.processorType = processorType;
        this.rasterWidth = rasterWidth;
        this.rasterHeight = rasterHeight;
        this.portsUsed = portsUsed;
        this.portsTotal = portsTotal;
        this.screens = screens;
        this.groupKey = groupKey;
        this.localIndex = localIndex;
        this.mirrorsNumber = mirrorsNumber;
        this.cloneOfNumber = cloneOfNumber;
        this.cloneOfKey = cloneOfKey;
        this.assignedScreenIDs = assignedScreenIDs;
        this.handAssigned = handAssigned;
    }

    // Bit 0x400 of mask leaves mirrorsNumber unset.
    public ProcessorUnit(double number, double autoNumber, ProcessorType processorType, int rasterWidth,
            int rasterHeight, int portsUsed, int portsTotal, List screens, String groupKey, int localIndex,
            Double mirrorsNumber, int mask) {
        // 0x400 is 1 << 10, the zero-based position of mirrorsNumber among the full constructor's
        // parameters. Mask 0x400 turns a given mirrorsNumber of 3.0 into null, while mask 0 keeps
        // 3.0. Whatever the mask, clone links become null, assignedScreenIDs EmptySet and
        // handAssigned false.
        this(number, autoNumber, processorType, rasterWidth, rasterHeight, portsUsed, portsTotal, screens, groupKey,
                localIndex, (mask & 0x400) != 0 ? null : mirrorsNumber, null, null, EmptySet.INSTANCE, false);
    }

    // Set bits of mask keep the source unit's value instead of the given one.
    public static ProcessorUnit copy(ProcessorUnit unit, int portsUsed, ArrayList screens, Double cloneOfNumber,
            String cloneOfKey, Set assignedScreenIDs, boolean handAssigned, int mask) {
        // Each mask bit is 1 shifted by the field's zero-based parameter position: 0x20 portsUsed
        // (5), 0x800 cloneOfNumber (11), 0x1000 cloneOfKey (12), 0x2000 assignedScreenIDs (13) and
        // 0x4000 handAssigned (14). With mask 0x4020 the unit keeps its own portsUsed and
        // handAssigned and takes the other four from the arguments.
        double number = unit.number;
        double autoNumber = unit.autoNumber;
        ProcessorType processorType = unit.processorType;
        int rasterWidth = unit.rasterWidth;
        int rasterHeight = unit.rasterHeight;
        int newPortsUsed = (mask & 0x20) != 0 ? unit.portsUsed : portsUsed;
        int portsTotal = unit.portsTotal;
        String groupKey = unit.groupKey;
        int localIndex = unit.localIndex;
        // Fields with no mask bit here, mirrorsNumber included, always come from the source unit.
        Double mirrorsNumber = unit.mirrorsNumber;
        Double newCloneOfNumber = (mask & 0x800) != 0 ? unit.cloneOfNumber : cloneOfNumber;
        String newCloneOfKey = (mask & 0x1000) != 0 ? unit.cloneOfKey : cloneOfKey;
        Set newAssignedScreenIDs;
        if ((mask & 0x2000) != 0) {
            newAssignedScreenIDs = unit.assignedScreenIDs;
        } else {
            newAssignedScreenIDs = assignedScreenIDs;
        }
        boolean newHandAssigned = (mask & 0x4000) != 0 ? unit.handAssigned : handAssigned;
        // screens always comes from the argument, since no mask bit selects the source's list, and
        // the list reference passed in is stored as it is.
        return new ProcessorUnit(number, autoNumber, processorType, rasterWidth, rasterHeight, newPortsUsed,
                portsTotal, screens, groupKey, localIndex, mirrorsNumber, newCloneOfNumber, newCloneOfKey,
                newAssignedScreenIDs, newHandAssigned);
    }

    /**
     * True when mirrorsNumber holds a value.
     */
    public final boolean hasMirrorsNumber() {
        return mirrorsNumber != null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessorUnit)) {
            return false;
        }
        ProcessorUnit other = (ProcessorUnit) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(number, other.number) != 0) {
            return false;
        }
        if (Double.compare(autoNumber, other.autoNumber) != 0) {
            return false;
        }
        if (processorType != other.processorType) {
            return false;
        }
        if (rasterWidth != other.rasterWidth) {
            return false;
        }
        if (rasterHeight != other.rasterHeight) {
            return false;
        }
        if (portsUsed != other.portsUsed) {
            return false;
        }
        if (portsTotal != other.portsTotal) {
            return false;
        }
        if (!Objects.equals(screens, other.screens)) {
            return false;
        }
        if (!Objects.equals(groupKey, other.groupKey)) {
            return false;
        }
        if (localIndex != other.localIndex) {
            return false;
        }
        if (!Objects.equals(mirrorsNumber, other.mirrorsNumber)) {
            return false;
        }
        if (!Objects.equals(cloneOfNumber, other.cloneOfNumber)) {
            return false;
        }
        if (!Objects.equals(cloneOfKey, other.cloneOfKey)) {
            return false;
        }
        if (!Objects.equals(assignedScreenIDs, other.assignedScreenIDs)) {
            return false;
        }
        return handAssigned == other.handAssigned;
    }

    @Override
    public final int hashCode() {
        // processorType, screens, groupKey and assignedScreenIDs are dereferenced directly, so
        // hashCode needs them non-null; the three nullable fields add 0 when null.
        int result = Double.hashCode(number) * 31;
        result = (Double.hashCode(autoNumber) + result) * 31;
        result = (processorType.hashCode() + result) * 31;
        result = (Integer.hashCode(rasterWidth) + result) * 31;
        result = (Integer.hashCode(rasterHeight) + result) * 31;
        result = (Integer.hashCode(portsUsed) + result) * 31;
        result = (Integer.hashCode(portsTotal) + result) * 31;
        result = (screens.hashCode() + result) * 31;
        result = (groupKey.hashCode() + result) * 31;
        result = (Integer.hashCode(localIndex) + result) * 31;
        result = (result + (mirrorsNumber == null ? 0 : mirrorsNumber.hashCode())) * 31;
        result = (result + (cloneOfNumber == null ? 0 : cloneOfNumber.hashCode())) * 31;
        result = (result + (cloneOfKey != null ? cloneOfKey.hashCode() : 0)) * 31;
        result = (assignedScreenIDs.hashCode() + result) * 31;
        return Boolean.hashCode(handAssigned) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProcessorUnit(number=");
        builder.append(number);
        builder.append(", autoNumber=");
        builder.append(autoNumber);
        builder.append(", processorType=");
        builder.append(processorType);
        builder.append(", rasterWidth=").append(rasterWidth).append(", rasterHeight=").append(rasterHeight);
        builder.append(", portsUsed=").append(portsUsed).append(", portsTotal=").append(portsTotal);
        return builder.append(", screens=").append(screens).append(", groupKey=").append(groupKey)
                .append(", localIndex=").append(localIndex).append(", mirrorsNumber=").append(mirrorsNumber)
                .append(", cloneOfNumber=").append(cloneOfNumber).append(", cloneOfKey=").append(cloneOfKey)
                .append(", assignedScreenIDs=").append(assignedScreenIDs).append(", handAssigned=")
                .append(handAssigned).append(")").toString();
    }
}
