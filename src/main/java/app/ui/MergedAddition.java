/*
 * Wraps a ManualAddition as a Bounds entry. The Bounds getters expose its category, name, quantity
 * and spare, and the class adds a list of parts, a note, a unit label and an optional scope. The
 * key is built once at construction, and equality covers the source and the four extra values.
 */
package app.ui;

import app.models.ItemCategory;
import app.models.ManualAddition;
import java.util.List;

public final class MergedAddition extends Bounds {

    public final ManualAddition source;
    public final List parts;
    public final String note;
    public final String unitLabel;
    public final String scope;
    public final String key;

    public MergedAddition(ManualAddition merged, List parts, String note, String unitLabel, String scope) {
        this.source = merged;
        this.parts = parts;
        this.note = note;
        this.unitLabel = unitLabel;
        this.scope = scope;
        // A null scope falls back to "p", so an id of 7 gives "a-p-7" and scope "x" gives "a-x-7";
        // merged must not be null, since its id is read here.
        this.key = "a-" + (scope == null ? "p" : scope) + "-" + merged.id;
    }

    @Override
    public final ItemCategory getCategory() {
        return this.source.category;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getName() {
        return this.source.itemName;
    }

    /**
     * Start and end come from the source's qty and spare, not from fields of their own.
     */
    @Override
    public final int getStart() {
        return this.source.qty;
    }

    @Override
    public final int getEnd() {
        return this.source.spare;
    }

    /**
     * key is not compared, because it is derived from scope and the source.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MergedAddition)) {
            return false;
        } else {
            MergedAddition addition = (MergedAddition) other;
            if (!e6.j_2.b(this.source, addition.source)) {
                return false;
            } else if (!e6.j_2.b(this.parts, addition.parts)) {
                return false;
            } else if (!e6.j_2.b(this.note, addition.note)) {
                return false;
            } else if (!e6.j_2.b(this.unitLabel, addition.unitLabel)) {
                return false;
            } else {
                return e6.j_2.b(this.scope, addition.scope);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = a3.s_2.f(u0.k_2.a(this.source.hashCode() * 31, 31, this.parts), 31, this.note);
        String label = this.unitLabel;
        // unitLabel and scope may be null and add 0 when they are.
        int result = (hash + (label == null ? 0 : label.hashCode())) * 31;
        String scopeValue = this.scope;
        return result + (scopeValue != null ? scopeValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Addition(merged=");
        builder.append(this.source);
        builder.append(", parts=");
        builder.append(this.parts);
        builder.append(", note=");
        a3.s_2.y(builder, this.note, ", unitLabel=", this.unitLabel, ", scope=");
        return a3.s_2.o(builder, this.scope, ")");
    }
}
