/*
 * A node that holds a replaceable ComposeLambda target, which NodeFactory sets on create and on
 * update.
 */
package app.ui.node;

import app.orientation.ComposeLambda;

import nodes.CompositeNode;
import nodes.NodeTag;

public final class DataNode extends CompositeNode implements NodeTag {
    public ComposeLambda target;
}
