package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.GlassScreenTint;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lays the light glass tint behind screens in a world in place of the dim. */
@Mixin(Screen.class)
abstract class ScreenMixin {

    @Shadow
    protected Minecraft minecraft;

    @Shadow
    public int width;

    /**
     * width and height cover the whole screen; in the tests that is 427x240.
     */
    @Shadow
    public int height;

    /**
     * The tint also draws the deferred subtitles, so the whole dim method is skipped when it was
     * applied.
     */
    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    private void glassflow$tint(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        // When apply() declines, the game's own dim runs untouched. The tests show this out of a
        // world and with dimBehindScreens on.
        if (GlassScreenTint.apply(minecraft, graphics, width, height)) {
            ci.cancel();
        }
    }
}
