// Stand-in for Minecraft: a listener that the resource reload runs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /**
     * This runs at once and returns nothing, unlike Minecraft's listener, which returns a future.
     */
    void reload(SharedState state);

    /** What one reload shares between its listeners (nothing, here). */
    final class SharedState {
    }
}
