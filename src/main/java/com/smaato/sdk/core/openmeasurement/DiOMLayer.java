/*
 * Finds ViewabilityPlugin implementations with ServiceLoader and the context's class loader, and
 * initializes each plugin whose name is not empty. It then merges every kept plugin's own
 * DiRegistry into the one registry it returns.
 */
package com.smaato.sdk.core.openmeasurement;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.collections.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class DiOMLayer {

    private DiOMLayer() {
    }

    @NonNull
    public static DiRegistry createRegistry(@NonNull Context context) {
        // Plugins are loaded and initialized right away, before the registry lambda exists; the
        // lambda only reads the finished list.
        final List<ViewabilityPlugin> plugins = loadAndInitPlugins(context);
        return DiRegistry.of(registry -> Iterables.forEach(plugins, plugin -> registry.addFrom(plugin.diRegistry())));
    }

    @NonNull
    private static List<ViewabilityPlugin> loadAndInitPlugins(@NonNull Context context) {
        final ServiceLoader<ViewabilityPlugin> serviceLoader = ServiceLoader.load(ViewabilityPlugin.class, context.getClassLoader());
        final List<ViewabilityPlugin> plugins = new ArrayList<>();
        for (ViewabilityPlugin plugin : serviceLoader) {
            // A plugin with an empty name is neither initialized nor merged.
            if (plugin.getName().isEmpty()) {
                continue;
            }
            plugin.init(context);
            plugins.add(plugin);
        }
        return plugins;
    }
}
