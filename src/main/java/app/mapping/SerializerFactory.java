/*
 * A Function0 whose invoke() result is chosen by an index fixed at construction. Depending on the
 * index it builds wrappers around model element serializers, builds a descriptor for kotlin.Unit,
 * or returns values held in static fields. Constructing cases build a new object on each call, so
 * a caller that needs a single instance must keep the result itself. Any index without a case,
 * including negatives and values above 28, returns d7.g_2.b.
 */
package app.mapping;

import a7.SerialDescriptor;

import c7.StringSerializer;
import c7.d_2;
import c7.h0_2;
import c7.p0;

import d6.Function0;

import d7.b0_2;
import d7.e0_2;
import d7.u_2;
import d7.x_2;

import app.models.CustomProductSerializer;
import models.GearEntrySerializer;
import app.models.GearOverrideSerializer;
import app.models.LogoEntrySerializer;
import models.ManualAdditionSerializer;
import app.models.PreviewSettingsSerializer;
import app.models.ProcessorConfigSerializer;
import models.RowStatsSerializer;
import app.models.SummaryBreakoutAssignmentSerializer;
import app.models.SummaryBreakoutSerializer;

import r1.c0_2;
import r1.t0_2;

import app.status.MonitorLogEntrySerializer;

import u0.n2;

import java.util.List;
import java.util.Set;

public final class SerializerFactory implements Function0 {

    /**
     * Selects the invoke() branch. It is final and set only by the constructors, so a given
     * factory always takes the same branch.
     */
    public final int index;

    /**
     * Accepts any int; a value without a case falls to the default branch.
     */
    public SerializerFactory(int index) {
        this.index = index;
    }

    // Always selects the kotlin.Unit descriptor case; the argument is not used.
    public SerializerFactory(p0 owner) {
        this.index = 22;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new d_2(RowStatsSerializer.INSTANCE, 0);
            case 1: {
                // c7.h0_2 takes only the value serializer
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Wraps GearOverrideSerializer in h0_2 twice, whereas case 15 wraps it once.
                return new h0_2(new h0_2(GearOverrideSerializer.INSTANCE));
            }
            case 2:
                return new d_2(GearEntrySerializer.INSTANCE, 0);
            case 3:
                return new d_2(SummaryBreakoutSerializer.INSTANCE, 0);
            case 4:
                return new d_2(SummaryBreakoutAssignmentSerializer.INSTANCE, 0);
            case 5:
                return new d_2(CustomProductSerializer.INSTANCE, 0);
            case 6:
                return new d_2(ProcessorConfigSerializer.INSTANCE, 0);
            case 7: {
                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                return new h0_2(PreviewSettingsSerializer.INSTANCE);
            }
            // Cases 8, 12 and 16 build the same shape from StringSerializer, as do the pairs 0/17
            // and 11/19. Each call still returns a fresh object.
            case 8:
                return new d_2(StringSerializer.INSTANCE, 0);
            case 9:
                // Nests a d_2 of StringSerializer inside another d_2, one level deeper than case
                // 8.
                return new d_2(new d_2(StringSerializer.INSTANCE, 0), 0);
            case 10:
                return new d_2(MonitorLogEntrySerializer.INSTANCE, 0);
            case 11:
                return new d_2(ScreenSnapshotSerializer.INSTANCE, 0);
            case 12:
                return new d_2(StringSerializer.INSTANCE, 0);
            case 13:
                return new d_2(LogoEntrySerializer.INSTANCE, 0);
            case 14:
                return new d_2(ManualAdditionSerializer.INSTANCE, 0);
            case 15: {
                StringSerializer stringSerializer5 = StringSerializer.INSTANCE;
                return new h0_2(GearOverrideSerializer.INSTANCE);
            }
            case 16:
                return new d_2(StringSerializer.INSTANCE, 0);
            case 17:
                return new d_2(RowStatsSerializer.INSTANCE, 0);
            case 18:
                return new d_2(SnapshotGearEntrySerializer.instance, 0);
            case 19:
                return new d_2(ScreenSnapshotSerializer.INSTANCE, 0);
            case 20: {
                // The long that c0_2.c returns for this fixed int is passed unchanged to t0_2.
                long packed = c0_2.c(1308617531);
                return new t0_2(packed);
            }
            case 21: {
                // the value read here is unused; this case always yields null
                n2 value = c0.q_2.a;
                return null;
            }
            case 22: {
                // object descriptor for kotlin.Unit, built without elements
                a7.k_2 kind = a7.k_2.f;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                if (m6.i_2.A0("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (kind.equals(a7.k_2.c)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                a7.a_2 builder = new a7.a_2("kotlin.Unit");
                // No element is ever added to the builder, so this count reflects it as
                // constructed. The empty typeParameters array becomes the type-parameter list.
                int elementsCount = builder.b.size();
                List typeParameterList = p5.l_2.t0(typeParameters);
                return new a7.f_2("kotlin.Unit", kind, elementsCount, typeParameterList, builder);
            }
            case 23:
                // Whenever the factory is built with index 23, every invoke() call ends in this
                // exception.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 24: {
                // Builds a set from a new g7.t_2 through j0.e_2.V and wraps it in a new g7.e_2 on
                // each call.
                Set set = j0.e_2.V(new g7.t_2());
                return new g7.e_2(set);
            }
            // Cases 25 to 28 return the current value of a static field b rather than building a
            // new object.
            case 25:
                return e0_2.b;
            case 26:
                return x_2.b;
            case 27:
                return u_2.b;
            case 28:
                return b0_2.b;
            default:
                return d7.g_2.b;
        }
    }
}
