/*
 * Routes the recipe book's drawing and clicks through RecipeBookGlass and ContainerGlass while
 * glass is active. In extractRenderState the panel blit becomes ContainerGlass.panel, and the
 * blitSprite call becomes a glass square with the filter glyph; each falls back to the vanilla
 * call when glass is off or the glass call returns false. At the head of mouseClicked, a left
 * click on a visible tab button, or failing that on the visible filter toggle, is reported to
 * RecipeBookGlass.press.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;
import io.github.velridex.glassflow.RecipeBookGlass;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * {@link RecipeBookComponent} draws its book panel with {@code GuiGraphicsExtractor.blit} in
 * {@code extractRenderState}; over glass that panel is replaced by a glass panel. Left clicks on
 * the tab buttons and the filter toggle are reported to {@link RecipeBookGlass#press}.
 */
@Mixin(RecipeBookComponent.class)
abstract class RecipeBookComponentMixin {

    /// Size of the book panel drawn over glass.
    private static final int PANEL_WIDTH = 147;
    private static final int PANEL_HEIGHT = 166;

    /**
     * Read only to pass to RecipeBookGlass.active in each handler.
     */
    @Shadow
    protected Minecraft minecraft;

    /**
     * Its hover, active state and value drive the glass square and its glyph, and its bounds are
     * hit-tested on click.
     */
    @Shadow
    protected CycleButton<Boolean> filterButton;

    /**
     * Tested in list order on click, so the first visible tab under the cursor wins.
     */
    @Shadow
    @Final
    private List<RecipeBookTabButton> tabButtons;

    @Redirect(
            method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void glassflow$panel(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture,
                                 int x, int y, float u, float v,
                                 int width, int height, int textureWidth, int textureHeight) {
        // Glass applies only if it is active and ContainerGlass.panel returns true. The panel uses
        // PANEL_HEIGHT and a width from bookPanelWidth rather than the blit's own size.
        if (!RecipeBookGlass.active(minecraft)
                || !ContainerGlass.panel(graphics, x, y, ContainerGlass.bookPanelWidth(x, PANEL_WIDTH), PANEL_HEIGHT)) {
            // When either check fails, the vanilla panel is drawn with the untouched blit
            // arguments.
            graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
        }
    }

    /**
     * The filter toggle's sprite becomes a glass square with the filter glyph; the sprite stays
     * when glass is off or submit declines.
     */
    @Redirect(
            method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$filter(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                  int x, int y, int width, int height,
                                  GuiGraphicsExtractor target, int mouseX, int mouseY, float partialTick) {
        // The trailing parameters capture extractRenderState's own cursor, so hover comes from
        // filterButton.isMouseOver at draw time. The corner radius comes from corner() given
        // TOGGLE_RADIUS and the sprite size.
        if (!RecipeBookGlass.active(minecraft)
                || !RecipeBookGlass.glass(filterButton).submit(graphics, x, y, x + width, y + height,
                        RecipeBookGlass.corner(RecipeBookGlass.TOGGLE_RADIUS, width, height),
                        filterButton.isMouseOver(mouseX, mouseY), filterButton.active, 1.0F)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
            // The glyph is drawn only over the glass square, never over the vanilla sprite.
            return;
        }
        RecipeBookGlass.drawFilterIcon(graphics, x, y, filterButton.getValue());
    }

    /**
     * Injected at HEAD without cancelling, so the press is reported before vanilla handles the
     * same click, and vanilla still handles it.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void glassflow$press(final MouseButtonEvent click, final boolean doubleClick, final CallbackInfoReturnable<Boolean> info) {
        // Only left clicks count as presses.
        if (click.button() != 0 || !isVisible() || !RecipeBookGlass.active(minecraft)) {
            return;
        }

        // Returning after the first hit reports at most one press per click, and a tab hit skips
        // the filter check.
        for (RecipeBookTabButton button : tabButtons) {
            if (button.visible && button.isMouseOver(click.x(), click.y())) {
                RecipeBookGlass.press(button);
                return;
            }
        }

        if (filterButton.visible && filterButton.isMouseOver(click.x(), click.y())) {
            RecipeBookGlass.press(filterButton);
        }
    }

    @Shadow
    public abstract boolean isVisible();
}
