/*
 * Holds two shared transition values, fadeIn and fadeOut, each built from ExportHelpers(15) when
 * the class loads.
 */
package app.scene;

import app.defaults.ExportHelpers;
import app.runtime.MetaStateUtils;

public abstract class SceneTransitions {

    public static final MetaStateUtils fadeIn = new MetaStateUtils(new ExportHelpers(15));
    public static final MetaStateUtils fadeOut = new MetaStateUtils(new ExportHelpers(15));
}
