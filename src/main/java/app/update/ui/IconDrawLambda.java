/*
 * Acts as the restart block that IconPainter.paintIcon installs, so the composer can re-run
 * paintIcon for the same Icon when that scope is invalidated. paintIcon builds it with kind 0 on
 * its no-drawable exit and kind 1 on its normal exit. invoke treats both kinds alike and repaints
 * with the stored icon and ComposerOps.changedFlags(49).
 */
package app.update.ui;

import android.graphics.drawable.Icon;

import base.Unit;

import functions.ActionBlock;

import runtime.Composer;
import runtime.ComposerOps;

public final class IconDrawLambda implements ActionBlock {
    public final int kind;
    public final IconPainter owner;
    public final Icon icon;

    public IconDrawLambda(IconPainter iconPainter, Icon icon, int flags, int kind) {
        this.kind = kind;
        this.owner = iconPainter;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                {
                    int flags = ComposerOps.changedFlags(49);
                    this.owner.paintIcon(this.icon, composer, flags);
                    break;
                }
            default:
                {
                    int flags = ComposerOps.changedFlags(49);
                    this.owner.paintIcon(this.icon, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
