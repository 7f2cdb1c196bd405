/*
 * Paints one canvas frame: a dot grid, then a smoothed curve of values fitted to the canvas and
 * optionally morphed from the ends of a trail, then up to three glow strokes along that trail. g
 * takes its values from cachedPoints while animating holds true, otherwise from points, or from
 * pointCount zeros when points is empty. AppUtilKt.toCurvePoints turns these values into (x, y)
 * pairs, and ItemLayoutUtil.preparePoints reworks them. The points are then fitted, optionally
 * aligned, blended by scale's value, and drawn as a stroke plus dots. Every point is packed into a
 * long, with the x float bits in the high 32 bits and the y float bits in the low 32 bits.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.util.AppUtilKt;

public final class SparklineDrawer implements d6.c_2 {
    public final long fillColor;
    /**
     * Its d() value sets the glow intensity; the glow is drawn only when this value is above 0.
     */
    public final m.c_2 glow;
    public final boolean closed;
    public final long lineColor;
    public final long strokeColor;
    /**
     * Read only while animating holds true; its value is cast to List.
     */
    public final u0.w0_2 cachedPoints;
    public final double smoothness;
    /**
     * Its d() value is the blend progress between the trail-aligned and fitted shapes, and it is
     * read only when alignment succeeds.
     */
    public final m.c_2 scale;
    public final List points;
    /**
     * Sets how many zeros replace an empty points list.
     */
    public final int pointCount;
    /**
     * Chooses the value source and lowers the curve alpha from 1 to 0.6 while true.
     */
    public final u0.w0_2 animating;
    /**
     * With two or more entries, its first and last entries anchor the alignment and the glow
     * paths.
     */
    public final i1.t_2 trail;

    @Override
    public final Object g(Object obj) {
        t1.d_2 drawScope = (t1.d_2) obj;
        long bits;
        e6.j_2.f(drawScope, "$this$Canvas");
        float spacing = drawScope.y(16);
        // Starting half a spacing in centres the grid: if y(16) yields 16, dots sit at 8, 24, 40
        // and so on, stopping before the bound taken from d() (high bits for x, low bits for y).
        float start = spacing / 2.0f;
        // background dot grid
        for (float y = start; y < Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)); y += spacing) {
            for (float x = start; x < Float.intBitsToFloat((int) (drawScope.d() >> 32)); x += spacing) {
                bits = (long) Float.floatToRawIntBits(x);
                // Masking the y bits with 4294967295L stops a negative y's sign extension from
                // overwriting the x half of the packed long.
                t1.d_2.K(drawScope, this.lineColor, 1.1f, (bits << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L), null, 120);
            }
        }
        List values = ((Boolean) this.animating.getValue()).booleanValue() ? (List) this.cachedPoints.getValue() : null;
        if (values == null) {
            values = this.points;
            // Substituting zeros keeps the curve at pointCount entries; with pointCount 0 the list
            // stays empty.
            if (values.isEmpty()) {
                int count = this.pointCount;
                ArrayList zeros = new ArrayList(count);
                values = zeros;
                for (int i = 0; i < count; i++) {
                    zeros.add(Double.valueOf(0.0d));
                }
            }
        }
        Iterable curve = AppUtilKt.toCurvePoints(this.smoothness, values, this.closed);
        ArrayList rawPoints = new ArrayList(p5.n_2.j0(curve, 10));
        for (o5.h_2 pair : (Iterable<o5.h_2>) curve) {
            // Field d of each pair is taken as x and field e as y.
            float px = (float) ((Number) pair.d).doubleValue();
            float py = (float) ((Number) pair.e).doubleValue();
            bits = (long) Float.floatToRawIntBits(px);
            rawPoints.add(new q1.b_2((bits << 32) | (((long) Float.floatToRawIntBits(py)) & 4294967295L)));
        }
        List prepared = ItemLayoutUtil.preparePoints(rawPoints);
        ArrayList preparedList = (ArrayList) prepared;
        // Fewer than two prepared points skip the whole curve block, but the trail glow below can
        // still draw.
        boolean enoughPoints = preparedList.size() >= 2;
        i1.t_2 trail = this.trail;
        long strokeColor = this.strokeColor;
        if (enoughPoints) {
            Iterator it = preparedList.iterator();
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            // Four separate passes find the bounding box: min and max x from the high bits, then
            // min and max y from the low bits.
            float minX = Float.intBitsToFloat((int) (((q1.b_2) it.next()).a >> 32));
            while (it.hasNext()) {
                minX = Math.min(minX, Float.intBitsToFloat((int) (((q1.b_2) it.next()).a >> 32)));
            }
            Iterator it2 = preparedList.iterator();
            if (!it2.hasNext()) {
                throw new NoSuchElementException();
            }
            float maxX = Float.intBitsToFloat((int) (((q1.b_2) it2.next()).a >> 32));
            while (it2.hasNext()) {
                maxX = Math.max(maxX, Float.intBitsToFloat((int) (((q1.b_2) it2.next()).a >> 32)));
            }
            Iterator it3 = preparedList.iterator();
            if (!it3.hasNext()) {
                throw new NoSuchElementException();
            }
            float minY = Float.intBitsToFloat((int) (((q1.b_2) it3.next()).a & 4294967295L));
            while (it3.hasNext()) {
                minY = Math.min(minY, Float.intBitsToFloat((int) (((q1.b_2) it3.next()).a & 4294967295L)));
            }
            Iterator it4 = preparedList.iterator();
            if (!it4.hasNext()) {
                throw new NoSuchElementException();
            }
            float maxY = Float.intBitsToFloat((int) (((q1.b_2) it4.next()).a & 4294967295L));
            while (it4.hasNext()) {
                maxY = Math.max(maxY, Float.intBitsToFloat((int) (((q1.b_2) it4.next()).a & 4294967295L)));
            }
            // fit the curve into the canvas with padding on each side
            float padding = drawScope.y(24);
            // Width and height are clamped to 1 so that a flat curve cannot cause a division by
            // zero; all-zero values give height 0, which becomes 1.
            float width = maxX - minX;
            if (width < 1.0f) {
                width = 1.0f;
            }
            float height = maxY - minY;
            if (height < 1.0f) {
                height = 1.0f;
            }
            // Taking the smaller ratio keeps the aspect ratio and fits the box inside the padding.
            // For a 400×200 canvas with padding 24 and a 100×50 box, the ratios are 352/100 = 3.52
            // and 152/50 = 3.04, so fit = 3.04.
            float fit = Math.min((Float.intBitsToFloat((int) (drawScope.d() >> 32)) - (padding * 2.0f)) / width, (Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) - (padding * 2.0f)) / height);
            // This centres the scaled box and shifts minX to its left edge: continuing the
            // example, offsetX = (400 − 304)/2 − minX·3.04 = 48 − minX·3.04.
            float offsetX = ((Float.intBitsToFloat((int) (drawScope.d() >> 32)) - (width * fit)) / 2.0f) - (minX * fit);
            float offsetY = ((Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) - (height * fit)) / 2.0f) - (minY * fit);
            ArrayList scaled = new ArrayList(p5.n_2.j0(prepared, 10));
            int count = preparedList.size();
            int i = 0;
            while (i < count) {
                Object item = preparedList.get(i);
                i++;
                long packed = ((q1.b_2) item).a;
                float sx = (Float.intBitsToFloat((int) (packed >> 32)) * fit) + offsetX;
                float sy = (Float.intBitsToFloat((int) (packed & 4294967295L)) * fit) + offsetY;
                bits = (long) Float.floatToRawIntBits(sx);
                scaled.add(new q1.b_2((bits << 32) | (((long) Float.floatToRawIntBits(sy)) & 4294967295L)));
            }
            // map the curve onto the trail's end points
            ArrayList aligned;
            if (trail.size() >= 2) {
                long trailStart = ((q1.b_2) p5.m_2.y0(trail)).a;
                long trailEnd = ((q1.b_2) p5.m_2.E0(trail)).a;
                // order the trail ends left to right
                if (Float.intBitsToFloat((int) (trailEnd >> 32)) < Float.intBitsToFloat((int) (trailStart >> 32))) {
                    long swap = trailStart;
                    trailStart = trailEnd;
                    trailEnd = swap;
                }
                // Alignment works on the prepared coordinates, not the fitted ones, so aligned
                // points land in the trail's coordinate space.
                long curveStart = ((q1.b_2) p5.m_2.y0(prepared)).a;
                long curveEnd = ((q1.b_2) p5.m_2.E0(prepared)).a;
                float curveDx = Float.intBitsToFloat((int) (curveEnd >> 32)) - Float.intBitsToFloat((int) (curveStart >> 32));
                float curveDy = Float.intBitsToFloat((int) (curveEnd & 4294967295L)) - Float.intBitsToFloat((int) (curveStart & 4294967295L));
                float trailDx = Float.intBitsToFloat((int) (trailEnd >> 32)) - Float.intBitsToFloat((int) (trailStart >> 32));
                float trailDy = Float.intBitsToFloat((int) (trailEnd & 4294967295L)) - Float.intBitsToFloat((int) (trailStart & 4294967295L));
                float curveLengthSq = (curveDy * curveDy) + (curveDx * curveDx);
                // Alignment is skipped when the curve's end points nearly coincide, which would
                // blow up the divisions below, or when the trail ends are closer than 8 units,
                // since 8² = 64.
                if (curveLengthSq < 0.001f || (trailDy * trailDy) + (trailDx * trailDx) < 64.0f) {
                    aligned = null;
                } else {
                    // scaleCos and scaleSin form a rotation plus uniform scale that maps the
                    // curve's start-to-end vector onto the trail's. For a curve vector (10, 0) and
                    // a trail vector (0, 20), cos = 0 and sin = 2, so the curve end (dx 10, dy 0)
                    // lands at trailStart + (0, 20), which is trailEnd.
                    float scaleCos = ((trailDy * curveDy) + (trailDx * curveDx)) / curveLengthSq;
                    float scaleSin = ((trailDy * curveDx) - (trailDx * curveDy)) / curveLengthSq;
                    aligned = new ArrayList(p5.n_2.j0(prepared, 10));
                    int alignCount = preparedList.size();
                    int k = 0;
                    while (k < alignCount) {
                        Object item = preparedList.get(k);
                        k++;
                        long packed = ((q1.b_2) item).a;
                        float dx = Float.intBitsToFloat((int) (packed >> 32)) - Float.intBitsToFloat((int) (curveStart >> 32));
                        float dy = Float.intBitsToFloat((int) (packed & 4294967295L)) - Float.intBitsToFloat((int) (curveStart & 4294967295L));
                        float ax = dx * scaleCos + Float.intBitsToFloat((int) (trailStart >> 32)) - dy * scaleSin;
                        float ay = dy * scaleCos + (dx * scaleSin + Float.intBitsToFloat((int) (trailStart & 4294967295L)));
                        bits = (long) Float.floatToRawIntBits(ax);
                        aligned.add(new q1.b_2((bits << 32) | (((long) Float.floatToRawIntBits(ay)) & 4294967295L)));
                    }
                }
            } else {
                aligned = null;
            }
            // With no alignment, progress 1 makes the blend return the fitted points unchanged.
            float progress = aligned == null ? 1.0f : ((Number) this.scale.d()).floatValue();
            // blend from the trail-aligned shape to the fitted shape
            j6.e_2 indices = h7.e_2.y(scaled);
            ArrayList drawn = new ArrayList(p5.n_2.j0(indices, 10));
            Iterator indexIterator = indices.iterator();
            while (true) {
                j6.f_2 intIterator = (j6.f_2) indexIterator;
                if (!intIterator.f) {
                    break;
                }
                int index = intIterator.nextInt();
                long packed;
                if (aligned == null) {
                    packed = ((q1.b_2) scaled.get(index)).a;
                } else {
                    // Linear interpolation: progress 0 gives the aligned point and 1 gives the
                    // fitted point, so x moving from 10 to 30 at 0.25 yields 15.
                    long from = ((q1.b_2) aligned.get(index)).a;
                    long to = ((q1.b_2) scaled.get(index)).a;
                    float fromX = Float.intBitsToFloat((int) (from >> 32));
                    float bx = ((Float.intBitsToFloat((int) (to >> 32)) - Float.intBitsToFloat((int) (from >> 32))) * progress) + fromX;
                    float fromY = Float.intBitsToFloat((int) (from & 4294967295L));
                    float by = ((Float.intBitsToFloat((int) (to & 4294967295L)) - Float.intBitsToFloat((int) (from & 4294967295L))) * progress) + fromY;
                    bits = (long) Float.floatToRawIntBits(bx);
                    packed = (bits << 32) | (((long) Float.floatToRawIntBits(by)) & 4294967295L);
                }
                drawn.add(new q1.b_2(packed));
            }
            float alpha = ((Boolean) this.animating.getValue()).booleanValue() ? 0.6f : 1.0f;
            long pathColor = r1.v_2.c(alpha, this.fillColor);
            // The dots use 45% of the path alpha, for example 0.27 while animating.
            long dotColor = r1.v_2.c(alpha * 0.45f, strokeColor);
            r1.i_2 path = r1.l_2.a();
            // The first drawn point goes to h and each later point to g, in order; drawn is
            // non-empty here because at least two points passed the check above.
            path.h(Float.intBitsToFloat((int) (((q1.b_2) drawn.get(0)).a >> 32)), Float.intBitsToFloat((int) (((q1.b_2) drawn.get(0)).a & 4294967295L)));
            int size = drawn.size();
            for (int p = 1; p < size; p++) {
                path.g(Float.intBitsToFloat((int) (((q1.b_2) drawn.get(p)).a >> 32)), Float.intBitsToFloat((int) (((q1.b_2) drawn.get(p)).a & 4294967295L)));
            }
            t1.d_2.o(drawScope, path, pathColor, new t1.h_2(drawScope.y(3), 0.0f, 1, 1, null, 18), 52);
            // Dots shrink once there are more than 60 points, so dense curves stay readable.
            float dotRadius = drawn.size() > 60 ? drawScope.y(1.5f) : drawScope.y(2.2f);
            int size2 = drawn.size();
            for (int p = 0; p < size2; p++) {
                t1.d_2.K(drawScope, dotColor, dotRadius, ((q1.b_2) drawn.get(p)).a, null, 120);
            }
        }
        // The glow depends only on the trail and on glow's value, not on the curve. Three strokes
        // use trailPath arguments (0, 0), (0.6, 0.45) and (−0.5, −0.4) with alphas of 0.78, 0.28
        // and 0.18 times the glow value, so a glow of 0.5 gives 0.39, 0.14 and 0.09.
        if (trail.size() >= 2) {
            m.c_2 glow = this.glow;
            if (((Number) glow.d()).floatValue() > 0.0f) {
                float glowValue = ((Number) glow.d()).floatValue();
                t1.d_2.o(drawScope, ItemLayoutUtil.trailPath(trail, 0.0f, 0.0f), r1.v_2.c(0.78f * glowValue, strokeColor), new t1.h_2(drawScope.y(2.2f), 0.0f, 1, 1, null, 18), 52);
                t1.d_2.o(drawScope, ItemLayoutUtil.trailPath(trail, 0.6f, 0.45f), r1.v_2.c(0.28f * glowValue, strokeColor), new t1.h_2(drawScope.y(1.1f), 0.0f, 1, 1, null, 18), 52);
                t1.d_2.o(drawScope, ItemLayoutUtil.trailPath(trail, -0.5f, -0.4f), r1.v_2.c(glowValue * 0.18f, strokeColor), new t1.h_2(drawScope.y(0.8f), 0.0f, 1, 1, null, 18), 52);
            }
        }
        return o5.x_2.a;
    }

    /**
     * Only stores the arguments; all the work happens in g.
     */
    public SparklineDrawer(long lineColor, List points, double smoothness, boolean closed, i1.t_2 trail, m.c_2 scale, long fillColor, long strokeColor, m.c_2 glow, u0.w0_2 animating, u0.w0_2 cachedPoints, int pointCount) {
        this.lineColor = lineColor;
        this.points = points;
        this.smoothness = smoothness;
        this.closed = closed;
        this.trail = trail;
        this.scale = scale;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.glow = glow;
        this.animating = animating;
        this.cachedPoints = cachedPoints;
        this.pointCount = pointCount;
    }
}
