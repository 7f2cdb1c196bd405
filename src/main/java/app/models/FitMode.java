/*
 * Four fit modes, CENTER, FIT, CROP and STRETCH; the static block stores the serializer delegate
 * that FitModeCompanion unwraps on demand.
 */
package app.models;

import o5.LazyThreadSafetyMode;

public enum FitMode {
   CENTER,
   FIT,
   CROP,
   STRETCH;

   public static final FitModeCompanion Companion = new FitModeCompanion();
   // Lazily created serializer, read through the companion
   public static final Object $cachedSerializer$delegate;

   static {
      SerializerFactory factory = new SerializerFactory(12);
      $cachedSerializer$delegate = o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, factory);
   }
}
