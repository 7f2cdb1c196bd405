/*
 * Holds one manually added item: a UUID, a client id, an item name, quantity and spare, a category
 * with a categoryByUser flag, and an optional screen unit id. All fields are mutable, and equality
 * and hashing cover all eight of them. Serialization goes through ManualAdditionCompanion, while
 * childSerializers keeps one entry per field in declaration order.
 */
package app.models;

import java.util.UUID;

import e6.Intrinsics;
import o5.Lazy;
import o5.LazyThreadSafetyMode;

public final class ManualAddition {
   public static final ManualAdditionCompanion Companion = new ManualAdditionCompanion();
   public static final Lazy[] childSerializers;
   public UUID id;
   public String clientID;
   public String itemName;
   public int qty;
   public int spare;
   public ItemCategory category;
   public boolean categoryByUser;
   public String screenUnitID;

   public final String getItemName() {
      return this.itemName;
   }

   public final ItemCategory getCategory() {
      return this.category;
   }

   /**
    * Rejects a null clientID, itemName or category; id and screenUnitID are not checked, yet
    * hashCode needs a non-null id.
    */
   public ManualAddition(UUID id, String clientID, String itemName, int qty, int spare, ItemCategory category, boolean categoryByUser, String screenUnitID) {
      Intrinsics.checkNotNullParameter(clientID, "clientID");
      Intrinsics.checkNotNullParameter(itemName, "itemName");
      Intrinsics.checkNotNullParameter(category, "category");
      this.id = id;
      this.clientID = clientID;
      this.itemName = itemName;
      this.qty = qty;
      this.spare = spare;
      this.category = category;
      this.categoryByUser = categoryByUser;
      this.screenUnitID = screenUnitID;
   }

   public ManualAddition(String clientID, String itemName, int qty, ItemCategory category, String screenUnitID) {
      // A new entry gets a random id, zero spare and categoryByUser set to false.
      this(UUID.randomUUID(), clientID, itemName, qty, 0, category, false, screenUnitID);
   }

   /**
    * Leaves every field at null, 0 or false for a caller to fill in; hashCode then needs id,
    * clientID, itemName and category to be set before use.
    */
   public ManualAddition() {
   }

   // Bits in mask select which arguments are taken from source instead
   public static ManualAddition copy$default(ManualAddition source, int qty, int spare, ItemCategory category, boolean categoryByUser, int mask) {
      // The copy always keeps source's id, clientID, itemName and screenUnitID. Mask bits: 8 qty,
      // 16 spare, 32 category, 64 categoryByUser. To record a user-chosen category, pass
      // ItemCategory.POWER and true with mask 24, so qty and spare stay as they were.
      UUID id = source.id;
      String clientID = source.clientID;
      String itemName = source.itemName;
      if ((mask & 8) != 0) {
         qty = source.qty;
      }

      if ((mask & 16) != 0) {
         spare = source.spare;
      }

      if ((mask & 32) != 0) {
         category = source.category;
      }

      if ((mask & 64) != 0) {
         categoryByUser = source.categoryByUser;
      }

      String screenUnitID = source.screenUnitID;
      // A source made with the no-arg constructor and never filled in fails these null checks.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(clientID, "clientID");
      Intrinsics.checkNotNullParameter(itemName, "itemName");
      Intrinsics.checkNotNullParameter(category, "category");
      return new ManualAddition(id, clientID, itemName, qty, spare, category, categoryByUser, screenUnitID);
   }

   @Override
   public final String toString() {
      UUID id = this.id;
      String clientID = this.clientID;
      String itemName = this.itemName;
      int qty = this.qty;
      int spare = this.spare;
      ItemCategory category = this.category;
      boolean categoryByUser = this.categoryByUser;
      String screenUnitID = this.screenUnitID;
      return "ManualAddition(id=" + id + ", clientID=" + clientID + ", itemName=" + itemName + ", qty=" + qty + ", spare=" + spare + ", category=" + category + ", categoryByUser=" + categoryByUser + ", screenUnitID=" + screenUnitID + ")";
   }

   @Override
   public final int hashCode() {
      // A multiplier-31 chain over all fields in declaration order; a null screenUnitID adds 0.
      int result = this.id.hashCode();
      result = result * 31 + this.clientID.hashCode();
      result = result * 31 + this.itemName.hashCode();
      result = result * 31 + Integer.hashCode(this.qty);
      result = result * 31 + Integer.hashCode(this.spare);
      result = result * 31 + this.category.hashCode();
      int partial = (result * 31 + Boolean.hashCode(this.categoryByUser)) * 31;
      String unitID = this.screenUnitID;
      return partial + (unitID == null ? 0 : unitID.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ManualAddition)) {
            return false;
         }

         ManualAddition that = (ManualAddition)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.clientID, that.clientID)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.itemName, that.itemName)) {
            return false;
         }

         if (this.qty != that.qty) {
            return false;
         }

         if (this.spare != that.spare) {
            return false;
         }

         if (this.category != that.category) {
            return false;
         }

         if (this.categoryByUser != that.categoryByUser) {
            return false;
         }

         if (!Intrinsics.areEqual(this.screenUnitID, that.screenUnitID)) {
            return false;
         }
      }

      return true;
   }

   static {
      SerializerFactory factory = new SerializerFactory(3);
      // Eight slots, one per field in declaration order; only slot 5, the position of category,
      // holds a Lazy, created with SerializerFactory(3) in PUBLICATION mode.
      childSerializers = new Lazy[]{null, null, null, null, null, o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, factory), null, null};
   }
}
