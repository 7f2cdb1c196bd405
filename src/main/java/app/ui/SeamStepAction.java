/*
 * Adapts the module-level stepSeam function to a two-argument callback. The seam and wall lists,
 * selected-seam state, scale, wall, custom flag, change state and done callback are captured up
 * front, and invoke supplies the last two integers. The base class records the name stepSeam and
 * its signature with arity 2.
 */
package app.ui;

import java.util.List;

public final class SeamStepAction extends e6.FunctionReferenceBase implements d6.Function2 {
    public final List seams;
    public final List walls;
    public final u0.MutableState selectedSeam;
    public final double scale;
    public final app.models.ScreenWall wall;
    public final boolean isCustom;
    public final u0.MutableState onChange;
    public final d6.Function1 onDone;

    public final int mode;
    /**
     * All fields are final, so each path through the switch must assign all eight exactly once;
     * mode is stored before the switch reads it.
     */
    public SeamStepAction(List list, List list2, u0.MutableState mutableState, double d, app.models.ScreenWall screenWall, boolean custom, u0.MutableState changeState, d6.Function1 doneCallback, int i) {
        super(2, e6.OwnerClass.class, "stepSeam", "CurveOption$lambda$0$stepSeam(Ljava/util/List;Ljava/util/List;Landroidx/compose/runtime/MutableState;DLcom/lorlanix/models/ScreenWall;ZLandroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function1;II)V", 0);
        this.mode=i;
        switch (mode){
            case 0:
            break;
            default:
                this.seams = list;
                this.walls = list2;
                this.selectedSeam = mutableState;
                this.scale = d;
                this.wall = screenWall;
                this.isCustom = custom;
                this.onChange = changeState;
                this.onDone = doneCallback;
                return;
        }

        this.seams = list;
        this.walls = list2;
        this.selectedSeam = mutableState;
        this.scale = d;
        this.wall = screenWall;
        this.isCustom = custom;
        this.onChange = changeState;
        this.onDone = doneCallback;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                // Both arguments are read as Number and narrowed with intValue, so any boxed
                // numeric type is accepted. They become the last two arguments to stepSeam, after
                // the captured values in the same order as the fields.
                final int row = ((Number) obj).intValue();
                final int col = ((Number) obj2).intValue();
                u0.MutableState mutableState = onChange;
                d6.Function1 predicate = onDone;
                ModuleKt.stepSeam(seams, walls, selectedSeam, scale, wall, isCustom, mutableState, predicate, row, col);
                return o5.Unit.INSTANCE;
            }
            default: {
                final int row = ((Number) obj).intValue();
                final int col = ((Number) obj2).intValue();
                u0.MutableState mutableState = onChange;
                d6.Function1 predicate = onDone;
                ModuleKt.stepSeam(seams, walls, selectedSeam, scale, wall, isCustom, mutableState, predicate, row, col);
                return o5.Unit.INSTANCE;
            }
        }
    }

}
