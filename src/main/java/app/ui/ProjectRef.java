/*
 * Holds a project token and display name as an immutable value with field-based equality, hashing
 * and text form. It also has a separate constructor used when deserializing.
 */
package app.ui;

import internal.Checks;
import serialization.SerializationHelper;

public final class ProjectRef {
  public static final ProjectRefCompanion Companion = new ProjectRefCompanion();
  public final String token;
  public final String displayName;

  // Deserialization constructor: the bit mask must show both fields as present.
  public ProjectRef(int seenFields, String tokenIn, String nameIn) {
    // Passes only when both low bits are set: 3 passes, while 1 or 2 reports missing fields
    // against the descriptor.
    if (3 != (seenFields & 3)) {
      SerializationHelper.throwMissingFields(seenFields, 3, BreakoutSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.token = tokenIn;
    this.displayName = nameIn;
  }

  public ProjectRef(String tokenIn, String nameIn) {
    Checks.checkNotNullParameter(nameIn, "displayName");

      this.token = tokenIn;
      this.displayName = nameIn;
  }

  @Override
  public final boolean equals(Object other) {
    boolean z;
    if (this == other) {
      z = true;
    } else {
      boolean sameClass = other instanceof ProjectRef;
      if (! sameClass) {
        z = false;
      } else {
        var otherRef = (ProjectRef)other;
        // Equal only when both token and display name match.
        if (! Checks.areEqual(this.token, otherRef.token)) {
          z = false;
        } else if (! Checks.areEqual(this.displayName, otherRef.displayName)) {
          z = false;
        } else {
          z = true;
        }
      }
    }
    return z;
  }

  @Override
  public final int hashCode() {
    // For token "a" (hash 97) and name "b" (hash 98), the result is 97 * 31 + 98 = 3105.
    int hashCode = this.token.hashCode() * 31;
    return this.displayName.hashCode() + hashCode;
  }

  @Override
  public final String toString() {
    return "ProjectRef(token=" + this.token + ", displayName=" + this.displayName + ")";
  }
}
