/*
 * Port-change callback that rebuilds the pair at index with one of its ports replaced by the
 * incoming value, and passes the resulting list to onChange.
 */
package listops;

import java.util.ArrayList;

import app.models.MXBackupPair;

import o5.x_2;

import p5.m_2;

public final class ListItemReplacer implements d6.c_2 {
   public final int mode;
   public final d6.c_2 onChange;
   public final ArrayList items;
   public final int index;
   public final MXBackupPair pair;

   public ListItemReplacer(d6.c_2 onChange, ArrayList items, int index, MXBackupPair pair, int mode) {
      this.mode = mode;
      this.onChange = onChange;
      this.items = items;
      this.index = index;
      this.pair = pair;
   }

   // Mode 0 replaces the primary port of the pair at index, any other mode its backup port.
   @Override
   public final Object g(Object value) {
      int mode = this.mode;
      // The value must be an Integer; a null value or any other type fails here during the cast or
      // unboxing.
      int port = (Integer) value;
      if(mode != 0) {
         ArrayList list = m_2.c1(this.items);
         // The port that is kept comes from the stored pair, not from items.get(index), so the
         // pair must match the item at that index.
         list.set(this.index, new MXBackupPair(this.pair.primaryPort, port));
         this.onChange.g(list);
      } else {
         ArrayList list = m_2.c1(this.items);
         // list.set needs index to be within bounds, or it throws IndexOutOfBoundsException.
         list.set(this.index, new MXBackupPair(port, this.pair.backupPort));
         this.onChange.g(list);
      }

      return x_2.a;
   }
}
