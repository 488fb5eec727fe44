// Stand-in for Minecraft: records each GUI draw call, moved by the current pose, as an element of the frame's render state.
package net.minecraft.client.gui;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.DrawnElement;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.Nullable;

public class GuiGraphicsExtractor {
    private final Minecraft minecraft;
    private final GuiRenderState guiRenderState;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private @Nullable Runnable deferredTooltip;

    public GuiGraphicsExtractor(Minecraft minecraft, GuiRenderState guiRenderState) {
        this.minecraft = minecraft;
        this.guiRenderState = guiRenderState;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    private void add(String kind, int x0, int y0, int x1, int y1, int color, String what) {
        ScreenRectangle rect = new ScreenRectangle(x0, y0, x1 - x0, y1 - y0).transformMaxBounds(pose);
        // No scissor area is recorded, so nothing here is ever clipped, whereas Minecraft's draw
        // calls carry the current scissor area.
        guiRenderState.addGuiElement(new DrawnElement(kind, rect, color, what));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        add("fill", x0, y0, x1, y1, color, "");
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) {
        add("gradient", x0, y0, x1, y1, top, String.format("to #%08x", bottom));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        add("blit", x, y, x + width, y + height, -1, texture + String.format(" uv %.0f,%.0f", u, v));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, x, y, width, height, -1);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        add("sprite", x, y, x + width, y + height, color, sprite.toString());
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        add("text", x, y, x + font.width(text), y + font.lineHeight, color, (shadow ? "shadow " : "") + '"' + text.getString() + '"');
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            add("item", x, y, x + 16, y + 16, -1, stack.toString());
        }
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    /** Keeps the last tooltip asked for; it is drawn over everything at the end of the frame. */
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        deferredTooltip = () -> add("tooltip", x + 12, y - 12, x + 12 + font.width(text), y - 12 + font.lineHeight, -1, '"' + text.getString() + '"');
    }

    public void extractDeferredTooltip() {
        if (deferredTooltip != null) {
            deferredTooltip.run();
            deferredTooltip = null;
        }
    }

    public TextRenderer textRenderer() {
        return () -> new TextRenderer.Parameters(null);
    }

    /** Where text goes; its default parameters carry the current scissor (none in the stand-in). */
    public interface TextRenderer {
        Parameters defaultParameters();

        record Parameters(@Nullable ScreenRectangle scissor) {
        }
    }
}
