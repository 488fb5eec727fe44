package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.GlassBackdrop;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Builds the blur pyramid between the GUI's extraction and its draw. */
@Mixin(GameRenderer.class)
abstract class GameRendererMixin {

	/**
	 * By now every glass shape of the frame has called request(), and none has been drawn, so the
	 * pyramid they sample is built here, once, and only when one asked for it.
	 */
	@Inject(method = "render", at = @At(value = "INVOKE",
		target = "Lnet/minecraft/client/gui/render/GuiRenderer;render(Lnet/minecraft/client/renderer/state/gui/GuiRenderState;)V"))
	private void glassflow$beforeGuiDraw(CallbackInfo ci) {
		// This runs just before GuiRenderer.render. Any earlier and shapes extracted later in the
		// frame would not yet have asked for the pyramid; any later and they would already be
		// drawn.
		GlassBackdrop.beforeGuiDraw();
	}

}
