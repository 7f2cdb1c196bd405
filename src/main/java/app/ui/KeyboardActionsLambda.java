/*
 * This one-argument callback behaves according to which constructor built it. In variant 0 it
 * passes the input settings and the value holder to SheetComposables.updateInputText, then calls
 * l_2.a with the controller. In variant 1 it stores the incoming state's a() flag in value. It
 * calls updateInputText with the controller holder only when that flag changes from true to false.
 */
package app.ui;

import app.coroutine.g1_2;
import d6.c_2;
import e6.j_2;
import j6.g_2;
import o5.x_2;
import p1.l_2;
import p1.w_2;
import u0.w0_2;

public final class KeyboardActionsLambda implements c_2 {
    public final int variant;
    /**
     * This field holds an l_2 in variant 0 and a w0_2 in variant 1. g casts it according to
     * variant, so each constructor must keep that pairing.
     */
    public final Object controller;
    public final boolean singleLine;
    public final Integer maxLines;
    public final g_2 focusRequester;
    public final int imeAction;
    public final c_2 content;
    public final w0_2 value;

    public KeyboardActionsLambda(l_2 controller, boolean singleLine, Integer maxLines, g_2 focusRequester, int imeAction, c_2 content, w0_2 value) {
        this.variant = 0;
        this.controller = controller;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.focusRequester = focusRequester;
        this.imeAction = imeAction;
        this.content = content;
        this.value = value;
    }

    public KeyboardActionsLambda(w0_2 value, boolean singleLine, Integer maxLines, g_2 focusRequester, int imeAction, c_2 content, w0_2 controller) {
        this.variant = 1;
        this.value = value;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.focusRequester = focusRequester;
        this.imeAction = imeAction;
        this.content = content;
        this.controller = controller;
    }

    @Override
    public final Object g(Object obj) {
        switch (variant) {
            case 0: {
                l_2 controller = (l_2) this.controller;
                g1_2 $this$KeyboardActions = (g1_2) obj;
                j_2.f($this$KeyboardActions, "$this$KeyboardActions");
                
                SheetComposables.updateInputText(singleLine, maxLines, focusRequester, imeAction, content, value);
                l_2.a(controller);
                return x_2.a;
            }
                
            default: {
                w0_2 controller = (w0_2) this.controller;
                w_2 it = (w_2) obj;
                j_2.f(it, "state");
                // The old flag is read before the overwrite below so that it can be compared with
                // the new one. True followed by false commits the input. False followed by true,
                // or an unchanged flag, does nothing.
                boolean z = (Boolean) value.getValue();
                value.setValue(it.a());
                
                // Commit the input once focus is lost
                if (z && !it.a()) {
                    SheetComposables.updateInputText(singleLine, maxLines, focusRequester, imeAction, content, controller);
                }
                return x_2.a;
            }
        }
    }
}
