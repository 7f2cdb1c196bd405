/*
 * Writes one edited value into the screen with the given id. invoke casts the incoming value,
 * wraps it in a setting object chosen by kind, and hands that object to
 * ScreenSheetsKt.updateMembers together with the project.
 */
package app.ui;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.models.BlendMode;
import app.models.DisplayType;
import app.models.LedProject;
import app.status.BooleanSetting;
import app.pdf.TableCellMapper;

public final class ValueSetter implements Function1 {

    public final int kind;
    public final LedProject project;
    public final UUID id;

    public ValueSetter(LedProject ledProject, UUID id, int kind) {
        this.kind = kind;
        this.project = ledProject;
        this.id = id;
    }

    // kind picks the screen setting that the new value is written to
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kinds 0, 2 and 3 expect an Integer and the rest expect a Boolean; a value of the
                // other type throws ClassCastException at the cast.
                int intValue = ((Integer) obj).intValue();
                ScreenSheetsKt.updateMembers(this.project, this.id, new TableCellMapper(intValue, 8));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ScreenSheetsKt.updateMembers(this.project, this.id, new BooleanSetting(6, booleanValue));
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = ((Integer) obj).intValue();
                // The Integer is an index into DisplayType.ENTRIES, e.g. 0 picks the first
                // declared constant; an index outside the list throws.
                DisplayType displayType = (DisplayType) DisplayType.ENTRIES.get(intValue);
                ScreenSheetsKt.updateMembers(this.project, this.id, new u0.q1_2(10, displayType));
                return Unit.INSTANCE;
            }
            case 3: {
                int intValue = ((Integer) obj).intValue();
                // Same index rule, applied to BlendMode.ENTRIES.
                BlendMode blendMode = (BlendMode) BlendMode.ENTRIES.get(intValue);
                ScreenSheetsKt.updateMembers(this.project, this.id, new u0.q1_2(9, blendMode));
                return Unit.INSTANCE;
            }
            case 4: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ScreenSheetsKt.updateMembers(this.project, this.id, new BooleanSetting(5, booleanValue));
                return Unit.INSTANCE;
            }
            case 5: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ScreenSheetsKt.updateMembers(this.project, this.id, new BooleanSetting(3, booleanValue));
                return Unit.INSTANCE;
            }
        }
        // Kind 6, or any value not matched above, falls through to BooleanSetting code 4; the
        // other boolean kinds map 1 to code 6, 4 to code 5 and 5 to code 3.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ScreenSheetsKt.updateMembers(this.project, this.id, new BooleanSetting(4, booleanValue));
        return Unit.INSTANCE;
    }
}
