/*
 * Replaces the stonecutter screen's sprites with glass drawing while ContainerGlass reports glass
 * as active. extractBackground first records the cursor; its texture blit then becomes a glass
 * background with two rounded recesses, and its blitSprite calls become a GlassWidget scroller
 * whose hover test reads that recorded cursor. In extractButtons each recipe tile sprite becomes a
 * rounded rect tinted by which sprite vanilla chose. The background and scroller fall back to the
 * vanilla call when glass is off or the glass call returns false; the recipe tiles fall back only
 * when glass is off.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;
import io.github.velridex.glassflow.GlassWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.StonecutterScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.StonecutterMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Over glass ({@link ContainerGlass#active}) {@link StonecutterScreen} draws a glass background
 * with recessed recipe grid and scrollbar trough, a glass scroller handle, and tinted rounded
 * recipe tiles instead of its sprites.
 */
@Mixin(StonecutterScreen.class)
abstract class StonecutterScreenMixin extends AbstractContainerScreen<StonecutterMenu> {

    /**
     * Compared by equals against the sprite vanilla passes, so the scroller counts as inactive
     * only when vanilla chose this sprite.
     */
    @Unique
    private static final Identifier glassflow$SCROLLER_DISABLED =
            Identifier.withDefaultNamespace("container/stonecutter/scroller_disabled");

    @Unique
    private static final Identifier glassflow$RECIPE_SELECTED =
            Identifier.withDefaultNamespace("container/stonecutter/recipe_selected");

    @Unique
    private static final Identifier glassflow$RECIPE_HIGHLIGHTED =
            Identifier.withDefaultNamespace("container/stonecutter/recipe_highlighted");

    /// Recipe tile tints: idle, highlighted and selected.
    @Unique
    private static final int glassflow$TILE = 0x33FFFFFF;

    @Unique
    private static final int glassflow$TILE_HIGHLIGHTED = 0x66FFFFFF;

    @Unique
    private static final int glassflow$TILE_SELECTED = 0xB3FFFFFF;

    /**
     * One instance per screen, reused by every scroller draw.
     */
    @Unique
    private final GlassWidget glassflow$scroller = new GlassWidget();

    /// Cursor captured in {@code extractBackground} for the scroller hover test.
    @Unique
    private int glassflow$mouseX;

    @Unique
    private int glassflow$mouseY;

    /**
     * Present so the class compiles against the superclass constructor; the null arguments play no
     * part in the mixin's behaviour.
     */
    private StonecutterScreenMixin() {
        super(null, null, null);
    }

    /**
     * Runs before the redirects in the same method, so the scroller handler, which takes no cursor
     * parameters, sees this frame's cursor.
     */
    @Inject(method = "extractBackground", at = @At("HEAD"))
    private void glassflow$mouse(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        glassflow$mouseX = mouseX;
        glassflow$mouseY = mouseY;
    }

    @Redirect(
            method = "extractBackground",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void glassflow$background(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture,
                                      int x, int y, float u, float v,
                                      int width, int height, int textureWidth, int textureHeight) {
        // ContainerGlass.background receives the screen's leftPos, topPos, imageWidth and
        // imageHeight rather than the blit's arguments, and the recesses are drawn only when it
        // returns true. The grid recess spans 66 by 56 from offset (51, 14); the trough spans 14
        // by 56 from (118, 14), one pixel to its right. Both use radius 3.
        if (ContainerGlass.background(this, graphics, leftPos, topPos, imageWidth, imageHeight)) {
            // The recipe grid recess.
            ContainerGlass.roundedRect(graphics, leftPos + 51, topPos + 14, leftPos + 117, topPos + 70, 3, ContainerGlass.WELL);

            // The scrollbar trough.
            ContainerGlass.roundedRect(graphics, leftPos + 118, topPos + 14, leftPos + 132, topPos + 70, 3, ContainerGlass.WELL);
        } else {
            graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
        }
    }

    /**
     * Every blitSprite call in extractBackground lands here and is treated as the scroller handle.
     */
    @Redirect(
            method = "extractBackground",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$scroller(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                    int x, int y, int width, int height) {
        // The scroller is inactive when vanilla draws the disabled sprite.
        boolean hovered = glassflow$mouseX >= x && glassflow$mouseY >= y && glassflow$mouseX < x + width && glassflow$mouseY < y + height;
        boolean active = !sprite.equals(glassflow$SCROLLER_DISABLED);

        // The handle is drawn with corner radius 1.0. The hover test above is half-open, so with x
        // 120 and width 12 the cursor counts only for x 120 to 131.
        if (!ContainerGlass.active(this)
                || !glassflow$scroller.submit(graphics, x, y, x + width, y + height, 1.0F, hovered, active, 1.0F)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        }
    }

    /// The recipe tile state is read off the sprite vanilla picked: selected, highlighted or idle.
    @Redirect(
            method = "extractButtons",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void glassflow$recipe(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                  int x, int y, int width, int height) {
        // Off glass the vanilla tile sprite is drawn unchanged; on glass nothing declines, so the
        // sprite is never drawn.
        if (!ContainerGlass.active(this)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height);
        } else {
            int color = glassflow$TILE;

            // Any sprite other than the selected and highlighted ones keeps the idle tint. For
            // example, recipe_selected gives 0xB3FFFFFF, and any unrecognised sprite gives
            // 0x33FFFFFF.
            if (sprite.equals(glassflow$RECIPE_SELECTED)) {
                color = glassflow$TILE_SELECTED;
            } else if (sprite.equals(glassflow$RECIPE_HIGHLIGHTED)) {
                color = glassflow$TILE_HIGHLIGHTED;
            }

            // Radius 3 matches the recesses drawn in the background.
            ContainerGlass.roundedRect(graphics, x, y, x + width, y + height, 3, color);
        }
    }
}
