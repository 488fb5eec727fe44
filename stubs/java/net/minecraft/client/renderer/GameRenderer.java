// Stand-in for Minecraft: the game renderer: the main render target, and a frame (the GUI extracted, then drawn by the GUI renderer).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.renderpearl.api.GpuFormat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.GuiRenderer;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

public class GameRenderer {
    private final Minecraft minecraft;
    private final RenderTarget mainRenderTarget;
    private final GuiRenderer guiRenderer;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.mainRenderTarget = new TextureTarget("Main", minecraft.getWindow().getWidth(), minecraft.getWindow().getHeight(),
                GpuFormat.RGBA8_UNORM, null);
        this.guiRenderer = new GuiRenderer(minecraft);
    }

    public RenderTarget mainRenderTarget() {
        return mainRenderTarget;
    }

    public void resize(int width, int height) {
        mainRenderTarget.resize(width, height);
    }

    /** One frame. */
    public void render() {
        // Only the GUI is drawn here; the game's renderer also draws the world and takes frame
        // timing.
        GuiRenderState state = new GuiRenderState();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(minecraft, state);
        minecraft.gui.extractRenderState(graphics);
        guiRenderer.render(state);
    }
}
