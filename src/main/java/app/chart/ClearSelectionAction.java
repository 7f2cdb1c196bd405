/*
 * Sets the currentScope state to false, then runs TileEditorKt.redo with both i1.t_2 holders and
 * the twelve other states, then clears $overlayScope. All three switch branches run exactly the
 * same steps, so the value of switching never changes what happens. Nothing is read back; the
 * effect lies entirely in the shared states and holders passed in.
 */
package app.chart;

public final class ClearSelectionAction implements d6.a_2 {

    /**
     * This selects a branch in a(), but every branch is identical, so any int behaves the same.
     */
    public final int switching;
    public final i1.t_2 $overlayScope;
    public final u0.w0_2 currentScope;
    public final i1.t_2 $this_LazyColumn;
    public final u0.w0_2 lastDragPosition;
    public final u0.w0_2 isPinch;
    public final u0.w0_2 pinchStartDistance;
    public final u0.w0_2 pinchStartPanX;
    public final u0.w0_2 pinchStartPanY;
    public final u0.w0_2 dragScope;
    public final u0.w0_2 $onRotationAngleUpdate;
    public final u0.w0_2 $color;
    public final u0.w0_2 $hoveredIndex;
    public final u0.w0_2 $selectedIndex;
    public final u0.w0_2 $tool;

    /**
     * The parameter order differs from the field order. The first i1.t_2 becomes $overlayScope,
     * the second becomes $this_LazyColumn, and i comes last. redo receives them in the reverse
     * order, $this_LazyColumn first.
     */
    public ClearSelectionAction(i1.t_2 projectContext, u0.w0_2 mutableState, i1.t_2 projectContext2, u0.w0_2 mutableState2, u0.w0_2 mutableState3, u0.w0_2 mutableState4, u0.w0_2 mutableState5, u0.w0_2 mutableState6, u0.w0_2 mutableState7, u0.w0_2 mutableState8, u0.w0_2 mutableState9, u0.w0_2 mutableState10, u0.w0_2 mutableState11, u0.w0_2 mutableState12, int i) {
        $overlayScope = projectContext;
        this.currentScope = mutableState;
        this.$this_LazyColumn = projectContext2;
        this.lastDragPosition = mutableState2;
        this.isPinch = mutableState3;
        this.pinchStartDistance = mutableState4;
        this.pinchStartPanX = mutableState5;
        this.pinchStartPanY = mutableState6;
        this.dragScope = mutableState7;
        this.$onRotationAngleUpdate = mutableState8;
        this.$color = mutableState9;
        this.$hoveredIndex = mutableState10;
        this.$selectedIndex = mutableState11;
        this.$tool = mutableState12;
        this.switching = i;
    }

    @Override
    public final Object a() {
        switch (switching) {
            case 0:
                // The flag is cleared before redo runs. redo then receives $overlayScope before
                // clear is called on it, so moving the clear above the redo call would change what
                // redo is given.
                u0.w0_2 mutableState = currentScope;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                TileEditorKt.redo($this_LazyColumn, $overlayScope, lastDragPosition, isPinch, pinchStartDistance, pinchStartPanX, pinchStartPanY, dragScope, $onRotationAngleUpdate, $color, $hoveredIndex, $selectedIndex, $tool);
                $overlayScope.clear();
                break;
            case 1:
                u0.w0_2 mutableState2 = currentScope;
                Boolean bool2 = Boolean.FALSE;
                mutableState2.setValue(bool2);
                TileEditorKt.redo($this_LazyColumn, $overlayScope, lastDragPosition, isPinch, pinchStartDistance, pinchStartPanX, pinchStartPanY, dragScope, $onRotationAngleUpdate, $color, $hoveredIndex, $selectedIndex, $tool);
                $overlayScope.clear();
                break;
            default:
                u0.w0_2 mutableState3 = currentScope;
                Boolean bool3 = Boolean.FALSE;
                mutableState3.setValue(bool3);
                TileEditorKt.redo($this_LazyColumn, $overlayScope, lastDragPosition, isPinch, pinchStartDistance, pinchStartPanX, pinchStartPanY, dragScope, $onRotationAngleUpdate, $color, $hoveredIndex, $selectedIndex, $tool);
                $overlayScope.clear();
                break;
        }
        // Returns the shared unit value; callers get no result.
        return o5.x_2.a;
    }
}
