/*
 * Starts one of two pointer-input loops chosen by mode, with both argument sets stored in loosely
 * typed fields. Mode 0 builds a FetchStatusContinuation over a project context, a colour scheme,
 * the four shared states and two configs, and runs it through GestureLauncher.awaitEach. Any other
 * mode passes a ConfigPort over a project, a string and six states to Launcher.detect. In both
 * cases the suspension marker goes back to the caller, and a finished run yields Unit.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import common.Unit;

import composer.MutableState;

import config.LedConfig;

import context.ProjectContext;

import coroutines.Continuation;

import gesture.GestureLauncher;
import gesture.Launcher;

import input.PointerInputScope;

import app.coroutine2.CoroutineSingletons;

import app.models.LedProject;

import scope.ColorScheme;

public final class SuspendingGestureHandler implements PointerInputEventHandler {
    public final int mode;
    /**
     * These two Object fields and the two config fields hold different types depending on mode.
     * invoke casts them, so a caller must pass the types that match the mode or the cast throws
     * ClassCastException.
     */
    public final Object startBrightnessThreshold;
    public final Object endBrightnessThreshold;
    public final MutableState suspensionHeight;
    public final MutableState smoothSuspension;
    public final MutableState frontFlightIndex;
    public final MutableState rearFlightIndex;
    public final Object leadingConfig;
    public final Object trailingConfig;

    public SuspendingGestureHandler(Object obj, Object obj2, MutableState suspensionHeight,
            MutableState smoothSuspension, MutableState frontFlightIndex, MutableState rearFlightIndex, Object obj3,
            Object obj4, int mode) {
        this.mode = mode;
        this.startBrightnessThreshold = obj;
        this.endBrightnessThreshold = obj2;
        this.suspensionHeight = suspensionHeight;
        this.smoothSuspension = smoothSuspension;
        this.frontFlightIndex = frontFlightIndex;
        this.rearFlightIndex = rearFlightIndex;
        this.leadingConfig = obj3;
        this.trailingConfig = obj4;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.mode) {
            case 0:
                {
                    FetchStatusContinuation fetchStatusContinuation = new FetchStatusContinuation(
                            (ProjectContext) this.startBrightnessThreshold, (ColorScheme) this.endBrightnessThreshold,
                            this.suspensionHeight, this.smoothSuspension, this.frontFlightIndex, this.rearFlightIndex,
                            (LedConfig) this.leadingConfig, (LedConfig) this.trailingConfig, null);
                    Object result = GestureLauncher.awaitEach(pointerInputScope, fetchStatusContinuation,
                            continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    // Here ConfigPort goes in detect's first callback position, whereas
                    // ClickHandler leaves that position null and fills a later one.
                    Object result = Launcher.detect(pointerInputScope,
                            new ConfigPort((LedProject) this.startBrightnessThreshold,
                                    (String) this.endBrightnessThreshold, this.suspensionHeight,
                                    this.smoothSuspension, this.frontFlightIndex, this.rearFlightIndex,
                                    (MutableState) this.leadingConfig, (MutableState) this.trailingConfig, 0),
                            null, null, null, continuation, 14);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
