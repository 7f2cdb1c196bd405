/*
 * Holds a single static raw ArrayList shared by all code that reads ResourceCache.cache.
 */
package app.imageloading;

import java.util.ArrayList;

public abstract class ResourceCache {
   public static final ArrayList cache = new ArrayList();
}
