// Stand-in for Fabric Loader: the loader API the mod calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The game dir's config folder, created if missing. */
    Path getConfigDir();
}
