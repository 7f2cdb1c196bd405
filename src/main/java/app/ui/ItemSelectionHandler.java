/*
 * Maps a chosen list index to an updated ScreenWall and hands it to onSelect. Kinds 0 and 1 treat
 * the item as a ProcessorType and apply it through withProcessorType, and kind 0 skips the
 * callback when that type is already current. Any other kind copies the settings with the item as
 * a SectionSerializers.
 */
package app.ui;

import app.model.ProcessorType;
import app.models.ScreenWall;
import app.models.SectionSerializers;
import java.util.ArrayList;

public final class ItemSelectionHandler implements d6.c_2 {

    public final int kind;
    public final d6.c_2 onSelect;
    public final ScreenWall settings;
    public final ArrayList items;

    public ItemSelectionHandler(d6.c_2 onSelect, ScreenWall settings, ArrayList items, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.settings = settings;
        this.items = items;
    }

    /**
     * Shorthand for kind 0 with the arguments in a different order.
     */
    public ItemSelectionHandler(ArrayList items, ScreenWall settings, d6.c_2 onTypeSelect) {
                kind = 0;
        this.items = items;
        this.settings = settings;
        this.onSelect = onTypeSelect;
    }

    @Override
    public final Object g(Object value) {
        switch (kind) {
            case 0: {
                int idx = ((Number) value).intValue();
                ProcessorType type = (ProcessorType) this.items.get(idx);
        // The comparison is by reference, so picking the type that processorType.e() already
        // returns sends nothing.
        if (settings.processorType.e() != type) {
            onSelect.g(settings.withProcessorType(type));
        }

        return o5.x_2.a;
    }

            case 1: {
                int idx = ((Number) value).intValue();
        onSelect.g(settings.withProcessorType((ProcessorType) this.items.get(idx)));
        return o5.x_2.a;
    }

            default: {
                int idx = ((Number) value).intValue();
        // The trailing int arguments are the masks copy$default reads to decide which parameters
        // are taken from this.settings, so they must be recomputed whenever a parameter is added,
        // removed or moved.
        onSelect.g(
                ScreenWall.copy$default(this.settings, null, null, null, 0, 0, false, false, null, null, null, null, null,
                        null, null, null, null, null, false, null, null, null, null, (SectionSerializers) this.items.get(idx), null, null, null, null,
                        null, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                        false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null,
                        null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -8388609, -1, -1, 1));
        return o5.x_2.a;
    }
    }
    }
}
