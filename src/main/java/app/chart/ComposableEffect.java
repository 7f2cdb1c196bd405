/*
 * Adapts a ScreenWall and a callback into a two-argument composable block. invoke receives the
 * Composer and an Integer, then draws one of several wall composables chosen by mode, passing the
 * same stored wall and callback in every branch.
 */
package app.chart;

import common.Unit;

import composer.ChangedBits;
import composer.Composer;

import function.ActionBlock;
import function.Callback1;

import app.models.ScreenWall;

import screens.ScreenComposables;
import screens.WallComposables;

import ui.Fill;

public final class ComposableEffect implements ActionBlock {
    public final int mode;
    public final ScreenWall rotationState;
    public final Callback1 scrollState;

    public ComposableEffect(ScreenWall wall, Callback1 callback, int flags, int mode) {
        this.mode = mode;
        rotationState = wall;
        scrollState = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Mode 0 draws the sheet content with the Fill modifier, 1 the wall screen, 2 the wall
        // header, and 3 or any other value the wall body.
        switch (mode) {
            case 0:
                {
                    // Every branch computes its changed flags from the constant 1 through
                    // ChangedBits.updateChangedFlags rather than forwarding the incoming Integer.
                    int changed = ChangedBits.updateChangedFlags(1);
                    SheetComposables.content(rotationState, Fill.INSTANCE, scrollState, composer, changed);
                    break;
                }
            case 1:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    ScreenComposables.wallScreen(rotationState, scrollState, composer, changed);
                    break;
                }
            case 2:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    WallComposables.wallHeader(rotationState, scrollState, composer, changed);
                    break;
                }
            case 3:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    WallComposables.wallBody(rotationState, scrollState, composer, changed);
                    break;
                }
            default:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    WallComposables.wallBody(rotationState, scrollState, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
