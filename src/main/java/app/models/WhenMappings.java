/*
 * Builds tables that turn an enum constant's ordinal into a small case number, one table per enum,
 * each sized by its values() count. Slots that are not set stay 0, a value no case number uses.
 * Each store has its own NoSuchFieldError handler, so one failing store leaves the others in
 * place.
 */
package app.models;

public abstract class WhenMappings {
   public static final int[] $SwitchMap$app$models$ProductModel;

   static {
      int[] productModelMap = new int[ProductModel.values().length];
      try {
         // Storing slots 32 and 33 needs ProductModel to have at least 34 constants; an index
         // error is not caught by these handlers.
         productModelMap[32] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ProductModelCompanion companion = ProductModel.Companion;
         productModelMap[33] = 2;
      } catch (NoSuchFieldError e) {
      }

      int[] mountTypeMap = new int[MountType.values().length];
      try {
         mountTypeMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      // The published field holds the ProductModel table. Slots 32 and 33 map to cases 1 and 2.
      $SwitchMap$app$models$ProductModel = productModelMap;
      int[] wiringModeMap = new int[WiringMode.values().length];
      try {
         wiringModeMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         WiringModeCompanion companion = WiringMode.Companion;
         wiringModeMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      int[] distroTypeMap = new int[DistroType.values().length];
      try {
         distroTypeMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         DistroTypeCompanion companion = DistroType.Companion;
         distroTypeMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         DistroTypeCompanion companion = DistroType.Companion;
         distroTypeMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         DistroTypeCompanion companion = DistroType.Companion;
         distroTypeMap[3] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
