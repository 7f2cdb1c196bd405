/*
 * Static entry points that add the context-menu elements to a Modifier2 chain and assemble the
 * menu from them. createElement yields a ReferenceElement, createBoundElement chains a
 * BoundNodeElement and wrapWith chains a NodeFactory. buildContextMenu walks the tree under a node
 * by TRAVERSE_KEY and gathers entries and filters into one MenuBuilder. It then filters those
 * entries and tidies the separators into a MenuData.
 */
package app.ui.node;

import app.orientation.ComposeLambda;
import app.render.RemoteService;
import app.render.Updater;

import builder.MenuBuilder;

import callbacks.BoundsLambda;
import callbacks.MethodReference;

import collection.GrowableList;
import collection.ListView;

import kotlin.jvm.functions.Function1;

import menu.Indication;
import menu.InteractionSource;
import menu.MenuState;

import menuitems.MenuData;
import menuitems.MenuEntry;
import menuitems.MenuSeparator;

import nodes.AttachableNode;
import nodes.NodeTraversal;

import ui.Modifier2;

public abstract class NodeFactories {
    // Collects the menu entries from the node tree, keeping only entries that pass every filter and
    // dropping leading, repeated and trailing separators.
    public static final MenuData buildContextMenu(AttachableNode node) {
        MenuBuilder menuBuilder = new MenuBuilder();
        // A bound reference to the builder's addFilter, handed to the visitor so the traversal can
        // register filters as well as entries.
        MethodReference addFilterReference = new MethodReference(1, menuBuilder, MenuBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 0, 2);
        RemoteService collector = new RemoteService(7, menuBuilder);
        RemoteService visitor = new RemoteService(8, collector, addFilterReference);
        // The traversal completes before the loop, so every filter is already known when the first
        // entry is tested.
        NodeTraversal.traverse(node, ExportHelpers.TRAVERSE_KEY, visitor);
        GrowableList entries = new GrowableList();
        Object[] items = menuBuilder.items.content;
        int itemCount = menuBuilder.items.size;
        // previous is the last kept entry, not the last item read. A separator after a rejected
        // entry is therefore compared with what was kept before it. For example, items A,
        // separator, B, separator, C with B rejected keep A, then the first separator, skip the
        // second separator and keep C.
        MenuEntry previous = null;
        boolean atStart = true;
        MenuSeparator separator = MenuSeparator.INSTANCE;
        for (int index = 0; index < itemCount; index++) {
            MenuEntry entry = (MenuEntry) items[index];
            // Leading separators are skipped. atStart turns false at the first non-separator read,
            // even if the filters then reject that entry.
            if (atStart && entry == separator) {
                continue;
            }
            atStart = false;
            if (entry == separator && previous == separator) {
                continue;
            }
            // Separators bypass the filters. Any other entry needs every filter to return true,
            // and the first false ends the check.
            if (entry != separator) {
                Object[] filters = menuBuilder.filters.content;
                int filterCount = menuBuilder.filters.size;
                boolean accepted = true;
                for (int filterIndex = 0; filterIndex < filterCount; filterIndex++) {
                    if (!(Boolean) ((Function1) filters[filterIndex]).invoke(entry)) {
                        accepted = false;
                        break;
                    }
                }
                if (!accepted) {
                    continue;
                }
            }
            entries.add(entry);
            previous = entry;
        }
        // The kept list never holds two consecutive separators, so at most one trailing separator
        // remains and a single removal is enough.
        MenuEntry last = (MenuEntry) (!entries.isEmpty() ? entries.content[entries.size - 1] : null);
        if (last == separator) {
            entries.removeAt(entries.size - 1);
        }
        // The view is created once and cached on the GrowableList, so the returned MenuData wraps
        // that cached view of the entries.
        ListView view = entries.listView;
        if (view == null) {
            view = new ListView(0, entries);
            entries.listView = view;
        }
        return new MenuData(view);
    }

    public static final Modifier2 createBoundElement(Modifier2 modifier, Updater updater, InteractionSource interactionSource, Indication indication, BoundsLambda shape) {
        return modifier.chain(new BoundNodeElement(updater, interactionSource, indication, shape));
    }

    public static final Modifier2 createElement(MenuState menuState) {
        return new ReferenceElement(menuState);
    }

    public static final Modifier2 wrapWith(Modifier2 modifier, ComposeLambda composeLambda) {
        return modifier.chain(new NodeFactory(composeLambda));
    }
}
