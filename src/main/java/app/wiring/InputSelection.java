/*
 * Immutable value describing an input choice: connector type, width, height, frame rate, input
 * count and a custom flag. copy builds a changed instance and uses a bit mask to decide, field by
 * field, whether to keep the old value or take the argument. equals, hashCode and toString cover
 * all six fields.
 */
package app.wiring;

import a3.HashHelper;

import app.models.ConnectorType;

import u0.StringFormat;

public final class InputSelection {
    public final ConnectorType connector;
    public final boolean custom;
    public final int fps;
    public final int height;
    public final int inputCount;
    public final int width;

    public InputSelection(ConnectorType connector, int width, int height, int fps, int inputCount, boolean custom) {
        this.connector = connector;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.inputCount = inputCount;
        this.custom = custom;
    }

    /**
     * In the mask, a set bit keeps the existing field: 1 is connector, 2 width, 4 height, 8 fps
     * and 32 custom. inputCount is always copied from the source. For example, mask 46 (2|4|8|32)
     * keeps everything except the connector, which comes from the argument.
     */
    public static InputSelection copy(InputSelection inputSelection, ConnectorType connectorType, int width, int height, int fps, int mask) {
        if ((mask & 1) != 0) {
            connectorType = inputSelection.connector;
        }
        if ((mask & 2) != 0) {
            width = inputSelection.width;
        }
        if ((mask & 4) != 0) {
            height = inputSelection.height;
        }
        if ((mask & 8) != 0) {
            fps = inputSelection.fps;
        }
        int inputCount = inputSelection.inputCount;
        // When bit 32 is clear, the result is marked custom. So mask 14 keeps width, height and
        // fps, takes the new connector, and sets custom to true regardless of the source.
        boolean custom = true;
        if ((mask & 32) != 0) {
            custom = inputSelection.custom;
        }
        return new InputSelection(connectorType, width, height, fps, inputCount, custom);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputSelection)) {
            return false;
        }
        InputSelection that = (InputSelection) other;
        // Connectors are compared by reference, not with equals.
        if (this.connector != that.connector) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        if (this.fps != that.fps) {
            return false;
        }
        if (this.inputCount != that.inputCount) {
            return false;
        }
        return this.custom == that.custom;
    }

    public final int hashCode() {
        ConnectorType connectorType = this.connector;
        // A null connector contributes 0. Each int field is then folded in through
        // HashHelper.mixInt with factor 31, and the boolean's hash is added last.
        int hash = (connectorType == null ? 0 : connectorType.hashCode()) * 31;
        hash = HashHelper.mixInt(this.width, hash, 31);
        hash = HashHelper.mixInt(this.height, hash, 31);
        hash = HashHelper.mixInt(this.fps, hash, 31);
        hash = HashHelper.mixInt(this.inputCount, hash, 31);
        return Boolean.hashCode(this.custom) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("InputSelection(connector=");
        builder.append(this.connector);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        // The labels for fps and inputCount are passed in here, so only inputCount's value is
        // appended after this call.
        StringFormat.appendFields(builder, this.height, ", fps=", this.fps, ", inputCount=");
        builder.append(this.inputCount);
        builder.append(", custom=");
        builder.append(this.custom);
        builder.append(")");
        return builder.toString();
    }
}
