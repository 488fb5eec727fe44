// Stand-in for Minecraft: one element of a frame's GUI.
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import org.jspecify.annotations.Nullable;

public interface GuiElementRenderState {
    RenderPipeline pipeline();

    void buildVertices(VertexConsumer consumer);

    @Nullable TextureSetup textureSetup();

    @Nullable ScreenRectangle scissorArea();

    @Nullable ScreenRectangle bounds();
}
