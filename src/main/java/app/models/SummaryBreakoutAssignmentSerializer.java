/*
 * Converts SummaryBreakoutAssignment values to and from a two-field structured form, with screenID
 * at index 0 and breakoutID at index 1, both handled by UuidSerializer. c() loops over the indices
 * the input yields and hands the collected ids, with a bit mask, to the SummaryBreakoutAssignment
 * constructor. b() always writes both fields in index order.
 */
package app.models;

import java.util.UUID;

public final class SummaryBreakoutAssignmentSerializer implements c7.z_2 {
    public static final SummaryBreakoutAssignmentSerializer INSTANCE = new SummaryBreakoutAssignmentSerializer();
    private static final a7.e_2 descriptor;

    static {
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.models.SummaryBreakoutAssignment", INSTANCE, 2);
        generatedDescriptor.l("screenID", false);
        generatedDescriptor.l("breakoutID", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        UuidSerializer uuidSerializer = UuidSerializer.INSTANCE;
        return new y6.a_2[]{uuidSerializer, uuidSerializer};
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 desc = descriptor;
        b7.a_2 input = decoder.c(desc);
        // Both ids start null and stay null if their index never appears. seen then lacks bit 1 or
        // 2, so with only breakoutID read it is 2 rather than 3, and the constructor receives that
        // mask.
        UUID screenId = null;
        boolean reading = true;
        int seen = 0;
        UUID breakoutId = null;
        while (reading) {
            int index = input.o(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                screenId = (UUID) input.q(desc, 0, UuidSerializer.INSTANCE, screenId);
                seen |= 1;
            } else if (index == 1) {
                breakoutId = (UUID) input.q(desc, 1, UuidSerializer.INSTANCE, breakoutId);
                seen |= 2;
            } else {
                throw new y6.c_2(index);
            }
        }
        input.l(desc);
        return new SummaryBreakoutAssignment(seen, screenId, breakoutId);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        SummaryBreakoutAssignment summaryBreakoutAssignment = (SummaryBreakoutAssignment) obj;
        e6.j_2.f(summaryBreakoutAssignment, "value");
        a7.e_2 desc = descriptor;
        e7.x_2 output = encoder.a(desc);
        UuidSerializer uuidSerializer = UuidSerializer.INSTANCE;
        output.r(desc, 0, uuidSerializer, summaryBreakoutAssignment.screenID);
        output.r(desc, 1, uuidSerializer, summaryBreakoutAssignment.breakoutID);
        output.w(desc);
    }
}
