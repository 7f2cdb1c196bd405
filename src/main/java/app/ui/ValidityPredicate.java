/*
 * Answers one of three questions about a captured wall, chosen by mode. Mode 0 tests whether a
 * ProductSelection refers to the wall's product. Mode 1 returns the LayoutUtils top height for an
 * integer, and any other mode returns the floor height. Results come back boxed as Object: a
 * Boolean for mode 0 and the helper's return value otherwise.
 */
package app.ui;

public final class ValidityPredicate implements d6.Function1 {
    public final int mode;
    public final app.models.ScreenWall wall;
    public ValidityPredicate(app.models.ScreenWall screenWall, int i) {
        this.mode = i;
        this.wall = screenWall;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                app.models.ProductSelection ref = (app.models.ProductSelection)obj;
                e6.Intrinsics.checkNotNullParameter(ref, "u");
                boolean matches;
                app.models.ProcessorMode profile = ref.mode;
                app.models.ScreenWall wall = this.wall;
                // A selection with a mode matches by identity with the wall's product. A selection
                // without one can only match a CUSTOM wall. A CUSTOM wall with no custom product
                // matches only a selection whose id is also null.
                if (profile != null) {
                    matches = wall.product == profile;
                } else if (wall.product != app.models.ProcessorMode.CUSTOM) {
                    matches = false;
                } else {
                    // Custom products match on their id.
                    app.models.CustomProduct customProduct = wall.customProduct;
                    matches = e6.Intrinsics.areEqual(customProduct != null ? customProduct.getId() : null, ref.id);
                }
                return matches;
            case 1:
                int row = (Integer)obj;
                return app.layout.LayoutUtils.getTopHeight(this.wall, row);
            default:
                int col = (Integer)obj;
                return app.layout.LayoutUtils.getFloorHeight(this.wall, col);
        }
    }
}
