/*
 * A node that links an Updater to itself while attached, computes its placement through a bounds
 * callback and derives its context menu on demand. onAttached and onDetached keep the Updater's
 * node and attachState in step, and BoundNodeElement.update can swap the Updater. getDuration
 * reads the origin of getPainter, so both use the same cached placement.
 */
package app.ui.node;

import actions.ActionLambda;

import app.layout.Bounds;
import app.render.Updater;
import app.scene.SceneSource;

import callbacks.BoundsLambda;

import coords.Coordinates;

import menu.Indication;
import menu.InteractionSource;

import menuitems.MenuData;

import nodes.CompositeNode;
import nodes.NodeTag;

import runtime.ChangedBits;
import runtime.ComputedValue;

import tasks.ConnectorType;

public final class LifecycleNode extends CompositeNode implements NodeTag, SceneSource {
    public ConnectorType coroutineScope;
    public InteractionSource interactionSource;
    public Indication indication;
    public final ComputedValue lazyContextMenu;
    /**
     * Holds the last bounds the shape callback returned. It starts as Bounds.EMPTY and is returned
     * whenever the node is detached or the callback yields null.
     */
    public Bounds cachedPlacement = Bounds.EMPTY;
    public BoundsLambda shape;
    public Updater state;

    public LifecycleNode(Updater updater, InteractionSource interactionSource, Indication indication, BoundsLambda shape) {
        this.state = updater;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.shape = shape;
        // The menu is wrapped in a value from ChangedBits.derive, and getStateHolder reads that
        // value's current result.
        this.lazyContextMenu = ChangedBits.derive(new ActionLambda(11, this));
    }

    @Override
    public final Bounds getPainter(Coordinates coordinates) {
        // While the node is detached, the callback is not invoked, so the last known bounds
        // survive detachment.
        if (!this.attached) {
            return this.cachedPlacement;
        }
        Bounds bounds = (Bounds) this.shape.invoke(coordinates);
        if (bounds == null) {
            return this.cachedPlacement;
        }
        this.cachedPlacement = bounds;
        return bounds;
    }

    @Override
    public final void onAttached() {
        Updater updater = this.state;
        updater.attachState = AttachState.Attached;
        updater.node = this;
    }

    @Override
    public final void onDetached() {
        Updater updater = this.state;
        updater.attachState = AttachState.Detached;
        updater.node = null;
    }

    @Override
    public final long getDuration(Coordinates coordinates) {
        return getPainter(coordinates).origin();
    }

    @Override
    public final MenuData getStateHolder() {
        return (MenuData) this.lazyContextMenu.getValue();
    }
}
