/*
 * A node whose createNode returns ExportHelpers.TRAVERSE_KEY, the same key that buildContextMenu
 * traverses with. NodeFactory sets its RemoteService scope.
 */
package app.ui.node;

import app.render.RemoteService;

import nodes.KeyedNode;

import ui.Node;

public final class NodeBase extends Node implements KeyedNode {
    public RemoteService modifierScope;

    @Override
    public final Object createNode() {
        return ExportHelpers.TRAVERSE_KEY;
    }
}
