/*
 * A titled group of BOM lines, used by ReportBuilder for each unit and for the project-wide group,
 * with value equality over title and items.
 */
package app.bom;

import e6.j_2;

import java.util.ArrayList;
import java.util.List;

public final class Section {

    public final String title;
    public final ArrayList items;

    public Section(String str, ArrayList list) {
        j_2.f(str, "title");
        this.title = str;
        // The list is stored as passed, not copied, and getItems hands back the same list, so
        // changing it changes this section's equality and hash.
        this.items = list;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Section) && j_2.b(this.title, ((Section) obj).title) && this.items.equals(((Section) obj).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", items=" + this.items + ")";
    }
}
