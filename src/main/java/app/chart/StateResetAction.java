/*
 * A no-argument action that writes fixed values into two shared states, with the pair chosen by
 * switching. Cases 0 to 3 put a routing mode or a ToolAction into $ast. Cases 4 and 5 null both
 * states, and case 6 and the default set false and true. Because $ast receives values of different
 * types depending on the case, readers must expect whichever type the given case writes.
 */
package app.chart;

import app.models.RoutingMode;

public final class StateResetAction implements d6.a_2 {

    public final int switching;
    public final u0.w0_2 $ast;
    public final u0.w0_2 $expandedCategory;

    public StateResetAction(u0.w0_2 mutableState, u0.w0_2 mutableState2, int i) {
        this.switching = i;
        this.$ast = mutableState;
        this.$expandedCategory = mutableState2;
    }

    @Override
    public final Object a() {
        // Case 0 is the only one that writes false into $expandedCategory. Cases 1 to 5 write null
        // into it, and case 6 and the default write true.
        switch (this.switching) {
            case 0:
                RoutingMode routingMode = RoutingMode.FLOOR;
                this.$ast.setValue(routingMode);
                Boolean bool = Boolean.FALSE;
                this.$expandedCategory.setValue(bool);
                break;
            case 1:
                ToolAction toolAction = ToolAction.HALF;
                this.$ast.setValue(toolAction);
                this.$expandedCategory.setValue(null);
                break;
            case 2:
                ToolAction toolAction2 = ToolAction.DISABLE;
                this.$ast.setValue(toolAction2);
                this.$expandedCategory.setValue(null);
                break;
            case 3:
                ToolAction toolAction3 = ToolAction.ENABLE;
                this.$ast.setValue(toolAction3);
                this.$expandedCategory.setValue(null);
                break;
            case 4:
                this.$ast.setValue(null);
                this.$expandedCategory.setValue(null);
                break;
            case 5:
                this.$ast.setValue(null);
                this.$expandedCategory.setValue(null);
                break;
            // Case 6 and the default write identical values, so any switching value above 5
            // behaves like 6.
            case 6:
                Boolean bool2 = Boolean.FALSE;
                this.$ast.setValue(bool2);
                Boolean bool3 = Boolean.TRUE;
                this.$expandedCategory.setValue(bool3);
                break;
            default:
                Boolean bool4 = Boolean.FALSE;
                this.$ast.setValue(bool4);
                Boolean bool5 = Boolean.TRUE;
                this.$expandedCategory.setValue(bool5);
                break;
        }
        return o5.x_2.a;
    }
}
