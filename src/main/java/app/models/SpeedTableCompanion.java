/*
 * Static helpers tied to ProcessorSpec: a serializer taken from its cached holder, a per-group
 * selection of primary entries, and a delay estimate looked up from fixed refresh-rate tables,
 * with a computed fallback.
 */
package app.models;

import java.util.ArrayList;
import java.util.Map;

public final class SpeedTableCompanion {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) ProcessorSpec.cachedSerializer).getValue();
    }

    /**
     * Walks GROUP_NAMES in order and, for each name, scans all ENTRIES for specs whose groupName
     * equals it and whose primary() returns that same object. A spec whose primary is a different
     * object is left out. Each group's matches go to p5.r_2.m0 together with result, and nothing
     * else touches result.
     */
    public static ArrayList collectMatching() {
        Iterable groupNames = ProcessorSpec.GROUP_NAMES;
        ArrayList result = new ArrayList();
        for (String groupName : (Iterable<String>) groupNames) {
            v5.b_2 entries = ProcessorSpec.ENTRIES;
            ArrayList matching = new ArrayList();
            a7.g_2 iterator = new a7.g_2(6, entries);
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((ProcessorSpec) next).groupName().equals(groupName) && ((ProcessorSpec) next).primary() == ((ProcessorSpec) next)) {
                    matching.add(next);
                }
            }
            p5.r_2.m0(matching, result);
        }
        return result;
    }

    /**
     * Picks a table by switchMode ordinal and by whether count is at most 10: ordinal 0 uses the
     * initial table or longA, ordinal 1 uses shortB or longB, and any other ordinal throws m4.c_2.
     * For example, refreshRate 60, count 4 and ordinal 0 return 1205000.
     */
    public static int estimateDelay(int refreshRate, int count, RiggingKind switchMode) {
        e6.j_2.f(switchMode, "switchMode");
        Map shortB = p5.y_2.n0(new o5.h_2[]{new o5.h_2(24, 1237000), new o5.h_2(25, 1187000), new o5.h_2(30, 985000), new o5.h_2(48, 608000), new o5.h_2(50, 583000), new o5.h_2(60, 482000), new o5.h_2(120, 230000), new o5.h_2(144, 188000), new o5.h_2(180, 146000), new o5.h_2(200, 129000), new o5.h_2(240, 104000)});
        Map longB = p5.y_2.n0(new o5.h_2[]{new o5.h_2(24, 1031000), new o5.h_2(25, 989000), new o5.h_2(30, 821000), new o5.h_2(48, 506000), new o5.h_2(50, 485000), new o5.h_2(60, 401000), new o5.h_2(120, 192000), new o5.h_2(144, 157000), new o5.h_2(180, 122000), new o5.h_2(200, 108000), new o5.h_2(240, 87000)});
        // Starts as the short table of the first mode and is replaced by the table that applies.
        Map table = p5.y_2.n0(new o5.h_2[]{new o5.h_2(24, 3094000), new o5.h_2(25, 2968000), new o5.h_2(30, 2464000), new o5.h_2(48, 1520000), new o5.h_2(50, 1457000), new o5.h_2(60, 1205000), new o5.h_2(120, 576000), new o5.h_2(144, 471000), new o5.h_2(180, 366000), new o5.h_2(200, 324000), new o5.h_2(240, 261000)});
        Map longA = p5.y_2.n0(new o5.h_2[]{new o5.h_2(24, 2578000), new o5.h_2(25, 2473000), new o5.h_2(30, 2053000), new o5.h_2(48, 1267000), new o5.h_2(50, 1214000), new o5.h_2(60, 1004000), new o5.h_2(120, 480000), new o5.h_2(144, 393000), new o5.h_2(180, 305000), new o5.h_2(200, 270000), new o5.h_2(240, 218000)});
        boolean small = count <= 10;
        int ordinal = switchMode.ordinal();
        if (ordinal == 0) {
            if (!small) {
                table = longA;
            }
        } else {
            if (ordinal != 1) {
                throw new m4.c_2();
            }
            if (small) {
                table = shortB;
            } else {
                table = longB;
            }
        }
        Integer delay = (Integer) table.get(Integer.valueOf(refreshRate));
        if (delay != null) {
            return delay.intValue();
        }
        // Rates found in no table, such as 100, use 306000000 divided by refreshRate times count,
        // with the divisor raised to at least 1 so that a zero product cannot divide by zero.
        // RefreshRate 100 with count 20 gives 153000 for ordinal 1, and 382500 for ordinal 0,
        // which is scaled by 2.5 and truncated.
        int fallback = 306000000 / Math.max(1, refreshRate * count);
        int ordinal2 = switchMode.ordinal();
        if (ordinal2 != 0) {
            if (ordinal2 == 1) {
                return fallback;
            }
            throw new m4.c_2();
        }
        return (int) (((double) fallback) * 2.5d);
    }
}
