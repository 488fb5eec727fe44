// Stand-in for Fabric API: the reload listeners of one pack type, which the game's reload runs in order.
package net.fabricmc.fabric.api.resource.v1;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public final class ResourceLoader {
    private static final Map<PackType, ResourceLoader> LOADERS = new EnumMap<>(PackType.class);
    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();

    private ResourceLoader() {
    }

    public static synchronized ResourceLoader get(PackType type) {
        return LOADERS.computeIfAbsent(type, t -> new ResourceLoader());
    }

    /** Adds a listener; one registered again under the same id replaces the first in its place. */
    public synchronized void registerReloadListener(Identifier id, PreparableReloadListener listener) {
        listeners.put(id, listener);
    }

    /** The listeners in registration order. */
    public synchronized List<PreparableReloadListener> listeners() {
        return List.copyOf(listeners.values());
    }
}
