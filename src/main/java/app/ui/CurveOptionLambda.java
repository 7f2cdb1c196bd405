/*
 * Takes a proposed list of curve points and checks it with AppUtilKt.isSelfIntersecting, using the
 * wall's raw pixel width and the locked flag. Only if that check returns false does it store the
 * points and a scale derived from them into two Compose states, and then call
 * ProcessorInfoKt.notifyTilesChanged with onChange. A rejected list leaves both states unchanged
 * and never reaches the callback.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.models.ScreenWall;
import app.util.AppUtilKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CurveOptionLambda extends e6.h_2 implements Function1 {
    public final ScreenWall wall;
    public final boolean locked;
    public final MutableState pointsState;
    public final MutableState scaleState;
    public final Function1 onChange;

    public CurveOptionLambda(ScreenWall wall, boolean locked,
                      MutableState pointsState, MutableState scaleState,
                      Function1 onChange) {
        super(1, e6.i_2.class, "apply",
                "CurveOption$lambda$0$apply(Lcom/lorlanix/models/ScreenWall;ZLandroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function1;Ljava/util/List;)V", 0);
        this.wall = wall;
        this.locked = locked;
        this.pointsState = pointsState;
        this.scaleState = scaleState;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p) {
        List pts = (List) p;
        Intrinsics.checkNotNullParameter(pts, "p0");
        ScreenWall wall = this.wall;
        // The same pts list flows through every step: it is checked, stored, used for the scale,
        // then passed on, so the states and the notification agree.
        if (!AppUtilKt.isSelfIntersecting(wall.getWidthPixelsRaw(), pts, locked)) {
            pointsState.setValue(pts);
            // The scale comes from p5.m_2.V0 on the accepted list and is stored boxed as a Float.
            Float scale = (float) p5.m_2.V0(pts);
            scaleState.setValue(scale);
            ProcessorInfoKt.notifyTilesChanged(this.onChange, wall, pts);
        }
        return Unit.INSTANCE;
    }
}
