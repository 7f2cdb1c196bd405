/*
 * Discovers Initializer classes listed in a metadata Bundle and creates them in dependency order,
 * caching each result. discoverInitializers collects the classes whose metadata value equals the
 * androidx_startup string resource, then runs initializeComponent for each one.
 * initializeComponent creates dependencies first through recursion and uses the caller's
 * in-progress set to detect cycles. It stores results in components so that a class already cached
 * is not created again. The shared instance comes from getInstance, which uses double-checked
 * locking on LOCK.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.lorlanix.mobile.R;

import app.graphics.path.TraceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupInitializer {
    public static final Object LOCK = new Object();
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object.
     */
    public static volatile StartupInitializer instance;
    /**
     * The application context is kept, not the context passed in, and every initializer's create
     * receives it.
     */
    public final Context appContext;
    public final HashMap components;
    /**
     * Classes found by discovery. Entries persist across calls, so a later call runs earlier
     * classes again, and cached ones simply return their results.
     */
    public final HashSet discovered;

    public StartupInitializer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.discovered = new HashSet();
        this.components = new HashMap();
    }

    public static StartupInitializer getInstance(Context context) {
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle componentsMetaData) {
        String startup = this.appContext.getString(R.string.androidx_startup);
        if (componentsMetaData != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> it = componentsMetaData.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    // Only entries whose value equals the startup string are loaded. A named class
                    // that cannot be found is wrapped in StartupException.
                    if (startup.equals(componentsMetaData.getString(key, null))) {
                        Class<?> clazz = Class.forName(key);
                        // A listed class that does not implement Initializer is skipped without
                        // error.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }
                Iterator it2 = this.discovered.iterator();
                while (it2.hasNext()) {
                    Class component = (Class) it2.next();
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object initializeComponent(Class<?> component, HashSet hashSet) {
        boolean tracing = TraceUtils.isTracing();
        try {
            if (tracing) {
                Trace.beginSection(TraceUtils.traceName(component.getSimpleName()));
            }
            // A class still in the set is being created further up this call chain. For example,
            // if A depends on B and B depends on A, creating A adds A, recursion into B adds B,
            // and B's dependency A is found in the set, so creation fails.
            if (hashSet.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!this.components.containsKey(component)) {
                hashSet.add(component);
                try {
                    // Each initializer needs a no-argument constructor. Reflection failures,
                    // dependency failures and exceptions from create are all wrapped in
                    // StartupException, including a cycle error raised in a nested call.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class<?> dependency = (Class<?>) it.next();
                            boolean hasDependency = this.components.containsKey(dependency);
                            if (!hasDependency) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                    }
                    Object result = initializer.create(this.appContext);
                    // The class leaves the in-progress set only after create succeeds, and its
                    // result is cached before the method returns.
                    hashSet.remove(component);
                    this.components.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            // Returns the cached result, which is null if create returned null.
            return this.components.get(component);
        } finally {
            Trace.endSection();
        }
    }
}
