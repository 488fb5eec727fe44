package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.RecipeBookGlass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Over glass the {@link OverlayRecipeComponent}'s background sprite becomes an opaque glass panel. */
@Mixin(OverlayRecipeComponent.class)
abstract class OverlayRecipeComponentMixin {

    /**
     * Every blitSprite of this signature in extractRenderState comes here. overlayPanel takes
     * edges, not a size, so a sprite at x 10 that is 20 wide ends at 30.
     */
    @Redirect(
            method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$panel(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        // The sprite stays when glass is off or the panel could not be queued.
        if (!RecipeBookGlass.active(Minecraft.getInstance())
                || !RecipeBookGlass.overlayPanel(graphics, x, y, x + width, y + height)) {
            // The || short-circuits, so overlayPanel is never tried while glass is inactive.
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        }
    }
}
