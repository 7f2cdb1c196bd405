/*
 * Holds one gear entry: id, name and category, calculated and spare counts, cases, notes, weight
 * and ballast, plus a manual addition id, a kit name and substitutes. The counts, insertionOrder,
 * shortBy, manualAdditionID and substitutes are mutable, and the rest are fixed at construction.
 * The short constructor and copy$default each take a bit mask that picks defaults or source values
 * for arguments, and both end in the full constructor. Equality and hashing cover all sixteen
 * fields, so two items with different ids never compare equal.
 */
package app.models;

import java.util.List;
import java.util.UUID;

import e6.Intrinsics;
import p5.EmptyList;

public final class GearItem {
   public final UUID id;
   public final String name;
   public final ItemCategory category;
   /**
    * These counts are mutable; changing one after the item is placed in a hashed collection
    * changes its hash, so the item must be removed and re-added.
    */
   public int calculated;
   public int spare;
   public int casesNeeded;
   public final String notes;
   public final double weightLbs;
   public UUID manualAdditionID;
   public int insertionOrder;
   public final String userNote;
   public final String key;
   public final String kitOf;
   public int shortBy;
   public List substitutes;
   public final double ballastLbs;

   public final String getName() {
      return this.name;
   }

   public final ItemCategory getCategory() {
      return this.category;
   }

   public final int getCalculated() {
      return this.calculated;
   }

   public final int getSpare() {
      return this.spare;
   }

   /**
    * insertionOrder takes part in equals and hashCode, so setting it alters both.
    */
   public final void setInsertionOrder(int insertionOrder) {
      this.insertionOrder = insertionOrder;
   }

   /**
    * Rejects a null name, category, notes, userNote or key; id, manualAdditionID, kitOf and
    * substitutes are taken as given, though hashCode needs id and substitutes to be non-null.
    */
   public GearItem(UUID id, String name, ItemCategory category, int calculated, int spare, int casesNeeded, String notes, double weightLbs, UUID manualAdditionID, int insertionOrder, String userNote, String key, String kitOf, int shortBy, List substitutes, double ballastLbs) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(category, "category");
      Intrinsics.checkNotNullParameter(notes, "notes");
      Intrinsics.checkNotNullParameter(userNote, "userNote");
      Intrinsics.checkNotNullParameter(key, "key");
      this.id = id;
      this.name = name;
      this.category = category;
      this.calculated = calculated;
      this.spare = spare;
      this.casesNeeded = casesNeeded;
      this.notes = notes;
      this.weightLbs = weightLbs;
      this.manualAdditionID = manualAdditionID;
      this.insertionOrder = insertionOrder;
      this.userNote = userNote;
      this.key = key;
      this.kitOf = kitOf;
      this.shortBy = shortBy;
      this.substitutes = substitutes;
      this.ballastLbs = ballastLbs;
   }

   // Bits in mask select defaults for the optional arguments
   public GearItem(String name, ItemCategory category, int calculated, int spare, int casesNeeded, String notes, UUID manualAdditionID, String userNote, String key, String kitOf, int mask) {
      // Each call gets a fresh random id and starts weight, ballast, insertionOrder and shortBy at
      // zero with no substitutes. Bit 256 clears manualAdditionID, 1024 blanks userNote, 2048
      // reuses name as key and 4096 clears kitOf. With mask 7424 (all four bits) only name,
      // category, counts, cases and notes come from the caller. The null checks run after these
      // defaults, so a null userNote or key passes when its bit is set.
      this(UUID.randomUUID(), name, category, calculated, spare, casesNeeded, notes, 0.0, (mask & 256) != 0 ? null : manualAdditionID, 0, (mask & 1024) != 0 ? "" : userNote, (mask & 2048) != 0 ? name : key, (mask & 4096) != 0 ? null : kitOf, 0, EmptyList.INSTANCE, 0.0);
   }

   public final int getTotalQuantity() {
      // Sum of the calculated and spare counts; for example, 12 calculated plus 2 spare gives 14.
      return this.calculated + this.spare;
   }

   // Bits in mask select which arguments are taken from source instead
   public static GearItem copy$default(GearItem source, String name, int calculated, int spare, int casesNeeded, String notes, double weightLbs, String userNote, double ballastLbs, int mask) {
      // The copy always keeps source's id, category, manualAdditionID, insertionOrder, key, kitOf,
      // shortBy and substitutes; the list is passed on by reference, so both items share it.
      UUID id = source.id;
      // Mask bits: 2 name, 8 calculated, 16 spare, 32 casesNeeded, 64 notes, 128 weightLbs, 1024
      // userNote, 32768 ballastLbs. Changing only calculated means passing the new count with mask
      // 34034, which has every other bit set.
      if ((mask & 2) != 0) {
         name = source.name;
      }

      ItemCategory category = source.category;
      if ((mask & 8) != 0) {
         calculated = source.calculated;
      }

      if ((mask & 16) != 0) {
         spare = source.spare;
      }

      if ((mask & 32) != 0) {
         casesNeeded = source.casesNeeded;
      }

      if ((mask & 64) != 0) {
         notes = source.notes;
      }

      if ((mask & 128) != 0) {
         weightLbs = source.weightLbs;
      }

      UUID manualAdditionID = source.manualAdditionID;
      int insertionOrder = source.insertionOrder;
      if ((mask & 1024) != 0) {
         userNote = source.userNote;
      }

      String key = source.key;
      String kitOf = source.kitOf;
      int shortBy = source.shortBy;
      List substitutes = source.substitutes;
      if ((mask & 32768) != 0) {
         ballastLbs = source.ballastLbs;
      }

      // A null id or null substitutes on source makes these checks throw before any object is
      // built.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(category, "category");
      Intrinsics.checkNotNullParameter(notes, "notes");
      Intrinsics.checkNotNullParameter(userNote, "userNote");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(substitutes, "substitutes");
      return new GearItem(id, name, category, calculated, spare, casesNeeded, notes, weightLbs, manualAdditionID, insertionOrder, userNote, key, kitOf, shortBy, substitutes, ballastLbs);
   }

   @Override
   public final String toString() {
      UUID id = this.id;
      String name = this.name;
      ItemCategory category = this.category;
      int calculated = this.calculated;
      int spare = this.spare;
      int casesNeeded = this.casesNeeded;
      String notes = this.notes;
      double weightLbs = this.weightLbs;
      UUID manualAdditionID = this.manualAdditionID;
      int insertionOrder = this.insertionOrder;
      String userNote = this.userNote;
      String key = this.key;
      String kitOf = this.kitOf;
      int shortBy = this.shortBy;
      List substitutes = this.substitutes;
      double ballastLbs = this.ballastLbs;
      return "GearItem(id=" + id + ", name=" + name + ", category=" + category + ", calculated=" + calculated + ", spare=" + spare + ", casesNeeded=" + casesNeeded + ", notes=" + notes + ", weightLbs=" + weightLbs + ", manualAdditionID=" + manualAdditionID + ", insertionOrder=" + insertionOrder + ", userNote=" + userNote + ", key=" + key + ", kitOf=" + kitOf + ", shortBy=" + shortBy + ", substitutes=" + substitutes + ", ballastLbs=" + ballastLbs + ")";
   }

   @Override
   public final int hashCode() {
      // Hashes the fields in declaration order with multiplier 31; the nullable manualAdditionID
      // and kitOf count as 0 when null, and the doubles go through Double.hashCode.
      int result = this.id.hashCode();
      result = result * 31 + this.name.hashCode();
      result = result * 31 + this.category.hashCode();
      result = result * 31 + Integer.hashCode(this.calculated);
      result = result * 31 + Integer.hashCode(this.spare);
      result = result * 31 + Integer.hashCode(this.casesNeeded);
      result = result * 31 + this.notes.hashCode();
      result = result * 31 + Double.hashCode(this.weightLbs);
      int fieldHash = this.manualAdditionID == null ? 0 : this.manualAdditionID.hashCode();
      result = result * 31 + fieldHash;
      result = result * 31 + Integer.hashCode(this.insertionOrder);
      result = result * 31 + this.userNote.hashCode();
      result = result * 31 + this.key.hashCode();
      int partial = result;
      String kitOf = this.kitOf;
      result = partial * 31;
      fieldHash = kitOf != null ? kitOf.hashCode() : 0;
      partial = ((result + fieldHash) * 31 + Integer.hashCode(this.shortBy)) * 31;
      List substitutes = this.substitutes;
      return (partial + substitutes.hashCode()) * 31 + Double.hashCode(this.ballastLbs);
   }

   @Override
   public final boolean equals(Object other) {
      // Every field must match, mutable ones included, so a copy taken before a count change no
      // longer equals the item after it.
      if (this != other) {
         if (!(other instanceof GearItem)) {
            return false;
         }

         GearItem that = (GearItem)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         if (this.category != that.category) {
            return false;
         }

         if (this.calculated != that.calculated) {
            return false;
         }

         if (this.spare != that.spare) {
            return false;
         }

         if (this.casesNeeded != that.casesNeeded) {
            return false;
         }

         if (!Intrinsics.areEqual(this.notes, that.notes)) {
            return false;
         }

         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // keeps equals consistent with Double.hashCode.
         if (Double.compare(this.weightLbs, that.weightLbs) != 0) {
            return false;
         }

         if (!Intrinsics.areEqual(this.manualAdditionID, that.manualAdditionID)) {
            return false;
         }

         if (this.insertionOrder != that.insertionOrder) {
            return false;
         }

         if (!Intrinsics.areEqual(this.userNote, that.userNote)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.kitOf, that.kitOf)) {
            return false;
         }

         if (this.shortBy != that.shortBy) {
            return false;
         }

         if (!Intrinsics.areEqual(this.substitutes, that.substitutes)) {
            return false;
         }

         if (Double.compare(this.ballastLbs, that.ballastLbs) != 0) {
            return false;
         }
      }

      return true;
   }
}
