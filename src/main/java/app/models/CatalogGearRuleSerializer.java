/*
 * Converts CatalogGearRule objects to and from a six-field structured form described by the static
 * descriptor. b writes the name at index 0 and each later field only under a condition. c reads
 * fields in whatever order the input yields them and builds the rule with a bitmask of the indices
 * it saw. a lists one element serializer per index, and all three methods number the fields 0–5 in
 * the order the descriptor registers their names.
 */
package app.models;

public final class CatalogGearRuleSerializer implements c7.z_2 {
    public static final CatalogGearRuleSerializer INSTANCE = new CatalogGearRuleSerializer();
    private static final a7.e_2 descriptor;

    @Override
    public final y6.a_2[] a() {
        c7.d1_2 stringSerializer = c7.d1_2.a;
        return new y6.a_2[]{stringSerializer, stringSerializer, stringSerializer, c7.r_2.a, c7.f0_2.a, stringSerializer};
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        CatalogGearRule value = (CatalogGearRule) obj;
        e6.j_2.f(value, "value");
        a7.e_2 serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        // The name at index 0 is written unconditionally, unlike every later field.
        output.v(serialDescriptor, 0, value.name);
        // Optional fields are written only when they differ from their defaults
        if (output.x(serialDescriptor) || !e6.j_2.b(value.category, "Accessories")) {
            output.v(serialDescriptor, 1, value.category);
        }
        if (output.x(serialDescriptor) || !e6.j_2.b(value.quantityMode, "Per Product Panel")) {
            output.v(serialDescriptor, 2, value.quantityMode);
        }
        // Double.compare treats -0.0 and NaN as different from 1.0, so those rates are still
        // written.
        if (output.x(serialDescriptor) || Double.compare(value.rate, 1.0d) != 0) {
            output.g(serialDescriptor, 3, value.rate);
        }
        if (output.x(serialDescriptor) || value.spare != 0) {
            output.m(4, value.spare, serialDescriptor);
        }
        if (output.x(serialDescriptor) || !e6.j_2.b(value.notes, "")) {
            output.v(serialDescriptor, 5, value.notes);
        }
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 serialDescriptor = descriptor;
        b7.a_2 input = decoder.c(serialDescriptor);
        boolean reading = true;
        String name = null;
        String quantityMode = null;
        String notes = null;
        double rate = 0.0d;
        String category = null;
        int spare = 0;

        // Bit i is set when index i is read; e.g. reading only name, rate and notes gives 1|8|32 =
        // 41. Unread fields stay null or 0 and go to the constructor along with the mask.
        int mask = 0;
        while (reading) {
            int index = input.o(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = input.p(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    category = input.p(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    quantityMode = input.p(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    rate = input.f(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    spare = input.h(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    notes = input.p(serialDescriptor, 5);
                    mask |= 32;
                    break;
                default:
                    // Any index outside -1..5 aborts decoding and carries the bad index.
                    throw new y6.c_2(index);
            }
        }
        input.l(serialDescriptor);
        return new CatalogGearRule(mask, name, category, quantityMode, rate, spare, notes);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    static {
        // Names are registered in index order 0–5; only name is registered with false as the
        // second argument.
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.CatalogGearRule", INSTANCE, 6);
        pluginGeneratedSerialDescriptor.l("name", false);
        pluginGeneratedSerialDescriptor.l("category", true);
        pluginGeneratedSerialDescriptor.l("quantityMode", true);
        pluginGeneratedSerialDescriptor.l("rate", true);
        pluginGeneratedSerialDescriptor.l("spare", true);
        pluginGeneratedSerialDescriptor.l("notes", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

}
