/*
 * Starts a scene from a SceneSource within a scope; SceneHost implements it.
 */
package app.scene;

import app.coroutines.LayoutUtils;

public interface SceneRunner {
    Object run(SceneSource source, LayoutUtils scope);
}
