/*
 * Composes a lazy-list item that shows a horizontal row of status lines for the given critical and
 * warning counts. It creates or reuses a row node with 8 spacing and vertical centering, sets the
 * node's measure policy, locals, key hash and modifier, then emits the status lines inside it. A
 * critical line appears when criticalCount is above 0, a warning line when warningCount is above
 * 0, and an all-clear line only when both are exactly 0. Negative counts therefore produce an
 * empty row.
 */
package app.ui;

import app.functions.ComposeLambda3;
import app.layout.Dp;
import app.layout.RowLayout;
import app.layout.RowScope;
import app.lazy.LazyItemScope;
import app.modifier.Fill;
import app.modifier.Modifier2;
import app.modifier.ModifierLayout;
import app.modifier.Modifiers;
import app.node.NodeFactory;
import app.node.NodeUpdates;
import app.node.UiNode;
import app.runtime.ChangedBits;
import app.runtime.Composer;
import app.runtime.CompositionKey;
import app.status.Severity;
import app.status.StatusPanelsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StatusSummaryItem implements ComposeLambda3 {
    public final int criticalCount;
    public final int warningCount;


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope scope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // Passes bit 0 and whether the bits under mask 17 differ from 16. For example, flags 16
        // gives (0, false) and flags 0 gives (0, true).
        if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
            RowScope rowScope = RowLayout.measurePolicy(Dp.spaced(8), Modifiers.centerVertically, composer, 54);
            // The key hash and locals are read before startNode, and both are then written onto
            // the node below.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionKey compositionKey = composer.currentLocals();
            Modifier2 modifier = ModifierLayout.materialize(Fill.NONE, composer);
            UiNode.Companion.getClass();
            NodeFactory nodeFactory = NodeUpdates.factory;
            // From here until end(true) the updates apply to this node: a new node is created
            // while the composer is inserting, and the existing one is reused otherwise.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ChangedBits.updateNode(NodeUpdates.setMeasurePolicy, rowScope, composer);
            ChangedBits.updateNode(NodeUpdates.setLocals, compositionKey, composer);
            Integer numValueOf = Integer.valueOf(hashCode);
            ChangedBits.updateNode(NodeUpdates.setKeyHash, numValueOf, composer);
            ChangedBits.runKeyHashUpdate(composer, NodeUpdates.applyKeyHash);
            ChangedBits.updateNode(NodeUpdates.setModifier, modifier, composer);
            int i = this.criticalCount;
            if (i > 0) {
                // Each conditional opens a group under a distinct key in both branches and closes
                // it right after, so the group layout stays the same whether or not the line is
                // shown.
                composer.startReplaceGroup(-1920471563);
                // Example: criticalCount 3 gives the text "3 critical now".
                StatusPanelsKt.statusLine(i + " critical now", StatusPanelsKt.colorFor(Severity.CRITICAL), composer, 0);
            } else {
                composer.startReplaceGroup(594987119);
            }
            composer.end(false);
            int i2 = this.warningCount;
            if (i2 > 0) {
                composer.startReplaceGroup(-1920468461);
                // The label is fixed, so a count of 2 reads "2 warning now".
                StatusPanelsKt.statusLine(i2 + " warning now", StatusPanelsKt.colorFor(Severity.WARNING), composer, 0);
            } else {
                composer.startReplaceGroup(595081359);
            }
            composer.end(false);
            // Uses the copies taken above; a negative count fails both the > 0 tests and this == 0
            // test.
            if (i == 0 && i2 == 0) {
                composer.startReplaceGroup(-1920464999);
                StatusPanelsKt.statusLine("all clear", StatusPanelsKt.OkColor, composer, 54);
            } else {
                composer.startReplaceGroup(595163695);
            }
            composer.end(false);
            // Closes the row node opened by startNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public StatusSummaryItem(int criticalCount, int warningCount) {
        this.criticalCount = criticalCount;
        this.warningCount = warningCount;
    }
}
