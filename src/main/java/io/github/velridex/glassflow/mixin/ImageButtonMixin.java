package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.RecipeBookGlass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.CommonComponents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Turns recipe-book toggles into glass squares, recognised by their sprite set.
 */
@Mixin(ImageButton.class)
abstract class ImageButtonMixin extends AbstractWidget {

    @Shadow @Final protected WidgetSprites sprites;

    private ImageButtonMixin() {
        super(0, 0, 0, 0, CommonComponents.EMPTY);
    }

    /**
     * Draws the toggle as glass with the book icon on top and skips the vanilla
     * drawing; falls back to vanilla when the glass was not drawn.
     */
    @Inject(method = "extractContents", at = @At("HEAD"), cancellable = true)
    private void glassflow$toggle(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Only the recipe-book toggle is matched, by comparing its sprite set by reference; every
        // other ImageButton draws as vanilla.
        if (this.sprites != RecipeBookComponent.RECIPE_BUTTON_SPRITES || !RecipeBookGlass.active(Minecraft.getInstance())) {
            return;
        }
        int x = this.getX();
        int y = this.getY();
        // Corner rounding scaled to the button's size.
        float corner = RecipeBookGlass.corner(RecipeBookGlass.TOGGLE_RADIUS, this.width, this.height);
        // When submit draws nothing, returns without cancelling, so the vanilla sprite and icon
        // still draw.
        if (!RecipeBookGlass.glass(this).submit(graphics, x, y, x + this.width, y + this.height, corner, this.isHoveredOrFocused(), this.active, this.alpha)) {
            return;
        }
        // Centres the 16px book item in the button.
        graphics.item(RecipeBookGlass.bookIcon(), x + (this.width - 16) / 2, y + (this.height - 16) / 2);
        // Cancelled only after the glass has drawn, so the vanilla drawing is skipped only then.
        ci.cancel();
    }

}
