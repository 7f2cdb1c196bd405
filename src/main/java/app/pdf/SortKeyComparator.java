/*
 * Compares elements with one of four strategies chosen by mode, each reading the operand as a
 * different type. Mode 0 keys socapex boxes by panel pixel rows looked up through a wall map.
 * Modes 1 and 2 run a prior comparison and then break ties on ScopeHolder state or index. Any
 * other mode ranks Triple values by their distance from a target Double. Callers must pair the
 * mode with the matching operand and element types, or the casts in compare fail.
 */
package app.pdf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;

import k2.ConnectionState;
import o5.Pair;
import o5.Triple;
import s2.ScopeHolder;
import app.models.PanelCoordPair;
import app.models.ScreenWall;
import app.models.SocapexBox;
import app.models.True1Circuit;

public final class SortKeyComparator implements Comparator {
    /**
     * Its type depends on mode: a wall map, a Comparator, a SortKeyComparator or a Double.
     */
    public final Object operand;
    public final int mode;

    public SortKeyComparator(int mode, Object operand) {
        this.mode = mode;
        this.operand = operand;
    }
    /**
     * Shortcut for mode 1, with the given comparator as the primary ordering.
     */
    public SortKeyComparator(Comparator operand) {
        this.mode = 1;
        this.operand = operand;
    }
    @Override
    public final int compare(Object t1, Object t2) {
        switch (this.mode) {
            case 0: {
                // Orders boxes by the smallest pixel row reached by any panel of their circuits
                LinkedHashMap sWalls = (LinkedHashMap) this.operand;
                Iterable circuits = ((SocapexBox) ((Pair) t1).e).circuits;
                ArrayList<Integer> socapexWindowMinPixelY_t1 = new ArrayList<>();
                for (True1Circuit circuit : (Iterable<True1Circuit>) circuits) {
                    Iterable panelChain = circuit.panelChain;
                    ArrayList<Integer> list_7 = new ArrayList<>();
                    for (PanelCoordPair pair : (Iterable<PanelCoordPair>) panelChain) {
                        ScreenWall sWall = (ScreenWall) sWalls.get(pair.wallID);
                        Integer num_1;
                        if (sWall == null) {
                            num_1 = null;
                        } else {
                            int offsetY = sWall.pixelOffsetY;
                            int row = pair.row;
                            num_1 = sWall.getPanelHeightPixels() * row + offsetY;
                        }
                        if (num_1 != null) {
                            list_7.add(num_1);
                        }
                    }
                    p5.r_2.m0(list_7, socapexWindowMinPixelY_t1);
                }
                Integer a = (Integer) p5.m_2.K0(socapexWindowMinPixelY_t1);
                int fallback = Integer.MAX_VALUE;
                // A box with no located panel falls back to Integer.MAX_VALUE.
                Integer next = a != null ? a.intValue() : Integer.MAX_VALUE;
                // The same computation repeats for t2.
                Iterable circuits_1 = ((SocapexBox) ((Pair) t2).e).circuits;
                ArrayList<Integer> socapexWindowMinPixelY_t2 = new ArrayList<>();
                for (True1Circuit circuit : (Iterable<True1Circuit>) circuits_1) {
                    Iterable panelChain = circuit.panelChain;
                    ArrayList<Integer> list_3 = new ArrayList<>();
                    for (PanelCoordPair pair : (Iterable<PanelCoordPair>) panelChain) {
                        ScreenWall wall = (ScreenWall) sWalls.get(pair.wallID);
                        Integer num;
                        if (wall == null) {
                            num = null;
                        } else {
                            int offsetY = wall.pixelOffsetY;
                            int row = pair.row;
                            num = wall.getPanelHeightPixels() * row + offsetY;
                        }
                        if (num != null) {
                            list_3.add(num);
                        }
                    }
                    p5.r_2.m0(list_3, socapexWindowMinPixelY_t2);
                }
                Integer b = (Integer) p5.m_2.K0(socapexWindowMinPixelY_t2);
                return q1.f_2.q(next, b != null ? b.intValue() : fallback);
            }
            case 1: {
                // Ties under the wrapped comparator fall back to ConnectionState.COMPARATOR on
                // each element's state.
                int num = ((Comparator) this.operand).compare(t1, t2);
                if (num == 0) {
                    ConnectionState a_2 = ((ScopeHolder) t1).state;
                    ConnectionState b = ((ScopeHolder) t2).state;
                    num = ConnectionState.COMPARATOR.compare(a_2, b);
                }
                return num;
            }
            case 2: {
                // Chains on another SortKeyComparator and breaks its remaining ties by ScopeHolder
                // index.
                int num_2 = ((SortKeyComparator) this.operand).compare(t1, t2);
                return num_2 == 0
                        ? q1.f_2.q(Integer.valueOf(((ScopeHolder) t1).index), Integer.valueOf(((ScopeHolder) t2).index))
                        : num_2;
            }
            default: {
                // Distance from the target n: with n 10, values 9.5 and 12 give 0.5 and 2. A null
                // value or a null target yields Double.MAX_VALUE.
                Double n = (Double) this.operand;
                Double a_v = (Double) ((Triple) t1).f;
                Double va = a_v != null && n != null ? Math.abs(a_v.doubleValue() - n.doubleValue()) : Double.MAX_VALUE;
                Double b_v = (Double) ((Triple) t2).f;
                return q1.f_2.q(va,
                        b_v != null && n != null ? Math.abs(b_v.doubleValue() - n.doubleValue()) : Double.MAX_VALUE);
            }
        }
    }
}
