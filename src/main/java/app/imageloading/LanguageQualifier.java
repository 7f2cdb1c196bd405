/*
 * Value type wrapping a language string, with equality, hashing and a readable string form based
 * only on that string.
 */
package app.imageloading;

import e6.j_2;

public final class LanguageQualifier {
   public final String language;

   public LanguageQualifier(String language) {
      // The j_2.f check runs with the parameter name before the field is set; hashCode calls
      // language.hashCode(), so the field must not be null.
      j_2.f(language, "language");
      this.language = language;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         // An exact class comparison rather than instanceof, so only another LanguageQualifier
         // with an equal language string is equal.
         if(other != null && LanguageQualifier.class == other.getClass()) {
            if(!j_2.b(this.language, ((LanguageQualifier)other).language)) {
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
      return this.language.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LanguageQualifier(language='");
      builder.append(this.language);
      builder.append("')");
      return builder.toString();
   }
}
