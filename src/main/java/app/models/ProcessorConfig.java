/*
 * Holds one processor's configuration as an immutable value with structural equality and kotlinx
 * serialization support. Deserialized instances come through the seen-bitmask constructor, which
 * requires groupKey and localIndex and fills absent fields with defaults. Direct construction goes
 * through the plain constructor or copy$default. findScreenPosition looks up this processor's
 * placement on a wall, and equals, hashCode and toString each cover the same fifteen fields in the
 * same order.
 */
package app.models;

import app.hashing.ListHashing;
import app.shared.SyntheticOutline;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProcessorConfig {
  public static final ProcessorConfigCompanion Companion;
  public final String cloneParentKey;
  public final Double displayNumber;
  public final String groupKey;
  public final List guestSections;
  public final int inputCount;
  public final boolean inputCustom;
  public final Integer inputFps;
  public final Integer inputHeight;
  public final Integer inputWidth;
  public final int localIndex;
  public final InputInterface inputConnector;
  public final List screenPositions;
  public final List includedScreens;
  public final boolean isManual;
  public final String ipAddress;
  /**
   * Per-field serializer slots, indexed in the same order as the seen bits. Slots 2, 10, 11 and 12
   * (inputConnector, screenPositions, guestSections, includedScreens) get lazily built serializers
   * from ConfigSerializerFactory, each passed its own selector; the other slots are null.
   */
  public static final Lazy[] $childSerializers = {
      null,
      null,
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigSerializerFactory(15)),
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigSerializerFactory(16)),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigSerializerFactory(17)),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigSerializerFactory(18)),
      null,
      null};

  static {
    Companion = new ProcessorConfigCompanion();
  }

  // Deserialization constructor: bits of "seen" mark which fields were present.
  public ProcessorConfig(
      int seen,
      String groupKey,
      int localIndex,
      InputInterface inputConnector,
      Integer inputWidth,
      Integer inputHeight,
      Integer inputFps,
      int inputCount,
      boolean inputCustom,
      Double displayNumber,
      String cloneParentKey,
      List screenPositions,
      List guestSections,
      List includedScreens,
      boolean isManual,
      String ipAddress) {
    // Bits 1 and 2 stand for groupKey and localIndex, the two required fields, and seen must have
    // both set. For example, seen = 5 gives 5 & 3 = 1, so it fails here and reports the missing
    // field against the serializer's descriptor.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, ProcessorConfigSerializer.INSTANCE.getDescriptor());
      // throwMissingFieldException always throws; this throw only ends the path, so the final
      // fields need no assignment on it.
      throw null;
    }
    this.groupKey = groupKey;
    this.localIndex = localIndex;
    // Each later bit, doubling from 4 up to 16384, follows the parameter order from inputConnector
    // to ipAddress. A clear bit means the field was absent, so it gets its default and the passed
    // argument is ignored.
    int i = seen & 4;
    // One shared empty list is the default for both guestSections and includedScreens.
    EmptyList emptyList = EmptyList.INSTANCE;
    if (i == 0) {
      this.inputConnector = null;
    } else {
      this.inputConnector = inputConnector;
    }
    if ((seen & 8) == 0) {
      this.inputWidth = null;
    } else {
      this.inputWidth = inputWidth;
    }
    if ((seen & 16) == 0) {
      this.inputHeight = null;
    } else {
      this.inputHeight = inputHeight;
    }
    if ((seen & 32) == 0) {
      this.inputFps = null;
    } else {
      this.inputFps = inputFps;
    }
    // inputCount defaults to 1, not 0, when absent.
    if ((seen & 64) == 0) {
      this.inputCount = 1;
    } else {
      this.inputCount = inputCount;
    }
    if ((seen & 128) == 0) {
      this.inputCustom = false;
    } else {
      this.inputCustom = inputCustom;
    }
    if ((seen & 256) == 0) {
      this.displayNumber = null;
    } else {
      this.displayNumber = displayNumber;
    }
    if ((seen & 512) == 0) {
      this.cloneParentKey = null;
    } else {
      this.cloneParentKey = cloneParentKey;
    }
    // screenPositions defaults to null, unlike the two lists below, so findScreenPosition has to
    // handle a null list.
    if ((seen & 1024) == 0) {
      this.screenPositions = null;
    } else {
      this.screenPositions = screenPositions;
    }
    if ((seen & 2048) == 0) {
      this.guestSections = emptyList;
    } else {
      this.guestSections = guestSections;
    }
    if ((seen & 4096) == 0) {
      this.includedScreens = emptyList;
    } else {
      this.includedScreens = includedScreens;
    }
    if ((seen & 8192) == 0) {
      this.isManual = false;
    } else {
      this.isManual = isManual;
    }
    if ((seen & 16384) == 0) {
      this.ipAddress = null;
    } else {
      this.ipAddress = ipAddress;
    }
  }

  /**
   * Assigns every field as given, with no null checks and no defaults. Callers must pass a
   * non-null groupKey, since hashCode calls groupKey.hashCode() directly.
   */
  public ProcessorConfig(
      String groupKey,
      int localIndex,
      InputInterface inputConnector,
      Integer inputWidth,
      Integer inputHeight,
      Integer inputFps,
      int inputCount,
      boolean inputCustom,
      Double displayNumber,
      String cloneParentKey,
      List screenPositions,
      List guestSections,
      List includedScreens,
      boolean isManual,
      String ipAddress) {
    this.groupKey = groupKey;
    this.localIndex = localIndex;
    this.inputConnector = inputConnector;
    this.inputWidth = inputWidth;
    this.inputHeight = inputHeight;
    this.inputFps = inputFps;
    this.inputCount = inputCount;
    this.inputCustom = inputCustom;
    this.displayNumber = displayNumber;
    this.cloneParentKey = cloneParentKey;
    this.screenPositions = screenPositions;
    this.guestSections = guestSections;
    this.includedScreens = includedScreens;
    this.isManual = isManual;
    this.ipAddress = ipAddress;
  }

  /**
   * Copies processorConfig, replacing only inputWidth, inputHeight, inputCustom and
   * includedScreens as selected by mask i. A set bit keeps the original value and a clear bit
   * takes the replacement. Bit 8 covers width, 16 height, 128 inputCustom (replaced by true) and
   * 4096 includedScreens (replaced by the empty list). Example: i = 128 | 4096 keeps inputCustom
   * and includedScreens but takes the passed width and height; i = 0 also sets inputCustom to true
   * and empties includedScreens.
   */
  public static ProcessorConfig copy$default(
      ProcessorConfig processorConfig,
      Integer inputWidth,
      Integer inputHeight,
      int i) {
    String groupKey = processorConfig.groupKey;
    int i2 = processorConfig.localIndex;
    InputInterface inputInterface = processorConfig.inputConnector;
    Integer inputWidth2 =
        (i & 8) != 0 ? processorConfig.inputWidth : inputWidth;
    Integer inputHeight2 =
        (i & 16) != 0 ? processorConfig.inputHeight : inputHeight;
    Integer inputFps = processorConfig.inputFps;
    int num = processorConfig.inputCount;
    boolean z = (i & 128) != 0 ? processorConfig.inputCustom : true;
    Double num2 = processorConfig.displayNumber;
    String str = processorConfig.cloneParentKey;
    List list = processorConfig.screenPositions;
    List list2 = processorConfig.guestSections;
    List list3 = (i & 4096) != 0 ? processorConfig.includedScreens : EmptyList.INSTANCE;
    processorConfig.getClass();
    // The copied values must meet the non-null rules for groupKey, guestSections and
    // includedScreens; a null in any of them throws before the copy is built.
    Intrinsics.checkNotNullParameter(groupKey, "groupKey");
    Intrinsics.checkNotNullParameter(list2, "guestSections");
    Intrinsics.checkNotNullParameter(list3, "includedScreens");
    return new ProcessorConfig(
        groupKey,
        i2,
        inputInterface,
        inputWidth2,
        inputHeight2,
        inputFps,
        num,
        z,
        num2,
        str,
        list,
        list2,
        list3,
        processorConfig.isManual,
        processorConfig.ipAddress);
  }

  /**
   * Returns the first placement in screenPositions whose wallID equals the argument under
   * null-safe equality. Returns null when screenPositions is null or empty, or when nothing
   * matches; wallID itself must be non-null.
   */
  public final ScreenPlacement findScreenPosition(String wallID) {
    Object obj;
    Intrinsics.checkNotNullParameter(wallID, "wallID");
    List list = this.screenPositions;
    if (list != null) {
      Iterator it = list.iterator();
      // Stops at the first match, so with duplicate wallIDs the earliest entry wins.
      while (true) {
        if (it.hasNext()) {
          obj = it.next();
          ScreenPlacement screenPlacement = (ScreenPlacement) obj;
          if (Intrinsics.areEqual(screenPlacement.wallID, wallID)) {
            break;
          }
        } else {
          obj = null;
          break;
        }
      }
      return (ScreenPlacement) obj;
    }
    return null;
  }

  /**
   * Compares all fifteen fields. inputConnector is compared by reference and the others by
   * null-safe equals, so two lists count as equal when their contents are.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ProcessorConfig)) {
      return false;
    }
    ProcessorConfig processorConfig = (ProcessorConfig) other;
    return Intrinsics.areEqual(this.groupKey, processorConfig.groupKey)
        && this.localIndex == processorConfig.localIndex
        && this.inputConnector == processorConfig.inputConnector
        && Intrinsics.areEqual(this.inputWidth, processorConfig.inputWidth)
        && Intrinsics.areEqual(this.inputHeight, processorConfig.inputHeight)
        && Intrinsics.areEqual(this.inputFps, processorConfig.inputFps)
        && this.inputCount == processorConfig.inputCount
        && this.inputCustom == processorConfig.inputCustom
        && Intrinsics.areEqual(this.displayNumber, processorConfig.displayNumber)
        && Intrinsics.areEqual(this.cloneParentKey, processorConfig.cloneParentKey)
        && Intrinsics.areEqual(this.screenPositions, processorConfig.screenPositions)
        && Intrinsics.areEqual(this.guestSections, processorConfig.guestSections)
        && Intrinsics.areEqual(this.includedScreens, processorConfig.includedScreens)
        && this.isManual == processorConfig.isManual
        && Intrinsics.areEqual(this.ipAddress, processorConfig.ipAddress);
  }

  /**
   * Folds the fields with multiplier 31 in the order equals compares them, counting each nullable
   * field as 0 when null. ipAddress is added last without a final multiply. groupKey is hashed
   * directly, so a null groupKey throws here.
   */
  public final int hashCode() {
    int hashCode = this.groupKey.hashCode() * 31;
    int i = 0;
    InputInterface inputInterface = this.inputConnector;
    int hashCode2 =
        (SyntheticOutline.combineInt(this.localIndex, hashCode, 31)
                + (inputInterface == null ? 0 : inputInterface.hashCode()))
            * 31;
    Integer inputWidth = this.inputWidth;
    int hashCode3 = (hashCode2 + (inputWidth == null ? 0 : inputWidth.hashCode())) * 31;
    Integer inputHeight = this.inputHeight;
    int hashCode4 = (hashCode3 + (inputHeight == null ? 0 : inputHeight.hashCode())) * 31;
    Integer inputFps = this.inputFps;
    int hashCode5 = (hashCode4 + (inputFps == null ? 0 : inputFps.hashCode())) * 31;
    int m =
        SyntheticOutline.combineBoolean(
            SyntheticOutline.combineInt(this.inputCount, hashCode5, 31), 31, this.inputCustom);
    Double num2 = this.displayNumber;
    int hashCode6 = (m + (num2 == null ? 0 : num2.hashCode())) * 31;
    String str = this.cloneParentKey;
    int hashCode7 = (hashCode6 + (str == null ? 0 : str.hashCode())) * 31;
    List list = this.screenPositions;
    int m2 =
        ListHashing.combineList(
            ListHashing.combineList(
                (hashCode7 + (list == null ? 0 : list.hashCode())) * 31, 31, this.guestSections),
            31,
            this.includedScreens);
    int m$1 = SyntheticOutline.combineBoolean(m2, 31, this.isManual);
    String str2 = this.ipAddress;
    if (str2 != null) {
      i = str2.hashCode();
    }
    return m$1 + i;
  }

  /**
   * Writes every field as name=value pairs, in equals order, inside "ProcessorConfig(".
   * SyntheticOutline.finishToString is passed ipAddress and the closing parenthesis.
   */
  public final String toString() {
    StringBuilder sb = new StringBuilder("ProcessorConfig(groupKey=");
    sb.append(this.groupKey);
    sb.append(", localIndex=");
    sb.append(this.localIndex);
    sb.append(", inputConnector=");
    sb.append(this.inputConnector);
    sb.append(", inputWidth=");
    sb.append(this.inputWidth);
    sb.append(", inputHeight=");
    sb.append(this.inputHeight);
    sb.append(", inputFps=");
    sb.append(this.inputFps);
    sb.append(", inputCount=");
    sb.append(this.inputCount);
    sb.append(", inputCustom=");
    sb.append(this.inputCustom);
    sb.append(", displayNumber=");
    sb.append(this.displayNumber);
    sb.append(", cloneParentKey=");
    sb.append(this.cloneParentKey);
    sb.append(", screenPositions=");
    sb.append(this.screenPositions);
    sb.append(", guestSections=");
    sb.append(this.guestSections);
    sb.append(", includedScreens=");
    sb.append(this.includedScreens);
    sb.append(", isManual=");
    sb.append(this.isManual);
    sb.append(", ipAddress=");
    return SyntheticOutline.finishToString(sb, this.ipAddress, ")");
  }
}
