package io.github.velridex.glassflow;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

/**
 * One glass panel. The drawn quad is expanded beyond the panel rect for
 * edge shading and shadow; {@link #bounds} covers the rect plus a small
 * margin after the GUI transform.
 */
public record GlassPanelState(
        Matrix3x2f pose,
        float x0,
        float y0,
        float x1,
        float y1,
        int color,
        float cornerFraction,
        float glowX,
        float glowY,
        float press,
        int styleFlags,
        TextureSetup textureSetup,
        @Nullable ScreenRectangle scissorArea,
        @Nullable ScreenRectangle bounds
) implements GuiElementRenderState {
    // Slack on each side of the panel rect for the bounds.
    private static final int MARGIN = 1;

    // How far the drawn quad extends past the panel rect.
    private static final int SHADOW_MARGIN = 5;

    public static GlassPanelState create(
            final Matrix3x2f pose,
            final float x0,
            final float y0,
            final float x1,
            final float y1,
            final int color,
            final float cornerFraction,
            final float glowX,
            final float glowY,
            final float press,
            final int styleFlags,
            final TextureSetup textureSetup,
            final @Nullable ScreenRectangle scissorArea) {
        // Rounds outward so fractional edges stay inside the integer bounds.
        final int left = (int) Math.floor(x0 - MARGIN);
        final int top = (int) Math.floor(y0 - MARGIN);
        final int right = (int) Math.ceil(x1 + MARGIN);
        final int bottom = (int) Math.ceil(y1 + MARGIN);
        // The bounds cover only the rect plus MARGIN, not SHADOW_MARGIN, so the shadow can be
        // clipped where it reaches past them.
        final ScreenRectangle bounds = new ScreenRectangle(left, top, right - left, bottom - top).transformMaxBounds(pose);
        // The stored clip is the given scissor intersected with the bounds, which limits drawing
        // to the panel area.
        final ScreenRectangle scissor = scissorArea != null ? scissorArea.intersection(bounds) : bounds;
        return new GlassPanelState(pose, x0, y0, x1, y1, color, cornerFraction, glowX, glowY, press, styleFlags,
                textureSetup, scissor, bounds);
    }

    @Override
    public RenderPipeline pipeline() {
        return GlassPipelines.PANEL;
    }

    @Override
    public void buildVertices(final VertexConsumer consumer) {
        final float cx = (x0 + x1) * 0.5f;
        final float cy = (y0 + y1) * 0.5f;
        // Half-size in eighths of a pixel, the same scale as UV1.
        final int hw = Math.round((x1 - x0) * 4.0f);
        final int hh = Math.round((y1 - y0) * 4.0f);
        // Expands the quad by SHADOW_MARGIN on each side, so a 30 px wide panel is drawn 40 px
        // wide.
        final float ax = x0 - SHADOW_MARGIN;
        final float ay = y0 - SHADOW_MARGIN;
        final float bx = x1 + SHADOW_MARGIN;
        final float by = y1 + SHADOW_MARGIN;
        // Vertices go in quad order: top-left, bottom-left, bottom-right, top-right.
        vertex(consumer, ax, ay, cx, cy, hw, hh);
        vertex(consumer, ax, by, cx, cy, hw, hh);
        vertex(consumer, bx, by, cx, cy, hw, hh);
        vertex(consumer, bx, ay, cx, cy, hw, hh);
    }

    private void vertex(final VertexConsumer consumer, final float x, final float y, final float cx, final float cy, final int hw, final int hh) {
        consumer.addVertexWith2DPose(pose, x, y)
                .setColor(color)
                .setUv(x - cx, y - cy)
                .setUv1(Math.round(glowX * 8), Math.round(glowY * 8))
                .setUv2(hw, hh)
                // NX is corner fraction, NY is the style flags, and NZ carries press.
                .setNormal(cornerFraction, (styleFlags + 0.5f) / 127.0f, press);
    }
}
