/*
 * Bundles many unrelated one-argument callbacks into one class whose behavior is chosen by an
 * integer kind fixed at construction, together with three captured objects. The branches draw text
 * with a background under one range, apply enum-selected editing commands to a text field along
 * with two history stacks, build text context menus, register keys, step scrolls and sliders,
 * place layout children, edit project presets, submit typed text, and map a tap through a 3x3
 * projective matrix to a wall cell. g(Object) is the only entry point: it switches on kind and
 * casts owner, source, target and its argument to the types that branch expects. Kinds 7, 11, 14,
 * 16, 17 and 18 run in private helpers, and the other kinds run inline. Any throwable a branch
 * raises leaves g unchanged through sneakyThrow.
 */
package app.coroutine;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import app.coroutine.a0_2;
import app.coroutine.e1_2;
import app.coroutine.g1_2;
import app.coroutine.i_2;
import app.coroutine.j1_2;
import app.coroutine.k_2;
import app.coroutine.o1_2;
import app.coroutine.r2_2;
import app.coroutine.s2_2;
import app.coroutine.x1_2;
import app.coroutine.y_2;

import input.TextSubmitter;

import layout.WallLayout;

import lists.ItemKeys;

import math.Matrix3;

import app.models.LedProject;
import app.models.ScreenWall;
import model.WallCell;
import model.WallContent;

import presets.PresetAction;

import q.n3_2;

import r0.i3_2;
import r0.o6_2;
import r0.t4_2;

import screens.ItemRowContent;
import screens.ProjectActions;

/**
 * Each instance is a single-argument callback: the constructor fixes kind and three captured
 * objects, and g reads them back with kind-specific casts. Objects given to the general
 * constructor must match the types the chosen branch casts to, because nothing checks them before
 * g runs and a mismatch surfaces as a ClassCastException inside g.
 */
public final class TextFieldContinuation implements d6.c_2 {
    /**
     * Selects the branch in g: values 0 to 18 each have their own case, and any other value falls
     * to the default case, which maps a tap to a wall cell.
     */
    public final int kind;
    /**
     * First, second and third captured objects; their types depend on kind. For example, kind 16
     * expects a TextSubmitter, a p1.l_2 and a u0.w0_2 in these three fields, in that order.
     */
    public final Object owner;
    public final Object source;
    public final Object target;

    /**
     * Fixes kind 9, the per-frame scroll step; ignoredSpec is accepted but not stored, so nothing
     * in g can depend on it.
     */
    public TextFieldContinuation(e6.q_2 previousValue, q.k2_2 scrollBy, e6.q_2 velocity, q.l_2 ignoredSpec) {
        kind = 9;
        owner = previousValue;
        source = scrollBy;
        target = velocity;
    }

    /**
     * General constructor for every kind without a dedicated overload; the arguments are stored as
     * given, with no type check.
     */
    public TextFieldContinuation(Object owner, Object source, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    /**
     * Fixes kind 8; the n3_2 argument is dropped, and job and scrollScope go to source and target
     * for the consumed-scroll check in g.
     */
    public TextFieldContinuation(q.i_2 scrollable, n3_2 ignoredState, p6.z0_2 job, q.m2 scrollScope) {
        kind = 8;
        owner = scrollable;
        source = job;
        target = scrollScope;
    }

    /**
     * Fixes kind 14, where g places every element of placeables and then every element of others;
     * ignoredFlag is not kept.
     */
    public TextFieldContinuation(u0.w0_2 state, ArrayList placeables, List others, boolean ignoredFlag) {
        kind = 14;
        owner = state;
        source = placeables;
        target = others;
    }

    /**
     * Kind 7: fills builder.a with text actions, in this order: a separator, then cut, copy,
     * paste, select all and the o1_2.Autofill entry, each added only when its condition holds,
     * then a closing separator. Labels come from platform string resources, and icons come from
     * the actionMode drawable attributes. Cut and copy require the v2.n0_2.c check on
     * manager.n().b to be false, while the autofill entry requires it to be true, so autofill
     * never appears together with cut or copy.
     */
    private final Object addTextActions(Object arg) {
        n0.a1_2 manager = (n0.a1_2) owner;
        p6.x_2 scope = (p6.x_2) source;
        Context context = (Context) target;
        e0.a_2 builder = (e0.a_2) arg;
        j.g0_2 items = builder.a;
        // items and menuItems both read builder.a, so separators and actions land in one list in
        // the order they are added.
        j.g0_2 menuItems = builder.a;
        f0.f_2 separator = f0.f_2.b;
        items.a(separator);
        o1_2 autofill = o1_2.Autofill;
        // collapsed feeds only the cut condition; copy and autofill each repeat the same v2.n0_2.c
        // check on manager.n().b.
        boolean collapsed = v2.n0_2.c(manager.n().b);
        boolean canCut = !collapsed && manager.j() && manager.g != null;
        n0.u0_2 cutAction = new n0.u0_2(manager, null, 1);
        // Click handlers are built even when their item is skipped; cut, copy and paste each wrap
        // an n0.u0_2 that differs only in its last constructor argument, inside a k_2 that also
        // holds scope.
        k_2 cutLauncher = new k_2(scope, cutAction);
        Resources resources = context.getResources();
        i_2 cutClick = new i_2(9, cutLauncher, null);
        if (canCut) {
            String label = resources.getString(android.R.string.cut);
            menuItems.a(new f0.d_2(f0.e_2.a, label, android.R.attr.actionModeCutDrawable, cutClick));
        }
        o1_2 autofillCopy = o1_2.Autofill;
        boolean canCopy = !v2.n0_2.c(manager.n().b) && manager.g != null;
        n0.u0_2 copyAction = new n0.u0_2(manager, null, 2);
        k_2 copyLauncher = new k_2(scope, copyAction);
        Resources resources2 = context.getResources();
        i_2 copyClick = new i_2(9, copyLauncher, null);
        if (canCopy) {
            String label = resources2.getString(android.R.string.copy);
            menuItems.a(new f0.d_2(f0.e_2.b, label, android.R.attr.actionModeCopyDrawable, copyClick));
        }
        o1_2 autofillPaste = o1_2.Autofill;
        // Paste needs manager.j() to be true, the Boolean held in manager.w to be true and
        // manager.g to be non-null; a null manager.g suppresses cut, copy and paste alike.
        boolean canPaste = manager.j() && ((Boolean) manager.w.getValue()).booleanValue() && manager.g != null;
        n0.u0_2 pasteAction = new n0.u0_2(manager, null, 3);
        k_2 pasteLauncher = new k_2(scope, pasteAction);
        Resources resources3 = context.getResources();
        i_2 pasteClick = new i_2(9, pasteLauncher, null);
        if (canPaste) {
            String label = resources3.getString(android.R.string.paste);
            menuItems.a(new f0.d_2(f0.e_2.c, label, android.R.attr.actionModePasteDrawable, pasteClick));
        }
        o1_2 autofillSelectAll = o1_2.Autofill;
        // Select all is offered whenever v2.n0_2.d of the current range differs from the length of
        // manager.n().a.e; for example, with a 12-character text and d returning 12, the item is
        // left out.
        boolean canSelectAll = v2.n0_2.d(manager.n().b) != manager.n().a.e.length();
        n0.e1_2 selectAllFallback = new n0.e1_2(manager, 0);
        n0.e1_2 selectAllAction = new n0.e1_2(manager, 1);
        Resources resources4 = context.getResources();
        // Unlike the other items, select all pairs two n0.e1_2 objects, built with arguments 1 and
        // 0, in one i_2 click handler.
        i_2 selectAllClick = new i_2(9, selectAllAction, selectAllFallback);
        if (canSelectAll) {
            String label = resources4.getString(android.R.string.selectAll);
            menuItems.a(new f0.d_2(f0.e_2.d, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick));
        }
        o1_2 autofillItem = o1_2.Autofill;
        boolean canAutofill = manager.j() && v2.n0_2.c(manager.n().b);
        n0.e1_2 autofillAction = new n0.e1_2(manager, 2);
        Resources resources5 = context.getResources();
        i_2 autofillClick = new i_2(9, autofillAction, null);
        // The autofill entry takes its key, its label resource and its icon from the o1_2.Autofill
        // constant rather than from fixed platform ids.
        if (canAutofill) {
            Object key = autofillItem.d;
            String label = resources5.getString(autofillItem.e);
            int icon = autofillItem.f;
            menuItems.a(new f0.d_2(key, label, icon, autofillClick));
        }
        // The closing separator is added unconditionally, so even with no actions the list gets
        // two separators; kind 3 renders each f0.f_2 as p.b_2.b in the popup.
        menuItems.a(separator);
        return o5.x_2.a;
    }

    /**
     * Kind 11: when the stored size has a positive width, draws inside a band around the content.
     * The band starts spacing before the aligned left edge, ends spacing after the right edge, is
     * clamped to the canvas width, and runs vertically from minus half to plus half the stored
     * height. With zero or negative width it draws without that band.
     */
    private final Object drawSelectionHandles(Object arg) {
        s0.m0_2 layoutState = (s0.m0_2) owner;
        u.p1_2 padding = (u.p1_2) source;
        k1.c_2 alignment = (k1.c_2) target;
        k2.j0_2 drawScope = (k2.j0_2) arg;
        // The size is packed as two floats in one long, with the width's bits in the high 32 and
        // the height's bits in the low 32; the shifts and masks below unpack them.
        long size = ((q1.e_2) layoutState.get()).a;
        float width = Float.intBitsToFloat((int) (size >> 32));
        if (width > 0.0F) {
            float spacing = drawScope.y(i3_2.a);
            t1.b_2 drawContext = drawScope.d;
            float startPadding = drawScope.y(padding.c(drawScope.getLayoutDirection()));
            float endPadding = drawScope.y(padding.d(drawScope.getLayoutDirection()));
            // alignment.a receives the rounded content width, the rounded canvas width minus both
            // paddings, and the layout direction; startPadding is then added back so that left is
            // in canvas coordinates.
            float left = alignment.a(g6.a_2.Y(width),
                    g6.a_2.Y(Float.intBitsToFloat((int) (drawContext.d() >> 32)) - startPadding - endPadding),
                    drawScope.getLayoutDirection()) + startPadding;
            float divisor = 2;
            float half = width / divisor;
            float center = left + half;
            // center - half equals left, so rawLeft is left minus spacing. For example, left 100,
            // width 40 and spacing 4 give rawLeft 96 and rawRight 144, before they are clamped to
            // 0 and the canvas width.
            float rawLeft = center - half - spacing;
            float clipLeft = rawLeft < 0.0F ? 0.0F : rawLeft;
            float rawRight = center + half + spacing;
            float canvasWidth = Float.intBitsToFloat((int) (drawContext.d() >> 32));
            float clipRight = rawRight > canvasWidth ? canvasWidth : rawRight;
            float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
            // top and bottom are symmetric about zero; height 20 gives -10 and 10, so the band is
            // centered on the current vertical origin.
            float top = -height / divisor;
            float bottom = height / divisor;
            a3.p_2 transform = drawContext.e;
            // The value from transform.n() is saved so that the finally block can hand it to
            // a3.s_2.w even when drawing throws, which keeps the rectangle from affecting later
            // drawing.
            long previous = transform.n();
            transform.d().m();
            try {
                ((a3.p_2) ((r2.h_2) transform.a).d).d().h(clipLeft, top, clipRight, bottom, 0);
                drawScope.a();
            } finally {
                a3.s_2.w(transform, previous);
            }
        } else {
            drawScope.a();
        }
        return o5.x_2.a;
    }

    /**
     * Kind 14: sets placementScope.d to true, passes the scope to b of every w.l_2 in placeables
     * and then in others, in list order, and clears the flag afterwards. Both lists must hold only
     * w.l_2 elements, or the casts fail.
     */
    private final Object notifyListeners(Object arg) {
        u0.m2 state = (u0.w0_2) owner;
        ArrayList placeables = (ArrayList) source;
        i2.d1_2 placementScope = (i2.d1_2) arg;
        placementScope.d = true;
        int size = placeables.size();
        for (int index = 0; index < size; index++) {
            ((w.l_2) placeables.get(index)).b(placementScope);
        }
        Object others = target;
        int otherSize = ((Collection) others).size();
        for (int index = 0; index < otherSize; index++) {
            ((w.l_2) ((List) others).get(index)).b(placementScope);
        }
        placementScope.d = false;
        // The value read from state is discarded; only the read itself happens, after placement.
        state.getValue();
        return o5.x_2.a;
    }

    /**
     * Kind 16: sends the field's current string to submitter.submit, then empties the field and
     * calls p1.l_2.a with focusManager. Submitting before clearing matters, because swapping the
     * two steps would submit an empty string.
     */
    private final Object onKeyboardAction(Object arg) {
        TextSubmitter submitter = (TextSubmitter) owner;
        p1.l_2 focusManager = (p1.l_2) source;
        u0.w0_2 text = (u0.w0_2) target;
        e6.j_2.f((g1_2) arg, "$this$KeyboardActions");
        submitter.submit((String) text.getValue());
        text.setValue("");
        p1.l_2.a(focusManager);
        return o5.x_2.a;
    }

    /**
     * Kind 17: declares items.size() rows on listScope, keyed through ItemKeys over the same list
     * and drawn by ItemRowContent, which also receives onSelect and selection. The size is read
     * once, so the row count reflects the list as it is when this runs.
     */
    private final Object buildLazyColumn(Object arg) {
        List items = (List) owner;
        d6.c_2 onSelect = (d6.c_2) source;
        u0.w0_2 selection = (u0.w0_2) target;
        w.f_2 listScope = (w.f_2) arg;
        e6.j_2.f(listScope, "$this$LazyColumn");
        int size = items.size();
        ItemKeys keys = new ItemKeys(3, items);
        ItemRowContent rowContent = new ItemRowContent(items, onSelect, selection, 2);
        listScope.n(size, null, keys, new e1.k_2(802480018, rowContent, true));
        return o5.x_2.a;
    }

    /**
     * Kind 18: copies the ScreenWall in source, supplying the WallContent at position arg of the
     * target list and the copy's other arguments as written, and passes the copy to the d6.c_2 in
     * owner. An arg outside the list's range makes List.get throw before owner is called.
     */
    private final Object updateItem(Object arg) {
        ((d6.c_2) owner)
                .g(ScreenWall.copy((ScreenWall) source, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                (WallContent) ((List) target).get((Integer) arg), null, null, false, null, null, null, null, null, null, null,
                null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null,
                null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -16385, -1, -1, 1));
        return o5.x_2.a;
    }

    /**
     * Switches on kind, casts the captured objects and arg for that branch, and returns o5.x_2.a,
     * except kind 4, which returns a new h1.e_2. All throwables are rethrown through sneakyThrow.
     */
    @Override
    public final Object g(Object arg) {
        try {
            o5.x_2 unit = o5.x_2.a;
            switch (kind) {
                case 0:
                    {
                        // Kind 0 paints a background under one text range and then paints the text
                        // itself. Only the first applicable range is painted: the state.A range
                        // when v2.n0_2.c is false for it, otherwise the state.B range, otherwise
                        // value.b. Nothing at all is drawn when state.d() returns null.
                        r1.v_2 highlightColor = null;
                        j1_2 state = (j1_2) owner;
                        a3.c0_2 value = (a3.c0_2) source;
                        a3.v_2 offsetMapping = (a3.v_2) target;
                        t1.d_2 drawScope = (t1.d_2) arg;
                        r2_2 layoutResult = state.d();
                        if (layoutResult != null) {
                            r1.t_2 canvas = drawScope.H().d();
                            // Both ranges are packed longs held in state values; the unwrapped .a
                            // field is what the v2.n0_2 helpers take.
                            long selectionRange = ((v2.n0_2) state.A.getValue()).a;
                            long highlightRange = ((v2.n0_2) state.B.getValue()).a;
                            v2.k0_2 textLayout = layoutResult.a;
                            v2.o_2 multiParagraph = textLayout.b;
                            v2.j0_2 layoutInput = textLayout.a;
                            r1.g_2 paint = state.y;
                            long selectionColor = state.z;
                            if (!v2.n0_2.c(selectionRange)) {
                                paint.f(selectionColor);
                                // Offsets go through offsetMapping.b before they reach the layout,
                                // and an empty mapped span (start equal to end) skips the path
                                // draw.
                                int start = offsetMapping.b(v2.n0_2.f(selectionRange));
                                int end = offsetMapping.b(v2.n0_2.e(selectionRange));
                                if (start != end) {
                                    canvas.t(textLayout.i(start, end), paint);
                                }
                            } else if (!v2.n0_2.c(highlightRange)) {
                                long textColor = layoutInput.b.b();
                                r1.v_2 color = new r1.v_2(textColor);
                                // 16 marks an unspecified color
                                if (textColor != 16L) {
                                    highlightColor = color;
                                }
                                long baseColor;
                                if (highlightColor != null) {
                                    baseColor = highlightColor.a;
                                } else {
                                    baseColor = r1.v_2.b;
                                }
                                // The second range's color comes from the text's own color when
                                // that color is specified, otherwise from r1.v_2.b; r1.v_2.e of
                                // that color is scaled by 0.2 before r1.v_2.c rebuilds it.
                                paint.f(r1.v_2.c(r1.v_2.e(baseColor) * 0.2F, baseColor));
                                int start = offsetMapping.b(v2.n0_2.f(highlightRange));
                                int end = offsetMapping.b(v2.n0_2.e(highlightRange));
                                if (start != end) {
                                    canvas.t(textLayout.i(start, end), paint);
                                }
                            } else if (!v2.n0_2.c(value.b)) {
                                paint.f(selectionColor);
                                long composition = value.b;
                                int start = offsetMapping.b(v2.n0_2.f(composition));
                                int end = offsetMapping.b(v2.n0_2.e(composition));
                                if (start != end) {
                                    canvas.t(textLayout.i(start, end), paint);
                                }
                            }
                            // Clipping applies only when textLayout.d() is true and layoutInput.f
                            // is not 3; the clip rectangle spans from the origin to the layout
                            // size packed in textLayout.c.
                            boolean clip = textLayout.d() && layoutInput.f != 3;
                            if (clip) {
                                long layoutSize = textLayout.c;
                                long widthBits = Float.floatToRawIntBits((int) (layoutSize >> 32));
                                q1.c_2 bounds = h7.e_2.d(0L,
                                        Float.floatToRawIntBits((int) (layoutSize & 0xffffffffL)) & 0xffffffffL | widthBits << 32);
                                // canvas.m() here is paired with canvas.k() on both the normal
                                // path and the failing path below, so when clip is set, every exit
                                // after this point restores the canvas.
                                canvas.m();
                                r1.t_2.r(canvas, bounds);
                            }
                            v2.f0_2 spanStyle = layoutInput.b.a;
                            g3.l_2 styleDecoration = spanStyle.m;
                            g3.o_2 foreground = spanStyle.a;
                            // When the span style lacks a decoration, shadow or draw style,
                            // painting falls back to g3.l_2.b, r1.q0_2.d and t1.g_2.a
                            // respectively.
                            g3.l_2 decoration = styleDecoration == null ? g3.l_2.b : styleDecoration;
                            r1.q0_2 styleShadow = spanStyle.n;
                            r1.q0_2 shadow = styleShadow == null ? r1.q0_2.d : styleShadow;
                            t1.e_2 styleDrawStyle = spanStyle.p;
                            t1.e_2 drawStyle = styleDrawStyle == null ? t1.g_2.a : styleDrawStyle;
                            Throwable failure;
                            // The labeled block lets any throwable from reading the brush or from
                            // painting skip the normal return, run the clip restore, and then
                            // rethrow that same throwable.
                            drawText: {
                                r1.r_2 brush;
                                try {
                                    brush = foreground.c();
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break drawText;
                                }
                                g3.n_2 unspecified = g3.n_2.a;
                                try {
                                    // A non-null brush paints through j, with foreground.a() as
                                    // the float argument, or 1.0F when foreground is the g3.n_2.a
                                    // instance. A null brush paints through i with foreground.b(),
                                    // or with r1.v_2.b for that instance.
                                    if (brush != null) {
                                        multiParagraph.j(canvas, brush, foreground != unspecified ? foreground.a() : 1.0F, shadow, decoration, drawStyle);
                                    } else {
                                        multiParagraph.i(canvas, foreground != unspecified ? foreground.b() : r1.v_2.b, shadow, decoration, drawStyle);
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break drawText;
                                }
                                if (clip) {
                                    canvas.k();
                                }
                                return unit;
                            }
                            if (clip) {
                                canvas.k();
                            }
                            throw failure;
                        }
                        return unit;
                    }
                case 1:
                    {
                        // Kind 1: turns a list of commands into a new value with processor.l,
                        // hands that value to the session in sessionRef.e when there is one, and
                        // then passes it to onValueChange. The session is updated first, so it
                        // already holds the new value when the callback runs; a null session only
                        // skips that step.
                        a3.i_2 processor = (a3.i_2) owner;
                        d6.c_2 onValueChange = (d6.c_2) source;
                        e6.t_2 sessionRef = (e6.t_2) target;
                        List commands = (List) arg;
                        a3.k0_2 session = (a3.k0_2) sessionRef.e;
                        a3.c0_2 newValue = processor.l(commands);
                        if (session != null) {
                            session.a(null, newValue);
                        }
                        onValueChange.g(newValue);
                        return unit;
                    }
                case 2:
                    {
                        // Kind 2 dispatches on the ordinal of an enum command. It either edits the
                        // range state held in preparation, or forwards edit lists, line breaks,
                        // tabs and history moves through keyInput. Ordinals 0 to 48 are listed; 12
                        // and 48 do nothing, and any other ordinal throws m4.c_2.
                        e1_2 command = (e1_2) owner;
                        x1_2 keyInput = (x1_2) source;
                        e6.p_2 consumed = (e6.p_2) target;
                        n0.r0_2 preparation = (n0.r0_2) arg;
                        switch (command.ordinal()) {
                            case 0:
                                // Cases 0 and 1 first clear preparation.e.a and act only on
                                // non-empty text. If v2.n0_2.c holds for preparation.f, they call
                                // i() or m(). Otherwise they collapse the range to one end: case 0
                                // chooses the start when f() is true, and case 1 chooses the end.
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (v2.n0_2.c(preparation.f)) {
                                        preparation.i();
                                    } else if (preparation.f()) {
                                        int start = v2.n0_2.f(preparation.f);
                                        preparation.q(start, start);
                                    } else {
                                        int end = v2.n0_2.e(preparation.f);
                                        preparation.q(end, end);
                                    }
                                }
                                break;
                            case 1:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (v2.n0_2.c(preparation.f)) {
                                        preparation.m();
                                    } else if (preparation.f()) {
                                        int end = v2.n0_2.e(preparation.f);
                                        preparation.q(end, end);
                                    } else {
                                        int start = v2.n0_2.f(preparation.f);
                                        preparation.q(start, start);
                                    }
                                }
                                break;
                            case 2:
                                {
                                    // Cases 2 and 3 clear the same pending field and, for
                                    // non-empty text, move to the offset returned by d() or e(),
                                    // swapped between the two cases according to f(). A null
                                    // offset leaves the range as it is. The inner length check
                                    // repeats the outer one on the same string.
                                    n0.f1_2 pending = preparation.e;
                                    pending.a = null;
                                    v2.g_2 text = preparation.g;
                                    String content = text.e;
                                    String contentAgain = text.e;
                                    if (content.length() > 0) {
                                        if (preparation.f()) {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.d();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        } else {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.e();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            case 3:
                                {
                                    n0.f1_2 pending = preparation.e;
                                    pending.a = null;
                                    v2.g_2 text = preparation.g;
                                    String content = text.e;
                                    String contentAgain = text.e;
                                    if (content.length() > 0) {
                                        if (preparation.f()) {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.e();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        } else {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.d();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            // Cases 4 to 7 each call one preparation method and do no length check
                            // here.
                            case 4:
                                preparation.j();
                                break;
                            case 5:
                                preparation.l();
                                break;
                            case 6:
                                preparation.o();
                                break;
                            case 7:
                                preparation.n();
                                break;
                            // Cases 8 and 9 choose between o() and n() according to f(), in
                            // opposite orders, and act only on non-empty text.
                            case 8:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (preparation.f()) {
                                        preparation.o();
                                    } else {
                                        preparation.n();
                                    }
                                }
                                break;
                            case 9:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (preparation.f()) {
                                        preparation.n();
                                    } else {
                                        preparation.o();
                                    }
                                }
                                break;
                            // Cases 10 and 11 need both non-empty text and a layout in
                            // preparation.c. preparation.g with -1 or 1 gives the target offset,
                            // which becomes a collapsed range through q(position, position).
                            case 10:
                                if (preparation.g.e.length() > 0) {
                                    v2.k0_2 layout = preparation.c;
                                    if (layout != null) {
                                        int position = preparation.g(layout, -1);
                                        preparation.q(position, position);
                                    }
                                }
                                break;
                            case 11:
                                if (preparation.g.e.length() > 0) {
                                    v2.k0_2 layout = preparation.c;
                                    if (layout != null) {
                                        int position = preparation.g(layout, 1);
                                        preparation.q(position, position);
                                    }
                                }
                                break;
                            case 12:
                            case 48:
                                break;
                            // Cases 13 and 14 do the same with preparation.h and the result in
                            // preparation.i, and leave the range unchanged when that result is
                            // null.
                            case 13:
                                if (preparation.g.e.length() > 0) {
                                    r2_2 layoutResult = preparation.i;
                                    if (layoutResult != null) {
                                        int position = preparation.h(layoutResult, -1);
                                        preparation.q(position, position);
                                    }
                                }
                                break;
                            case 14:
                                if (preparation.g.e.length() > 0) {
                                    r2_2 layoutResult = preparation.i;
                                    if (layoutResult != null) {
                                        int position = preparation.h(layoutResult, 1);
                                        preparation.q(position, position);
                                    }
                                }
                                break;
                            // Case 15 collapses the range to offset 0, and case 16 collapses it to
                            // the text length; for example, length 8 gives q(8, 8). Both skip
                            // empty text.
                            case 15:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    preparation.q(0, 0);
                                }
                                break;
                            case 16:
                                {
                                    preparation.e.a = null;
                                    v2.g_2 text = preparation.g;
                                    if (text.e.length() > 0) {
                                        int length = text.e.length();
                                        preparation.q(length, length);
                                    }
                                    break;
                                }
                            // Cases 17 to 19 call d(false), p() and f() on keyInput.b and leave
                            // preparation untouched.
                            case 17:
                                keyInput.b.d(false);
                                break;
                            case 18:
                                keyInput.b.p();
                                break;
                            case 19:
                                keyInput.b.f();
                                break;
                            // Cases 20 to 25 each ask preparation.a for an edit list built from an
                            // a5.e_2 with a different argument, 4 through 9, and pass that list to
                            // keyInput.a only when it is non-null.
                            case 20:
                                {
                                    List edits = preparation.a(new a5.e_2(4));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            case 21:
                                {
                                    List edits = preparation.a(new a5.e_2(5));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            case 22:
                                {
                                    List edits = preparation.a(new a5.e_2(6));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            case 23:
                                {
                                    List edits = preparation.a(new a5.e_2(7));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            case 24:
                                {
                                    List edits = preparation.a(new a5.e_2(8));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            case 25:
                                {
                                    List edits = preparation.a(new a5.e_2(9));
                                    if (edits != null) {
                                        keyInput.a(edits);
                                    }
                                    break;
                                }
                            // Case 26 sets the range to cover the whole text, from 0 to its
                            // length, and does nothing on empty text.
                            case 26:
                                {
                                    preparation.e.a = null;
                                    v2.g_2 text = preparation.g;
                                    if (text.e.length() > 0) {
                                        preparation.q(0, text.e.length());
                                    }
                                    break;
                                }
                            // Cases 27 to 42 all end with preparation.p(). Cases 29 to 34 and 37
                            // to 42 otherwise match cases 10, 11, 13, 14, 15, 16 and 4 to 9; case
                            // 35 repeats case 3 and case 36 repeats case 2. Cases 27 and 28 call
                            // i() and m() without the checks used in cases 0 and 1.
                            case 27:
                                preparation.i();
                                preparation.p();
                                break;
                            case 28:
                                preparation.m();
                                preparation.p();
                                break;
                            case 29:
                                if (preparation.g.e.length() > 0) {
                                    v2.k0_2 layout = preparation.c;
                                    if (layout != null) {
                                        int position = preparation.g(layout, -1);
                                        preparation.q(position, position);
                                    }
                                }
                                preparation.p();
                                break;
                            case 30:
                                if (preparation.g.e.length() > 0) {
                                    v2.k0_2 layout = preparation.c;
                                    if (layout != null) {
                                        int position = preparation.g(layout, 1);
                                        preparation.q(position, position);
                                    }
                                }
                                preparation.p();
                                break;
                            case 31:
                                if (preparation.g.e.length() > 0) {
                                    r2_2 layoutResult = preparation.i;
                                    if (layoutResult != null) {
                                        int position = preparation.h(layoutResult, -1);
                                        preparation.q(position, position);
                                    }
                                }
                                preparation.p();
                                break;
                            case 32:
                                if (preparation.g.e.length() > 0) {
                                    r2_2 layoutResult = preparation.i;
                                    if (layoutResult != null) {
                                        int position = preparation.h(layoutResult, 1);
                                        preparation.q(position, position);
                                    }
                                }
                                preparation.p();
                                break;
                            case 33:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    preparation.q(0, 0);
                                }
                                preparation.p();
                                break;
                            case 34:
                                {
                                    preparation.e.a = null;
                                    v2.g_2 text = preparation.g;
                                    if (text.e.length() > 0) {
                                        int length = text.e.length();
                                        preparation.q(length, length);
                                    }
                                    preparation.p();
                                    break;
                                }
                            case 35:
                                {
                                    n0.f1_2 pending = preparation.e;
                                    pending.a = null;
                                    v2.g_2 text = preparation.g;
                                    String content = text.e;
                                    String contentAgain = text.e;
                                    if (content.length() > 0) {
                                        if (preparation.f()) {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.e();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        } else {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.d();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        }
                                    }
                                    preparation.p();
                                    break;
                                }
                            case 36:
                                {
                                    n0.f1_2 pending = preparation.e;
                                    pending.a = null;
                                    v2.g_2 text = preparation.g;
                                    String content = text.e;
                                    String contentAgain = text.e;
                                    if (content.length() > 0) {
                                        if (preparation.f()) {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.d();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        } else {
                                            pending.a = null;
                                            if (contentAgain.length() > 0) {
                                                Number offset = preparation.e();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    preparation.q(position, position);
                                                }
                                            }
                                        }
                                    }
                                    preparation.p();
                                    break;
                                }
                            case 37:
                                preparation.j();
                                preparation.p();
                                break;
                            case 38:
                                preparation.l();
                                preparation.p();
                                break;
                            case 39:
                                preparation.o();
                                preparation.p();
                                break;
                            case 40:
                                preparation.n();
                                preparation.p();
                                break;
                            case 41:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (preparation.f()) {
                                        preparation.o();
                                    } else {
                                        preparation.n();
                                    }
                                }
                                preparation.p();
                                break;
                            case 42:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    if (preparation.f()) {
                                        preparation.n();
                                    } else {
                                        preparation.o();
                                    }
                                }
                                preparation.p();
                                break;
                            // Case 43 collapses the range to the low 32 bits of the packed range;
                            // for preparation.f = (3L << 32) | 7, it calls q(7, 7).
                            case 43:
                                preparation.e.a = null;
                                if (preparation.g.e.length() > 0) {
                                    long selection = preparation.f;
                                    int rangeConstant = v2.n0_2.c;
                                    int end = (int) (selection & 0xffffffffL);
                                    preparation.q(end, end);
                                }
                                break;
                            // Case 44 inserts a line break through keyInput.a when keyInput.e is
                            // false. Otherwise it stores in consumed.d whatever imeOptions.e.r.b
                            // returns for the action code in keyInput.l.
                            case 44:
                                {
                                    if (!keyInput.e) {
                                        keyInput.a(h7.e_2.G(new a3.a_2("\n", 1)));
                                        break;
                                    }
                                    a0_2 imeOptions = keyInput.a.x;
                                    int imeAction = keyInput.l;
                                    consumed.d = imeOptions.e.r.b(imeAction);
                                    break;
                                }
                            // Case 45 inserts a tab when keyInput.e is false, and otherwise sets
                            // consumed.d to false.
                            case 45:
                                if (!keyInput.e) {
                                    keyInput.a(h7.e_2.G(new a3.a_2("\t", 1)));
                                    break;
                                }
                                consumed.d = false;
                                break;
                            // Case 46 first passes a value built from preparation.h, g and f to
                            // the history's a, then steps back. Stepping back needs a head entry
                            // with another entry in its f: the head moves to that entry, the
                            // removed value is pushed onto history.b, its text length is
                            // subtracted from history.c, and the new head's value goes to
                            // keyInput.k.g. With a single entry, nothing is restored.
                            case 46:
                                {
                                    s2_2 undoManager = keyInput.h;
                                    if (undoManager != null) {
                                        undoManager.a(a3.c0_2.b(preparation.h, preparation.g, preparation.f, 4));
                                    }
                                    s2_2 history = keyInput.h;
                                    if (history != null) {
                                        a3.i_2 undoEntry = history.a;
                                        a3.i_2 previousEntry;
                                        a3.c0_2 restored;
                                        if (undoEntry != null && (previousEntry = (a3.i_2) undoEntry.f) != null) {
                                            history.a = previousEntry;
                                            history.c -= ((a3.c0_2) undoEntry.e).a.e.length();
                                            a3.c0_2 undone = (a3.c0_2) undoEntry.e;
                                            a3.i_2 redoStack = history.b;
                                            history.b = new a3.i_2(redoStack, undone);
                                            restored = (a3.c0_2) previousEntry.e;
                                        } else {
                                            restored = null;
                                        }
                                        if (restored != null) {
                                            keyInput.k.g(restored);
                                        }
                                    }
                                    break;
                                }
                            // Case 47 reverses that step: it pops history.b, pushes the value onto
                            // history.a, adds its text length to history.c and restores it. An
                            // empty history.b does nothing. A 5-character value thus lowers
                            // history.c by 5 in case 46 and raises it by 5 here.
                            case 47:
                                {
                                    s2_2 history = keyInput.h;
                                    if (history != null) {
                                        a3.i_2 redoEntry = history.b;
                                        a3.c0_2 restored;
                                        if (redoEntry != null) {
                                            history.b = (a3.i_2) redoEntry.f;
                                            a3.c0_2 redone = (a3.c0_2) redoEntry.e;
                                            a3.i_2 undoStack = history.a;
                                            history.a = new a3.i_2(undoStack, redone);
                                            int total = history.c;
                                            history.c = redone.a.e.length() + total;
                                            restored = (a3.c0_2) redoEntry.e;
                                        } else {
                                            restored = null;
                                        }
                                        if (restored != null) {
                                            keyInput.k.g(restored);
                                        }
                                    }
                                    break;
                                }
                            default:
                                throw new m4.c_2();
                        }
                        return unit;
                    }
                case 3:
                    {
                        // Kind 3 renders the components of menu.a into popupScope in list order:
                        // f0.d_2 items, f0.h_2 classification items and f0.f_2 separators.
                        // Components of any other type are skipped.
                        f0.c_2 menu = (f0.c_2) owner;
                        Context context = (Context) source;
                        f0.g_2 session = (f0.g_2) target;
                        p.d_2 popupScope = (p.d_2) arg;
                        Object components = menu.a;
                        int size = ((Collection) components).size();
                        for (int index = 0; index < size; index++) {
                            f0.b_2 component = (f0.b_2) ((List) components).get(index);
                            if (component instanceof f0.d_2) {
                                f0.d_2 item = (f0.d_2) component;
                                y_2 label = new y_2(2, item);
                                e1.k_2 icon;
                                // An item whose c is 0 gets no icon.
                                if (item.c == 0) {
                                    icon = null;
                                } else {
                                    h0.l_2 iconContent = new h0.l_2(0, item);
                                    icon = new e1.k_2(-1930700965, iconContent, true);
                                }
                                p.d_2.b(popupScope, label, icon, new k_2(6, item, session), 6);
                            } else if (component instanceof f0.h_2) {
                                // Classification items need API level 28, where
                                // TextClassification.getActions exists, and a non-null context;
                                // when either is missing, the item is skipped.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    f0.h_2 classificationItem = (f0.h_2) component;
                                    if (context != null) {
                                        int actionIndex = classificationItem.c;
                                        TextClassification classification = classificationItem.b;
                                        // A negative index builds one entry from the
                                        // classification itself, with its icon if it has one. An
                                        // index of 0 or more picks that RemoteAction, whose icon
                                        // shows when it is the first action or when
                                        // shouldShowIcon() is true.
                                        if (actionIndex < 0) {
                                            y_2 label = new y_2(3, classification);
                                            Drawable drawable = classification.getIcon();
                                            e1.k_2 icon;
                                            if (drawable != null) {
                                                h0.l_2 iconContent = new h0.l_2(1, drawable);
                                                icon = new e1.k_2(-1123224187, iconContent, true);
                                            } else {
                                                icon = null;
                                            }
                                            p.d_2.b(popupScope, label, icon, new k_2(7, context, classification), 6);
                                        } else {
                                            RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                                            boolean primary = actionIndex == 0;
                                            y_2 label = new y_2(4, action);
                                            e1.k_2 icon;
                                            if (!primary && !action.shouldShowIcon()) {
                                                icon = null;
                                            } else {
                                                h0.l_2 iconContent = new h0.l_2(2, action);
                                                icon = new e1.k_2(-1261173016, iconContent, true);
                                            }
                                            p.d_2.b(popupScope, label, icon, new a0.i_2(8, action), 6);
                                        }
                                    }
                                }
                            } else if (component instanceof f0.f_2) {
                                popupScope.a.add(p.b_2.b);
                            }
                        }
                        return unit;
                    }
                case 4:
                    {
                        // Kind 4 registers entry under key. If holder.e already has the key, it
                        // throws IllegalArgumentException. Otherwise the key is taken out of
                        // holder.d, stored in holder.e with entry, and a new h1.e_2 for the three
                        // values is returned.
                        h1.f_2 holder = (h1.f_2) owner;
                        Object key = source;
                        h1.j_2 entry = (h1.j_2) target;
                        j.l0_2 keys = holder.e;
                        if (keys.b(key)) {
                            String message = "Key " + key + " was used multiple times ";
                            throw new IllegalArgumentException(message.toString());
                        }
                        holder.d.remove(key);
                        keys.m(key, entry);
                        return new h1.e_2(holder, key, entry, 0);
                    }
                case 5:
                    {
                        // Kind 5 passes scope and a new i0.j_2, built from requester and
                        // stateHolder, to p6.z_2.r, and ignores what r returns.
                        p6.x_2 scope = (p6.x_2) owner;
                        u1.c_2 requester = (u1.c_2) source;
                        u0.w0_2 stateHolder = (u0.w0_2) target;
                        p6.z_2.r(scope, null, new i0.j_2(requester, stateHolder, null, 3), 3);
                        return unit;
                    }
                case 6:
                    {
                        // Kind 6 reacts to a pointer change only when manager.k() is true, the
                        // text is non-empty, and manager.d and its d() are non-null. In that case
                        // it passes the change position to pointerHandler.c, calls change.a() and
                        // sets consumed.d to true; otherwise the change and consumed are left
                        // alone.
                        n0.p0 pointerHandler = (n0.p0) owner;
                        a3.m0_2 adjustment = (a3.m0_2) source;
                        e6.p_2 consumed = (e6.p_2) target;
                        e2.w_2 change = (e2.w_2) arg;
                        long position = change.c;
                        n0.a1_2 manager = (n0.a1_2) pointerHandler.d;
                        j1_2 state;
                        boolean handled;
                        if (manager.k() && manager.n().a.e.length() != 0 && (state = manager.d) != null && state.d() != null) {
                            pointerHandler.c(manager.n(), position, false, adjustment);
                            handled = true;
                        } else {
                            handled = false;
                        }
                        if (handled) {
                            change.a();
                            consumed.d = true;
                        }
                        return unit;
                    }
                case 7:
                    return addTextActions(arg);
                case 8:
                    {
                        q.i_2 scrollable = (q.i_2) owner;
                        p6.z0_2 job = (p6.z0_2) source;
                        q.m2 scrollScope = (q.m2) target;
                        float delta = (Float) arg;
                        // sign is -1 when scrollable.t_3 is false, and it is applied both to the
                        // incoming delta and to the consumed result, so consumedDelta is expressed
                        // in the caller's direction.
                        float sign = scrollable.t_3 ? 1.0F : -1.0F;
                        float scaled = sign * delta;
                        q.o2_2 logic = scrollable.s;
                        long offset = logic.e(logic.h(scaled));
                        q.o2_2 scopeLogic = scrollScope.a;
                        float consumedDelta = logic.g(logic.e(scopeLogic.c(scopeLogic.k, offset, 1))) * sign;
                        // Magnitudes are compared, so the check works in both directions.
                        // Consuming 6 of a requested 10 hands job.a a CancellationException naming
                        // both numbers, while consuming -10 of -10 does nothing.
                        if (Math.abs(consumedDelta) < Math.abs(delta)) {
                            String message = "Scroll animation cancelled because scroll was not consumed (" + consumedDelta + " < "
                                    + delta + ")";
                            CancellationException cancellation = new CancellationException(message);
                            cancellation.initCause(null);
                            job.a(cancellation);
                        }
                        return unit;
                    }
                case 9:
                    {
                        // Kind 9 runs once per animation frame. It forwards only the change since
                        // the last frame to scrollBy.a, stores the new animated value and the
                        // velocity, and calls animation.a() when the unconsumed part exceeds 0.5.
                        // For example, values 20 then 30 give a delta of 10, and consuming 9
                        // leaves 1, which triggers animation.a().
                        e6.q_2 previousValue = (e6.q_2) owner;
                        q.k2_2 scrollBy = (q.k2_2) source;
                        e6.q_2 velocity = (e6.q_2) target;
                        m.j_2 animation = (m.j_2) arg;
                        float delta = ((Number) animation.e.getValue()).floatValue() - previousValue.d;
                        float consumedDelta = scrollBy.a(delta);
                        // previousValue must be updated every frame; otherwise the next delta
                        // would include movement that was already forwarded.
                        previousValue.d = ((Number) animation.e.getValue()).floatValue();
                        velocity.d = ((Number) animation.a.b.g(animation.f)).floatValue();
                        if (Math.abs(delta - consumedDelta) > 0.5F) {
                            animation.a();
                        }
                        return unit;
                    }
                case 10:
                    {
                        // Kind 10 starts an r0.p2_2 for the slider state and amount through
                        // p6.z_2.r, and registers an r0.i2_2 holding onFinished on the returned
                        // object through l.
                        p6.x_2 scope = (p6.x_2) owner;
                        t4_2 sliderState = (t4_2) source;
                        d6.a_2 onFinished = (d6.a_2) target;
                        float amount = (Float) arg;
                        p6.z_2.r(scope, null, new r0.p2_2(sliderState, amount, null), 3).l(new r0.i2_2(sliderState, onFinished, 1));
                        return unit;
                    }
                case 11:
                    return drawSelectionHandles(arg);
                case 12:
                    {
                        // Kind 12 stores, under s2.l_2.c, an s2.a_2 that pairs label with a k_2
                        // capturing scope and state.
                        String label = (String) owner;
                        p6.x_2 scope = (p6.x_2) source;
                        o6_2 state = (o6_2) target;
                        s2.x_2 semantics = (s2.x_2) arg;
                        k_2 action = new k_2(16, scope, state);
                        k6.d_2[] properties = s2.v_2.a;
                        semantics.a(s2.l_2.c, new s2.a_2(label, action));
                        return unit;
                    }
                case 13:
                    {
                        // Kind 13 places placeable along one axis. The offset comes from
                        // node.r.d().d(...) when measureScope.t() is true, otherwise from
                        // node.r.f(). It goes into x for Horizontal and y for Vertical, with the
                        // other coordinate 0; both are rounded with g6.a_2.Y, and placementScope.d
                        // is true only around the call, as in kind 14.
                        i2.p_2 measureScope = (i2.s0_2) owner;
                        s0.y_2 node = (s0.y_2) source;
                        i2.e1_2 placeable = (i2.e1_2) target;
                        i2.d1_2 placementScope = (i2.d1_2) arg;
                        float position;
                        if (measureScope.t()) {
                            position = node.r.d().d(node.r.h.getValue());
                        } else {
                            position = node.r.f();
                        }
                        q.q1_2 orientation = node.t;
                        float x = orientation == q.q1_2.Horizontal ? position : 0.0F;
                        float y = orientation == q.q1_2.Vertical ? position : 0.0F;
                        placementScope.d = true;
                        i2.d1_2.i(placementScope, placeable, g6.a_2.Y(x), g6.a_2.Y(y));
                        placementScope.d = false;
                        return unit;
                    }
                case 14:
                    return notifyListeners(arg);
                case 15:
                    {
                        // Kind 15 passes a PresetAction, built over the presets list and the index
                        // argument, to ProjectActions.edit for project and observerKey.
                        ArrayList presets = (ArrayList) owner;
                        LedProject project = (LedProject) source;
                        UUID observerKey = (UUID) target;
                        int index = (Integer) arg;
                        ProjectActions.edit(project, observerKey, new PresetAction(presets, index, 2));
                        return unit;
                    }
                case 16:
                    return onKeyboardAction(arg);
                case 17:
                    return buildLazyColumn(arg);
                case 18:
                    return updateItem(arg);
                // Reached by kind 19 and by any kind without its own case: finds the wall cell
                // under a tap and writes it to selectedCell. It writes null instead when the wall
                // or transform is null, when the transform cannot be inverted, or when no cell
                // contains the mapped point.
                default:
                    {
                        ScreenWall wall = (ScreenWall) owner;
                        Matrix3 transform = (Matrix3) source;
                        u0.w0_2 selectedCell = (u0.w0_2) target;
                        q1.b_2 tap = (q1.b_2) arg;
                        WallCell cell;
                        if (wall != null && transform != null) {
                            long position = tap.a;
                            double[] m = transform.values;
                            // Values are read row by row: m[0..2] is the first row, m[3..5] the
                            // second and m[6..8] the third.
                            double m00 = m[0];
                            double m11 = m[4];
                            double m22 = m[8];
                            double m12 = m[5];
                            double m21 = m[7];
                            double m01 = m[1];
                            double m10 = m[3];
                            double m20 = m[6];
                            // Cofactor expansion along the first row; the identity matrix gives 1,
                            // and the inverse below is then the identity too.
                            double determinant = (m10 * m21 - m11 * m20) * m[2]
                                    + ((m11 * m22 - m12 * m21) * m00 - (m22 * m10 - m12 * m20) * m01);
                            Matrix3 inverse;
                            // A determinant within 1e-12 of zero counts as singular, and the tap
                            // then selects nothing.
                            if (Math.abs(determinant) < 1e-12) {
                                inverse = null;
                            } else {
                                double c11 = m[4];
                                double c22 = m[8];
                                double c12 = m[5];
                                double c21 = m[7];
                                double c01 = m[1];
                                double c02 = m[2];
                                double c10 = m[3];
                                double c20 = m[6];
                                double c00 = m[0];
                                // adjugate of the matrix, divided by the determinant below
                                double[] adjugate = {c11 * c22 - c12 * c21, -(c01 * c22 - c02 * c21), c01 * c12 - c02 * c11,
                                        -(c10 * c22 - c12 * c20), c22 * c00 - c02 * c20, -(c12 * c00 - c02 * c10),
                                        c10 * c21 - c11 * c20, -(c21 * c00 - c20 * c01), c00 * c11 - c01 * c10};
                                ArrayList scaled = new ArrayList<>(9);
                                for (int index = 0; index < 9; index++) {
                                    scaled.add(Double.valueOf(adjugate[index] / determinant));
                                }
                                double[] inverseValues = p5.m_2.a1(scaled);
                                // Each inverse entry is divided by the last one, so inverse[8]
                                // becomes 1; scaling a homogeneous matrix this way leaves the
                                // mapping below unchanged, because the scale cancels in the
                                // division by w.
                                ArrayList normalized = new ArrayList<>(inverseValues.length);
                                for (double entry : inverseValues) {
                                    normalized.add(Double.valueOf(entry / inverseValues[8]));
                                }
                                double[] normalizedValues = p5.m_2.a1(normalized);
                                inverse = new Matrix3(normalizedValues);
                            }
                            if (inverse != null) {
                                // The tap is packed with x in the high 32 bits. It is mapped
                                // projectively, dividing both output rows by w = h6*x + h7*y + h8;
                                // with the identity matrix, a tap at (10, 20) stays at (10, 20).
                                double x = Float.intBitsToFloat((int) (position >> 32));
                                double y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                                double[] h = inverse.values;
                                double wx = h[6] * x;
                                double w = h[7] * y + wx + h[8];
                                double px = h[0] * x;
                                float mappedX = (float) ((h[1] * y + px + h[2]) / w);
                                double py = h[3] * x;
                                float mappedY = (float) ((h[4] * y + py + h[5]) / w);
                                // The mapped point is repacked into one long with x high and y
                                // low, and the loops below unpack it again.
                                long mapped = (long) Float.floatToRawIntBits(mappedX) << 32
                                        | Float.floatToRawIntBits(mappedY) & 0xffffffffL;
                                List walls = h7.e_2.G(wall);
                                List defaults = WallLayout.WALLS;
                                Iterator iterator = walls.iterator();
                                while (iterator.hasNext()) {
                                    int lineCount = ((ScreenWall) iterator.next()).lineCount;
                                }
                                walls.size();
                                // ownOffsets chooses how line and cell starts are computed: from
                                // each wall's lineOffset and cellOffset, or by stacking lines
                                // after the scaled line counts of other walls.
                                boolean ownOffsets = WallLayout.usesOwnOffsets(walls);
                                WallLayout.normalize(walls);
                                // reference is read once, after normalize, and is shared by every
                                // WallLayout.scale call below.
                                float reference = WallLayout.referenceSize(walls);
                                Iterator wallIterator = walls.iterator();
                                int wallIndex = 0;
                                search: while (wallIterator.hasNext()) {
                                    Object next = wallIterator.next();
                                    int nextIndex = wallIndex + 1;
                                    if (wallIndex < 0) {
                                        h7.e_2.Y();
                                        throw null;
                                    }
                                    ScreenWall current = (ScreenWall) next;
                                    // Each line is scale units thick along x, since lineSize is
                                    // 1.0 times scale.
                                    float scale = WallLayout.scale(reference, current);
                                    float lineSize = 1.0F * scale;
                                    float cellStart;
                                    if (ownOffsets) {
                                        float offset = (float) current.cellOffset();
                                        // With own offsets, cells start at cellScale * scale *
                                        // cellOffset; for example, cellScale 2, scale 1.5 and
                                        // offset 1 give 3. Otherwise they start at 0.
                                        cellStart = (float) current.cellScale() * 1.0F * scale * offset + 0.0F;
                                    } else {
                                        cellStart = 0.0F;
                                    }
                                    int lines = current.lineCount;
                                    for (int line = 0; line < lines; line++) {
                                        float lineStart;
                                        if (ownOffsets) {
                                            lineStart = (line * scale + (float) current.lineOffset() * scale) * 1.0F + 0.0F;
                                        } else {
                                            Iterator before = p5.m_2.X0(wallIndex, walls).iterator();
                                            double total = 0.0;
                                            while (before.hasNext()) {
                                                ScreenWall previous = (ScreenWall) before.next();
                                                float count = previous.lineCount;
                                                total += (double) (WallLayout.scale(reference, previous) * count);
                                            }
                                            float precedingSize = (float) total;
                                            for (ScreenWall other : (List<ScreenWall>) walls) {
                                                int otherLines = other.lineCount;
                                                WallLayout.scale(reference, other);
                                            }
                                            List defaultsAgain = WallLayout.WALLS;
                                            lineStart = 0.0F + ((line * scale + precedingSize) * 1.0F + 0.0F);
                                        }
                                        int xBits = (int) (mapped >> 32);
                                        // The mapped x must fall in the half-open band [lineStart,
                                        // lineStart + lineSize) for this line's cells to be
                                        // checked.
                                        if (!(Float.intBitsToFloat(xBits) < lineStart) && !(Float.intBitsToFloat(xBits) >= lineStart + lineSize)) {
                                            int cells = current.cellCount(line);
                                            float cellPosition = cellStart;
                                            // Cells are walked along y, each starting where the
                                            // previous one ended, at cellStart plus the earlier
                                            // cell sizes from WallLayout.cellSize. The first cell
                                            // whose half-open span holds y is taken.
                                            for (int column = 0; column < cells; column++) {
                                                float cellSize = WallLayout.cellSize(current, column, line, lineSize);
                                                int yBits = (int) (mapped & 0xffffffffL);
                                                if (Float.intBitsToFloat(yBits) >= cellPosition
                                                        && Float.intBitsToFloat(yBits) < cellPosition + cellSize) {
                                                    // When q1.f_2.X is true for the hit cell, the whole
                                                    // search stops and null is stored instead of a cell.
                                                    if (q1.f_2.X(line, column, current)) {
                                                        break search;
                                                    }
                                                    cell = new WallCell(line, column, current.id);
                                                    // Stores the line index, column index and wall id of
                                                    // the hit and returns at once, so later walls are
                                                    // not checked and an earlier wall wins any overlap.
                                                    selectedCell.setValue(cell);
                                                    return unit;
                                                }
                                                cellPosition += cellSize;
                                            }
                                        }
                                    }
                                    wallIndex = nextIndex;
                                }
                            }
                        }
                        // Reached when no wall matched, when the search stopped early, or when no
                        // inverse was built; storing null replaces any earlier selection.
                        cell = null;
                        selectedCell.setValue(cell);
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable from a branch, checked or not, leaves g as the same object.
            // sneakyThrow never returns; the throw keyword here only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable itself is thrown,
        // whatever its type.
        throw (T) thrown;
    }
}
