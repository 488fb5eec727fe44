/*
 * Reports a left click on a visible recipe button of the page to RecipeBookGlass.press at the head
 * of mouseClicked, while glass is active and the overlay is hidden. The injection does not cancel,
 * so vanilla click handling then runs unchanged.
 */
package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.RecipeBookGlass;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports left clicks on the recipe buttons of a {@link RecipeBookPage} to
 * {@link RecipeBookGlass#press}, unless the recipe overlay is open.
 */
@Mixin(RecipeBookPage.class)
abstract class RecipeBookPageMixin {

    @Shadow
    @Final
    private List<RecipeButton> buttons;

    /**
     * Checked on click so that no presses are reported while the overlay is visible over the page.
     */
    @Shadow
    @Final
    private OverlayRecipeComponent overlay;

    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void glassflow$press(final MouseButtonEvent click, final int guiCornerX, final int guiCornerY, final int imageWidth, final int imageHeight, final boolean doubleClick, final CallbackInfoReturnable<Boolean> info) {
        if (click.button() != 0 || overlay.isVisible() || !RecipeBookGlass.active(Minecraft.getInstance())) {
            return;
        }

        // The first visible button under the cursor is reported and the loop ends, so one click
        // yields at most one press.
        for (RecipeButton button : buttons) {
            if (button.visible && button.isMouseOver(click.x(), click.y())) {
                RecipeBookGlass.press(button);
                return;
            }
        }
    }
}
