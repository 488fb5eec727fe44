package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.GlassFlowConfig;
import io.github.velridex.glassflow.GlassWidget;
import io.github.velridex.glassflow.Spring;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Draws the hotbar as glass tiles and slides the selection box on a spring.
 */
@Mixin(Hud.class)
abstract class HudMixin {

	/** Corner rounding of each hotbar tile. */
	private static final float CORNER_FRACTION = 0.45f;

	/**
	 * Spring that eases the selection box's x position; the arguments are passed as given.
	 */
	@Unique private final Spring glassflow$slide = new Spring(420f, 0.7f, 0f);
	/**
	 * False until the first selection frame, so the box snaps into place on its first frame rather
	 * than sliding in from 0.
	 */
	@Unique private boolean glassflow$slideStarted;

	/** Repaints the hotbar backdrop as nine tiles. */
	@Redirect(
		method = "extractItemHotbar",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 0)
	)
	private void glassflow$barSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		// The first item sits 88px left of centre; the nine slots are 20px apart, so the last one
		// ends at centre + 88.
		int firstX = graphics.guiWidth() / 2 - 88;
		// Item row 19px above the bottom edge; the tiles extend 1px beyond it on each side.
		int itemY = graphics.guiHeight() - 19;
		// If the first tile fails, the whole vanilla bar is drawn instead, so glass and vanilla
		// art are never mixed.
		if (!GlassFlowConfig.get().hotbar || !glassflow$tile(graphics, firstX, itemY)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
			return;
		}
		// Starts at 1 because slot 0 was already drawn by the check above; results are ignored
		// once the first tile has succeeded.
		for (int i = 1; i < 9; i++) {
			glassflow$tile(graphics, firstX + i * 20, itemY);
		}
	}

	/** The selection box: a lit glass square that slides between slots. */
	@Redirect(
		method = "extractItemHotbar",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 1)
	)
	private void glassflow$selectionSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		GlassFlowConfig config = GlassFlowConfig.get();
		if (!config.hotbar) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
			return;
		}
		if (!this.glassflow$slideStarted || config.reduceMotion) {
			// Snap on the first frame, and always with reduced motion, instead of sliding.
			this.glassflow$slide.snap(x);
			this.glassflow$slideStarted = true;
		}
		// Tracks the vanilla selection x, so changing slots moves the glass smoothly toward the
		// new slot.
		float slideX = this.glassflow$slide.update(x);
		float centreX = slideX + width * 0.5f;
		// 8 is half of the 16px item, giving the row's vertical centre.
		int centreY = graphics.guiHeight() - 19 + 8;
		// 22px lit square centred on the sliding position, 11px on each side, slightly larger than
		// the 18px tiles.
		if (!GlassWidget.submitStatic(graphics, centreX - 11f, centreY - 11, centreX + 11f, centreY + 11, CORNER_FRACTION, true)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
		}
	}

	/** Offhand slot left of the bar. */
	@Redirect(
		method = "extractItemHotbar",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 2)
	)
	private void glassflow$offhandLeftSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		int itemX = graphics.guiWidth() / 2 - 117;
		if (!GlassFlowConfig.get().hotbar || !glassflow$tile(graphics, itemX, graphics.guiHeight() - 19)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
		}
	}

	/** Offhand slot right of the bar. */
	@Redirect(
		method = "extractItemHotbar",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 3)
	)
	private void glassflow$offhandRightSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		// 91 is half the bar's width; the slot starts 10px past the bar's right edge.
		int itemX = graphics.guiWidth() / 2 + 91 + 10;
		if (!GlassFlowConfig.get().hotbar || !glassflow$tile(graphics, itemX, graphics.guiHeight() - 19)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
		}
	}

	/**
	 * Draws one 18px glass tile around a slot's item; true means it was drawn and the
	 * sprite must not be.
	 *
	 * @param itemX the slot's item origin
	 * @param itemY the slot's item origin
	 */
	@Unique
	private boolean glassflow$tile(GuiGraphicsExtractor graphics, int itemX, int itemY) {
		// Expands the 16px item area by 1px on each side, giving an 18px tile.
		return GlassWidget.submitStatic(graphics, itemX - 1, itemY - 1, itemX + 17, itemY + 17, CORNER_FRACTION, false);
	}

}
