/*
 * TextRow is an immutable line of text with a header flag, with value equality over both fields.
 */
package app.pdf;

import e6.Intrinsics;

public final class TextRow {
    public final String text;
    public final boolean header;

    public TextRow(String text, boolean z) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.header = z;
    }

    public final boolean isHeader() {
        return this.header;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TextRow) && Intrinsics.areEqual(this.text, ((TextRow) obj).text) && this.header == ((TextRow) obj).header;
    }

    /**
     * The hash is the header flag's hash plus 31 times the text hash, so the same text with a
     * different flag usually hashes differently.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.header) + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "ARow(text=" + this.text + ", header=" + this.header + ")";
    }
}
