/*
 * Renders the bodies of the status panel's sections from one list of items, with kind deciding the
 * element type and the layout: alerts in sorted order, input-port badges with captions,
 * output-port badges, an output section that combines a badge card with per-port rows, and sensor
 * readings grouped by kind. Each branch first asks composer.changed whether to emit; when it
 * returns false, skipToGroupEnd keeps the previous output. Kind 3 builds a nested kind 2
 * PanelContent over the same list, so the badge card and the rows below it show the same ports.
 * Groups and nodes are opened and closed in matching pairs.
 */
package app.status;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import checks.Preconditions;
import collections.CollectionUtils;
import core.Unit;
import font.TextStyle;
import functions.ComposeLambda3;
import e6.Intrinsics;
import lambdas.ComposableLambda;
import layout.Box;
import layout.BoxLayout;
import layout.ColumnScope;
import layout.Dp;
import layout.FlowScope;
import layout.Padding;
import layout.RowLayout;
import layout.RowPolicy;
import layout.Spacing;
import material.Dimens;
import material.LocalDimens;
import material.Palette;
import material.TextKt;
import material.TextPalette;
import node.NodeApplier;
import node.NodeFactory;
import node.NodeUpdates;
import runtime.ChangedBits;
import runtime.Composer;
import runtime.CompositionKey;
import runtime.NodeHelpers;
import strings.Strings2;
import text.TextStyleArgs;
import ui.Alignment;
import ui.Fill;
import ui.Modifier2;
import ui.ModifierLayout;
import ui.Modifiers;
import units.Attrs;

// Panel section bodies; kind selects alerts (0), input badges (1), output badges (2), outputs (3) or sensors (other).
public final class PanelContent implements ComposeLambda3 {
    /**
     * Values 0 to 3 each pick a branch; any other value renders sensors.
     */
    public final int kind;
    /**
     * Cast per kind to a list of Alert, InputPort or OutputPort, or SensorChannel in the default
     * branch; kinds 2 and 3 both expect OutputPort.
     */
    public final Object items;

    public PanelContent(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(scope, "$this$HeliosAccordion");
                NodeApplier applier = composer.applier;
                // composer.changed receives bit 0 of changed and whether bits 0 and 4 together
                // differ from 16; every branch opens with the same gate.
                if (composer.changed(changed & 1, (changed & 17) != 16)) {
                    // Both branches open a replaceable group with a different key, and the shared
                    // endGroup closes whichever was opened, so the empty-list note comes and goes
                    // as its own group.
                    if (((List) items).isEmpty()) {
                        composer.startReplaceableGroup(-1841473934);
                        PanelComposablesKt.renderNote("No active alerts.", composer, 6);
                    } else {
                        composer.startReplaceableGroup(-1251093079);
                    }
                    composer.endGroup(false);
                    // Sorting uses the key that CustomProduct(4) selects and returns a new list;
                    // with an empty list, only the note is drawn and the loop does nothing.
                    Iterable sortedAlerts = (List) CollectionUtils.sortedBy((Iterable) items, new CustomProduct(4));
                    Iterator iterator = sortedAlerts.iterator();
                    while (iterator.hasNext()) {
                        Alert alert = (Alert) iterator.next();
                        // Each alert becomes a row node; its measure policy, composition locals,
                        // key and modifier are set on a node that is created when the composer is
                        // inserting and reused otherwise.
                        RowPolicy rowPolicy = RowLayout.measure(Dp.of(8), Modifiers.fillWidth, composer, 54);
                        int rowKey = Long.hashCode(composer.currentKey);
                        CompositionKey rowLocals = composer.compositionKey();
                        Modifier2 rowModifier = ModifierLayout.materialize(Fill.instance, composer);
                        NodeFactory nodeFactory = NodeUpdates.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(NodeUpdates.setMeasurePolicy, rowPolicy, composer);
                        ChangedBits.set(NodeUpdates.setDensity, rowLocals, composer);
                        ChangedBits.set(NodeUpdates.setLayoutDirection, Integer.valueOf(rowKey), composer);
                        ChangedBits.recompose(composer, NodeUpdates.setViewConfig);
                        ChangedBits.set(NodeUpdates.setModifier, rowModifier, composer);
                        // Severities up to 2 read Critical, 3 reads Error, 4 reads Warning and
                        // anything higher reads Notice. Colors split at a different point, so
                        // severity 3 shows Error in the critical color and only 4 gets the warning
                        // color.
                        String str = alert.severity <= 2 ? "Critical" : alert.severity == 3 ? "Error" : alert.severity == 4 ? "Warning" : "Notice";
                        long color = alert.severity <= 3 ? PanelComposablesKt.colorCritical : alert.severity == 4 ? PanelComposablesKt.colorWarning : PanelComposablesKt.colorNeutral;
                        PanelComposablesKt.renderCaption(str, color, composer, 0);
                        if (!(1.0f > 0.0d)) {
                            Preconditions.check("invalid weight; must be greater than zero");
                        }
                        // The column holding the title and detail gets a weight of 1 within the
                        // row.
                        Spacing weight = new Spacing(1.0f, true);
                        Box columnPolicy = BoxLayout.measure(Dp.Start, Modifiers.fillHeight, composer, 0);
                        int columnKey = Long.hashCode(composer.currentKey);
                        CompositionKey columnLocals = composer.compositionKey();
                        Modifier2 columnModifier = ModifierLayout.materialize(weight, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(NodeUpdates.setMeasurePolicy, columnPolicy, composer);
                        ChangedBits.set(NodeUpdates.setDensity, columnLocals, composer);
                        NodeHelpers.emitNode(columnKey, composer, NodeUpdates.setLayoutDirection, composer, NodeUpdates.setViewConfig);
                        ChangedBits.set(NodeUpdates.setModifier, columnModifier, composer);
                        TextKt.Text(alert.title, null, 0L, 0L, TextStyle.Default, null, 0L, null, 0L, 0, false, 0, 0, ((Palette) composer.consume(TextPalette.current)).valueStyle, composer, 1572864, 0, 131006);
                        String detail = alert.detail;
                        // Detail is shown only when it is present, not blank and different from
                        // the title: a detail equal to the title, or one made only of spaces, is
                        // dropped.
                        if (detail == null) {
                            detail = null;
                        } else if (Strings2.isBlank(detail) || detail.equals(alert.title)) {
                            detail = null;
                        }
                        if (detail == null) {
                            composer.startReplaceableGroup(-718876905);
                        } else {
                            composer.startReplaceableGroup(-718876904);
                            PanelComposablesKt.renderNote(detail, composer, 0);
                        }
                        // Closing order mirrors the opening order: first the detail group, then
                        // the column node, then the row node.
                        composer.endGroup(false);
                        composer.endGroup(true);
                        composer.endGroup(true);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FlowScope flowScope = (FlowScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(flowScope, "$this$FlowRow");
                if (composer.changed(changed & 1, (changed & 17) != 16)) {
                    Iterable ports = (Iterable) items;
                    for (Object element : ports) {
                        InputPort port = (InputPort) element;
                        Alignment alignment = Modifiers.centerStart;
                        // Each input port gets a box node holding its badge and caption, set up in
                        // the same steps as the alert rows.
                        Box columnPolicy = BoxLayout.measure(Dp.Start, alignment, composer, 48);
                        int columnKey = Long.hashCode(composer.currentKey);
                        CompositionKey columnLocals = composer.compositionKey();
                        Modifier2 columnModifier = ModifierLayout.materialize(Fill.instance, composer);
                        NodeFactory nodeFactory = NodeUpdates.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(NodeUpdates.setMeasurePolicy, columnPolicy, composer);
                        ChangedBits.set(NodeUpdates.setDensity, columnLocals, composer);
                        ChangedBits.set(NodeUpdates.setLayoutDirection, Integer.valueOf(columnKey), composer);
                        ChangedBits.recompose(composer, NodeUpdates.setViewConfig);
                        ChangedBits.set(NodeUpdates.setModifier, columnModifier, composer);
                        // The badge is toned by active and marked trailing when count is positive.
                        PanelComposablesKt.renderBadge(port.label, port.active, port.count > 0, composer, 0);
                        String text = port.text;
                        // A null caption renders as an empty string, so Text is still emitted for
                        // every port.
                        if (text == null) {
                            text = "";
                        }
                        TextStyleArgs captionStyle = ((Palette) composer.consume(TextPalette.current)).captionStyle;
                        // The caption copies the palette's caption style through
                        // TextStyleArgs.copy, with Attrs.sp(9) supplied.
                        TextKt.Text(text, null, ((Dimens) composer.consume(LocalDimens.current)).tinyPadding, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyleArgs.copy(captionStyle, 0L, Attrs.sp(9), null, null, 0L, 0, 0L, null, 16777213), composer, 0, 0, 131066);
                        composer.endGroup(true);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FlowScope flowScope = (FlowScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(flowScope, "$this$FlowRow");
                if (composer.changed(changed & 1, (changed & 17) != 16)) {
                    Iterable ports = (Iterable) items;
                    for (Object element : ports) {
                        OutputPort port = (OutputPort) element;
                        // Output ports get only a badge, toned when hasSpeed returns true and
                        // marked trailing when alerts is positive.
                        PanelComposablesKt.renderBadge(port.number, port.hasSpeed(), port.alerts > 0, composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ColumnScope scope = (ColumnScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(scope, "$this$HeliosAccordion");
                if (composer.changed(changed & 1, (changed & 17) != 16)) {
                    // The card body is a kind 2 PanelContent over the same items, so the badge row
                    // for these ports appears above the detailed rows.
                    Padding.card(null, Dp.of(6), Dp.of(6), null, 0, 0, ComposableLambda.composable(1154108171, new PanelContent(2, (List) items), composer), composer, 1573296, 57);
                    Iterable ports = (Iterable) items;
                    for (Object element : ports) {
                        // One item row per port follows, in list order.
                        PanelComposablesKt.renderPortItem((OutputPort) element, composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ColumnScope scope = (ColumnScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(scope, "$this$HeliosAccordion");
                if (composer.changed(changed & 1, (changed & 17) != 16)) {
                    // LinkedHashMap keeps kinds in first-seen order: channels of kinds fans,
                    // temps, fans give a Fans heading with two rows, then Temperatures with one.
                    Map groups = new LinkedHashMap();
                    Iterable channels = (Iterable) items;
                    for (Object element : channels) {
                        SensorChannel channel = (SensorChannel) element;
                        String groupKey = channel.kind;
                        Object groupList = groups.get(groupKey);
                        if (groupList == null) {
                            // The first channel of a kind gets its list from
                            // NodeHelpers.putNewList; later channels of that kind find the list in
                            // the map.
                            groupList = NodeHelpers.putNewList(groups, groupKey);
                        }
                        ((List) groupList).add(element);
                    }
                    Iterable entries = groups.entrySet();
                    Iterator entryIterator = entries.iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        String group = (String) entry.getKey();
                        Iterable sensors = (List) entry.getValue();
                        // Only temps, volts and fans have their own headings; any other kind,
                        // including unknown ones, is titled Currents.
                        String str2 = Intrinsics.areEqual(group, "temps") ? "Temperatures" : Intrinsics.areEqual(group, "volts") ? "Voltages" : Intrinsics.areEqual(group, "fans") ? "Fans" : "Currents";
                        TextStyleArgs style = ((Palette) composer.consume(TextPalette.current)).captionStyle;
                        TextKt.Text(str2, null, ((Dimens) composer.consume(LocalDimens.current)).labelSize, 0L, TextStyle.Default, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002);
                        // The sensor rows for each kind share one replaceable group, which closes
                        // after the inner loop.
                        composer.startReplaceableGroup(-264131316);
                        for (Object element : sensors) {
                            SensorChannel sensor = (SensorChannel) element;
                            PanelComposablesKt.renderSensorRow(sensor, composer, 0);
                        }
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
