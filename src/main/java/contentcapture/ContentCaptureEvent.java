/*
 * Value object for a content capture event, holding an id, a timestamp, an event type and an
 * optional structureCompat object. equals compares id and timestamp by value, type by reference,
 * and structureCompat with null-aware equality. hashCode follows the same fields; a null
 * structureCompat hashes to 0, while type must be non-null because it is hashed directly.
 */
package contentcapture;

import a3.HashHelper;
import a3.KeyHandlerChain;

import e6.Intrinsics;

public final class ContentCaptureEvent {
    public final int id;
    public final long timestamp;
    public final FetchStatusContinuation type;
    public final KeyHandlerChain structureCompat;

    public ContentCaptureEvent(int id, long timestamp, FetchStatusContinuation type, KeyHandlerChain structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentCaptureEvent)) {
            return false;
        }
        ContentCaptureEvent that = (ContentCaptureEvent) o;
        if (this.id != that.id) {
            return false;
        }
        if (this.timestamp != that.timestamp) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.structureCompat, that.structureCompat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from id's hash times 31 and folds in the timestamp through HashHelper.combine.
        int hash = HashHelper.combine(Integer.hashCode(this.id) * 31, 31, this.timestamp);
        int withType = (this.type.hashCode() + hash) * 31;
        KeyHandlerChain structureCompat = this.structureCompat;
        return withType + (structureCompat == null ? 0 : structureCompat.hashCode());
    }

    public final String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
