/*
 * Pairs a UUID and a name with raw image bytes. All fields are mutable and start unset, and
 * LogoEntrySerializer.deserialize fills them after construction. imageData takes part in equality
 * and hashing by content, not by array identity.
 */
package app.models;

import app.common.HashHelper;
import java.util.Arrays;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class LogoEntry {
    public static final LogoEntryCompanion Companion = new LogoEntryCompanion();
    public byte[] imageData;
    public String name;
    public UUID id;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LogoEntry) {
            LogoEntry logoEntry = (LogoEntry) obj;
            // Arrays.equals compares contents, so entries with identical bytes in separate arrays
            // are equal.
            if (Intrinsics.areEqual(this.id, logoEntry.id) && Intrinsics.areEqual(this.name, logoEntry.name) && Arrays.equals(this.imageData, logoEntry.imageData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode matches the content comparison in equals. id must be set first, because
        // a null id throws here.
        return Arrays.hashCode(this.imageData) + HashHelper.hashString(this.id.hashCode() * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        UUID uuid = this.id;
        String name = this.name;
        // Arrays.toString lists every byte, so large images produce very long strings.
        String arrays = Arrays.toString(this.imageData);
        StringBuilder sb = new StringBuilder("LogoEntry(id=");
        sb.append(uuid);
        sb.append(", name=");
        sb.append(name);
        sb.append(", imageData=");
        return HashHelper.appendSuffix(sb, arrays, ")");
    }
}
