/*
 * Action on a list of items, with two modes fixed by the constructor used. In mode 0 it removes
 * the item at index. In mode 1 it adds an MXBackupPair whose primary port is the first free one.
 * Either way, the resulting list is passed to onChange.
 */
package listops;

import j6.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.models.MXBackupPair;

import o5.x_2;

import p5.m_2;
import p5.n_2;

public final class ListItemRemover implements d6.a_2 {
   public final int mode;
   public final d6.c_2 onChange;
   public final ArrayList items;
   public final int index;

   public ListItemRemover(d6.c_2 onChange, ArrayList items, int index) {
      this.mode = 0;
      this.onChange = onChange;
      this.items = items;
      this.index = index;
   }

   /**
    * In this mode, index is not a list position but the highest port number to try.
    */
   public ListItemRemover(ArrayList items, int index, d6.c_2 onChange) {
      this.mode = 1;
      this.items = items;
      this.index = index;
      this.onChange = onChange;
   }

   @Override
   public final Object a() {
      int mode = this.mode;
      Object candidate;
      if(mode != 0) {
         ArrayList pairs = this.items;
         // Collects the primaryPort of every existing pair, and then turns the list into a set for
         // lookups.
         ArrayList usedPorts = new ArrayList(n_2.j0(pairs, 10));
         Iterator pairIterator = pairs.iterator();

         while(pairIterator.hasNext()) {
            usedPorts.add(Integer.valueOf(((MXBackupPair)pairIterator.next()).primaryPort));
         }

         Set usedSet = m_2.e1(usedPorts);
         int limit = this.index;
         Iterator iterator = (new g_2(1, limit, 1)).iterator();

         // Picks the first port in 1..limit that no pair uses yet.
         while(true) {
            j6.f_2 ports = (j6.f_2)iterator;
            if(ports.f) {
               candidate = ports.next();
               if(usedSet.contains(((Number)candidate).intValue())) {
                  continue;
               }

               break;
            }

            // When the range runs out without finding a free port, the loop ends with candidate
            // set to null.
            candidate = null;
            break;
         }

         Integer freePort = (Integer)candidate;
         int port;
         if(freePort != null) {
            port = freePort.intValue();
         } else {
            // If every port from 1 to limit is taken, limit itself is reused. For example, with
            // limit 3, used ports {1,3} give 2, but {1,2,3} give 3, which duplicates an existing
            // port.
            port = limit;
         }

         // The new pair always gets backup port 1; m_2.P0 receives the existing pairs together
         // with the new pair.
         this.onChange.g(m_2.P0(pairs, new MXBackupPair(port, 1)));
      } else {
         ArrayList list = m_2.c1(this.items);
         // index must be inside the list, because ArrayList.remove(int) throws
         // IndexOutOfBoundsException otherwise.
         list.remove(this.index);
         this.onChange.g(list);
      }

      return x_2.a;
   }
}
