/*
 * A node that stores the coordinator reported by applyValue in its anchor value.
 * ContextMenuPlacement can position the menu once that value is non-null. The constructor also
 * registers an input delegate built from a NodeCallback bound to this node.
 */
package app.ui.node;

import callbacks.NodeCallback;

import input.InputNodes;

import menu.MenuState;

import nodes.CompositeNode;
import nodes.Coordinator;
import nodes.NodeTag;
import nodes.PositionAwareNode;

import runtime.EqualityPolicy;
import runtime.MutableValue;

public final class PopupNode extends CompositeNode implements NodeTag, PositionAwareNode {
    public final MutableValue anchor;
    public MenuState state;

    public PopupNode(MenuState menuState) {
        this.state = menuState;
        EqualityPolicy policy = EqualityPolicy.DEFAULT;
        // The anchor starts as null, so ContextMenuPlacement.getDuration fails until the first
        // applyValue call.
        this.anchor = new MutableValue(null, policy);
        NodeCallback callback = new NodeCallback(1, this);
        addDelegate(InputNodes.create(callback));
    }

    @Override
    public final void applyValue(Coordinator coordinator) {
        this.anchor.setValue(coordinator);
    }
}
