/*
 * Holds registry state: a d_2 built with 14, an insertion-ordered map and set, and a closed flag.
 * It also has a static helper that closes an AutoCloseable.
 */
package cache;

import a3.s_2;

import a4.d_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosingRegistry {
   public final d_2 cache = new d_2(14);
   public final LinkedHashMap entries = new LinkedHashMap();
   public final LinkedHashSet keys = new LinkedHashSet();
   /**
    * The field is volatile, so a write from one thread is visible to reads in other threads.
    */
   public volatile boolean closed = false;

   public ClosingRegistry() {}

   public static void closeQuietly(AutoCloseable e) {

      // A null argument is ignored. Any Exception thrown by s_2.x, checked or not, is rethrown
      // wrapped in a RuntimeException.
      if (e != null) {
         try {
            s_2.x(e);
         } catch (Exception e1) {
            throw new RuntimeException(e1);
         }
      }
   }
}
