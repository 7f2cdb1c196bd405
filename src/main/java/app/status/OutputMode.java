/*
 * Describes one output mode as an immutable value of key and brief text, two flags and an integer
 * priority, with equals, hashCode and toString covering all five fields. The status section labels
 * a mode "licensed" only when both flags are true.
 */
package app.status;

public final class OutputMode {
    public final String key;
    public final String brief;
    public final boolean licensed;
    public final boolean available;
    public final int priority;

    public OutputMode(String key, String brief, boolean z, boolean z2, int i) {
        e6.j_2.f(key, "key");
        e6.j_2.f(brief, "brief");
        this.key = key;
        this.brief = brief;
        this.licensed = z;
        this.available = z2;
        this.priority = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutputMode)) {
            return false;
        }
        OutputMode outputMode = (OutputMode) obj;
        // Every field must match, priority included, so two modes differing only in priority are
        // separate values.
        return e6.j_2.b(this.key, outputMode.key) && e6.j_2.b(this.brief, outputMode.brief) && this.licensed == outputMode.licensed && this.available == outputMode.available && this.priority == outputMode.priority;
    }

    @Override
    public final int hashCode() {
        // priority is added last without a further multiply by 31, after key, brief, licensed and
        // available are folded in.
        return Integer.hashCode(this.priority) + a3.s_2.g(a3.s_2.g(a3.s_2.f(this.key.hashCode() * 31, 31, this.brief), 31, this.licensed), 31, this.available);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputMode(key=");
        sb.append(this.key);
        sb.append(", brief=");
        sb.append(this.brief);
        sb.append(", licensed=");
        sb.append(this.licensed);
        sb.append(", available=");
        sb.append(this.available);
        sb.append(", priority=");
        return a3.s_2.n(sb, this.priority, ")");
    }
}
