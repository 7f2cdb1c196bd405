/*
 * Draws the body of a modal bottom sheet for editing one line's totals as a scrollable column. The
 * column holds a bold title, an optional caption, either quantity and spare inputs with a live
 * total or a read-only summary of merged additions, a notes field, and a row of action buttons.
 * The inputs write into the MutableState fields handed in by the caller, and the button actions
 * capture those same states along with the project, the project name and the outer callback. Each
 * callback object is cached in the composer and rebuilt only when one of its captured values
 * changes.
 */
package app.ui;

import callback.ActionCallback;
import callback.Callback1;
import callback.ComposeLambda3;
import app.chart.ComposableLambdaSwitch;
import checks.Preconditions;
import core.Unit;
import editor.CalculatedLineAction;
import font.Font;
import input.StateSetter;
import e6.Intrinsics;
import lambdas.ActionLambda;
import lambdas.ComposableLambdas;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.Defaults;
import layout.Dp;
import layout.Padding;
import layout.RowLayout;
import layout.RowPolicy;
import layout.SheetScope;
import layout.Spacing;
import modifier.Fill;
import modifier.Modifier2;
import modifier.ModifierLayout;
import modifier.Modifiers;
import app.models.GearOverride;
import app.models.LedProject;
import app.models.ManualAddition;
import node.Applier;
import node.NodeFactory;
import node.NodeRecompose;
import node.NodeSetter;
import node.NodeUpdates;
import runtime.ChangedBits;
import runtime.Composer;
import runtime.CompositionKey;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.EmptyMarker2;
import runtime.MutableState;
import runtime.StringFormat;
import scroll.CompositionHelper;
import strings.Strings;
import text.TextStyleArgs;
import theme.Dimens;
import theme.LocalDimens;
import theme.Palette;
import theme.Surface;
import theme.TextKt;
import theme.TextPalette;

/**
 * Keeps no editable values of its own: they live in the MutableState fields, so each recomposition
 * reads their current text.
 */
public final class LineTotalsSheet implements ComposeLambda3 {
   public final Bounds line;
   /**
    * When true the sheet shows editable quantity and spare fields; when false the line is cast to
    * MergedAddition and only summarised, so false must come with a merged line.
    */
   public final boolean showSpareSplit;
   public final MutableState notes;
   public final MutableState quantity;
   public final MutableState spare;
   public final LedProject presenter;
   public final String projectName;
   public final ActionCallback onAction;

   public LineTotalsSheet(Bounds line, boolean showSpareSplit, MutableState notes, MutableState quantity, MutableState spare, LedProject presenter, String projectName, ActionCallback onAction) {
      this.line = line;
      this.showSpareSplit = showSpareSplit;
      this.notes = notes;
      this.quantity = quantity;
      this.spare = spare;
      this.presenter = presenter;
      this.projectName = projectName;
      this.onAction = onAction;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      SheetScope scope = (SheetScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
      // Bits 0x11 equal to 16 mark the inputs as unchanged; shouldExecute then weighs this with
      // the force bit to decide between emitting and skipToGroupEnd.
      boolean dirty = (changed & 0x11) != 16;
      int forceBit = changed & 1;
      Applier applier = composer.applier;
      if (composer.shouldExecute(forceBit, dirty)) {
         Fill modifierBase = Fill.INSTANCE;
         // The column fills the width, scrolls vertically with a remembered scroll state and is
         // padded; its children are spaced 12 apart by the policy below.
         Modifier2 columnModifier = Padding.padding(Padding.paddingSymmetric(CompositionHelper.verticalScroll(Defaults.fillMaxWidth(modifierBase, 1.0F), CompositionHelper.rememberScrollState(composer), false, 14), 20, 0.0F, 2), 0.0F, 0.0F, 0.0F, 28, 7);
         float spacing = 12;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Dp.spacedBy(spacing), Modifiers.columnStart, composer, 6);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionKey locals = composer.currentLocals();
         Modifier2 materialized = ModifierLayout.materialize(columnModifier, composer);
         NodeFactory factory = NodeUpdates.factory;
         // Opens the column node: a new node is created while the composer is inserting, otherwise
         // the existing one is reused, and the setters below then push policy, locals, key hash
         // and modifier into it.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = NodeUpdates.setMeasurePolicy;
         ChangedBits.set(setMeasurePolicy, columnPolicy, composer);
         NodeSetter setLocals = NodeUpdates.setLocals;
         ChangedBits.set(setLocals, locals, composer);
         Integer keyHashValue = keyHash;
         NodeSetter setKeyHash = NodeUpdates.setKeyHash;
         ChangedBits.set(setKeyHash, keyHashValue, composer);
         NodeRecompose keyHashUpdate = NodeUpdates.keyHashUpdate;
         ChangedBits.apply(composer, keyHashUpdate);
         NodeSetter setModifier = NodeUpdates.setModifier;
         ChangedBits.set(setModifier, materialized, composer);
         // The title is drawn in bold with the palette's heading style.
         Bounds currentLine = this.line;
         String title = currentLine.title();
         CompositionLocal textPalette = TextPalette.local;
         TextStyleArgs headingStyle = ((Palette)composer.consume(textPalette)).heading;
         Font bold = Font.bold;
         TextKt.text(title, null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 1572864, 0, 131006);
         // Only calculated lines carry a source with a subtitle; other lines, a null subtitle and
         // an empty one all end with no caption.
         boolean calculated = currentLine instanceof CalculatedKey;
         Integer noValue = null;
         CalculatedKey calculatedLine;
         if (calculated) {
            calculatedLine = (CalculatedKey)currentLine;
         } else {
            calculatedLine = null;
         }

         String subtitle;
         if (calculatedLine == null || (subtitle = calculatedLine.source.subtitle) == null || subtitle.length() <= 0) {
            subtitle = null;
         }

         if (subtitle == null) {
            // Both branches open a replace group with its own key so the slot table stays aligned
            // whether or not the caption is emitted.
            composer.startReplaceGroup(1732642942);
            composer.end(false);
         } else {
            composer.startReplaceGroup(1732642943);
            TextStyleArgs captionStyle = ((Palette)composer.consume(textPalette)).caption;
            TextKt.text(subtitle, null, ((Dimens)composer.consume(LocalDimens.local)).secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            composer.end(false);
         }

         boolean split = this.showSpareSplit;
         MutableState quantityState = this.quantity;
         MutableState spareState = this.spare;
         EmptyMarker empty = EmptyMarker2.EMPTY;
         // Split mode lays the two inputs side by side in a row spaced 12 apart, each given weight
         // 1 so they share the width equally.
         if (split) {
            composer.startReplaceGroup(1732813908);
            RowPolicy rowPolicy = RowLayout.measurePolicy(Dp.spacedBy(spacing), Modifiers.rowTop, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionKey rowLocals = composer.currentLocals();
            Modifier2 rowModifier = ModifierLayout.materialize(modifierBase, composer);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            ChangedBits.set(setMeasurePolicy, rowPolicy, composer);
            ChangedBits.set(setLocals, rowLocals, composer);
            StringFormat.setKeyHash(rowKeyHash, composer, setKeyHash, composer, keyHashUpdate);
            ChangedBits.set(setModifier, rowModifier, composer);
            String quantityText = (String)quantityState.getValue();
            if (!(1.0F > 0.0)) {
               Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }

            Spacing quantityWeight = new Spacing(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            // The setter that writes typed text into the quantity state is remembered and replaced
            // only when the state object changes or nothing has been stored yet.
            boolean quantityChanged = composer.changed(quantityState);
            Object quantitySetter = composer.rememberedValue();
            if (quantityChanged || quantitySetter == empty) {
               quantitySetter = new StateSetter(quantityState, 16);
               composer.updateRememberedValue(quantitySetter);
            }

            LineFields.ActionHeader("Quantity", quantityText, quantityWeight, (Callback1)quantitySetter, composer, 6, 0);
            String spareText = (String)spareState.getValue();
            if (!(1.0F > 0.0)) {
               Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }

            Spacing spareWeight = new Spacing(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            boolean spareChanged = composer.changed(spareState);
            Object spareSetter = composer.rememberedValue();
            if (spareChanged || spareSetter == empty) {
               spareSetter = new StateSetter(spareState, 17);
               composer.updateRememberedValue(spareSetter);
            }

            LineFields.ActionHeader("Spare", spareText, spareWeight, (Callback1)spareSetter, composer, 6, 0);
            // Closes the row node before the total text, which sits under the row in the column.
            composer.end(true);
            // A null parse counts as 0: quantity "4" and spare "1" show Total 5, and if the spare
            // parse is null the same quantity shows Total 4.
            Integer quantityNumber = LineFields.parseNonNegativeInt((String)quantityState.getValue());
            int total = quantityNumber != null ? quantityNumber.intValue() : 0;
            Integer spareNumber = LineFields.parseNonNegativeInt((String)spareState.getValue());
            TextKt.text(Strings.concat("Total ", total + (spareNumber != null ? spareNumber.intValue() : 0)), null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, ((Palette)composer.consume(textPalette)).label, composer, 1572864, 0, 131006);
            composer.end(false);
         } else {
            composer.startReplaceGroup(1733289820);
            // Reached only in non-split mode, where the line must be a MergedAddition or this cast
            // throws.
            MergedAddition merged = (MergedAddition)currentLine;
            ManualAddition addition = merged.addition;
            // E.g. quantity 6 and spare 2 over three merged lines reads "6 + 2 spare, from 3 added
            // lines." followed by the prompt to edit per screen.
            String summary = addition.quantity + " + " + addition.spare + " spare, from " + merged.lines.size() + " added lines. Switch to Per Screen to edit each one.";
            TextStyleArgs captionStyle = ((Palette)composer.consume(textPalette)).caption;
            TextKt.text(summary, null, ((Dimens)composer.consume(LocalDimens.local)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            composer.end(false);
         }

         MutableState notesState = this.notes;
         String notesText = (String)notesState.getValue();
         Modifier2 fieldModifier = Defaults.fillMaxWidth(modifierBase, 1.0F);
         // The notes setter follows the same remember pattern as the quantity and spare setters.
         boolean notesChanged = composer.changed(notesState);
         Object notesSetter = composer.rememberedValue();
         if (notesChanged || notesSetter == empty) {
            notesSetter = new StateSetter(notesState, 18);
            composer.updateRememberedValue(notesSetter);
         }

         // The notes field spans the full width and writes through the remembered notes setter.
         ExportHelpers.TextField(notesText, (Callback1)notesSetter, fieldModifier, false, null, null, ExportHelpers.keyEntry7, null, null, null, false, 0, composer, 1573248, 0, 16312);
         // a calculated line only offers the override action when one of its override values is set
         int hasOverride;
         // Set when the override holds a calculated or a spare value; a null override, or one with
         // both values null, leaves it 0.
         if (calculated) {
            GearOverride gearOverride = ((CalculatedKey)currentLine).override;
            if ((gearOverride != null ? gearOverride.calculated : null) != null || (gearOverride != null ? gearOverride.spare : noValue) != null) {
               hasOverride = 1;
            } else {
               hasOverride = 0;
            }
         } else {
            hasOverride = 0;
         }

         // The button row uses the rowCenter alignment and spaces its buttons 10 apart.
         RowPolicy buttonRowPolicy = RowLayout.measurePolicy(Dp.spacedBy(10), Modifiers.rowCenter, composer, 54);
         int buttonRowKeyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionKey buttonRowLocals = composer.currentLocals();
         Modifier2 buttonRowModifier = ModifierLayout.materialize(modifierBase, composer);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ChangedBits.set(setMeasurePolicy, buttonRowPolicy, composer);
         ChangedBits.set(setLocals, buttonRowLocals, composer);
         StringFormat.setKeyHash(buttonRowKeyHash, composer, setKeyHash, composer, keyHashUpdate);
         ChangedBits.set(setModifier, buttonRowModifier, composer);
         LedProject project = this.presenter;
         String name = this.projectName;
         ActionCallback action = this.onAction;
         if (hasOverride != 0) {
            composer.startReplaceGroup(-1381189719);
            CalculatedKey calculatedKey = (CalculatedKey)currentLine;
            // The cached override action is rebuilt if the line, project, notes state, name or
            // outer callback differ, so it does not keep stale captures.
            boolean invalid = composer.changedInstance(calculatedKey) | composer.changedInstance(project) | composer.changed(notesState) | composer.changed(name) | composer.changed(action);
            Object overrideAction = composer.rememberedValue();
            if (invalid || overrideAction == empty) {
               CalculatedLineAction lineAction = new CalculatedLineAction(calculatedKey, project, name, action, notesState);
               composer.updateRememberedValue(lineAction);
               overrideAction = lineAction;
            }

            Surface.secondaryButton((ActionCallback)overrideAction, null, false, null, null, null, ExportHelpers.keyEntry8, composer, 805306368, 510);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1380638105);
            composer.end(false);
         }

         // Merged lines get an extra secondary button whose label is a composable built from the
         // line; other lines emit an empty group with a distinct key.
         if (currentLine instanceof MergedAddition) {
            composer.startReplaceGroup(-1380577252);
            boolean invalid = composer.changed(currentLine) | composer.changedInstance(project) | composer.changed(action);
            Object mergedAction = composer.rememberedValue();
            if (invalid || mergedAction == empty) {
               mergedAction = new ActionLambda(currentLine, action, project, 11);
               composer.updateRememberedValue(mergedAction);
            }

            Surface.secondaryButton((ActionCallback)mergedAction, null, false, null, null, null, ComposableLambdas.rememberComposableLambda(361641836, new ComposableLambdaSwitch(8, currentLine), composer), composer, 805306368, 510);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1380259161);
            composer.end(false);
         }

         if (!(1.0F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
         }

         // The weighted spacer takes the free row width ahead of the primary button.
         Padding.spacer(new Spacing(1.0F, true), composer);
         // The save action depends on every value it captures, including the quantity and spare
         // states, and is recreated when any of them changes.
         boolean saveInvalid = composer.changed(quantityState) | composer.changed(spareState) | composer.changed(currentLine) | composer.changedInstance(project) | composer.changed(notesState) | composer.changed(name) | composer.changed(action);
         Object saveAction = composer.rememberedValue();
         if (saveInvalid || saveAction == empty) {
            // Kind 0 of ActionRunner receives the line, project, name and outer callback plus the
            // three input state objects themselves rather than their text.
            ActionRunner runner = new ActionRunner(currentLine, project, name, action, quantityState, spareState, notesState, 0);
            composer.updateRememberedValue(runner);
            saveAction = runner;
         }

         Surface.primaryButton((ActionCallback)saveAction, null, false, null, null, null, null, null, ExportHelpers.addButtonLambda, composer, 805306368, 510);
         // The first end closes the button row node and the second closes the column node opened
         // at the top.
         composer.end(true);
         composer.end(true);
      } else {
         // Unchanged inputs skip the whole group, leaving the previously emitted tree in place.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
