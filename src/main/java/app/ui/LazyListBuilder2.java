/*
 * Fills a lazy column with item rows, either as one flat list or split into groups. One HashMap is
 * shared by every KeyUtils.uniqueKey call in a build, so header, section and row keys are all
 * resolved against the same record. Flat mode inserts a category header whenever the category
 * differs from the previous row's; grouped mode gives each group a section header, then its own
 * category headers and rows. Either mode adds a null-keyed placeholder when there is nothing to
 * show.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import d6.Callback1;
import app.compose.Key;
import e6.Intrinsics;
import o5.Unit;
import u0.MutableState;
import w.ItemListScope;
import app.status.GroupHeader;
import app.models.ItemCategory;
import app.models.ProjectContext;

public final class LazyListBuilder2 implements Callback1 {
    /**
     * Rows for flat mode, expected to be ordered by category so each category gets one header.
     */
    public final List items;
    /**
     * EntryGroups for grouped mode; each group's entries list is shown under its section header.
     */
    public final List rows;
    public final MutableState groupedMode;
    public final ProjectContext callbacks;
    public final MutableState expanded;
    public final MutableState selectedId;
    public final MutableState onSelect;

    public LazyListBuilder2(List list, List list2, MutableState mutableState, ProjectContext projectContext, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.items = list;
        this.rows = list2;
        this.groupedMode = mutableState;
        this.callbacks = projectContext;
        this.expanded = mutableState2;
        this.selectedId = mutableState3;
        this.onSelect = mutableState4;
    }

    @Override // d6.Callback1
    public final Object invoke(Object obj) {
        ItemListScope lazyColumn = (ItemListScope) obj;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        HashMap map = new HashMap();
        // Read once per build; the flag decides which of the two lists is used, and the other is
        // ignored.
        boolean grouped = ((Boolean) this.groupedMode.getValue()).booleanValue();
        ProjectContext callbacks = this.callbacks;
        MutableState expanded = this.expanded;
        if (!grouped) {
            List list = this.items;
            Iterator it = list.iterator();
            ItemCategory category = null;
            while (it.hasNext()) {
                ListEntry item = (ListEntry) it.next();
                // Categories are compared by reference, so a category that returns after another
                // one gets a second header whose key text repeats and goes through uniqueKey
                // again.
                if (item.category() != category) {
                    category = item.category();
                    ItemCategory headerCategory = item.category();
                    String headerKey = KeyUtils.uniqueKey(map, "h-" + headerCategory.name());
                    CategoryHeader header = new CategoryHeader(headerCategory, 0);
                    ItemListScope.addItem(lazyColumn, headerKey, new Key(-843422833, header, true), 2);
                }
                String itemKey = KeyUtils.uniqueKey(map, item.key());
                EntryRow content = new EntryRow(item, callbacks, expanded, 0);
                ItemListScope.addItem(lazyColumn, itemKey, new Key(-2094698380, content, true), 2);
            }
            // Checked after the loop, so the placeholder appears only when the list had no rows at
            // all.
            if (list.isEmpty()) {
                ItemListScope.addItem(lazyColumn, null, ExportHelpers.emptyItemsContent, 3);
            }
        } else {
            List<EntryGroup> list2 = this.rows;
            for (EntryGroup group : list2) {
                String title = group.title;
                // A null group title falls back to "project" for the section key only; the header
                // is still built from the group itself.
                if (title == null) {
                    title = "project";
                }
                String groupKey = KeyUtils.uniqueKey(map, "s-".concat(title));
                GroupHeader groupHeader = new GroupHeader(group, this.selectedId, this.onSelect, 1);
                ItemListScope.addItem(lazyColumn, groupKey, new Key(1441167576, groupHeader, true), 2);
                ArrayList arrayList = group.entries;
                // Reset per group, so the first entry of every group gets a category header even
                // if the previous group ended with the same category.
                ItemCategory groupCategory = null;
                for (Object obj2 : arrayList) {
                    ListEntry item2 = (ListEntry) obj2;
                    if (item2.category() != groupCategory) {
                        groupCategory = item2.category();
                        ItemCategory headerCategory2 = item2.category();
                        // Includes the raw group title, so equal category names in different
                        // groups start from different keys.
                        String headerKey2 = KeyUtils.uniqueKey(map, "h-" + group.title + "-" + headerCategory2.name());
                        CategoryHeader header2 = new CategoryHeader(headerCategory2, 1);
                        ItemListScope.addItem(lazyColumn, headerKey2, new Key(-751757096, header2, true), 2);
                    }
                    String itemKey2 = KeyUtils.uniqueKey(map, item2.key());
                    EntryRow content2 = new EntryRow(item2, callbacks, expanded, 1);
                    ItemListScope.addItem(lazyColumn, itemKey2, new Key(-1788125955, content2, true), 2);
                }
            }
            // The empty placeholder is shown only when no group has entries.
            allEmpty: {
                if (!list2.isEmpty()) {
                    Iterator it2 = list2.iterator();
                    do {
                        if (!it2.hasNext()) {
                            break allEmpty;
                        }
                    } while (((EntryGroup) it2.next()).entries.isEmpty());
                    return Unit.INSTANCE;
                }
            }
            ItemListScope.addItem(lazyColumn, null, ExportHelpers.emptyGroupsContent, 3);
        }
        return Unit.INSTANCE;
    }
}
