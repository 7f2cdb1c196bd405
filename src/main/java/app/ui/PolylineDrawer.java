/*
 * Draws a path built from a list of turning angles onto a canvas. Each entry turns the heading by
 * that many degrees, and a fixed step moves a pen from the origin. The pen positions are packed
 * into q1.b_2 values, passed through k5.b_2.A, measured for their bounding box, then scaled and
 * centred to fit the canvas with a margin of 10 on each side. Lines join neighbouring positions in
 * fillColor, and a marker sits on each position in strokeColor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Zeichnet einen Streckenzug aus Winkelschritten mit Punktmarkern.
 */
public final class PolylineDrawer implements d6.c_2 {

    public final List points;
    public final double strokeWidth;
    public final boolean isClosed;
    public final long fillColor;
    public final long strokeColor;

    public PolylineDrawer(List points, double strokeWidth, boolean isClosed, long fillColor, long strokeColor) {
        this.points = points;
        this.strokeWidth = strokeWidth;
        this.isClosed = isClosed;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    @Override
    public final Object g(Object value) {
        t1.d_2 drawScope = (t1.d_2) value;
        e6.j_2.f(drawScope, "$this$Canvas");
        // Nothing is drawn for an empty list or a stroke width of zero or less.
        if (!points.isEmpty() && !(strokeWidth <= (double) 0.0F)) {
            double scaleY;
            double scaleX = scaleY = strokeWidth;
            // In closed mode the step is half of strokeWidth, e.g. 10 gives 5.
            if (isClosed) {
                scaleX = strokeWidth / (double) 2.0F;
                scaleY = scaleX;
            }

            // The start heading is minus half the result of p5.m_2.V0(points), converted from
            // degrees to radians.
            double angle = -p5.m_2.V0(points) / (double) 2.0F * 3.141592653589793 / (double) 180.0F;
            double x = (double) 0.0F;
            double y = (double) 0.0F;
            // The capacity fits the open case: the origin plus points.size() + 1 steps.
            ArrayList worldPoints = new ArrayList(points.size() + 2);
            // x in den oberen, y in den unteren 32 Bit
            long origin = (long) Float.floatToRawIntBits((float) x) << 32 | Float.floatToRawIntBits((float) y) & 0xffffffffL;
            worldPoints.add(new q1.b_2(origin));
            int i;
            if (isClosed) {
                i = 0;

                // Closed: turn first, then step, giving one position per angle plus the origin.
                for (int count = points.size(); i < count; ++i) {
                    angle += ((Number) points.get(i)).doubleValue() * 3.141592653589793 / (double) 180.0F;
                    x += Math.cos(angle) * scaleX;
                    y += Math.sin(angle) * scaleY;
                    // The 0xffffffffL mask keeps the sign bits of y from spreading into the x
                    // half.
                    long packed = (long) Float.floatToRawIntBits((float) x) << 32 | Float.floatToRawIntBits((float) y) & 0xffffffffL;
                    worldPoints.add(new q1.b_2(packed));
                }
            } else {
                // Open: step first, then turn, so the last angle still leads to one more step;
                // with points [90], a start heading of 0 and a step of 10, the pen goes (0,0),
                // (10,0), (10,10).
                for (i = 0; i < points.size() + 1; ++i) {
                    x += Math.cos(angle) * scaleX;
                    y += Math.sin(angle) * scaleY;
                    long packed = (long) Float.floatToRawIntBits((float) x) << 32 | Float.floatToRawIntBits((float) y) & 0xffffffffL;
                    worldPoints.add(new q1.b_2(packed));
                    if (i < points.size()) {
                        angle += ((Number) points.get(i)).doubleValue() * 3.141592653589793 / (double) 180.0F;
                    }
                }
            }

            // The list is refilled in place with the result of k5.b_2.A, so every later step sees
            // that result, and the NoSuchElementException branches are reached only if it is
            // empty.
            List processed = k5.b_2.A(worldPoints);
            worldPoints.clear();
            worldPoints.addAll(processed);
            Iterator iterator = worldPoints.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            } else {
                float minX = Float.intBitsToFloat((int) (((q1.b_2) iterator.next()).a >> 32));

                while (iterator.hasNext()) {
                    minX = Math.min(minX, Float.intBitsToFloat((int) (((q1.b_2) iterator.next()).a >> 32)));
                }

                iterator = worldPoints.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    float maxX = Float.intBitsToFloat((int) (((q1.b_2) iterator.next()).a >> 32));

                    while (iterator.hasNext()) {
                        maxX = Math.max(maxX, Float.intBitsToFloat((int) (((q1.b_2) iterator.next()).a >> 32)));
                    }

                    iterator = worldPoints.iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                    } else {
                        float minY = Float.intBitsToFloat((int) ((q1.b_2) iterator.next()).a & -1);

                        while (iterator.hasNext()) {
                            minY = Math.min(minY, Float.intBitsToFloat((int) ((q1.b_2) iterator.next()).a & -1));
                        }

                        iterator = worldPoints.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException();
                        } else {
                            float maxY = Float.intBitsToFloat((int) ((q1.b_2) iterator.next()).a & -1);

                            while (iterator.hasNext()) {
                                maxY = Math.max(maxY, Float.intBitsToFloat((int) ((q1.b_2) iterator.next()).a & -1));
                            }

                            float requiredSpanX = maxX - minX;
                            // A span below 1 is raised to 1, so a flat path, such as a horizontal
                            // line with a y span of 0, cannot make the fitting ratio divide by
                            // zero.
                            if (requiredSpanX < 1.0F) {
                                requiredSpanX = 1.0F;
                            }

                            float requiredSpanY = maxY - minY;
                            if (requiredSpanY < 1.0F) {
                                requiredSpanY = 1.0F;
                            }

                            // The value from drawScope.d() is split the same way as the points:
                            // the high bits give the width and the low bits the height, and each
                            // bound loses 20 for the margin of 10 on both sides.
                            float availableWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32));
                            float padding = (float) 2 * 10.0F;
                            float maxWidth = availableWidth - padding;
                            float maxHeight = Float.intBitsToFloat((int) (drawScope.d() & -1)) - padding;
                            // The smaller ratio keeps the aspect: a 220 by 120 canvas with spans
                            // of 100 by 50 gives bounds of 200 by 100 and scaleFit = min(2, 2) =
                            // 2.
                            float scaleFit = Math.min(maxWidth / requiredSpanX, maxHeight / requiredSpanY);
                            // The offsets centre the scaled box in the full canvas and move minX
                            // onto it; continuing the example with minX = -10 gives (220 - 200) /
                            // 2 + 20 = 30.
                            float offsetX = (Float.intBitsToFloat((int) (drawScope.d() >> 32)) - requiredSpanX * scaleFit) / (float) 2.0F - minX * scaleFit;
                            float offsetY = (Float.intBitsToFloat((int) (drawScope.d() & -1)) - requiredSpanY * scaleFit) / (float) 2.0F - minY * scaleFit;
                            i = 0;

                            // The loop stops at size - 1 because each line joins position i to i +
                            // 1, so a single position draws no line.
                            for (int last = worldPoints.size() - 1; i < last; ++i) {
                                Object entry = worldPoints.get(i);
                                e6.j_2.e(entry, "get(...)");
                                long baseX = ((q1.b_2) entry).a;
                                long start = ProcessorInfoKt.transformOffset(offsetX, scaleFit, offsetY, baseX);
                                entry = worldPoints.get(i + 1);
                                e6.j_2.e(entry, "get(...)");
                                long baseY = ((q1.b_2) entry).a;
                                long end = ProcessorInfoKt.transformOffset(offsetX, scaleFit, offsetY, baseY);
                                t1.d_2.f0(drawScope, fillColor, start, end, 5.0F, 0, null, 496);
                            }

                            i = 0;

                            // Markers are drawn after all lines so they sit on top of them.
                            for (int count = worldPoints.size(); i < count; ++i) {
                                long base = ((q1.b_2) worldPoints.get(i)).a;
                                long point = ProcessorInfoKt.transformOffset(offsetX, scaleFit, offsetY, base);
                                t1.d_2.K(drawScope, strokeColor, 4.0F, point, null, 120);
                            }

                            return o5.x_2.a;
                        }
                    }
                }
            }
        } else {
            return o5.x_2.a;
        }
    }
}
