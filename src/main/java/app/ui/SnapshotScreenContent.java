/*
 * Captures every argument for one SheetComposables.showSheet call and replays that call whenever d
 * runs with a composer in p1. Arguments keep their constructor order, with the composer inserted
 * after loading. Of the four trailing ints, titleRes is ORed with 1 and passed through C, padding
 * and spacing go through C, and columns is passed as is.
 */
package app.ui;

import models.ScreenLayout;
import app.models.ScreenWall;
import java.util.ArrayList;
import java.util.List;

public final class SnapshotScreenContent implements d6.e_2 {
    public final ScreenLayout layout;
    public final boolean showHeader;
    public final List tags;
    public final d6.e_2 content;
    public final int columns;
    public final List entries;
    public final d6.a_2 onOpen;
    public final List extras;
    public final int spacing;
    public final d6.a_2 onSort;
    public final List sections;
    public final ArrayList rows;
    public final d6.c_2 onRefresh;
    public final boolean showFooter;
    public final d6.c_2 onBack;
    public final List actions;
    public final int padding;
    public final ScreenWall header;
    public final boolean loading;
    public final d6.c_2 onShare;
    public final int titleRes;
    public final d6.a_2 banner;
    public final d6.c_2 onExport;
    public final d6.a_2 onImport;

    /**
     * Many neighbouring parameters share a type (lists, callbacks, booleans and ints), so swapping
     * two of them at a call site still compiles and silently changes the screen.
     */
    public SnapshotScreenContent(ScreenWall header, List entries, ArrayList rows, List sections, List tags, ScreenLayout layout, List actions, d6.c_2 onBack, d6.a_2 onOpen, d6.c_2 onShare, d6.c_2 onExport, d6.a_2 onImport, d6.a_2 onSort, boolean showHeader, boolean showFooter, d6.a_2 banner, List extras, d6.e_2 content, d6.c_2 onRefresh, boolean loading, int titleRes, int padding, int spacing, int columns) {
        this.header = header;
        this.entries = entries;
        this.rows = rows;
        this.sections = sections;
        this.tags = tags;
        this.layout = layout;
        this.actions = actions;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onShare = onShare;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onSort = onSort;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.banner = banner;
        this.extras = extras;
        this.content = content;
        this.onRefresh = onRefresh;
        this.loading = loading;
        this.titleRes = titleRes;
        this.padding = padding;
        this.spacing = spacing;
        this.columns = columns;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        u0.f0_2 composer = (u0.f0_2) p1;
        // ORing with 1 only sets the lowest bit: a titleRes of 4 hands 5 to C, and 5 stays 5.
        SheetComposables.showSheet(header, entries, rows, sections, tags, layout, actions, onBack, onOpen, onShare, onExport, onImport, onSort, showHeader, showFooter, banner, extras, content, onRefresh, loading, composer, u0.q_2.C(titleRes | 1), u0.q_2.C(padding), u0.q_2.C(spacing), columns);
        return o5.x_2.a;
    }

}
