/*
 * Answers the one-argument call g with a number looked up in items, and kind chooses the lookup,
 * so items holds walls, assignments or sections to match against. Kind 0 finds a ScreenWall's
 * position by id, kind 2 classifies the assignment at a given index, and the default kind finds
 * the position of an assignment's XD section.
 */
package cable.layout;

import java.util.Iterator;
import java.util.List;

import d6.c_2;

import e6.Intrinsics;

import app.models.ScreenWall;
import app.models.SignalPortAssignment;

public final class IndexMapper implements c_2 {
    public final int kind;
    public final List items;

    public IndexMapper(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                ScreenWall screenWall = (ScreenWall) obj;
                Intrinsics.f(screenWall, "it");
                Iterator it = this.items.iterator();
                // Matches by id, not identity, and yields -1 when nothing matches; ids [a, b, c]
                // and a wall with id b give 1.
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.b(((ScreenWall) it.next()).id, screenWall.id)) {
                        break;
                    }
                    index++;
                }
                return Integer.valueOf(index);
            }
            case 1: {
                ScreenWall screenWall = (ScreenWall) obj;
                Intrinsics.f(screenWall, "it");
                return g6.a_2.b0(this.items, screenWall);
            }
            case 2: {
                int ordinal = ((SignalPortAssignment) this.items.get(((Integer) obj).intValue())).portID.xdSection.ordinal();
                // Section ordinals 1 and 3 give 1, any other gives 0.
                return ordinal != 1 && ordinal != 3 ? 0 : 1;
            }
            default: {
                SignalPortAssignment signalPortAssignment = (SignalPortAssignment) obj;
                Intrinsics.f(signalPortAssignment, "it");
                // indexOf yields -1 when the section is absent.
                return Integer.valueOf(this.items.indexOf(signalPortAssignment.portID.xdSection));
            }
        }
    }
}
