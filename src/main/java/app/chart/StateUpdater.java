/*
 * Records pointer offsets. invoke consumes the event through the listener and stores the Offset's
 * packed value in the shared OffsetState, so any reader of that holder sees the latest position.
 */
package app.chart;

import common.Unit;

import function.ActionBlock;

import app.layout.Offset;

import input.StateListener;

import refs.OffsetState;

public final class StateUpdater implements ActionBlock {
    public final int mode;
    public final OffsetState startBrightnessThreshold;

    public StateUpdater(OffsetState position, int mode) {
        this.mode = mode;
        startBrightnessThreshold = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        StateListener listener = (StateListener) obj;
        Offset offset = (Offset) obj2;
        // Both branches are identical, so every mode value gives the same result.
        switch (mode) {
            case 0:
                {
                    listener.consume();
                    // The packed long is stored without unpacking, so readers must decode it the
                    // same way Offset packs it.
                    long value = offset.packedValue;
                    startBrightnessThreshold.value = value;
                    break;
                }
            default:
                {
                    listener.consume();
                    long value = offset.packedValue;
                    startBrightnessThreshold.value = value;
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
