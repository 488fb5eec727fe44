// Stand-in for Fabric Loader: the loader's state and the client start.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private volatile Path gameDir = Path.of("").toAbsolutePath();
    private boolean started;

    private FabricLoaderImpl() {
    }

    /**
     * Sets the game dir, then calls every client entrypoint that the fabric.mod.json files list (once a
     * run: a later start only moves the game dir). Fails if the agent is not weaving or a mixin failed.
     */
    public static synchronized void start(Path gameDir) {
        INSTANCE.gameDir = gameDir.toAbsolutePath();
        if (!LoaderAgent.active()) {
            throw new IllegalStateException("Mixins are not woven: start Java with -javaagent: on the loader's agent jar");
        }
        LoaderAgent.check();
        if (INSTANCE.started) {
            return;
        }
        INSTANCE.started = true;
        for (JsonObject mod : LoaderAgent.mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (String name : LoaderAgent.names(entrypoints == null ? null : entrypoints.get("client"), "value")) {
                client(name).onInitializeClient();
            }
        }
    }

    private static ClientModInitializer client(String name) {
        try {
            // Only a class name with a no-argument constructor works here; Fabric Loader also
            // accepts a language adapter and a Class::member reference.
            return (ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Entrypoint " + name + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + name + " could not be made", e);
        }
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
