/*
 * Fills a results list with SignalPortAssignment entries that bind each chain of panels to a
 * processor port. The four-argument call l takes the columns, the processor index, a compact
 * request and the results list; it groups the columns into chains through PanelLayout.buildLayout,
 * then picks one port scheme from the flags and from which kinds of port the ProcessorSpec uses.
 * Most schemes walk the chains and a slot list in step, so the i-th chain gets the i-th slot under
 * this processor index, and chains past the end of the slots get no port.
 */
package cable.layout;

import java.util.ArrayList;
import java.util.List;

import grouping.ChainGroups;

import o5.Unit;

import p5.EmptyList;

import d6.g_2;

import e6.Intrinsics;

import app.models.GuestSectionSection;
import models.ProcessorSpec;
import models.PortId;
import app.models.ScreenWall;
import app.models.SignalPortAssignment;
import app.models.XdPortId;

public final class ZoneAssigner implements g_2 {
    /**
     * When set with XD ports, the balanced branch of l wins over every other flag.
     */
    public final boolean balanced;
    public final ProcessorSpec cableSpec;
    public final ScreenWall layout;
    public final List zones2;
    public final boolean reversedCables;
    /**
     * With split cables, a switch-port processor goes to addChains, an alternating-port one to
     * placeAlternating, and one with none of these or XD ports to splitPanelCells.
     */
    public final boolean splitCables;
    /**
     * Checked before reversedCables, so when both are set with XD ports only the separated scheme
     * runs.
     */
    public final boolean separatedCables;

    public ZoneAssigner(ScreenWall layout,
                        List zones2,
                        boolean balanced,
                        ProcessorSpec cableSpec,
                        boolean splitCables,
                        boolean separatedCables,
                        boolean reversedCables) {
        this.layout = layout;
        this.zones2 = zones2;
        this.balanced = balanced;
        this.cableSpec = cableSpec;
        this.splitCables = splitCables;
        this.separatedCables = separatedCables;
        this.reversedCables = reversedCables;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4) {
        List assignments;
        int size;
        List zoneColumns = (List) obj;
        int processorIndex = ((Integer) obj2).intValue();
        boolean compactRequested = ((Boolean) obj3).booleanValue();
        List results = (List) obj4;
        Intrinsics.f(zoneColumns, "zoneColumns");
        Intrinsics.f(results, "assignments");
        PanelLayout panelLayout = PanelLayout.INSTANCE;
        // An empty column list adds nothing and returns Unit at once.
        if (!zoneColumns.isEmpty()) {
            ScreenWall screenWall = this.layout;
            boolean compact = screenWall.isCompact();
            // compact walls always take the compact slot lists
            boolean useCompactSlots;
            if (compact) {
                useCompactSlots = true;
            } else {
                useCompactSlots = compactRequested;
            }
            // buildLayout gets compactRequested itself, not useCompactSlots, so a compact wall
            // only changes the slot choices below.
            ChainGroups chainGroups = panelLayout.buildLayout(this.zones2, zoneColumns, compactRequested);
            ArrayList<List> cells = (ArrayList<List>) chainGroups.chains;
            // count feeds only the slot builders and the count > 0 test below.
            int count = chainGroups.count;
            boolean balanced = this.balanced;
            ProcessorSpec processorSpec = this.cableSpec;
            // balanced matters only with XD ports; otherwise control falls through to the split
            // checks.
            if (balanced && processorSpec.usesXdPorts()) {
                if (useCompactSlots) {
                    assignments = PanelLayout.compactSlots(cells.size());
                } else {
                    // One zone gives no cap, so the else path below builds all 20 slots; several
                    // zones cap the slots at the chain count.
                    if (this.zones2.size() > 1) {
                        size = cells.size();
                    } else {
                        size = Integer.MAX_VALUE;
                    }
                    if (count > 0) {
                        ArrayList arrayList = new ArrayList();
                        // For example, 3 chains across several zones give A1, A2, A3; 12 chains,
                        // or a single zone, give A1 to A10, then C1 to C10. With no chains but
                        // count above 0, the max still yields one slot, A1.
                        if (size <= 10) {
                            for (int port = 1; port < Math.max(1, Math.min(size, 10)) + 1; port++) {
                                XdPortId.Companion.getClass();
                                arrayList.add(new XdPortId(0, GuestSectionSection.A, port));
                            }
                        } else {
                            for (GuestSectionSection guestSectionSection : (List<GuestSectionSection>) p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.C})) {
                                for (int port = 1; port < 11; port++) {
                                    arrayList.add(new XdPortId(0, guestSectionSection, port));
                                }
                            }
                        }
                        assignments = arrayList;
                    } else {
                        assignments = EmptyList.INSTANCE;
                    }
                }
                // Each chain gets its slot's section and port number under this processorIndex,
                // plus a second entry on the port from toOppositeSide carrying the chain after
                // p5.m_2.R0, so each assigned chain adds two entries.
                int index = 0;
                for (List chain : cells) {
                    int nextIndex = index + 1;
                    if (index >= assignments.size()) {
                        break;
                    }
                    XdPortId.Companion.getClass();
                    XdPortId xdPortId = new XdPortId(processorIndex,
                            ((XdPortId) assignments.get(index)).xdSection,
                            ((XdPortId) assignments.get(index)).portNumber);
                    results.add(new SignalPortAssignment(xdPortId, chain));
                    XdPortId oppositePort = PanelLayout.toOppositeSide(xdPortId);
                    List reversedChain = p5.m_2.R0(chain);
                    results.add(new SignalPortAssignment(oppositePort, reversedChain));
                    index = nextIndex;
                }
            } else if (this.splitCables && processorSpec.usesSwitchPorts()) {
                // addChains appends to results itself, using the wall's redundancy mode and
                // per-processor port limit.
                panelLayout.addChains(cells,
                        processorIndex,
                        screenWall.heliosRedundancyMode,
                        screenWall.getMaxPortsPerProcessor(),
                        results);
            } else if (this.splitCables && processorSpec.usesAlternatingPorts()) {
                results.addAll(PanelLayout.placeAlternating(
                        cells,
                        processorIndex,
                        screenWall.getMaxPortCount(),
                        screenWall.getDefaultProcessorCount()));
            } else if (!this.splitCables || processorSpec.usesXdPorts()) {
                if (this.separatedCables && processorSpec.usesXdPorts()) {
                    // A slot in section A also gets a second entry on section B with the same port
                    // number, carrying the chain after p5.m_2.R0.
                    ArrayList standardSlots = PanelLayout.standardSlots(cells.size());
                    int index = 0;
                    for (List chain : cells) {
                        int nextIndex = index + 1;
                        if (index >= standardSlots.size()) {
                            break;
                        }
                        XdPortId.Companion.getClass();
                        results.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) standardSlots.get(index)).xdSection, ((XdPortId) standardSlots.get(index)).portNumber), chain));
                        if (((XdPortId) standardSlots.get(index)).xdSection == GuestSectionSection.A) {
                            results.add(new SignalPortAssignment(new XdPortId(processorIndex, GuestSectionSection.B, ((XdPortId) standardSlots.get(index)).portNumber), p5.m_2.R0(chain)));
                        }
                        index = nextIndex;
                    }
                } else if (this.reversedCables && processorSpec.usesXdPorts()) {
                    // Likewise, a section C slot also yields a D entry on the same port number.
                    ArrayList extendedSlots = PanelLayout.extendedSlots(cells.size());
                    int index = 0;
                    for (List chain : cells) {
                        int nextIndex = index + 1;
                        if (index >= extendedSlots.size()) {
                            break;
                        }
                        XdPortId.Companion.getClass();
                        results.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) extendedSlots.get(index)).xdSection, ((XdPortId) extendedSlots.get(index)).portNumber), chain));
                        if (((XdPortId) extendedSlots.get(index)).xdSection == GuestSectionSection.C) {
                            results.add(new SignalPortAssignment(new XdPortId(processorIndex, GuestSectionSection.D, ((XdPortId) extendedSlots.get(index)).portNumber), p5.m_2.R0(chain)));
                        }
                        index = nextIndex;
                    }
                } else if (processorSpec.usesXdPorts()) {
                    // Compact walls or requests take fullSlots sized by the chain count; otherwise
                    // slotsFor picks slots from count and the spec.
                    List fullSlots = useCompactSlots ? PanelLayout.fullSlots(cells.size()) : PanelLayout.slotsFor(count, processorSpec);
                    int index = 0;
                    for (List chain : cells) {
                        int nextIndex = index + 1;
                        if (index >= fullSlots.size()) {
                            break;
                        }
                        SignalPortAssignment.Companion.getClass();
                        XdPortId.Companion.getClass();
                        results.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) fullSlots.get(index)).xdSection, ((XdPortId) fullSlots.get(index)).portNumber), chain));
                        index = nextIndex;
                    }
                } else if (processorSpec.usesSwitchPorts()) {
                    // Reached only with split cables off, since a split switch-port processor went
                    // to addChains above.
                    ArrayList chainSlots = PanelLayout.buildChainSlots(panelLayout, screenWall.getMaxPortsPerProcessor(), 5);
                    int index = 0;
                    for (List chain : cells) {
                        int nextIndex = index + 1;
                        if (index >= chainSlots.size()) {
                            break;
                        }
                        PortId portId = (PortId) chainSlots.get(index);
                        int switchNum = portId.switchNum;
                        int portNumber = portId.portNumber;
                        SignalPortAssignment.Companion.getClass();
                        List sections = p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B, GuestSectionSection.C, GuestSectionSection.D, GuestSectionSection.E, GuestSectionSection.F, GuestSectionSection.G, GuestSectionSection.H});
                        // switchNum 1 to 8 maps to sections A to H and is clamped, so 0 or less
                        // gives A and 9 or more gives H; switch 3, port 5 becomes section C, port
                        // 5.
                        XdPortId xdPortId = new XdPortId(processorIndex, (GuestSectionSection) sections.get(Math.max(0, Math.min(7, switchNum - 1))), portNumber);
                        results.add(new SignalPortAssignment(xdPortId, chain));
                        index = nextIndex;
                    }
                } else {
                    ArrayList slots;
                    // In compact mode, the spec's default slots are kept only when their port
                    // number is not in the wall's ignored tiles.
                    if (useCompactSlots) {
                        List<XdPortId> defaultSlots = PanelLayout.defaultSlots(processorSpec);
                        slots = new ArrayList();
                        for (Object slot : defaultSlots) {
                            if (!screenWall.getIgnoredTiles().contains(((XdPortId) slot).portNumber)) {
                                slots.add(slot);
                            }
                        }
                    } else {
                        slots = PanelLayout.slotsFor(count, processorSpec);
                    }
                    int index = 0;
                    for (List chain : cells) {
                        int nextIndex = index + 1;
                        if (index >= slots.size()) {
                            break;
                        }
                        SignalPortAssignment.Companion.getClass();
                        XdPortId.Companion.getClass();
                        results.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) slots.get(index)).xdSection, ((XdPortId) slots.get(index)).portNumber), chain));
                        index = nextIndex;
                    }
                }
            } else {
                // Reached only with split cables on, no XD ports, and neither switch nor
                // alternating ports.
                results.addAll(PanelLayout.splitPanelCells(cells, processorIndex, processorSpec, screenWall.getMaxPortCount(), screenWall.hChassis, screenWall.getChassisLayout(), screenWall.getIgnoredTiles()));
            }
        }
        // The result is always Unit; the output is what was appended to results.
        return Unit.INSTANCE;
    }
}
