// Stand-in for Minecraft: a button with a sprite icon; the centred kind shows the icon alone, in the middle.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class SpriteIconButton extends Button {
    protected final Identifier sprite;

    protected SpriteIconButton(int width, int height, Component message, Identifier sprite, OnPress onPress) {
        super(0, 0, width, height, message, onPress);
        this.sprite = sprite;
    }

    public static class CenteredIcon extends SpriteIconButton {
        public CenteredIcon(int width, int height, Component message, Identifier sprite, OnPress onPress) {
            super(width, height, message, sprite, onPress);
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            extractDefaultSprite(graphics);
            // The icon is fixed at 15 by 15 here; Minecraft's takes the sprite size from its
            // builder.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, getX() + (getWidth() - 15) / 2, getY() + (getHeight() - 15) / 2, 15, 15);
        }
    }
}
