/*
 * Performs one of three drawing jobs, picked by which constructor set the kind field. Kind 0 draws
 * a layer from remote service state: a base pass, an optional tiled-bitmap texture over the padded
 * bounds, then every draw item. Kind 1 draws the holder's content and then one filled rect at an
 * offset position. Kind 2 fills a float array with per-character selection rectangles for one text
 * paragraph. It shares an array cursor and a vertical offset cell across calls, so successive
 * calls over consecutive paragraphs append and stack their results.
 */
package app.draw;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;

import app.check.Checks;
import app.collection.ItemCategory;
import app.core.NoValue;
import app.device.DeviceState;
import app.device.PositionCalc;
import app.drawing.DrawingScope;
import app.drawing.LayerState;
import app.function.Callback1;
import app.graphics.DrawParams;
import app.graphics.FillStyle;
import app.graphics.PooledPaint;
import app.graphics.path.RectFactory;
import app.lang.ArrayCursor;
import app.lang.FloatCell;
import app.lang.NullChecks;
import app.lang.PaintSource;
import app.layout.OffsetMath;
import app.layout.SizeUtils;
import app.layout.Vec2;
import app.node.LayerContainer;
import app.scene.DpHelper;
import app.support.ClipDelegate;
import app.support.KeyHandlerChain;
import app.text.PackedRange;
import app.text.TextBlock;
import app.text.TextDrawer;
import app.text.TextInfo;
import app.text.platform.TextLayoutHelper;

import java.util.Iterator;
import java.util.List;

public final class DrawOperation implements Callback1 {
   /**
    * Selects the branch in apply: 0 for layer drawing, 1 for the offset rect, and 2 or any other
    * value for text rectangles. The other four fields are reused per kind with different types,
    * and apply casts them back to match.
    */
   public final int kind;
   public final Object target;
   public final long size;
   public final Object source;
   public final Object context;

   /**
    * Layer drawing: size packs horizontal padding in its high 32 bits and vertical padding in its
    * low 32 bits, and paint holds the texture scale.
    */
   public DrawOperation(long size, FloatCell paint, FetchValueContinuation state, Context context) {
      this.kind = 0;
      this.size = size;
      this.target = paint;
      this.source = state;
      this.context = context;
   }

   /**
    * Text rectangles: offset is a packed selection range and array receives four floats per
    * character. paint is the write index into array and cursor is the running vertical offset;
    * apply updates both cells.
    */
   public DrawOperation(long offset, float[] array, ArrayCursor paint, FloatCell cursor) {
      this.kind = 2;
      this.size = offset;
      this.source = array;
      this.context = paint;
      this.target = cursor;
   }

   /**
    * Offset rect: pos is the translation, paintSource supplies the fill style and params the draw
    * parameters.
    */
   public DrawOperation(Vec2 pos, PaintSource paintSource, long uuid, DrawParams params) {
      this.kind = 1;
      this.target = pos;
      this.source = paintSource;
      this.size = uuid;
      this.context = params;
   }

   @Override
   public final Object apply(Object info) {
      int operation = this.kind;
      NoValue unit;
      Object target = this.target;
      Object context = this.context;
      Object source = this.source;
      switch(operation) {
      case 0: {
         FloatCell paint = (FloatCell) target;
         FetchValueContinuation state = (FetchValueContinuation) source;
         Context context2 = (Context) context;
         DrawingScope surface = (DrawingScope) info;
         NullChecks.checkNotNull(surface, "$this$record");
         long size = this.size;
         // clipOffset is the packed padding with a fixed mask applied; it is used for the base
         // pass and as the translation before the texture and item passes.
         long clipOffset = size ^ -9223372034707292160L;
         long surfaceSize = surface.getSize();
         long clippedSize = SizeUtils.scale(paint.value, surfaceSize);
         RemoteService service = state.service;
         Object defaults = DrawStateUtils.defaults;
         boolean clip = service.mask != null;
         // The base pass uses the surface size scaled by paint.value, and clipping is on only when
         // the service carries a mask.
         ExportHelpers.drawBase(surface, clipOffset, clippedSize, clip, new ClipDelegate(16, state));
         long layerSize = surface.getSize();
         // Negative paddings are clamped to zero, and each counts on both sides. Example: padding
         // x=4, y=3 over a 100x50 layer gives totalSize 108x56, with the width packed into the
         // high bits.
         float paddingX = Math.max(Float.intBitsToFloat((int) (size >> 32)), 0.0F);
         float paddingY = Math.max(Float.intBitsToFloat((int) (size & 4294967295L)), 0.0F) * 2;
         float layerWidth = Float.intBitsToFloat((int) (layerSize >> 32));
         float layerHeight = Float.intBitsToFloat((int) (layerSize & 4294967295L));
         float totalWidth = paddingX * 2 + layerWidth;
         float totalHeight = paddingY + layerHeight;
         long totalSize = Float.floatToRawIntBits(totalHeight) & 4294967295L
               | (long) Float.floatToRawIntBits(totalWidth) << 32;
         // The texture is drawn only for a positive value, which also becomes the paint alpha
         // after clamping to 0..1.
         float angle = DrawStateUtils.textureAlpha(service);
         if (angle > 0) {
            // translate only when both packed coordinates are finite and the offset is not zero
            if (((clipOffset & 9187343241974906880L ^ 9187343241974906880L)
                  - 4294967297L & -9223372034707292160L) == 0L && !OffsetMath.equalsPacked(clipOffset, 0L)) {
               float sx = Float.intBitsToFloat((int) (clipOffset >> 32));
               float sy = Float.intBitsToFloat((int) (clipOffset & 4294967295L));
               ((DeviceState) surface.getDrawContext().transform).translate(sx, sy);
               // The finally block undoes the translation even if drawing throws, so later draws
               // on this surface are not shifted.
               try {
                  KeyHandlerChain emitter = MetaStateUtils.paintPool;
                  KeyHandlerChain currentEmitter = emitter;
                  // The paint comes from a shared pool; it is reset afterwards and returned only
                  // while the pool holds fewer than three, otherwise it is dropped.
                  PooledPaint tintPaint = MetaStateUtils.acquirePaint(currentEmitter);
                  try {
                     tintPaint.setAntiAlias(true);
                     float alpha = DpHelper.clamp(angle, 0.0F, 1.0F);
                     tintPaint.setAlpha(alpha);

                     Shader.TileMode tileModeX = Shader.TileMode.REPEAT;
                     BitmapShader shader = new BitmapShader(TileBitmaps.tileBitmap(context2), tileModeX, tileModeX);

                     float currentScale = paint.value;
                     // A scale that is zero, negative or NaN falls back to 1, which also keeps the
                     // division below finite.
                     if (!(currentScale > 0.0F)) {
                        currentScale = 1.0F;
                     }
                     // The shader is scaled by the inverse so tiles keep a constant on-screen
                     // size; for example, scale 2 gives 0.5. Scales within 0.001 of 1 skip the
                     // matrix.
                     if (Math.abs(currentScale - 1.0F) >= 0.001F) {
                        Matrix m = new Matrix();
                        float s = 1.0F / currentScale;
                        m.setScale(s, s);
                        shader.setLocalMatrix(m);
                     }
                     tintPaint.setShader(shader);
                     tintPaint.setBlendMode(9);
                     // The rect starts at the origin of the translated space and covers the padded
                     // totalSize.
                     surface.getDrawContext().getCanvas().drawRect(RectFactory.fromOffsetAndSize(0L, totalSize), tintPaint);
                  } finally {
                     tintPaint.androidPaint.reset();
                     ItemCategory currentPool = (ItemCategory) currentEmitter.pool;
                     if (currentPool.count < 3) {
                        currentPool.release(tintPaint);
                     }
                  }
               } finally {
                  ((DeviceState) surface.getDrawContext().transform).translate(-sx, -sy);
               }
            } else {
               // Same texture drawing as above, but without translation when the offset fails the
               // check or is zero.
               KeyHandlerChain emitter = MetaStateUtils.paintPool;
               KeyHandlerChain currentEmitter = emitter;
               PooledPaint tintPaint = MetaStateUtils.acquirePaint(currentEmitter);
               ItemCategory currentPool = (ItemCategory) currentEmitter.pool;
               try {
                  tintPaint.setAntiAlias(true);
                  float alpha = DpHelper.clamp(angle, 0.0F, 1.0F);
                  tintPaint.setAlpha(alpha);

                  Shader.TileMode tileModeX = Shader.TileMode.REPEAT;
                  BitmapShader shader = new BitmapShader(TileBitmaps.tileBitmap(context2), tileModeX, tileModeX);

                  float currentScale = paint.value;
                  if (!(currentScale > 0.0F)) {
                     currentScale = 1.0F;
                  }
                  if (Math.abs(currentScale - 1.0F) >= 0.001F) {
                     Matrix m = new Matrix();
                     float s = 1.0F / currentScale;
                     m.setScale(s, s);
                     shader.setLocalMatrix(m);
                  }
                  tintPaint.setShader(shader);
                  tintPaint.setBlendMode(9);
                  surface.getDrawContext().getCanvas().drawRect(RectFactory.fromOffsetAndSize(0L, totalSize), tintPaint);
               } finally {
                  tintPaint.androidPaint.reset();
                  if (currentPool.count < 3) {
                     currentPool.release(tintPaint);
                  }
               }
            }
         }
         // The same translate check is repeated for the items pass, since the texture pass has
         // already restored the transform.
         if (((clipOffset & 9187343241974906880L ^ 9187343241974906880L)
               - 4294967297L & -9223372034707292160L) == 0L && !OffsetMath.equalsPacked(clipOffset, 0L)) {
            float sx = Float.intBitsToFloat((int) (clipOffset >> 32));
            float sy = Float.intBitsToFloat((int) (clipOffset & 4294967295L));
            ((DeviceState) surface.getDrawContext().transform).translate(sx, sy);
            try {
               Iterable items = (List<DrawItem>) DrawStateUtils.drawItems(service);
               Iterator iterator = items.iterator();
               Iterator iterator2 = iterator;
               while (iterator2.hasNext()) {
                  Object item = iterator2.next();
                  DrawItem drawItem = (DrawItem) item;
                  // Every item gets both the raw packed size and the padded totalSize.
                  ExportHelpers.drawItem(surface, drawItem, service, size, totalSize);
               }
            } finally {
               ((DeviceState) surface.getDrawContext().transform).translate(-sx, -sy);
            }
         } else {
            Iterable items = (List<DrawItem>) DrawStateUtils.drawItems(service);
            Iterator iterator = items.iterator();
            Iterator iterator2 = iterator;
            while (iterator2.hasNext()) {
               Object item = iterator2.next();
               DrawItem drawItem = (DrawItem) item;
               ExportHelpers.drawItem(surface, drawItem, service, size, totalSize);
            }
         }
         unit = NoValue.INSTANCE;
         break;
      }
      case 1: {
         Vec2 pos = (Vec2) target;
         PaintSource paintSource = (PaintSource) source;
         long uuid = this.size;
         DrawParams params = (DrawParams) context;
         LayerContainer holder = (LayerContainer) info;
         // Holder content is drawn first, so the rect lands on top of it.
         holder.drawContent();
         float x = pos.x;
         float y = pos.y;
         LayerState rendererState = holder.state;
         ((DeviceState) rendererState.drawContext.transform).translate(x, y);
         try {
            DrawingScope.drawRectWithDefaults(holder, (FillStyle) paintSource.element, uuid, 0L, 0.0F, params, 0, 890);
         } finally {
            ((DeviceState) rendererState.drawContext.transform).translate(-x, -y);
         }
         unit = NoValue.INSTANCE;
         break;
      }
      default: {
         float[] array = (float[]) source;
         ArrayCursor paint = (ArrayCursor) context;
         FloatCell cursor = (FloatCell) target;
         TextInfo block = (TextInfo) info;
         int paragraphStart = block.startIndex;
         TextBlock attrs = block.paragraph;
         int paragraphEnd = block.endIndex;
         long selection = this.size;
         // Clamps the selection to this paragraph: start is the larger of the two starts and end
         // the smaller of the two ends, and both then become paragraph-local. Example: selection
         // 5..12 over paragraph 0..10 gives 5..10.
         int start = paragraphStart > PackedRange.getStart(selection) ? block.startIndex : PackedRange.getStart(selection);
         int end = paragraphEnd >= PackedRange.getEnd(selection) ? PackedRange.getEnd(selection) : paragraphEnd;
         long charRange = TextDrawer.packRange(block.toLocalIndex(start), block.toLocalIndex(end));
         int arrayStart = paint.value;
         TextLayoutHelper layoutHelper = attrs.layout;
         int startOffset = PackedRange.getStart(charRange);
         int endOffset = PackedRange.getEnd(charRange);
         Layout layout = layoutHelper.layout;
         int textLength = layout.getText().length();
         // Failed checks go through Checks.fail; the range must be non-empty and lie inside the
         // layout text.
         if (startOffset < 0) {
            Checks.fail("startOffset must be > 0");
         }
         if (startOffset >= textLength) {
            Checks.fail("startOffset must be less than text length");
         }
         if (endOffset <= startOffset) {
            Checks.fail("endOffset must be greater than startOffset");
         }
         if (endOffset > textLength) {
            Checks.fail("endOffset must be smaller or equal to text length");
         }
         // Four floats per character (left, top, right, bottom) are written from the array cursor,
         // so a selection of 5 characters needs 20 slots past paint.value.
         int rectCount = endOffset - startOffset;
         int rectCapacity = rectCount * 4;
         int available = array.length;
         int remaining = available - arrayStart;
         if (remaining < rectCapacity) {
            Checks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
         }
         int startLine = layout.getLineForOffset(startOffset);
         // endOffset is exclusive, so the last line is found from the final selected character.
         int endLine = layout.getLineForOffset(endOffset - 1);
         PositionCalc positions = new PositionCalc(layoutHelper);
         int index = arrayStart;
         if (startLine <= endLine) {
            int currentLine = startLine;
            while (true) {
               int lineStartBase = layout.getLineStart(currentLine);
               int lineEnd = layoutHelper.getLineEnd(currentLine);
               // Each line covers only the part of the range that falls inside that line.
               int lineStart = Math.max(startOffset, lineStartBase);
               int lineEndClamped = Math.min(endOffset, lineEnd);
               float top = layoutHelper.getLineTop(currentLine);
               float bottom = layoutHelper.getLineBottom(currentLine);
               boolean paragraphLtr = layout.getParagraphDirection(currentLine) == 1;
               int charOffset = lineStart;
               while (charOffset < lineEndClamped) {
                  float left;
                  float right;
                  boolean rtlChar = layout.isRtlCharAt(charOffset);
                  // For an RTL character the position at charOffset is its right edge, otherwise
                  // its left edge. The last argument is true exactly when the character runs in
                  // the paragraph's direction.
                  if (paragraphLtr && !rtlChar) {
                     left = positions.horizontalPosition(charOffset, false, false, true);
                     right = positions.horizontalPosition(charOffset + 1, true, true, true);
                  } else if (paragraphLtr && rtlChar) {
                     right = positions.horizontalPosition(charOffset, false, false, false);
                     left = positions.horizontalPosition(charOffset + 1, true, true, false);
                  } else if (!paragraphLtr && rtlChar) {
                     right = positions.horizontalPosition(charOffset, false, false, true);
                     left = positions.horizontalPosition(charOffset + 1, true, true, true);
                  } else {
                     left = positions.horizontalPosition(charOffset, false, false, false);
                     right = positions.horizontalPosition(charOffset + 1, true, true, false);
                  }
                  array[index] = left;
                  array[index + 1] = top;
                  array[index + 2] = right;
                  array[index + 3] = bottom;
                  index += 4;
                  charOffset++;
               }
               if (currentLine == endLine) {
                  break;
               }
               currentLine++;
            }
         }
         int rectStart = paint.value;
         int required = PackedRange.getLength(charRange) * 4 + rectStart;
         // A second pass shifts each rectangle's top and bottom by cursor.value, which accumulates
         // paragraph heights across calls.
         for (int rectIndex = paint.value; rectIndex < required; rectIndex += 4) {
            int yTopIndex = rectIndex + 1;
            float yTop = array[yTopIndex];
            float caretWidth = cursor.value;
            array[yTopIndex] = yTop + caretWidth;
            int yBottomIndex = rectIndex + 3;
            float yBottom = array[yBottomIndex];
            float caretWidth2 = cursor.value;
            array[yBottomIndex] = yBottom + caretWidth2;
         }
         // Advances the write index past this paragraph's rectangles and adds the paragraph height
         // to the vertical offset, so the next call appends below. Example: index 0 with 5
         // characters becomes 20.
         paint.value = required;
         float overflow = cursor.value;
         cursor.value = attrs.getHeight() + overflow;
         unit = NoValue.INSTANCE;
         break;
      }
      }
      return unit;
   }
}
