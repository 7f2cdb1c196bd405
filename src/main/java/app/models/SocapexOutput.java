/*
 * Mutable record of one output's id, label, circuit list and manual-add flag, with value equality
 * over all four fields and kotlinx serialization support through its companion and child
 * serializer table.
 */
package app.models;

import app.hashing.ListHashing;
import app.shared.SyntheticOutline;
import java.util.List;
import java.util.UUID;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class SocapexOutput {
  public static final SocapexOutputCompanion Companion = new SocapexOutputCompanion();
  /**
   * Slot 2, which matches circuits in constructor parameter order, holds a lazily built serializer
   * from OutputSerializerFactory; the other slots are null.
   */
  public static final Lazy[] $childSerializers =
      new Lazy[] {
        null,
        null,
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OutputSerializerFactory(5)),
        null
      };
  public List circuits;
  public UUID id;
  public boolean isManuallyAdded;
  public String label;

  /**
   * Rejects a null id or label but accepts a null circuits list.
   */
  public SocapexOutput(UUID id, String label, List circuits, boolean isManuallyAdded) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(label, "label");
    this.id = id;
    this.label = label;
    this.circuits = circuits;
    this.isManuallyAdded = isManuallyAdded;
  }

  public final List getCircuits() {
    return this.circuits;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SocapexOutput)) {
      return false;
    }
    SocapexOutput socapexOutput = (SocapexOutput) other;
    return Intrinsics.areEqual(this.id, socapexOutput.id)
        && Intrinsics.areEqual(this.label, socapexOutput.label)
        && Intrinsics.areEqual(this.circuits, socapexOutput.circuits)
        && this.isManuallyAdded == socapexOutput.isManuallyAdded;
  }

  /**
   * Hashes id, then label, then circuits with multiplier 31, and adds the flag's hash last. id
   * must be set, or this throws.
   */
  public final int hashCode() {
    return Boolean.hashCode(this.isManuallyAdded)
        + ListHashing.combineList(
            SyntheticOutline.combineString(this.id.hashCode() * 31, 31, this.label),
            31,
            this.circuits);
  }

  public final String toString() {
    UUID uuid = this.id;
    String str = this.label;
    List list = this.circuits;
    boolean z = this.isManuallyAdded;
    StringBuilder sb = new StringBuilder("SocapexOutput(id=");
    sb.append(uuid);
    sb.append(", label=");
    sb.append(str);
    sb.append(", circuits=");
    sb.append(list);
    sb.append(", isManuallyAdded=");
    sb.append(z);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Leaves every field at its default, so id and label stay null until assigned, and hashCode
   * fails until id is set.
   */
  public SocapexOutput() {}
}
