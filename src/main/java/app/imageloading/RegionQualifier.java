/*
 * Value type wrapping a region string, with equality, hashing and a readable string form based
 * only on that string.
 */
package app.imageloading;

import e6.j_2;

public final class RegionQualifier {
   public final String region;

   public RegionQualifier(String region) {
      // The j_2.f check runs with the parameter name before the field is set; hashCode
      // dereferences region, so it must not be null.
      j_2.f(region, "region");
      this.region = region;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         // An exact class comparison, not instanceof, so only another RegionQualifier with an
         // equal region string matches.
         if(other != null && RegionQualifier.class == other.getClass()) {
            if(!j_2.b(this.region, ((RegionQualifier)other).region)) {
               return false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.region.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RegionQualifier(region='");
      builder.append(this.region);
      builder.append("')");
      return builder.toString();
   }
}
