/*
 * Section subtype with no added state; passes its string and list unchanged to Section.
 */
package app.status;

import java.util.List;

public final class ProjectSection extends Section {
    public ProjectSection(String str, List list) {
        super(str, list);
    }
}
