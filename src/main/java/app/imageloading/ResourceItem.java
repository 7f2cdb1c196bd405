/*
 * Value key combining language, region, theme and density qualifiers. Two items are equal only
 * when all four parts match, and hashCode mixes all four.
 */
package app.imageloading;

import a3.s_2;

public final class ResourceItem {
   public final LanguageQualifier language;
   public final RegionQualifier region;
   public final Theme theme;
   public final Density density;

   public ResourceItem(LanguageQualifier language, RegionQualifier region, Theme theme, Density density) {
      this.language = language;
      this.region = region;
      this.theme = theme;
      this.density = density;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other != null && ResourceItem.class == other.getClass()) {
         ResourceItem item = (ResourceItem)other;
         // Qualifiers are compared with j_2.b on their objects; theme and density are compared
         // with ==, that is, by identity.
         if(!e6.j_2.b(this.language, item.language)) {
            return false;
         }

         if(!e6.j_2.b(this.region, item.region)) {
            return false;
         }

         if(this.theme != item.theme) {
            return false;
         }

         return this.density == item.density;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // All four fields must be non-null for this to work. The region is passed into s_2.f as its
      // raw string, not as its RegionQualifier hash.
      return this.density.hashCode() + (this.theme.hashCode() + s_2.f(31 * this.language.hashCode(), 31, this.region.region)) * 31;
   }
}
