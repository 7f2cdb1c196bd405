/*
 * Wraps a list of distros with value equality on that list; the no-arg constructor starts it
 * empty, and childSerializers carries one Lazy slot for that field.
 */
package app.models;

import java.util.List;

import e6.Intrinsics;
import o5.Lazy;
import o5.LazyThreadSafetyMode;
import p5.EmptyList;

public final class PowerWiringData {
   public static final PowerWiringDataCompanion Companion = new PowerWiringDataCompanion();
   public static final Lazy[] childSerializers;
   public List distros;

   public final List getDistros() {
      return this.distros;
   }

   public PowerWiringData() {
      this.distros = EmptyList.INSTANCE;
   }

   // Leaves distros unset
   public PowerWiringData(int marker) {
   }

   @Override
   public final String toString() {
      return "PowerWiringData(distros=" + this.distros + ")";
   }

   @Override
   public final int hashCode() {
      // Delegates to the list, so distros must be assigned first when the object is built with the
      // int constructor.
      return this.distros.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof PowerWiringData)) {
            return false;
         }

         PowerWiringData that = (PowerWiringData)other;
         if (!Intrinsics.areEqual(this.distros, that.distros)) {
            return false;
         }
      }

      return true;
   }

   static {
      SerializerFactory factory = new SerializerFactory(11);
      // The single slot lines up with distros, the only field.
      childSerializers = new Lazy[]{o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, factory)};
   }
}
