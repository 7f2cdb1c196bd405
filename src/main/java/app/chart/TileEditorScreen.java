/*
 * Builds a tile editor as two nested composable layouts that share one set of state holders: an
 * outer frame with a full-size backdrop and a card, and the content that the card hosts. The frame
 * instance (variant 1) creates a second TileEditorScreen with variant 0 and passes it every field,
 * so both layouts read and write the same tile, rigging, undo and redo holders. The content lays
 * out a header summary, a tool bar, the tile canvas, warnings, an optional rehang panel and a
 * footer of stat chips with Cancel and Apply. Handler objects built here each receive those same
 * holders, and Apply hands editedScreen plus the holders to a ChartStateEmitter that wraps
 * onApply.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.http.PatchRequestJob;
import app.layout.LayoutUtils;
import app.models.HandAssignmentCompanion;
import app.models.OutputRect;
import app.models.RiggingType;
import app.models.ScreenWall;
import app.orientation.Glass;
import app.orientation.PickerTheme;

import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.v3_2;
import r0.x3_2;

import u.a2_2;
import u.v1_2;
import u.w1_2;

/**
 * Implements d6.e_2 through d, which takes the composer and an int of change flags; the variant
 * field picks which of the two layouts d emits. Every field is final and set once by a
 * constructor, so new inputs need a new instance.
 */
public final class TileEditorScreen implements d6.e_2 {
    // 0: dialog content, 1: dialog frame around it
    public final int variant;
    /**
     * Run by the Cancel button in the content and wrapped in WallRules for the backdrop tap in the
     * frame; the frame forwards this same object to the content it creates.
     */
    public final d6.a_2 onDismiss;
    /**
     * Given both to the PatchRequestJob effect and to the focusable modifier chain, so the effect
     * and the chain refer to one requester.
     */
    public final p1.s_2 focusRequester;
    /**
     * Both stacks go to the key handler, to each ToolContent, and to every ResetAction and
     * ChartStepAction built here; no handler gets its own separate stacks.
     */
    public final i1.t_2 undoStack;
    public final i1.t_2 redoStack;
    /**
     * Holds a Set read through getValue; its size feeds the off chip in the footer, which appears
     * only while the set is non-empty.
     */
    public final u0.w0_2 offTiles;
    /**
     * This holder and the three after it, like offTiles, are passed to every handler constructed
     * here and to ChartStateEmitter; a handler whose constructor call omits one of them cannot see
     * that part of the edit.
     */
    public final u0.w0_2 cornerCuts;
    public final u0.w0_2 halfTiles;
    public final u0.w0_2 edgeFixtures;
    public final u0.w0_2 fixtureSides;
    /**
     * Holds a HandAssignmentCompanion; an option in the rehang panel shows as selected when this
     * value is that very option, compared with ==.
     */
    public final u0.w0_2 rehangChoice;
    /**
     * Holds a RiggingType; when no rehang is needed and it differs from screen.rigging, a note
     * naming the new rigging is shown.
     */
    public final u0.w0_2 pendingRigging;
    /**
     * Together with bottomHalfRow, picks the half-row chip: both true gives "top + bottom half
     * rows", one alone names that row, and both false shows no chip.
     */
    public final u0.w0_2 topHalfRow;
    public final u0.w0_2 bottomHalfRow;
    public final u0.w0_2 rehangPreview;
    /**
     * Holds a String or null; null draws nothing, any other value is drawn after a warning sign in
     * TileEditorKt.warningColor.
     */
    public final u0.w0_2 errorMessage;
    /**
     * Only its nullness is read here: non-null adds the "(trimmed from W×H)" note to the summary
     * and the resolution sentence to the switch-off hint.
     */
    public final OutputRect trimmedRect;
    /**
     * Shown as given: followed by " px" in the summary, and placed inside the switch-off hint when
     * trimmedRect is non-null.
     */
    public final String resolutionText;
    /**
     * Supplies the full pixel size, live tile count, half tile list and the unsupported-tile and
     * rehang checks, and is handed to ChartStateEmitter on Apply.
     */
    public final ScreenWall editedScreen;
    /**
     * The unedited wall: its name, columns, rows and rigging fill the summary and the rigging
     * comparison, and i(screen) feeds the conditions that decide whether actions are rebuilt.
     */
    public final ScreenWall screen;
    /**
     * Typed as a raw List; only the tool bar's ToolContent receives it. The frame constructor
     * stores a q5.b_2 here, which the assignment requires to be a List.
     */
    public final List fixtures;
    /**
     * Holds a ToolAction; its ordinal chooses the hint text and its label names the tool in the
     * corner-cut hint.
     */
    public final u0.w0_2 tool;
    public final u0.w0_2 hoveredTile;
    public final u0.w0_2 dragAnchor;
    /**
     * Passed only to the canvas ToolContent, unlike hoveredTile and dragAnchor, which also go to
     * the tool bar and the reset and rehang actions.
     */
    public final u0.w0_2 gridScale;
    /**
     * Shown as a chip only when greater than zero; 1 gives "1 fixture" and 3 gives "3 fixtures".
     */
    public final int fixtureCount;
    /**
     * Never called directly here; it is stored inside the ChartStateEmitter that the Apply button
     * runs.
     */
    public final d6.c_2 onApply;

    /**
     * Builds the frame layout. The two overloads differ in their first parameter, d6.a_2 here and
     * p1.s_2 in the other, and in where onDismiss sits; fixtures arrives as q5.b_2 and is kept in
     * the List field.
     */
    public TileEditorScreen(d6.a_2 onDismiss, p1.s_2 focusRequester, i1.t_2 undoStack, i1.t_2 redoStack,
            u0.w0_2 offTiles, u0.w0_2 cornerCuts, u0.w0_2 halfTiles, u0.w0_2 edgeFixtures, u0.w0_2 fixtureSides,
            u0.w0_2 rehangChoice, u0.w0_2 pendingRigging, u0.w0_2 topHalfRow, u0.w0_2 bottomHalfRow,
            u0.w0_2 rehangPreview, u0.w0_2 errorMessage, OutputRect trimmedRect, String resolutionText,
            ScreenWall editedScreen, ScreenWall screen, q5.b_2 fixtures, u0.w0_2 tool, u0.w0_2 hoveredTile,
            u0.w0_2 dragAnchor, u0.w0_2 gridScale, int fixtureCount, d6.c_2 onApply) {
        // Variant 1 sends d to its default branch, which draws the backdrop and card and nests the
        // content inside.
        this.variant = 1;
        this.onDismiss = onDismiss;
        this.focusRequester = focusRequester;
        this.undoStack = undoStack;
        this.redoStack = redoStack;
        this.offTiles = offTiles;
        this.cornerCuts = cornerCuts;
        this.halfTiles = halfTiles;
        this.edgeFixtures = edgeFixtures;
        this.fixtureSides = fixtureSides;
        this.rehangChoice = rehangChoice;
        this.pendingRigging = pendingRigging;
        this.topHalfRow = topHalfRow;
        this.bottomHalfRow = bottomHalfRow;
        this.rehangPreview = rehangPreview;
        this.errorMessage = errorMessage;
        this.trimmedRect = trimmedRect;
        this.resolutionText = resolutionText;
        this.editedScreen = editedScreen;
        this.screen = screen;
        this.fixtures = fixtures;
        this.tool = tool;
        this.hoveredTile = hoveredTile;
        this.dragAnchor = dragAnchor;
        this.gridScale = gridScale;
        this.fixtureCount = fixtureCount;
        this.onApply = onApply;
    }

    /**
     * Builds the content layout; the frame's default branch calls this overload with its own
     * fields, onDismiss moved to the end.
     */
    public TileEditorScreen(p1.s_2 focusRequester, i1.t_2 undoStack, i1.t_2 redoStack, u0.w0_2 offTiles,
            u0.w0_2 cornerCuts, u0.w0_2 halfTiles, u0.w0_2 edgeFixtures, u0.w0_2 fixtureSides, u0.w0_2 rehangChoice,
            u0.w0_2 pendingRigging, u0.w0_2 topHalfRow, u0.w0_2 bottomHalfRow, u0.w0_2 rehangPreview,
            u0.w0_2 errorMessage, OutputRect trimmedRect, String resolutionText, ScreenWall editedScreen,
            ScreenWall screen, List fixtures, u0.w0_2 tool, u0.w0_2 hoveredTile, u0.w0_2 dragAnchor,
            u0.w0_2 gridScale, int fixtureCount, d6.a_2 onDismiss, d6.c_2 onApply) {
        // Variant 0 selects case 0 in d.
        this.variant = 0;
        this.focusRequester = focusRequester;
        this.undoStack = undoStack;
        this.redoStack = redoStack;
        this.offTiles = offTiles;
        this.cornerCuts = cornerCuts;
        this.halfTiles = halfTiles;
        this.edgeFixtures = edgeFixtures;
        this.fixtureSides = fixtureSides;
        this.rehangChoice = rehangChoice;
        this.pendingRigging = pendingRigging;
        this.topHalfRow = topHalfRow;
        this.bottomHalfRow = bottomHalfRow;
        this.rehangPreview = rehangPreview;
        this.errorMessage = errorMessage;
        this.trimmedRect = trimmedRect;
        this.resolutionText = resolutionText;
        this.editedScreen = editedScreen;
        this.screen = screen;
        this.fixtures = fixtures;
        this.tool = tool;
        this.hoveredTile = hoveredTile;
        this.dragAnchor = dragAnchor;
        this.gridScale = gridScale;
        this.fixtureCount = fixtureCount;
        this.onDismiss = onDismiss;
        this.onApply = onApply;
    }

    /**
     * arg1 must be a u0.f0_2 and arg2 an Integer, or the casts throw ClassCastException. Both
     * branches return o5.x_2.a, and when T(...) gives false they call W() in place of emitting
     * their layout.
     */
    @Override
    public final Object d(Object arg1, Object arg2) {
        int variant = this.variant;
        // Results of Q() are compared against this marker; an object is built and passed to l0
        // when Q() returns it, and for some objects also when their change checks give true.
        u0.c_2 empty = u0.j_2.a;
        k1.n_2 baseModifier = k1.n_2.a;
        o5.x_2 unit = o5.x_2.a;
        switch (variant) {
            case 0:
                {
                    u0.f0_2 composer = (u0.f0_2) arg1;
                    int changed = (Integer) arg2;
                    k1.h_2 verticalCenter = k1.b_2.n;
                    // The first and second bits of changed feed T; every layout call below depends
                    // on its result.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // The focus effect is created only when Q() gives the marker and is passed
                        // to u0.q_2.d with the constant unit key, so later passes reuse the same
                        // PatchRequestJob.
                        Object focusEffect = composer.Q();
                        if (focusEffect == empty) {
                            focusEffect = new PatchRequestJob(focusRequester, null, 1);
                            composer.l0(focusEffect);
                        }
                        u0.q_2.d((d6.e_2) focusEffect, unit, composer);
                        // The focusable chain contains focusRequester, the same object the
                        // PatchRequestJob above holds.
                        k1.q_2 focusable = o.m_2.k(p1.c_2.j(baseModifier, focusRequester), true, null);
                        Object keyHandler = composer.Q();
                        // Unlike the actions further down, the key handler is rebuilt only on the
                        // marker, with no change check, so it keeps the holder objects it was
                        // first built with.
                        if (keyHandler == empty) {
                            keyHandler = new LayerContainer(undoStack, redoStack, offTiles, cornerCuts, halfTiles,
                                    edgeFixtures, fixtureSides, rehangChoice, pendingRigging, topHalfRow,
                                    bottomHalfRow, rehangPreview, errorMessage);
                            composer.l0(keyHandler);
                        }
                        // The key handler is applied on top of the focusable chain, and padding of
                        // 16 and the o.m_2.t call are added after it.
                        k1.q_2 contentModifier = o.m_2.t(u.b_2.z(c2.d_2.e(focusable, (d6.c_2) keyHandler), 16),
                                o.m_2.p(composer), false, 14);
                        u.f_2 spacing12 = u.h_2.h(12);
                        k1.g_2 start = k1.b_2.p;
                        // Outer column: 12 between children, start alignment.
                        u.w_2 columnPolicy = u.u_2.a(spacing12, start, composer, 6);
                        int keyHash = Long.hashCode(composer.T);
                        u0.j1_2 locals = composer.m();
                        k1.q_2 columnModifier = k1.a_2.c(contentModifier, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 nodeConstructor = k2.f_2.b;
                        // Each container below repeats this sequence: e0, then l(nodeConstructor)
                        // when S is true or o0() otherwise, then setters for measure policy,
                        // locals, key hash and modifier; each such node is closed later by a
                        // q(true), innermost first.
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.o0();
                        }
                        k2.d_2 setMeasurePolicy = k2.f_2.f;
                        u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
                        k2.d_2 setLocals = k2.f_2.e;
                        u0.q_2.A(setLocals, locals, composer);
                        Integer keyHashValue = keyHash;
                        k2.d_2 setKeyHash = k2.f_2.g;
                        u0.q_2.A(setKeyHash, keyHashValue, composer);
                        k2.c_2 applyKeyHash = k2.f_2.h;
                        u0.q_2.w(composer, applyKeyHash);
                        k2.d_2 setModifier = k2.f_2.d;
                        u0.q_2.A(setModifier, columnModifier, composer);
                        float spacing2 = 2;
                        // Header column, children 2 apart, holding the title row and the
                        // description.
                        u.w_2 headerPolicy = u.u_2.a(u.h_2.h(spacing2), start, composer, 6);
                        int headerKeyHash = Long.hashCode(composer.T);
                        u0.j1_2 headerLocals = composer.m();
                        k1.q_2 headerModifier = k1.a_2.c(baseModifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setMeasurePolicy, headerPolicy, composer);
                        u0.q_2.A(setLocals, headerLocals, composer);
                        u0.k_2.h(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        u0.q_2.A(setModifier, headerModifier, composer);
                        k1.h_2 titleRowAlignment = k1.b_2.o;
                        float spacing10 = 10;
                        // Title row, 10 between the heading and the summary line.
                        w1_2 titleRowPolicy = v1_2.a(u.h_2.h(spacing10), titleRowAlignment, composer, 54);
                        int titleKeyHash = Long.hashCode(composer.T);
                        u0.j1_2 titleLocals = composer.m();
                        k1.q_2 titleModifier = k1.a_2.c(baseModifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setMeasurePolicy, titleRowPolicy, composer);
                        u0.q_2.A(setLocals, titleLocals, composer);
                        u0.k_2.h(titleKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        u0.q_2.A(setModifier, titleModifier, composer);
                        v2.o0 titleStyle = x3_2.j(composer).h;
                        f6_2.b("Edit Tiles", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                                composer, 1572870, 0, 131006);
                        ScreenWall screen = this.screen;
                        String screenName = screen.name;
                        // When m6.i_2.A0 accepts the name, the label falls back to "Screen".
                        if (m6.i_2.A0(screenName)) {
                            screenName = "Screen";
                        }
                        int columns = screen.columns;
                        int rows = screen.rows;
                        OutputRect trimmedRect = this.trimmedRect;
                        ScreenWall editedScreen = this.editedScreen;
                        String trimNote;
                        // The note uses the edited screen's full pixel size, not resolutionText,
                        // so it shows the size before trimming.
                        if (trimmedRect != null) {
                            trimNote = " (trimmed from " + editedScreen.fullPixelWidth() + "×"
                                    + editedScreen.fullPixelHeight() + ")";
                        } else {
                            trimNote = "";
                        }
                        String nameText = String.valueOf(screenName);
                        String resolutionText = this.resolutionText;
                        // For a wall named Main, 8 columns, 4 rows, resolutionText "3840×1080", a
                        // trimmed rect and a full size of 4000×1200, this reads "Main · 8×4 tiles
                        // · 3840×1080 px (trimmed from 4000×1200)".
                        String summary = nameText + " · " + columns + "×" + rows + " tiles · " + resolutionText
                                + " px" + trimNote;
                        v2.o0 summaryStyle = x3_2.j(composer).o;
                        f6_2.b(summary, null, x3_2.i(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                summaryStyle, composer, 0, 0, 131066);
                        // Closes the title row; the q(true) after the description closes the
                        // header column.
                        composer.q(true);
                        v2.o0 descriptionStyle = x3_2.j(composer).l;
                        f6_2.b("Shape this screen's real footprint: the tiles that are actually hung, the special fixtures on its edges, and any half tiles. Everything here flows into wiring, power, gear, weight and every view and export.",
                                null, x3_2.i(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                descriptionStyle, composer, 0, 0, 131066);
                        composer.q(true);
                        k1.q_2 fillWidth = a2_2.d(baseModifier, 1.0F);
                        float spacing8 = 8;
                        // Tool bar: 8 between items both ways, filled by a ToolContent that
                        // receives the fixtures list; the canvas further down uses another
                        // ToolContent overload that takes gridScale in place of fixtures.
                        u.b_2.b(fillWidth, u.h_2.h(spacing8), u.h_2.h(spacing8), null, 0, 0,
                                e1.q_2.d(728271513,
                                new ToolContent(screen, fixtures, tool, errorMessage, offTiles, rehangChoice,
                                pendingRigging, cornerCuts, halfTiles, edgeFixtures, fixtureSides, topHalfRow,
                                bottomHalfRow, rehangPreview, hoveredTile, dragAnchor, redoStack, undoStack,
                                editedScreen), composer),
                                composer, 1573302, 56);
                        // The ordinal ties each hint to ToolAction's declaration order: 0
                        // switch-off, 1 restore, 5 half tile, every other ordinal the corner-cut
                        // hint, so reordering that enum changes which text appears.
                        int ordinal = ((ToolAction) tool.getValue()).ordinal();
                        String hint;
                        if (ordinal == 0) {
                            // The resolution sentence is appended only when trimmedRect is
                            // non-null; otherwise an empty string is appended and the hint is the
                            // first sentence alone.
                            hint = a3.s_2.k("Click or drag across tiles to switch them off; switched-off tiles are simply not there.",
                                    trimmedRect == null ? ""
                                    : u0.k_2.d(" The screen's resolution is the largest size its active tiles cover: now ",
                                    resolutionText, "."));
                        } else if (ordinal == 1) {
                            hint = "Click or drag across switched-off tiles to put them back.";
                        } else if (ordinal == 5) {
                            hint = "Click the top or bottom half of a tile to keep that half as a half tile; the other half is left empty. Click a half tile again to make it full.";
                        } else {
                            // The tool's label is lowercased with Locale.ROOT so the result does
                            // not depend on the device locale; a label of "Corner Cut" would read
                            // "which way the corner cut faces".
                            String toolName = ((ToolAction) tool.getValue()).label.toLowerCase(Locale.ROOT);
                            e6.j_2.e(toolName, "toLowerCase(...)");
                            hint = "Click near the corner you want cut: that corner sets which way the " + toolName
                                    + " faces. Click it again to take it off. It needs nothing live above or below it on that side, and nothing live beside it on that side.";
                        }
                        v2.o0 hintStyle = x3_2.j(composer).l;
                        long hintColor = x3_2.i(composer).q;
                        f6_2.b(hint, a2_2.g(baseModifier, 36, 0.0F, 2), hintColor, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, hintStyle, composer, 48, 0, 131064);
                        // The canvas box uses the same b0.e_2.a(10) shape for its clip and its
                        // border, and its fill and border colours are drawn from the r1.v_2 colour
                        // calls with 0.28 and 0.08.
                        k1.q_2 clipped = o1.h_2.b(a2_2.d(baseModifier, 1.0F), b0.e_2.a(spacing10));
                        int colorConstant = r1.v_2.k;
                        long canvasColor = r1.v_2.c(0.28F, r1.v_2.b);
                        r1.m0_2 rectangleShape = r1.c0_2.b;
                        k1.q_2 canvasModifier = u.b_2.z(o.m_2.g(o.m_2.e(clipped, canvasColor, rectangleShape), 1,
                                r1.v_2.c(0.08F, x3_2.i(composer).q), b0.e_2.a(spacing10)), 20);
                        k1.i_2 center = k1.b_2.h;
                        // Centre-aligned box holding the canvas.
                        i2.q0_2 boxPolicy = u.n_2.d(center, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        u0.j1_2 boxLocals = composer.m();
                        k1.q_2 boxModifier = k1.a_2.c(canvasModifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setMeasurePolicy, boxPolicy, composer);
                        u0.q_2.A(setLocals, boxLocals, composer);
                        u0.k_2.h(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        u0.q_2.A(setModifier, boxModifier, composer);
                        // The canvas ToolContent receives editedScreen as well as screen, along
                        // with gridScale and every edit holder.
                        u.b_2.a(a2_2.g(a2_2.d(baseModifier, 1.0F), 0.0F, 440, 1), center,
                                e1.q_2.d(-346146672,
                                new ToolContent(screen, editedScreen, gridScale, tool, rehangPreview, topHalfRow,
                                bottomHalfRow, offTiles, cornerCuts, halfTiles, edgeFixtures, fixtureSides,
                                rehangChoice, pendingRigging, errorMessage, hoveredTile, dragAnchor, redoStack,
                                undoStack), composer), composer, 3126, 4);
                        // Closes the canvas box.
                        composer.q(true);
                        // errorMessage is read on every pass of this branch, so a new value
                        // changes the warning line.
                        String error = (String) errorMessage.getValue();
                        if (error == null) {
                            // Each optional section pairs its own b0 key with q(false), including
                            // branches that draw nothing; that pairing has to be kept when a
                            // branch is edited.
                            composer.b0(-1524461506);
                            composer.q(false);
                        } else {
                            composer.b0(-1524461505);
                            String errorText = "⚠ ".concat(error);
                            v2.o0 errorStyle = x3_2.j(composer).l;
                            f6_2.b(errorText, null, TileEditorKt.warningColor, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, errorStyle, composer, 384, 0, 131066);
                            composer.q(false);
                        }
                        // A null result means no warning; otherwise the returned text is followed
                        // by advice to add support or switch more tiles off.
                        String unsupported = LayoutUtils.unsupportedTilesWarning(editedScreen);
                        if (unsupported == null) {
                            composer.b0(-1524329942);
                            composer.q(false);
                        } else {
                            composer.b0(-1524329941);
                            String unsupportedText = "⚠ " + unsupported
                                    + ". Add support for those tiles, or switch more tiles off.";
                            v2.o0 unsupportedStyle = x3_2.j(composer).l;
                            f6_2.b(unsupportedText, null, TileEditorKt.warningColor, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, unsupportedStyle, composer, 384, 0, 131066);
                            composer.q(false);
                        }
                        // A rehang panel takes the place of the rigging note: the rigging-change
                        // note appears only when needsRehang is false.
                        if (LayoutUtils.needsRehang(editedScreen)) {
                            composer.b0(-1523971271);
                            k1.q_2 panelModifier = u.b_2.z(o.m_2.e(o1.h_2.b(a2_2.d(baseModifier, 1.0F),
                                    b0.e_2.a(spacing8)), r1.v_2.c(0.5F, x3_2.i(composer).r), rectangleShape),
                                    spacing10);
                            u.w_2 panelPolicy = u.u_2.a(u.h_2.h(4), start, composer, 6);
                            int panelKeyHash = Long.hashCode(composer.T);
                            u0.j1_2 panelLocals = composer.m();
                            k1.q_2 panelNodeModifier = k1.a_2.c(panelModifier, composer);
                            composer.e0();
                            if (composer.S) {
                                composer.l(nodeConstructor);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(setMeasurePolicy, panelPolicy, composer);
                            u0.q_2.A(setLocals, panelLocals, composer);
                            u0.k_2.h(panelKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            u0.q_2.A(setModifier, panelNodeModifier, composer);
                            // The same hasOffTilesAboveLive result picks both the panel title and
                            // whether every option or only REHANG is offered.
                            String panelTitle = LayoutUtils.hasOffTilesAboveLive(editedScreen)
                                    ? "TILES SWITCHED OFF ABOVE LIVE TILES" : "UNEVEN TOP EDGE";
                            v2.o0 panelTitleStyle = v2.o0.a(x3_2.j(composer).o, 0L, a.a_2.d0(10), null, null, 0L, 0,
                                    0L, null, 16777213);
                            z2.k_2 panelTitleWeight = z2.k_2.i;
                            f6_2.b(panelTitle, null, x3_2.i(composer).s, 0L, panelTitleWeight, null, 0L, null, 0L,
                                    0, false, 0, 0, panelTitleStyle, composer, 1572864, 0, 131002);
                            composer.b0(1493468449);
                            // With off tiles above live ones, every HandAssignmentCompanion option
                            // is listed; otherwise the list built by h7.e_2.G holds only REHANG.
                            for (HandAssignmentCompanion option : LayoutUtils.hasOffTilesAboveLive(editedScreen)
                                    ? HandAssignmentCompanion.all : h7.e_2.G(HandAssignmentCompanion.REHANG)) {
                                k1.q_2 optionShape = o1.h_2.b(baseModifier, b0.e_2.a(6));
                                // The row action is rebuilt when i(screen) or e(ordinal) gives
                                // true or Q() gives the marker, so each option keeps its own
                                // action.
                                boolean optionChanged = composer.i(screen) | composer.e(option.ordinal());
                                Object selectAction = composer.Q();
                                if (optionChanged || selectAction == empty) {
                                    // The row click and the radio click each build a ResetAction
                                    // with the same option and holders; only the last argument
                                    // differs, 0 for the row and 1 for the radio.
                                    selectAction = new ResetAction(option, rehangChoice, offTiles, cornerCuts,
                                            halfTiles, edgeFixtures, fixtureSides, pendingRigging, topHalfRow,
                                            bottomHalfRow, rehangPreview, screen, hoveredTile, dragAnchor, redoStack,
                                            undoStack, 0);
                                    composer.l0(selectAction);
                                }
                                k1.q_2 optionRowModifier = u.b_2.z(o.m_2.j(optionShape, false, null,
                                        (d6.a_2) selectAction, 15), spacing2);
                                w1_2 optionRowPolicy = v1_2.a(u.h_2.a, verticalCenter, composer, 48);
                                int optionKeyHash = Long.hashCode(composer.T);
                                u0.j1_2 optionLocals = composer.m();
                                k1.q_2 optionNodeModifier = k1.a_2.c(optionRowModifier, composer);
                                k2.g_2.a.getClass();
                                k2.e_2 optionConstructor = k2.f_2.b;
                                composer.e0();
                                if (composer.S) {
                                    composer.l(optionConstructor);
                                } else {
                                    composer.o0();
                                }
                                u0.q_2.A(k2.f_2.f, optionRowPolicy, composer);
                                u0.q_2.A(k2.f_2.e, optionLocals, composer);
                                Integer optionKeyHashValue = optionKeyHash;
                                u0.q_2.A(k2.f_2.g, optionKeyHashValue, composer);
                                u0.q_2.w(composer, k2.f_2.h);
                                u0.q_2.A(k2.f_2.d, optionNodeModifier, composer);
                                // The radio shows selected only for the option that equals the
                                // current rehangChoice value.
                                boolean selected = (HandAssignmentCompanion) rehangChoice.getValue() == option;
                                boolean radioChanged = composer.i(screen) | composer.e(option.ordinal());
                                Object radioAction = composer.Q();
                                if (radioChanged || radioAction == empty) {
                                    radioAction = new ResetAction(option, rehangChoice, offTiles, cornerCuts,
                                            halfTiles, edgeFixtures, fixtureSides, pendingRigging, topHalfRow,
                                            bottomHalfRow, rehangPreview, screen, hoveredTile, dragAnchor, redoStack,
                                            undoStack, 1);
                                    composer.l0(radioAction);
                                }
                                v3_2.a(selected, (d6.a_2) radioAction, a2_2.k(baseModifier, 28), false, null,
                                        composer, 384, 56);
                                f6_2.b(option.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                        ((p6_2) composer.k(q6_2.a)).l, composer, 0, 0, 131070);
                                composer.q(true);
                            }
                            // Closes the b0 group opened before the loop, after all option rows.
                            composer.q(false);
                            boolean screenChanged = composer.i(screen);
                            Object rehangAction = composer.Q();
                            // The rehang button's ChartStepAction is rebuilt when i(screen) gives
                            // true or Q() gives the marker.
                            if (screenChanged || rehangAction == empty) {
                                rehangAction = new ChartStepAction(pendingRigging, offTiles, cornerCuts, halfTiles,
                                        edgeFixtures, fixtureSides, rehangChoice, topHalfRow, bottomHalfRow,
                                        rehangPreview, screen, hoveredTile, dragAnchor, redoStack, undoStack, 0);
                                composer.l0(rehangAction);
                            }
                            x3_2.h((d6.a_2) rehangAction, null, false, null, null, null,
                                    ItemLayoutUtil.rehangButtonLabel, composer, 805306368, 510);
                            // The first q(true) closes the panel column and q(false) then closes
                            // the needsRehang b0 group.
                            composer.q(true);
                            composer.q(false);
                        } else if ((RiggingType) pendingRigging.getValue() != screen.rigging) {
                            composer.b0(-1522566568);
                            // A pending label of "Flown" would give "Rigging will change to flown
                            // support."
                            String riggingName = ((RiggingType) pendingRigging.getValue()).label
                                    .toLowerCase(Locale.ROOT);
                            e6.j_2.e(riggingName, "toLowerCase(...)");
                            String riggingNote = "Rigging will change to " + riggingName + " support.";
                            v2.o0 riggingStyle = x3_2.j(composer).l;
                            f6_2.b(riggingNote, null, x3_2.i(composer).a, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                    0, riggingStyle, composer, 0, 0, 131066);
                            composer.q(false);
                        } else {
                            composer.b0(-1522373810);
                            composer.q(false);
                        }
                        k1.q_2 footerFill = a2_2.d(baseModifier, 1.0F);
                        // Footer row: 8 between chips and buttons, centred vertically.
                        w1_2 footerPolicy = v1_2.a(u.h_2.h(spacing8), verticalCenter, composer, 54);
                        int footerKeyHash = Long.hashCode(composer.T);
                        u0.j1_2 footerLocals = composer.m();
                        k1.q_2 footerModifier = k1.a_2.c(footerFill, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 footerConstructor = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(footerConstructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, footerPolicy, composer);
                        u0.q_2.A(k2.f_2.e, footerLocals, composer);
                        Integer footerKeyHashValue = footerKeyHash;
                        u0.q_2.A(k2.f_2.g, footerKeyHashValue, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, footerModifier, composer);
                        // The live chip is always shown, built from the edited screen's live tile
                        // count and " live".
                        TileEditorKt.statChip(u0.k_2.c(" live", editedScreen.liveTileCount()),
                                TileEditorKt.liveColor, composer, 48);
                        // The off chip is shown only while the offTiles set is non-empty, and
                        // gives that set's size.
                        if (!((Set) offTiles.getValue()).isEmpty()) {
                            composer.b0(1283700897);
                            TileEditorKt.statChip(u0.k_2.c(" off", ((Set) offTiles.getValue()).size()),
                                    TileEditorKt.offColor, composer, 48);
                        } else {
                            composer.b0(1140061546);
                        }
                        composer.q(false);
                        int fixtureCount = this.fixtureCount;
                        String plural = "s";
                        if (fixtureCount > 0) {
                            composer.b0(1283703675);
                            TileEditorKt.statChip(fixtureCount + " fixture" + (fixtureCount == 1 ? "" : "s"),
                                    ((r0.o0) composer.k(r0.p0.a)).a, composer, 0);
                            composer.q(false);
                        } else {
                            composer.b0(1140234154);
                            composer.q(false);
                        }
                        // Counts the edited screen's half tiles; 2 gives "2 half tiles" and 1
                        // gives "1 half tile".
                        int halfTileCount = LayoutUtils.halfTiles(editedScreen).size();
                        if (halfTileCount > 0) {
                            composer.b0(1283711224);
                            TileEditorKt.statChip(halfTileCount + " half tile" + (halfTileCount == 1 ? "" : plural),
                                    ((r0.o0) composer.k(r0.p0.a)).j, composer, 0);
                            composer.q(false);
                        } else {
                            composer.b0(1140465290);
                            composer.q(false);
                        }
                        // No chip when both half-row flags are false.
                        if (!(Boolean) topHalfRow.getValue() && !(Boolean) bottomHalfRow.getValue()) {
                            composer.b0(1140717258);
                            composer.q(false);
                        } else {
                            composer.b0(1283716934);
                            TileEditorKt.statChip(((Boolean) topHalfRow.getValue()).booleanValue()
                                    && ((Boolean) bottomHalfRow.getValue()).booleanValue() ? "top + bottom half rows"
                                    : ((Boolean) topHalfRow.getValue()).booleanValue() ? "top half row"
                                    : "bottom half row",
                                    ((r0.o0) composer.k(r0.p0.a)).j, composer, 0);
                            composer.q(false);
                        }
                        if (!(1.0F > 0.0)) {
                            v.a_2.a("invalid weight; must be greater than zero");
                        }
                        // A spacer of weight 1, filling the rest of the row, sits between the
                        // chips and the Cancel and Apply buttons.
                        u.b_2.g(new u.f1_2(1.0F, true), composer);
                        x3_2.h(onDismiss, null, false, null, null, null, ItemLayoutUtil.cancelButtonLabel, composer,
                                805306368, 510);
                        d6.c_2 onApply = this.onApply;
                        // The Apply action is rebuilt when onApply, screen or editedScreen give
                        // true in their change checks, so it captures the latest edited screen.
                        boolean applyChanged = composer.g(onApply) | composer.i(screen) | composer.i(editedScreen);
                        Object applyAction = composer.Q();
                        if (applyChanged || applyAction == empty) {
                            // ChartStateEmitter receives onApply together with editedScreen and
                            // every edit holder.
                            applyAction = new ChartStateEmitter(onApply, editedScreen, offTiles, rehangChoice,
                                    pendingRigging, screen, cornerCuts, halfTiles, edgeFixtures, fixtureSides,
                                    topHalfRow, bottomHalfRow);
                            composer.l0(applyAction);
                        }
                        x3_2.b((d6.a_2) applyAction, null, false, null, null, null, null, null,
                                ItemLayoutUtil.applyButtonLabel, composer, 805306368, 510);
                        // The first q(true) closes the footer row; the second closes the outer
                        // column opened at the start of this branch.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            default:
                {
                    u0.f0_2 composer = (u0.f0_2) arg1;
                    int changed = (Integer) arg2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        if (composer.k(PickerTheme.local) != null) {
                            throw new ClassCastException();
                        }
                        // The frame starts with a full-size box aligned by k1.b_2.d, so the
                        // backdrop and the card share one parent.
                        u.g0_2 fillMaxSize = a2_2.c;
                        i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
                        int keyHash = Long.hashCode(composer.T);
                        u0.j1_2 locals = composer.m();
                        k1.q_2 boxModifier = k1.a_2.c(fillMaxSize, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 nodeConstructor = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeConstructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, boxPolicy, composer);
                        u0.q_2.A(k2.f_2.e, locals, composer);
                        Integer keyHashValue = keyHash;
                        u0.q_2.A(k2.f_2.g, keyHashValue, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, boxModifier, composer);
                        u.r_2 boxScope = u.r_2.b;
                        k1.q_2 scrim = boxScope.h();
                        // The tap handler is rebuilt when g(null) or g(onDismiss) gives true, or
                        // Q() gives the marker, so it always wraps the current onDismiss.
                        boolean nullChanged = composer.g(null);
                        d6.a_2 onDismiss = this.onDismiss;
                        boolean dismissChanged = nullChanged | composer.g(onDismiss);
                        Object tapHandler = composer.Q();
                        if (dismissChanged || tapHandler == empty) {
                            tapHandler = new WallRules(onDismiss, 0);
                            composer.l0(tapHandler);
                        }
                        // a tap outside the card dismisses the editor
                        u.n_2.a(e2.h0_2.b(scrim, unit, (PointerInputEventHandler) tapHandler), composer, 0);
                        // This b0 group is opened and closed with nothing inside it.
                        composer.b0(-723329143);
                        composer.q(false);
                        // Card corners use 12, against 10 for the canvas and 8 for the rehang
                        // panel.
                        b0.d_2 cardShape = b0.e_2.a(12);
                        // The card's content is a new variant-0 TileEditorScreen given every field
                        // of this instance, so frame and content share all holders; it is created
                        // anew on each pass, not stored through l0.
                        Glass.GlassSurface(a2_2.p(a2_2.d(u.b_2.D(boxScope.e(baseModifier, k1.b_2.e), 0.0F, 32, 0.0F,
                                16, 5), 0.94F), 0.0F, 1040, 1), cardShape, 0L, 0L, 6, 0.0F,
                                e1.q_2.d(1661513278,
                                new TileEditorScreen(focusRequester, undoStack, redoStack, offTiles, cornerCuts,
                                halfTiles, edgeFixtures, fixtureSides, rehangChoice, pendingRigging, topHalfRow,
                                bottomHalfRow, rehangPreview, errorMessage, trimmedRect, resolutionText,
                                editedScreen, screen, fixtures, tool, hoveredTile, dragAnchor, gridScale,
                                fixtureCount, onDismiss, onApply), composer), composer, 12607488, 108);
                        // Closes the full-size box that holds the backdrop and the card.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
        }
    }
}
