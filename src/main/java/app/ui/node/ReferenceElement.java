/*
 * A modifier element that creates a PopupNode for a MenuState. On update it points the existing
 * node at the new state rather than recreating it, so the node keeps its anchor. equals compares
 * the MenuState by identity.
 */
package app.ui.node;

import menu.MenuState;

import nodes.NodeElement;

import ui.Node;

final class ReferenceElement extends NodeElement {
    public final MenuState source;

    public ReferenceElement(MenuState menuState) {
        this.source = menuState;
    }

    @Override
    public final Node create() {
        return new PopupNode(this.source);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReferenceElement) && this.source == ((ReferenceElement) obj).source;
        }
        return true;
    }

    @Override
    public final void update(Node node) {
        ((PopupNode) node).state = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
