// Stand-in for Minecraft: the client, holding the window, GUI, world, player and renderer.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window(854, 480);
    private final TextureManager textureManager = new TextureManager();
    public final Font font = new Font();
    public final Gui gui;
    public final GameRenderer gameRenderer;
    /**
     * A world and player exist from the start here; in Minecraft both are null until a world is
     * joined.
     */
    public ClientLevel level = new ClientLevel();
    public final LocalPlayer player = new LocalPlayer();
    /** The pointer, in GUI pixels. */
    public double mouseX;
    public double mouseY;
    public boolean paused;
    public InputType lastInputType = InputType.MOUSE;

    public Minecraft() {
        instance = this;
        gui = new Gui(this);
        gameRenderer = new GameRenderer(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public boolean isPaused() {
        return paused;
    }

    public InputType getLastInputType() {
        return lastInputType;
    }

    public void resize(int width, int height) {
        window.resize(width, height);
        gameRenderer.resize(width, height);
        if (gui.screen() != null) {
            gui.screen().resize(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void tick() {
        if (gui.screen() != null) {
            gui.screen().tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Reloads the languages and shaders, then runs every reload listener: prepare, then apply. */
    public void reloadResources() {
        // This runs synchronously and returns nothing, unlike Minecraft, whose reloadResources
        // returns a CompletableFuture and prepares on worker threads.
        Language.reload();
        RenderSystem.onResourceReload();
        for (PreparableReloadListener listener : ResourceLoader.get(PackType.CLIENT_RESOURCES).listeners()) {
            listener.reload(new PreparableReloadListener.SharedState());
        }
    }
}
