/*
 * Holds a list of SignalPortAssignment entries, each pairing a port ID with a chain of panels, and
 * answers counting and lookup queries over it. The list starts empty and is a public field that
 * can be reassigned. Both counting methods begin from getConnectedAssignments, which drops
 * assignments with empty panel chains, then filter and count distinct values collected into a Set.
 * findPortID instead scans every assignment in list order. equals, hashCode and toString depend on
 * the list alone.
 */
package app.models;

import e6.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import p5.EmptyList;

public final class SignalWiringData {
    public static final SignalWiringDataCompanion Companion = new SignalWiringDataCompanion();
    /**
     * A one-slot array holding an o5.f_2 built from a LazySerializerProvider constructed with 4.
     */
    public static final o5.f_2[] lazySerializers;

    public List assignments;

    static {
        LazySerializerProvider serializerProvider = new LazySerializerProvider(4);
        lazySerializers = new o5.f_2[]{o5.a_2.c(o5.g_2.PUBLICATION, serializerProvider)};
    }

    public SignalWiringData() {
        this.assignments = EmptyList.d;
    }

    public final List getAssignments() {
        return this.assignments;
    }

    /** Assignments whose panel chain is not empty. */
    public final ArrayList getConnectedAssignments() {
        Iterable assignments = this.assignments;
        ArrayList connected = new ArrayList<>();

        // Keeps list order, so callers that index into the result see assignments in their
        // original order.
        for (Object element : assignments) {
            if (!((SignalPortAssignment) element).panelChain.isEmpty()) {
                connected.add(element);
            }
        }
        return connected;
    }

    /**
     * Counts distinct port positions among connected assignments. Each position is the port's
     * device, the 1-based letter number and the port number; modes with ordinal 0 or 3 count all
     * of them, 1 limits by port number, and 2 keeps odd letters.
     */
    public final int countByMode(DisplayType mode, int byteCount) {
        Intrinsics.f(mode, "mode");
        ArrayList connected = getConnectedAssignments();
        boolean empty = connected.isEmpty();
        int count = 0;
        // With no connected assignments the result is 0 before mode is examined.
        if (empty) {
            return 0;
        }

        ArrayList positions = new ArrayList<>();
        int size = connected.size();
        int index = 0;
        while (true) {
            PortPosition position = null;
            if (index >= size) {
                break;
            }
            Object element = connected.get(index);
            index++;
            XdPortId portID = ((SignalPortAssignment) element).portID;
            Intrinsics.f(portID, "portID");
            // 1-based position of the port letter in A..H
            int letterNumber = p5.l_2.a0(new PortLetter[]{PortLetter.A, PortLetter.B, PortLetter.C, PortLetter.D,
                    PortLetter.E, PortLetter.F, PortLetter.G, PortLetter.H})
                    .indexOf(portID.letter);
            if (letterNumber >= 0) {
                letterNumber++;
                position = new PortPosition(portID.device, letterNumber, portID.number);
            }
            if (position != null) {
                positions.add(position);
            }
        }
        // Counting is done over this Set, so a position repeated across assignments counts once as
        // far as the Set treats the entries as equal.
        Set distinctPositions = p5.m_2.e1(positions);

        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Ports numbered up to half the byte count qualify, but never fewer than port 1.
                // Example: byteCount 5 gives 2, and byteCount 0 or 1 gives 1.
                int maxNumber = Math.max(1, byteCount / 2);
                Iterable iterable = (Iterable) distinctPositions;
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return 0;
                }
                for (PortPosition position : (Iterable<PortPosition>) iterable) {
                    if (position.number <= maxNumber && ++count < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
                return count;
            }
            if (ordinal == 2) {
                Iterable iterable = (Iterable) distinctPositions;
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return 0;
                }
                for (PortPosition position : (Iterable<PortPosition>) iterable) {
                    // Odd letter numbers are A, C, E and G (1, 3, 5, 7).
                    if (position.letterNumber % 2 == 1 && ++count < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
                return count;
            }
            // Any ordinal other than 0 to 3 throws m4.c_2; ordinals 0 and 3 both fall through to
            // the plain size.
            if (ordinal != 3) {
                throw new m4.c_2();
            }
        }
        return distinctPositions.size();
    }

    /**
     * Returns the port of the first assignment, in list order, whose panel chain contains panelId,
     * or null when none does. Assignments with empty chains are scanned too but can never match.
     */
    public final XdPortId findPortID(PanelCoord panelId) {
        Iterator iterator = this.assignments.iterator();
        Object matching;

        do {
            if (!iterator.hasNext()) {
                matching = null;
                break;
            }
            matching = iterator.next();
        } while (!((SignalPortAssignment) matching).panelChain.contains(panelId));

        SignalPortAssignment assignment = (SignalPortAssignment) matching;
        return assignment != null ? assignment.portID : null;
    }

    /**
     * Counts distinct port IDs among connected assignments. With xd false every connected
     * assignment counts; with xd true, onlyLack keeps ports lettered A or C, otherwise ports with
     * odd numbers.
     */
    public final int countByFilter(boolean onlyLack, boolean xd) {
        ArrayList connected = getConnectedAssignments();
        boolean empty = connected.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        // This branch is the only one that advances index, and it returns, so index is still 0
        // when the later loops reuse it.
        if (!xd) {
            ArrayList portIDs = new ArrayList<>(p5.n_2.j0(connected, 10));
            int size = connected.size();
            while (index < size) {
                Object element = connected.get(index);
                index++;
                portIDs.add(((SignalPortAssignment) element).portID);
            }
            return p5.m_2.e1(portIDs).size();
        }
        if (onlyLack) {
            ArrayList filtered = new ArrayList<>();
            int size = connected.size();
            int filterIndex = 0;
            while (filterIndex < size) {
                Object element = connected.get(filterIndex);
                filterIndex++;
                PortLetter letter = ((SignalPortAssignment) element).portID.letter;
                // Only letters A and C survive; B, D and all other letters are skipped.
                if (letter != PortLetter.A && letter != PortLetter.C) {
                    continue;
                }
                filtered.add(element);
            }
            ArrayList portIDs = new ArrayList<>(p5.n_2.j0(filtered, 10));
            int filteredSize = filtered.size();
            while (index < filteredSize) {
                Object element = filtered.get(index);
                index++;
                portIDs.add(((SignalPortAssignment) element).portID);
            }
            return p5.m_2.e1(portIDs).size();
        }
        ArrayList filtered = new ArrayList<>();
        int size = connected.size();
        int filterIndex = 0;
        while (filterIndex < size) {
            Object element = connected.get(filterIndex);
            filterIndex++;
            // Port numbers 1, 3, 5 and so on pass this filter, and even numbers are dropped.
            if (((SignalPortAssignment) element).portID.number % 2 == 1) {
                filtered.add(element);
            }
        }
        ArrayList portIDs = new ArrayList<>(p5.n_2.j0(filtered, 10));
        int filteredSize = filtered.size();
        while (index < filteredSize) {
            Object element = filtered.get(index);
            index++;
            portIDs.add(((SignalPortAssignment) element).portID);
        }
        // The count is the size of the Set built from the collected port IDs, so a port ID shared
        // by several assignments counts once as far as the Set treats the entries as equal.
        return p5.m_2.e1(portIDs).size();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignalWiringData)) {
            return false;
        }
        SignalWiringData that = (SignalWiringData) other;
        // Equality compares only the assignment lists, so two instances with the same entries in
        // the same order are equal.
        if (!Intrinsics.b(this.assignments, that.assignments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.assignments.hashCode();
    }

    @Override
    public final String toString() {
        return "SignalWiringData(assignments=" + this.assignments + ")";
    }

    /**
     * Unlike the no-argument constructor, this one leaves assignments at the field's default
     * value, and marker is not read.
     */
    public SignalWiringData(int marker) {}
}
