/*
 * Holds one input's reported state as an immutable value: key and name are required text, while
 * resolution, format and freq may be null. equals, hashCode and toString all cover the same six
 * fields, so two signals built from the same data compare equal and hash alike.
 */
package app.status;

public final class InputSignal {
    public final String key;
    public final String name;
    public final boolean valid;
    public final String resolution;
    public final String format;
    public final Double freq;

    public InputSignal(String key, String name, boolean z, String resolution, String format, Double d10) {
        // key and name are passed to e6.j_2.f with their field names before being stored; the
        // other four arguments are stored exactly as given.
        e6.j_2.f(key, "key");
        e6.j_2.f(name, "name");
        this.key = key;
        this.name = name;
        this.valid = z;
        this.resolution = resolution;
        this.format = format;
        this.freq = d10;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InputSignal(key=");
        sb.append(this.key);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", valid=");
        sb.append(this.valid);
        sb.append(", resolution=");
        sb.append(this.resolution);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", freq=");
        sb.append(this.freq);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Each field folds into a running total that is multiplied by 31 before the next one is
        // added; a null resolution, format or freq adds 0, so those fields hash without needing a
        // value.
        int iMixed = a3.s_2.g(a3.s_2.f(this.key.hashCode() * 31, 31, this.name), 31, this.valid);
        String resolution = this.resolution;
        int iHashCode = (iMixed + (resolution == null ? 0 : resolution.hashCode())) * 31;
        String format = this.format;
        int iMixString = (iHashCode + (format == null ? 0 : format.hashCode())) * 31;
        Double d10 = this.freq;
        return iMixString + (d10 == null ? 0 : d10.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputSignal)) {
            return false;
        }
        InputSignal inputSignal = (InputSignal) obj;
        return e6.j_2.b(this.key, inputSignal.key) && e6.j_2.b(this.name, inputSignal.name) && this.valid == inputSignal.valid && e6.j_2.b(this.resolution, inputSignal.resolution) && e6.j_2.b(this.format, inputSignal.format) && e6.j_2.b(this.freq, inputSignal.freq);
    }
}
