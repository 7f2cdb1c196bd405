/*
 * A modifier element that creates a DataNode holding a ComposeLambda, with a NodeBase delegate
 * whose scope wraps that DataNode. update replaces only the target lambda and leaves the delegate
 * in place. equals compares the lambda by identity.
 */
package app.ui.node;

import app.orientation.ComposeLambda;
import app.render.RemoteService;

import nodes.NodeElement;

import ui.Node;

final class NodeFactory extends NodeElement {
    public final ComposeLambda lambda;

    public NodeFactory(ComposeLambda composeLambda) {
        this.lambda = composeLambda;
    }

    @Override
    public final Node create() {
        DataNode dataNode = new DataNode();
        dataNode.target = this.lambda;
        RemoteService scope = new RemoteService(6, dataNode);
        NodeBase nodeBase = new NodeBase();
        nodeBase.modifierScope = scope;
        // Registering NodeBase as a delegate places a node that returns TRAVERSE_KEY under this
        // DataNode.
        dataNode.addDelegate(nodeBase);
        return dataNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NodeFactory) && this.lambda == ((NodeFactory) obj).lambda;
        }
        return true;
    }

    @Override
    public final void update(Node node) {
        ((DataNode) node).target = this.lambda;
    }

    @Override
    public final int hashCode() {
        return this.lambda.hashCode();
    }
}
