/*
 * Turns an add-item form's values into one manual addition on the project. invoke takes the name,
 * count, category and details, and builds a single ManualAddition of kind "GENERIC". It hands that
 * to the project's addItems, then sets the shared state to false.
 */
package app.ui;

import java.util.List;

import d6.Callback3;
import e6.Intrinsics;
import app.graphics.path.CollectionsKt;
import o5.Unit;
import u0.MutableState;
import app.models.ItemCategory;
import app.models.LedProject;
import app.models.ManualAddition;

public final class AddCategoryAction implements Callback3 {
    public final MutableState state;
    public final LedProject store;

    public AddCategoryAction(LedProject project, MutableState mutableState) {
        this.store = project;
        this.state = mutableState;
    }

    @Override // d6.Callback3
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List additions;
        String name = (String) obj;
        int count = ((Integer) obj2).intValue();
        ItemCategory cat = (ItemCategory) obj3;
        String details = (String) obj4;

        // Only name and category are checked; details is passed on unchecked and may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cat, "cat");
        additions = CollectionsKt.listOf(new ManualAddition("GENERIC", name, count, cat, details));
        this.store.addItems(additions);
        // Runs after addItems returns, so if adding throws, the state keeps its old value.
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
