/*
 * Checked exception for resource lookups, with one constructor that builds its message from a kind
 * code.
 */
package app.imageloading;

import e6.j_2;

public final class MissingResourceException extends Exception {

   public MissingResourceException() {
   }

   public MissingResourceException(String text, int kind) {
      super(checkedMessage(text, kind));
   }

   private static String checkedMessage(String text, int kind) {
      // Kind 2 uses text as the whole message; any other kind treats it as a path, so "a.png"
      // gives "Missing resource with path: a.png".
      switch(kind) {
      case 2:
         j_2.f(text, "msg");
         return text;
      default:
         j_2.f(text, "path");
         return "Missing resource with path: ".concat(text);
      }
   }

   public MissingResourceException(String message) {
      super(message);
   }
}
