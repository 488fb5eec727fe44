// Stand-in for Minecraft: a slider: a track sprite, a handle sprite placed by the value, and a label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public abstract class AbstractSliderButton extends AbstractWidget {
    private static final Identifier SLIDER = Identifier.withDefaultNamespace("widget/slider");
    private static final Identifier HANDLE = Identifier.withDefaultNamespace("widget/slider_handle");
    protected double value;
    /** Set while the slider has keyboard focus and takes arrow keys. */
    protected boolean canChangeValue;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
        updateMessage();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLIDER, getX(), getY(), getWidth(), getHeight(), ARGB.white(alpha));
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HANDLE, getX() + (int) (value * (getWidth() - 8)), getY(), 8, getHeight(), ARGB.white(alpha));
        graphics.centeredText(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Only clicks set the value in this stub, and applyValue runs even when the value is
        // unchanged; Minecraft's slider also follows drags and applies only a change.
        value = Math.clamp((event.x() - (getX() + 4)) / (getWidth() - 8), 0.0, 1.0);
        applyValue();
        updateMessage();
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        canChangeValue = focused;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
