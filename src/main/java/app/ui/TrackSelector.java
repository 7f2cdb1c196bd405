/*
 * Resolves the captured ScreenWall against the current list in songsState, so a list entry with
 * the same id is used when present. It then publishes a selection and clears errorState. Mode 0
 * expands the resolved entry to every visible list member that shares its subgroup or, failing
 * that, its processor group, and stores a List; every other mode stores the single resolved
 * ScreenWall. Callers therefore need a selectedState that matches the mode's value shape.
 */
package app.ui;

import app.models.ScreenWall;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class TrackSelector implements d6.a_2 {
    /**
     * 0 produces a group list; any other value produces one element.
     */
    public final int mode;
    public final ScreenWall target;
    public final u0.w0_2 songsState;
    public final u0.w0_2 selectedState;
    public final u0.w0_2 errorState;

    public TrackSelector(
                                ScreenWall target,
                                u0.w0_2 songsState,
                                u0.w0_2 selectedState,
                                u0.w0_2 errorState,
                                int mode
    ) {
        this.mode = mode;
        this.target = target;
        this.songsState = songsState;
        this.selectedState = selectedState;
        this.errorState = errorState;
    }

    @Override
    public final Object a() {
        switch(this.mode) {
            case 0: {
                // songsState must hold a non-null List of ScreenWall. The first element for which
                // e6.j_2.b(id, target.id) holds wins, and later duplicates are ignored.
                List songs = (List)this.songsState.getValue();
                ScreenWall target = this.target;
                Iterator iterator = songs.iterator();

                ScreenWall match;
                while(true) {
                    if (!iterator.hasNext()) {
                        // Setting match to null explicitly keeps an exhausted loop from leaving
                        // match on the last element checked.
                        match = null;
                        break;
                    }

                    Object next = iterator.next();
                    match = (ScreenWall)next;
                    if (e6.j_2.b(match.id, target.id)) {
                        break;
                    }
                }

                // Falling back to the captured target lets selection proceed even when the list no
                // longer contains that id.
                ScreenWall current = match != null ? match : target;
                UUID subgroupId = current.subgroupID;
                UUID processorGroupId = current.processorGroupID;
                List selection;
                // Subgroup takes precedence over processor group, so a wall with both set is
                // expanded by subgroup only.
                if (subgroupId != null) {
                    // The list is read from songsState again rather than reusing songs; both reads
                    // happen within the same call.
                    Iterable members = (List)this.songsState.getValue();
                    Collection filtered = new ArrayList();
                    Iterator memberIterator = members.iterator();

                    while(true) {
                        if (!memberIterator.hasNext()) {
                            selection = (List)filtered;
                            break;
                        }

                        Object member = memberIterator.next();
                        ScreenWall wall = (ScreenWall)member;
                        // The resolved entry itself is dropped if it is hidden, so the selection
                        // can be empty. For example, a subgroup of three walls with one hidden
                        // yields a list of two, in original list order.
                        if (e6.j_2.b(wall.subgroupID, subgroupId) && !wall.isHidden()) {
                            filtered.add(member);
                        }
                    }
                } else if (processorGroupId != null) {
                    Iterable entries = (List)this.songsState.getValue();
                    Collection filtered = new ArrayList();
                    Iterator observer = entries.iterator();

                    while(true) {
                        if (!observer.hasNext()) {
                            selection = (List)filtered;
                            break;
                        }

                        Object entry = observer.next();
                        ScreenWall group = (ScreenWall)entry;
                        if (e6.j_2.b(group.processorGroupID, processorGroupId) && !group.isHidden()) {
                            filtered.add(entry);
                        }
                    }
                } else {
                    // With neither group set, the stored value comes from h7.e_2.G applied to the
                    // resolved entry alone.
                    selection = h7.e_2.G(current);
                }

                this.selectedState.setValue(selection);
                // On every path of this mode, errorState is cleared only after selectedState has
                // been written.
                this.errorState.setValue(null);
                return o5.x_2.a;
            }
            default: {
                List songs = (List)this.songsState.getValue();
                ScreenWall target = this.target;
                Iterator iterator = songs.iterator();

                ScreenWall match;
                while(true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }

                    Object next = iterator.next();
                    match = (ScreenWall)next;
                    if (e6.j_2.b(match.id, target.id)) {
                        break;
                    }
                }

                // No group expansion and no hidden check happen here, so a hidden match is still
                // selected.
                match = match != null ? match : target;
                this.selectedState.setValue(match);
                this.errorState.setValue(null);
                return o5.x_2.a;
            }
        }
    }
}
