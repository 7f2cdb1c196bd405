package app.status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.models.GuestSectionSection;
import app.models.XdPortId;

/**
 * Builds channel sets for devices: loop ports and RGB output channels.
 */
public abstract class ChannelCatalog {
    public static final e1.k_2 keyEntry17 = new e1.k_2(-310030385, new c0.s_2(17), false);
    public static final e1.k_2 keyEntry18 = new e1.k_2(1579559538, new c0.s_2(18), false);
    public static final e1.k_2 keyEntry19 = new e1.k_2(1013074015, new c0.s_2(19), false);
    public static final e1.k_2 keyEntry20 = new e1.k_2(1106277908, new c0.s_2(20), false);

    /**
     * Extracts channel identifiers from the loop results of a snapshot.
     * <p>
     * Only links that are not marked as ok are used. For each end of such a link
     * an {@link XdPortId} is added for its port kind and for the paired port kind.
     *
     * @param xdPort port index stored in each channel id
     * @param snapshot snapshot holding the loop results
     * @return set of channel identifiers found in the loop results
     */
    public static final LinkedHashSet collectChannels(int xdPort, ProcessorSnapshot snapshot) {
        LinkedHashSet channels = new LinkedHashSet<>();
        for (String segment : (List<String>) p5.l_2.a0(new String[]{snapshot.primaryLoopResults, snapshot.secondaryLoopResults})) {
            for (CableLink link : (List<CableLink>) StatusPanelsKt.parseLoopResults(segment)) {
                if (link.ok) {
                    continue;
                }
                // Both ends of a failed link are handled the same way. An end whose section or
                // port number cannot be read is skipped without stopping the loop.
                for (String candidate : (List<String>) p5.l_2.a0(new String[]{link.from, link.to})) {
                    GuestSectionSection section = null;
                    Iterator<GuestSectionSection> sectionIterator = GuestSectionSection.ENTRIES.iterator();
                    while (sectionIterator.hasNext()) {
                        GuestSectionSection value = sectionIterator.next();
                        // The section name is matched ignoring case, and the first match in
                        // ENTRIES wins.
                        if (value.name.equalsIgnoreCase(m6.i_2.N0(candidate, 1))) {
                            section = value;
                            break;
                        }
                    }
                    GuestSectionSection portKind = section;
                    if (portKind != null) {
                        Integer portNumber = m6.p_2.m0(m6.i_2.r0(candidate, 1));
                        if (portNumber == null) {
                            continue;
                        }
                        int id = portNumber;
                        channels.add(new XdPortId(xdPort, portKind, id));
                        // Also add the paired port kind.
                        switch (portKind.ordinal()) {
                            case 0:
                                portKind = GuestSectionSection.B;
                                break;
                            case 1:
                                portKind = GuestSectionSection.A;
                                break;
                            case 2:
                                portKind = GuestSectionSection.D;
                                break;
                            case 3:
                                portKind = GuestSectionSection.C;
                                break;
                            // Kinds past the fourth have no partner, so only one id is added for
                            // them.
                            default:
                                portKind = null;
                                break;
                        }
                        if (portKind != null) {
                            channels.add(new XdPortId(xdPort, portKind, id));
                        }
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Builds Red, Green and Blue channels, each paired with its path below the base path.
     *
     * @param paths base path of the color values
     * @param units passed on to each channel
     * @param deviceName name prefix for the channel labels
     * @return list of color channels
     */
    public static ArrayList buildChannels(String paths, j6.a_2 units, String deviceName) {
        // The list keeps the order Red, Green, Blue, and the channels are built in that order.
        Iterable<o5.h_2> entries = p5.l_2.a0(new o5.h_2[]{new o5.h_2("r", "Red"), new o5.h_2("g", "Green"), new o5.h_2("b", "Blue")});
        ArrayList channels = new ArrayList<>(p5.n_2.j0(entries, 10));
        for (o5.h_2 pair : entries) {
            String name = (String) pair.d;
            // For a base path "x.y", the Red channel uses "x.y.r" before splitting.
            channels.add(new ValuedStatusItem(a3.s_2.z(deviceName, (String) pair.e), splitPath(paths + "." + name), units, 0.01d, 2, null, null, 224));
        }
        return channels;
    }

    /**
     * Splits a dot-delimited path into its segments.
     *
     * @param basePaths path string to split
     * @return list of path segments
     */
    public static List splitPath(String basePaths) {
        return m6.i_2.J0(basePaths, new char[]{'.'});
    }
}
