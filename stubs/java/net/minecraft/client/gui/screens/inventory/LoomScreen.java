// Stand-in for Minecraft: the loom's screen: the pattern tiles and their scroller.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.LoomMenu;

public class LoomScreen extends AbstractContainerScreen<LoomMenu> {
    public LoomScreen(LoomMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("loom"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        boolean scrolls = menu.patterns > 16;
        // The scroller always sits at its top position here, whereas Minecraft moves it with the
        // scroll offset.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite(scrolls ? "scroller" : "scroller_disabled"), leftPos + 119, topPos + 13, 12, 15);
        // Only the first sixteen tiles are shown, and none draws a banner preview, unlike
        // Minecraft, which scrolls to the rest and previews each pattern.
        for (int i = 0; i < Math.min(16, menu.patterns); i++) {
            int x = leftPos + 60 + i % 4 * 14;
            int y = topPos + 13 + i / 4 * 14;
            boolean hovered = mouseX >= x && mouseY >= y && mouseX < x + 14 && mouseY < y + 14;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    sprite(i == menu.selectedPattern ? "pattern_selected" : hovered ? "pattern_highlighted" : "pattern"), x, y, 14, 14);
        }
    }

    private static Identifier sprite(String name) {
        return Identifier.withDefaultNamespace("container/loom/" + name);
    }
}
