/*
 * Applies one kind of tile edit, chosen by stage, to a group of ten state holders, then hands them
 * to TileEditorKt for reconciling and history. Each case calls captureSnapshot first, then writes
 * new values with setValue, then calls reconcileFixtures and finally recordHistory, all with the
 * same snapshot. The two constructors store the same fields and differ only in where chartConfig
 * appears in the parameter list.
 */
package app.chart;

import app.models.HangGapMode;
import app.models.ScreenWall;

public final class ChartStepAction implements d6.a_2 {
    /**
     * Passed first to reconcileFixtures, and its rigging is the value written back in stage 3 and
     * the default stage.
     */
    public final ScreenWall chartConfig;

    /**
     * Holds a different kind of value depending on stage: HangGapMode in stage 0, and a Boolean
     * toggled by stages 1 and 2.
     */
    public final u0.w0_2 selectedState;

    public final u0.w0_2 xState;

    public final u0.w0_2 yState;

    public final u0.w0_2 labelState;

    public final u0.w0_2 colorState;

    public final u0.w0_2 weightState;

    public final u0.w0_2 thicknessState;

    public final u0.w0_2 opacityState;

    public final u0.w0_2 styleState;

    public final u0.w0_2 dashState;

    /**
     * Passed only to reconcileFixtures, right after the ten states.
     */
    public final u0.w0_2 zoomState;

    public final u0.w0_2 panState;

    /**
     * Both flows are passed only to recordHistory, ahead of the states.
     */
    public final i1.t_2 dataFlow;

    public final i1.t_2 eventFlow;

    // Selects which edit a() applies.
    public final int stage;

    public ChartStepAction(u0.w0_2 selectedState, u0.w0_2 xState, u0.w0_2 yState, u0.w0_2 labelState, u0.w0_2 colorState, u0.w0_2 weightState, u0.w0_2 thicknessState, u0.w0_2 opacityState, u0.w0_2 styleState, u0.w0_2 dashState, ScreenWall chartConfig, u0.w0_2 zoomState, u0.w0_2 panState, i1.t_2 dataFlow, i1.t_2 eventFlow, int stage) {
        this.stage = stage;
        this.selectedState = selectedState;
        this.xState = xState;
        this.yState = yState;
        this.labelState = labelState;
        this.colorState = colorState;
        this.weightState = weightState;
        this.thicknessState = thicknessState;
        this.opacityState = opacityState;
        this.styleState = styleState;
        this.dashState = dashState;
        this.chartConfig = chartConfig;
        this.zoomState = zoomState;
        this.panState = panState;
        this.dataFlow = dataFlow;
        this.eventFlow = eventFlow;
    }

    /**
     * Same fields as the other constructor, with chartConfig taken first instead of eleventh.
     */
    public ChartStepAction(ScreenWall chartConfig, u0.w0_2 selectedState, u0.w0_2 xState, u0.w0_2 yState, u0.w0_2 labelState, u0.w0_2 colorState, u0.w0_2 weightState, u0.w0_2 thicknessState, u0.w0_2 opacityState, u0.w0_2 styleState, u0.w0_2 dashState, u0.w0_2 zoomState, u0.w0_2 panState, i1.t_2 dataFlow, i1.t_2 eventFlow, int stage) {
        this.stage = stage;
        this.chartConfig = chartConfig;
        this.selectedState = selectedState;
        this.xState = xState;
        this.yState = yState;
        this.labelState = labelState;
        this.colorState = colorState;
        this.weightState = weightState;
        this.thicknessState = thicknessState;
        this.opacityState = opacityState;
        this.styleState = styleState;
        this.dashState = dashState;
        this.zoomState = zoomState;
        this.panState = panState;
        this.dataFlow = dataFlow;
        this.eventFlow = eventFlow;
    }

    @Override
    public final Object a() {
        Object obj;
        // Stages 0 to 4 each have their own case; any other value, negatives included, takes the
        // default branch.
        switch (stage) {
            case 0: {
                u0.w0_2 x = xState;
                u0.w0_2 y = yState;
                u0.w0_2 label = labelState;
                u0.w0_2 color = colorState;
                u0.w0_2 weight = weightState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 selected = selectedState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 style = styleState;
                u0.w0_2 dash = dashState;
                // Called before any setValue in the case, so whatever it reads reflects the values
                // from before the edit.
                TileSnap snapshot = TileEditorKt.captureSnapshot(x, y, label, color, weight, thickness, selected, opacity, style, dash);
                selected.setValue(HangGapMode.FLOOR);
                // The reconcileFixtures order is derived from the snapshot order: slot 1, then
                // slots 6 and 7, then 2 to 5, then 8 to 10. The state that a case edits therefore
                // lands in a different parameter position for each stage.
                TileEditorKt.reconcileFixtures(chartConfig, x, thickness, selected, y, label, color, weight, opacity, style, dash, zoomState, panState, snapshot);
                // recordHistory receives the states in exactly the same order as captureSnapshot,
                // followed by the snapshot taken before the edit.
                TileEditorKt.recordHistory(dataFlow, eventFlow, x, y, label, color, weight, thickness, selected, opacity, style, dash, snapshot);
                obj = o5.x_2.a;
                break;
            }
            case 1: {
                u0.w0_2 x = xState;
                u0.w0_2 y = yState;
                u0.w0_2 label = labelState;
                u0.w0_2 color = colorState;
                u0.w0_2 weight = weightState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 selected = selectedState;
                u0.w0_2 style = styleState;
                u0.w0_2 dash = dashState;
                TileSnap snapshot = TileEditorKt.captureSnapshot(x, y, label, color, weight, thickness, opacity, selected, style, dash);
                // Toggle: the new value is the negation of readRoundFlag on the same holder, e.g.
                // false becomes true.
                selected.setValue(Boolean.valueOf(!TileEditorKt.readRoundFlag(selected)));
                TileEditorKt.reconcileFixtures(chartConfig, x, thickness, opacity, y, label, color, weight, selected, style, dash, zoomState, panState, snapshot);
                TileEditorKt.recordHistory(dataFlow, eventFlow, x, y, label, color, weight, thickness, opacity, selected, style, dash, snapshot);
                obj = o5.x_2.a;
                break;
            }
            case 2: {
                u0.w0_2 x = xState;
                u0.w0_2 y = yState;
                u0.w0_2 label = labelState;
                u0.w0_2 color = colorState;
                u0.w0_2 weight = weightState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 style = styleState;
                u0.w0_2 selected = selectedState;
                u0.w0_2 dash = dashState;
                TileSnap snapshot = TileEditorKt.captureSnapshot(x, y, label, color, weight, thickness, opacity, style, selected, dash);
                // Same toggle as stage 1, but based on readBigFlag.
                selected.setValue(Boolean.valueOf(!TileEditorKt.readBigFlag(selected)));
                TileEditorKt.reconcileFixtures(chartConfig, x, thickness, opacity, y, label, color, weight, style, selected, dash, zoomState, panState, snapshot);
                TileEditorKt.recordHistory(dataFlow, eventFlow, x, y, label, color, weight, thickness, opacity, style, selected, dash, snapshot);
                obj = o5.x_2.a;
                break;
            }
            case 3: {
                u0.w0_2 selected = selectedState;
                u0.w0_2 color = colorState;
                u0.w0_2 weight = weightState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 style = styleState;
                u0.w0_2 dash = dashState;
                u0.w0_2 y = yState;
                u0.w0_2 label = labelState;
                u0.w0_2 x = xState;
                // Stage 3 resets all ten holders: five get p5.v_2.d, two get FALSE, one gets
                // p5.t_2.d, one gets null and one gets chartConfig.rigging.
                TileSnap snapshot = TileEditorKt.captureSnapshot(selected, color, weight, thickness, opacity, style, dash, y, label, x);
                selected.setValue(p5.v_2.d);
                x.setValue(p5.v_2.d);
                y.setValue(Boolean.FALSE);
                label.setValue(Boolean.FALSE);
                color.setValue(p5.t_2.d);
                weight.setValue(p5.v_2.d);
                thickness.setValue(p5.v_2.d);
                opacity.setValue(p5.v_2.d);
                style.setValue(null);
                dash.setValue(chartConfig.rigging);
                TileEditorKt.reconcileFixtures(chartConfig, selected, style, dash, color, weight, thickness, opacity, y, label, x, zoomState, panState, snapshot);
                TileEditorKt.recordHistory(dataFlow, eventFlow, selected, color, weight, thickness, opacity, style, dash, y, label, x, snapshot);
                obj = o5.x_2.a;
                break;
            }
            case 4: {
                u0.w0_2 weight = weightState;
                u0.w0_2 selected = selectedState;
                u0.w0_2 x = xState;
                u0.w0_2 y = yState;
                u0.w0_2 label = labelState;
                u0.w0_2 color = colorState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 style = styleState;
                u0.w0_2 dash = dashState;
                TileSnap snapshot = TileEditorKt.captureSnapshot(weight, selected, x, y, label, color, thickness, opacity, style, dash);
                // Only five holders change here; thickness, opacity, style and dash keep their
                // values.
                selected.setValue(p5.t_2.d);
                x.setValue(p5.v_2.d);
                y.setValue(p5.v_2.d);
                label.setValue(p5.v_2.d);
                color.setValue(null);
                TileEditorKt.reconcileFixtures(chartConfig, weight, color, thickness, selected, x, y, label, opacity, style, dash, zoomState, panState, snapshot);
                TileEditorKt.recordHistory(dataFlow, eventFlow, weight, selected, x, y, label, color, thickness, opacity, style, dash, snapshot);
                obj = o5.x_2.a;
                break;
            }
            default: {
                u0.w0_2 selected = selectedState;
                u0.w0_2 label = labelState;
                u0.w0_2 color = colorState;
                u0.w0_2 weight = weightState;
                u0.w0_2 thickness = thicknessState;
                u0.w0_2 x = xState;
                u0.w0_2 y = yState;
                u0.w0_2 opacity = opacityState;
                u0.w0_2 style = styleState;
                u0.w0_2 dash = dashState;
                TileSnap snapshot = TileEditorKt.captureSnapshot(selected, label, color, weight, thickness, x, y, opacity, style, dash);
                // The default branch writes three holders, restoring the last one to
                // chartConfig.rigging.
                selected.setValue(p5.v_2.d);
                x.setValue(null);
                y.setValue(chartConfig.rigging);
                TileEditorKt.reconcileFixtures(chartConfig, selected, x, y, label, color, weight, thickness, opacity, style, dash, zoomState, panState, snapshot);
                TileEditorKt.recordHistory(dataFlow, eventFlow, selected, label, color, weight, thickness, x, y, opacity, style, dash, snapshot);
                obj = o5.x_2.a;
                break;
            }
        }
        // Every branch assigns obj the same o5.x_2.a value.
        return obj;
    }
}
