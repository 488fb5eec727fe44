// Stand-in for Minecraft: what GuiGraphicsExtractor records for one draw call (kind: fill, gradient, blit, sprite, text, item, tooltip).
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

/** The rect is in GUI pixels, already moved by the pose; what: the sprite or texture id, text or item. */
public record DrawnElement(String kind, ScreenRectangle rect, int color, String what) implements GuiElementRenderState {
    private static final Matrix3x2f IDENTITY = new Matrix3x2f();

    @Override
    public RenderPipeline pipeline() {
        return kind.equals("fill") || kind.equals("gradient") ? RenderPipelines.GUI : RenderPipelines.GUI_TEXTURED;
    }

    @Override
    public void buildVertices(VertexConsumer consumer) {
        boolean textured = pipeline() == RenderPipelines.GUI_TEXTURED;
        for (int corner : new int[]{0, 2, 3, 1}) {
            VertexConsumer vertex = consumer.addVertexWith2DPose(IDENTITY, (corner & 1) == 0 ? rect.left() : rect.right(),
                    corner < 2 ? rect.top() : rect.bottom());
            if (textured) {
                vertex.setUv(corner & 1, corner >> 1);
            }
            vertex.setColor(color);
        }
    }

    /** The stand-in keeps no texture for drawn elements: nothing samples them. */
    @Override
    public @Nullable TextureSetup textureSetup() {
        return null;
    }

    @Override
    public @Nullable ScreenRectangle scissorArea() {
        return null;
    }

    @Override
    public ScreenRectangle bounds() {
        return rect;
    }
}
