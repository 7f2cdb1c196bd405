/*
 * Measures one child that may be wider than its slot. Content that does not fit is measured
 * without a width limit, and the reported width is clipped to the incoming maximum. Placement is
 * handed to a kind 0 LayoutPlacementAction, which updates the scroller and shifts the child by its
 * offset. The four fields are both the inputs of that placement and the whole basis of equals,
 * hashCode and toString.
 */
package app.coroutine;

import app.callbacks.ActionCallback;
import app.lines.PlacementAlignment;
import app.measure.Measurable;
import app.measure.MeasurePolicy;
import app.measure.MeasureResult;
import app.measure.MeasureScope;
import app.measure.Placeable;
import app.text.HashHelper;
import app.text.TextTransform;
import app.units.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HorizontalScrollModifier implements MeasurePolicy {
   public final SplitterSpec scrollerPosition;
   public final int cursorOffset;
   public final TextTransform transformedText;
   public final ActionCallback textLayoutResultProvider;

   public HorizontalScrollModifier(SplitterSpec scrollerPosition, int cursorOffset, TextTransform transformedText, ActionCallback textLayoutResultProvider) {
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      long original;
      // Compares the child's widest natural width at the allowed height with the allowed width.
      // Content that fits keeps the original constraints unchanged.
      if (measurable.maxIntrinsicWidth(SizeUtils.maxHeight(constraints)) < SizeUtils.maxWidth(constraints)) {
         original = constraints;
      } else {
         original = constraints;
         // content is wider than allowed: measure it with unbounded width
         constraints = SizeUtils.copy(original, 0, Integer.MAX_VALUE, 0, 0, 13);
      }

      Placeable placeable = measurable.measure(constraints);
      // Clips the layout to the allowed width. Content of 500 px under a 300 px maximum reports
      // 300, and the remaining 200 px are reached through the scroll offset during placement.
      int width = Math.min(placeable.width, SizeUtils.maxWidth(original));
      int height = placeable.height;
      // The clipped width becomes the placement's value, which it passes to the scroller together
      // with the child's full width.
      LayoutPlacementAction placement = new LayoutPlacementAction(this, scope, placeable, width, 0);
      return scope.layout(width, height, PlacementAlignment.DEFAULT, placement);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean sameType = other instanceof HorizontalScrollModifier;
         boolean result = false;
         if (!sameType) {
            return false;
         } else {
            HorizontalScrollModifier modifier = (HorizontalScrollModifier)other;
            // Fields are compared with areEqual, which accepts null on either side.
            if (!Intrinsics.areEqual(this.scrollerPosition, modifier.scrollerPosition)) {
               return false;
            } else if (this.cursorOffset != modifier.cursorOffset) {
               return false;
            } else if (!Intrinsics.areEqual(this.transformedText, modifier.transformedText)) {
               return false;
            } else if (!Intrinsics.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider)) {
               return false;
            } else {
               result = true;
               return result;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the same four fields that equals compares, so equal instances hash alike. Each of
      // the three object fields is dereferenced here, so all three must be non-null.
      int hash = this.scrollerPosition.hashCode() * 31;
      int combined = HashHelper.combine(this.cursorOffset, hash, 31);
      int hash1 = (this.transformedText.hashCode() + combined) * 31;
      return this.textLayoutResultProvider.hashCode() + hash1;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HorizontalScrollLayoutModifier(scrollerPosition=");
      builder.append(this.scrollerPosition);
      builder.append(", cursorOffset=");
      builder.append(this.cursorOffset);
      builder.append(", transformedText=");
      builder.append(this.transformedText);
      builder.append(", textLayoutResultProvider=");
      builder.append(this.textLayoutResultProvider);
      builder.append(")");
      return builder.toString();
   }
}
