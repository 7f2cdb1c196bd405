/*
 * Converts DeviceConfig enum constants to and from a single string, their serialName, under a
 * primitive descriptor registered as "ProjectorResolution". Decoding scans every constant for an
 * exact serialName match. Any string that matches none becomes HD_1080P instead of raising an
 * error.
 */
package app.models;

import e6.Intrinsics;
import app.serial.ElementSerializer;
import app.serial.decoding.Decoder;
import app.serial.descriptor.SerialDescriptor;
import app.serial.encoding.Encoder;
import app.serial.internal.SerialDescriptorHolder;
import app.util.AppUtilKt;

public final class ProjectorResolutionSerializer implements ElementSerializer {
    public static final ProjectorResolutionSerializer INSTANCE = new ProjectorResolutionSerializer();
    public static final SerialDescriptorHolder DESCRIPTOR = AppUtilKt.registerSerialDescriptor("ProjectorResolution");

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeviceConfig deviceConfig = (DeviceConfig) obj;
        Intrinsics.checkNotNullParameter(deviceConfig, "value");
        // Only serialName is written, so round-tripping depends on serialNames being distinct
        // across constants.
        encoder.encodeString(deviceConfig.serialName);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Object next;
        PanelLayoutCompanion panelLayoutCompanion = DeviceConfig.Companion;
        String decodeString = decoder.decodeString();
        panelLayoutCompanion.getClass();
        Intrinsics.checkNotNullParameter(decodeString, "raw");
        DeviceConfig[] values = DeviceConfig.values();
        int length = values.length;
        int i = 0;
        // Linear scan in declaration order. The first constant whose serialName equals the input
        // exactly, case-sensitive, wins.
        while (true) {
            next = null;
            if (i >= length) {
                break;
            }
            Object obj = values[i];
            if (((DeviceConfig) obj).serialName.equals(decodeString)) {
                next = obj;
                break;
            }
            i++;
        }
        if (next != null) {
            return next;
        }
        // Unknown values fall back to 1080p
        decodeString.equals("HD (1920×1080)");
        // For example, an empty string or a serialName in different letter case matches nothing
        // and lands here.
        return DeviceConfig.HD_1080P;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
