/*
 * Runs one placement step or related callback, chosen by kind over three untyped slots and an int
 * value. Kind 0 updates a scroller from the cursor rect and shifts a child by its offset. Kind 1
 * places wrapped rows of items with spacing, and kind 2 places a row's children with per-child or
 * row-wide vertical alignment. Kind 3 records state reads during a derived-state calculation, and
 * any other kind reacts to focus loss. Each constructor decides what lands in first, second and
 * third, and invoke casts them back.
 */
package app.coroutine;

import app.callbacks.Callback1;
import app.collection.ObjectIntMap;
import app.compose.runtime.DerivedState;
import app.compose.runtime.MutableState;
import app.focus.FocusRequester;
import app.focus.FocusState;
import app.layout.Placement;
import app.layout.orientation.Orientation;
import app.layout.row.CrossAxisAlignment;
import app.layout.row.Dp;
import app.layout.row.RowArrangements;
import app.layout.row.RowScope;
import app.layout.row.RowScopeData;
import app.measure.Density;
import app.measure.MeasureScope;
import app.measure.Placeable;
import app.measure.PlacementScope;
import app.compose.IntRef;
import app.snapshot.FocusStateHolder;
import app.text.TextTransform;
import app.theme.LayoutSpacing;
import app.ui.ContentSurface;
import app.units.LayoutDirection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

public final class LayoutPlacementAction implements Callback1 {
   public final int kind;
   public final Object first;
   /**
    * Means something different per kind: the visible width in kind 0, the size handed to arrange
    * in kind 1, the cross-axis size in kind 2, a level subtracted in kind 3, and an argument to
    * the focus-loss handler otherwise.
    */
   public final int value;
   public final Object second;
   public final Object third;

   /**
    * Builds the focus-loss variant, kind 4, which invoke handles in its default branch.
    */
   public LayoutPlacementAction(FocusRequester requester, int value, Callback1 callback, MutableState state) {
      this(requester, callback, state, value, 4);
   }

   public LayoutPlacementAction(Object first, Object second, Object third, int value, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.value = value;
   }

   /**
    * Always kind 1. First holds the rows of placeables, and third holds each row's y position,
    * indexed by row.
    */
   public LayoutPlacementAction(ArrayList rows, MeasureScope scope, int value, ArrayList rowPositions) {
      this.kind = 1;
      float spacing = LayoutSpacing.spacing;
      this.first = rows;
      this.second = scope;
      this.value = value;
      this.third = rowPositions;
   }

   public LayoutPlacementAction(Placeable[] placeables, RowScope rowScope, int value, int[] positions) {
      this(placeables, rowScope, positions, value, 2);
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.kind) {
      case 0: {
         HorizontalScrollModifier modifier = (HorizontalScrollModifier)this.first;
         Density density = (MeasureScope)this.second;
         Placeable placeable = (Placeable)this.third;
         PlacementScope scope = (PlacementScope)o;
         int cursorOffset = modifier.cursorOffset;
         SplitterSpec scroller = modifier.scrollerPosition;
         TextTransform transformedText = modifier.transformedText;
         // The layout result may be absent, in which case null is passed on to the cursor rect
         // calculation.
         LayoutCoordinateMapper mapper = (LayoutCoordinateMapper)modifier.textLayoutResultProvider.invoke();
         Placement cursorRect = TextFieldCore.layoutPlacement(scope, cursorOffset, transformedText, mapper != null ? mapper.result : null, density.getLayoutDirection() == LayoutDirection.Rtl, placeable.width);
         Orientation orientation = Orientation.Horizontal;
         int width = placeable.width;
         scroller.update(orientation, cursorRect, this.value, width);
         // Shifts the child left by the scroll offset, rounded to whole pixels. An offset of 12.6
         // places it at x = -13.
         PlacementScope.placeInRow(scope, placeable, Math.round(-scroller.offset.floatValue()), 0);
         return Unit.INSTANCE;
      }
      case 1: {
         ArrayList rows = (ArrayList)this.first;
         MeasureScope scope = (MeasureScope)this.second;
         float itemSpacing = LayoutSpacing.itemSpacing;
         ArrayList rowPositions = (ArrayList)this.third;
         PlacementScope placementScope = (PlacementScope)o;
         int rowCount = rows.size();

         for(int row = 0; row < rowCount; ++row) {
            List items = (List)rows.get(row);
            int count = items.size();
            int[] sizes = new int[count];

            // every item but the last one also takes the spacing after it
            for(int item = 0; item < count; ++item) {
               // With widths 40, 30 and 20 and a spacing of 8 px, the sizes are 48, 38 and 20.
               sizes[item] = ((Placeable)items.get(item)).width + (item < CollectionsKt.getLastIndex(items) ? scope.toPx(itemSpacing) : 0);
            }

            Dp arrangement = RowArrangements.standard;
            int[] offsets = new int[count];
            LayoutDirection layoutDirection = scope.getLayoutDirection();
            // The arrangement fills offsets with each item's x within value and is given the
            // scope's layout direction.
            arrangement.arrange(scope, this.value, sizes, layoutDirection, offsets);
            int itemCount = items.size();

            for(int item = 0; item < itemCount; ++item) {
               // Every item in a row shares that row's y from rowPositions, so rowPositions needs
               // one entry per row.
               PlacementScope.placeItem(placementScope, (Placeable)items.get(item), offsets[item], ((Number)rowPositions.get(row)).intValue());
            }
         }

         return Unit.INSTANCE;
      }
      case 2: {
         Placeable[] placeables = (Placeable[])this.first;
         RowScope rowScope = (RowScope)this.second;
         int[] positions = (int[])this.third;
         PlacementScope placementScope = (PlacementScope)o;
         int index = 0;

         for(Placeable placeable : placeables) {
            int next = index + 1;
            Object parentData = placeable.getParentData();
            CrossAxisAlignment alignment = null;
            RowScopeData rowData;
            // A child's own cross-axis alignment from RowScopeData wins. Children without one fall
            // back to the row's vertical alignment.
            if (parentData instanceof RowScopeData) {
               rowData = (RowScopeData)parentData;
            } else {
               rowData = null;
            }

            if (rowData != null) {
               alignment = rowData.crossAxisAlignment;
            }

            int crossAxisSize = this.value;
            int offset;
            if (alignment != null) {
               int height = placeable.height;
               // The per-child alignment is always evaluated with left-to-right direction,
               // whatever direction the measure scope uses.
               offset = alignment.alignment.align(height, crossAxisSize, LayoutDirection.Ltr);
            } else {
               offset = rowScope.verticalAlignment.align(placeable.height, crossAxisSize);
            }

            PlacementScope.placeItem(placementScope, placeable, positions[index], offset);
            index = next;
         }

         return Unit.INSTANCE;
      }
      case 3: {
         DerivedState derivedState = (DerivedState)this.first;
         IntRef nestedLevel = (IntRef)this.second;
         ObjectIntMap dependencies = (ObjectIntMap)this.third;
         // Reading the state that is being derived is rejected with IllegalStateException before
         // anything is recorded.
         if (o == derivedState) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
         }

         if (o instanceof FocusStateHolder) {
            // Only FocusStateHolder reads are recorded, each with the smallest level seen so far
            // for that object. A first read compares against Integer.MAX_VALUE, so it stores the
            // level itself: element 5 and value 2 store 3.
            int level = nestedLevel.element - this.value;
            int found = dependencies.indexOf(o);
            dependencies.set(Math.min(level, found >= 0 ? dependencies.values[found] : Integer.MAX_VALUE), o);
         }

         return Unit.INSTANCE;
      }
      default: {
         FocusRequester requester = (FocusRequester)this.first;
         Callback1 callback = (Callback1)this.second;
         MutableState state = (MutableState)this.third;
         FocusState focusState = (FocusState)o;
         // Nothing happens while focused; only a state that is not focused reaches the handler.
         if (!focusState.isFocused()) {
            ContentSurface.handleFocusLost(requester, this.value, callback, state);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
