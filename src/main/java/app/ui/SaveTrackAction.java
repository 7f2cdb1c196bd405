/*
 * Hands a ScreenWall to a captured callback when run. Modes 0 to 2 pass the captured track as it
 * is. Any other mode first runs it through BoardUtilsKt.defaultState.transform and passes that
 * result instead.
 */
package app.ui;

import app.models.BoardUtilsKt;
import app.models.ScreenWall;

public final class SaveTrackAction implements d6.a_2 {
    public final int mode;
    public final d6.c_2 onResult;
    public final ScreenWall track;

    public SaveTrackAction(

                            d6.c_2 onResult, ScreenWall track, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.track = track;
    }

    @Override
    public final Object a() {
        switch(this.mode) {
            case 0:
                ((d6.c_2)this.onResult).g((Object)this.track);
                return o5.x_2.a;
            case 1:
                ((d6.c_2)this.onResult).g((Object)this.track);
                return o5.x_2.a;
            case 2:
                ((d6.c_2)this.onResult).g((Object)this.track);
                return o5.x_2.a;
            default:
                ScreenWall resourceId = this.track;
                // Only the local variable is reassigned; the captured track field stays the same
                // across calls.
                resourceId = BoardUtilsKt.defaultState.transform(resourceId);
                ((d6.c_2)this.onResult).g((Object)resourceId);
                return o5.x_2.a;
        }
    }
}
