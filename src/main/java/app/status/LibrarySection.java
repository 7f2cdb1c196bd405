package app.status;

import java.util.List;

/**
 * Adds nothing to Section; only the type tells library sections apart.
 */
public final class LibrarySection extends Section {
    public LibrarySection(String str, List list) {
        super(str, list);
    }
}
