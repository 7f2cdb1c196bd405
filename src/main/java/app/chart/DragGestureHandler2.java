/*
 * Serves as a pointer-input handler that starts a gesture loop for a chart-like control. Each call
 * copies its captured offsets, colour states, tick list, bounds and wall references into a new
 * `OverlapLayoutContinuation` and passes it to `ConnectorKind.runGestures`. It then returns the
 * coroutine suspension marker if that call suspended, or `Unit` once it completes. The
 * `MutableState` fields are shared with the gesture block.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

import app.coroutine.Continuation;
import app.coroutine2.CoroutineSingletons;
import app.models.LedProject;
import app.models.ScreenWall;
import core.Unit;
import gestures.ConnectorKind;
import input.PointerInputScope;
import runtime.MutableState;

/**
 * Every field is final and set once by the constructor; the states inside them are shared with
 * each gesture block this handler starts.
 */
public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final MutableState startOffset;
    public final MutableState moveOffset;
    public final MutableState endOffset;
    public final ScreenWall coroutineScope;
    public final int slopPx;
    public final float density;
    public final LedProject gestureConfig;
    public final Integer minValue;
    public final Integer maxValue;
    public final ArrayList ticks;
    public final MutableState tickColor;
    public final MutableState thumbColor;
    public final MutableState trackColor;
    public final MutableState borderColor;
    public final MutableState focusColor;
    public final MutableState hoverColor;
    public final MutableState pressedColor;
    public final MutableState disabledColor;
    public final MutableState errorColor;
    public final MutableState labelColor;
    public final ScreenWall onDragEnd;

    /**
     * The parameter order differs from the field order, and the two `ScreenWall` arguments
     * (`coroutineScope`, then `onDragEnd`) have the same type. A swap between them would compile
     * without error.
     */
    public DragGestureHandler2(float density, int slopPx, Integer minValue, Integer maxValue, ArrayList ticks, 
        MutableState startOffset, MutableState moveOffset, MutableState endOffset, 
        MutableState tickColor, MutableState thumbColor, MutableState trackColor, 
        MutableState borderColor, MutableState focusColor, MutableState hoverColor, 
        MutableState pressedColor, MutableState disabledColor, MutableState errorColor, 
        MutableState labelColor, LedProject gestureConfig, ScreenWall coroutineScope, ScreenWall onDragEnd
    ) {
        this.startOffset = startOffset;
        this.moveOffset = moveOffset;
        this.endOffset = endOffset;
        this.coroutineScope = coroutineScope;
        this.slopPx = slopPx;
        this.density = density;
        this.gestureConfig = gestureConfig;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.ticks = ticks;
        this.tickColor = tickColor;
        this.thumbColor = thumbColor;
        this.trackColor = trackColor;
        this.borderColor = borderColor;
        this.focusColor = focusColor;
        this.hoverColor = hoverColor;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
        this.errorColor = errorColor;
        this.labelColor = labelColor;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation continuation) {
        // The fields are copied into final locals before being passed to the continuation; its
        // argument list mixes them in yet another order.
        final ScreenWall onDragEnd = this.onDragEnd;
        final MutableState startOffset = this.startOffset;
        final MutableState moveOffset = this.moveOffset;
        final MutableState endOffset = this.endOffset;
        final ScreenWall coroutineScope = this.coroutineScope;
        final int slopPx = this.slopPx;
        final float density = this.density;
        final LedProject gestureConfig = this.gestureConfig;
        final Integer minValue = this.minValue;
        final Integer maxValue = this.maxValue;
        final ArrayList ticks = this.ticks;
        final MutableState tickColor = this.tickColor;
        final MutableState thumbColor = this.thumbColor;
        final MutableState trackColor = this.trackColor;
        final MutableState borderColor = this.borderColor;
        final MutableState focusColor = this.focusColor;
        final MutableState hoverColor = this.hoverColor;
        final MutableState pressedColor = this.pressedColor;
        final MutableState disabledColor = this.disabledColor;
        final MutableState errorColor = this.errorColor;
        final MutableState labelColor = this.labelColor;
        // A new continuation is created on each call, so no gesture progress carries over between
        // invocations. The arguments must follow that constructor's order, ending with `onDragEnd`
        // and then `null`.
        final Object scaleGestureDetector = ConnectorKind.runGestures(
            $this$pointerInput, 
            new OverlapLayoutContinuation(
                startOffset, moveOffset, endOffset, coroutineScope, slopPx, density, gestureConfig, 
                minValue, maxValue, ticks, tickColor, thumbColor, trackColor, 
                borderColor, focusColor, hoverColor, pressedColor, disabledColor, 
                errorColor, labelColor, onDragEnd, null
            ), 
            continuation
        );
        // This follows the Kotlin coroutine convention: the `COROUTINE_SUSPENDED` marker is passed
        // up unchanged so the caller can resume later, and only a finished run maps to `Unit`.
        if (scaleGestureDetector == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scaleGestureDetector;
        }
        return Unit.INSTANCE;
    }
}
