/*
 * Removes a chosen list of ScreenWall objects from a LedProject when run. Both paths then set
 * deletingState to false and call onFinished, in that order, so onFinished runs after the store
 * has been updated.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import app.models.LedProject;
import app.models.ScreenWall;

// Kind 0 deletes the walls one by one; otherwise the remaining walls replace the list at once.
public final class ProductDeleteAction implements d6.a_2 {
    public final int kind;
    public final ArrayList items;
    public final d6.a_2 onFinished;
    public final LedProject store;
    public final u0.w0_2 deletingState;

    public ProductDeleteAction(ArrayList items, d6.a_2 onFinished, LedProject store, u0.w0_2 deletingState) {
        this.kind = 0;
        this.items = items;
        this.onFinished = onFinished;
        this.store = store;
        this.deletingState = deletingState;
    }

    /**
     * Parameter order, not types, selects kind 1; the first constructor selects kind 0.
     */
    public ProductDeleteAction(ArrayList items, LedProject store, d6.a_2 onFinished, u0.w0_2 deletingState) {
        this.kind = 1;
        this.items = items;
        this.store = store;
        this.onFinished = onFinished;
        this.deletingState = deletingState;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    ScreenWall wall = (ScreenWall) it.next();
                    UUID id = wall.id;
                    store.deleteWall(id);
                }
                // Reached only after every deleteWall call returns; an exception from the store
                // skips the flag reset and onFinished.
                deletingState.setValue(false);
                onFinished.a();
                break;
            }
            default: {
                ArrayList list = items;
                // The argument from p5.n_2.j0 only sizes the new list; ids keep the order of
                // items.
                ArrayList wallIds = new ArrayList<>(p5.n_2.j0(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    wallIds.add(((ScreenWall) it2.next()).id);
                }
                // Duplicate ids collapse in the set. Example: the store holds A, B, C and items
                // holds B twice, so replaceAll gets A, C; an empty items list keeps every current
                // wall.
                Set set = p5.m_2.e1(wallIds);
                LedProject store = this.store;
                Iterable current = (Iterable) store.elementsFlow.state.getValue();
                ArrayList ids = new ArrayList<>();
                for (Object wall : current) {
                    if (!set.contains(((ScreenWall) wall).id)) {
                        ids.add(wall);
                    }
                }
                store.replaceAll(ids);
                deletingState.setValue(false);
                onFinished.a();
                break;
            }
        }
        return o5.x_2.a;
    }
}
