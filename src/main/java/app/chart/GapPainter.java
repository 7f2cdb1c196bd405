/*
 * Annotates a wall layout on the receiver passed to invoke, in one of two modes fixed by the
 * constructor used. Mode 0 walks DeadSpaceGap items, resolves each gap's from and to walls by
 * string id in the wall list held in extra, scales their canvas coordinates by viewSize /
 * canvasSize, and makes three canvas calls per gap. Any other mode walks ScreenWall items and, for
 * each wall or wall group, measures a coordinate label and emits a padded, rounded badge plus the
 * text near the wall's top-left corner. Points and sizes are packed into longs, with the x float
 * bits in the high 32 bits and the y float bits in the low 32.
 */
package app.chart;

import app.models.ScreenWall;
import app.render.BaseDecoder;
import app.report.model.DeadSpaceGap;
import app.scene.DpHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class GapPainter implements Function1 {
    /**
     * The first constructor sets this to 0 and the second to 1; invoke treats 0 as gap mode and
     * every other value as label mode.
     */
    public final int mode;
    public final ArrayList items;
    public final float viewSize;
    public final int canvasSize;
    /**
     * Holds the ScreenWall list in gap mode and the text measurer in label mode, and invoke casts
     * it by mode, so mode and extra must stay paired.
     */
    public final Object extra;

    /**
     * Gap mode: arrayList holds DeadSpaceGap items, and arrayList2 holds the ScreenWall list used
     * to resolve their ids.
     */
    public GapPainter(ArrayList arrayList, float f, int i, ArrayList arrayList2) {
        this.mode = 0;
        this.items = arrayList;
        this.viewSize = f;
        this.canvasSize = i;
        this.extra = arrayList2;
    }

    /**
     * Label mode: arrayList holds ScreenWall items; the int and float parameters come in the
     * opposite order from the gap constructor.
     */
    public GapPainter(ArrayList arrayList, int i, float f, v2.m0_2 textMeasurer) {
        this.mode = 1;
        this.items = arrayList;
        this.canvasSize = i;
        this.viewSize = f;
        this.extra = textMeasurer;

    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                ArrayList walls = (ArrayList) this.extra;
                t1.d_2 canvas = (t1.d_2) obj;
                Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    DeadSpaceGap gap = (DeadSpaceGap) it.next();
                    float size = this.canvasSize;
                    // Converts canvas pixels to view units; for example, viewSize 200 over
                    // canvasSize 1000 gives a scale of 0.2.
                    final float scale = this.viewSize / size;
                    Object toMatch = null;
                    Object fromMatch = null;
                    for (Object candidate : walls) {
                        // Compares the wall UUID's string form with the gap's fromId and takes the
                        // first match; if either end finds no wall, the gap is skipped with
                        // nothing emitted.
                        if (Intrinsics.areEqual(((ScreenWall) candidate).id.toString(), gap.fromId)) {
                            fromMatch = candidate;
                            break;
                        }
                    }
                    ScreenWall screenWall = (ScreenWall) fromMatch;
                    if (screenWall != null) {
                        for (Object candidate : walls) {
                            if (Intrinsics.areEqual(((ScreenWall) candidate).id.toString(), gap.toId)) {
                                toMatch = candidate;
                                break;
                            }
                        }
                        ScreenWall screenWall2 = (ScreenWall) toMatch;
                        if (screenWall2 != null) {
                            // source_e1 = right edge of the source wall (canvasX + canvas_width_pixels)
                            float source_e1 = scale * (screenWall.canvasX + screenWall.getCanvas_width_pixels());
                            float target_e0_px = scale * screenWall2.canvasX;
                            // The source wall is always taken as the left one, so a target lying
                            // to its left gives a negative distance and is skipped; for example,
                            // at scale 0.2, a source at x 100 with width 300 ends at 80, and a
                            // target at x 600 starts at 120, giving a distance of 40.
                            float distance = target_e0_px - source_e1;

                            // Skip the gap line rendering if walls are too close (< 4 px)
                            if (distance < 4) {
                                continue;
                            }

                            // Vertical overlap of both walls: [max(top), min(bottom)]
                            int max_f0 = Math.max(screenWall.canvasY, screenWall2.canvasY);
                            int min_f1 = Math.min(screenWall.canvasY + screenWall.getCanvas_height_pixels(), screenWall2.canvasY + screenWall2.getCanvas_height_pixels());

                            // This is the scaled midpoint of the shared vertical band; for
                            // example, source y 0..500 and target y 100..400 give a band of
                            // 100..400, so y_center is 250 * 0.2 = 50 and len_right is min(16, 0.2
                            // * 300 * 0.4 = 24) = 16; if the walls share no rows, min_f1 < max_f0
                            // and len_right comes out negative.
                            float y_center = ((float) (max_f0 + min_f1)) / 2.0f * scale;
                            // len_right = min(16, scaled(min_f1 - max_f0) * 0.4)
                            float len_right = Math.min(16.0f, scale * (min_f1 - max_f0) * 0.4f);

                            // 1. Center line
                            t1.d_2.f0(canvas, r1.v_2.c(0.6F, r1.v_2.g), (((long) Float.floatToRawIntBits(source_e1) << 32) | (Float.floatToRawIntBits(y_center) & 4294967295L)),
                                    (((long) Float.floatToRawIntBits(target_e0_px) << 32) | (Float.floatToRawIntBits(y_center) & 4294967295L)),
                                    1.0f, 0, null, 496);
                            // 2. Tick at the source wall's edge
                            long tickStart = (((long) Float.floatToRawIntBits(source_e1) << 32) | (Float.floatToRawIntBits(y_center - len_right) & 4294967295L));
                            t1.d_2.f0(canvas, r1.v_2.c(0.6F, r1.v_2.g), tickStart,
                                    (((long) Float.floatToRawIntBits(source_e1) << 32) | (Float.floatToRawIntBits(y_center + len_right) & 4294967295L)),
                                    1.0f, 0, null, 496);

                            // 3. Tick at the target wall's edge
                            t1.d_2.f0(canvas, r1.v_2.c(0.6F, r1.v_2.g), (((long) Float.floatToRawIntBits(target_e0_px) << 32) | (Float.floatToRawIntBits(y_center - len_right) & 4294967295L)),
                                    (((long) Float.floatToRawIntBits(target_e0_px) << 32) | (Float.floatToRawIntBits(y_center + len_right) & 4294967295L)),
                                    1.0f, 0, null, 496);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                v2.m0_2 textMeasurer = (v2.m0_2) this.extra;
                t1.d_2 drawScope = (t1.d_2) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");

                // Label text colour
                long labelColor = r1.v_2.c(0.92F, r1.v_2.d);

                // Dynamically adjust label font size, min 8f, max 12f
                float scaledTextSize = DpHelper.clamp(this.viewSize * 0.45F, 8f, 12f);
                // The style is built once per invoke, outside the loop, and every label measured
                // in this pass shares it.
                v2.o0 labelStyle = new v2.o0(labelColor, BaseDecoder.packFloatBits(scaledTextSize, (long) 0x100000000L), z2.k_2.i, z2.p_2.c, 0L, 0, 0L, 16777176);
                
                // Tracks the groups already labelled, so each group of mirrored or unified walls
                // gets a single label, taken from its first wall in list order.
                Set<Object> processedGroups = new LinkedHashSet<>();
                for (Object item : this.items) {
                    ScreenWall wall = (ScreenWall) item;
                    boolean isGroupMirror = false;
                    if (!wall.hasGroupMirrorOrUnified()) {
                        isGroupMirror = false;
                    } else {
                        // The key is the wall's processorGroupID, or its own id when that is null,
                        // so a flagged wall without a group still gets its own label.
                        UUID groupId = wall.processorGroupID;
                        if (groupId == null) {
                            groupId = wall.id;
                        }
                        // LinkedHashSet.add returns false for a key already present, which marks
                        // every later wall in the same group as a mirror and suppresses its label.
                        if (!processedGroups.add(groupId)) {
                            isGroupMirror = true;
                        }
                    }
                    if (!isGroupMirror) {
                        int e0 = wall.canvasX;
                        int f0 = wall.canvasY;
                        // The label shows the raw, unscaled canvas coordinates, not the view
                        // position.
                        String label = "(" + e0 + ", " + f0 + ")";
                        
                        // Measure the label text
                        v2.k0_2 labelNode = v2.m0_2.a(textMeasurer, label, labelStyle, null, 1020);

                        // Badge position
                        float xOffset = 4;
                        float yOffset = 4;
                        // Scales the canvas coordinate into view units and adds 4; for example,
                        // canvasX 500 with canvasSize 1000 and viewSize 200 gives 100 + 4 = 104.
                        float unit = e0 / (float) this.canvasSize * this.viewSize + xOffset;
                        float unit2 = f0 / (float) this.canvasSize * this.viewSize + yOffset;
                        float padding = 3.0F;

                        long badgeBorderColor = r1.v_2.c(0.65F, r1.v_2.b);
                        // The badge's top-left corner sits 3 units above and to the left of the
                        // text origin.
                        long badgeTopLeft = ((long) Float.floatToRawIntBits(unit - padding) << 32) | (Float.floatToRawIntBits(unit2 - padding) & 4294967295L);
                        
                        long textSizePx = labelNode.c;
                        // Splits the packed measurement: the high 32 bits are read as the width
                        // and the low 32 bits as the height.
                        int textWidth = (int) (textSizePx >> 32);
                        int textHeight = (int) (textSizePx & 4294967295L);
                        
                        float padScaled = 3.0F;
                        // Adds twice the padding to each axis, so a 40 x 14 text gives a 46 x 20
                        // badge with 3 units of margin on every side.
                        long badgeSize = ((long) Float.floatToRawIntBits(textWidth + 2 * padScaled) << 32) | (Float.floatToRawIntBits(textHeight + 2 * padScaled) & 4294967295L);
                        
                        float cornerRadius = 3.0F;
                        long badgeRadius = ((long) Float.floatToRawIntBits(cornerRadius) << 32) | (Float.floatToRawIntBits(cornerRadius) & 4294967295L);
                        
                        t1.d_2.m0(drawScope, badgeBorderColor, badgeTopLeft, badgeSize, badgeRadius, null, 240);
                        
                        // Draw the label inside the badge
                        long textOffset = ((long) Float.floatToRawIntBits(unit) << 32) | (Float.floatToRawIntBits(unit2) & 4294967295L);
                        v2.e0_2.d(drawScope, labelNode, 0L, textOffset, 250);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
