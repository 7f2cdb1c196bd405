/*
 * Supplies a list item body that shows the captured category's title through
 * ContentKt.SectionHeader; both mode branches run the same steps.
 */
package app.ui;

import app.models.ItemCategory;

public final class ItemComposable implements d6.f_2 {
    public final int mode;
    public final ItemCategory config;

    public ItemComposable(
                           ItemCategory config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        int mode = this.mode;
        w.b_2 scope = (w.b_2)scopeArg;
        u0.f0_2 composer = (u0.f0_2)composerArg;
        int changed = (Integer)changedArg;
        switch(mode) {
            case 0:
                e6.j_2.f(scope, "$this$item");
                // The two arguments to composer.T are derived from changed: 16 gives 0 and false,
                // 17 gives 1 and true, and 0 gives 0 and true. When T returns false, composer.W is
                // called and SectionHeader is skipped.
                if (!composer.T(changed & 1, (changed & 17) != 16)) {
                    composer.W();
                    return o5.x_2.a;
                }

                // Only config.title is read, and 0 is passed as the last argument whatever changed
                // was.
                ContentKt.SectionHeader(this.config.title, composer, 0);
                return o5.x_2.a;
            default:
                e6.j_2.f(scope, "$this$item");
                if (!composer.T(changed & 1, (changed & 17) != 16)) {
                    composer.W();
                    return o5.x_2.a;
                }

                ContentKt.SectionHeader(this.config.title, composer, 0);
                return o5.x_2.a;
        }
    }
}
