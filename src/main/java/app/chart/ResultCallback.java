/*
 * Adapts a no-argument ActionCallback to a one-argument callback, for example the one ClickHandler
 * passes to Launcher.detect. invoke casts its argument to the type its mode expects and runs the
 * action. It then returns either Unit or a value derived from the action's result, and mode 5
 * writes a slider value into the given SliderState.
 */
package app.chart;

import common.Unit;

import function.ActionCallback;
import function.Callback1;

import app.layout.Offset;

import input.StateListener;

import pointer.PointerChange;

import ranges.FloatRange;

import reflect.Descriptor;

import semantics.DescriptorTable;
import semantics.Key;
import semantics.Keys;
import semantics.SliderState;
import semantics.SliderValue;

public final class ResultCallback implements Callback1 {
    public final int mode;
    public final ActionCallback startBrightnessThreshold;

    public ResultCallback(ActionCallback action, int mode) {
        this.mode = mode;
        startBrightnessThreshold = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ActionCallback action = this.startBrightnessThreshold;
        // Modes 0, 2, 3, 4 and 7, and the default, use the argument only for its cast and return
        // Unit; the cast still makes a wrongly typed argument fail before the action runs.
        switch (mode) {
            case 0:
                {
                    Offset offset = (Offset) obj;
                    action.invoke();
                    return unit;
                }
            case 1:
                {
                    PointerChange change = (PointerChange) obj;
                    // Mode 1 returns the action's own result cast to Offset, so the action here
                    // must produce one.
                    return (Offset) action.invoke();
                }
            case 2:
                {
                    StateListener listener = (StateListener) obj;
                    action.invoke();
                    return unit;
                }
            case 3:
                {
                    Throwable error = (Throwable) obj;
                    action.invoke();
                    return unit;
                }
            case 4:
                {
                    Offset offset = (Offset) obj;
                    action.invoke();
                    return unit;
                }
            case 5:
                {
                    SliderState sliderState = (SliderState) obj;
                    Object rawValue = action.invoke();
                    // A NaN result becomes 0 and anything else is used as is. A result of 0.4
                    // gives a slider value of 0.4 in the range 0 to 1, and NaN gives 0. The result
                    // must be a Float for the cast to succeed.
                    Float boxed = (Float) (Float.isNaN(((Number) rawValue).floatValue()) ? null : rawValue);
                    float value = boxed != null ? boxed.floatValue() : 0.0F;
                    FloatRange range = new FloatRange(0.0F, 1.0F);
                    SliderValue sliderValue = new SliderValue(value, range);
                    Descriptor[] descriptors = DescriptorTable.descriptors;
                    Key key = Keys.rangeInfo;
                    Descriptor descriptor = DescriptorTable.descriptors[1];
                    sliderState.set(key, sliderValue);
                    return unit;
                }
            case 6:
                {
                    ((Float) obj).floatValue();
                    // Mode 6 checks that its argument is a Float, then returns the action's result
                    // converted to a float.
                    return ((Number) action.invoke()).floatValue();
                }
            case 7:
                {
                    Offset offset = (Offset) obj;
                    action.invoke();
                    return unit;
                }
            default:
                {
                    Offset offset = (Offset) obj;
                    action.invoke();
                    return unit;
                }
        }
    }
}
