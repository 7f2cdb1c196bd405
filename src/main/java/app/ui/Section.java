/*
 * A value type for a titled section. Equality and hashing cover the title, the optional color
 * index, the optional unit key and the rows, so two distinct Section objects with the same content
 * compare equal and hash alike.
 */
package app.ui;

import e6.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of rows with an optional color index and unit key.
 */
public final class Section {
    public final String title;
    public final Integer colorIndex;
    public final String unitKey;
    /**
     * The caller's list is stored as given, not copied, so later changes to that list show up in
     * getRows, equals and hashCode.
     */
    public final ArrayList rows;

    public Section(String str, Integer num, String str2, ArrayList arrayList) {
        this.title = str;
        this.colorIndex = num;
        this.unitKey = str2;
        this.rows = arrayList;
    }

    /** The rows displayed in this section. */
    public final List getRows() {
        return this.rows;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section section = (Section) obj;
        // Title and rows are compared with equals, which throws on a null title. The two optional
        // fields use Intrinsics.areEqual, so two nulls count as equal.
        return this.title.equals(section.title) && Intrinsics.areEqual(this.colorIndex, section.colorIndex) && Intrinsics.areEqual(this.unitKey, section.unitKey) && this.rows.equals(section.rows);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.title.hashCode() * 31;
        Integer num = this.colorIndex;
        // A null optional field contributes 0. For example, title hash h with no color index and
        // no unit key gives h*31*31*31 plus the rows hash.
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.unitKey;
        return this.rows.hashCode() + ((iHashCode2 + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", colorIndex=" + this.colorIndex + ", unitKey=" + this.unitKey + ", rows=" + this.rows + ")";
    }
}
