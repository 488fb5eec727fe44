package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.RecipeBookGlass;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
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
 * Over glass a {@link RecipeButton}'s slot sprite becomes a recipe well, with the multi-recipe
 * badge when the entry holds several recipes, and a dim wash once it has drawn when the entry is
 * not craftable.
 */
@Mixin(RecipeButton.class)
abstract class RecipeButtonMixin extends AbstractWidget {

    /**
     * Only the size matters here: more than one recipe earns the badge.
     */
    @Shadow
    @Final
    private List<RecipeBookComponent.Recipe> recipes;

    /**
     * Read twice, for the well's look and for the dim wash after the draw.
     */
    @Shadow
    @Final
    private boolean craftable;

    /**
     * The constructor exists only to satisfy the compiler. Nothing here calls it, and the zero
     * bounds are never read by this class.
     */
    private RecipeButtonMixin() {
        super(0, 0, 0, 0, CommonComponents.EMPTY);
    }

    /**
     * Every blitSprite of this signature in extractWidgetRenderState is replaced. While glass is
     * active, the slot sprite is not drawn at all.
     */
    @Redirect(
            method = "extractWidgetRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$well(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        if (!RecipeBookGlass.active(Minecraft.getInstance())) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
            return;
        }
        // The well is drawn in the sprite's place, so the item the button draws next lands on top
        // of it.
        RecipeBookGlass.recipeWell(graphics, x, y, isHovered(), craftable);
        // An entry with several recipes draws its item one pixel right and down: stacked.
        if (recipes.size() > 1) {
            RecipeBookGlass.multiBadge(graphics, x, y, true);
        }
    }

    /// Dims the whole tile, item included, after the button has drawn.
    @Inject(method = "extractWidgetRenderState", at = @At("RETURN"))
    private void glassflow$dim(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        // Injected at RETURN so the wash lies over the item as well. Position comes from getX and
        // getY because the sprite's x and y are out of reach here. The active() check matches the
        // well's, so the wash never falls on a vanilla sprite.
        if (!craftable && RecipeBookGlass.active(Minecraft.getInstance())) {
            RecipeBookGlass.dimTile(graphics, getX(), getY());
        }
    }
}
