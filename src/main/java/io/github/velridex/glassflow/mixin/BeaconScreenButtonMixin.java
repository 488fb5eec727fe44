/*
 * Draws each beacon effect button tile as glass with a 0.5 corner, falling back to the original
 * sprite draw when the glass submission reports false.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.GlassWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.minecraft.client.gui.screens.inventory.BeaconScreen$BeaconScreenButton")
abstract class BeaconScreenButtonMixin extends AbstractButton {

    @Unique
    private final GlassWidget glassflow$glass = new GlassWidget();

    /**
     * Compared with the sprite vanilla passes in, so the selected state is read from which sprite
     * was chosen.
     */
    @Unique
    private static final Identifier BUTTON_SELECTED_SPRITE = Identifier.withDefaultNamespace("container/beacon/button_selected");

    private BeaconScreenButtonMixin() {
        super(0, 0, 0, 0, Component.empty());
    }

    @Redirect(method = "extractContents", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$tile(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                int x, int y, int width, int height) {
        boolean selected = BUTTON_SELECTED_SPRITE.equals(sprite);
        // Because && binds tighter than ||, a selected tile is lit even while inactive; other
        // tiles light only when active and hovered or focused. Alpha is fixed at 1.
        if (!glassflow$glass.submit(graphics, x, y, x + width, y + height, 0.5f,
                selected || active && isHoveredOrFocused(), active, 1f)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        }
    }
}
