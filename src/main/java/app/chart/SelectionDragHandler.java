/*
 * Pointer-input handler for the tile canvas. Each time it is invoked, it packs its twenty-one
 * captured states, holders and values into a new TileInteraction and runs that through z2_2.i in
 * the given pointer scope. All the actual gesture logic lives in TileInteraction. This class only
 * carries the values from construction to each invocation.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.models.ScreenWall;

import q.z2_2;

public final class SelectionDragHandler implements PointerInputEventHandler {

    public final u0.w0_2 $textFieldState;
    public final u0.w0_2 $selectionController;
    public final u0.w0_2 $routingPad;
    public final u0.w0_2 $textLayoutResult;
    public final u0.w0_2 hasScrolledToError;
    public final u0.w0_2 $readOnly;
    public final u0.w0_2 isFocused;
    public final u0.w0_2 $state;
    public final u0.w0_2 $offsetMapping;
    public final u0.w0_2 transformedText;
    public final u0.w0_2 $selectionInfo;
    /**
     * The float f passed to the constructor becomes $touchSlop, and f2 becomes $scale.
     */
    public final float $touchSlop;
    public final ScreenWall $density;
    public final float $scale;
    public final ScreenWall $enhancedCanvasConfig;
    public final u0.w0_2 $logs;
    public final u0.w0_2 $color;
    public final u0.w0_2 $cellType;
    public final i1.t_2 $this_TextEditor;
    public final i1.t_2 $focusRequester;
    public final u0.w0_2 $onValueChangeChecked;

    /**
     * Two ScreenWall values are taken: screenWall is stored as $density and screenWall2 as
     * $enhancedCanvasConfig.
     */
    public SelectionDragHandler(u0.w0_2 mutableState, u0.w0_2 mutableState2, u0.w0_2 mutableState3, u0.w0_2 mutableState4, u0.w0_2 mutableState5, u0.w0_2 mutableState6, u0.w0_2 mutableState7, u0.w0_2 mutableState8, u0.w0_2 mutableState9, u0.w0_2 mutableState10, u0.w0_2 mutableState11, float f, ScreenWall screenWall, float f2, ScreenWall screenWall2, u0.w0_2 mutableState12, u0.w0_2 mutableState13, u0.w0_2 mutableState14, i1.t_2 projectContext, i1.t_2 projectContext2, u0.w0_2 mutableState15) {
        $textFieldState = mutableState;
        this.$selectionController = mutableState2;
        this.$routingPad = mutableState3;
        this.$textLayoutResult = mutableState4;
        this.hasScrolledToError = mutableState5;
        this.$readOnly = mutableState6;
        this.isFocused = mutableState7;
        this.$state = mutableState8;
        this.$offsetMapping = mutableState9;
        this.transformedText = mutableState10;
        this.$selectionInfo = mutableState11;
        $touchSlop = f;
        $density = screenWall;
        $scale = f2;
        $enhancedCanvasConfig = screenWall2;
        this.$logs = mutableState12;
        this.$color = mutableState13;
        this.$cellType = mutableState14;
        this.$this_TextEditor = projectContext;
        this.$focusRequester = projectContext2;
        this.$onValueChangeChecked = mutableState15;
    }

    @Override
    public final Object invoke(e2.b0_2 pointerScope, s5.c_2 continuation) {
        // A fresh TileInteraction is built on every call, with null as its last argument. If
        // z2_2.i suspends, the suspension marker is returned so the caller can resume; otherwise
        // the result is the unit value.
        return z2_2.i(pointerScope, new TileInteraction(this.$textFieldState, this.$selectionController, this.$routingPad, this.$textLayoutResult, this.hasScrolledToError, this.$readOnly, this.isFocused, this.$state, this.$offsetMapping, this.transformedText, this.$selectionInfo, $touchSlop, $density, $scale, $enhancedCanvasConfig, this.$logs, this.$color, this.$cellType, this.$this_TextEditor, this.$focusRequester, this.$onValueChangeChecked, null), continuation) == t5.a_2.COROUTINE_SUSPENDED ? t5.a_2.COROUTINE_SUSPENDED : o5.x_2.a;
    }
}
