/*
 * Replaces the loom's background blit with a glass panel, a window, wells for the pattern list and
 * its scrollbar, and a well for each slot. It also swaps the pattern and scroller sprites for
 * glass, recognising them by identifier. Every replacement first checks ContainerGlass.active. It
 * falls back to the original call when glass is inactive, or when a panel or submit call reports
 * that nothing was drawn. Patterns are drawn with submitStatic, while the scroller keeps its own
 * GlassWidget across frames.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;
import io.github.velridex.glassflow.GlassWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.LoomScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Glass panel, pattern buttons and scroller for the loom. */
@Mixin(LoomScreen.class)
abstract class LoomScreenMixin extends AbstractContainerScreen<LoomMenu> {

	/**
	 * These five identifiers are compared with each blitSprite call's sprite. Any other sprite
	 * passes straight through to vanilla.
	 */
	@Unique private static final Identifier glassflow$SCROLLER = Identifier.withDefaultNamespace("container/loom/scroller");
	@Unique private static final Identifier glassflow$SCROLLER_DISABLED = Identifier.withDefaultNamespace("container/loom/scroller_disabled");
	@Unique private static final Identifier glassflow$PATTERN = Identifier.withDefaultNamespace("container/loom/pattern");
	@Unique private static final Identifier glassflow$PATTERN_HIGHLIGHTED = Identifier.withDefaultNamespace("container/loom/pattern_highlighted");
	@Unique private static final Identifier glassflow$PATTERN_SELECTED = Identifier.withDefaultNamespace("container/loom/pattern_selected");

	/**
	 * The only per-screen widget. It lets the scroller keep its state from one frame to the next.
	 */
	@Unique private final GlassWidget glassflow$scroller = new GlassWidget();

	/**
	 * Mixin does not use this constructor; it exists only so the subclass compiles.
	 */
	private LoomScreenMixin() {
		super(null, null, null);
	}

	@Redirect(
		method = "extractBackground",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V")
	)
	private void glassflow$background(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// When glass is active but panel returns false, the vanilla background is drawn instead.
		if (!ContainerGlass.active(this) || !ContainerGlass.panel(this, graphics)) {
			graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
			return;
		}
		ContainerGlass.window(this, graphics, ContainerGlass.LOOM_WINDOW, 2, ContainerGlass.WINDOW);

		// Wells for the pattern list and its scrollbar.
		ContainerGlass.roundedRect(graphics, x + 59, y + 12, x + 117, y + 70, 3, ContainerGlass.WELL);
		// Offsets are taken from the blit's x and y rather than leftPos. The pattern well spans 59
		// to 117, and the 14px scrollbar well starts 1px after it, at 118.
		ContainerGlass.roundedRect(graphics, x + 118, y + 12, x + 132, y + 70, 3, ContainerGlass.WELL);

		// The result slot is looked up once so that only it gets an output well. Every other
		// active slot gets a regular well.
		Slot result = this.menu.getResultSlot();
		for (Slot slot : this.menu.slots) {
			// Inactive slots get no well.
			if (!slot.isActive()) {
				continue;
			}
			if (slot == result) {
				ContainerGlass.outputWell(graphics, x + slot.x, y + slot.y);
			} else {
				ContainerGlass.slotWell(graphics, x + slot.x, y + slot.y, ContainerGlass.WELL);
			}
		}
	}

	@Redirect(
		method = "extractBackground",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V")
	)
	private void glassflow$sprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		if (ContainerGlass.active(this)) {
			if (sprite.equals(glassflow$PATTERN) || sprite.equals(glassflow$PATTERN_HIGHLIGHTED) || sprite.equals(glassflow$PATTERN_SELECTED)) {
				// Highlighted and selected patterns both show as lit glass.
				boolean lit = !sprite.equals(glassflow$PATTERN);
				// The glass is inset 1px on each side, so a sprite w wide gets glass w - 2 wide.
				// If submitStatic reports false, the vanilla sprite is drawn instead.
				if (GlassWidget.submitStatic(graphics, x + 1, y + 1, x + width - 1, y + height - 1, 0.5f, lit)) {
					return;
				}
			} else if (sprite.equals(glassflow$SCROLLER) || sprite.equals(glassflow$SCROLLER_DISABLED)) {
				// The disabled scroller sprite gives a disabled widget.
				boolean enabled = sprite.equals(glassflow$SCROLLER);
				// Submitted with full rounding and hover always false.
				if (this.glassflow$scroller.submit(graphics, x, y, x + width, y + height, 1f, false, enabled, 1f)) {
					return;
				}
			}
		}
		// Reached when glass is inactive, the sprite is not one of the five above, or a submit did
		// not draw.
		graphics.blitSprite(pipeline, sprite, x, y, width, height);
	}
}
