/*
 * Each invocation passes a ScreenWall.copy of the captured wall to the next function. The shared
 * state carries a side value back: a warning or null in mode 0, false in mode 1, and the new flag
 * in any other mode. The first constructor always selects mode 0.
 */
package app.ui;

import app.models.CustomProduct;
import app.models.ProcessorMode;
import app.models.ScreenWall;
import d6.Function1;
import e6.Intrinsics;
import o5.Unit;
import p5.EmptyList;
import u0.MutableState;
import util.HashHelper;

/**
 * Passes on a copy of the screen wall. Mode 0 applies a new width and sets a warning when the
 * width exceeds the corner limit, mode 1 applies a custom product, and any other mode stores the
 * new flag and resets values once it is false.
 */
public final class WallSizeUpdater implements Function1 {
    /**
     * Set at construction and never changed. Any value other than 0 or 1 takes the boolean branch.
     */
    public final int mode;
    public final ScreenWall settings;
    public final Function1 next;
    public final MutableState state;

    public WallSizeUpdater(ScreenWall screenWall, Function1 next, MutableState mutableState) {
        this.mode = 0;
        this.settings = screenWall;
        this.next = next;
        this.state = mutableState;
    }

    public WallSizeUpdater(Function1 callback1, ScreenWall screenWall, MutableState mutableState, int mode) {
        this.mode = mode;
        this.next = callback1;
        this.settings = screenWall;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Function1 callback1 = this.next;
        ScreenWall screenWall = this.settings;
        switch (mode) {
            case 0:
                // In this mode the argument must be a non-null Integer, or the unboxing fails.
                int width = (Integer) obj;
                String warning = null;
                Integer cornerCount = screenWall.getMaxCornerCount();
                // Without a corner count no limit applies and the warning stays null.
                if (cornerCount != null) {
                    int tileCount = screenWall.getCustomTileCount();
                    // The limit is the corner count times the custom tile count. For example, 4
                    // corners and 2 tiles allow a width of 8, and a request of 10 is cut to 8.
                    int maxCorners = cornerCount.intValue() * tileCount;
                    if (width > maxCorners) {
                        warning = HashHelper.buildMessage(HashHelper.buildPrefix("A corner screen holds at most ", cornerCount.intValue(), " corners (", maxCorners, " columns = a closed cube), so width was set to "), maxCorners, ". Build larger shapes from separate screens.");
                        width = maxCorners;
                    }
                }
                // The state is written every time, so a valid width clears a warning left by an
                // earlier call.
                this.state.setValue(warning);
                // The copy carries the width after any clamping, never the rejected request.
                callback1.invoke(ScreenWall.copy(screenWall, null, null, null, width, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -9, -1, -1, 1));
                return Unit.INSTANCE;
            case 1:
                CustomProduct cp = (CustomProduct) obj;
                Intrinsics.checkNotNullParameter(cp, "cp");
                // normalize runs on the copy, so the next function only sees the normalized wall
                // that holds the product.
                callback1.invoke(ScreenWall.copy(screenWall, null, null, null, 0, 0, false, false, ProcessorMode.CUSTOM, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, cp, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -129, -30721, -1, 1).normalize());
                // The state is set only after the next function has returned.
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                boolean isChecked = ((Boolean) obj).booleanValue();
                // The flag is stored first, so the state is updated for both true and false.
                this.state.setValue(Boolean.valueOf(isChecked));
                // Only a false flag produces a copy, in which three arguments get p5.v_2.d and one
                // gets an empty list. A true flag leaves the wall unchanged.
                if (!isChecked) {
                    callback1.invoke(ScreenWall.copy(screenWall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, p5.v_2.d, p5.v_2.d, p5.v_2.d, EmptyList.INSTANCE, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -121, -1, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
