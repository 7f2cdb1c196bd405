/*
 * Builds the body of the curve option card for one screen, choosing among three outcomes. When the
 * screen reports a fixed corner it shows a fixed-angle note. With a column count below one it
 * shows a prompt. Otherwise it shows a full editor, which derives a step size and convex and
 * concave limits from seams and columns. The editor keeps per-screen slots whose cache checks take
 * the screen's key string, builds a layout from the overall angle and geometry from the effective
 * angles, and emits a header, slider, limits row, preview, measurements row, optional per-seam
 * editor, footer and drawing dialog. The callbacks built here share the angle and custom-angle
 * slots and report through onChange.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import r0.p6_2;
import r0.q6_2;

/**
 * Holds the inputs captured for one card and implements the three-argument c of d6.f_2. The fields
 * are read afresh on each call of c, and none of them is copied into the cached slots.
 */
public final class CurveCardContent implements d6.f_2 {
    /**
     * Supplies the fixed-corner flag e0, the corner cap q0, saved angles Q, the key string from a,
     * the width from D0 and the count d. It is also captured by the reset, commit, edit and dialog
     * callbacks.
     */
    public final z4.o5_2 screen;
    /**
     * Allowed seam angles. In the fixed-corner branch only the value p5.m_2.y0 takes from it is
     * shown. Elsewhere it drives the gaps, the limits and the layout.
     */
    public final List seams;
    /**
     * Values below 1 stop at a prompt. Otherwise the count scales both limits, decides whether
     * saved angles apply, and is the layout count outside edgeMode.
     */
    public final int columns;
    /**
     * Chooses a layout sized screen.d * 2 and geometry from g6.a_2.w, instead of a layout sized
     * columns and geometry from g6.a_2.v. It also switches the toggle and footer wording.
     */
    public final boolean edgeMode;
    /**
     * Captured by the reset, commit, edit and dialog callbacks. A different instance fails the g
     * checks, so those cached callbacks are rebuilt.
     */
    public final d6.c_2 onChange;
    /**
     * Passed to o5_2.q for every measurement string and to the dialog content.
     */
    public final boolean imperial;

    /**
     * Stores the six references as given, so seams stays the caller's List object.
     */
    public CurveCardContent(z4.o5_2 screen, List seams, int columns, boolean edgeMode, d6.c_2 onChange, boolean imperial) {
        this.screen = screen;
        this.seams = seams;
        this.columns = columns;
        this.edgeMode = edgeMode;
        this.onChange = onChange;
        this.imperial = imperial;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        // The untyped arguments are cast to the receiver scope, the composer and an int. Bit 1 and
        // bits 0x11 of that int feed the T check below.
        u.x_2 optionCard = (u.x_2) obj;
        u0.f0_2 composer = (u0.f0_2) obj2;
        int intValue = (Integer) obj3;
        e6.j_2.f(optionCard, "$this$OptionCard");
        // When T returns false the whole body is bypassed and only W runs, in the final else.
        if (composer.T(intValue & 1, (intValue & 0x11) != 16)) {
            z4.o5_2 screen = this.screen;
            boolean fixedCorner = screen.e0();
            List seams = this.seams;
            if (fixedCorner) {
                composer.b0(-586456768);
                // Only the absolute value is formatted, so a negative entry such as -45 still
                // prints as 45 before the degree sign.
                String angle = q3.h_2.y(Math.abs(((Number) p5.m_2.y0(seams)).doubleValue()));
                Integer maxCorners = screen.q0();
                // A null from q0 makes the message fall back to 4 corners per screen.
                String message = "Fixed " + angle
                        + "\u00b0 outside corner, set by the product. Each LEFT + RIGHT pair is one corner; pairs join flat. Max "
                        + (maxCorners != null ? maxCorners.intValue() : 4) + " corners per screen.";
                v2.o0 style = ((p6_2) composer.k(q6_2.a)).l;
                r0.f6_2.b(message, null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(-586093510);
                composer.q(false);
                int columns = this.columns;
                // Zero or negative counts end here with a prompt, so the limit and layout code
                // below always sees at least one column.
                if (columns < 1) {
                    composer.b0(-586061580);
                    v2.o0 style = ((p6_2) composer.k(q6_2.a)).l;
                    r0.f6_2.b("Add a second column to curve this screen (curving happens at the seams between columns).",
                            null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                            composer, 6, 0, 131066);
                    composer.q(false);
                } else {
                    composer.b0(-585809798);
                    composer.q(false);
                    List sorted = p5.m_2.T0(seams);
                    // gaps between neighbouring allowed angles
                    Iterator iterator = sorted.iterator();
                    Iterable gaps;
                    // An empty list takes p5.t_2.d. A single element gives an empty differences
                    // list because the while loop never runs.
                    if (!iterator.hasNext()) {
                        gaps = p5.t_2.d;
                    } else {
                        ArrayList differences = new ArrayList<>();
                        Object previous = iterator.next();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            // Each entry is next minus previous. For sorted [-30, 0, 0, 15, 30]
                            // the differences are 30, 0, 15, 15.
                            differences.add(Double.valueOf(((Number) next).doubleValue() - ((Number) previous).doubleValue()));
                            previous = next;
                        }
                        gaps = differences;
                    }
                    ArrayList positive = new ArrayList<>();
                    for (Object gap : gaps) {
                        // Gaps at or below 1e-09 are dropped, so the 0 from a repeated angle
                        // cannot reach stepSize.
                        if (((Number) gap).doubleValue() > 1e-09) {
                            positive.add(gap);
                        }
                    }
                    Double smallestGap = p5.m_2.L0(positive);
                    double stepSize;
                    // When L0 yields null, for example with no positive gaps, stepSize is 0.0.
                    if (smallestGap != null) {
                        stepSize = smallestGap;
                    } else {
                        stepSize = 0.0;
                    }
                    double columnCount = columns;
                    Double largest = (Double) p5.m_2.F0(sorted);
                    // concaveLimit is the value F0 takes from sorted, or 0 when null, times
                    // columns, capped at 360. A value of 30 with 4 columns gives 120; with 15
                    // columns it gives 450, which the cap turns into 360.
                    double concaveLimit = (largest != null ? largest.doubleValue() : 0.0) * columnCount;
                    if (concaveLimit > 360.0) {
                        concaveLimit = 360.0;
                    }
                    Double smallest = (Double) p5.m_2.z0(sorted);
                    // Mirrors the concave case with the value z0 takes, floored at -360. A value
                    // of -30 with 4 columns gives -120, and with 20 columns -600 becomes -360.
                    double convexLimit = columnCount * (smallest != null ? smallest.doubleValue() : 0.0);
                    if (convexLimit < -360.0) {
                        convexLimit = -360.0;
                    }
                    List savedAngles = screen.Q;
                    String key = screen.a.toString();
                    e6.j_2.e(key, "toString(...)");
                    // The angle slot is rebuilt whenever key or savedAngles fail the g checks or
                    // the cached slot is the u0.j_2.a marker. It is seeded with V0 of savedAngles
                    // as a float, so a new key string reseeds it from that screen's saved list.
                    boolean angleInvalid = composer.g(key) | composer.g(savedAngles);
                    Object cachedAngle = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (angleInvalid || cachedAngle == empty) {
                        cachedAngle = u0.q_2.t((float) p5.m_2.V0(savedAngles));
                        composer.l0(cachedAngle);
                    }
                    u0.w0_2 angleState = (u0.w0_2) cachedAngle;
                    boolean customInvalid = composer.g(key) | composer.g(savedAngles);
                    Object cachedCustom = composer.Q();
                    if (customInvalid || cachedCustom == empty) {
                        // saved angles only count when they match the current column count
                        cachedCustom = u0.q_2.t(savedAngles.size() != columns ? null : savedAngles);
                        composer.l0(cachedCustom);
                    }
                    // A null in this slot means the angles come from layout.a() below instead of
                    // the saved list.
                    u0.w0_2 customAnglesState = (u0.w0_2) cachedCustom;
                    // The expanded and dialog slots depend only on key. Both start as false again
                    // whenever the key string changes.
                    boolean expandedInvalid = composer.g(key);
                    Object cachedExpanded = composer.Q();
                    if (expandedInvalid || cachedExpanded == empty) {
                        cachedExpanded = u0.q_2.t(Boolean.FALSE);
                        composer.l0(cachedExpanded);
                    }
                    u0.w0_2 expandedState = (u0.w0_2) cachedExpanded;
                    boolean dialogInvalid = composer.g(key);
                    Object cachedDialog = composer.Q();
                    if (dialogInvalid || cachedDialog == empty) {
                        cachedDialog = u0.q_2.t(Boolean.FALSE);
                        composer.l0(cachedDialog);
                    }
                    u0.w0_2 dialogState = (u0.w0_2) cachedDialog;
                    // The layout is rebuilt when the current angle value, columns, seams or
                    // edgeMode change. In edgeMode the count passed is screen.d * 2, so a screen.d
                    // of 3 passes 6.
                    boolean layoutChanged = composer.d(((Number) angleState.getValue()).floatValue()) | composer.e(columns)
                            | composer.g(seams);
                    boolean edgeMode = this.edgeMode;
                    boolean layoutInvalid = layoutChanged | composer.h(edgeMode);
                    Object cachedLayout = composer.Q();
                    if (layoutInvalid || cachedLayout == empty) {
                        double target = ((Number) angleState.getValue()).floatValue();
                        cachedLayout = edgeMode ? g6.a_2.f0(target, screen.d * 2, seams) : g6.a_2.f0(target, columns, seams);
                        composer.l0(cachedLayout);
                    }
                    c5.b_2 layout = (c5.b_2) cachedLayout;
                    // Custom angles take precedence. This one list then feeds the geometry, the
                    // curved check, the preview, the editor and the dialog.
                    List angles = (List) customAnglesState.getValue();
                    if (angles == null) {
                        angles = layout.a();
                    }
                    double width = screen.D0();
                    boolean anglesChanged = composer.g(angles);
                    // Geometry is recomputed when the D0 width, the angle list or edgeMode change.
                    // Edge mode uses g6.a_2.w and column mode uses g6.a_2.v.
                    boolean geometryInvalid = composer.c(width) | anglesChanged | composer.h(edgeMode);
                    Object cachedGeometry = composer.Q();
                    if (geometryInvalid || cachedGeometry == empty) {
                        double currentWidth = screen.D0();
                        cachedGeometry = edgeMode ? g6.a_2.w(currentWidth, angles) : g6.a_2.v(currentWidth, angles);
                        composer.l0(cachedGeometry);
                    }
                    c5.a_2 geometry = (c5.a_2) cachedGeometry;
                    // true once any angle is not flat
                    boolean curved = false;
                    for (Object angle : angles) {
                        // Angles within 1e-06 of zero count as flat. [0, 0.0000005] stays
                        // uncurved, while [0, -10] sets curved on the second entry.
                        if (Math.abs(((Number) angle).doubleValue()) > 1e-06) {
                            curved = true;
                            break;
                        }
                    }
                    // The reset callback is a k5.d1_2 with tag 12 over both slots, onChange and
                    // screen. It is rebuilt when any of them changes and is wired to a button only
                    // when curved is true.
                    boolean resetChanged = composer.g(angleState) | composer.g(customAnglesState);
                    d6.c_2 onChange = this.onChange;
                    boolean resetInvalid = resetChanged | composer.g(onChange) | composer.i(screen);
                    Object cachedReset = composer.Q();
                    if (resetInvalid || cachedReset == empty) {
                        cachedReset = new k5.d1_2(angleState, customAnglesState, onChange, screen, 12);
                        composer.l0(cachedReset);
                    }
                    d6.a_2 onReset = (d6.a_2) cachedReset;
                    // The commit f5_2 closes over layout, so each new layout rebuilds it. Its
                    // result passes through u0.q_2.y into a u0.w0_2, and the finished handler,
                    // cached only by key, reads commitState instead of capturing a layout
                    // directly.
                    boolean commitInvalid = composer.i(screen) | composer.i(layout) | composer.h(edgeMode) | composer.g(onChange);
                    Object cachedCommit = composer.Q();
                    if (commitInvalid || cachedCommit == empty) {
                        cachedCommit = new f5_2(screen, layout, edgeMode, onChange, 0);
                        composer.l0(cachedCommit);
                    }
                    u0.w0_2 commitState = u0.q_2.y((d6.a_2) cachedCommit, composer);
                    boolean finishedInvalid = composer.g(key);
                    Object cachedFinished = composer.Q();
                    if (finishedInvalid || cachedFinished == empty) {
                        cachedFinished = new c4_2(commitState, 13);
                        composer.l0(cachedFinished);
                    }
                    d6.a_2 onSliderFinished = (d6.a_2) cachedFinished;
                    // header row: title, current angle and reset action
                    k1.h_2 centerVertically = k1.b_2.n;
                    u.r_2 arrangement = u.h_2.a;
                    u.w1_2 headerMeasure = u.v1_2.a(arrangement, centerVertically, composer, 48);
                    int headerHash = Long.hashCode(composer.T);
                    u0.j1_2 headerLocals = composer.m();
                    k1.n_2 modifier = k1.n_2.a;
                    k1.q_2 headerModifier = k1.a_2.c(modifier, composer);
                    k2.e_2 nodeFactory = k2.f_2.b;
                    // Each row here follows the same order. First e0, then l(nodeFactory) when
                    // composer.S is set or o0 otherwise, then the A calls for measure policy,
                    // locals, hash and modifier, then the children, and finally a closing q(true).
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 setMeasurePolicy = k2.f_2.f;
                    u0.q_2.A(setMeasurePolicy, headerMeasure, composer);
                    k2.d_2 setLocals = k2.f_2.e;
                    u0.q_2.A(setLocals, headerLocals, composer);
                    Integer hash = headerHash;
                    k2.d_2 setHash = k2.f_2.g;
                    u0.q_2.A(setHash, hash, composer);
                    k2.c_2 setHashIfChanged = k2.f_2.h;
                    u0.q_2.w(composer, setHashIfChanged);
                    k2.d_2 setModifier = k2.f_2.d;
                    u0.q_2.A(setModifier, headerModifier, composer);
                    v2.o0 titleStyle = r0.x3_2.j(composer).k;
                    u.y1_2 rowScope = u.y1_2.a;
                    r0.f6_2.b("Overall angle", rowScope.a(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 6, 0, 131068);
                    // The figure shown comes from geometry.a, not from the slider value. When the
                    // layout rounds the angle, the two can differ.
                    String angleText = a3.s_2.z(q3.h_2.y(geometry.a), "\u00b0");
                    v2.o0 angleStyle = v2.o0.a(r0.x3_2.j(composer).h, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
                    z2.k_2 weight = z2.k_2.i;
                    long accent = o5_2.a_3;
                    r0.f6_2.b(angleText, null, accent, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, angleStyle, composer,
                            1573248, 0, 131002);
                    // Both branches open with b0 and share the q(false) that follows. The q(true)
                    // after it closes the header row.
                    if (curved) {
                        composer.b0(96485700);
                        r0.x3_2.h(onReset, null, false, null, null, null, d_2.T0, composer, 805306368, 510);
                    } else {
                        composer.b0(-1303849090);
                    }
                    composer.q(false);
                    composer.q(true);
                    float sliderValue = ((Number) angleState.getValue()).floatValue();
                    float lower = (float) convexLimit;
                    float upper = (float) concaveLimit;
                    // The slider value is the angle passed through j0.e_2.v with the convex and
                    // concave limits, which also form its j6.b_2 range. Its change handler is
                    // l5.b_2 over both slots, and onSliderFinished runs the latest commit.
                    float clamped = j0.e_2.v(sliderValue, lower, upper);
                    j6.b_2 range = new j6.b_2(lower, upper);
                    boolean slideInvalid = composer.g(angleState) | composer.g(customAnglesState);
                    Object cachedSlide = composer.Q();
                    if (slideInvalid || cachedSlide == empty) {
                        cachedSlide = new l5.b_2(angleState, customAnglesState, 13);
                        composer.l0(cachedSlide);
                    }
                    r0.p5_2.b(clamped, (d6.c_2) cachedSlide, null, false, range, onSliderFinished, null, null, composer, 0,
                            428);
                    // limits row
                    k1.q_2 limitsModifier = u.a2_2.d(modifier, 1.0F);
                    k1.h_2 top = k1.b_2.m;
                    u.w1_2 limitsMeasure = u.v1_2.a(arrangement, top, composer, 0);
                    int limitsHash = Long.hashCode(composer.T);
                    u0.j1_2 limitsLocals = composer.m();
                    k1.q_2 limitsMaterialized = k1.a_2.c(limitsModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, limitsMeasure, composer);
                    u0.q_2.A(setLocals, limitsLocals, composer);
                    u0.k_2.h(limitsHash, composer, setHash, composer, setHashIfChanged);
                    u0.q_2.A(setModifier, limitsMaterialized, composer);
                    String convexText = u0.k_2.d("Convex ", q3.h_2.y(convexLimit), "\u00b0");
                    v2.o0 convexStyle = r0.x3_2.j(composer).o;
                    long convexColor = r0.x3_2.i(composer).j;
                    r0.f6_2.b(convexText, rowScope.a(1.0F), convexColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            convexStyle, composer, 0, 0, 131064);
                    // The nearest hint appears only when no custom angles are set, layout.c is
                    // false and the angle magnitude exceeds 0.1. An angle of 0.05 shows nothing,
                    // while 12 with layout.c false shows geometry.a.
                    if ((List) customAnglesState.getValue() == null && !layout.c
                            && Math.abs(((Number) angleState.getValue()).floatValue()) > 0.1F) {
                        composer.b0(113144271);
                        r0.f6_2.b(u0.k_2.d("nearest ", q3.h_2.y(geometry.a), "\u00b0"), null, accent, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, r0.x3_2.j(composer).o, composer, 384, 0, 131066);
                    } else {
                        composer.b0(113242293);
                    }
                    composer.q(false);
                    String concaveText = u0.k_2.d("Concave ", q3.h_2.y(concaveLimit), "\u00b0");
                    v2.o0 concaveStyle = r0.x3_2.j(composer).o;
                    long concaveColor = r0.x3_2.i(composer).j;
                    r0.f6_2.b(concaveText, rowScope.a(1.0F), concaveColor, 0L, null, null, 0L, new g3.k_2(6), 0L, 0, false,
                            0, 0, concaveStyle, composer, 0, 0, 130040);
                    composer.q(true);
                    // preview box, opens the drawing dialog
                    k1.q_2 previewShape = o1.h_2.b(u.a2_2.f(u.a2_2.d(modifier, 1.0F), 90), b0.e_2.a(8));
                    boolean openInvalid = composer.g(dialogState);
                    Object cachedOpen = composer.Q();
                    if (openInvalid || cachedOpen == empty) {
                        cachedOpen = new c4_2(dialogState, 14);
                        composer.l0(cachedOpen);
                    }
                    // The preview modifier carries a c4_2 with tag 14 over dialogState. The dialog
                    // near the end is built only while that slot is true.
                    k1.q_2 previewModifier = o.m_2.j(previewShape, false, null, (d6.a_2) cachedOpen, 15);
                    i2.q0_2 boxMeasure = u.n_2.d(k1.b_2.d, false);
                    int boxHash = Long.hashCode(composer.T);
                    u0.j1_2 boxLocals = composer.m();
                    k1.q_2 boxMaterialized = k1.a_2.c(previewModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, boxMeasure, composer);
                    u0.q_2.A(setLocals, boxLocals, composer);
                    u0.k_2.h(boxHash, composer, setHash, composer, setHashIfChanged);
                    u0.q_2.A(setModifier, boxMaterialized, composer);
                    u.r_2 boxScope = u.r_2.b;
                    // The preview is drawn from the same D0 width, angles and edgeMode that
                    // produced geometry, so it matches the numbers in the header and stats.
                    o5_2.e(screen.D0(), angles, edgeMode, u.a2_2.c, composer, 3072);
                    v2.o0 hintStyle = r0.x3_2.j(composer).o;
                    r0.f6_2.b("\u270e tap to draw", u.b_2.z(boxScope.e(modifier, k1.b_2.f), 6), accent, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, hintStyle, composer, 390, 0, 131064);
                    composer.q(true);
                    // measurements row
                    k1.q_2 statsModifier = u.a2_2.d(modifier, 1.0F);
                    u.w1_2 statsMeasure = u.v1_2.a(arrangement, top, composer, 0);
                    int statsHash = Long.hashCode(composer.T);
                    u0.j1_2 statsLocals = composer.m();
                    k1.q_2 statsMaterialized = k1.a_2.c(statsModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, statsMeasure, composer);
                    u0.q_2.A(setLocals, statsLocals, composer);
                    u0.k_2.h(statsHash, composer, setHash, composer, setHashIfChanged);
                    u0.q_2.A(setModifier, statsMaterialized, composer);
                    Number radius = geometry.e;
                    boolean imperial = this.imperial;
                    String radiusText;
                    // Radius prints "-" when geometry.e is null or o5_2.q returns null for it.
                    // Footprint, depth and developed go straight through o5_2.q.
                    if (radius == null || (radiusText = o5_2.q(radius.doubleValue(), imperial)) == null) {
                        radiusText = "-";
                    }
                    o5_2.c("radius", radiusText, composer);
                    o5_2.c("footprint", o5_2.q(geometry.c, imperial), composer);
                    o5_2.c("depth", o5_2.q(geometry.d, imperial), composer);
                    o5_2.c("developed", o5_2.q(geometry.b, imperial), composer);
                    composer.q(true);
                    // The arrow glyph follows expandedState, and the label follows edgeMode.
                    String toggleText = (((Boolean) expandedState.getValue()).booleanValue() ? "\u25be " : "\u25b8 ")
                            .concat(edgeMode ? "Adjust each tile edge (L/R), for waves & S-curves"
                            : "Adjust individual seams (L\u2192R), for waves");
                    v2.o0 toggleStyle = r0.x3_2.j(composer).n;
                    k1.q_2 toggleModifier = u.a2_2.d(modifier, 1.0F);
                    boolean toggleInvalid = composer.g(expandedState);
                    Object cachedToggle = composer.Q();
                    if (toggleInvalid || cachedToggle == empty) {
                        cachedToggle = new c4_2(expandedState, 15);
                        composer.l0(cachedToggle);
                    }
                    r0.f6_2.b(toggleText, u.b_2.B(o.m_2.j(toggleModifier, false, null, (d6.a_2) cachedToggle, 15), 0.0F, 4, 1),
                            accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, toggleStyle, composer, 384, 0, 131064);
                    if ((Boolean) expandedState.getValue()) {
                        composer.b0(-1819825452);
                        // The edit callback n5_2 depends on both slots, angles, sorted, stepSize,
                        // screen, edgeMode and onChange, and any change among them rebuilds it.
                        // The editor o5_2.m receives the effective angles.
                        boolean editInvalid = composer.g(customAnglesState) | composer.i(angles) | composer.i(sorted)
                                | composer.c(stepSize) | composer.i(screen) | composer.h(edgeMode) | composer.g(angleState)
                                | composer.g(onChange);
                        Object cachedEdit = composer.Q();
                        if (editInvalid || cachedEdit == empty) {
                            cachedEdit = new n5_2(angles, sorted, customAnglesState, stepSize, screen, edgeMode, angleState,
                                    onChange, 1);
                            composer.l0(cachedEdit);
                        }
                        o5_2.m(angles, edgeMode, (d6.e_2) cachedEdit, composer, 0);
                    } else {
                        composer.b0(-579971878);
                    }
                    composer.q(false);
                    String stepText = q3.h_2.y(stepSize);
                    String unit = edgeMode ? "edges" : "seams";
                    // The count printed is columns in both modes; only the unit word changes. With
                    // 4 columns outside edge mode it reads "4 seams".
                    String footer = a3.s_2.o(new StringBuilder("Steps of ").append(stepText).append("\u00b0 \u00b7 ")
                            .append(columns).append(" "), unit, " \u00b7 developed width is unchanged by curving");
                    v2.o0 footerStyle = r0.x3_2.j(composer).o;
                    r0.f6_2.b(footer, null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, footerStyle,
                            composer, 0, 0, 131066);
                    // While dialogState is true, a dialog is built with a c4_2 with tag 16 over
                    // dialogState as its handler. Its g5_2 content receives the geometry, limits,
                    // slots, callbacks and flags computed above, so card and dialog act on the
                    // same state.
                    if ((Boolean) dialogState.getValue()) {
                        composer.b0(-579650222);
                        boolean dismissInvalid = composer.g(dialogState);
                        Object cachedDismiss = composer.Q();
                        if (dismissInvalid || cachedDismiss == empty) {
                            cachedDismiss = new c4_2(dialogState, 16);
                            composer.l0(cachedDismiss);
                        }
                        h7.e_2.a((d6.a_2) cachedDismiss, new k3.y_2(3),
                                e1.q_2.d(1695322941,
                                new g5_2(geometry, imperial, screen, angles, edgeMode, columns, sorted, customAnglesState,
                                angleState, onChange, convexLimit, concaveLimit, onSliderFinished, stepSize, curved, onReset,
                                dialogState, 0), composer), composer, 432);
                        composer.q(false);
                    } else {
                        composer.b0(-577520646);
                        composer.q(false);
                    }
                }
            }
        } else {
            // Reached only when T returned false, and no children are emitted.
            composer.W();
        }
        // Every path ends here and returns o5.x_2.a.
        return o5.x_2.a;
    }
}
