package io.github.velridex.glassflow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class GlassScreenTint {
    // Light black tint laid over the world behind screens.
    private static final int LIGHT_TINT = 0x30000000;

    private GlassScreenTint() {
    }

    /**
     * Fills the background with a light tint instead of the default dim
     * while in a world and the glass backdrop is usable.
     *
     * @return whether the tint was applied
     */
    public static boolean apply(final Minecraft minecraft, final GuiGraphicsExtractor graphics, final int width, final int height) {
        // Only in a world. Menus without a level keep their normal background.
        if (minecraft.level != null
                && !GlassFlowConfig.get().dimBehindScreens
                && GlassBackdrop.ready()) {
            graphics.fill(0, 0, width, height, LIGHT_TINT);
            // Draws subtitles here, as the default background would have.
            minecraft.gui.hud.extractDeferredSubtitles();
            return true;
        }
        return false;
    }
}
