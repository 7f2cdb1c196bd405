/*
 * A modifier element that creates and refreshes a LifecycleNode from an Updater, an interaction
 * source, an indication and a bounds callback. create builds a fresh node. update rewires an
 * existing node and moves the Updater's back-link from the old holder to the new one. equals
 * compares all four fields by identity.
 */
package app.ui.node;

import app.render.Updater;

import callbacks.BoundsLambda;

import menu.Indication;
import menu.InteractionSource;

import nodes.NodeElement;

import ui.Node;

final class BoundNodeElement extends NodeElement {
    public final Indication indication;
    public final InteractionSource interactionSource;
    public final BoundsLambda shape;
    public final Updater stateHolder;

    public BoundNodeElement(Updater updater, InteractionSource interactionSource, Indication indication, BoundsLambda shape) {
        this.stateHolder = updater;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.shape = shape;
    }

    @Override
    public final Node create() {
        return new LifecycleNode(this.stateHolder, this.interactionSource, this.indication, this.shape);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // This is an identity comparison, so two elements holding distinct but equal lambdas
            // or states count as different.
            return (obj instanceof BoundNodeElement) && this.stateHolder == ((BoundNodeElement) obj).stateHolder && this.interactionSource == ((BoundNodeElement) obj).interactionSource && this.indication == ((BoundNodeElement) obj).indication && this.shape == ((BoundNodeElement) obj).shape;
        }
        return true;
    }

    @Override
    public final void update(Node node) {
        LifecycleNode lifecycleNode = (LifecycleNode) node;
        // The old Updater is unlinked first, so it no longer points at this node. The new one is
        // then linked both ways and its attachState is copied from the node's current attached
        // flag. This keeps the new Updater consistent without waiting for an attach or detach
        // callback. If the same Updater is passed again, the link is restored by the lines that
        // follow.
        lifecycleNode.state.node = null;
        Updater updater = this.stateHolder;
        lifecycleNode.state = updater;
        updater.node = lifecycleNode;
        AttachState attachedState = AttachState.Attached;
        AttachState detachedState = AttachState.Detached;
        updater.attachState = lifecycleNode.attached ? attachedState : detachedState;
        lifecycleNode.interactionSource = this.interactionSource;
        lifecycleNode.indication = this.indication;
        lifecycleNode.shape = this.shape;
    }

    @Override
    public final int hashCode() {
        // Uses each field's hashCode while equals uses identity. Identical fields always give
        // identical hashes, so the equals/hashCode contract holds.
        return this.shape.hashCode() + ((this.indication.hashCode() + ((this.interactionSource.hashCode() + (this.stateHolder.hashCode() * 31)) * 31)) * 31);
    }
}
