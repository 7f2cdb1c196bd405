/*
 * Holds the arguments for one of two sheet composables and replays them when d runs. The
 * constructor taking a ScreenSnapshot sets kind 1, and d then forwards to
 * SheetComposables.ScreenSummary. The other constructor sets kind 0, and d forwards to
 * SheetComposables.ExpandableDropdown. Both constructors fill the same loosely typed fields, so d
 * must cast each field back according to kind.
 */
package app.ui;

import app.mapping.ScreenSnapshot;

import java.util.ArrayList;

public final class ProjectActions implements d6.e_2 {

    /**
     * What each shared slot holds depends on kind: first holds the ScreenSnapshot or a String,
     * callback holds the toggle or an ArrayList, and block holds showName or onSelectId.
     */
    public final Object first;
    public final boolean enabled;
    public final Object callback;
    public final o5.e_2 block;
    public final int modifier;
    public final int changedBits;
    public final String name;
    public final int kind;

    public ProjectActions(ScreenSnapshot summary,
            boolean selected, String position,
            d6.a_2 toggle, d6.e_2 showName,
            int $changed, int key) {
        this.kind = 1;
        this.first = summary;
        this.enabled = selected;
        this.name = position;
        this.callback = toggle;
        this.block = showName;
        this.modifier = $changed;
        this.changedBits = key;
    }

    public ProjectActions(String displayName, String selected,
            ArrayList documentId, boolean onlyCelebrities,
            d6.c_2 onSelectId,
            int $changed, int key) {
        this.kind = 0;
        this.name = displayName;
        this.first = selected;
        this.callback = documentId;
        this.enabled = onlyCelebrities;
        this.block = onSelectId;
        this.modifier = $changed;
        this.changedBits = key;
    }

    @Override
    public final Object d(Object $composer, Object $changed) {
        switch (kind) {
            case 1:
                ScreenSnapshot summary = (ScreenSnapshot) first;
                d6.a_2 toggle = (d6.a_2) callback;
                d6.e_2 showName = (d6.e_2) block;
                u0.f0_2 composer = (u0.f0_2) $composer;
                // The low bit is always set in modifier before it goes through u0.q_2.C. Neither
                // branch reads the incoming $changed argument.
                int key = u0.q_2.C(modifier | 1);
                SheetComposables.ScreenSummary(summary, enabled, name, toggle, showName, composer, key, changedBits);
                break;
            case 0:
                // first holds the constructor's selected argument, so it reaches
                // ExpandableDropdown second, after name, which holds the constructor's
                // displayName.
                String displayName = (String) first;
                ArrayList documentId = (ArrayList) callback;
                d6.c_2 onSelectId = (d6.c_2) block;
                u0.f0_2 composer2 = (u0.f0_2) $composer;
                int key2 = u0.q_2.C(modifier | 1);
                SheetComposables.ExpandableDropdown(name, displayName, documentId, enabled, onSelectId, composer2,
                        key2, changedBits);
                break;
        }
        return o5.x_2.a;
    }
}
