package io.github.velridex.glassflow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Plain-field config, persisted as JSON next to the other mod configs. */
public final class GlassFlowConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Never null: every load path assigns a fresh default on error or empty input.
     */
    private static GlassFlowConfig current = new GlassFlowConfig();

    public boolean enabled = true;
    public boolean buttons = true;
    public boolean sliders = true;
    public boolean textFields = true;
    public boolean tooltips = true;
    /** Container inventories. */
    public boolean containers = true;
    /** The recipe book. */
    public boolean recipeBook = true;
    /** The title drawn at the top of a container screen. */
    public boolean containerTitles = true;
    /** Rim around a hovered or focused glass widget. */
    public boolean focusRing = true;
    /** The title screen. */
    public boolean titleScreen = true;
    /**
     * Keep Minecraft's full-screen dim behind screens instead of the light
     * glass tint. Defaults off.
     */
    public boolean dimBehindScreens = false;
    /** The hotbar. */
    public boolean hotbar = true;
    public boolean reduceMotion = false;
    public boolean reduceTransparency = false;
    public boolean dispersion = true;

    private GlassFlowConfig() {
    }

    public static GlassFlowConfig get() {
        return current;
    }

    public static void save() {
        final Path path = FabricLoader.getInstance().getConfigDir().resolve("glassflow.json");
        try {
            // The write fails with IOException if the config directory is missing. The failure is
            // only logged.
            Files.writeString(path, GSON.toJson(current));
        } catch (final IOException e) {
            GlassBackdrop.LOG.warn("Could not save {}", path, e);
        }
    }

    public static void load() {
        final Path path = FabricLoader.getInstance().getConfigDir().resolve("glassflow.json");
        try {
            if (Files.exists(path)) {
                final GlassFlowConfig loaded = GSON.fromJson(Files.readString(path), GlassFlowConfig.class);
                // An empty file parses to null.
                current = loaded != null ? loaded : new GlassFlowConfig();
            } else {
                // Writes the defaults so the file exists for hand editing.
                Files.writeString(path, GSON.toJson(new GlassFlowConfig()));
                current = new GlassFlowConfig();
            }
        } catch (final IOException | JsonSyntaxException e) {
            GlassBackdrop.LOG.warn("Could not load {}, using defaults", path, e);
            current = new GlassFlowConfig();
        }
    }
}
