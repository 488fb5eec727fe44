package io.github.velridex.glassflow.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the GUI render state held by the graphics object.
 */
@Mixin(GuiGraphicsExtractor.class)
public interface GuiGraphicsExtractorAccessor {

	/**
	 * Reads the target's guiRenderState field under an added name, so it cannot clash with members
	 * of the target.
	 */
	@Accessor("guiRenderState")
	GuiRenderState glassflow$guiRenderState();

}
