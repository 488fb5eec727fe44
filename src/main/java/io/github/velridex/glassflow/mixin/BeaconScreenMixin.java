/*
 * Replaces the beacon screen backdrop with container glass while keeping part of the vanilla art
 * on top, and re-lays out the centered title when glass is active. The background hook asks
 * ContainerGlass.background to handle the panel. On success it re-blits one region of the original
 * texture, overlays the payment mask and draws five slot wells. On failure it performs the vanilla
 * blit unchanged.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.BeaconMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BeaconScreen.class)
abstract class BeaconScreenMixin extends AbstractContainerScreen<BeaconMenu> {
    /**
     * Eighteen text rows handed to ContainerGlass.twoToneMask, anchored at leftPos+36, topPos+108
     * by the background hook.
     */
    private static final String[] PAYMENT_CHAINS = {
            "...==....................==....................==....................",
            "..===...................===...................===...................=",
            "..==....................==....................==....................=",
            "..==....................==....................==....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            "..=.....................=.....................=.....................=",
            ".==....................==....................==....................==",
            ".==....................==....................==....................==",
            "===...................===...................===...................===",
            "==....................==....................==....................==."
    };

    /**
     * Exists only to satisfy the superclass constructor at compile time.
     */
    private BeaconScreenMixin() { super(null, null, null); }

    @Redirect(method = "extractBackground", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void glassflow$background(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture,
                                      int x, int y, float u, float v, int width, int height,
                                      int textureWidth, int textureHeight) {
        if (ContainerGlass.background(this, graphics, leftPos, topPos, imageWidth, imageHeight)) {
            // The glass path ignores the redirected call's coordinates. It copies a 215x97 region
            // starting at texture (7,4) to the same offset inside the panel, so that part of the
            // vanilla art sits over the glass.
            graphics.blit(pipeline, texture, leftPos + 7, topPos + 4, 7f, 4f, 215, 97, textureWidth, textureHeight);
            ContainerGlass.twoToneMask(graphics, leftPos + 36, topPos + 108, PAYMENT_CHAINS);
            // Wells go at panel x 20, 41, 63, 86 and 108, all at y 109, one pixel below the mask
            // origin.
            for (int itemX : new int[] {20, 41, 63, 86, 108}) {
                ContainerGlass.slotWell(graphics, leftPos + itemX, topPos + 109, ContainerGlass.WELL);
            }
        } else {
            // Without glass, the original arguments go through untouched.
            graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
        }
    }

    @Redirect(method = "extractLabels", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;centeredText(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)V"))
    private void glassflow$label(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int color) {
        // ContainerGlass.label takes a left edge. With glass active, a centered x of 100 and a
        // text width of 40 become 80, and integer halving drops the odd pixel of an odd width.
        if (ContainerGlass.active(this)) {
            // Turn the centered x into the left edge of the text.
            ContainerGlass.label(this, graphics, font, text, x - font.width(text) / 2, y, color, false);
        } else graphics.centeredText(font, text, x, y, color);
    }
}
