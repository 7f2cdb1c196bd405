/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer, always returning Unit. The constructor that ran fixes kind and picks the target: the
 * list constructor leads to ScreenPicker, the store constructor to HomeScreen. The items and
 * values fields are typed Object so each constructor can store a different type in them, and
 * invoke casts them back according to kind.
 */
package app.ui;

import java.util.List;
import app.functions.ActionBlock;
import app.functions.Callback1;
import app.project.ProjectStore;
import app.runtime.ChangedBits;
import app.runtime.Composer;
import app.util.Updater;
import kotlin.Unit;

public final class ActionContent implements ActionBlock {
    /**
     * Set to 0 by the list constructor and 1 by the store constructor; invoke sends any value
     * other than 0 to the HomeScreen branch.
     */
    public final int kind;
    public final Object items;
    public final String title;
    public final Object values;
    public final boolean enabled;
    public final Callback1 callback;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = (List) this.items;
                List list2 = (List) this.values;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ChangedBits.updateChangedFlags(1);
                ContentKt.ScreenPicker(list, this.title, list2, this.enabled, this.callback, composer, flags);
                break;
            default:
                ProjectStore projectStore = (ProjectStore) this.items;
                Updater updater = (Updater) this.values;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = ChangedBits.updateChangedFlags(3505);
                SheetComposables.HomeScreen(projectStore, this.enabled, this.title, this.callback, updater, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The trailing int parameter is not stored.
     */
    public ActionContent(List items, String title, List values, boolean enabled, Callback1 callback, int i) {
        this.kind = 0;
        this.items = items;
        this.title = title;
        this.values = values;
        this.enabled = enabled;
        this.callback = callback;
    }

    public ActionContent(ProjectStore projectStore, boolean enabled, String title, Callback1 callback, Updater updater, int i) {
        this.kind = 1;
        this.items = projectStore;
        this.enabled = enabled;
        this.title = title;
        this.callback = callback;
        this.values = updater;
    }
}
