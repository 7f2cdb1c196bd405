/*
 * MixCard is an immutable value holding one card's name, panels, type and screens strings plus two
 * float widths. Its equality, hashing and text form cover all six fields.
 */
package app.pdf;

import helpers.HashHelper;
import e6.Intrinsics;

public final class MixCard {
    public final String name;
    /**
     * Float width that goes with name; equals compares it bit-wise through Float.compare.
     */
    public final float nameWidth;
    public final String panels;
    public final String type;
    public final String screens;
    public final float width;

    public MixCard(String name, float f, String panels, String typeStr, String screens, float f2) {
        // Only name and typeStr are checked for null; panels and screens are stored as given.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(typeStr, "typeStr");
        this.name = name;
        this.nameWidth = f;
        this.panels = panels;
        this.type = typeStr;
        this.screens = screens;
        this.width = f2;
    }

    public final String getName() {
        return this.name;
    }

    public final float getNameWidth() {
        return this.nameWidth;
    }

    public final String getPanels() {
        return this.panels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so equal cards
        // always hash alike.
        return (obj instanceof MixCard) && Intrinsics.areEqual(this.name, ((MixCard) obj).name) && Float.compare(this.nameWidth, ((MixCard) obj).nameWidth) == 0 && Intrinsics.areEqual(this.panels, ((MixCard) obj).panels) && Intrinsics.areEqual(this.type, ((MixCard) obj).type) && Intrinsics.areEqual(this.screens, ((MixCard) obj).screens) && Float.compare(this.width, ((MixCard) obj).width) == 0;
    }

    public final int hashCode() {
        // Folds name, nameWidth, panels, type and screens in that order, multiplying by 31 at each
        // step, then adds width's hash unmultiplied.
        return Float.hashCode(this.width) + HashHelper.combineString(HashHelper.combineString(HashHelper.combineString(HashHelper.combineFloat(this.nameWidth, this.name.hashCode() * 31, 31), 31, this.panels), 31, this.type), 31, this.screens);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MixCard(name=");
        sb.append(this.name);
        sb.append(", nameW=");
        sb.append(this.nameWidth);
        sb.append(", panels=");
        // appendAll writes the panels value, the typeStr label, the type value and the screens
        // label in that order.
        HashHelper.appendAll(sb, this.panels, ", typeStr=", this.type, ", screens=");
        sb.append(this.screens);
        sb.append(", w=");
        sb.append(this.width);
        sb.append(")");
        return sb.toString();
    }
}
