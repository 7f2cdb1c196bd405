/*
 * Supplies the bodies of many small three-argument lambdas, one per kind value, behind a single
 * ComposeLambda3 type. The invoke method switches on kind: kinds 0 and 1 forward to a wrapped
 * content lambda, kind 14 paints a colour strip, and kinds 15 and 16 are measure-and-layout
 * lambdas that put a gap around one child. Every other kind emits a single text label inside a
 * button scope. Each composable branch first asks the Composer whether it must run, and otherwise
 * calls skipToGroupEnd, so both paths leave the group balanced. Only kinds 15 and 16 return a
 * layout result; all the others return Unit.INSTANCE.
 */
package app.coroutine;

import app.ui.GearScreensKt;
import collections.EmptyMap;
import core.Unit;
import design.Dimens;
import design.Swatch;
import foundation.Backgrounds;
import functions.ComposeLambda2;
import functions.ComposeLambda3;
import gaps.GapPlacement;
import gaps.Gaps;
import e6.Intrinsics;
import layout.ButtonScope;
import layout.Defaults;
import layout.Padding;
import layout.Spacers;
import material.Palette;
import material.TextKt;
import material.TextPalette;
import measure.LayoutChild;
import measure.MeasureContext;
import measure.MeasuredItem;
import metrics.SizeLimits;
import metrics.SizeUtils;
import runtime.Composer;
import shapes.Shapes;
import ui.Fill;

/* Composable button labels and layout lambdas, selected by kind. */
public final class ActionButtonContent implements ComposeLambda3 {

    /**
     * Chooses the branch of invoke and is set once by the constructor. Values 0 to 28 each have
     * their own case. Any other value, such as 29 or a negative number, runs the default branch,
     * which shows the "−" outlined-button label.
     */
    public final int kind;

    public ActionButtonContent(int kind) {
        this.kind = kind;
    }

    /**
     * The meaning of the three arguments depends on kind. In the composable kinds, obj is the
     * content lambda, swatch or button scope, obj2 is the Composer and obj3 holds the boxed change
     * flags. In kinds 15 and 16 they are the MeasureContext, the child and the SizeLimits. An
     * argument of the wrong type for the kind fails with ClassCastException at the casts at the
     * top of its branch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ComposeLambda2 content = (ComposeLambda2) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Neither bit 2 nor bit 4 set means the caller supplied no change state for
                // content, so it is worked out here. The code ORs in 4 when
                // composer.changedInstance(content) is true and 2 otherwise. Example: changed 0
                // with changedInstance false becomes 2; changed 16 becomes 18.
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                // Bit 1 goes in as the first argument. The second argument is false only when
                // changed & 19 equals 18, which means bits 16 and 2 are set and bit 1 is clear;
                // bit 8 has no effect. Example: 18 & 19 = 18 gives false, while 20 & 19 = 16 gives
                // true. When shouldExecute returns false, skipToGroupEnd runs instead of the
                // content.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // The mask 14 forwards only bits 2, 4 and 8 and drops bits 1 and 16. Example:
                    // changed 22 passes 6 to content.
                    content.invoke(composer, changed & 14);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Kind 1 repeats kind 0 line for line, so the two give the same result for the same
            // arguments.
            case 1:
                ComposeLambda2 content2 = (ComposeLambda2) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                if ((changed2 & 6) == 0) {
                    changed2 |= composer2.changedInstance(content2) ? 4 : 2;
                }
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 19) != 18)) {
                    content2.invoke(composer2, changed2 & 14);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // From here on, each label branch checks that its receiver is not null, naming the
            // button the receiver belongs to: OutlinedButton, TextButton or Button. It then runs
            // unless changed & 17 equals 16, that is, bit 16 set and bit 1 clear. Bits 2, 4 and 8
            // play no part here, because the scope's change state is never looked up. Example: 16
            // skips, while 17 and 0 both run.
            case 2:
                ButtonScope scope = (ButtonScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 17) != 16)) {
                    // The style is read from the Palette provided through TextPalette.local by
                    // composer.consume, so it follows whatever palette is in effect at that point
                    // of composition. Branches that pass a palette style end with 131070, and
                    // branches that pass a null style end with 262142.
                    TextKt.Text("Edit Tiles…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Palette) composer3.consume(TextPalette.local)).secondaryStyle, composer3, 6, 0, 131070);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            // Kinds 3 to 7 are text-button labels with no explicit style. Kinds 4 and 7 render the
            // same "Undo" text with identical arguments.
            case 3:
                ButtonScope scope2 = (ButtonScope) obj;
                Composer composer4 = (Composer) obj2;
                int changed4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope2, "$this$TextButton");
                if (composer4.shouldExecute(changed4 & 1, (changed4 & 17) != 16)) {
                    TextKt.Text("Switch to floor support", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                ButtonScope scope3 = (ButtonScope) obj;
                Composer composer5 = (Composer) obj2;
                int changed5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope3, "$this$TextButton");
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 17) != 16)) {
                    TextKt.Text("Undo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                ButtonScope scope4 = (ButtonScope) obj;
                Composer composer6 = (Composer) obj2;
                int changed6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope4, "$this$TextButton");
                if (composer6.shouldExecute(changed6 & 1, (changed6 & 17) != 16)) {
                    TextKt.Text("Switch to hanging", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                ButtonScope scope5 = (ButtonScope) obj;
                Composer composer7 = (Composer) obj2;
                int changed7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope5, "$this$TextButton");
                if (composer7.shouldExecute(changed7 & 1, (changed7 & 17) != 16)) {
                    TextKt.Text("Keep on the floor, add support", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                ButtonScope scope6 = (ButtonScope) obj;
                Composer composer8 = (Composer) obj2;
                int changed8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope6, "$this$TextButton");
                if (composer8.shouldExecute(changed8 & 1, (changed8 & 17) != 16)) {
                    TextKt.Text("Undo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            // Kind 8 is an outlined-button label styled with secondaryStyle, like kind 2. Kind 9,
            // which follows, has the same text without the ellipsis and with a null style.
            case 8:
                ButtonScope scope7 = (ButtonScope) obj;
                Composer composer9 = (Composer) obj2;
                int changed9 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope7, "$this$OutlinedButton");
                if (composer9.shouldExecute(changed9 & 1, (changed9 & 17) != 16)) {
                    TextKt.Text("Reset Screen…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Palette) composer9.consume(TextPalette.local)).secondaryStyle, composer9, 6, 0, 131070);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 9:
                ButtonScope scope8 = (ButtonScope) obj;
                Composer composer10 = (Composer) obj2;
                int changed10 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope8, "$this$TextButton");
                if (composer10.shouldExecute(changed10 & 1, (changed10 & 17) != 16)) {
                    TextKt.Text("Reset Screen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            // "Cancel" is produced by kinds 10, 12, 18 and 20. Each of these is a text-button
            // label with a null style and the same arguments.
            case 10:
                ButtonScope scope9 = (ButtonScope) obj;
                Composer composer11 = (Composer) obj2;
                int changed11 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope9, "$this$TextButton");
                if (composer11.shouldExecute(changed11 & 1, (changed11 & 17) != 16)) {
                    TextKt.Text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            case 11:
                ButtonScope scope10 = (ButtonScope) obj;
                Composer composer12 = (Composer) obj2;
                int changed12 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope10, "$this$TextButton");
                if (composer12.shouldExecute(changed12 & 1, (changed12 & 17) != 16)) {
                    // Kind 11 is the only branch that reads emphasisStyle from the palette. Like
                    // the secondaryStyle branches, it ends with 131070 rather than 262142.
                    TextKt.Text("Switch this screen to floor support", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Palette) composer12.consume(TextPalette.local)).emphasisStyle, composer12, 6, 0, 131070);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            case 12:
                ButtonScope scope11 = (ButtonScope) obj;
                Composer composer13 = (Composer) obj2;
                int changed13 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope11, "$this$TextButton");
                if (composer13.shouldExecute(changed13 & 1, (changed13 & 17) != 16)) {
                    TextKt.Text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            // Kinds 13 and 25 both render "Done" for a Button receiver with identical arguments.
            case 13:
                ButtonScope scope12 = (ButtonScope) obj;
                Composer composer14 = (Composer) obj2;
                int changed14 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope12, "$this$Button");
                if (composer14.shouldExecute(changed14 & 1, (changed14 & 17) != 16)) {
                    TextKt.Text("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            case 14:
                Swatch swatch = (Swatch) obj;
                Composer composer15 = (Composer) obj2;
                int changed15 = ((Number) obj3).intValue();
                // Kind 14 decides bits 4 and 2 with composer.changed(swatch) rather than
                // changedInstance. It then uses the same 19/18 rule as kinds 0 and 1: a swatch
                // reported unchanged under changed 16 gives 18, and the branch skips.
                if ((changed15 & 6) == 0) {
                    changed15 |= composer15.changed(swatch) ? 4 : 2;
                }
                if (composer15.shouldExecute(changed15 & 1, (changed15 & 19) != 18)) {
                    // Padded full-width strip filled with the swatch colour
                    Spacers.spacer(Backgrounds.background(Defaults.height(Defaults.fillFraction(Padding.symmetric(Fill.base, 0.0F, Dimens.itemPadding, 1), 1.0F), Dimens.itemHeight), swatch.color, Shapes.rectangle), composer15, 0);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 15:
                // Measures the child with a horizontal gap on both sides
                MeasureContext measureContext = (MeasureContext) obj;
                LayoutChild child = (LayoutChild) obj2;
                SizeLimits limits = (SizeLimits) obj3;
                // The horizontal gap is converted to whole pixels by the context. The child is
                // then measured with the limits adjusted by SizeUtils.offset, using twice that gap
                // on the horizontal axis and 0 on the vertical axis.
                int gap = measureContext.toPx(Gaps.horizontal);
                long packed = limits.value;
                int doubleGap = gap * 2;
                MeasuredItem item = child.measure(SizeUtils.offset(doubleGap, 0, packed));
                int height = item.height;
                // The reported width drops both gaps and the height is the child's own. Example:
                // gap 8 px gives doubleGap 16, so a child measured 116 by 40 yields a 100 by 40
                // layout. GapPlacement receives the gap, the value 1 and the measured item, and
                // places the item with them.
                return measureContext.layout(item.width - doubleGap, height, EmptyMap.INSTANCE, new GapPlacement(gap, 1, item));
            case 16:
                // Measures the child with a vertical gap on both sides
                MeasureContext measureContext2 = (MeasureContext) obj;
                LayoutChild child2 = (LayoutChild) obj2;
                SizeLimits limits2 = (SizeLimits) obj3;
                // Kind 16 mirrors kind 15 on the vertical axis. The offset is applied as (0,
                // doubleGap2), the height loses both gaps, the width is kept and GapPlacement
                // receives 0 instead of 1. Example: gap 4 px and a child measured 60 by 48 give a
                // 60 by 40 layout.
                int gap2 = measureContext2.toPx(Gaps.vertical);
                long packed2 = limits2.value;
                int doubleGap2 = gap2 * 2;
                MeasuredItem item2 = child2.measure(SizeUtils.offset(0, doubleGap2, packed2));
                int height2 = item2.height - doubleGap2;
                return measureContext2.layout(item2.width, height2, EmptyMap.INSTANCE, new GapPlacement(gap2, 0, item2));
            // Kind 17 is a text-button label styled with secondaryStyle. Kind 19 shows the same
            // word with an ellipsis on a Button receiver, with a null style.
            case 17:
                ButtonScope scope13 = (ButtonScope) obj;
                Composer composer16 = (Composer) obj2;
                int changed16 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope13, "$this$TextButton");
                if (composer16.shouldExecute(changed16 & 1, (changed16 & 17) != 16)) {
                    TextKt.Text("Apply", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Palette) composer16.consume(TextPalette.local)).secondaryStyle, composer16, 6, 0, 131070);
                    break;
                } else {
                    composer16.skipToGroupEnd();
                    break;
                }
            case 18:
                ButtonScope scope14 = (ButtonScope) obj;
                Composer composer17 = (Composer) obj2;
                int changed17 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope14, "$this$TextButton");
                if (composer17.shouldExecute(changed17 & 1, (changed17 & 17) != 16)) {
                    TextKt.Text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            case 19:
                ButtonScope scope15 = (ButtonScope) obj;
                Composer composer18 = (Composer) obj2;
                int changed18 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope15, "$this$Button");
                if (composer18.shouldExecute(changed18 & 1, (changed18 & 17) != 16)) {
                    TextKt.Text("Apply…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            case 20:
                ButtonScope scope16 = (ButtonScope) obj;
                Composer composer19 = (Composer) obj2;
                int changed19 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope16, "$this$TextButton");
                if (composer19.shouldExecute(changed19 & 1, (changed19 & 17) != 16)) {
                    TextKt.Text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 262142);
                    break;
                } else {
                    composer19.skipToGroupEnd();
                    break;
                }
            // Kinds 21 to 23 are add labels for three receivers: kind 21 is outlined, kind 22 is a
            // Button and kind 23 is a text button. All three use a null style.
            case 21:
                ButtonScope scope17 = (ButtonScope) obj;
                Composer composer20 = (Composer) obj2;
                int changed20 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope17, "$this$OutlinedButton");
                if (composer20.shouldExecute(changed20 & 1, (changed20 & 17) != 16)) {
                    TextKt.Text("+ Add Item", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            case 22:
                ButtonScope scope18 = (ButtonScope) obj;
                Composer composer21 = (Composer) obj2;
                int changed21 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope18, "$this$Button");
                if (composer21.shouldExecute(changed21 & 1, (changed21 & 17) != 16)) {
                    TextKt.Text("From Inventory", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
            case 23:
                ButtonScope scope19 = (ButtonScope) obj;
                Composer composer22 = (Composer) obj2;
                int changed22 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope19, "$this$TextButton");
                if (composer22.shouldExecute(changed22 & 1, (changed22 & 17) != 16)) {
                    TextKt.Text("+ Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                    break;
                } else {
                    composer22.skipToGroupEnd();
                    break;
                }
            case 24:
                ButtonScope scope20 = (ButtonScope) obj;
                Composer composer23 = (Composer) obj2;
                int changed23 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope20, "$this$TextButton");
                if (composer23.shouldExecute(changed23 & 1, (changed23 & 17) != 16)) {
                    // This is the only label that sets a colour, GearScreensKt.accentColor, as the
                    // third argument. Together with it, the flags argument is 390 instead of 6 and
                    // the last argument is 262138 instead of 262142.
                    TextKt.Text("↺ Reset to calculated", null, GearScreensKt.accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 390, 0, 262138);
                    break;
                } else {
                    composer23.skipToGroupEnd();
                    break;
                }
            case 25:
                ButtonScope scope21 = (ButtonScope) obj;
                Composer composer24 = (Composer) obj2;
                int changed24 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope21, "$this$Button");
                if (composer24.shouldExecute(changed24 & 1, (changed24 & 17) != 16)) {
                    TextKt.Text("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                    break;
                } else {
                    composer24.skipToGroupEnd();
                    break;
                }
            // Kinds 26 and 27 render "−" and "+" outlined-button labels. The default branch
            // repeats kind 26 exactly, so kind 26 and every unlisted kind produce the same button
            // content.
            case 26:
                ButtonScope scope22 = (ButtonScope) obj;
                Composer composer25 = (Composer) obj2;
                int changed25 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope22, "$this$OutlinedButton");
                if (composer25.shouldExecute(changed25 & 1, (changed25 & 17) != 16)) {
                    TextKt.Text("−", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                    break;
                } else {
                    composer25.skipToGroupEnd();
                    break;
                }
            case 27:
                ButtonScope scope23 = (ButtonScope) obj;
                Composer composer26 = (Composer) obj2;
                int changed26 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope23, "$this$OutlinedButton");
                if (composer26.shouldExecute(changed26 & 1, (changed26 & 17) != 16)) {
                    TextKt.Text("+", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                    break;
                } else {
                    composer26.skipToGroupEnd();
                    break;
                }
            case 28:
                ButtonScope scope24 = (ButtonScope) obj;
                Composer composer27 = (Composer) obj2;
                int changed27 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope24, "$this$Button");
                if (composer27.shouldExecute(changed27 & 1, (changed27 & 17) != 16)) {
                    TextKt.Text("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                    break;
                } else {
                    composer27.skipToGroupEnd();
                    break;
                }
            default:
                ButtonScope scope25 = (ButtonScope) obj;
                Composer composer28 = (Composer) obj2;
                int changed28 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope25, "$this$OutlinedButton");
                if (composer28.shouldExecute(changed28 & 1, (changed28 & 17) != 16)) {
                    TextKt.Text("−", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 262142);
                    break;
                } else {
                    composer28.skipToGroupEnd();
                    break;
                }
        }
        // Every branch except 15 and 16 reaches this line, because those two return their layout
        // from inside the switch. The composable branches produce no value of their own beyond
        // what they emit into the composer.
        return Unit.INSTANCE;
    }
}
