/*
 * Maps free-text inventory category labels to ItemCategory values and exposes the ItemCategory
 * serializer.
 */
package app.models;

import java.util.Locale;

import e6.Intrinsics;
import o5.Lazy;
import y6.KSerializer;

public final class ItemCategoryCompanion {
   public static ItemCategory parseCategory(String inventoryCategory) {
      Intrinsics.checkNotNullParameter(inventoryCategory, "inventoryCategory");
      // The label goes through m6.i_2.O0 and is then lowercased with Locale.ROOT, so letter case
      // never affects matching under any device locale.
      String trimmed = m6.i_2.O0(inventoryCategory).toString();
      Locale locale = Locale.ROOT;
      String lowered = trimmed.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
      // Several spellings share a result. "accessory" and "accessories" give ACCESSORIES.
      // "rigging", "rigging hardware", "rigging-hardware" and the en dash form give
      // RIGGING_HARDWARE. "power & data" gives POWER, and "control & networking" gives CONTROL.
      // Anything unmatched, such as "lighting", falls through to ADDITIONS.
      switch (lowered) {
         case "accessory":
            return ItemCategory.ACCESSORIES;
         case "power":
            return ItemCategory.POWER;
         case "rigging hardware":
            return ItemCategory.RIGGING_HARDWARE;
         case "accessories":
            return ItemCategory.ACCESSORIES;
         case "signal":
            return ItemCategory.SIGNAL;
         case "rigging-hanging":
            return ItemCategory.RIGGING_HANGING;
         case "fixtures":
            return ItemCategory.FIXTURES;
         case "control & networking":
            return ItemCategory.CONTROL;
         case "special fixtures":
            return ItemCategory.SPECIAL_FIXTURES;
         case "power & data":
            return ItemCategory.POWER;
         case "rigging":
            return ItemCategory.RIGGING_HARDWARE;
         case "rigging-floor":
            return ItemCategory.RIGGING_FLOOR;
         case "rigging-hardware":
            return ItemCategory.RIGGING_HARDWARE;
         case "rigging hanging":
            return ItemCategory.RIGGING_HANGING;
         case "rigging floor":
            return ItemCategory.RIGGING_FLOOR;
         case "rigging \u2013 hardware":
            return ItemCategory.RIGGING_HARDWARE;
         case "rigging \u2013 hanging":
            return ItemCategory.RIGGING_HANGING;
         case "rigging \u2013 floor":
            return ItemCategory.RIGGING_FLOOR;
         case "control":
            return ItemCategory.CONTROL;
         default:
            return ItemCategory.ADDITIONS;
      }
   }

   /**
    * Unwraps ItemCategory's delegate as a Lazy to return its serializer.
    */
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ItemCategory.$cachedSerializer$delegate).getValue();
   }
}
