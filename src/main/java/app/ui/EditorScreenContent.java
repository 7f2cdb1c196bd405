/*
 * Captures every value a settings sheet needs and, when invoked with a scope, a composer and a
 * changed value, forwards them all to SheetComposables.drawSettingsSheet. It holds no logic of its
 * own. The fields are final, so each call draws with the captured values, and other values need a
 * new instance.
 */
package app.ui;

import app.models.PowerStandard;
import app.models.ScreenWall;
import java.util.ArrayList;
import java.util.List;

public final class EditorScreenContent implements d6.f_2 {
    public final List items;
    public final d6.e_2 stateHandler;
    public final o.s1_2 layoutConfig;
    public final boolean isEditable;
    public final List pathSegments;
    public final ScreenWall settings;
    public final d6.a_2 onSaveAction;
    public final d6.c_2 onCancel;
    public final boolean isLocked;
    public final List tools;
    public final d6.c_2 onNavigate;
    public final ArrayList selectedItems;
    public final List tags;
    public final List history;
    public final boolean isVisible;
    public final d6.a_2 onDismiss;
    public final u0.w0_2 titleState;
    public final u0.w0_2 hoverState;
    public final u0.w0_2 focusState;
    public final PowerStandard theme;
    public final u0.w0_2 errorState;

    /**
     * Arguments are stored one to one, and c() forwards them in this same order, so a parameter
     * added here must go into the matching position of the drawSettingsSheet call.
     */
    public EditorScreenContent(List items, d6.e_2 stateHandler, o.s1_2 layoutConfig, boolean isEditable, List pathSegments, ScreenWall settings, d6.a_2 onSaveAction, d6.c_2 onCancel, boolean isLocked, List tools, d6.c_2 onNavigate, ArrayList selectedItems, List tags, List history, boolean isVisible, d6.a_2 onDismiss, u0.w0_2 titleState, u0.w0_2 hoverState, u0.w0_2 focusState, PowerStandard theme, u0.w0_2 errorState) {
        this.items = items;
        this.stateHandler = stateHandler;
        this.layoutConfig = layoutConfig;
        this.isEditable = isEditable;
        this.pathSegments = pathSegments;
        this.settings = settings;
        this.onSaveAction = onSaveAction;
        this.onCancel = onCancel;
        this.isLocked = isLocked;
        this.tools = tools;
        this.onNavigate = onNavigate;
        this.selectedItems = selectedItems;
        this.tags = tags;
        this.history = history;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.titleState = titleState;
        this.hoverState = hoverState;
        this.focusState = focusState;
        this.theme = theme;
        this.errorState = errorState;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        u.x_2 it = (u.x_2) scopeArg;
        u0.f0_2 c = (u0.f0_2) composerArg;
        int d = (Integer) changedArg;
                // The three unpacked call arguments come last, after all captured values.
                SheetComposables.drawSettingsSheet(this.items, this.stateHandler, this.layoutConfig, this.isEditable, this.pathSegments, this.settings, this.onSaveAction, this.onCancel, this.isLocked, this.tools, this.onNavigate, this.selectedItems, this.tags, this.history, this.isVisible, this.onDismiss, this.titleState, this.hoverState, this.focusState, this.theme, this.errorState, it, c, d);
        return o5.x_2.a;
    }
}
