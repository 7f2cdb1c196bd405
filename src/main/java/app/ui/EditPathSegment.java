/*
 * Value holder for one labelled step of an edit path with an optional click action, compared and
 * hashed by both label and action.
 */
package app.ui;

public final class EditPathSegment {

    public final String label;
    public final d6.a_2 onClick;

    /**
     * label must be non-null, since hashCode calls label.hashCode() directly; onClick may be null.
     */
    public EditPathSegment(String label, d6.a_2 onClick) {
        e6.j_2.f(label, "label");
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditPathSegment)) {
            return false;
        } else {
            EditPathSegment segment = (EditPathSegment) other;
            if (!e6.j_2.b(this.label, segment.label)) {
                return false;
            } else {
                return e6.j_2.b(this.onClick, segment.onClick);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the label hash times 31 with the action's hash, and a null action adds 0.
        int result = this.label.hashCode() * 31;
        d6.a_2 click = this.onClick;
        return result + (click == null ? 0 : click.hashCode());
    }

    @Override
    public final String toString() {
        return "EditPathSegment(label=" + this.label + ", onClick=" + this.onClick + ")";
    }
}
