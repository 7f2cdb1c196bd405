/*
 * Immutable alert value with severity, key, brief text and optional details; equals, hashCode and
 * toString are all built from these four fields.
 */
package app.status;

/**
 * An alert with a key, a brief text, a severity and optional details.
 */
public final class Alert {
    public final int severity;
    public final String key;
    public final String details;
    public final String brief;

    /**
     * Key and brief are passed to e6.j_2.f before being stored, while details is stored as given;
     * hashCode and toString both cope with null details.
     */
    public Alert(int severity, String key, String brief, String details) {
        e6.j_2.f(key, "key");
        e6.j_2.f(brief, "brief");
        this.key = key;
        this.brief = brief;
        this.severity = severity;
        this.details = details;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance returns true at once, and any object that is not an Alert, including
        // null, returns false.
        if (this != o) {
            if (o instanceof Alert) {
                Alert other = (Alert) o;
                // Key, brief and severity are checked first; details is compared only once those
                // three agree.
                if (!e6.j_2.b(this.key, other.key) || !e6.j_2.b(this.brief, other.brief) || this.severity != other.severity) {
                    return false;
                }
                return e6.j_2.b(this.details, other.details);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses key.hashCode() directly, so key must not be null here; brief and then severity are
        // folded in through the a3.s_2 helpers.
        int result = a3.s_2.f(this.key.hashCode() * 31, 31, this.brief);
        int withSeverity = a3.s_2.d(this.severity, result, 31);
        String str = this.details;
        // Null details adds 0.
        return withSeverity + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String key = this.key;
        String brief = this.brief;
        int severity = this.severity;
        String details = this.details;
        // Fields print in the order key, brief, severity, details, so null details shows as
        // "details=null".
        StringBuilder sb = new StringBuilder("Alert(key=");
        sb.append(key);
        sb.append(", brief=");
        sb.append(brief);
        sb.append(", severity=");
        sb.append(severity);
        sb.append(", details=");
        sb.append(details);
        sb.append(")");
        return sb.toString();
    }
}
