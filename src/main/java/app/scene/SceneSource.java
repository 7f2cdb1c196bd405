/*
 * Supplies a node reference, plus bounds and a long position for given Coordinates.
 */
package app.scene;

import app.geometry.Bounds;
import app.handles.NodeRef;
import app.layout.Coordinates;

public interface SceneSource {
    Bounds boundsOf(Coordinates coordinates);

    long positionOf(Coordinates coordinates);

    NodeRef node();
}
