/*
 * Orders three kinds of items by mode: map entries by String key, candidates by name, and port
 * assignments by whether their port type is A or C. Each comparison goes through Kotlin's
 * compareValues, which places null before non-null values.
 */
package app.ui;

import java.util.Comparator;
import java.util.Map;

import app.models.GuestSectionSection;
import app.models.SignalPortAssignment;
import kotlin.comparisons.ComparisonsKt;

public final class EntryComparator implements Comparator {
    /**
     * 0 picks key order and 1 picks name order; any other value picks the port-type ranking.
     */
    public final int mode;

    public EntryComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues((String) ((Map.Entry) first).getKey(), (String) ((Map.Entry) second).getKey());
            case 1:
                return ComparisonsKt.compareValues(((Candidate) first).name, ((Candidate) second).name);
            default:
                // Port types A and C sort ahead of all others
                GuestSectionSection firstType = ((SignalPortAssignment) first).portID.type;
                GuestSectionSection typeA = GuestSectionSection.A;
                // Rank is 0 for A or C and 1 otherwise, so two A/C ports, or two other ports,
                // compare equal and keep their input order under a stable sort.
                Integer firstRank = firstType == typeA || firstType == GuestSectionSection.C ? 0 : 1;
                GuestSectionSection secondType = ((SignalPortAssignment) second).portID.type;
                return ComparisonsKt.compareValues(firstRank, secondType == typeA || secondType == GuestSectionSection.C ? 0 : 1);
        }
    }
}
