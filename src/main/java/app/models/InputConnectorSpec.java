/*
 * Holds a connector type, a count and a simultaneous flag as an immutable value, compared and
 * hashed on all three fields.
 */
package app.models;

import a3.HashHelper;
import e6.Intrinsics;

public final class InputConnectorSpec {
    public final VideoInterface connector;
    public final int count;
    public final boolean simultaneous;

    public InputConnectorSpec(VideoInterface videoInterface, int count, boolean simultaneous) {
        Intrinsics.f(videoInterface, "connector");
        this.connector = videoInterface;
        this.count = count;
        this.simultaneous = simultaneous;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InputConnectorSpec)) {
            return false;
        }
        InputConnectorSpec spec = (InputConnectorSpec) o;
        // connector is compared by reference, so two specs match only when they hold the same
        // VideoInterface instance.
        return this.connector == spec.connector
            && this.count == spec.count
            && this.simultaneous == spec.simultaneous;
    }

    @Override
    public final int hashCode() {
        // Folds connector, count and simultaneous in the same order as equals, passing 31 as the
        // factor, so equal specs hash alike.
        return Boolean.hashCode(this.simultaneous) + HashHelper.hashInt(this.count, this.connector.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "InputConnectorSpec(connector=" + this.connector + ", count=" + this.count + ", simultaneous=" + this.simultaneous + ")";
    }
}
