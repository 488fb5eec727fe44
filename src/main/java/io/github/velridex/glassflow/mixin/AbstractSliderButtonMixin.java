/*
 * Redirects the two sprite draws in the slider's render method to frosted glass when the sliders
 * option is on. The first call, the track, becomes a glass strip over the whole widget with a
 * focus ring. The second, the handle, becomes an 8px-wide glass block at the same relative
 * position. Each draw falls back to the original blitSprite with unchanged arguments when the
 * option is off or submission reports false, so track and handle fall back independently.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.GlassFlowConfig;
import io.github.velridex.glassflow.GlassWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Frosted sliders. The track spans the full width; the handle follows the vanilla handle position. */
@Mixin(AbstractSliderButton.class)
abstract class AbstractSliderButtonMixin extends AbstractWidget {

    /**
     * Read by the handle hook, which lights the handle while the slider can change value even if
     * the pointer is elsewhere.
     */
    @Shadow
    protected boolean canChangeValue;

    @Unique
    private final GlassWidget glassflow$track = new GlassWidget();

    /**
     * Kept apart from the track's state because the two are submitted with different bounds and
     * lit flags each frame.
     */
    @Unique
    private final GlassWidget glassflow$handle = new GlassWidget();

    private AbstractSliderButtonMixin(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Redirect(method = "extractWidgetRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V",
            ordinal = 0))
    private void glassflow$trackSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                       int x, int y, int width, int height, int color) {
        if (GlassFlowConfig.get().sliders && glassflow$track.submit(graphics, getX(), getY(), getRight(), getBottom(),
                1f, active && isHoveredOrFocused(), active, alpha)) {
            GlassWidget.focusRing(graphics, active && isFocused(), getX(), getY(), getRight(), getBottom(), 1f, alpha);
        } else {
            graphics.blitSprite(pipeline, sprite, x, y, width, height, color);
        }
    }

    @Redirect(method = "extractWidgetRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V",
            ordinal = 1))
    private void glassflow$handleSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                                        int x, int y, int width, int height, int color) {
        // Recover the handle's fraction along the track from the vanilla sprite's x and map it
        // onto the inset glass track.
        boolean lit = active && (isHovered() || canChangeValue);
        int trackX = getX();
        int trackWidth = getWidth();
        int trackHeight = getHeight();
        int offset = x - trackX;
        // The vanilla x offset is taken to range over width-8 pixels. A widget 8px wide or less
        // gives span 0 and fraction 0 rather than a division by zero.
        int span = trackWidth - 8;
        float fraction = span > 0 ? (float) offset / span : 0f;
        // The glass handle travels width-12 pixels from a 2px inset. On a 200px slider, offset 96
        // gives fraction 0.5 and handleX = trackX+2+94 = trackX+96. Fraction 1 puts the 8px handle
        // at trackX+190..198, 2px short of the right edge.
        int handleX = trackX + 2 + Math.round(fraction * (trackWidth - 12));
        int handleTop = getY() + 2;
        int handleBottom = getY() + trackHeight - 2;
        if (!GlassFlowConfig.get().sliders || !glassflow$handle.submit(graphics, handleX, handleTop,
                handleX + 8, handleBottom, 1f, lit, active, alpha)) {
            graphics.blitSprite(pipeline, sprite, x, y, width, height, color);
        }
    }
}
