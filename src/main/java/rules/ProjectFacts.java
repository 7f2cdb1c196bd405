/*
 * Keeps a project's walls alongside a map from value keys to numbers; valueOrZero reads one value
 * and treats a missing key as 0. The static block pairs each known value key with a readable
 * description and passes the pairs to h7.e_2.H. equals and hashCode combine the walls list and the
 * values map, so two instances match when both contents match. The constructor checks neither
 * argument and hashCode dereferences both, so callers must pass non-null collections.
 */
package rules;

import o5.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The walls of a project together with its named numeric values.
 */
public final class ProjectFacts {
    /**
     * Stored exactly as passed in, so later changes the caller makes to this list show through
     * here.
     */
    public final ArrayList walls;
    /**
     * Maps a key such as "tiles" to a Double; valueOrZero casts each entry it reads to Double.
     */
    public final LinkedHashMap values;

    static {
        // Keys cover counts (tiles, screens, processors), signal and power runs, power totals
        // (total_amps, total_kw) and lateral-support figures. The second element of each pair is
        // that key's description.
        Pair[] names = new Pair[]{new Pair("tiles", "All LED panels"), new Pair("tiles_full", "Full panels"), new Pair("tiles_half", "Half panels"), new Pair("columns", "Panel columns"), new Pair("rows", "Panel rows (summed over screens)"), new Pair("hanging_columns", "Columns carrying hanging hardware"), new Pair("stacked_columns", "Columns standing on the floor"), new Pair("screens", "LED screens"), new Pair("hanging_screens", "Hanging screens"), new Pair("floor_screens", "Ground-stacked screens"), new Pair("data_ports", "Primary signal runs"), new Pair("backup_ports", "Redundant signal runs"), new Pair("signal_ports", "All signal runs"), new Pair("processors", "Processor units"), new Pair("network_boxes", "XD / QD-S / switch / CVT boxes"), new Pair("xd_boxes", "Brompton XD boxes"), new Pair("fiber_runs", "Processor-to-box fiber runs"), new Pair("power_circuits", "Power circuits"), new Pair("socapex_runs", "Socapex runs"), new Pair("distros", "Distros"), new Pair("y_circuits", "Y-cable circuits (2+ legs)"), new Pair("y_legs_2", "Y circuits with exactly 2 legs"), new Pair("y_legs_3", "Y circuits with exactly 3 legs"), new Pair("y_legs_4", "Y circuits with exactly 4 legs"), new Pair("y_legs_5", "Y circuits with exactly 5 legs (y_legs_6 to y_legs_8 also exist)"), new Pair("y_legs_more", "Y circuits with more than 8 legs"), new Pair("y_extra_legs", "Legs past 2, summed over Y circuits (chained 2fers needed)"), new Pair("total_amps", "Total amps at 208 V"), new Pair("total_kw", "Total kilowatts"), new Pair("width_m", "Total screen width, m"), new Pair("weight_lbs", "Total screen weight, lb"), new Pair("lateral_tubes", "ROE lateral support tubes (stacks 4 m and taller)"), new Pair("lateral_trusses", "Base trusses on stacks needing lateral support (4 m and taller)"), new Pair("lateral_span_ft", "Lateral support span, ft (first to last truss, stacks 4 m and taller)"), new Pair("lateral_pipes_12ft", "12 ft pipes to cover the lateral support span, per screen")};
        h7.e_2.H(names);
    }

    /**
     * Returns the stored number, or 0.0 when the key is absent or mapped to null. For example, a
     * map holding only screens=3.0 gives 3.0 for "screens" and 0.0 for "distros". A non-Double
     * entry fails the cast.
     */
    public final double valueOrZero(String name) {
        Double value = (Double)this.values.get(name);
        return value != null ? value.doubleValue() : 0.0;
    }

    public ProjectFacts(ArrayList walls, LinkedHashMap values) {
        super();
        this.walls = walls;
        this.values = values;
    }

    public final String toString() {
        return "ProjectFacts(walls=" + this.walls + ", values=" + this.values + ")";
    }

    public final int hashCode() {
        // The walls hash times 31, plus the values hash, in the same order that equals compares
        // them.
        int wallsHash = this.walls.hashCode() * 31;
        return wallsHash + this.values.hashCode();
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProjectFacts) {
                ProjectFacts that = (ProjectFacts)other;
                if (this.walls.equals(that.walls) && this.values.equals(that.values)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
