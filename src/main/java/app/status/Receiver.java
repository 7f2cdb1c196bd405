/*
 * Holds a receiver's id, an optional connection flag and its lists of fields and sensors, compared
 * and hashed by all four values.
 */
package app.status;

import java.util.ArrayList;

public final class Receiver {
    public final Boolean connected;
    public final ArrayList fields;
    public final String id;
    public final ArrayList sensors;

    /**
     * id is the only argument passed to e6.j_2.f. The two lists are stored as given, yet equals
     * and hashCode call methods on both, so neither may be null.
     */
    public Receiver(String id, Boolean connected, ArrayList fields, ArrayList sensors) {
        e6.j_2.f(id, "id");
        this.id = id;
        this.connected = connected;
        this.fields = fields;
        this.sensors = sensors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Receiver)) {
            return false;
        }
        Receiver receiver = (Receiver) other;
        if (e6.j_2.b(this.id, receiver.id) && e6.j_2.b(this.connected, receiver.connected) && this.fields.equals(receiver.fields) && this.sensors.equals(receiver.sensors)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null connected adds 0. The chain multiplies by 31 between fields, in the same order
        // that equals checks them.
        int idHash = this.id.hashCode() * 31;
        Boolean connected = this.connected;
        return this.sensors.hashCode() + ((this.fields.hashCode() + ((idHash + (connected == null ? 0 : connected.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        Boolean connected = this.connected;
        ArrayList fields = this.fields;
        ArrayList sensors = this.sensors;
        StringBuilder sb = new StringBuilder("Receiver(id=");
        sb.append(id);
        sb.append(", connected=");
        sb.append(connected);
        sb.append(", fields=");
        sb.append(fields);
        sb.append(", sensors=");
        sb.append(sensors);
        sb.append(")");
        return sb.toString();
    }
}
