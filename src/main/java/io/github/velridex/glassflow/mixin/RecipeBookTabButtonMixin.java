package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.RecipeBookGlass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Over glass ({@link RecipeBookGlass#active}) a {@link RecipeBookTabButton} becomes a 28x24 glass
 * tile shifted one pixel left and one down from the widget; its hit box, sprite and icons follow
 * that tile.
 */
@Mixin(RecipeBookTabButton.class)
abstract class RecipeBookTabButtonMixin extends AbstractWidget {

    /// Offset and size of the glass tile relative to the widget.
    private static final int TILE_X = -1;

    private static final int TILE_Y = 1;

    private static final int TILE_WIDTH = 28;

    private static final int TILE_HEIGHT = 24;

    @Shadow
    private boolean selected;

    @Shadow
    @Final
    private RecipeBookComponent.TabInfo tabInfo;

    @Unique
    private boolean glassflow$hovered;

    /**
     * A placeholder constructor for the superclass; Mixin never calls it.
     */
    private RecipeBookTabButtonMixin() {
        super(0, 0, 0, 0, CommonComponents.EMPTY);
    }

    /** Uses the widget bounds normally and the glass tile bounds over glass. */
    @Unique
    public boolean isMouseOver(double mouseX, double mouseY) {
        if (!RecipeBookGlass.active(Minecraft.getInstance())) {
            // Bounds are half-open, so the right and bottom edge pixels fall outside the widget.
            return visible
                    && mouseX >= getX() && mouseX < getX() + width && mouseY >= getY() && mouseY < getY() + height;
        }

        // The same tile as drawn in glassflow$tabSprite, so the hit box and the visible tile never
        // drift apart; for example, a widget at (10, 20) tests x 9 to 36 and y 21 to 44.
        int x0 = getX() + TILE_X;
        int y0 = getY() + TILE_Y;

        return visible && mouseX >= x0 && mouseX < x0 + TILE_WIDTH && mouseY >= y0 && mouseY < y0 + TILE_HEIGHT;
    }

    /**
     * Hover is computed with the glass hit box before drawing, so the highlight follows the
     * shifted tile rather than the vanilla bounds.
     */
    @Inject(method = "extractContents", at = @At("HEAD"))
    private void glassflow$hover(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        glassflow$hovered = isMouseOver(mouseX, mouseY);
    }

    @Redirect(
            method = "extractContents",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$tabSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        if (!RecipeBookGlass.active(Minecraft.getInstance())) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);

            return;
        }

        int x0 = getX() + TILE_X;
        int y0 = getY() + TILE_Y;
        // Corner radius 6 for a 28 by 24 tile.
        float corner = RecipeBookGlass.corner(RecipeBookGlass.TAB_RADIUS, TILE_WIDTH, TILE_HEIGHT);

        // A selected tab is drawn in the same raised state as a hovered one; if submit declines,
        // the vanilla sprite is drawn at its original position.
        if (!RecipeBookGlass.glass(this)
                .submit(graphics, x0, y0, x0 + TILE_WIDTH, y0 + TILE_HEIGHT, corner, selected || glassflow$hovered, true, 1.0F)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        }
    }

    /// Centres the tab icons on the glass tile.
    @Inject(method = "extractIcon", at = @At("HEAD"), cancellable = true)
    private void glassflow$icon(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (!RecipeBookGlass.active(Minecraft.getInstance())) {
            return;
        }

        // With TILE_WIDTH 28 the centre is 14 past the tile's left edge; a single 16 pixel icon
        // starts 8 left of it, and two icons overlap, starting 12 and 4 left of it.
        int centreX = getX() + TILE_X + TILE_WIDTH / 2;
        int iconY = getY() + TILE_Y + 4;
        ItemStack primary = tabInfo.primaryIcon();

        if (tabInfo.secondaryIcon().isPresent()) {
            graphics.fakeItem(primary, centreX - 12, iconY);
            graphics.fakeItem(tabInfo.secondaryIcon().get(), centreX - 4, iconY);
        } else {
            graphics.fakeItem(primary, centreX - 8, iconY);
        }

        // Cancelling skips the vanilla icon drawing, which would otherwise draw the icons a second
        // time at the unshifted positions.
        ci.cancel();
    }
}
