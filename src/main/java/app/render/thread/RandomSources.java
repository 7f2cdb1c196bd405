/*
 * Picks the shared RandomSource once, when the class loads. It uses ThreadRandomSource when
 * ApiLevel.version is below 34, and PlatformRandomSource otherwise, including when the version is
 * null.
 */
package app.render.thread;

import compat.ApiLevel;

import random.PlatformRandomSource;

public abstract class RandomSources {
    public static final RandomSource provider;

    static {
        Integer num = ApiLevel.version;
        provider = (num != null && num.intValue() < 34) ? new ThreadRandomSource() : new PlatformRandomSource();
    }

    public RandomSources() {}

    public RandomSources(int i) {}
}
