package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.RecipeBookGlass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the background tile sprite of the overlay recipe buttons with a glass tile
 * ({@link RecipeBookGlass#overlayTile}) and dims it when the recipe is not craftable
 * ({@link RecipeBookGlass#dimOverlayTile}).
 */
@Mixin(targets = "net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent$OverlayRecipeButton")
abstract class OverlayRecipeButtonMixin extends AbstractWidget {

    /// Whether the recipe behind this button is craftable.
    @Shadow
    @Final
    private boolean isCraftable;

    /**
     * The constructor only satisfies the AbstractWidget superclass for compilation; Mixin never
     * runs it, so the values passed are placeholders.
     */
    private OverlayRecipeButtonMixin() {
        super(0, 0, 24, 24, CommonComponents.EMPTY);
    }

    @Redirect(
            method = "extractWidgetRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$tile(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        // Falls back to the vanilla sprite when glass is off or overlayTile returns false, so the
        // button is never left without a background.
        if (!RecipeBookGlass.active(Minecraft.getInstance())
                || !RecipeBookGlass.overlayTile(graphics, x, y, x + width, y + height, isHoveredOrFocused(), isCraftable)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        }
    }

    /// Dims the glass tile after rendering when the recipe is not craftable.
    @Inject(method = "extractWidgetRenderState", at = @At("RETURN"))
    private void glassflow$dim(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        // Uses the widget's own position and size rather than the redirected sprite arguments, so
        // the dim covers the whole button after everything else has drawn.
        if (!isCraftable && RecipeBookGlass.active(Minecraft.getInstance())) {
            RecipeBookGlass.dimOverlayTile(graphics, getX(), getY(), getX() + width, getY() + height);
        }
    }
}
