/*
 * Positions a PopupNode's context menu at a fixed offset from the popup's anchor. getDuration
 * converts that offset into the caller's coordinates. getPainter wraps that position as Bounds
 * with a zero second argument. getStateHolder builds the menu entries from the popup's node tree.
 */
package app.ui.node;

import app.graphics.path.BoundsFactory;
import app.layout.Bounds;
import app.scene.SceneSource;

import checks.Errors;

import coords.Coordinates;

import menuitems.MenuData;

import startup.StartupException;

public final class ContextMenuPlacement implements SceneSource {
    public final long offset;
    public final PopupNode node;

    public ContextMenuPlacement(PopupNode popupNode, long offset) {
        this.node = popupNode;
        this.offset = offset;
    }

    @Override
    public final Bounds getPainter(Coordinates coordinates) {
        long duration = getDuration(coordinates);
        long zero = 0;
        return BoundsFactory.of(duration, zero);
    }

    @Override
    public final long getDuration(Coordinates coordinates) {
        Coordinates anchor = (Coordinates) this.node.anchor.getValue();
        // The anchor is set only by PopupNode.applyValue. Until that happens, this call fails and
        // ends with a StartupException instead of returning a position.
        if (anchor != null) {
            return coordinates.positionOf(anchor, this.offset);
        }
        Errors.fail("Tried to open context menu before the anchor was placed.");
        throw new StartupException();
    }

    @Override
    public final MenuData getStateHolder() {
        return NodeFactories.buildContextMenu(this.node);
    }
}
