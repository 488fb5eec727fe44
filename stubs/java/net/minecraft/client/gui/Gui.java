// Stand-in for Minecraft: the in-game GUI: the hud, the open screen and the tooltip drawn over both.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import org.jspecify.annotations.Nullable;

public class Gui {
    private final Minecraft minecraft;
    public final Hud hud;
    private @Nullable Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.hud = new Hud(minecraft);
    }

    public @Nullable Screen screen() {
        return screen;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        int mouseX = (int) minecraft.mouseX;
        int mouseY = (int) minecraft.mouseY;
        if (minecraft.level != null) {
            hud.extractRenderState(graphics);
        }
        if (screen != null) {
            // Partial tick is always 0 here; the game passes the frame's real value.
            screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        }
        graphics.extractDeferredTooltip();
    }
}
