/*
 * Turns a list of sketched (x, y) points into one angle value per segment, each snapped to the
 * target list. It thins and length-checks the points, resamples and smooths them, measures segment
 * directions, and turns direction changes into snapped values. The changes are scaled down until
 * AppUtilKt.isSelfIntersecting rejects the result no longer. From the screen wall it uses only the
 * raw pixel width, which goes to that check.
 */
package app.ui;

import app.models.ScreenWall;
import app.render.BaseDecoder;
import app.util.AppUtilKt;
import d6.Function1;
import e6.Intrinsics;
import j6.IntRange;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import o5.Pair;
import p5.EmptyList;

/**
 * Fits a sketched stroke to a list of angles, each snapped to the nearest of [targets].
 * Returns null when there are no corners or targets, or when the stroke is too short.
 */
public final class SketchFitFunction extends e6.h_2 implements Function1 {
    /**
     * The number of values requested. It also sizes the all-zero fallback list.
     */
    public final int corners;
    /**
     * Selects n segments instead of n + 1, rebuilds the deltas before snapping, and is passed to
     * the self-intersection check.
     */
    public final boolean closed;
    public final List targets;
    public final ScreenWall settings;

    public SketchFitFunction(int i, boolean bl, List list, ScreenWall screenWall) {
        super(1, e6.i_2.class, "sketchFit", "CurveOption$lambda$0$sketchFit(IZLjava/util/List;Lcom/lorlanix/models/ScreenWall;Ljava/util/List;)Ljava/util/List;", 0);
        this.corners = i;
        this.closed = bl;
        this.targets = list;
        this.settings = screenWall;
    }

    @Override
    public final Object invoke(Object object) {
        List list = (List) object;
        Intrinsics.checkNotNullParameter(list, "p0");
        // The raw pixel width is used only as the first argument to the self-intersection check.
        double d = this.settings.getWidthPixelsRaw();
        int n = this.corners;
        if (n < 1) return null;
        List list2 = this.targets;
        if (list2.isEmpty()) {
            return null;
        }
        // Keep only points more than half a unit away from the previously kept one.
        ArrayList anArray = new ArrayList(list.size());
        for (Object item : list) {
            Pair pair = (Pair) item;
            // The first point is always kept. Each later point is dropped when it lies 0.5 or less
            // from the kept point returned by E0.
            if (!anArray.isEmpty() && !((float) Math.hypot(((Number) pair.getFirst()).floatValue() - ((Number) ((Pair) p5.m_2.E0(anArray)).getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue() - ((Number) ((Pair) p5.m_2.E0(anArray)).getSecond()).floatValue()) > 0.5f)) continue;
            anArray.add(pair);
        }
        // With fewer than two kept points there is no length to measure, so the method reaches the
        // final null.
        if (anArray.size() >= 2) {
            double f = 0.0;
            for (int i : j0.e_2.Z(1, anArray.size())) {
                // Sums the straight-line distances between consecutive kept points, which gives
                // the polyline length.
                f += (double) (float) Math.hypot(((Number) ((Pair) anArray.get(i)).getFirst()).floatValue() - ((Number) ((Pair) anArray.get(i - 1)).getFirst()).floatValue(), ((Number) ((Pair) anArray.get(i)).getSecond()).floatValue() - ((Number) ((Pair) anArray.get(i - 1)).getSecond()).floatValue());
            }
            // For example, kept points at x = 0, 3 and 6 on one line measure 6 in total and return
            // null.
            if ((float) f < 8.0f) {
                return null;
            }
            List list3 = anArray;
            if (((Number) ((Pair) p5.m_2.E0(anArray)).getFirst()).floatValue() < ((Number) ((Pair) p5.m_2.y0(anArray)).getFirst()).floatValue()) {
                list3 = p5.m_2.R0(anArray);
            }
            // The kept points, possibly reordered by R0, are resampled with a count of 256.
            List object2 = BaseDecoder.resampleCurve(256, list3);
            int n3 = object2.size();
            int n2 = 12;
            // The half-window is 12 but is capped at size minus 1, which keeps the mirrored
            // indexes -n4 and 2(n3-1)-n4 inside the list. With 256 points each window covers 25
            // points.
            if (n2 > n3 - 1) {
                n2 = n3 - 1;
            }
            // Moving average; points outside the ends are mirrored through the end points.
            IntRange iterable = j0.e_2.Z(0, n3);
            List object3 = new ArrayList(p5.n_2.j0(iterable, 10));
            for (int object4 : iterable) {
                int n4 = object4 - n2;
                int n5 = object4 + n2;
                double d2 = 0.0;
                double d3 = 0.0;
                if (n4 <= n5) {
                    Pair object5;
                    while (true) {
                        if (n4 < 0) {
                            // An index k steps before the start is reflected through the first
                            // point as 2*p0 - p[k]. For example, p0 = 0 and p1 = 1 give -1 for
                            // index -1.
                            object5 = new Pair(Float.valueOf(((Number) ((Pair) object2.get(0)).getFirst()).floatValue() * 2.0f - ((Number) ((Pair) object2.get(-n4)).getFirst()).floatValue()), Float.valueOf(((Number) ((Pair) object2.get(0)).getSecond()).floatValue() * 2.0f - ((Number) ((Pair) object2.get(-n4)).getSecond()).floatValue()));
                        } else if (n4 > n3 - 1) {
                            int n6 = n3 - 1;
                            // An index past the end is reflected through the last point as 2*last
                            // - p[2*last index - n4].
                            object5 = new Pair(Float.valueOf(((Number) ((Pair) object2.get(n6)).getFirst()).floatValue() * 2.0f - ((Number) ((Pair) object2.get(n6 * 2 - n4)).getFirst()).floatValue()), Float.valueOf(((Number) ((Pair) object2.get(n6)).getSecond()).floatValue() * 2.0f - ((Number) ((Pair) object2.get(n6 * 2 - n4)).getSecond()).floatValue()));
                        } else {
                            object5 = (Pair) object2.get(n4);
                        }
                        d2 = ((Number) object5.getFirst()).doubleValue() + d2;
                        d3 = ((Number) object5.getSecond()).doubleValue() + d3;
                        if (n4 == n5) break;
                        ++n4;
                    }
                }
                // Every window adds exactly 2*n2+1 points, mirrored ones included, so dividing by
                // that count gives a plain mean.
                double d4 = n2 * 2 + 1;
                object3.add(new Pair(Float.valueOf((float) (d2 / d4)), Float.valueOf((float) (d3 / d4))));
            }
            boolean bl = this.closed;
            // The smoothed curve is resampled to one more point than there are segments, so each
            // segment has a start and an end point.
            int n7 = bl ? n : n + 1;
            object2 = BaseDecoder.resampleCurve(n7 + 1, object3);
            IntRange range = j0.e_2.Z(0, n7);
            List arrayList = new ArrayList(p5.n_2.j0(range, 10));
            for (int object6 : range) {
                Pair start = (Pair) object2.get(object6);
                float f2 = ((Number) start.getFirst()).floatValue();
                float f3 = ((Number) start.getSecond()).floatValue();
                Pair end = (Pair) object2.get(object6 + 1);
                float f4 = ((Number) end.getFirst()).floatValue();
                // Each segment's direction in degrees, from atan2 of the rise over the run. For
                // example, a step of (1, 1) gives 45.
                arrayList.add(Double.valueOf(Math.atan2(((Number) end.getSecond()).floatValue() - f3, f4 - f2) * 180.0 / Math.PI));
            }
            // Unwrap the angles so consecutive ones differ by at most 180 degrees.
            object3 = new ArrayList(arrayList.size());
            Iterator object7 = arrayList.iterator();
            while (object7.hasNext()) {
                double d4 = ((Number) object7.next()).doubleValue();
                if (object3.isEmpty()) {
                    object3.add(Double.valueOf(d4));
                    continue;
                }
                // For example, 170 followed by -170 becomes 170 followed by 190, so the step is
                // +20 instead of -340.
                while (d4 - ((Number) p5.m_2.E0(object3)).doubleValue() > 180.0) {
                    d4 -= 360.0;
                }
                while (d4 - ((Number) p5.m_2.E0(object3)).doubleValue() < -180.0) {
                    d4 += 360.0;
                }
                object3.add(Double.valueOf(d4));
            }
            // Differences between consecutive angles.
            List deltas;
            Iterator iterator3 = object3.iterator();
            if (!iterator3.hasNext()) {
                deltas = EmptyList.INSTANCE;
            } else {
                ArrayList differences = new ArrayList();
                Object previous = iterator3.next();
                while (iterator3.hasNext()) {
                    Object current = iterator3.next();
                    differences.add(Double.valueOf(((Number) current).doubleValue() - ((Number) previous).doubleValue()));
                    previous = current;
                }
                deltas = differences;
            }
            // For closed curves the deltas are rebuilt with Q0, using the value from z0, or 0.0
            // when z0 yields null.
            if (bl) {
                Double lead = (Double) p5.m_2.z0(deltas);
                deltas = p5.m_2.Q0(h7.e_2.G(lead != null ? lead.doubleValue() : 0.0), deltas);
            }
            List targetList = p5.m_2.T0(list2);
            // The scale factor for every delta. It starts at 1 and drops to 0.88 of its value
            // after each rejected attempt.
            double d5 = 1.0;
            int n8 = 0;
            // Shrink the deltas until the fitted shape no longer self-intersects.
            while (n8 < 24) {
                ArrayList scaled = new ArrayList(p5.n_2.j0(deltas, 10));
                Iterator deltaIterator = deltas.iterator();
                while (deltaIterator.hasNext()) {
                    scaled.add(Double.valueOf(((Number) deltaIterator.next()).doubleValue() * d5));
                }
                ArrayList object9 = new ArrayList(p5.n_2.j0(scaled, 10));
                double d7 = 0.0;
                for (Object d8 : scaled) {
                    // The wanted value is the scaled delta plus the carry left by the previous
                    // snap.
                    double d10 = ((Number) d8).doubleValue() + d7;
                    // Nearest target to the wanted value.
                    Iterator candidates = targetList.iterator();
                    Object nearest;
                    if (!candidates.hasNext()) {
                        nearest = null;
                    } else {
                        nearest = candidates.next();
                        if (candidates.hasNext()) {
                            double best = Math.abs(((Number) nearest).doubleValue() - d10);
                            do {
                                Object candidate = candidates.next();
                                double distance = Math.abs(((Number) candidate).doubleValue() - d10);
                                // The strict comparison keeps the earlier candidate on a tie. For
                                // example, targets 0 and 90 with a wanted value of 45 pick 0.
                                if (Double.compare(best, distance) > 0) {
                                    best = distance;
                                    nearest = candidate;
                                }
                            } while (candidates.hasNext());
                        }
                    }
                    Double d9 = (Double) nearest;
                    double snapped;
                    if (d9 != null) {
                        snapped = d9;
                    } else {
                        snapped = 0.0;
                    }
                    // Carry half of the snapping error over to the next value.
                    d7 = j0.e_2.u((d10 - snapped) * 0.5, -Math.abs(((Number) p5.m_2.E0(targetList)).doubleValue() - ((Number) p5.m_2.y0(targetList)).doubleValue()), Math.abs(((Number) p5.m_2.E0(targetList)).doubleValue() - ((Number) p5.m_2.y0(targetList)).doubleValue()));
                    object9.add(Double.valueOf(snapped));
                }
                // The first attempt that passes the check is returned, so the largest passing
                // scale wins.
                if (!AppUtilKt.isSelfIntersecting(d, object9, bl)) {
                    return object9;
                }
                d5 *= 0.88;
                ++n8;
            }
            // If all 24 attempts fail the check, the result is one 0.0 for each corner.
            ArrayList zeros = new ArrayList(n);
            for (int i = 0; i < n; ++i) {
                zeros.add(Double.valueOf(0.0));
            }
            return zeros;
        }
        return null;
    }
}
