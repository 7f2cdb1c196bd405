/*
 * Immutable input port state with number, info text, validity flag and alert count; equals,
 * hashCode and toString all cover these four fields.
 */
package app.status;

/**
 * State of an input port.
 */
public final class InputPort {
    public final String number;
    public final String info;
    public final int alerts;
    public final boolean valid;

    /**
     * Only number is passed to e6.j_2.f; info is stored as given and may be null, which hashCode
     * handles.
     */
    public InputPort(String number, String info, boolean valid, int alerts) {
        e6.j_2.f(number, "number");
        this.number = number;
        this.info = info;
        this.valid = valid;
        this.alerts = alerts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InputPort) {
                InputPort inputPort = (InputPort) obj;
                // All four fields must agree: number and info through e6.j_2.b, valid and alerts
                // with ==.
                if (e6.j_2.b(this.number, inputPort.number) && e6.j_2.b(this.info, inputPort.info) && this.valid == inputPort.valid && this.alerts == inputPort.alerts) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.number;
        // A null number or null info adds 0 to the hash.
        int iHashCode = str == null ? 0 : str.hashCode();
        int i = iHashCode * 31;
        String str2 = this.info;
        // Integer.hashCode returns the int itself, so alerts is added directly; for example, 3
        // alerts adds 3 to the folded value.
        return Integer.hashCode(this.alerts) + a3.s_2.g((i + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.valid);
    }

    @Override
    public final String toString() {
        String number = this.number;
        String info = this.info;
        boolean valid = this.valid;
        int alerts = this.alerts;
        // Output looks like "InputPort(number=2, info=null, valid=true, alerts=0)".
        StringBuilder sb = new StringBuilder("InputPort(number=");
        sb.append(number);
        sb.append(", info=");
        sb.append(info);
        sb.append(", valid=");
        sb.append(valid);
        sb.append(", alerts=");
        sb.append(alerts);
        sb.append(")");
        return sb.toString();
    }
}
