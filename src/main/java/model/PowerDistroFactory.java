/*
 * Builds a new power distro: create fills one SocapexOutput per value of the socket range, each
 * holding one True1Circuit per value of the circuit range, and wraps the sockets in a PowerDistro.
 * serializer returns PowerDistroSerializer.INSTANCE. The distro, each socket and each circuit get
 * their own random UUID.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class PowerDistroFactory {

    public static PowerDistro create(int index) {
        j6.e_2 socketRange = j0.e_2.Z(0, 8);
        ArrayList sockets = new ArrayList(
                p5.n_2.j0(socketRange, 10));
        Iterator s = socketRange.iterator();

        while (true) {
            j6.f_2 socketIt = (j6.f_2) s;
            if (!socketIt.f) {
                break;
            }

            int socketIndex = ((j6.f_2) s).nextInt();
            SocapexOutput.Companion.getClass();
            j6.e_2 circuitRange = new j6.g_2(1, 6, 1);

            ArrayList circuits = new ArrayList(
                    p5.n_2.j0(circuitRange, 10));
            Iterator c = circuitRange.iterator();

            while (true) {
                j6.f_2 circuitIt = (j6.f_2) c;
                if (!circuitIt.f) {
                    break;
                }

                int circuitNumber = ((j6.f_2) c).nextInt();
                True1Circuit.Companion.getClass();
                PowerPhase.Companion.getClass();
                // circuits cycle through the phases X, Y, Z
                int i = (circuitNumber - 1) % 3;

                // Circuit number 1 gives X, 2 gives Y, 3 gives Z, and 4 wraps back to X.
                PowerPhase phase;
                if (i == 0) {
                    phase = PowerPhase.X;
                } else if (i == 1) {
                    phase = PowerPhase.Y;
                } else {
                    phase = PowerPhase.Z;
                }

                UUID circuitId = UUID.randomUUID();
                e6.j_2.e(circuitId, "randomUUID(...)");
                p5.t_2 emptyList = p5.t_2.d;
                // Each circuit starts with the p5.t_2.d list and null as its last argument.
                circuits.add(new True1Circuit(circuitId, phase, emptyList, null));
            }

            // Socket names count from one, so index 0 becomes "SOC 1".
            String socketName = "SOC " + (socketIndex + 1);
            UUID socketId = UUID.randomUUID();
            e6.j_2.e(socketId, "randomUUID(...)");
            sockets.add(new SocapexOutput(socketId, socketName, circuits, false));
        }

        PowerDistro.Companion.getClass();
        // Distro names also count from one, so index 0 yields "Distro 1".
        String distName = "Distro " + (index + 1);
        UUID distId = UUID.randomUUID();
        e6.j_2.e(distId, "randomUUID(...)");
        return new PowerDistro(distId, distName, sockets);
    }

    public final y6.a_2 serializer() {
        return PowerDistroSerializer.INSTANCE;
    }
}
