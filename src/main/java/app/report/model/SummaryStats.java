/*
 * Immutable report totals: screen and processor counts, signal ports, adjusted power in watts and
 * amps, single-phase amps, two per-phase current maps, a mixed-voltage flag and total weight. The
 * constructor stores the given list and maps directly, so they remain shared with whoever built
 * them. equals, hashCode and toString each cover all eleven fields, and every double is compared
 * with Double.compare.
 */
package app.report.model;

import app.render.HashHelper;

import runtime.StringFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SummaryStats {
    public final int logicalScreenCount;
    /**
     * Stored as ArrayList but exposed as List by getProcessorGroups. The getter returns this same
     * instance, so a change made through it alters this object's equality and hash.
     */
    public final ArrayList processorGroups;
    public final int totalProcessors;
    public final int totalSignalPorts;
    public final double totalPowerWattsAdjusted;
    public final double totalPowerAmpsAdjusted;
    public final boolean hasMixedVoltage;
    public final double totalSinglePhaseAmpsAdjusted;
    /**
     * Both phase maps are stored as Object and cast back to Map by their getters. The constructor
     * accepts only Map and the fields are final, so those casts cannot fail.
     */
    public final Object phaseAmpsAdjusted;
    public final Object phaseAmpsMixedAdjusted;
    public final double totalWeightLbs;

    /**
     * Nothing is null-checked here. A null list or map is accepted, but equals and hashCode would
     * throw when they dereference it.
     */
    public SummaryStats(int logicalScreenCount, ArrayList processorGroups, int totalProcessors, int totalSignalPorts, double totalPowerWattsAdjusted, double totalPowerAmpsAdjusted, boolean hasMixedVoltage, double totalSinglePhaseAmpsAdjusted, Map phaseAmpsAdjusted, Map phaseAmpsMixedAdjusted, double totalWeightLbs) {
        this.logicalScreenCount = logicalScreenCount;
        this.processorGroups = processorGroups;
        this.totalProcessors = totalProcessors;
        this.totalSignalPorts = totalSignalPorts;
        this.totalPowerWattsAdjusted = totalPowerWattsAdjusted;
        this.totalPowerAmpsAdjusted = totalPowerAmpsAdjusted;
        this.hasMixedVoltage = hasMixedVoltage;
        this.totalSinglePhaseAmpsAdjusted = totalSinglePhaseAmpsAdjusted;
        this.phaseAmpsAdjusted = phaseAmpsAdjusted;
        this.phaseAmpsMixedAdjusted = phaseAmpsMixedAdjusted;
        this.totalWeightLbs = totalWeightLbs;
    }

    public final boolean getHasMixedVoltage() {
        return this.hasMixedVoltage;
    }

    public final int getLogicalScreenCount() {
        return this.logicalScreenCount;
    }

    public final Map getPhaseAmpsAdjusted() {
        return (Map) this.phaseAmpsAdjusted;
    }

    public final Map getPhaseAmpsMixedAdjusted() {
        return (Map) this.phaseAmpsMixedAdjusted;
    }

    public final List getProcessorGroups() {
        return this.processorGroups;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SummaryStats)) {
                return false;
            }
            SummaryStats summaryStats = (SummaryStats) obj;
            // Fields are tested in declaration order, and the first mismatch returns false. The
            // doubles use Double.compare, so NaN matches NaN while 0.0 and -0.0 differ.
            if (this.logicalScreenCount != summaryStats.logicalScreenCount || !this.processorGroups.equals(summaryStats.processorGroups) || this.totalProcessors != summaryStats.totalProcessors || this.totalSignalPorts != summaryStats.totalSignalPorts || Double.compare(this.totalPowerWattsAdjusted, summaryStats.totalPowerWattsAdjusted) != 0 || Double.compare(this.totalPowerAmpsAdjusted, summaryStats.totalPowerAmpsAdjusted) != 0 || this.hasMixedVoltage != summaryStats.hasMixedVoltage || Double.compare(this.totalSinglePhaseAmpsAdjusted, summaryStats.totalSinglePhaseAmpsAdjusted) != 0 || !this.phaseAmpsAdjusted.equals(summaryStats.phaseAmpsAdjusted) || !this.phaseAmpsMixedAdjusted.equals(summaryStats.phaseAmpsMixedAdjusted)) {
                return false;
            }
            // totalWeightLbs, the last field, decides the result once all the others match.
            return Double.compare(this.totalWeightLbs, summaryStats.totalWeightLbs) == 0;
        }
        return true;
    }

    public final double getTotalPowerWattsAdjusted() {
        return this.totalPowerWattsAdjusted;
    }

    public final int getTotalProcessors() {
        return this.totalProcessors;
    }

    public final int getTotalSignalPorts() {
        return this.totalSignalPorts;
    }

    @Override
    public final int hashCode() {
        // Combines the fields from logicalScreenCount outward, multiplying by 31 between steps,
        // and adds the totalWeightLbs hash last. The innermost term is
        // Integer.hashCode(logicalScreenCount) * 31 plus the list hash. For example, a count of 2
        // with an empty ArrayList (hash 1) starts at 2 * 31 + 1 = 63.
        return Double.hashCode(this.totalWeightLbs) + ((this.phaseAmpsMixedAdjusted.hashCode() + ((this.phaseAmpsAdjusted.hashCode() + HashHelper.hashDouble(this.totalSinglePhaseAmpsAdjusted, HashHelper.hashBoolean(HashHelper.hashDouble(this.totalPowerAmpsAdjusted, HashHelper.hashDouble(this.totalPowerWattsAdjusted, HashHelper.hashInt(this.totalSignalPorts, HashHelper.hashInt(this.totalProcessors, (this.processorGroups.hashCode() + (Integer.hashCode(this.logicalScreenCount) * 31)) * 31, 31), 31), 31), 31), 31, this.hasMixedVoltage), 31)) * 31)) * 31);
    }

    public final double getTotalSinglePhaseAmpsAdjusted() {
        return this.totalSinglePhaseAmpsAdjusted;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SummaryStats(logicalScreenCount=");
        sb.append(this.logicalScreenCount);
        sb.append(", processorGroups=");
        sb.append(this.processorGroups);
        sb.append(", totalProcessors=");
        // The helper receives the processor and signal-port counts and their labels in output
        // order. It ends with the label for totalPowerWattsAdjusted, whose value the next append
        // fills in.
        StringFormat.appendInts(sb, this.totalProcessors, ", totalSignalPorts=", this.totalSignalPorts, ", totalPowerWattsAdjusted=");
        sb.append(this.totalPowerWattsAdjusted);
        sb.append(", totalPowerAmpsAdjusted=");
        sb.append(this.totalPowerAmpsAdjusted);
        sb.append(", hasMixedVoltage=");
        sb.append(this.hasMixedVoltage);
        sb.append(", totalSinglePhaseAmpsAdjusted=");
        sb.append(this.totalSinglePhaseAmpsAdjusted);
        sb.append(", phaseAmpsAdjusted=");
        sb.append(this.phaseAmpsAdjusted);
        sb.append(", phaseAmpsMixedAdjusted=");
        sb.append(this.phaseAmpsMixedAdjusted);
        sb.append(", totalWeightLbs=");
        sb.append(this.totalWeightLbs);
        sb.append(")");
        return sb.toString();
    }
}
