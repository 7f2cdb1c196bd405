/*
 * Converts ProjectorSpec to and from a four-element structured encoding: resolution, horizontal
 * and vertical blend overlap, and display type. b skips a field whose value equals its default
 * unless output.x(descriptor) returns true. c accepts any subset of the fields in any order and
 * passes a bitmask of the ones it read to the ProjectorSpec constructor.
 */
package app.models;

import c7.IntSerializer;
import e6.Intrinsics;

public final class ProjectorSpecSerializer implements c7.z_2 {
    public static final ProjectorSpecSerializer INSTANCE = new ProjectorSpecSerializer();
    private static final a7.e_2 descriptor;

    static {
        // Unlike PlacedFixtureSerializer, every element is added with true; the order of the l
        // calls fixes indices 0 to 3, which b and c rely on.
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.models.ProjectorSpec", INSTANCE, 4);
        generatedDescriptor.l("resolution", true);
        generatedDescriptor.l("blendOverlapPx", true);
        generatedDescriptor.l("blendOverlapVerticalPx", true);
        generatedDescriptor.l("displayType", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        o5.f_2[] childSerializers = ProjectorSpec.childSerializers;
        // resolution uses ProjectorResolutionSerializer directly; only slot 3 of
        // ProjectorSpec.childSerializers is used, for displayType.
        return new y6.a_2[]{ProjectorResolutionSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, (y6.a_2) childSerializers[3].getValue()};
    }

    @Override
    public final void b(e7.x_2 encoder, Object value) {
        ProjectorSpec spec = (ProjectorSpec) value;
        Intrinsics.f(spec, "value");
        a7.e_2 descriptor = ProjectorSpecSerializer.descriptor;
        e7.x_2 output = encoder.a(descriptor);
        o5.f_2[] childSerializers = ProjectorSpec.childSerializers;
        // Defaults checked here are HD_1080P, 600, 600 and PROJECTOR. A spec holding exactly these
        // values writes no elements when x returns false, giving an empty structure.
        if (output.x(descriptor) || spec.resolution != DeviceConfig.HD_1080P) {
            output.r(descriptor, 0, ProjectorResolutionSerializer.INSTANCE, spec.resolution);
        }

        // Both overlap checks compare against 600, so a value of 0 is still written.
        if (output.x(descriptor) || spec.blendOverlapPx != 600) {
            output.m(1, spec.blendOverlapPx, descriptor);
        }

        if (output.x(descriptor) || spec.blendOverlapVerticalPx != 600) {
            output.m(2, spec.blendOverlapVerticalPx, descriptor);
        }

        if (output.x(descriptor) || spec.displayType != DisplayKind.PROJECTOR) {
            output.r(descriptor, 3, (y6.a_2) childSerializers[3].getValue(), spec.displayType);
        }

        output.w(descriptor);
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 descriptor = ProjectorSpecSerializer.descriptor;
        b7.a_2 input = decoder.c(descriptor);
        o5.f_2[] childSerializers = ProjectorSpec.childSerializers;
        // One bit per index read. Input holding only blendOverlapPx yields seenFields = 2, with
        // resolution and displayType still null and the vertical overlap 0.
        int seenFields = 0;
        int blendOverlapPx = 0;
        int blendOverlapVerticalPx = 0;
        DeviceConfig resolution = null;
        DisplayKind displayType = null;
        boolean reading = true;

        while (reading) {
            int index = input.o(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The previously decoded value is passed back into q, which matters only if
                    // the input repeats index 0.
                    resolution = (DeviceConfig) input.q(descriptor, 0, ProjectorResolutionSerializer.INSTANCE, resolution);
                    seenFields |= 1;
                    break;
                case 1:
                    blendOverlapPx = input.h(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    blendOverlapVerticalPx = input.h(descriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    displayType = (DisplayKind) input.q(descriptor, 3, (y6.a_2) childSerializers[3].getValue(), displayType);
                    seenFields |= 8;
                    break;
                default:
                    throw new y6.c_2(index);
            }
        }

        // Absent fields are not replaced here; the mask passed along records which of the four
        // were read.
        input.l(descriptor);
        return new ProjectorSpec(seenFields, resolution, blendOverlapPx, blendOverlapVerticalPx, displayType);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }
}
