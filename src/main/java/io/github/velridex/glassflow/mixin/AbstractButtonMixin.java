/*
 * Draws button bodies as frosted glass when the buttons option is on, and leaves the vanilla
 * sprite in place otherwise. The click hook tells this button's own GlassWidget and
 * RecipeBookGlass about the press before vanilla click handling runs. The sprite hook works out a
 * corner value and submits the glass. Only when that submission succeeds does it draw the focus
 * ring on top and cancel the vanilla sprite.
 */
package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.GlassFlowConfig;
import io.github.velridex.glassflow.GlassWidget;
import io.github.velridex.glassflow.RecipeBookGlass;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Frosted widget button bodies, with a focus ring drawn over the glass. */
@Mixin(AbstractButton.class)
abstract class AbstractButtonMixin extends AbstractWidget {

    /**
     * One glass state per button instance, shared by the click hook and the sprite hook so that a
     * press is seen by later draws of the same button.
     */
    @Unique
    private final GlassWidget glassflow$glass = new GlassWidget();

    private AbstractButtonMixin(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Inject(method = "onClick", at = @At("HEAD"))
    private void glassflow$press(MouseButtonEvent event, boolean doubleClick, CallbackInfo ci) {
        glassflow$glass.press();
        RecipeBookGlass.press(this);
    }

    @Inject(method = "extractDefaultSprite", at = @At("HEAD"), cancellable = true)
    private void glassflow$glassSprite(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        int w = getWidth();
        int h = getHeight();
        // Near-square means the sides differ by at most 2px, e.g. 20x21. A 20x20 button then gets
        // 5/(0.5*20)=0.5, while an 8x8 one caps at 1, the same value wide buttons get.
        boolean squarish = Math.abs(w - h) <= 2 || (Object) this instanceof SpriteIconButton.CenteredIcon;
        // Squarish buttons get a fixed 5px corner, expressed as a fraction of the half-extent.
        float corner = squarish ? Math.min(1f, 5f / (0.5f * Math.max(1, Math.min(w, h)))) : 1f;
        if (GlassFlowConfig.get().buttons && glassflow$glass.submit(graphics, getX(), getY(), getRight(), getBottom(),
                corner, active && isHoveredOrFocused(), active, alpha)) {
            GlassWidget.focusRing(graphics, active && isFocused(), getX(), getY(), getRight(), getBottom(), corner, alpha);
            ci.cancel();
        }
    }
}
