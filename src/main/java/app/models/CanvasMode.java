/*
 * Two canvas modes, PHYSICAL_LAYOUT and REMAPPED_CANVAS; the static block fills the serializer
 * delegate once at class load, and CanvasModeCompanion reads it.
 */
package app.models;

import app.status.SerializerProvider;
import o5.LazyThreadSafetyMode;

public enum CanvasMode {
   PHYSICAL_LAYOUT,
   REMAPPED_CANVAS;

   public static final CanvasModeCompanion Companion = new CanvasModeCompanion();
   // Lazily created serializer, read through the companion
   public static final Object $cachedSerializer$delegate;

   static {
      SerializerProvider provider = new SerializerProvider(4);
      $cachedSerializer$delegate = o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, provider);
   }
}
