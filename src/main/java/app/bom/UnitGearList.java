/*
 * Pairs a unit key and its ScreenWall with the gear items built for that unit, as a value object
 * whose equality and hash cover all three fields.
 */
package app.bom;

import java.util.ArrayList;
import java.util.List;

import app.models.ScreenWall;

/** One unit together with its gear items */
public final class UnitGearList {
    public final String unitKey;
    public final ScreenWall unit;
    public final ArrayList items;

    public UnitGearList(String unitKey, ScreenWall unit, ArrayList items) {
        this.unitKey = unitKey;
        this.unit = unit;
        this.items = items;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here and change equals and
     * hashCode results.
     */
    public final List getItems() {
        return this.items;
    }

    public final ScreenWall getUnit() {
        return this.unit;
    }

    public final String getUnitKey() {
        return this.unitKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UnitGearList) {
                UnitGearList other = (UnitGearList)o;
                // Each field's equals is called directly, so unitKey, unit and items must be
                // non-null.
                return this.unitKey.equals(other.unitKey) && this.unit.equals(other.unit) && this.items.equals(other.items);
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.unitKey.hashCode();
        result = result * 31 + this.unit.hashCode();
        result = result * 31 + this.items.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "UnitGearList(unitKey=" + this.unitKey + ", unit=" + this.unit + ", items=" + this.items + ")";
    }
}
